// Stand-in for the port layer's static holder: screen sizes, font sizes and the asset access.
package com.android.Util;

import android.content.res.AssetManager;
import android.graphics.Rect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AndroidUtil {

	// Logical J2ME screen size, set by GameActivity.initDevice.
	public static float J2ME_SCREEN_X, J2ME_SCREEN_Y;
	// Display size in pixels; DM_RECT is where MainView stretches the frame.
	public static float DM_X, DM_Y;
	public static Rect DM_RECT;
	// Small, medium and large font sizes in pixels.
	public static int[] FONT_SIZE = new int[3];
	// Set by Canvas() from the activity before the game loads anything.
	public static AssetManager am;

	/**
	 * "/gameResource/x" opens the asset "gameResource/x". The whole asset is read into memory, so
	 * one read(byte[]) fills the caller's buffer. A missing asset gives null.
	 */
	public static InputStream getResourceAsStream(String name) {
		if (name.startsWith("/")) {
			name = name.substring(1);
		}
		try {
			InputStream in = am.open(name);
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				return new ByteArrayInputStream(out.toByteArray());
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
