package javax.microedition.lcdui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.android.Util.AndroidUtil;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import dsy.mm.dfzsklzz.main.SandboxRunner;
import tool.Camera;
import tool.TGraphics;

@RunWith(SandboxRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {

	private static final int WHITE = 0xFFFFFFFF, BLUE = 0xFF1E3A8A, ORANGE = 0xFFF59E0B;

	private Bitmap screen;
	private Graphics g;

	@Before
	public void setUp() {
		AndroidUtil.am = RuntimeEnvironment.getApplication().getAssets();
		AndroidUtil.FONT_SIZE = new int[] { 20, 24, 28 };
		screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
		g = new Graphics(new android.graphics.Canvas(screen));
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, 800, 480);
	}

	// The logo is 200x100 blue with a 10x10 orange square at its top-left corner.
	@Test
	public void imagesLandByAnchorTransformAndClip() throws IOException {
		Image logo = Image.createImage("/gameResource/logo/0.png");
		assertEquals(200, logo.getWidth());

		g.drawImage(logo, 400, 240, Graphics.HCENTER | Graphics.VCENTER);
		assertEquals(ORANGE, screen.getPixel(305, 195));
		assertEquals(BLUE, screen.getPixel(499, 289));
		assertEquals(WHITE, screen.getPixel(299, 195));

		// Turned 90 degrees clockwise: a 100x200 box with the orange corner at its top right.
		g.drawRegion(logo, 0, 0, 200, 100, 5, 0, 0, Graphics.TOP | Graphics.LEFT);
		assertEquals(ORANGE, screen.getPixel(95, 5));
		assertEquals(BLUE, screen.getPixel(5, 5));
		assertEquals(BLUE, screen.getPixel(95, 195));
		assertEquals(WHITE, screen.getPixel(100, 5));

		// The camera's culling takes the turned box too: bottom-centred at y 600, it reaches up to 400.
		TGraphics tg = new TGraphics();
		tg.g = g;
		tg.c = new Camera();
		tg.drawImageInCamera1(logo, 400, 600, 5, Graphics.BOTTOM | Graphics.HCENTER);
		assertEquals(BLUE, screen.getPixel(400, 450));

		g.setClip(600, 0, 50, 50);
		g.drawImage(logo, 600, 0, 20);
		assertEquals(ORANGE, screen.getPixel(605, 5));
		assertEquals(BLUE, screen.getPixel(649, 49));
		assertEquals(WHITE, screen.getPixel(650, 5));

		// The new clip replaces the old one. The source rect runs past the image: only its
		// top-left 50x50 exists, and turned by 180 degrees it fills the box's bottom-right quarter.
		g.setClip(0, 300, 800, 180);
		g.drawRegion(logo, 150, 50, 100, 100, 3, 700, 400, Graphics.BOTTOM | Graphics.RIGHT);
		assertEquals(BLUE, screen.getPixel(650, 350));
		assertEquals(BLUE, screen.getPixel(699, 399));
		assertEquals(WHITE, screen.getPixel(649, 349));

		logo.recycle();
		g.drawImage(logo, 0, 0, 20);
		assertEquals(100, logo.getHeight());
	}

	@Test
	public void textAndTranslucentColour() {
		Font large = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		int w = large.stringWidth("我");
		assertTrue(w >= 20 && w <= 32);
		assertEquals(2 * w, large.stringWidth("我我"));
		assertTrue(large.charWidth('i') < w);
		assertTrue(large.getHeight() >= 28);

		g.setFont(large);
		g.setColor(0x000000);
		g.drawString("我", 400, 240, Graphics.HCENTER | Graphics.TOP);
		int inside = 0, outside = 0;
		for (int y = 200; y < 300; y++) {
			for (int x = 350; x < 450; x++) {
				if (screen.getPixel(x, y) != WHITE) {
					boolean in = y >= 240 && y < 240 + large.getHeight() && Math.abs(x - 400) <= w / 2 + 1;
					if (in) {
						inside++;
					} else {
						outside++;
					}
				}
			}
		}
		assertTrue(inside > 20);
		assertEquals(0, outside);

		// A non-zero high byte is the alpha: half-transparent black over white is mid grey.
		g.setColor(0x7F000000);
		g.fillRect(0, 0, 10, 10);
		int grey = screen.getPixel(5, 5) & 0xFF;
		assertTrue(grey > 120 && grey < 136);
	}

	@Test
	public void missingAssets() throws IOException {
		try {
			Image.createImage("/gameResource/logo/missing.png");
			fail();
		} catch (IOException expected) {
		}
		assertNull(AndroidUtil.getResourceAsStream("/gameResource/logo/missing.png"));
		InputStream in = AndroidUtil.getResourceAsStream("/gameResource/logo/0.png");
		byte[] all = new byte[in.available()];
		assertEquals(all.length, in.read(all));
		assertEquals('P', all[1]);
	}
}
