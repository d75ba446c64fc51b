package fr.bellarel.spidersolitairee;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;

import standin.Device;
import standin.RankingServer;

/**
 * Starts the game as the start command does, with the ranking server stand-in running, and leaves
 * it after each test. Points are window pixels of the buttons drawn on the GL screens.
 */
public abstract class AppTest {
	public static final float[] START = { 160, 251 };
	public static final float[] SETTINGS = { 270, 401 };
	public static final float[] SCORE = { 270, 357 };
	public static final float[] RANKING = { 226, 401 };
	public static final float[] SOUND = { 94, 401 };
	public static final float[] MUSIC = { 50, 401 };
	public static final float[] CLOSE = { 41, 13 };
	public static final float[] UNDO = { 226, 401 };
	public static final float[] MENU = { 270, 401 };
	public static final float[] MIDDLE = { 140, 250 };

	protected RankingServer server;
	protected Device device;

	@Before
	public void startApp() throws IOException {
		server = RankingServer.start();
		device = Device.start();
	}

	@After
	public void leaveApp() {
		try {
			if (device != null) {
				device.finish();
				device.awaitBackground();
			}
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}

	protected void tap(float[] at) {
		device.tap(at[0], at[1]);
	}

	protected String screen() {
		return device.activity.getCurrentScreen().getClass().getSimpleName();
	}

	/** Lets the screen loaders that a button queued run. */
	protected void frames() {
		device.frames(2);
	}
}
