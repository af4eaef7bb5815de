/*
 * Wraps a native list of steps and forwards each list operation to cyclcoreJNI by the list's
 * address. The constructors here create lists owned by this wrapper, and StepData.getSubSteps also
 * hands back an owning wrapper. Elements come back as borrowed StepData wrappers.
 */
package de.cyrezo.startplaner.core;

public class StepDataVector {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	public StepDataVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(StepDataVector obj) {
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
				cyclcoreJNI.delete_StepDataVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	public StepDataVector() {
		this(cyclcoreJNI.new_StepDataVector__SWIG_0(), true);
	}

	/**
	 * n goes unchanged to the native sized constructor.
	 */
	public StepDataVector(long n) {
		this(cyclcoreJNI.new_StepDataVector__SWIG_1(n), true);
	}

	public long size() {
		return cyclcoreJNI.StepDataVector_size(swigCPtr, this);
	}

	public long capacity() {
		return cyclcoreJNI.StepDataVector_capacity(swigCPtr, this);
	}

	public void reserve(long n) {
		cyclcoreJNI.StepDataVector_reserve(swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return cyclcoreJNI.StepDataVector_isEmpty(swigCPtr, this);
	}

	public void clear() {
		cyclcoreJNI.StepDataVector_clear(swigCPtr, this);
	}

	public void add(StepData x) {
		// Passes the step's address and x itself; a null x is sent as 0.
		cyclcoreJNI.StepDataVector_add(swigCPtr, this, StepData.getCPtr(x), x);
	}

	/**
	 * The element wrapper is borrowed, so its delete only detaches it instead of hitting
	 * StepData's throwing branch; a 0 address gives null.
	 */
	public StepData get(int i) {
		long cPtr = cyclcoreJNI.StepDataVector_get(swigCPtr, this, i);
		return (cPtr == 0) ? null : new StepData(cPtr, false);
	}

	public void set(int i, StepData val) {
		cyclcoreJNI.StepDataVector_set(swigCPtr, this, i, StepData.getCPtr(val), val);
	}

}
