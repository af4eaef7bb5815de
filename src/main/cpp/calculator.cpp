// The calculator (DESIGN section 4): state in userData.sqlite, table calculator (name, value) with
// the names owner, company, branch and in0..in46; outputs computed from it on each call.
#include "calculator.h"
#include "core.h"
#include "render_pdfs/render_pdfs.h"

#include <sqlite3.h>
#include <cstdio>
#include <cstdlib>

static const char *CreateSql = "CREATE TABLE IF NOT EXISTS calculator (name TEXT PRIMARY KEY, value)";

Calculator *Calculator::getInstance()
{
	static Calculator instance;
	return &instance;
}

CalculatorState Calculator::load()
{
	CalculatorState s;
	s.branch = BrancheNotDefined;
	for (int i = 0; i < CalculatorInputKeyCount; i++)
		s.inputs[i] = 0;
	Database db(DatabaseTypeUserData);
	sqlite3_stmt *st = 0;
	if (!db.handle() || !db.exec(CreateSql)
		|| sqlite3_prepare_v2(db.handle(), "SELECT name, value FROM calculator", -1, &st, 0) != SQLITE_OK)
		return s;
	while (sqlite3_step(st) == SQLITE_ROW) {
		std::string name = (const char *)sqlite3_column_text(st, 0);
		const char *text = (const char *)sqlite3_column_text(st, 1);
		if (name == "owner")
			s.ownerName = text ? text : "";
		else if (name == "company")
			s.companyName = text ? text : "";
		else if (name == "branch")
			s.branch = sqlite3_column_int(st, 1);
		else if (name.compare(0, 2, "in") == 0) {
			int key = atoi(name.c_str() + 2);
			if (key >= 0 && key < CalculatorInputKeyCount)
				s.inputs[key] = (float)sqlite3_column_double(st, 1);
		}
	}
	sqlite3_finalize(st);
	return s;
}

void Calculator::store(const std::string &name, const std::string &value)
{
	Database db(DatabaseTypeUserData);
	StringVector params;
	params.push_back(name);
	params.push_back(value);
	db.exec(CreateSql);
	db.exec("INSERT OR REPLACE INTO calculator (name, value) VALUES (?, ?)", params);
}

std::string Calculator::getOwnerName() { return load().ownerName; }
void Calculator::setOwnerName(const std::string &name) { store("owner", name); }
std::string Calculator::getCompanyName() { return load().companyName; }
void Calculator::setCompanyName(const std::string &name) { store("company", name); }
int Calculator::getBranch() { return load().branch; }

void Calculator::setBranch(int branch)
{
	char buf[16];
	snprintf(buf, sizeof buf, "%d", branch);
	store("branch", buf);
}

float Calculator::getInput4Key(int key)
{
	return key >= 0 && key < CalculatorInputKeyCount ? load().inputs[key] : 0;
}

void Calculator::setInput4Key(int key, float value)
{
	char name[16], buf[32];
	snprintf(name, sizeof name, "in%d", key);
	snprintf(buf, sizeof buf, "%.9g", value);
	store(name, buf);
}

float Calculator::getOutput4Key(int key)
{
	float out[CalculatorOutputKeyCount];
	compute(load(), out);
	return key >= 0 && key < CalculatorOutputKeyCount ? out[key] : 0;
}

static double sum(const float *in, int first, int last)
{
	double s = 0;
	for (int i = first; i <= last; i++)
		s += in[i];
	return s;
}

