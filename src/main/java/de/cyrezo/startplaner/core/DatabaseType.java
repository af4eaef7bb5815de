/*
 * Defines two database kinds with integer codes, 0 for DatabaseTypeStepData and 1 for
 * DatabaseTypeUserData, and maps codes back to constants.
 */
package de.cyrezo.startplaner.core;

public enum DatabaseType {
  DatabaseTypeStepData,
  DatabaseTypeUserData;

  public final int swigValue() {
    return swigValue;
  }

  public static DatabaseType swigToEnum(int swigValue) {
    DatabaseType[] swigValues = DatabaseType.class.getEnumConstants();
    // Codes 0 and 1 hit the direct index lookup. Any other code fails the bounds check, matches
    // nothing in the scan and raises IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DatabaseType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DatabaseType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DatabaseType() {
    // Each constant takes the next counter value.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DatabaseType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DatabaseType(DatabaseType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
