/*
 * Counts deliveries of the daily alarm in shared preferences and shows a notification on selected
 * counts. MyNotificationManager calls init to reset the count to zero before scheduling; each
 * onReceive reads the count, stores it plus one, then picks a message from the value it read.
 */
package jp.syrebex.and.utillity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import fr.bellarel.spidersolitairee.MainActivity;
import fr.bellarel.spidersolitairee.R;

import jp.syrebex.and.MyNotification;

public class MyNotificationReceiver extends BroadcastReceiver {

	/**
	 * Used both as the preferences file name and as the key inside it.
	 */
	private static final String KEY_NOT_CNT = "conf.not.cnt";

	public static void init(MainActivity mAct) {
		SharedPreferences pref =
				mAct.getSharedPreferences(KEY_NOT_CNT, Context.MODE_PRIVATE);
		pref.edit().putInt(KEY_NOT_CNT, 0).commit();
	}


	@Override
	public void onReceive(Context cont, Intent intent) {

		int cnt = cont.getSharedPreferences(KEY_NOT_CNT, Context.MODE_MULTI_PROCESS)
				.getInt(KEY_NOT_CNT, 0);

		cont.getSharedPreferences(KEY_NOT_CNT, Context.MODE_PRIVATE)
				.edit().putInt(KEY_NOT_CNT, cnt+1).commit();

		// cnt is the value before this delivery is added, so the first delivery sees 0 and this
		// message comes on the fourth delivery.
		if (cnt == 3) {
			MyNotification.sendNotification(cont, cont.getString(R.string.nt_mssg_3));

		} else if (cnt == 7) {
			MyNotification.sendNotification(cont, cont.getString(R.string.nt_mssg_7));

		} else if (cnt > 13 && (cnt % 14 == 0)) {//14日以上経過後、14日毎//
			// Reached at counts 14, 28, 42 and so on; the cnt > 13 test keeps count 0 out, since 0
			// % 14 is also 0.
			MyNotification.sendNotification(cont, cont.getString(R.string.nt_mssg_14));
		}
	}
}
