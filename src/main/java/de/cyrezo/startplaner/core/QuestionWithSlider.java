/*
 * Wraps one native slider question, which is held at a raw address. Every field read and write
 * goes through cyclcoreJNI with that address and with this object, so the wrapper stays reachable
 * while the native call runs. The no-argument constructor makes an instance that owns its native
 * object. Vectors and tools build instances from an address with ownership false, so those only
 * borrow the object. delete frees owned memory at most once and zeroes the address, and finalize
 * calls it on collection.
 */
package de.cyrezo.startplaner.core;

public class QuestionWithSlider {
	/**
	 * True only while this wrapper must free the native object; delete clears it before freeing,
	 * so a repeated call cannot free twice.
	 */
	protected boolean swigCMemOwn;
	private long swigCPtr;

	/**
	 * Wraps an existing address; pass cMemoryOwn false when something else frees the object,
	 * otherwise delete would free it too.
	 */
	public QuestionWithSlider(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	/**
	 * Returns 0 for a null wrapper, so callers can hand null to the native calls without their own
	 * check.
	 */
	public static long getCPtr(QuestionWithSlider obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	@Override
	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so that a manual call and finalize cannot both free; afterwards every accessor
	 * passes address 0.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				cyclcoreJNI.delete_QuestionWithSlider(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public void setStepID(int value) {
		cyclcoreJNI.QuestionWithSlider_stepID_set(swigCPtr, this, value);
	}

	public int getStepID() {
		return cyclcoreJNI.QuestionWithSlider_stepID_get(swigCPtr, this);
	}

	public void setQuestionIndex(int value) {
		cyclcoreJNI.QuestionWithSlider_questionIndex_set(swigCPtr, this, value);
	}

	public int getQuestionIndex() {
		return cyclcoreJNI.QuestionWithSlider_questionIndex_get(swigCPtr, this);
	}

	public float getSliderValue() {
		return cyclcoreJNI.QuestionWithSlider_getSliderValue(swigCPtr, this);
	}

	public void setSliderValue(float theValue) {
		cyclcoreJNI.QuestionWithSlider_setSliderValue(swigCPtr, this, theValue);
	}

	public boolean getHasAnswered() {
		return cyclcoreJNI.QuestionWithSlider_getHasAnswered(swigCPtr, this);
	}

	public void setHasAnswered(boolean value) {
		cyclcoreJNI.QuestionWithSlider_setHasAnswered(swigCPtr, this, value);
	}

	public void setQuestionText(String value) {
		cyclcoreJNI.QuestionWithSlider_questionText_set(swigCPtr, this, value);
	}

	public String getQuestionText() {
		return cyclcoreJNI.QuestionWithSlider_questionText_get(swigCPtr, this);
	}

	public void setCouldDeselect(boolean value) {
		cyclcoreJNI.QuestionWithSlider_couldDeselect_set(swigCPtr, this, value);
	}

	public boolean getCouldDeselect() {
		return cyclcoreJNI.QuestionWithSlider_couldDeselect_get(swigCPtr, this);
	}

	public void setIsDeselected(boolean value) {
		cyclcoreJNI.QuestionWithSlider_isDeselected_set(swigCPtr, this, value);
	}

	public boolean getIsDeselected() {
		return cyclcoreJNI.QuestionWithSlider_isDeselected_get(swigCPtr, this);
	}

	public void setSelections(StringVector value) {
		cyclcoreJNI.QuestionWithSlider_selections_set(swigCPtr, this, StringVector.getCPtr(value), value);
	}

	public StringVector getSelections() {
		// Wrapped with ownership false, so deleting the returned StringVector never frees it; a 0
		// address gives null.
		long cPtr = cyclcoreJNI.QuestionWithSlider_selections_get(swigCPtr, this);
		return (cPtr == 0) ? null : new StringVector(cPtr, false);
	}

	/**
	 * Creates a new native question and owns it, so delete or finalize frees it.
	 */
	public QuestionWithSlider() {
		this(cyclcoreJNI.new_QuestionWithSlider(), true);
	}

}
