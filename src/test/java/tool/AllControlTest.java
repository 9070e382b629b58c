/*
 * Checks that when Control.KeyEnable is false, AllControl.getKey clears a held right key, so
 * neither IsKeyHold nor IsKeyDown reports it.
 */
package tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AllControlTest {

	@Test
	public void disabledControllerReportsNoHeldKey() {
		Control.keyPressed(22);	// right
		AllControl.getKey();
		assertTrue(Control.IsKeyHold(131072));
		Control.KeyEnable = false;
		AllControl.getKey();
		Control.KeyEnable = true;
		assertFalse(Control.IsKeyHold(131072));
		assertFalse(Control.IsKeyDown(131072));
	}
}