void Calculator::compute(const CalculatorState &s, float *out)
{
	const float *in = s.inputs;
	double werbung = sum(in, CalculatorInputKeyWerbekostInternet, CalculatorInputKeyWerbekostPostwurf);
	double kommunikation = sum(in, CalculatorInputKeyKommunikationTelefon, CalculatorInputKeyKommunikationSchriftverkehr);
	double versicherungen = sum(in, CalculatorInputKeyVersicherungBetriebshaftpflicht, CalculatorInputKeyVersicherungSonstige);
	double beratung = sum(in, CalculatorInputKeyBeratungskostSteuerberater, CalculatorInputKeyBeratungskostSonstige);
	double einmalig = sum(in, CalculatorInputKeyEinmaligeGruendercoaching, CalculatorInputKeyEinmaligeRechtsanwalt);
	double personal = sum(in, CalculatorInputKeyPersonalkostUnternehmerlohn, CalculatorInputKeyPersonalkostVollzeitmitarbeiter);
	double sonstigeSumme = sum(in, CalculatorInputKeySonstigeBewirtung, CalculatorInputKeySonstigeSonstiges);
	double einnahmen = sum(in, CalculatorInputKeyEinnahmenKindergeld, CalculatorInputKeyEinnahmenGruenderzuschuss)
		+ in[CalculatorInputKeyPersonalkostUnternehmerlohn];
	double ausgaben = sum(in, CalculatorInputKeyAusgabenMiete, CalculatorInputKeyAusgabenSonstige);
	out[CalculatorOutputKeyWerbekosten] = werbung;
	out[CalculatorOutputKeyKommunikationSumme] = kommunikation;
	out[CalculatorOutputKeyVersicherungenSumme] = versicherungen;
	out[CalculatorOutputKeyBeratungskosten] = beratung;
	out[CalculatorOutputKeyEinmaligeSumme] = einmalig;
	out[CalculatorOutputKeyPersonalkostenSumme] = personal;
	out[CalculatorOutputKeySonstigeSumme] = sonstigeSumme;
	out[CalculatorOutputKeyEinnahmenSumme] = einnahmen;
	out[CalculatorOutputKeyAusgabenSumme] = ausgaben;

	double vp = in[CalculatorInputKeyVerkaufspreis], ep = in[CalculatorInputKeyEinkaufspreis];
	bool service = s.branch == BrancheDienstleistung;
	double umsatz, material;
	if (service) {
		double hours = (double)in[CalculatorInputKeyAnzahlMitarbeiter] * in[CalculatorInputKeyArbeitszeitProTagMitarbeiter]
			* 20 * (1 - in[CalculatorInputKeyNichtAbrechenbareStunden] / 100.0);
		umsatz = hours * in[CalculatorInputKeyStundensatz];
		material = 0;
	} else {
		umsatz = (double)in[CalculatorInputKeyAbsatzmenge] * vp;
		material = (double)in[CalculatorInputKeyAbsatzmenge] * ep;
	}
	double marge = vp != 0 ? (vp - ep) / vp : 0;
	out[CalculatorOutputKeyProduktionMarge] = marge * 100;

	double db1 = umsatz - material;
	double db2 = db1 - personal;
	double sonstige = in[CalculatorInputKeyRaumkosten] + werbung + kommunikation + versicherungen + beratung
		+ sonstigeSumme + einmalig / 12;
	double abschreibung = in[CalculatorInputKeyInvestition] / 60.0;
	double ebitda = db2 - sonstige;
	double ebit = ebitda - abschreibung;
	double rows[][2] = {
		{CalculatorOutputKeyUmsatzerloeseMonatEuro, umsatz},
		{CalculatorOutputKeyMaterialMonatEuro, material},
		{CalculatorOutputKeyDeckungsbeitragIMonatEuro, db1},
		{CalculatorOutputKeyPersonalMonatEuro, personal},
		{CalculatorOutputKeyDeckungsIIMonatEuro, db2},
		{CalculatorOutputKeyAbschreibungMonatEuro, abschreibung},
		{CalculatorOutputKeySonstigeMonatEuro, sonstige},
		{CalculatorOutputKeyGeschaeftstaetigkeitMonatEuro, material + personal + sonstige + abschreibung},
		{CalculatorOutputKeyEBITDAMonatEuro, ebitda},
		{CalculatorOutputKeyEBITMonatEuro, ebit}};
	for (size_t i = 0; i < sizeof rows / sizeof rows[0]; i++) {
		int k = (int)rows[i][0];
		double euro = rows[i][1], percent = umsatz != 0 ? euro / umsatz * 100 : 0;
		out[k] = euro;
		out[k + 1] = percent;
		out[k + 2] = euro * 12;
		out[k + 3] = percent;
	}

	double privat = einnahmen - ausgaben;
	double deckung = ebit + privat;
	out[CalculatorOutputKeyPrivateEinnahmenMonat] = einnahmen;
	out[CalculatorOutputKeyPrivateEinnahmenJahr] = einnahmen * 12;
	out[CalculatorOutputKeyPrivateAusgabenMonat] = ausgaben;
	out[CalculatorOutputKeyPrivateAusgabenJahr] = ausgaben * 12;
	out[CalculatorOutputKeyPrivteMonat] = privat;
	out[CalculatorOutputKeyPrivateJahr] = privat * 12;
	out[CalculatorOutputKeyUeberUnterdeckungMonat] = deckung;
	out[CalculatorOutputKeyUeberUnterdeckungJahr] = deckung * 12;

	double m = service ? 1 : marge;
	double monatlichUmsatz = deckung / (m > 0 ? m : 1);
	double divisor = service ? in[CalculatorInputKeyStundensatz] : vp;
	out[CalculatorOutputKeyMonatlichUmsatz] = monatlichUmsatz;
	out[CalculatorOutputKeyMonatlichAbsatzmenge] = divisor != 0 ? monatlichUmsatz / divisor : 0;

	for (int i = 0; i < 4; i++)
		out[CalculatorOutputKeyKindergeldJahr + i] = in[CalculatorInputKeyEinnahmenKindergeld + i] * 12;
	for (int i = 0; i < 6; i++)
		out[CalculatorOutputKeyAusgabenMieteJahr + i] = in[CalculatorInputKeyAusgabenMiete + i] * 12;
}

