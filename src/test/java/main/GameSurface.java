package main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stands in for the system's surface of a SurfaceView: a display-size Bitmap, made once a callback
 * is added (after the current main-thread message, as the system does after the view's layout);
 * lockCanvas draws into it and unlockCanvasAndPost counts the frame.
 */
@Implements(SurfaceView.class)
public class GameSurface extends ShadowSurfaceView {
	@RealObject
	private SurfaceView view;
	private final Holder holder = new Holder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public class Holder extends FakeSurfaceHolder {
		private Bitmap surface;
		private volatile int posted;

		@Override
		public void addCallback(SurfaceHolder.Callback callback) {
			super.addCallback(callback);
			new Handler(Looper.getMainLooper()).post(this::create);
		}

		private void create() {
			if (surface != null || getCallbacks().isEmpty()) {
				return;
			}
			DisplayMetrics dm = view.getResources().getDisplayMetrics();
			synchronized (this) {
				surface = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
			}
			for (SurfaceHolder.Callback c : getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
				c.surfaceCreated(this);
				c.surfaceChanged(this, PixelFormat.RGBA_8888, dm.widthPixels, dm.heightPixels);
			}
		}

		@Override
		public synchronized Canvas lockCanvas(Rect dirty) {
			return surface == null ? null : new Canvas(surface);
		}

		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			posted++;
		}

		@Override
		public synchronized Rect getSurfaceFrame() {
			return surface == null ? null : new Rect(0, 0, surface.getWidth(), surface.getHeight());
		}

		/** Frames posted so far. */
		int posted() {
			return posted;
		}

		/** A copy of the last posted frame. */
		synchronized Bitmap frame() {
			return surface.copy(Bitmap.Config.ARGB_8888, false);
		}
	}
}
