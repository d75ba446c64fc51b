/*
 * Tests the rules under the jobs directly, mostly without going through the screen: the score
 * formula and its floor at zero, the time and stamp formats, how player and score rows are saved
 * and listed in the database, and how each setting falls back to its default when given an unknown
 * id, both through its setter and through a value written straight into preferences.
 */
package fr.bellarel.spidersolitairee.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import fr.bellarel.spidersolitairee.dialogs.KlondikeConfig;
import fr.bellarel.spidersolitairee.dialogs.UtilRec;
import fr.bellarel.spidersolitairee.graphics.CardsAssets;
import fr.bellarel.spidersolitairee.graphics.CardsConfig;

import java.util.List;

import jp.syrebex.and.sqlite.SQLiteManager;
import jp.syrebex.and.sqlite.UserInfoBean;
import jp.syrebex.and.sqlite.UserScoreBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under the jobs: score, time format, the database, and the settings' fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends GameTest {

	@Test
	public void theScoreGrowsWithTheDifficultyAndNeverGoesBelowZero() {
		SpiderStatus status = new SpiderStatus();
		status.undoCount = 2;
		status.erapsedTime = 300;
		status.moveCount = 120;
		// With the same undos, time and moves, difficulties 1, 2 and 3 score 1.5, 2.5 and 2 times
		// difficulty 0, which is 93500. Difficulty 4 scores 9560.
		int[] expected = { 93500, 140250, 233750, 187000, 9560 };
		for (int difficulty = 0; difficulty < expected.length; difficulty++) {
			status.setScore(difficulty);
			assertEquals("difficulty " + difficulty, expected[difficulty], status.currentPoint);
		}
		// 20000 seconds pushes the result below zero, and the score is held at 0.
		status.erapsedTime = 20000;
		status.setScore(2);
		assertEquals(0, status.currentPoint);
	}

	@Test
	public void secondsAreShownInHoursMinutesAndSeconds() {
		assertEquals("0s", UtilRec.getHmsBySecond(0));
		assertEquals("45s", UtilRec.getHmsBySecond(45));
		assertEquals("1m05s", UtilRec.getHmsBySecond(65));
		// 3725 seconds is 1 hour (3600), then 125 seconds, which are 2 minutes and 5 seconds;
		// minutes and seconds are padded to two digits once hours or minutes appear.
		assertEquals("1h 02m05s", UtilRec.getHmsBySecond(3725));
		// A 14-digit stamp is shown as year-month-day and hour:minute, dropping the seconds.
		assertEquals("2026-12-01 10:15", UtilRec.formatForDate14("20261201101500"));
	}

	@Test
	public void thePlayerRowIsUpdatedInPlaceAndANewRowGetsItsId() {
		SQLiteManager.open();
		UserInfoBean player = SQLiteManager.loadUserInfoById();
		player.setUserName("ace");
		player.setUserParam12(12);
		// Saving the loaded row updates it in place, since it already has row id 0.
		UserInfoBean saved = SQLiteManager.saveUserInfo(player);
		UserInfoBean other = new UserInfoBean();
		other.setUserName("second");
		// A bean without a row id is inserted and comes back with the next id, 1.
		UserInfoBean inserted = SQLiteManager.saveUserInfo(other);
		UserInfoBean reloaded = SQLiteManager.loadUserInfoById();
		SQLiteManager.close();

		assertEquals("ace", reloaded.getUserName());
		assertEquals(Integer.valueOf(12), saved.getUserParam12());
		// Loading by id still returns the first row with its seed user id, changed only by the
		// update.
		assertEquals("00000000", reloaded.getUserId());
		assertEquals(Long.valueOf(1), inserted.getRowid());
		assertNull(inserted.getDeviceId());
	}

	@Test
	public void scoresAreListedByGameAndDifficultyAndAnUpdateKeepsTheOtherColumns() {
		// The first argument of `win` is the difficulty. Parameter 02 of a score row holds the
		// time and parameter 03 the score.
		win(1, 120, 300, 90000, 2, "20261201101500");
		win(2, 100, 65, 120000, 0, "20261202111600");
		SQLiteManager.open();
		// Lists the scores of game 2 at difficulty 1, which is only the first win.
		List<UserScoreBean> twoSuits = SQLiteManager.loadUserScoreListByGameParams(2, 1);
		UserScoreBean change = new UserScoreBean();
		change.setId(twoSuits.get(0).getId());
		change.setUserParam03(95000);
		// Saves a bean that carries only an id and a new score, which updates that row.
		UserScoreBean updated = SQLiteManager.saveUserScore(change);
		int otherGame = SQLiteManager.loadUserScoreListByGameParams(1, 1).size();
		SQLiteManager.close();

		assertEquals(1, twoSuits.size());
		assertEquals(Integer.valueOf(90000), twoSuits.get(0).getUserParam03());
		assertEquals(Integer.valueOf(95000), updated.getUserParam03());
		// The time column, absent from the change, keeps its 300.
		assertEquals(Integer.valueOf(300), updated.getUserParam02());
		// Game 1 at difficulty 1 has no rows, so the list depends on the game as well as the
		// difficulty.
		assertEquals(0, otherGame);
	}

	@Test
	public void unknownSettingIdsFallBackToTheirDefaults() {
		// Dealing first loads the card textures that the fallback getters below return.
		deal();
		SpiderConfig.setCurrentNanidoId(9);
		KlondikeConfig.setCurrentAuMoId(9);
		KlondikeConfig.setCurrentBackgroundTexturePattern(9);
		KlondikeConfig.setCurrentTmSaveId(9);
		CardsConfig.setCurrentCardbackTexturePattern(9);
		assertEquals(SpiderConfig.NANIDO_02, SpiderConfig.getCurrentNanidoId());
		assertEquals(KlondikeConfig.AUT_MOV_DT, KlondikeConfig.getCurrentAuMoId());
		assertEquals(KlondikeConfig.BG_PATTERN_01, KlondikeConfig.getCurrentBackgroundConfigId());
		assertEquals(KlondikeConfig.TMP_SAVE_ON, KlondikeConfig.getCurrentTmSaveId());
		assertEquals(CardsConfig.TB_TYPE01, CardsConfig.getCurrentCardBackConfigId());

		for (String key : new String[] { "prefkey.solitaire3.cards.config.cardback", "pkey.solitaire.klondike.configbackground",
				"prefkey.solitaire3.cards.config.kikiude" }) {
			// Writes 9 straight into preferences, bypassing the setters, to reach the fallbacks
			// inside the getters.
			device.activity.getSharedPreferences(key, Context.MODE_PRIVATE).edit().putInt(key, 9).commit();
		}
		assertSame(CardsAssets.tr_trump_ex[1], CardsConfig.getCurrentCardbackTextureRegion());
		assertSame(CardsAssets.tr_bg[0], KlondikeConfig.getCurrentBackgroundTextureRegion());
		assertSame(CardsAssets.tx_bg[0], KlondikeConfig.getCurrentBackgroundTexture());
		// With the stored value unknown, switching handedness ends on left-handed.
		CardsConfig.swhichCurrentKikiude();
		assertEquals(CardsConfig.DA_LEFT, CardsConfig.getCurrentKikiudeConfigId());
	}
}
