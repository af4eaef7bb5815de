// The profitability calculator: owner, company, branch and the inputs, kept in userData.sqlite
// (table calculator) and read from the file on each call; the outputs are computed on each call.
#ifndef CYCLCORE_CALCULATOR_H
#define CYCLCORE_CALCULATOR_H

#include <string>

// Same values as the Java enums (declaration order).
enum Branche { BrancheNotDefined = 0, BrancheDienstleistung, BrancheHandelProduktion };

enum CalculatorInputKey {
	CalculatorInputKeyInvestition = 0,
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
	CalculatorInputKeyVerkaufspreis,
	CalculatorInputKeyCount
};

enum CalculatorOutputKey {
	CalculatorOutputKeyWerbekosten = 0,
	CalculatorOutputKeyKommunikationSumme,
	CalculatorOutputKeyVersicherungenSumme,
	CalculatorOutputKeyBeratungskosten,
	CalculatorOutputKeyEinmaligeSumme,
	CalculatorOutputKeyPersonalkostenSumme,
	CalculatorOutputKeySonstigeSumme,
	CalculatorOutputKeyEinnahmenSumme,
	CalculatorOutputKeyAusgabenSumme,
	CalculatorOutputKeyProduktionMarge,
	// From here on four keys per row: Monat Euro, Monat Percent, Jahr Euro, Jahr Percent.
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
	CalculatorOutputKeyAusgabenSonstigeJahr,
	CalculatorOutputKeyCount
};

// Everything stored for the calculator, read at once.
struct CalculatorState {
	std::string ownerName, companyName;
	int branch;
	float inputs[CalculatorInputKeyCount];
};

class Calculator {
public:
	static Calculator *getInstance();
	std::string getOwnerName();
	void setOwnerName(const std::string &name);
	std::string getCompanyName();
	void setCompanyName(const std::string &name);
	int getBranch();
	void setBranch(int branch);
	float getInput4Key(int key);
	void setInput4Key(int key, float value);
	float getOutput4Key(int key);

	// Reads the stored state from userData.sqlite (unset values: 0, BrancheNotDefined, "").
	static CalculatorState load();
	// Every output from the state's inputs and branch.
	static void compute(const CalculatorState &s, float *outputs);
	// The calculator PDF (PDFArtCalculator) through render_pdfs; true when it was written.
	static bool makePDF(const std::string &path);
private:
	static void store(const std::string &name, const std::string &value);
};

#endif
