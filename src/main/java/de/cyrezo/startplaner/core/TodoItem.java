/*
 * Wraps a native to-do entry that holds text, a finished flag, a deadline, a creation time and an
 * id, and can be saved through save2DB. Each field is read and written through cyclcoreJNI by
 * address. The text constructor owns the new native item, so delete or finalize frees it.
 */
package de.cyrezo.startplaner.core;

public class TodoItem {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	public TodoItem(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(TodoItem obj) {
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
				cyclcoreJNI.delete_TodoItem(swigCPtr);
			}
			swigCPtr = 0;
		}
	}

	/**
	 * Creates an owned native item seeded with theText.
	 */
	public TodoItem(String theText) {
		this(cyclcoreJNI.new_TodoItem(theText), true);
	}

	public void setHasFinished(boolean value) {
		cyclcoreJNI.TodoItem_hasFinished_set(swigCPtr, this, value);
	}

	public boolean getHasFinished() {
		return cyclcoreJNI.TodoItem_hasFinished_get(swigCPtr, this);
	}

	public void setText(String value) {
		cyclcoreJNI.TodoItem_text_set(swigCPtr, this, value);
	}

	public String getText() {
		return cyclcoreJNI.TodoItem_text_get(swigCPtr, this);
	}

	/**
	 * Stored as given; no range check is made in Java.
	 */
	public void setDeadline(long value) {
		cyclcoreJNI.TodoItem_deadline_set(swigCPtr, this, value);
	}

	public long getDeadline() {
		return cyclcoreJNI.TodoItem_deadline_get(swigCPtr, this);
	}

	public void setCreatedDate(long value) {
		cyclcoreJNI.TodoItem_createdDate_set(swigCPtr, this, value);
	}

	public long getCreatedDate() {
		return cyclcoreJNI.TodoItem_createdDate_get(swigCPtr, this);
	}

	public int getID() {
		return cyclcoreJNI.TodoItem_getID(swigCPtr, this);
	}

	/**
	 * Sets the id through a native method rather than a plain field setter.
	 */
	public void setID(int theID) {
		cyclcoreJNI.TodoItem_setID(swigCPtr, this, theID);
	}

	/**
	 * Only a native call; nothing on the Java side changes.
	 */
	public void save2DB() {
		cyclcoreJNI.TodoItem_save2DB(swigCPtr, this);
	}

}
