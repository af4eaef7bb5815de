/*
 * Wraps a native list of strings. Java strings pass to and from cyclcoreJNI directly, so unlike
 * the object vectors no element wrappers or element ownership are involved. Only the list itself
 * is owned or borrowed, as set by the constructor used.
 */
package de.cyrezo.startplaner.core;

public class StringVector {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	public StringVector(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(StringVector obj) {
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
				cyclcoreJNI.delete_StringVector(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Creates an empty native list owned by this wrapper.
	 */
	public StringVector() {
		this(cyclcoreJNI.new_StringVector(), true);
	}

	public long size() {
		return cyclcoreJNI.StringVector_size(swigCPtr, this);
	}

	public long capacity() {
		return cyclcoreJNI.StringVector_capacity(swigCPtr, this);
	}

	public void reserve(long n) {
		cyclcoreJNI.StringVector_reserve(swigCPtr, this, n);
	}

	public boolean isEmpty() {
		return cyclcoreJNI.StringVector_isEmpty(swigCPtr, this);
	}

	public void clear() {
		cyclcoreJNI.StringVector_clear(swigCPtr, this);
	}

	public void add(String x) {
		cyclcoreJNI.StringVector_add(swigCPtr, this, x);
	}

	/**
	 * Returns a Java String, which is immutable, so later changes to the list do not alter it.
	 */
	public String get(int i) {
		return cyclcoreJNI.StringVector_get(swigCPtr, this, i);
	}

	/**
	 * Replaces the element at i by value; the list keeps its own copy of the text.
	 */
	public void set(int i, String val) {
		cyclcoreJNI.StringVector_set(swigCPtr, this, i, val);
	}

}
