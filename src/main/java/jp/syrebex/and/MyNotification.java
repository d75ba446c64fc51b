/*
 * Posts one notification for the app and removes it. Every notification uses the same id, so a new
 * message replaces the one already shown instead of adding another, and cancelNotifications
 * removes it. Tapping it opens MainActivity and dismisses it through auto-cancel.
 */
package jp.syrebex.and;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import fr.bellarel.spidersolitairee.MainActivity;
import fr.bellarel.spidersolitairee.R;

public class MyNotification {
	public static void sendNotification(Context cont, String mssg) {
		// The same drawable serves as the large icon (decoded to a bitmap) and the small
		// status-bar icon.
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(cont)
		        .setLargeIcon(BitmapFactory.decodeResource(cont.getResources(), R.drawable.ic_notification))
		        .setSmallIcon(R.drawable.ic_notification)
		        .setContentTitle(cont.getString(R.string.app_name_full))
		        .setContentText(mssg)
		        .setContentIntent(PendingIntent.getActivity(cont, 0,
		        		new Intent(cont, MainActivity.class), 0))
		        .setAutoCancel(true);
	        NotificationManager mNotifyMgr =
	                (NotificationManager) cont.getSystemService(Context.NOTIFICATION_SERVICE);
	        // Builds the notification and issues it.
	        mNotifyMgr.notify(R.string.app_name, mBuilder.build());
	}

	public static void cancelNotifications(MainActivity cont) {
        NotificationManager mNotifyMgr =
                (NotificationManager) cont.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.cancel(R.string.app_name);
	}
}
