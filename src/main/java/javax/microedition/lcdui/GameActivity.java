/*
 * Base Android activity that hosts a J2ME-style MIDlet. Subclasses supply the virtual screen size,
 * the font sizes and the MIDlet, and onCreate copies these into AndroidUtil's static settings
 * before it launches the MIDlet through the shared MIDletManager. onCreate runs in a fixed order:
 * kill other background processes, build the root layout, tune the heap and keep the screen on,
 * read the device settings, record the real display size, request fullscreen, launch the MIDlet if
 * none is current, and then show Display's canvas view. Pause and resume are forwarded to the
 * MIDletManager, and onDestroy ends the whole process.
 */
package javax.microedition.lcdui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.Util.AndroidUtil;

import dalvik.system.VMRuntime;

import java.util.List;

import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletManager;

/*******************************************************************************
 * GameActivity类用于定义游戏的Activity
 ******************************************************************************/
public abstract class GameActivity extends Activity {

	/**
	 * Only the first constructed instance is stored, and later instances never replace it, so
	 * getInstance and getContextInstance always refer to that first activity.
	 */
	private static GameActivity gameActivity;

	private static final String LOG_TAG = "GameActivity";
	/**
	 * Filled lazily by getContextInstance and reused on every later call.
	 */
	private static Context context;
	private static View curCanvas;
	public static RelativeLayout relativeLayout;
	private DisplayMetrics dm;
	/**
	 * When setAd(true) has been called, onCreate adds rl_ad to relativeLayout, so setLayout must
	 * have supplied rl_ad before onCreate runs.
	 */
	private static boolean add_Ad=false;
	private RelativeLayout rl_ad;
	private MIDletManager jam = MIDletManager.getInstance();
	/**
	 * Set to true by initDevice, after which onCreate requests the fullscreen window flags.
	 */
	private boolean isFullWindow = false;

	/******************** Constructors ********************/
	protected GameActivity() {
		if (gameActivity == null) {
			gameActivity = this;
		}
	}

	/******************** 抽象类函数 ********************/
	public abstract MIDlet setMIDlet();

	// 设置屏幕尺寸
	public abstract int[] setScreenInfo();

	// 设置字体大小
	public abstract int[] setFontTypeSize();

	// 获取Context实例
	public static Context getContextInstance() {
		// Needs an activity to have been constructed already, because gameActivity is dereferenced
		// here on the first call.
		if (context == null) {
			context = gameActivity.getApplicationContext();
		}
		return context;
	}

	// 获取GameActivity实例
	public static GameActivity getInstance() {
		return gameActivity;
	}

	// 获取手机API版本号
	public static int getPhoneSDKVersion() {
		return android.os.Build.VERSION.SDK_INT;
	}

