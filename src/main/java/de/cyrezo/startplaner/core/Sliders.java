/*
 * Wraps a native slider page that is built from a list of slider questions. Title, step id,
 * question list, feedback text and a completeness check all go through cyclcoreJNI by address. The
 * list constructor owns the new native object, while the question list it hands back is only
 * borrowed.
 */
package de.cyrezo.startplaner.core;

public class Sliders {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	public Sliders(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(Sliders obj) {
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
				cyclcoreJNI.delete_Sliders(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setTitle(String value) {
		cyclcoreJNI.Sliders_title_set(swigCPtr, this, value);
	}

	public String getTitle() {
		return cyclcoreJNI.Sliders_title_get(swigCPtr, this);
	}

	public void setStepID(int value) {
		cyclcoreJNI.Sliders_stepID_set(swigCPtr, this, value);
	}

	public int getStepID() {
		return cyclcoreJNI.Sliders_stepID_get(swigCPtr, this);
	}

	public QuestionWithSliderVector getQuestions() {
		// Always wrapped, with no 0 check, and with ownership false, so deleting the returned
		// vector never frees these questions.
		return new QuestionWithSliderVector(cyclcoreJNI.Sliders_getQuestions(swigCPtr, this), false);
	}

	public String getFeedback() {
		return cyclcoreJNI.Sliders_getFeedback(swigCPtr, this);
	}

	public Sliders(QuestionWithSliderVector theQuestions) {
		// Builds from theQuestions' address, with null passed as 0, and owns the result.
		this(cyclcoreJNI.new_Sliders(QuestionWithSliderVector.getCPtr(theQuestions), theQuestions), true);
	}

	public boolean hasCompleteAnswered() {
		return cyclcoreJNI.Sliders_hasCompleteAnswered(swigCPtr, this);
	}

}
