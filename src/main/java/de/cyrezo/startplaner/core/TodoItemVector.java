/*
 * Wraps a native vector of to-do items in a Java object holding its raw address; each method
 * forwards that address and the wrapper to a native call, and delete frees the vector only when
 * this object owns it.
 */
package de.cyrezo.startplaner.core;

public class TodoItemVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public TodoItemVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TodoItemVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag before the native delete, and zeroing the address afterwards, makes a
        // second delete or a later finalize do nothing.
        swigCMemOwn = false;
        cyclcoreJNI.delete_TodoItemVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TodoItemVector() {
    this(cyclcoreJNI.new_TodoItemVector__SWIG_0(), true);
  }

  public TodoItemVector(long n) {
    this(cyclcoreJNI.new_TodoItemVector__SWIG_1(n), true);
  }

  public long size() {
    return cyclcoreJNI.TodoItemVector_size(swigCPtr, this);
  }

  public long capacity() {
    return cyclcoreJNI.TodoItemVector_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    cyclcoreJNI.TodoItemVector_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return cyclcoreJNI.TodoItemVector_isEmpty(swigCPtr, this);
  }

  public void clear() {
    cyclcoreJNI.TodoItemVector_clear(swigCPtr, this);
  }

  public void add(TodoItem x) {
    cyclcoreJNI.TodoItemVector_add(swigCPtr, this, TodoItem.getCPtr(x), x);
  }

  public TodoItem get(int i) {
    long cPtr = cyclcoreJNI.TodoItemVector_get(swigCPtr, this, i);
    // A zero address becomes null; otherwise the element is wrapped with ownership false, so that
    // wrapper is not the one to free it.
    return (cPtr == 0) ? null : new TodoItem(cPtr, false);
  }

  public void set(int i, TodoItem val) {
    cyclcoreJNI.TodoItemVector_set(swigCPtr, this, i, TodoItem.getCPtr(val), val);
  }

}
