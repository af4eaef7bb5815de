/*
 * Wraps a native vector of ints; each method forwards to cyclcoreJNI with the stored native
 * address, and delete frees the vector only when this wrapper owns it.
 */
package de.cyrezo.startplaner.core;

public class IntVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public IntVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(IntVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cyclcoreJNI.delete_IntVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Creates a new native vector that this wrapper owns, so delete or finalization frees it.
   */
  public IntVector() {
    this(cyclcoreJNI.new_IntVector(), true);
  }
  
  public long size() {
    return cyclcoreJNI.IntVector_size(swigCPtr, this);
  }
  
  public long capacity() {
    return cyclcoreJNI.IntVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    cyclcoreJNI.IntVector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return cyclcoreJNI.IntVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    cyclcoreJNI.IntVector_clear(swigCPtr, this);
  }
  
  public void add(int x) {
    cyclcoreJNI.IntVector_add(swigCPtr, this, x);
  }
  
  /**
   * The index is a Java int while size returns a long; the index is passed to native code
   * unchanged.
   */
  public int get(int i) {
    return cyclcoreJNI.IntVector_get(swigCPtr, this, i);
  }
  
  public void set(int i, int val) {
    cyclcoreJNI.IntVector_set(swigCPtr, this, i, val);
  }
  
}
