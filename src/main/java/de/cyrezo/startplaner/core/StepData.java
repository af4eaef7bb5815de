/*
 * Wraps one native step record and reaches all of it through cyclcoreJNI by this step's address:
 * its texts, status, user note, attached tools, quiz, sliders, links and sub-steps. Unlike the
 * other wrappers here it has no finalize. Its delete also throws when the wrapper owns the object.
 * As a result only borrowed step wrappers can be released, and owned ones are never freed from
 * Java.
 */
package de.cyrezo.startplaner.core;

public class StepData {
	protected boolean swigCMemOwn;
	private long swigCPtr;

	public StepData(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public static long getCPtr(StepData obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	/**
	 * For an owned step this clears the ownership flag and then throws before zeroing the address,
	 * so a second call just zeroes it. A borrowed step is simply detached.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				throw new UnsupportedOperationException("C++ destructor does not have public access");
			}
			swigCPtr = 0;
		}
	}

	public void setAPositionierungsTool(PositionierungsTool value) {
		// A null value is sent as address 0.
		cyclcoreJNI.StepData_aPositionierungsTool_set(swigCPtr, this, PositionierungsTool.getCPtr(value), value);
		
	}

	public PositionierungsTool getAPositionierungsTool() {
		// The tool getters wrap with ownership false and return null when the native side gives 0.
		long cPtr = cyclcoreJNI.StepData_aPositionierungsTool_get(swigCPtr, this);
		return (cPtr == 0) ? null : new PositionierungsTool(cPtr, false);
	}

	public void setAStrategieTool(StrategieTool value) {
		cyclcoreJNI.StepData_aStrategieTool_set(swigCPtr, this, StrategieTool.getCPtr(value), value);
	}

	public StrategieTool getAStrategieTool() {
		long cPtr = cyclcoreJNI.StepData_aStrategieTool_get(swigCPtr, this);
		return (cPtr == 0) ? null : new StrategieTool(cPtr, false);
	}
	
	public void setACompanyMatrix(CompanyMatrix value) {
		cyclcoreJNI.StepData_aCompanyMatrix_set(swigCPtr, this, CompanyMatrix.getCPtr(value), value);
	}

	public CompanyMatrix getACompanyMatrix() {
		long cPtr = cyclcoreJNI.StepData_aCompanyMatrix_get(swigCPtr, this);
		return (cPtr == 0) ? null : new CompanyMatrix(cPtr, false);
	}

	public String getTitle() {
		return cyclcoreJNI.StepData_getTitle(swigCPtr, this);
	}

	public String getShortTitle() {
		return cyclcoreJNI.StepData_getShortTitle(swigCPtr, this);
	}

	public String getBodyText() {
		return cyclcoreJNI.StepData_getBodyText(swigCPtr, this);
	}

	public String getShortDescription() {
		return cyclcoreJNI.StepData_getShortDescription(swigCPtr, this);
	}

	public StepWorkStatus getStatus() {
		// Maps the native int through swigToEnum, which throws IllegalArgumentException for an
		// unknown code.
		return StepWorkStatus.swigToEnum(cyclcoreJNI.StepData_getStatus(swigCPtr, this));
	}

	public void setStatus(StepWorkStatus theStatus) {
		// theStatus must not be null, since swigValue() is called on it.
		cyclcoreJNI.StepData_setStatus(swigCPtr, this, theStatus.swigValue());
	}

	public Quiz getQuiz() {
		// A borrowed wrapper, or null when the native side returns 0; the same holds for the
		// sliders and links getters.
		long cPtr = cyclcoreJNI.StepData_getQuiz(swigCPtr, this);
		return (cPtr == 0) ? null : new Quiz(cPtr, false);
	}

	public Sliders getSliders() {
		long cPtr = cyclcoreJNI.StepData_getSliders(swigCPtr, this);
		return (cPtr == 0) ? null : new Sliders(cPtr, false);
	}

	public ExtraLinks getExtraLinks() {
		long cPtr = cyclcoreJNI.StepData_getExtraLinks(swigCPtr, this);
		return (cPtr == 0) ? null : new ExtraLinks(cPtr, false);
	}

	public StepDataVector getSubSteps() {
		// Unlike the other getters this wraps with ownership true and has no 0 check, so deleting
		// or collecting the returned vector frees that native list.
		return new StepDataVector(cyclcoreJNI.StepData_getSubSteps(swigCPtr, this), true);
	}

	public String getUserNote() {
		return cyclcoreJNI.StepData_getUserNote(swigCPtr, this);
	}

	public void setUserNote(String theNote) {
		cyclcoreJNI.StepData_setUserNote(swigCPtr, this, theNote);
	}

	public int getStepID() {
		return cyclcoreJNI.StepData_getStepID(swigCPtr, this);
	}

	public void clearAnswers() {
		cyclcoreJNI.StepData_clearAnswers(swigCPtr, this);
	}

	public void setSnippetText(String value) {
		cyclcoreJNI.StepData_snippetText_set(swigCPtr, this, value);
	}

	public String getSnippetText() {
		return cyclcoreJNI.StepData_snippetText_get(swigCPtr, this);
	}

	public boolean hasFeedback() {
		return cyclcoreJNI.StepData_hasFeedback(swigCPtr, this);
	}

	public String getFeedback() {
		return cyclcoreJNI.StepData_getFeedback(swigCPtr, this);
	}

	public boolean hasOutputInPDF() {
		return cyclcoreJNI.StepData_hasOutputInPDF(swigCPtr, this);
	}

}
