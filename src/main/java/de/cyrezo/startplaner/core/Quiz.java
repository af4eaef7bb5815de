/*
 * Wraps a native quiz that is built from a list of quiz questions. Title, step id, question list,
 * feedback text and a completeness check all go through cyclcoreJNI by address. The public list
 * constructor owns the new native quiz, while the list returned from it is only borrowed.
 */
package de.cyrezo.startplaner.core;

public class Quiz {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	public Quiz(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(Quiz obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				cyclcoreJNI.delete_Quiz(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setTitle(String value) {
		cyclcoreJNI.Quiz_title_set(swigCPtr, this, value);
	}

	public String getTitle() {
		return cyclcoreJNI.Quiz_title_get(swigCPtr, this);
	}

	public void setStepID(int value) {
		cyclcoreJNI.Quiz_stepID_set(swigCPtr, this, value);
	}

	public int getStepID() {
		return cyclcoreJNI.Quiz_stepID_get(swigCPtr, this);
	}

	/**
	 * Unlike the other object getters there is no 0 check: the result is always wrapped, with
	 * ownership false, so deleting it never frees the quiz's list.
	 */
	public QuestionInQuizVector getQuestions() {
		return new QuestionInQuizVector(cyclcoreJNI.Quiz_getQuestions(swigCPtr, this), false);
	}

	public String getFeedback() {
		return cyclcoreJNI.Quiz_getFeedback(swigCPtr, this);
	}

	/**
	 * The native quiz is built from theQuestions' address, and a null list is passed as 0; the new
	 * quiz is owned by this wrapper.
	 */
	public Quiz(QuestionInQuizVector theQuestions) {
		this(cyclcoreJNI.new_Quiz(QuestionInQuizVector.getCPtr(theQuestions), theQuestions), true);
	}

	public boolean hasCompleteAnswered() {
		return cyclcoreJNI.Quiz_hasCompleteAnswered(swigCPtr, this);
	}

}
