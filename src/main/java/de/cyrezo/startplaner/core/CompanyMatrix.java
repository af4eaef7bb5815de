/*
 * Wraps a company matrix object addressed by a long handle. The handle is either created and owned
 * through the no-arg constructor or passed in together with an ownership flag. Property accessors
 * and question lookups forward the handle to cyclcoreJNI, and the vectors and questions they
 * return are wrapped without ownership. Release happens through delete, called explicitly or from
 * finalize, and only an owning wrapper calls delete_CompanyMatrix.
 */
package de.cyrezo.startplaner.core;

public class CompanyMatrix {
  public CompanyMatrix(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CompanyMatrix obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete as a fallback when the garbage collector finalizes the wrapper.
   */
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Ownership is cleared first, so a repeated delete, or the finalizer after an explicit
        // delete, never releases twice. Zeroing the handle afterwards turns later delete calls
        // into no-ops.
        cyclcoreJNI.delete_CompanyMatrix(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setStepID(int value) {
    cyclcoreJNI.CompanyMatrix_stepID_set(swigCPtr, this, value);
  }

  public int getStepID() {
    return cyclcoreJNI.CompanyMatrix_stepID_get(swigCPtr, this);
  }

  public void setFixedSliders4StarkenSchwachen(QuestionWithSliderVector value) {
    cyclcoreJNI.CompanyMatrix_fixedSliders4StarkenSchwachen_set(swigCPtr, this, QuestionWithSliderVector.getCPtr(value), value);
  }

  public QuestionWithSliderVector getFixedSliders4StarkenSchwachen() {
    long cPtr = cyclcoreJNI.CompanyMatrix_fixedSliders4StarkenSchwachen_get(swigCPtr, this);
    return (cPtr == 0) ? null : new QuestionWithSliderVector(cPtr, false);
  }

  public QuestionWithSlider getUserInput4StarkSchwachen(int index) {
    long cPtr = cyclcoreJNI.CompanyMatrix_getUserInput4StarkSchwachen(swigCPtr, this, index);
    // A zero handle from cyclcoreJNI gives null instead of a wrapper, so callers must check the
    // result.
    return (cPtr == 0) ? null : new QuestionWithSlider(cPtr, false);
  }

  public void setUserInput4StarkSchwachen(int index, String inputTitle) {
    cyclcoreJNI.CompanyMatrix_setUserInput4StarkSchwachen(swigCPtr, this, index, inputTitle);
  }

  public void setFixedSliders4ChancenRisiken(QuestionWithSliderVector value) {
    cyclcoreJNI.CompanyMatrix_fixedSliders4ChancenRisiken_set(swigCPtr, this, QuestionWithSliderVector.getCPtr(value), value);
  }

  public QuestionWithSliderVector getFixedSliders4ChancenRisiken() {
    long cPtr = cyclcoreJNI.CompanyMatrix_fixedSliders4ChancenRisiken_get(swigCPtr, this);
    return (cPtr == 0) ? null : new QuestionWithSliderVector(cPtr, false);
  }

  public QuestionWithSlider getUserInput4ChancenRisiken(int index) {
    long cPtr = cyclcoreJNI.CompanyMatrix_getUserInput4ChancenRisiken(swigCPtr, this, index);
    return (cPtr == 0) ? null : new QuestionWithSlider(cPtr, false);
  }

  public void setUserInput4ChancenRisiken(int index, String inputTitle) {
    cyclcoreJNI.CompanyMatrix_setUserInput4ChancenRisiken(swigCPtr, this, index, inputTitle);
  }

  public String getFeedback() {
    return cyclcoreJNI.CompanyMatrix_getFeedback(swigCPtr, this);
  }

  public CompanyMatrix() {
    // Creates the object through cyclcoreJNI and marks this wrapper as its owner.
    this(cyclcoreJNI.new_CompanyMatrix(), true);
  }

  public boolean hasCompleteAnswered() {
    return cyclcoreJNI.CompanyMatrix_hasCompleteAnswered(swigCPtr, this);
  }

  protected boolean swigCMemOwn;
  private long swigCPtr;
}
