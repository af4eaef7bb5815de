// Lays out the calculator PDF through the skia_android canvas: a title, then one line per row,
// labels on the left and up to four right-aligned value columns, new pages as needed.
#include "render_pdfs.h"
#include "../../../../stubs/skia_android/skia_android.h"

#include <cmath>
#include <cstdio>

static const double PageW = 595, PageH = 842, Margin = 50, TextSize = 9.5;
static const double ColumnRight[4] = {360, 410, 495, 545};
static const unsigned Black = 0x000000, Grey = 0x888888, Accent = 0x1f5f8b;

std::string formatNumber(double value, int decimals)
{
	char buf[64];
	snprintf(buf, sizeof buf, "%.*f", decimals, std::fabs(value));
	std::string digits(buf), frac;
	size_t dot = digits.find('.');
	if (dot != std::string::npos) {
		frac = "," + digits.substr(dot + 1);
		digits.erase(dot);
	}
	std::string out;
	for (size_t i = 0; i < digits.size(); i++) {
		if (i > 0 && (digits.size() - i) % 3 == 0)
			out += '.';
		out += digits[i];
	}
	out += frac;
	if (value < 0 && out.find_first_not_of("0.,") != std::string::npos)
		out = "-" + out;
	return out;
}

std::string formatEuro(double value)
{
	return formatNumber(value, 2) + " €";
}

static void cellsAt(sk_canvas *c, double y, const std::vector<std::string> &cells, double size, int bold)
{
	for (size_t i = 0; i < cells.size() && i < 4; i++) {
		const char *s = cells[i].c_str();
		sk_text(c, ColumnRight[i] - sk_text_width(c, s, size, bold), y, s, size, Black, bold);
	}
}

bool renderCalculatorPdf(const std::string &path, const std::string &title, const std::vector<PdfRow> &rows)
{
	sk_canvas *c = sk_pdf_canvas(path.c_str(), PageW, PageH);
	sk_text(c, Margin, Margin + 12, title.c_str(), 18, Accent, 1);
	sk_line(c, Margin, Margin + 20, PageW - Margin, Margin + 20, Accent, 1);
	double y = Margin + 40;
	for (size_t i = 0; i < rows.size(); i++) {
		const PdfRow &r = rows[i];
		// A heading keeps at least two following lines with it on its page.
		double need = r.style == PdfRowHeading ? 20 + 2 * 14 : 14;
		if (y + need > PageH - Margin) {
			sk_next_page(c);
			y = Margin + 10;
		}
		switch (r.style) {
		case PdfRowHeading:
			y += 10;
			sk_text(c, Margin, y, r.label.c_str(), 12, Accent, 1);
			cellsAt(c, y, r.cells, 8.5, 1);
			sk_line(c, Margin, y + 4, PageW - Margin, y + 4, Grey, 0.5);
			y += 18;
			break;
		case PdfRowSum:
			if (i == 0 || rows[i - 1].style != PdfRowHeading)
				sk_line(c, ColumnRight[0] - 70, y - 10.5, PageW - Margin, y - 10.5, Grey, 0.5);
			sk_text(c, Margin, y, r.label.c_str(), TextSize, Black, 1);
			cellsAt(c, y, r.cells, TextSize, 1);
			y += 16;
			break;
		case PdfRowText:
			sk_text(c, Margin, y, r.label.c_str(), TextSize, Black, 0);
			y += 14;
			break;
		default:
			sk_text(c, Margin + 8, y, r.label.c_str(), TextSize, Black, 0);
			cellsAt(c, y, r.cells, TextSize, 0);
			y += 14;
		}
	}
	return sk_save(c, NULL) == 0;
}
