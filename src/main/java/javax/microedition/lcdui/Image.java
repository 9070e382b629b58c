// Stand-in for MIDP's Image: an immutable Bitmap decoded from the assets or from bytes.
package javax.microedition.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.Util.AndroidUtil;

import java.io.IOException;
import java.io.InputStream;

public class Image {

	final Bitmap bitmap;
	// Kept apart from the bitmap so that the size still answers after recycle().
	private final int width, height;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	private static BitmapFactory.Options options() {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		return opts;
	}

	/**
	 * "/gameResource/x.png" is the asset "gameResource/x.png". A missing or undecodable file
	 * throws IOException.
	 */
	public static Image createImage(String name) throws IOException {
		InputStream in = AndroidUtil.am.open(name.startsWith("/") ? name
				.substring(1) : name);
		try {
			Bitmap b = BitmapFactory.decodeStream(in, null, options());
			if (b == null) {
				throw new IOException("cannot decode " + name);
			}
			return new Image(b);
		} finally {
			in.close();
		}
	}

	public static Image createImage(byte[] imageData, int imageOffset,
			int imageLength) {
		Bitmap b = BitmapFactory.decodeByteArray(imageData, imageOffset,
				imageLength, options());
		if (b == null) {
			throw new IllegalArgumentException("cannot decode image data");
		}
		return new Image(b);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	// Graphics draws an image while holding its lock, so a bitmap is never freed mid-draw.
	public synchronized void recycle() {
		bitmap.recycle();
	}
}
