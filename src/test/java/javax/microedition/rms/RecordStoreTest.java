package javax.microedition.rms;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import javax.microedition.lcdui.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import dsy.mm.dfzsklzz.main.SandboxRunner;
import tool.Util;

@RunWith(SandboxRunner.class)
public class RecordStoreTest {

	// No activity runs here: the store gets the application as GameActivity's context.
	@Before
	public void setContext() throws Exception {
		contextField().set(null, RuntimeEnvironment.getApplication());
	}

	@After
	public void clearContext() throws Exception {
		contextField().set(null, null);
	}

	private static Field contextField() throws Exception {
		Field f = GameActivity.class.getDeclaredField("context");
		f.setAccessible(true);
		return f;
	}

	@Test
	public void recordsSurviveCloseAndReopen() {
		// 1: opening the unknown store without create failed, so Util created records 1..3
		assertEquals(1, Util.openStore("save", 3));
		Util.writeIntData(123456, 2);
		Util.writeStringData("存档", 3);
		Util.closeStore();

		// 0: the store now exists; it is read back from its file
		assertEquals(0, Util.openStore("save", 3));
		assertEquals(0, Util.getByteData(1));
		assertEquals(123456, Util.getIntData(2));
		assertEquals("存档", Util.getStringData(3));
		Util.closeStore();
	}
}
