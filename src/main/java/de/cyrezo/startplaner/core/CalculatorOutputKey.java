/*
 * Enumerates the 70 calculator result fields read through Calculator.getOutput4Key, which sends
 * the constant's integer code. Most figures come in monthly and yearly variants, many as a pair of
 * a Euro amount and a percent value, followed by yearly private income and spending items. Codes
 * are assigned 0 to 69 in declaration order, so moving a constant changes the code it sends.
 */
package de.cyrezo.startplaner.core;

public enum CalculatorOutputKey {
  /**
   * Code 0; each later constant is one higher, so CalculatorOutputKeyEBITDAMonatEuro is 42.
   */
  CalculatorOutputKeyWerbekosten,
  CalculatorOutputKeyKommunikationSumme,
  CalculatorOutputKeyVersicherungenSumme,
  CalculatorOutputKeyBeratungskosten,
  CalculatorOutputKeyEinmaligeSumme,
  CalculatorOutputKeyPersonalkostenSumme,
  CalculatorOutputKeySonstigeSumme,
  CalculatorOutputKeyEinnahmenSumme,
  CalculatorOutputKeyAusgabenSumme,
  CalculatorOutputKeyProduktionMarge,
  CalculatorOutputKeyUmsatzerloeseMonatEuro,
  CalculatorOutputKeyUmsatzerloeseMonatPercent,
  CalculatorOutputKeyUmsatzerloeseJahrEuro,
  CalculatorOutputKeyUmsatzerloeseJahrPercent,
  CalculatorOutputKeyMaterialMonatEuro,
  CalculatorOutputKeyMaterialMonatPercent,
  CalculatorOutputKeyMaterialJahrEuro,
  CalculatorOutputKeyMaterialJahrPercent,
  CalculatorOutputKeyDeckungsbeitragIMonatEuro,
  CalculatorOutputKeyDeckungsbeitragIMonatPercent,
  CalculatorOutputKeyDeckungsbeitragIJahrEuro,
  CalculatorOutputKeyDeckungsbeitragIJahrPercent,
  CalculatorOutputKeyPersonalMonatEuro,
  CalculatorOutputKeyPersonalMonatPercent,
  CalculatorOutputKeyPersonalJahrEuro,
  CalculatorOutputKeyPersonalJahrPercent,
  CalculatorOutputKeyDeckungsIIMonatEuro,
  CalculatorOutputKeyDeckungsIIMonatPercent,
  CalculatorOutputKeyDeckungsIIJahrEuro,
  CalculatorOutputKeyDeckungsIIJahrPercent,
  CalculatorOutputKeyAbschreibungMonatEuro,
  CalculatorOutputKeyAbschreibungMonatPercent,
  CalculatorOutputKeyAbschreibungJahrEuro,
  CalculatorOutputKeyAbschreibungJahrPercent,
  CalculatorOutputKeySonstigeMonatEuro,
  CalculatorOutputKeySonstigeMonatPercent,
  CalculatorOutputKeySonstigeJahrEuro,
  CalculatorOutputKeySonstigeJahrPercent,
  CalculatorOutputKeyGeschaeftstaetigkeitMonatEuro,
  CalculatorOutputKeyGeschaeftstaetigkeitMonatPercent,
  CalculatorOutputKeyGeschaeftstaetigkeitJahrEuro,
  CalculatorOutputKeyGeschaeftstaetigkeitJahrPercent,
  CalculatorOutputKeyEBITDAMonatEuro,
  CalculatorOutputKeyEBITDAMonatPercent,
  CalculatorOutputKeyEBITDAJahrEuro,
  CalculatorOutputKeyEBITDAJahrPercent,
  CalculatorOutputKeyEBITMonatEuro,
  CalculatorOutputKeyEBITMonatPercent,
  CalculatorOutputKeyEBITJahrEuro,
  CalculatorOutputKeyEBITJahrPercent,
  CalculatorOutputKeyPrivateEinnahmenMonat,
  CalculatorOutputKeyPrivateEinnahmenJahr,
  CalculatorOutputKeyPrivateAusgabenMonat,
  CalculatorOutputKeyPrivateAusgabenJahr,
  CalculatorOutputKeyPrivteMonat,
  CalculatorOutputKeyPrivateJahr,
  CalculatorOutputKeyUeberUnterdeckungMonat,
  CalculatorOutputKeyUeberUnterdeckungJahr,
  CalculatorOutputKeyMonatlichUmsatz,
  CalculatorOutputKeyMonatlichAbsatzmenge,
  CalculatorOutputKeyKindergeldJahr,
  CalculatorOutputKeyUnterhaltJahr,
  CalculatorOutputKeyRenteJahr,
  CalculatorOutputKeyGruenderzuschussJhar,
  CalculatorOutputKeyAusgabenMieteJahr,
  CalculatorOutputKeyAusgabenFahrzeugJahr,
  CalculatorOutputKeyAusgabenVersicherungJahr,
  CalculatorOutputKeyAusgabenFreizeitJahr,
  CalculatorOutputKeyAusgabenVerpflegungJahr,
  CalculatorOutputKeyAusgabenSonstigeJahr;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Returns the constant at index swigValue when its stored code agrees, so 69 gives
   * CalculatorOutputKeyAusgabenSonstigeJahr. A negative or too-large code such as 70 falls to the
   * linear scan, finds nothing and throws IllegalArgumentException.
   */
  public static CalculatorOutputKey swigToEnum(int swigValue) {
    CalculatorOutputKey[] swigValues = CalculatorOutputKey.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CalculatorOutputKey swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CalculatorOutputKey.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CalculatorOutputKey() {
    // Plain constants draw consecutive codes from the shared counter, which starts at 0.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CalculatorOutputKey(int swigValue) {
    this.swigValue = swigValue;
    // Explicit-code constructor; later plain constants continue at swigValue plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CalculatorOutputKey(CalculatorOutputKey swigEnum) {
    this.swigValue = swigEnum.swigValue;
    // Copies another constant's code, so both constants share one integer, and counting continues
    // after it.
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter is kept in a nested class because enum constructors cannot use the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
