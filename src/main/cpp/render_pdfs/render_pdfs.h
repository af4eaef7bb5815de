// Lays out the calculator PDF (A4, through the skia_android canvas) from rows the core hands in.
#ifndef RENDER_PDFS_H
#define RENDER_PDFS_H

#include <string>
#include <vector>

enum PdfRowStyle {
	PdfRowPlain = 0,   // label and values
	PdfRowSum,         // bold, with a rule above the values
	PdfRowHeading,     // section title (bold, larger), values are the column titles
	PdfRowText         // label only, may run over the value columns
};

// One line: a label and up to four values, right-aligned in the columns Monat, %, Jahr, %.
struct PdfRow {
	std::string label;
	std::vector<std::string> cells;
	int style;
};

// Writes the document: title, then the rows, starting a new page when one is full.
// Returns true when the file was written.
bool renderCalculatorPdf(const std::string &path, const std::string &title, const std::vector<PdfRow> &rows);

// German number formats: formatNumber(1234.5, 2) = "1.234,50", formatEuro(1234.56) = "1.234,56 €".
std::string formatNumber(double value, int decimals);
std::string formatEuro(double value);

#endif
