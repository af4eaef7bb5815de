/*
 * Gives access to a core object obtained through getCoreProxy. It forwards to-do, phase,
 * info-text, search, PDF and reset requests to cyclcoreJNI with its handle. Wrappers from
 * getCoreProxy do not own the handle, and delete throws for owning ones.
 */
package de.cyrezo.startplaner.core;

public class CoreProxy {
  public CoreProxy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CoreProxy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static CoreProxy getCoreProxy() {
    long cPtr = cyclcoreJNI.CoreProxy_getCoreProxy();
    return (cPtr == 0) ? null : new CoreProxy(cPtr, false);
  }

  public TodoItemVector getTodoList(boolean finished) {
    // The to-do vector is wrapped without ownership. The phase and search results below are the
    // opposite: they are marked as owned by the returned wrapper.
    return new TodoItemVector(cyclcoreJNI.CoreProxy_getTodoList(swigCPtr, this, finished), false);
  }

  public PhaseDataVector getPhaseDatas() {
    return new PhaseDataVector(cyclcoreJNI.CoreProxy_getPhaseDatas(swigCPtr, this), true);
  }

  public String getInfoText(InfoTextKey key) {
    // A null key throws NullPointerException here, before any call is forwarded.
    return cyclcoreJNI.CoreProxy_getInfoText(swigCPtr, this, key.swigValue());
  }

  public void deleteTodoItem(int todoItemID) {
    cyclcoreJNI.CoreProxy_deleteTodoItem(swigCPtr, this, todoItemID);
  }

  public void makePDF(String fullPath, PDFArt fileArt) {
    cyclcoreJNI.CoreProxy_makePDF(swigCPtr, this, fullPath, fileArt.swigValue());
  }

  public StepDataVector getSearchResults(String key) {
    return new StepDataVector(cyclcoreJNI.CoreProxy_getSearchResults(swigCPtr, this, key), true);
  }

  public void back2Origin() {
    cyclcoreJNI.CoreProxy_back2Origin(swigCPtr, this);
  }

  protected boolean swigCMemOwn;
  private long swigCPtr;
}
