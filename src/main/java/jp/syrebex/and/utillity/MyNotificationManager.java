/*
 * Schedules a roughly daily broadcast to MyNotificationReceiver after cancelling notifications
 * already shown and resetting the receiver's delivery count. init cancels, resets, then sets the
 * alarm, so each call restarts the count at zero.
 */
package jp.syrebex.and.utillity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;

import fr.bellarel.spidersolitairee.MainActivity;

import java.util.Calendar;

import jp.syrebex.and.MyNotification;

/**
 * 全ての通知のマネージャクラス
 */
public class MyNotificationManager {

	/**
	 * 初期設定
	 * @param mAct
	 */
	public static void init(MainActivity mAct) {

		MyNotification.cancelNotifications(mAct);

		//カウント初期化//
		MyNotificationReceiver.init(mAct);

		//通知クラスをセット//
		Intent intent = new Intent(mAct.getApplicationContext(), MyNotificationReceiver.class);
		// The same context, request code 0 and intent give the same PendingIntent each call, so
		// setting the alarm again replaces the previous one instead of adding another.
		PendingIntent pendInt = PendingIntent.getBroadcast(mAct.getApplicationContext(), 0,
				intent, 0);

		// Minutes are kept from now: at 14:10 this becomes 19:10, then 19:40 today; at 21:50 it
		// becomes 20:20, already past, so the first alarm is tomorrow at 20:20.
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());

		//19時に起動設定
		cal.set(Calendar.HOUR_OF_DAY, 19);
		//30分後に起動設定
		cal.add(Calendar.MINUTE, 30);
		// A time already past today goes to tomorrow, since a past start fires at once.
		if (cal.getTimeInMillis() < System.currentTimeMillis()) {
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}

		AlarmManager alarmManager = (AlarmManager)mAct.getSystemService(Activity.ALARM_SERVICE);
		// Inexact RTC repeating means deliveries may drift and do not wake a sleeping device, so
		// the receiver counts deliveries, not calendar days.
		alarmManager.setInexactRepeating(
				AlarmManager.RTC, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendInt);
	}
}
