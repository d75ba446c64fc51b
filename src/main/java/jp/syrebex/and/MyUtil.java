/*
 * Holds app-wide static state and helpers. init stores the main activity, its application context,
 * a handler, an inflater, a random generator and the configuration, then calls setWindowSize.
 * setWindowSize fits a 480x854 portrait area into the display, centred, and publishes its margins
 * and edges for drawing code. Other helpers cache the country code, a date format and the version
 * name on first use, save and load serialized objects in private files, show a yes/no dialog,
 * check for installed packages and post work to the handler's thread. Most helpers read aCnt or
 * mAct, so init must run first.
 */
package jp.syrebex.and;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;

import fr.bellarel.spidersolitairee.MainActivity;
import fr.bellarel.spidersolitairee.MainAssets;
import fr.bellarel.spidersolitairee.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public class MyUtil {
	public final static boolean IS_DEBUG = true;
	public final static float DEFOULT_WIDTH = 480;
	public final static float DEFOULT_HEIGHT = 854;
	public final static int APP_VER = 1;
	public static Context aCnt = null;
	public static MainActivity mAct = null;
	public static Handler handler = null;
	public static LayoutInflater inflater = null;
	public static Random random = null;
	public static Configuration config = null;
	/**
	 * Sizes stay at -1 and edges at 0 until setWindowSize runs.
	 */
	public static float displayWidth = -1;
	public static float displayHeight = -1;
	public static float windowWidth = -1;
	public static float windowHeight = -1;
	public static float windowTop = 0;
	public static float windowBottom = 0;
	public static float windowRight = 0;
	public static float windowLeft = 0;
	public static float windowWD = 0;
	public static float windowHD = 0;
	private static String countryCode;
	private static SimpleDateFormat dateFormat = null;
	public static String versionName = null;

	public static void init(MainActivity glGame) {
		aCnt = glGame.getApplicationContext();
		mAct = glGame;
		// The Handler binds to the thread that calls init, normally the activity's main thread,
		// and postUIThread runs work there.
		handler = new Handler();
		inflater = glGame.getLayoutInflater();
		random = new Random();
		config =  glGame.getResources().getConfiguration();
		setWindowSize();
	}

	public static void setWindowSize() {
		Display display = ((WindowManager) mAct.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			displayWidth = display.getWidth();
			displayHeight = display.getHeight();
		} else {
			Point size = new Point();
			// With navigation hidden, which MyDisplay does from KitKat on, the full physical size is
			// used, because the bar area can be drawn on.
			if (MyDisplay.flgHideNavigation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				display.getRealSize(size);
			} else {
				display.getSize(size);
			}
			displayWidth = size.x;
			displayHeight = size.y;
		}
		windowHeight = displayHeight;
		// The height is kept first and the width scaled to 480:854. On a 1920x1080 display, the
		// height stays 1080 and the width becomes 1080*480/854 ≈ 607.0, so windowWD ≈ 656.5 on
		// each side.
		windowWidth = windowHeight*DEFOULT_WIDTH/DEFOULT_HEIGHT;
		// If the scaled width overflows, the full width is used and the height is shortened
		// instead. On 720x1600 the scaled width 899.3 exceeds 720, so the height becomes
		// 720*854/480 = 1281 and windowHD = 159.5.
		if (windowWidth > displayWidth) {
			windowWidth = displayWidth;
			windowHeight = displayWidth*DEFOULT_HEIGHT/DEFOULT_WIDTH;
		}
		windowHD = (displayHeight - windowHeight) / 2;
		windowTop = windowHD;
		windowBottom = displayHeight - windowHD;
		windowWD = (displayWidth - windowWidth) / 2;
		windowLeft = windowWD;
		windowRight = displayWidth - windowWD;
	}

	public static String getCountryCode() {
		if (countryCode == null) {
			// The value is cached after the first call, so a later locale change is not picked up.
			countryCode = aCnt.getResources().getConfiguration().locale.getCountry();
		}
		if (countryCode == null) {
			countryCode = "";
		}
		return countryCode;
	}
	
	public static boolean isJp(){
		return getCountryCode().equalsIgnoreCase("JP");
	}

	public static SimpleDateFormat getSimpleDateFormat14() {
		if (dateFormat == null) {
			// A fixed locale keeps the 14-digit year-to-second output independent of the device
			// language.
			dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN);
		}
		return dateFormat;
	}

	public static String getVersionName() {
		// Cached like the country code; a missing package is stored as "Unknown" and not queried
		// again.
		if (versionName == null) {
			try {
				versionName = aCnt.getPackageManager().getPackageInfo(
						aCnt.getPackageName(), PackageManager.GET_META_DATA).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				versionName = "Unknown";
			}
		}
		return versionName;
	}

	public static void saveSerializableInstance(Object obj, String fileName) {
		// Every exception is caught without action, so callers get no signal that a save did not
		// happen. try-with-resources closes the file stream in all cases.
		try (FileOutputStream fos = mAct.openFileOutput(fileName,Context.MODE_PRIVATE)) {
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(obj);
			oos.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		}
	}

	public static Object loadSerializableInstance(String fileName) {
		Object result = null;
		// Returns null when the file is missing, corrupt or names a class that cannot be found, so
		// callers must check for null before casting.
		try (FileInputStream fis = mAct.openFileInput(fileName)) {
			ObjectInputStream ois  = new ObjectInputStream(fis);
			result = ois.readObject();
			ois.close();
		} catch (FileNotFoundException | StreamCorruptedException e) {
		} catch (IOException | ClassNotFoundException e) {
		} catch (Exception e) {
		}
		return result;
	}

	public static void deleteSerializableInstance(String fileName) {
		mAct.deleteFile(fileName);
	}

	/**
	 * meegRes is a string resource id for the message. The Yes button runs the caller's listener,
	 * and No plays the click sound and only dismisses.
	 */
	public static void openConfirmationDialog(Integer meegRes, DialogInterface.OnClickListener mOnClickListener ) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MyUtil.mAct);
		alertDialogBuilder.setTitle(R.string.sys_confirmation);
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialogBuilder.setMessage(meegRes);
		alertDialogBuilder.setPositiveButton(R.string.sys_yes, mOnClickListener);
		alertDialogBuilder.setNegativeButton(R.string.sys_no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				MainAssets.playSound(MainAssets.se_click_up);
				dialog.dismiss();
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * uri is used as a package name. Any exception from the lookup, including
	 * NameNotFoundException, is reported as not installed.
	 */
	public static boolean appInstalledOrNot(Activity mAct, String uri) {
		PackageManager pm = mAct.getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (Exception e) {
		}
		return app_installed;
	}

	public	static void postUIThread(Runnable runnable) {
		// Before init creates the handler, the runnable is dropped without running.
		if (handler != null) {
			handler.post(runnable);
		}
	}
}
