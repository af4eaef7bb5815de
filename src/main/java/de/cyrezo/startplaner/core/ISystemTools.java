/*
 * Wraps a native system-tools object reached through cyclcoreJNI, giving Java code document,
 * resource, database and writable paths plus the display width. Each wrapper holds a raw native
 * address and an ownership flag. delete frees the native object only when that flag is set, and
 * finalize calls delete when the wrapper is collected. A process-wide instance is read with
 * getSystemTools or getStaticSystemTools and installed with setStaticSystemTools. Both getters
 * return a fresh non-owning wrapper on each call, so dropping one never frees the shared native
 * object.
 */
package de.cyrezo.startplaner.core;

public class ISystemTools {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public ISystemTools(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ISystemTools obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * This can be called more than once. The flag is cleared before the native free so the free
   * cannot run twice, and the pointer is zeroed afterwards so later calls and the finalizer do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cyclcoreJNI.delete_ISystemTools(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Clearing ownership first means the following delete only forgets the pointer and does not free
   * native memory.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    cyclcoreJNI.ISystemTools_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    cyclcoreJNI.ISystemTools_change_ownership(this, swigCPtr, true);
  }
  
  protected static ISystemTools getStaticSystemTools() {
    long cPtr = cyclcoreJNI.ISystemTools_staticSystemTools_get();
    return (cPtr == 0) ? null : new ISystemTools(cPtr, false);
  }
  
  public static ISystemTools getSystemTools() {
    long cPtr = cyclcoreJNI.ISystemTools_getSystemTools();
    return (cPtr == 0) ? null : new ISystemTools(cPtr, false);
  }
  
  public String getDocumentPath() {
    return cyclcoreJNI.ISystemTools_getDocumentPath(swigCPtr, this);
  }
  
  public String getResourcePath(String fileName) {
    return cyclcoreJNI.ISystemTools_getResourcePath(swigCPtr, this, fileName);
  }
  
  public String getDatabasePath(DatabaseType dbType) {
    return cyclcoreJNI.ISystemTools_getDatabasePath(swigCPtr, this, dbType.swigValue());
  }
  
  public String getWritablePath() {
    return cyclcoreJNI.ISystemTools_getWritablePath(swigCPtr, this);
  }
  
  public float getDisplayWidth() {
    return cyclcoreJNI.ISystemTools_getDisplayWidth(swigCPtr, this);
  }
  
  /**
   * Creates an owning native object, then connects it to this Java instance; the connect call
   * relies on swigCPtr and swigCMemOwn already being set by this(...).
   */
  protected ISystemTools() {
    this(cyclcoreJNI.new_ISystemTools__SWIG_0(), true);
    cyclcoreJNI.ISystemTools_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  protected ISystemTools(ISystemTools arg0) {
    this(cyclcoreJNI.new_ISystemTools__SWIG_1(ISystemTools.getCPtr(arg0), arg0), true);
    cyclcoreJNI.ISystemTools_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  protected static void setStaticSystemTools(ISystemTools staticSystemTools) {
	cyclcoreJNI.ISystemTools_staticSystemTools_set(ISystemTools.getCPtr(staticSystemTools), staticSystemTools);
  }

}
