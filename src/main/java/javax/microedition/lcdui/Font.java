// Stand-in for MIDP's Font: a Typeface and a pixel size taken from AndroidUtil.FONT_SIZE.
package javax.microedition.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.android.Util.AndroidUtil;

import java.util.HashMap;

public class Font {

	public static final int FACE_MONOSPACE = 32;
	public static final int STYLE_PLAIN = 0;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;

	private static final HashMap<Integer, Font> fonts = new HashMap<Integer, Font>();

	final Typeface typeface;
	final float textSize;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Font(int face, int style, int size) {
		// MIDP's STYLE_BOLD 1 and STYLE_ITALIC 2 have the same values as Typeface's styles.
		typeface = Typeface.create(face == FACE_MONOSPACE ? Typeface.MONOSPACE
				: Typeface.DEFAULT, style & 3);
		textSize = AndroidUtil.FONT_SIZE[size == SIZE_SMALL ? 0
				: size == SIZE_LARGE ? 2 : 1];
		paint.setTypeface(typeface);
		paint.setTextSize(textSize);
	}

	// One instance per face, style and size, so callers may compare fonts with equals.
	public static Font getFont(int face, int style, int size) {
		Integer key = Integer.valueOf((face << 16) | (style << 8) | size);
		synchronized (fonts) {
			Font f = fonts.get(key);
			if (f == null) {
				f = new Font(face, style, size);
				fonts.put(key, f);
			}
			return f;
		}
	}

	public synchronized int charWidth(char ch) {
		return Math.round(paint.measureText(String.valueOf(ch)));
	}

	public synchronized int stringWidth(String str) {
		return Math.round(paint.measureText(str));
	}

	public synchronized int getHeight() {
		Paint.FontMetrics fm = paint.getFontMetrics();
		return (int) Math.ceil(fm.descent - fm.ascent);
	}
}
