/*
 * Holds a native positioning tool: a title and a step id, WettBewerber strings stored by index,
 * and two slider lists from getSliders4Leistung and getSliders4Preis. Feedback text and the
 * completion check come straight from native calls, with each accessor forwarding the stored
 * address to cyclcoreJNI.
 */
package de.cyrezo.startplaner.core;

public class PositionierungsTool {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public PositionierungsTool(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PositionierungsTool obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cyclcoreJNI.delete_PositionierungsTool(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Creates a new native tool owned by this wrapper, freed by delete or finalization.
   */
  public PositionierungsTool() {
    this(cyclcoreJNI.new_PositionierungsTool(), true);
  }
  
  public void setTitle(String value) {
    cyclcoreJNI.PositionierungsTool_title_set(swigCPtr, this, value);
  }
  
  public String getTitle() {
    return cyclcoreJNI.PositionierungsTool_title_get(swigCPtr, this);
  }
  
  public void setStepID(int value) {
    cyclcoreJNI.PositionierungsTool_stepID_set(swigCPtr, this, value);
  }
  
  public int getStepID() {
    return cyclcoreJNI.PositionierungsTool_stepID_get(swigCPtr, this);
  }
  
  /**
   * Stores theWet at index in the native object; the index is not checked on the Java side.
   */
  public void setWettBewerber(int index, String theWet) {
    cyclcoreJNI.PositionierungsTool_setWettBewerber(swigCPtr, this, index, theWet);
  }
  
  public String getWettBewerber(int index) {
    return cyclcoreJNI.PositionierungsTool_getWettBewerber(swigCPtr, this, index);
  }
  
  /**
   * Wraps the native list without a zero check and without ownership, so the result is never null
   * and deleting it frees nothing; getSliders4Preis behaves the same way.
   */
  public QuestionWithSliderVector getSliders4Leistung() {
    return new QuestionWithSliderVector(cyclcoreJNI.PositionierungsTool_getSliders4Leistung(swigCPtr, this), false);
  }
  
  public QuestionWithSliderVector getSliders4Preis() {
    return new QuestionWithSliderVector(cyclcoreJNI.PositionierungsTool_getSliders4Preis(swigCPtr, this), false);
  }
  
  public String getFeedback() {
    return cyclcoreJNI.PositionierungsTool_getFeedback(swigCPtr, this);
  }
  
  public boolean hasCompleteAnswered() {
    return cyclcoreJNI.PositionierungsTool_hasCompleteAnswered(swigCPtr, this);
  }
  
}
