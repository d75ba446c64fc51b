/*
 * Tests registration with the ranking server, later updates and the install referrer by starting
 * the app against a RankingServer that records each call in `calls` and each registered player in
 * `players`, keyed by server id. The first start registers the player, and the player row then
 * holds the id the server returned. Each later start, and each exit, sends one `updateUser` call.
 * With no server running, the player row keeps its seed values. Each test stops the server in a
 * `finally` block so the next test can start its own.
 */
package fr.bellarel.spidersolitairee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

import jp.syrebex.and.sqlite.SQLiteManager;
import jp.syrebex.and.sqlite.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.Device;
import standin.RankingServer;

/** Jobs 2 and 18: registration with the ranking server, later updates, and the install referrer. */
@RunWith(RobolectricTestRunner.class)
public class RankingSyncTest {

	/**
	 * Opens the database, reads the player row and closes it again, so the database is not left
	 * open between the app's own steps.
	 */
	static UserInfoBean storedPlayer() {
		SQLiteManager.open();
		UserInfoBean row = SQLiteManager.loadUserInfoById();
		SQLiteManager.close();
		return row;
	}

	@Test
	public void firstStartRegistersThenLaterStartsAndExitSendUpdates() throws Exception {
		RankingServer server = RankingServer.start();
		try {
			Device first = Device.start();
			first.awaitBackground();
			UserInfoBean row = storedPlayer();
			// The lookup uses the device id stored on the phone, so it only succeeds if that id is
			// the one the server handed out at registration.
			Map<String, String> registered = server.players.get(row.getDeviceId());
			assertEquals(row.getUserName(), registered.get("nickname"));
			assertEquals(registered.get("info_id"), first.activity.getSharedPreferences("pkey.info_id", Context.MODE_PRIVATE)
					.getString("pkey.info_id", null));
			first.finish();

			// Every state field is 0 because no game was played between the two starts.
			String update = "user/updateUser server_id=" + row.getDeviceId() + "&nickname=" + row.getUserName()
					+ "&state_01=0&state_02=0&state_03=0&state_04=0&app_code=1.0";
			Device second = Device.start();
			second.awaitBackground();
			// Index 0 holds the first start's registration, so the second start's update is the
			// second call.
			assertEquals(update, server.calls.get(1));

			second.back();
			second.press("Exit");
			second.finish();
			// Waits again after `finish` so that the update sent on exit has reached the server
			// before the calls are counted.
			second.awaitBackground();
			// Registration, the update at the second start and the update on exit.
			assertEquals(3, server.calls.size());
			assertEquals(update, server.calls.get(2));
		} finally {
			server.stop();
		}
	}

	@Test
	public void withTheServerDownTheGameStartsWithTheSeedPlayer() {
		// No RankingServer is started here, so the registration attempt fails.
		Device device = Device.start();
		device.awaitBackground();
		// Two frames let the game loop switch to and draw the title screen before the screen is
		// checked.
		device.frames(2);
		assertEquals("TitleScreen", device.activity.getCurrentScreen().getClass().getSimpleName());
		UserInfoBean row = storedPlayer();
		assertEquals("empty", row.getDeviceId());
		assertEquals("player0000", row.getUserName());
	}

	@Test
	public void theInstallReferrerIsSentWithTheRegistration() throws Exception {
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=play&utm_term=50% off"));
		// Runs the broadcast on the main looper so the referrer is stored before the app starts.
		ShadowLooper.idleMainLooper();
		RankingServer server = RankingServer.start();
		try {
			Device.start().awaitBackground();
			// Only one player registers in this test, so the first entry of `players` is that
			// player.
			assertEquals("utm_source=play&utm_term=50% off", server.players.values().iterator().next().get("referrer"));
			assertNotEquals("empty", storedPlayer().getDeviceId());
		} finally {
			server.stop();
		}
	}
}
