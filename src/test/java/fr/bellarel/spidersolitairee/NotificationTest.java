/*
 * Runs the app's daily alarm under Robolectric. The test reads the scheduled repeating alarm,
 * fires its PendingIntent 29 times, and after each firing looks up a notification with the id
 * R.string.app_name. Only deliveries 4, 8, 15 and 29 may post, with the listed message strings;
 * each posted notification is cancelled so that the next lookup sees only new ones.
 */
package fr.bellarel.spidersolitairee;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job 17: the title's daily alarm and the receiver's count of deliveries. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends AppTest {

	@Test
	public void theDailyAlarmPostsANotificationOnThe4thThe8thAndThe15thAnd29thDeliveries() throws Exception {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) device.activity.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm must repeat once a day.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
		NotificationManager notifications = (NotificationManager) device.activity.getSystemService(Context.NOTIFICATION_SERVICE);

		List<Integer> posted = new ArrayList<Integer>();
		List<String> texts = new ArrayList<String>();
		for (int delivery = 1; delivery <= 29; delivery++) {
			alarm.operation.send();
			// Lets the broadcast run before the notification is looked up.
			device.idle();
			Notification n = shadowOf(notifications).getNotification(R.string.app_name);
			if (n != null) {
				posted.add(delivery);
				texts.add(shadowOf(n).getContentText().toString());
				// Without this cancel, the notification from delivery 4 would still be found at
				// deliveries 5 to 7.
				notifications.cancelAll();
			}
		}
		assertEquals(Arrays.asList(4, 8, 15, 29), posted);
		// Delivery 29 reuses the message text of delivery 15.
		assertEquals(Arrays.asList(device.activity.getString(R.string.nt_mssg_3), device.activity.getString(R.string.nt_mssg_7),
				device.activity.getString(R.string.nt_mssg_14), device.activity.getString(R.string.nt_mssg_14)), texts);
	}
}
