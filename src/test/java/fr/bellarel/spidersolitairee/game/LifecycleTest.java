/*
 * Tests pause and resume, and rotation. Pausing writes the in-memory player to the database and
 * pauses the music. Resuming restarts the music and lets the game clock go on. A change to
 * landscape gives a narrower window, a new Spider built for that width, and the same cards in the
 * same places.
 */
package fr.bellarel.spidersolitairee.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import fr.bellarel.spidersolitairee.MainAssets;

import java.util.List;

import jp.syrebex.and.MyUtil;
import jp.syrebex.and.gl_view.GLGame;
import jp.syrebex.and.sqlite.SQLiteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Device;

/** Jobs 16 and 19: pause and resume, and rotation. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest extends GameTest {

	@Test
	public void pausingSavesThePlayerAndPausesTheMusicAndResumingGoesOn() {
		Spider s = deal();
		// Changes the in-memory player only; the database read after the pause shows that pausing
		// saved it.
		GLGame.userInfo.setUserParam01(7);
		device.pause();
		assertFalse(MainAssets.music.isPlaying());
		SQLiteManager.open();
		assertEquals(Integer.valueOf(7), SQLiteManager.loadUserInfoById().getUserParam01());
		SQLiteManager.close();
		// The time is read after the pause so that the frames below measure only time after the
		// resume.
		float time = s.kStatus.erapsedTime;

		device.resume();
		device.frames(60);
		assertTrue(MainAssets.music.isPlaying());
		// Sixty frames are expected to add one second of play time, within 0.1.
		assertEquals(time + 1, s.kStatus.erapsedTime, 0.1f);
		assertEquals(Spider.SpiderState.Running, s.sState);
	}

	@Test
	public void rotationRecomputesTheLayoutAndRebuildsTheGameScreen() {
		// A fixed seed makes the deal repeatable; the comparison below still relies only on the
		// dealt layout surviving the rotation.
		Device.seed(5);
		Spider before = deal();
		List<List<String>> dealt = layout();
		float width = MyUtil.windowWidth;

		RuntimeEnvironment.setQualifiers("+land");
		// Sends the new landscape configuration to the running activity, which is what makes the
		// app recompute its layout.
		device.controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
		frames();
		device.settle(600);

		assertTrue(MyUtil.windowWidth < width);
		// Rotation builds a new Spider instead of resizing the old one.
		assertNotSame(before, spider());
		assertEquals(MyUtil.windowWidth, spider().kScreen.screenWidth, 0.01f);
		assertEquals(dealt, layout());
	}
}