// PDF export

static const char *InputLabels[CalculatorInputKeyCount] = {
	"Investition", "Raumkosten", "Internet", "Zeitung", "Radio", "Fernsehen", "Postwurfsendungen",
	"Telefon", "Handy", "Internet", "Schriftverkehr", "Betriebshaftpflicht", "Brandversicherung",
	"Unfallversicherung", "Sonstige Versicherungen", "Steuerberater", "Unternehmensberater",
	"Sonstige Beratung", "Gründercoaching", "Notar", "Rechtsanwalt", "Unternehmerlohn",
	"Vollzeitmitarbeiter", "Bewirtung", "Fahrzeugkosten", "Reisekosten", "Reparaturen", "Leasing",
	"Büroausstattung", "Sonstiges", "Kindergeld", "Unterhalt", "Rente", "Gründungszuschuss", "Miete",
	"Fahrzeug", "Versicherungen", "Freizeit", "Verpflegung", "Sonstiges", "Stundensatz",
	"Anzahl Mitarbeiter", "Nicht abrechenbare Stunden", "Arbeitszeit pro Tag und Mitarbeiter",
	"Absatzmenge pro Monat", "Einkaufspreis pro Stück", "Verkaufspreis pro Stück"};

static PdfRow row(const std::string &label, int style, const std::string &c0 = "", const std::string &c1 = "",
	const std::string &c2 = "", const std::string &c3 = "")
{
	PdfRow r;
	r.label = label;
	r.style = style;
	const std::string cells[4] = {c0, c1, c2, c3};
	int n = 4;
	while (n > 0 && cells[n - 1].empty())
		n--;
	r.cells.assign(cells, cells + n);
	return r;
}

static std::string percent(double value)
{
	return formatNumber(value, 1) + " %";
}

