package tool;

/**
 * The view onto the world: world and camera rectangles in world coordinates, the camera's
 * offset on the screen, and a vertical shake.
 */
public class Camera {

	public int WorldX, WorldY, WorldW, WorldH;
	// the view is the whole 800x480 screen
	public int CameraX, CameraY, CameraW = 800, CameraH = 480;
	public int CameraXInScreen, CameraYInScreen;
	public TGraphics tg;

	private int jarringY;		// shake left, in pixels
	private int jarringOffY;	// this frame's shake

	public int getX(int x) {
		return x - CameraX + CameraXInScreen;
	}

	public int getY(int y) {
		return y - CameraY + CameraYInScreen + jarringOffY;
	}

	/**
	 * Whether the region that TGraphics.drawRegion puts at world (x, y) with this transform
	 * overlaps the camera. The region's corner at (x, y) depends on the transform, and
	 * transforms 4 to 7 swap w and h.
	 */
	public boolean drawAble(int x, int y, int w, int h, int transform) {
		if (transform >= 4) {
			int t = w;
			w = h;
			h = t;
		}
		int left = x, top = y;
		switch (transform) {
		case 1:
		case 6:
			top = y - h;
			break;
		case 2:
		case 5:
			left = x - w;
			break;
		case 3:
		case 7:
			left = x - w;
			top = y - h;
			break;
		}
		return Util.crashAble(left, top, left + w, top + h, CameraX, CameraY, CameraX + CameraW, CameraY + CameraH);
	}

	/**
	 * Called at the start of every paint, so the shake also advances here: it alternates up
	 * and down and dies out by 2 pixels a frame.
	 */
	public void setGraphics(TGraphics tg) {
		this.tg = tg;
		if (jarringY > 0) {
			jarringOffY = jarringOffY > 0 ? -jarringY : jarringY;
			jarringY -= 2;
		} else {
			jarringOffY = 0;
		}
	}

	public void setWorld(int x, int y, int w, int h) {
		WorldX = x;
		WorldY = y;
		WorldW = w;
		WorldH = h;
	}

	/**
	 * Moves the camera and keeps it inside the world; moveCamera(0, 0) only clamps.
	 */
	public void moveCamera(int dx, int dy) {
		CameraX += dx;
		CameraY += dy;
		if (CameraX < WorldX) {
			CameraX = WorldX;
		} else if (CameraX > WorldX + WorldW - CameraW) {
			CameraX = WorldX + WorldW - CameraW;
		}
		if (CameraY < WorldY) {
			CameraY = WorldY;
		} else if (CameraY > WorldY + WorldH - CameraH) {
			CameraY = WorldY + WorldH - CameraH;
		}
	}

	/**
	 * Starts a vertical shake of the given size.
	 */
	public void setCameraJarringY(int y) {
		jarringY = y;
	}
}