	// 初始化窗口
	private void initActivity() {
		final float TARGET_HEAP_UTILIZATION = 0.75f;
		// 20971520 bytes is 20 * 1024 * 1024, which is 20 MiB.
		final long MIN_HEAP_SIZE = 20971520;
		// 增加堆的内存空间
		VMRuntime.getRuntime().setMinimumHeapSize(MIN_HEAP_SIZE);
		// 设置堆利用率目标
		VMRuntime.getRuntime().setTargetHeapUtilization(
				TARGET_HEAP_UTILIZATION);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	// 初始化设备的各种设置
	private void initDevice() {
		setFullWindow(true);

		// 适配屏幕
		if (AndroidUtil.J2ME_SCREEN_X == 0 || AndroidUtil.J2ME_SCREEN_Y == 0) {
			int[] x = setScreenInfo();
			if (x == null || x.length < 2) {
				AndroidUtil.J2ME_SCREEN_X = 640;
				AndroidUtil.J2ME_SCREEN_Y = 360;
			} else {
				AndroidUtil.J2ME_SCREEN_X = x[0];
				AndroidUtil.J2ME_SCREEN_Y = x[1];
			}
		}

		// 适配字体
		if (AndroidUtil.FONT_SIZE[0] <= 0) {
			int[] y = setFontTypeSize();
			if (y == null || y.length <= 0) {
				AndroidUtil.FONT_SIZE[0] = 18;
				AndroidUtil.FONT_SIZE[1] = 20;
				AndroidUtil.FONT_SIZE[2] = 22;
			} else {
				for (int i = 0; i < AndroidUtil.FONT_SIZE.length; i++) {
					AndroidUtil.FONT_SIZE[i] = y[i];
				}
			}
		}
	}

	// 初始化视图层级
	private void initLayout() {
		relativeLayout = new RelativeLayout(this);
		relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	}

	/**
	 * Kills every other running process whose importance value is greater than IMPORTANCE_SERVICE,
	 * which in Android's scale means it is less important than a service. The activity's own pid
	 * is skipped.
	 */
	private void killBackgroundProcess() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();
		int CurrentProcId = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
			if (procInfo.pid != CurrentProcId
					&& procInfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
				android.os.Process.killProcess(procInfo.pid);
			}
		}
	}

	public static void setAd(boolean ad){
		add_Ad=ad;
	}
	// 设置全屏
	private void setFullScreen() {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestWindowFeature has to run before any content view is set, and onCreate calls this
		// method before its setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	// 设置全屏幕
	private void setFullWindow(boolean isFullWindow) {
		this.isFullWindow = isFullWindow;
	}

	/********************************** function *****************************/
	/**
	 * 获取当前JVM的Canvas
	 */
	public View getCanvas() {
		return curCanvas;
	}

	/**
	 * 获取网络连接管理器
	 */
	public ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 处理后台进程
		killBackgroundProcess();
		// 初始化视图层级
		initLayout();
		// 初始化窗口
		initActivity();
		// 初始化设备的各种设置
		initDevice();
		
		// The real display size ends up in DM_RECT, the target rectangle that MainView scales the
		// virtual-size buffer into.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		AndroidUtil.DM_X = dm.widthPixels;
		AndroidUtil.DM_Y = dm.heightPixels;
		AndroidUtil.DM_RECT = new Rect(0, 0, (int) AndroidUtil.DM_X,
				(int) AndroidUtil.DM_Y);
		// 设置全屏
		if (isFullWindow)
			setFullScreen();

		// A MIDlet is launched only when none is current, so an activity created again reuses the
		// MIDlet that is already running.
		if (jam.getCurrentMIDlet() == null)
			jam.requestMIDletLauncher(setMIDlet());
		if (add_Ad) {
			relativeLayout.addView(rl_ad);
		}
		// The content view is the view of Display's current canvas, not relativeLayout.
		setContentView(Display.getCanvas().getView());
	}

	// 销毁
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ending the process here means static state such as gameActivity and the AndroidUtil
		// settings does not carry over to the next launch.
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	// 内存低的时候被调用
	@Override
	public void onLowMemory() {
		// 处理后台进程
		killBackgroundProcess();
		super.onLowMemory();
	}

	// 暂停游戏
	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the pause to the MIDletManager so the running MIDlet is paused along with the
		// activity.
		jam.notifyPaused();
	}

	// 恢复游戏
	@Override
	protected void onResume() {
		super.onResume();
		// Forwards the resume so the MIDlet continues whenever the activity returns to the
		// foreground.
		jam.notifyResumed();
	}

	// 开始
	@Override
	protected void onStart() {
		super.onStart();
	}

	// 停止
	@Override
	protected void onStop() {
		super.onStop();
	}

	// 设置Activity的Canvas
	public void setCanvas(Canvas canvas) {
		curCanvas = canvas.getView();
	}

	// 对指定窗口单独设置内容
	public void setContentView() {
		// Shows the view stored by setCanvas through the first stored instance, and only logs an
		// error if setCanvas has not been called.
		if (curCanvas != null)
			GameActivity.getInstance().setContentView(curCanvas);
		else
			Log.e(LOG_TAG, "current canvas is null");
	}

	public void setLayout(RelativeLayout ad) {
		rl_ad = ad;
	}

	protected void setMIDlet(MIDlet midlet) {
		jam.setMIDlet(midlet);
	}

	public void showExitDialog() {
		new AlertDialog.Builder(this)
				.setMessage("确认退出？")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The MIDlet is told it is destroyed before the exit is requested.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							jam.notifyDestroyed();
							jam.notifyExit();
						}
					}

				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Choosing "No" closes the dialog and tells the MIDletManager that the
						// game resumes.
						dialog.dismiss();
						jam.notifyResumed();
					}

				}).show();
	}

}
