/* Stand-in for the Skia renderer (not rebuilt here): the calls of skia_android.h handed on to
 * cairo. PNG canvases are cairo image surfaces, PDF canvases cairo PDF surfaces; text uses
 * cairo's toy text API with "DejaVu Sans". */
#include "skia_android.h"

#include <cairo.h>
#include <cairo-pdf.h>
#include <cmath>

struct sk_canvas {
	cairo_surface_t *surface;
	cairo_t *cr;
	int png;
};

static sk_canvas *makeCanvas(cairo_surface_t *surface, int png)
{
	sk_canvas *c = new sk_canvas;
	c->surface = surface;
	c->cr = cairo_create(surface);
	c->png = png;
	return c;
}

static void setColor(sk_canvas *c, unsigned rgb)
{
	cairo_set_source_rgb(c->cr, ((rgb >> 16) & 255) / 255.0, ((rgb >> 8) & 255) / 255.0, (rgb & 255) / 255.0);
}

static void setFont(sk_canvas *c, double size, int bold)
{
	cairo_select_font_face(c->cr, "DejaVu Sans", CAIRO_FONT_SLANT_NORMAL,
		bold ? CAIRO_FONT_WEIGHT_BOLD : CAIRO_FONT_WEIGHT_NORMAL);
	cairo_set_font_size(c->cr, size);
}

sk_canvas *sk_png_canvas(int w, int h)
{
	sk_canvas *c = makeCanvas(cairo_image_surface_create(CAIRO_FORMAT_ARGB32, w, h), 1);
	cairo_set_source_rgb(c->cr, 1, 1, 1);
	cairo_paint(c->cr);
	return c;
}

sk_canvas *sk_pdf_canvas(const char *path, double w, double h)
{
	return makeCanvas(cairo_pdf_surface_create(path, w, h), 0);
}

void sk_next_page(sk_canvas *c)
{
	cairo_show_page(c->cr);
}

void sk_rect(sk_canvas *c, double x, double y, double w, double h, unsigned rgb, int filled)
{
	setColor(c, rgb);
	cairo_rectangle(c->cr, x, y, w, h);
	if (filled) {
		cairo_fill(c->cr);
	} else {
		cairo_set_line_width(c->cr, 1);
		cairo_stroke(c->cr);
	}
}

void sk_line(sk_canvas *c, double x1, double y1, double x2, double y2, unsigned rgb, double width)
{
	setColor(c, rgb);
	cairo_set_line_width(c->cr, width);
	cairo_move_to(c->cr, x1, y1);
	cairo_line_to(c->cr, x2, y2);
	cairo_stroke(c->cr);
}

void sk_circle(sk_canvas *c, double cx, double cy, double r, unsigned rgb, int filled)
{
	setColor(c, rgb);
	cairo_new_sub_path(c->cr);
	cairo_arc(c->cr, cx, cy, r, 0, 2 * M_PI);
	if (filled) {
		cairo_fill(c->cr);
	} else {
		cairo_set_line_width(c->cr, 1);
		cairo_stroke(c->cr);
	}
}

void sk_text(sk_canvas *c, double x, double y, const char *utf8, double size, unsigned rgb, int bold)
{
	setColor(c, rgb);
	setFont(c, size, bold);
	cairo_move_to(c->cr, x, y);
	cairo_show_text(c->cr, utf8);
}

double sk_text_width(sk_canvas *c, const char *utf8, double size, int bold)
{
	cairo_text_extents_t e;
	setFont(c, size, bold);
	cairo_text_extents(c->cr, utf8, &e);
	return e.x_advance;
}

int sk_save(sk_canvas *c, const char *path)
{
	int status = 0;
	cairo_destroy(c->cr);
	if (c->png && path)
		status = cairo_surface_write_to_png(c->surface, path);
	cairo_surface_finish(c->surface);
	if (!status)
		status = cairo_surface_status(c->surface);
	cairo_surface_destroy(c->surface);
	delete c;
	return status;
}
