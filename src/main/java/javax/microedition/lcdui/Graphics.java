// Stand-in for MIDP's Graphics: draws on an android.graphics.Canvas (MainView's back buffer).
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import javax.microedition.lcdui.game.Sprite;

public class Graphics {

	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	private android.graphics.Canvas canvas;
	// Save count of the canvas as handed in; setClip and painterReset go back to it.
	private int saveBase;
	private final Paint paint = new Paint();
	private final Paint bitmapPaint = new Paint();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
	private final Matrix matrix = new Matrix();
	private final float[] values = new float[9];
	private final Rect srcRect = new Rect(), dstRect = new Rect();
	private final RectF oval = new RectF();
	private int rgb, alpha;
	private Font font;

	public Graphics(android.graphics.Canvas canvas) {
		setCanvas(canvas);
		painterReset();
	}

	// MainView hands in the same canvas every frame; the clip left by the last frame is dropped.
	public void setCanvas(android.graphics.Canvas canvas) {
		if (canvas == this.canvas) {
			canvas.restoreToCount(saveBase);
		} else {
			this.canvas = canvas;
			saveBase = canvas.getSaveCount();
		}
	}

	public boolean isAutoResetPainter() {
		return true;
	}

	// Whole-canvas clip, opaque black and the default font, as a new MIDP Graphics has.
	public void painterReset() {
		canvas.restoreToCount(saveBase);
		rgb = 0;
		alpha = 255;
		font = Font.getFont(0, 0, 0);
	}

	/**
	 * A colour with a zero high byte is opaque; a non-zero high byte is its alpha
	 * (0x7F000000 is translucent black). Any earlier setAlpha is replaced.
	 */
	public void setColor(int rgb) {
		this.rgb = rgb & 0xFFFFFF;
		alpha = (rgb >>> 24) == 0 ? 255 : rgb >>> 24;
	}

	// With the alpha in the high byte, so that setColor(getColor()) restores both.
	public int getColor() {
		return (alpha << 24) | rgb;
	}

