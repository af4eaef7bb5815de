/*
 * Wraps a handle obtained from cyclcoreJNI.Calculator_getInstance and forwards every getter and
 * setter to cyclcoreJNI with that handle. Branch and key enums are translated to their integer
 * codes on the way in, and for the branch back to a constant on the way out. Wrappers from
 * getInstance never own the handle, and no finalizer is defined.
 */
package de.cyrezo.startplaner.core;

public class Calculator {
  public Calculator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Calculator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // An owning wrapper cannot be released. Ownership is cleared before throwing, so a second
        // delete call only zeroes the handle.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static Calculator getInstance() {
    long cPtr = cyclcoreJNI.Calculator_getInstance();
    // Each call builds a new non-owning wrapper; a zero handle yields null.
    return (cPtr == 0) ? null : new Calculator(cPtr, false);
  }

  public String getOwnerName() {
    return cyclcoreJNI.Calculator_getOwnerName(swigCPtr, this);
  }

  public void setOwnerName(String theName) {
    cyclcoreJNI.Calculator_setOwnerName(swigCPtr, this, theName);
  }

  public String getCompanyName() {
    return cyclcoreJNI.Calculator_getCompanyName(swigCPtr, this);
  }

  public void setCompanyName(String theName) {
    cyclcoreJNI.Calculator_setCompanyName(swigCPtr, this, theName);
  }

  public Branche getBranch() {
    // swigToEnum throws IllegalArgumentException if the returned code matches no Branche constant.
    return Branche.swigToEnum(cyclcoreJNI.Calculator_getBranch(swigCPtr, this));
  }

  public void setBranch(Branche theBranche) {
    cyclcoreJNI.Calculator_setBranch(swigCPtr, this, theBranche.swigValue());
  }

  public float getInput4Key(CalculatorInputKey theKey) {
    return cyclcoreJNI.Calculator_getInput4Key(swigCPtr, this, theKey.swigValue());
  }

  public void setInput4Key(CalculatorInputKey theKey, float theValue) {
    cyclcoreJNI.Calculator_setInput4Key(swigCPtr, this, theKey.swigValue(), theValue);
  }

  public float getOutput4Key(CalculatorOutputKey theKey) {
    return cyclcoreJNI.Calculator_getOutput4Key(swigCPtr, this, theKey.swigValue());
  }

  protected boolean swigCMemOwn;
  private long swigCPtr;
}
