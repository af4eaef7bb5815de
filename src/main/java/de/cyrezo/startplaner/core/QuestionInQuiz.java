/*
 * Wraps a native quiz question whose fields are read and written one by one through cyclcoreJNI
 * accessors. Selection texts and values travel as StringVector and IntVector wrappers: setters
 * pass a wrapper's native address, and getters return non-owning wrappers. An instance created
 * with the no-argument constructor owns its native question and frees it on delete or
 * finalization.
 */
package de.cyrezo.startplaner.core;

public class QuestionInQuiz {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public QuestionInQuiz(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(QuestionInQuiz obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees an owned question once; after that, later calls only see the zeroed pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cyclcoreJNI.delete_QuestionInQuiz(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setStepID(int value) {
    cyclcoreJNI.QuestionInQuiz_stepID_set(swigCPtr, this, value);
  }
  
  public int getStepID() {
    return cyclcoreJNI.QuestionInQuiz_stepID_get(swigCPtr, this);
  }
  
  public void setQuestionIndex(int value) {
    cyclcoreJNI.QuestionInQuiz_questionIndex_set(swigCPtr, this, value);
  }
  
  public int getQuestionIndex() {
    return cyclcoreJNI.QuestionInQuiz_questionIndex_get(swigCPtr, this);
  }
  
  public void setTitle(String value) {
    cyclcoreJNI.QuestionInQuiz_title_set(swigCPtr, this, value);
  }
  
  public String getTitle() {
    return cyclcoreJNI.QuestionInQuiz_title_get(swigCPtr, this);
  }
  
  /**
   * Sends value's native address together with value; a null argument arrives on the native side
   * as address 0.
   */
  public void setSelections(StringVector value) {
    cyclcoreJNI.QuestionInQuiz_selections_set(swigCPtr, this, StringVector.getCPtr(value), value);
  }
  
  /**
   * Returns null for address 0, otherwise a new non-owning wrapper on each call. Changes made
   * through that wrapper act on the native object it points to, and deleting it frees nothing.
   */
  public StringVector getSelections() {
    long cPtr = cyclcoreJNI.QuestionInQuiz_selections_get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringVector(cPtr, false);
  }
  
  public void setCategoryID(int value) {
    cyclcoreJNI.QuestionInQuiz_categoryID_set(swigCPtr, this, value);
  }
  
  public int getCategoryID() {
    return cyclcoreJNI.QuestionInQuiz_categoryID_get(swigCPtr, this);
  }
  
  /**
   * Passes the IntVector by native address in the same way setSelections does, with null becoming
   * 0.
   */
  public void setSelectionValues(IntVector value) {
    cyclcoreJNI.QuestionInQuiz_selectionValues_set(swigCPtr, this, IntVector.getCPtr(value), value);
  }
  
  /**
   * Returns null for address 0, otherwise a fresh non-owning IntVector whose delete frees nothing.
   */
  public IntVector getSelectionValues() {
    long cPtr = cyclcoreJNI.QuestionInQuiz_selectionValues_get(swigCPtr, this);
    return (cPtr == 0) ? null : new IntVector(cPtr, false);
  }
  
  public void setSelectedIndex(int value) {
    cyclcoreJNI.QuestionInQuiz_selectedIndex_set(swigCPtr, this, value);
  }
  
  public int getSelectedIndex() {
    return cyclcoreJNI.QuestionInQuiz_selectedIndex_get(swigCPtr, this);
  }
  
  public boolean getHasAnswered() {
    return cyclcoreJNI.QuestionInQuiz_getHasAnswered(swigCPtr, this);
  }
  
  public void setHasAnswered(boolean hasAnswered) {
    cyclcoreJNI.QuestionInQuiz_setHasAnswered(swigCPtr, this, hasAnswered);
  }
  
  /**
   * Creates a new native question owned by this wrapper.
   */
  public QuestionInQuiz() {
    this(cyclcoreJNI.new_QuestionInQuiz(), true);
  }
  
}