	// Alpha 0..255 for everything drawn later, images and text included, until the next setColor.
	public void setAlpha(int alpha) {
		this.alpha = alpha & 0xFF;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public Font getFont() {
		return font;
	}

	// Replaces the clip, as MIDP does; Android's clipRect alone would only narrow it.
	public void setClip(int x, int y, int width, int height) {
		canvas.restoreToCount(saveBase);
		canvas.save();
		canvas.clipRect(x, y, x + width, y + height);
	}

	private Paint shapePaint(Paint.Style style) {
		paint.setColor((alpha << 24) | rgb);
		paint.setStyle(style);
		return paint;
	}

	public void fillRect(int x, int y, int width, int height) {
		canvas.drawRect(x, y, x + width, y + height, shapePaint(Paint.Style.FILL));
	}

	// Covers (width + 1) x (height + 1) pixels, as in MIDP.
	public void drawRect(int x, int y, int width, int height) {
		Paint p = shapePaint(Paint.Style.STROKE);
		p.setStrokeWidth(1);
		canvas.drawRect(x + 0.5f, y + 0.5f, x + width + 0.5f, y + height + 0.5f, p);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		Paint p = shapePaint(Paint.Style.STROKE);
		p.setStrokeWidth(0);
		canvas.drawLine(x1 + 0.5f, y1 + 0.5f, x2 + 0.5f, y2 + 0.5f, p);
	}

	// MIDP angles run counter-clockwise from 3 o'clock, Android's clockwise.
	public void fillArc(int x, int y, int width, int height, int startAngle,
			int arcAngle) {
		oval.set(x, y, x + width, y + height);
		canvas.drawArc(oval, -startAngle, -arcAngle, true,
				shapePaint(Paint.Style.FILL));
	}

	private static int alignX(int x, int width, int anchor) {
		return (anchor & HCENTER) != 0 ? x - width / 2
				: (anchor & RIGHT) != 0 ? x - width : x;
	}

	private static int alignY(int y, int height, int anchor) {
		return (anchor & VCENTER) != 0 ? y - height / 2
				: (anchor & BOTTOM) != 0 ? y - height : y;
	}

	// A null or recycled image draws nothing.
	public void drawImage(Image img, int x, int y, int anchor) {
		if (img == null) {
			return;
		}
		synchronized (img) {
			if (img.bitmap.isRecycled()) {
				return;
			}
			bitmapPaint.setAlpha(alpha);
			canvas.drawBitmap(img.bitmap, alignX(x, img.getWidth(), anchor),
					alignY(y, img.getHeight(), anchor), bitmapPaint);
		}
	}

	/**
	 * MIDP drawRegion: the transformed box (height x width for transforms 4..7) is placed by the
	 * anchor. A source rectangle reaching past the image is cut to it, and the part inside keeps
	 * its place in the box. Null or recycled images and unknown transforms draw nothing.
	 */
	public void drawRegion(Image src, int xSrc, int ySrc, int width, int height,
			int transform, int xDest, int yDest, int anchor) {
		if (src == null) {
			return;
		}
		// Maps the width x height region onto its transformed box: x' = a*x + b*y + c,
		// y' = d*x + e*y + f.
		switch (transform) {
		case Sprite.TRANS_NONE: setAffine(1, 0, 0, 0, 1, 0); break;
		case Sprite.TRANS_MIRROR_ROT180: setAffine(1, 0, 0, 0, -1, height); break;
		case Sprite.TRANS_MIRROR: setAffine(-1, 0, width, 0, 1, 0); break;
		case Sprite.TRANS_ROT180: setAffine(-1, 0, width, 0, -1, height); break;
		case Sprite.TRANS_MIRROR_ROT270: setAffine(0, 1, 0, 1, 0, 0); break;
		case Sprite.TRANS_ROT90: setAffine(0, -1, height, 1, 0, 0); break;
		case Sprite.TRANS_ROT270: setAffine(0, 1, 0, -1, 0, width); break;
		case Sprite.TRANS_MIRROR_ROT90: setAffine(0, -1, height, -1, 0, width); break;
		default: return;
		}
		synchronized (src) {
			Bitmap b = src.bitmap;
			if (b.isRecycled()) {
				return;
			}
			srcRect.set(Math.max(xSrc, 0), Math.max(ySrc, 0),
					Math.min(xSrc + width, b.getWidth()),
					Math.min(ySrc + height, b.getHeight()));
			if (srcRect.isEmpty()) {
				return;
			}
			dstRect.set(srcRect);
			dstRect.offset(-xSrc, -ySrc);
			boolean swap = transform >= 4;
			matrix.postTranslate(alignX(xDest, swap ? height : width, anchor),
					alignY(yDest, swap ? width : height, anchor));
			bitmapPaint.setAlpha(alpha);
			canvas.save();
			canvas.concat(matrix);
			canvas.drawBitmap(b, srcRect, dstRect, bitmapPaint);
			canvas.restore();
		}
	}

	private void setAffine(float a, float b, float c, float d, float e, float f) {
		values[0] = a;
		values[1] = b;
		values[2] = c;
		values[3] = d;
		values[4] = e;
		values[5] = f;
		values[6] = 0;
		values[7] = 0;
		values[8] = 1;
		matrix.setValues(values);
	}

	// TOP (or no vertical anchor) puts the ascent at y, BOTTOM the descent, BASELINE the baseline.
	// The width is measured only for HCENTER and RIGHT; LEFT keeps x.
	public void drawString(String str, int x, int y, int anchor) {
		if (str == null) {
			return;
		}
		textPaint.setTypeface(font.typeface);
		textPaint.setTextSize(font.textSize);
		textPaint.setColor((alpha << 24) | rgb);
		textPaint.getFontMetrics(fontMetrics);
		float w = (anchor & (HCENTER | RIGHT)) != 0 ? textPaint.measureText(str) : 0;
		float dx = (anchor & HCENTER) != 0 ? x - w / 2 : x - w;
		float dy = (anchor & BASELINE) != 0 ? y
				: (anchor & BOTTOM) != 0 ? y - fontMetrics.descent
						: y - fontMetrics.ascent;
		canvas.drawText(str, dx, dy, textPaint);
	}

	public void drawChar(char ch, int x, int y, int anchor) {
		drawString(String.valueOf(ch), x, y, anchor);
	}
}