bool Calculator::makePDF(const std::string &path)
{
	CalculatorState s = load();
	float out[CalculatorOutputKeyCount];
	compute(s, out);
	const float *in = s.inputs;
	bool service = s.branch == BrancheDienstleistung;
	std::vector<PdfRow> rows;

	rows.push_back(row("Allgemeine Angaben", PdfRowHeading));
	rows.push_back(row("Gründer/in: " + s.ownerName, PdfRowText));
	rows.push_back(row("Unternehmen: " + s.companyName, PdfRowText));
	rows.push_back(row(std::string("Branche: ") + (service ? "Dienstleistung"
		: s.branch == BrancheHandelProduktion ? "Handel / Produktion" : "nicht festgelegt"), PdfRowText));
	rows.push_back(row(InputLabels[CalculatorInputKeyInvestition], PdfRowPlain, formatEuro(in[CalculatorInputKeyInvestition])));
	rows.push_back(row(InputLabels[CalculatorInputKeyRaumkosten], PdfRowPlain, formatEuro(in[CalculatorInputKeyRaumkosten])));

	// Input groups: title, first and last input key, the output key of their sum.
	struct Group { const char *title; int first, last, sumKey; };
	static const Group groups[] = {
		{"Werbekosten", CalculatorInputKeyWerbekostInternet, CalculatorInputKeyWerbekostPostwurf, CalculatorOutputKeyWerbekosten},
		{"Kommunikation", CalculatorInputKeyKommunikationTelefon, CalculatorInputKeyKommunikationSchriftverkehr, CalculatorOutputKeyKommunikationSumme},
		{"Versicherungen", CalculatorInputKeyVersicherungBetriebshaftpflicht, CalculatorInputKeyVersicherungSonstige, CalculatorOutputKeyVersicherungenSumme},
		{"Beratungskosten", CalculatorInputKeyBeratungskostSteuerberater, CalculatorInputKeyBeratungskostSonstige, CalculatorOutputKeyBeratungskosten},
		{"Einmalige Kosten", CalculatorInputKeyEinmaligeGruendercoaching, CalculatorInputKeyEinmaligeRechtsanwalt, CalculatorOutputKeyEinmaligeSumme},
		{"Personalkosten", CalculatorInputKeyPersonalkostUnternehmerlohn, CalculatorInputKeyPersonalkostVollzeitmitarbeiter, CalculatorOutputKeyPersonalkostenSumme},
		{"Sonstige Kosten", CalculatorInputKeySonstigeBewirtung, CalculatorInputKeySonstigeSonstiges, CalculatorOutputKeySonstigeSumme},
		{"Private Einnahmen", CalculatorInputKeyEinnahmenKindergeld, CalculatorInputKeyEinnahmenGruenderzuschuss, CalculatorOutputKeyEinnahmenSumme},
		{"Private Ausgaben", CalculatorInputKeyAusgabenMiete, CalculatorInputKeyAusgabenSonstige, CalculatorOutputKeyAusgabenSumme}};
	for (size_t g = 0; g < sizeof groups / sizeof groups[0]; g++) {
		rows.push_back(row(groups[g].title, PdfRowHeading, "Betrag"));
		for (int k = groups[g].first; k <= groups[g].last; k++)
			rows.push_back(row(InputLabels[k], PdfRowPlain, formatEuro(in[k])));
		if (groups[g].sumKey == CalculatorOutputKeyEinnahmenSumme)
			rows.push_back(row(InputLabels[CalculatorInputKeyPersonalkostUnternehmerlohn], PdfRowPlain,
				formatEuro(in[CalculatorInputKeyPersonalkostUnternehmerlohn])));
		rows.push_back(row(std::string("Summe ") + groups[g].title, PdfRowSum, formatEuro(out[groups[g].sumKey])));
	}

	rows.push_back(row(service ? "Umsatzplanung (Dienstleistung)" : "Umsatzplanung (Handel / Produktion)", PdfRowHeading));
	if (service) {
		rows.push_back(row(InputLabels[CalculatorInputKeyStundensatz], PdfRowPlain, formatEuro(in[CalculatorInputKeyStundensatz])));
		rows.push_back(row(InputLabels[CalculatorInputKeyAnzahlMitarbeiter], PdfRowPlain, formatNumber(in[CalculatorInputKeyAnzahlMitarbeiter], 0)));
		rows.push_back(row(InputLabels[CalculatorInputKeyNichtAbrechenbareStunden], PdfRowPlain, percent(in[CalculatorInputKeyNichtAbrechenbareStunden])));
		rows.push_back(row(InputLabels[CalculatorInputKeyArbeitszeitProTagMitarbeiter], PdfRowPlain,
			formatNumber(in[CalculatorInputKeyArbeitszeitProTagMitarbeiter], 1) + " Std."));
	} else {
		rows.push_back(row(InputLabels[CalculatorInputKeyAbsatzmenge], PdfRowPlain, formatNumber(in[CalculatorInputKeyAbsatzmenge], 0)));
		rows.push_back(row(InputLabels[CalculatorInputKeyEinkaufspreis], PdfRowPlain, formatEuro(in[CalculatorInputKeyEinkaufspreis])));
		rows.push_back(row(InputLabels[CalculatorInputKeyVerkaufspreis], PdfRowPlain, formatEuro(in[CalculatorInputKeyVerkaufspreis])));
		rows.push_back(row("Marge", PdfRowPlain, percent(out[CalculatorOutputKeyProduktionMarge])));
	}

	// Profit and loss: label, first of its four output keys, sum style.
	struct Line { const char *label; int key; int style; };
	static const Line guv[] = {
		{"Umsatzerlöse", CalculatorOutputKeyUmsatzerloeseMonatEuro, PdfRowPlain},
		{"Material / Wareneinsatz", CalculatorOutputKeyMaterialMonatEuro, PdfRowPlain},
		{"Deckungsbeitrag I", CalculatorOutputKeyDeckungsbeitragIMonatEuro, PdfRowSum},
		{"Personalkosten", CalculatorOutputKeyPersonalMonatEuro, PdfRowPlain},
		{"Deckungsbeitrag II", CalculatorOutputKeyDeckungsIIMonatEuro, PdfRowSum},
		{"Sonstige Kosten", CalculatorOutputKeySonstigeMonatEuro, PdfRowPlain},
		{"EBITDA", CalculatorOutputKeyEBITDAMonatEuro, PdfRowSum},
		{"Abschreibung", CalculatorOutputKeyAbschreibungMonatEuro, PdfRowPlain},
		{"EBIT", CalculatorOutputKeyEBITMonatEuro, PdfRowSum},
		{"Aufwand der Geschäftstätigkeit", CalculatorOutputKeyGeschaeftstaetigkeitMonatEuro, PdfRowPlain}};
	rows.push_back(row("Gewinn- und Verlustrechnung", PdfRowHeading, "Monat", "%", "Jahr", "%"));
	for (size_t i = 0; i < sizeof guv / sizeof guv[0]; i++) {
		int k = guv[i].key;
		rows.push_back(row(guv[i].label, guv[i].style, formatEuro(out[k]), percent(out[k + 1]), formatEuro(out[k + 2]), percent(out[k + 3])));
	}

	rows.push_back(row("Privathaushalt", PdfRowHeading, "Monat", "", "Jahr"));
	rows.push_back(row("Private Einnahmen", PdfRowPlain, formatEuro(out[CalculatorOutputKeyPrivateEinnahmenMonat]), "",
		formatEuro(out[CalculatorOutputKeyPrivateEinnahmenJahr])));
	rows.push_back(row("Private Ausgaben", PdfRowPlain, formatEuro(out[CalculatorOutputKeyPrivateAusgabenMonat]), "",
		formatEuro(out[CalculatorOutputKeyPrivateAusgabenJahr])));
	rows.push_back(row("Saldo privat", PdfRowSum, formatEuro(out[CalculatorOutputKeyPrivteMonat]), "",
		formatEuro(out[CalculatorOutputKeyPrivateJahr])));

	rows.push_back(row("Über-/Unterdeckung", PdfRowHeading, "Monat", "", "Jahr"));
	rows.push_back(row("EBIT + Saldo privat", PdfRowSum, formatEuro(out[CalculatorOutputKeyUeberUnterdeckungMonat]), "",
		formatEuro(out[CalculatorOutputKeyUeberUnterdeckungJahr])));

	// Whole hours or pieces, cut toward zero as the result page shows them.
	double umsatz = out[CalculatorOutputKeyMonatlichUmsatz], menge = (int)out[CalculatorOutputKeyMonatlichAbsatzmenge];
	rows.push_back(row("Ergebnis", PdfRowHeading));
	rows.push_back(row("Monatlicher Umsatz", PdfRowPlain, formatEuro(umsatz)));
	if (service)
		rows.push_back(row("Stunden pro Monat", PdfRowPlain, formatNumber(menge, 0) + " Std."));
	else
		rows.push_back(row("Absatzmenge pro Monat", PdfRowPlain, formatNumber(menge, 0)));
	rows.push_back(row((int)umsatz >= 0 ? "Ihr Vorhaben trägt sich nach dieser Planung."
		: "Ihr Vorhaben trägt sich nach dieser Planung noch nicht: Umsatz oder Kosten müssen sich ändern.", PdfRowText));

	return renderCalculatorPdf(path, "Rentabilitätsplanung", rows);
}
