/*
 * Checks the state the app reaches on start, before any input. The in-memory player,
 * `GLGame.userInfo`, and the row stored in the database are both the seed row (row id 0, user id
 * "00000000", first parameter 0). The title screen is showing with its textures loaded, the music
 * is playing and the player is signed out.
 */
package fr.bellarel.spidersolitairee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import fr.bellarel.spidersolitairee.graphics.CardsAssets;
import fr.bellarel.spidersolitairee.title.TitleAssets;

import jp.syrebex.and.gl_view.GLGame;
import jp.syrebex.and.sqlite.SQLiteManager;
import jp.syrebex.and.sqlite.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the start, from the database's seed row to the title screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	@Test
	public void theStartLoadsTheSeedPlayerAndTheAssetsAndShowsTheTitle() {
		// The player held in memory is checked first, then the same row is read back from the
		// database.
		UserInfoBean loaded = GLGame.userInfo;
		assertEquals(Long.valueOf(0), loaded.getRowid());
		assertEquals("00000000", loaded.getUserId());
		SQLiteManager.open();
		UserInfoBean stored = SQLiteManager.loadUserInfoById();
		SQLiteManager.close();
		assertEquals("00000000", stored.getUserId());
		assertEquals(Integer.valueOf(0), stored.getUserParam01());

		assertEquals("TitleScreen", screen());
		// Texture widths show that the atlases were actually loaded, not just declared.
		assertEquals(1024, MainAssets.tx_items.width);
		assertEquals(512, TitleAssets.tx_title.width);
		assertTrue(MainAssets.music.isPlaying());
		assertNotNull(MainAssets.se_click_up);
		// The start does not sign the player in by itself.
		assertFalse(device.activity.isSignedIn());
		assertTrue(CardsAssets.isFirstLoad);
	}
}
