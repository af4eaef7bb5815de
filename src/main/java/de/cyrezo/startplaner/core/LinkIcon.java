/*
 * Names the link icon kinds shared with native code, each carrying an integer used across
 * cyclcoreJNI.
 */
package de.cyrezo.startplaner.core;

public enum LinkIcon {
  LinkIconNone
,  LinkIconSUp
,  LinkIconKFW;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * With the three constants numbered 0, 1 and 2 in order, swigToEnum(1) returns LinkIconSUp by
   * direct index, while a value such as 5 misses both the index check and the scan, then throws.
   */
  public static LinkIcon swigToEnum(int swigValue) {
    LinkIcon[] swigValues = LinkIcon.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LinkIcon swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LinkIcon.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private LinkIcon() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * Moves the counter past the given value so a following no-argument constant continues numbering
   * from there.
   */
  @SuppressWarnings("unused")
  private LinkIcon(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private LinkIcon(LinkIcon swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
