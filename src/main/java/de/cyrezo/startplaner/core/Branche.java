/*
 * Maps three business-branch constants to integer codes, counted from 0 in declaration order.
 * swigToEnum turns a code back into a constant, and Calculator.getBranch relies on it.
 */
package de.cyrezo.startplaner.core;

public enum Branche {
  BrancheNotDefined,
  BrancheDienstleistung,
  BrancheHandelProduktion;

  public final int swigValue() {
    return swigValue;
  }

  public static Branche swigToEnum(int swigValue) {
    Branche[] swigValues = Branche.class.getEnumConstants();
    // Fast path: codes normally equal the array index, so 1 returns BrancheDienstleistung
    // directly. Otherwise every constant is scanned, and an unknown code such as 3 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Branche swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Branche.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Branche() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Branche(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Branche(Branche swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
