/*
 * Wraps a native strategy tool that holds a step id and a list of slider questions, and exposes
 * its feedback text and a completeness check through cyclcoreJNI by address. The no-argument
 * constructor owns the new native object, and the slider list it hands back is borrowed.
 */
package de.cyrezo.startplaner.core;

public class StrategieTool {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	public StrategieTool(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(StrategieTool obj) {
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
				cyclcoreJNI.delete_StrategieTool(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setStepID(int value) {
		cyclcoreJNI.StrategieTool_stepID_set(swigCPtr, this, value);
	}

	public int getStepID() {
		return cyclcoreJNI.StrategieTool_stepID_get(swigCPtr, this);
	}

	public void setSliders(QuestionWithSliderVector value) {
		// A null list is sent as address 0.
		cyclcoreJNI.StrategieTool_sliders_set(swigCPtr, this, QuestionWithSliderVector.getCPtr(value), value);
	}

	public QuestionWithSliderVector getSliders() {
		// Wrapped with ownership false, so deleting the returned vector never frees this tool's
		// sliders; 0 gives null.
		long cPtr = cyclcoreJNI.StrategieTool_sliders_get(swigCPtr, this);
		return (cPtr == 0) ? null : new QuestionWithSliderVector(cPtr, false);
	}

	public String getFeedback() {
		return cyclcoreJNI.StrategieTool_getFeedback(swigCPtr, this);
	}

	/**
	 * Creates and owns a new native tool, so delete or finalize frees it.
	 */
	public StrategieTool() {
		this(cyclcoreJNI.new_StrategieTool(), true);
	}

	public boolean hasCompleteAnswered() {
		return cyclcoreJNI.StrategieTool_hasCompleteAnswered(swigCPtr, this);
	}

}
