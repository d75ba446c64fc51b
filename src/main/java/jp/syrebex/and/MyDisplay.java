/*
 * Applies window settings for a full-screen game. init runs during activity setup and requests no
 * title bar plus the full-screen flags. setAnchorView stores a view and sets immersive system UI
 * flags on it from KitKat on, hiding the navigation bar. The view stays in a static field, so
 * setNavigationState can set the flags again later, and onDestroy releases it. MyUtil also reads
 * flgHideNavigation when it measures the display.
 */
package jp.syrebex.and;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MyDisplay {

	private static final boolean flgNoRotation = false;
	private static final int flgOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	public static boolean flgNoTitle = true;
	private static boolean flgFullScreen = true;
	static boolean flgHideNavigation = true;
	private static View aView = null;

	/**
	 * Must run before the activity sets its content, because requestWindowFeature is not accepted
	 * once content has been added.
	 */
	public static void init(Activity act) {
		setOrientation(act);
		setNoTitle(act);
		setFullScreen(act);
	}

	public static void setAnchorView(View view) {
		aView = view;
		setHideNavigation();
	}

	public static void onDestroy() {
		aView = null;
	}
	public static void setNavigationState() {
		setHideNavigation();
	}

	/**
	 * Does the same as the private setHideNavigation but on the view passed in, without storing
	 * it. It does nothing for a null view or below KitKat.
	 */
	public static void setHideNavigation(View aView) {
		if (aView != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// When hiding, both system bars disappear, and IMMERSIVE_STICKY makes them come
				// back only briefly after a swipe. Otherwise the bars stay but are dimmed, and the
				// layout still extends behind them.
				if (flgHideNavigation) {
					aView.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_FULLSCREEN |
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				} else {
					aView.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LOW_PROFILE |
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				}
			} 
		}
	}

	private static void setOrientation(Activity act) {
	}
	
	private static void setNoTitle(Activity act) {
		if (flgNoTitle) {
			act.requestWindowFeature(Window.FEATURE_NO_TITLE);
		} 
	}

	private static void setFullScreen(Activity act) {
		if (flgFullScreen) {
			// FORCE_NOT_FULLSCREEN takes precedence over FULLSCREEN, so it is cleared before
			// FULLSCREEN is added, and the other way round below.
			act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		}
	}
	
	/**
	 * Does nothing until setAnchorView has supplied a view, or after onDestroy has cleared it.
	 */
	private static void setHideNavigation() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (aView != null) {
				if (flgHideNavigation) {
					aView.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_FULLSCREEN |
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				} else {
					aView.setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LOW_PROFILE |
							View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
							View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				}
			}
		} 
	}
}
