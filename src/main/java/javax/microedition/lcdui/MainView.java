/*
 * SurfaceView that renders a J2ME Canvas. Each update paints the Canvas into an off-screen RGB_565
 * bitmap of the virtual J2ME size, then draws that bitmap scaled into AndroidUtil.DM_RECT on the
 * surface. Drawing happens only while both isAttached and surfaceCreated are true, and these are
 * kept by the attach, detach and surface callbacks. Attaching to the window and each surface
 * change request an update.
 */
package javax.microedition.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.android.Util.AndroidUtil;

public class MainView extends SurfaceView implements
		SurfaceHolder.Callback {

	private SurfaceHolder surfaceHolder = getHolder();

	private Bitmap bitmap_buffer = null;
	private Paint paint = new Paint();
	private android.graphics.Canvas c = null, surfaceCanvas = null;
	private boolean isAttached, surfaceCreated;
	private Canvas canvas_j2me = null;
	private Graphics g;

	public MainView(Context context, Canvas canvas) {
		super(context);
		canvas_j2me = canvas;
		setFocusable(true);
		setFocusableInTouchMode(true);
		setLongClickable(true);
		// Tries the hardware surface type first and falls back to the GPU type, then the normal
		// type, whenever setType throws.
		try {
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
		} catch (Exception e) {
			try {
				surfaceHolder
						.setType(SurfaceHolder.SURFACE_TYPE_GPU);
			} catch (Exception ex) {
				surfaceHolder
						.setType(SurfaceHolder.SURFACE_TYPE_NORMAL);
			}
		}
		// The buffer size is fixed when the view is constructed, so J2ME_SCREEN_X and
		// J2ME_SCREEN_Y must already be set. With the subclass's values the buffer is 800x480,
		// whatever the display size.
		bitmap_buffer = Bitmap.createBitmap(
				(int) AndroidUtil.J2ME_SCREEN_X,
				(int) AndroidUtil.J2ME_SCREEN_Y, Bitmap.Config.RGB_565);
		c = new android.graphics.Canvas(bitmap_buffer);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
	}

	public SurfaceHolder getSurfaceHolder() {
		return surfaceHolder;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		surfaceHolder.addCallback(this);
		isAttached = true;
		updateView(null);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		surfaceHolder.removeCallback(this);
		isAttached = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		updateView(null);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceCreated = true;
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceCreated = false;
	}
	
	// 将J2ME画面绘制到缓冲位图，再缩放到整个屏幕
	public void updateView(Rect dirty_Area) {
		if (surfaceCreated && isAttached) {
			synchronized (surfaceHolder) {
				// A null dirty_Area locks the whole surface. If lockCanvas returns null, this
				// frame is skipped.
				if ((surfaceCanvas = surfaceHolder.lockCanvas(dirty_Area)) != null) {
					// A single Graphics is created once and bound again to the buffer canvas for
					// each frame.
					if (g == null) {
						g = new Graphics(c);
					} else {
						g.setCanvas(c);
					}
					if (g.isAutoResetPainter()) {
						g.painterReset();
					}
					canvas_j2me.paint(g);
					// A null source rectangle takes the whole bitmap and stretches it to DM_RECT,
					// and the paint's bitmap filtering smooths the scaling.
					surfaceCanvas.drawBitmap(bitmap_buffer, null,
							AndroidUtil.DM_RECT, paint);
					surfaceHolder.unlockCanvasAndPost(surfaceCanvas);
				}
			}
		}
	}
}
