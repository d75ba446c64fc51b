package fr.bellarel.spidersolitairee;

import java.io.IOException;

import jp.syrebex.and.sqlite.SQLiteManager;
import jp.syrebex.and.sqlite.UserScoreBean;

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

	/** Saves a win as Spider.setClear does. */
	public static void win(int difficulty, int moves, int seconds, int points, int undos, String date) {
		UserScoreBean b = new UserScoreBean();
		b.setGameId(MainConst.GID_SPIDER);
		b.setGameParam01(difficulty);
		b.setUserId("empty");
		b.setUserParam01(moves);
		b.setUserParam02(seconds);
		b.setUserParam03(points);
		b.setUserParam04(undos);
		b.setInsertDatetime(date);
		b.setUpdateDatetime(date);
		SQLiteManager.open();
		SQLiteManager.saveUserScore(b);
		SQLiteManager.close();
	}
}
