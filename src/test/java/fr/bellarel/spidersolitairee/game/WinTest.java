/*
 * Tests that one suit's king-to-ace run leaves its column for the finished cards, and that
 * clearing the last run wins the game. A win moves the game to Result, saves the moves and points
 * as a four-suit score, and shows them in the result dialog. After two wins, the score screen's
 * four-suit tab shows both games and the lower score.
 */
package fr.bellarel.spidersolitairee.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import fr.bellarel.spidersolitairee.MainConst;
import fr.bellarel.spidersolitairee.dialogs.ResultDialog;
import fr.bellarel.spidersolitairee.graphics.Card;

import java.util.List;

import jp.syrebex.and.sqlite.SQLiteManager;
import jp.syrebex.and.sqlite.UserScoreBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** Job 13: finished runs and the win, with the result and score dialogs that show it. */
@RunWith(RobolectricTestRunner.class)
public class WinTest extends GameTest {
	static final String HEARTS_K_TO_2 = "KH QH JH 10H 9H 8H 7H 6H 5H 4H 3H 2H";

	/**
	 * Opens the database only around this query, so each call reads the wins saved up to that
	 * moment.
	 */
	static List<UserScoreBean> fourSuitWins() {
		SQLiteManager.open();
		List<UserScoreBean> wins = SQLiteManager.loadUserScoreListByGameParams(MainConst.GID_SPIDER, SpiderConfig.NANIDO_04);
		SQLiteManager.close();
		return wins;
	}

	@Test
	public void aKingToAceRunOfOneSuitLeavesItsColumnForTheFinishedArea() throws Exception {
		play(true, "## " + HEARTS_K_TO_2, "## AH", "## 5C");
		// Dropping the ace from column 1 onto the hearts king-to-two run in column 0 completes the
		// run.
		drag(top(1), 0);

		// Only the hidden card under the run stays in column 0, and it is turned face up (status
		// 0).
		assertEquals(1, column(0).size());
		assertEquals(0, top(0).status);
		// Finished run 0 holds the run in order, king first and ace last.
		List<Card> finished = spider().tableau.get(0);
		assertEquals(13, finished.size());
		assertEquals("KH", Device.name(finished.get(0)));
		assertEquals("AH", Device.name(finished.get(12)));
		// The clubs five is still on the table, so the game goes on.
		assertEquals(Spider.SpiderState.Running, spider().sState);
	}

	/** Plays the last move of a game whose other runs are all finished. */
	void winAfter(int frames) throws Exception {
		arrange(false, HEARTS_K_TO_2, "AH");
		// Each frame advances the clock 16 ms, so 600 frames are about 9.6 s of play before the
		// winning move.
		device.frames(frames);
		drag(top(1), 0);
	}

	@Test
	public void clearingTheLastRunWinsSavesTheScoreAndShowsTheResult() throws Exception {
		fourSuits();
		deal();
		winAfter(0);

		Spider s = spider();
		assertEquals(Spider.SpiderState.Result, s.sState);
		List<UserScoreBean> wins = fourSuitWins();
		assertEquals(1, wins.size());
		// The saved score keeps the points in param 03 and the move count in param 01.
		assertEquals(Integer.valueOf(s.kStatus.currentPoint), wins.get(0).getUserParam03());
		assertEquals(Integer.valueOf(s.kStatus.moveCount), wins.get(0).getUserParam01());
		assertTrue(s.kStatus.currentPoint > 0);
		assertEquals(10 + s.kStatus.currentPoint, device.activity.getSharedPreferences("pre_kye_last_best",
				Context.MODE_PRIVATE).getInt("pre_kye_last_best", 0));
		String shown = device.describe();
		assertTrue(shown, shown.contains("Point: " + s.kStatus.currentPoint + "pt"));

		// Opened again while showing, the new dialog still closes with its back button.
		ResultDialog.openResultDialog(device.activity.getCurrentScreen());
		device.idle();
		device.press("cus_bt_back");
		assertTrue(device.dialogs().isEmpty());
	}

	@Test
	public void twoFourSuitWinsShowBestLinesAndCountOnTheFourSuitTab() throws Exception {
		fourSuits();
		deal();
		winAfter(0);
		device.press("cus_bt_back");
		tap(MIDDLE);
		tap(MIDDLE);
		device.settle(600);
		winAfter(600);
		assertTrue(device.describe().contains("(Best: "));

		List<UserScoreBean> wins = fourSuitWins();
		assertEquals(2, wins.size());
		// The lower of the two points is what the Lowest score row must show.
		UserScoreBean lower = wins.get(0).getUserParam03() < wins.get(1).getUserParam03() ? wins.get(0) : wins.get(1);
		device.press("cus_bt_back");
		device.back();
		device.press("Yes");
		frames();
		tap(SCORE);
		device.press("4 suits");
		String shown = device.describe();
		assertTrue(shown, shown.contains("row: Games won | 2\n"));
		// The row also shows the win's date and time, matched as digits in yyyy-MM-dd HH:mm form.
		assertTrue(shown, shown.matches("(?s).*row: Lowest score \\| " + lower.getUserParam03()
				+ "pt  \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\n.*"));
	}
}
