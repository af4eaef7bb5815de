/*
 * Wraps a native vector of PhaseData, converting elements to and from their native addresses in
 * add, get and set.
 */
package de.cyrezo.startplaner.core;

public class PhaseDataVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public PhaseDataVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PhaseDataVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * An owned vector is freed at most once, and the zeroed pointer turns repeat calls and
   * finalization into no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cyclcoreJNI.delete_PhaseDataVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public PhaseDataVector() {
    this(cyclcoreJNI.new_PhaseDataVector__SWIG_0(), true);
  }
  
  public PhaseDataVector(long n) {
    this(cyclcoreJNI.new_PhaseDataVector__SWIG_1(n), true);
  }
  
  public long size() {
    return cyclcoreJNI.PhaseDataVector_size(swigCPtr, this);
  }
  
  public long capacity() {
    return cyclcoreJNI.PhaseDataVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    cyclcoreJNI.PhaseDataVector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return cyclcoreJNI.PhaseDataVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    cyclcoreJNI.PhaseDataVector_clear(swigCPtr, this);
  }
  
  /**
   * Sends x's native address together with x; a null x becomes address 0 through getCPtr.
   */
  public void add(PhaseData x) {
    cyclcoreJNI.PhaseDataVector_add(swigCPtr, this, PhaseData.getCPtr(x), x);
  }
  
  /**
   * Returns null for address 0. Otherwise each call builds a new non-owning PhaseData, so two gets
   * of the same index give different Java objects, and deleting either one frees nothing.
   */
  public PhaseData get(int i) {
    long cPtr = cyclcoreJNI.PhaseDataVector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new PhaseData(cPtr, false);
  }
  
  public void set(int i, PhaseData val) {
    cyclcoreJNI.PhaseDataVector_set(swigCPtr, this, i, PhaseData.getCPtr(val), val);
  }
  
}
