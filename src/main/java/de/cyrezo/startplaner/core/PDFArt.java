/*
 * Names the PDF kinds, PDFArtTodoList and PDFArtCalculator, with integer values for native calls.
 */
package de.cyrezo.startplaner.core;

public enum PDFArt {PDFArtTodoList, PDFArtCalculator;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * PDFArtTodoList is 0 and PDFArtCalculator is 1, so 1 maps back by index; negative or unknown
   * values throw IllegalArgumentException.
   */
  public static PDFArt swigToEnum(int swigValue) {
    PDFArt[] swigValues = PDFArt.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PDFArt swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PDFArt.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PDFArt() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PDFArt(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  /**
   * Copies another constant's value so both map to the same integer, and moves the counter past
   * it.
   */
  @SuppressWarnings("unused")
  private PDFArt(PDFArt swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
