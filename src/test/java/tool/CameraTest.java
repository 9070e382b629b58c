package tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CameraTest {

	@Test
	public void clampsToWorldAndCullsByTransformedBox() {
		Camera c = new Camera();
		c.setWorld(0, 0, 2000, 480);
		c.moveCamera(1500, 30);
		assertEquals(1200, c.CameraX);	// 2000 - 800
		assertEquals(0, c.CameraY);

		// corner left of the view at x 1190: plain extends right into it, mirrored extends left
		assertTrue(c.drawAble(1190, 100, 40, 60, 0));
		assertFalse(c.drawAble(1190, 100, 40, 60, 2));
		// rotated by 90 the 10x60 region is 60 wide: [1150, 1210] reaches the view
		assertTrue(c.drawAble(1150, 100, 10, 60, 4));
	}
}
