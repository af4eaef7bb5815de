/*
 * Gives read-only access to a native phase: its title, its progress and its step list.
 */
package de.cyrezo.startplaner.core;

public class PhaseData {
  private long swigCPtr;
  protected boolean swigCMemOwn;
  
  public PhaseData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PhaseData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * An owning wrapper cannot free the native object here: the flag is cleared and
   * UnsupportedOperationException is thrown with swigCPtr still set. A non-owning wrapper just
   * forgets the pointer. No finalize is defined, so garbage collection never calls this.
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
  
  public String getTitle() {
    return cyclcoreJNI.PhaseData_getTitle(swigCPtr, this);
  }
  
  public float getProgress() {
    return cyclcoreJNI.PhaseData_getProgress(swigCPtr, this);
  }
  
  /**
   * Always returns a wrapper, even for address 0, and that wrapper does not own the step list.
   */
  public StepDataVector getStepData() {
    return new StepDataVector(cyclcoreJNI.PhaseData_getStepData(swigCPtr, this), false);
  }
  
}
