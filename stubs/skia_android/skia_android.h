/* Stand-in for the Skia renderer that the native core draws with (not rebuilt here): a few C
 * calls that hand on to cairo. Colours are 0xRRGGBB, coordinates in points/pixels. */
#ifndef SKIA_ANDROID_H
#define SKIA_ANDROID_H

#ifdef __cplusplus
extern "C" {
#endif

typedef struct sk_canvas sk_canvas;

/* A canvas for a PNG image of w x h pixels, white background; written by sk_save. */
sk_canvas *sk_png_canvas(int w, int h);
/* A PDF document whose pages are w x h points; sk_next_page starts a new page. */
sk_canvas *sk_pdf_canvas(const char *path, double w, double h);
void sk_next_page(sk_canvas *c);
void sk_rect(sk_canvas *c, double x, double y, double w, double h, unsigned rgb, int filled);
void sk_line(sk_canvas *c, double x1, double y1, double x2, double y2, unsigned rgb, double width);
void sk_circle(sk_canvas *c, double cx, double cy, double r, unsigned rgb, int filled);
/* Text with its baseline at y; bold != 0 uses the bold face. */
void sk_text(sk_canvas *c, double x, double y, const char *utf8, double size, unsigned rgb, int bold);
double sk_text_width(sk_canvas *c, const char *utf8, double size, int bold);
/* PNG: writes the file (path may be NULL for a PDF canvas). Returns 0 on success. Frees c. */
int sk_save(sk_canvas *c, const char *path);

#ifdef __cplusplus
}
#endif
#endif
