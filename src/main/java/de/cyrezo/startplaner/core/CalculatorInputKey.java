/*
 * Enumerates the 47 calculator input fields, from investment and cost items through private income
 * and spending to rates, quantities and prices. Each has an integer code used by
 * Calculator.getInput4Key and setInput4Key. Codes run 0 to 46 in declaration order, so inserting
 * or reordering a constant changes the code sent for every later one.
 */
package de.cyrezo.startplaner.core;

public enum CalculatorInputKey {
  CalculatorInputKeyInvestition,
  CalculatorInputKeyRaumkosten,
  CalculatorInputKeyWerbekostInternet,
  CalculatorInputKeyWerbekostZeitung,
  CalculatorInputKeyWerbekostRadio,
  CalculatorInputKeyWerbekostFernsehen,
  CalculatorInputKeyWerbekostPostwurf,
  CalculatorInputKeyKommunikationTelefon,
  CalculatorInputKeyKommunikationHandy,
  CalculatorInputKeyKommunikationInternet,
  CalculatorInputKeyKommunikationSchriftverkehr,
  CalculatorInputKeyVersicherungBetriebshaftpflicht,
  CalculatorInputKeyVersicherungBrand,
  CalculatorInputKeyVersicherungUnfallschutz,
  CalculatorInputKeyVersicherungSonstige,
  CalculatorInputKeyBeratungskostSteuerberater,
  CalculatorInputKeyBeratungskostUnternehmensberater,
  CalculatorInputKeyBeratungskostSonstige,
  CalculatorInputKeyEinmaligeGruendercoaching,
  CalculatorInputKeyEinmaligeNotar,
  CalculatorInputKeyEinmaligeRechtsanwalt,
  CalculatorInputKeyPersonalkostUnternehmerlohn,
  CalculatorInputKeyPersonalkostVollzeitmitarbeiter,
  CalculatorInputKeySonstigeBewirtung,
  CalculatorInputKeySonstigeFahrzeug,
  CalculatorInputKeySonstigeReise,
  CalculatorInputKeySonstigeReparaturen,
  CalculatorInputKeySonstigeLeasing,
  CalculatorInputKeySonstigeBueroausstattung,
  CalculatorInputKeySonstigeSonstiges,
  CalculatorInputKeyEinnahmenKindergeld,
  CalculatorInputKeyEinnahmenUnterhalt,
  CalculatorInputKeyEinnahmenRente,
  CalculatorInputKeyEinnahmenGruenderzuschuss,
  CalculatorInputKeyAusgabenMiete,
  CalculatorInputKeyAusgabenFahrzeug,
  CalculatorInputKeyAusgabenVersicherung,
  CalculatorInputKeyAusgabenFreizeit,
  CalculatorInputKeyAusgabenVerpflegung,
  CalculatorInputKeyAusgabenSonstige,
  CalculatorInputKeyStundensatz,
  CalculatorInputKeyAnzahlMitarbeiter,
  CalculatorInputKeyNichtAbrechenbareStunden,
  CalculatorInputKeyArbeitszeitProTagMitarbeiter,
  CalculatorInputKeyAbsatzmenge,
  CalculatorInputKeyEinkaufspreis,
  CalculatorInputKeyVerkaufspreis;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Looks a code up in the array of constants. When the code equals its index, as 46 does for
   * CalculatorInputKeyVerkaufspreis, it returns directly. Otherwise it scans every constant and
   * throws for codes such as 47 or -1.
   */
  public static CalculatorInputKey swigToEnum(int swigValue) {
    CalculatorInputKey[] swigValues = CalculatorInputKey.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (CalculatorInputKey swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + CalculatorInputKey.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private CalculatorInputKey() {
    // Each plain constant takes the running counter and advances it, giving 0, 1, 2 and so on.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private CalculatorInputKey(int swigValue) {
    this.swigValue = swigValue;
    // Resets the counter so that constants declared after an explicit code continue from that code
    // plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private CalculatorInputKey(CalculatorInputKey swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Holder class for the counter, because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
