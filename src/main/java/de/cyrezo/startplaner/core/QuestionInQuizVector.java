/*
 * Wraps a native vector of QuestionInQuiz; elements cross by native address, and get hands back
 * non-owning element wrappers.
 */
package de.cyrezo.startplaner.core;

public class QuestionInQuizVector {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public QuestionInQuizVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(QuestionInQuizVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * The flag is cleared before the native free and the pointer is zeroed after it, so the vector
   * is freed at most once even if both delete and finalize run; synchronized keeps two threads
   * from racing here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cyclcoreJNI.delete_QuestionInQuizVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public QuestionInQuizVector() {
    this(cyclcoreJNI.new_QuestionInQuizVector__SWIG_0(), true);
  }
  
  public QuestionInQuizVector(long n) {
    this(cyclcoreJNI.new_QuestionInQuizVector__SWIG_1(n), true);
  }
  
  public long size() {
    return cyclcoreJNI.QuestionInQuizVector_size(swigCPtr, this);
  }
  
  public long capacity() {
    return cyclcoreJNI.QuestionInQuizVector_capacity(swigCPtr, this);
  }
  
  public void reserve(long n) {
    cyclcoreJNI.QuestionInQuizVector_reserve(swigCPtr, this, n);
  }
  
  public boolean isEmpty() {
    return cyclcoreJNI.QuestionInQuizVector_isEmpty(swigCPtr, this);
  }
  
  public void clear() {
    cyclcoreJNI.QuestionInQuizVector_clear(swigCPtr, this);
  }
  
  /**
   * Sends x's native address together with x; a null x becomes address 0.
   */
  public void add(QuestionInQuiz x) {
    cyclcoreJNI.QuestionInQuizVector_add(swigCPtr, this, QuestionInQuiz.getCPtr(x), x);
  }
  
  /**
   * Returns null when the native result is address 0, otherwise a fresh non-owning wrapper, so
   * deleting the returned element frees no native memory.
   */
  public QuestionInQuiz get(int i) {
    long cPtr = cyclcoreJNI.QuestionInQuizVector_get(swigCPtr, this, i);
    return (cPtr == 0) ? null : new QuestionInQuiz(cPtr, false);
  }
  
  /**
   * val goes by native address as in add, and i is passed to native code without a check on the
   * Java side.
   */
  public void set(int i, QuestionInQuiz val) {
    cyclcoreJNI.QuestionInQuizVector_set(swigCPtr, this, i, QuestionInQuiz.getCPtr(val), val);
  }
  
}
