/*
 * Wraps a native list of slider questions and forwards each list operation to cyclcoreJNI by the
 * list's address. Lists built by its own constructors own their storage. Sliders and StrategieTool
 * hand out lists wrapped as borrowed. Elements come back as borrowed QuestionWithSlider wrappers,
 * so their memory stays with the list.
 */
package de.cyrezo.startplaner.core;

public class QuestionWithSliderVector {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	public QuestionWithSliderVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(QuestionWithSliderVector obj) {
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
				cyclcoreJNI.delete_QuestionWithSliderVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public QuestionWithSliderVector() {
		this(cyclcoreJNI.new_QuestionWithSliderVector__SWIG_0(), true);
	}

	/**
	 * n is a long handed unchanged to the native sized constructor; no range check is made in
	 * Java.
	 */
	public QuestionWithSliderVector(long n) {
		this(cyclcoreJNI.new_QuestionWithSliderVector__SWIG_1(n), true);
	}

	public long size() {
		return cyclcoreJNI.QuestionWithSliderVector_size(swigCPtr, this);
	}

	public long capacity() {
		return cyclcoreJNI.QuestionWithSliderVector_capacity(swigCPtr, this);
	}

	public void reserve(long n) {
		cyclcoreJNI.QuestionWithSliderVector_reserve(swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return cyclcoreJNI.QuestionWithSliderVector_isEmpty(swigCPtr, this);
	}

	public void clear() {
		cyclcoreJNI.QuestionWithSliderVector_clear(swigCPtr, this);
	}

	/**
	 * Passes both the element's address and x itself; a null x is sent as address 0.
	 */
	public void add(QuestionWithSlider x) {
		cyclcoreJNI.QuestionWithSliderVector_add(swigCPtr, this, QuestionWithSlider.getCPtr(x), x);
	}

	/**
	 * The element wrapper does not own its memory, so deleting it leaves the list intact; a 0
	 * address gives null.
	 */
	public QuestionWithSlider get(int i) {
		long cPtr = cyclcoreJNI.QuestionWithSliderVector_get(swigCPtr, this, i);
		return (cPtr == 0) ? null : new QuestionWithSlider(cPtr, false);
	}

	/**
	 * Same address rule as add: a null val is sent as 0.
	 */
	public void set(int i, QuestionWithSlider val) {
		cyclcoreJNI.QuestionWithSliderVector_set(swigCPtr, this, i, QuestionWithSlider.getCPtr(val), val);
	}

}
