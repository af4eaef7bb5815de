/*
 * Lists the info-text keys shared with native code, each carrying an integer that crosses the JNI
 * boundary; swigToEnum maps such an integer back to its constant.
 */
package de.cyrezo.startplaner.core;

public enum InfoTextKey {
  InfoTextKeyInvestition,
  InfoTextKeyVollzeitmitarbeiter,
  InfoTextKeyReisekosten,
  InfoTextKeyReparaturen,
  InfoTextKeyNichtAbrechenbareStunden,
  InfoTextKeyGeplanteArbeitszeit,
  InfoTextKeyMarge,
  InfoTextKeyRentabilitaet,
  InfoTextKeyDeckungsbeitragI,
  InfoTextKeyEBITDA,
  InfoTextKeyEBIT,
  InfoTextKeyUeberUnterdeckung,
  InfoTextKeySontigerFahrzeugkosten,
  InfoTextKeyAusgabenFahrzeugkosten,
  InfoTextKeyVersicherungen,
  InfoTextKeyBurodedarf,
  InfoTextKeyDeckungsbeitragII;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the constant at index swigValue first, which matches while values run 0 to 16 in
   * declaration order, and otherwise scans all constants. For example, 3 yields
   * InfoTextKeyReparaturen directly, while 17 fails the index check and the scan, then throws
   * IllegalArgumentException.
   */
  public static InfoTextKey swigToEnum(int swigValue) {
    InfoTextKey[] swigValues = InfoTextKey.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (InfoTextKey swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + InfoTextKey.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private InfoTextKey() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private InfoTextKey(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private InfoTextKey(InfoTextKey swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives outside the enum because Java forbids enum constructors from reading the
   * enum's own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
