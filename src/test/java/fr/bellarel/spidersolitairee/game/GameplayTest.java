/*
 * Tests dealing and the moves of a game. Each rule test lays out its own columns with `play`, then
 * drags, taps, long-presses or double-taps cards and checks their names by column. Card `status` 0
 * means face up and 1 face down. `kStatus.moveCount` counts only moves that were accepted. The
 * auto-move setting decides whether a double tap or a long press sends a run to a column that
 * takes it.
 */
package fr.bellarel.spidersolitairee.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.bellarel.spidersolitairee.dialogs.KlondikeConfig;
import fr.bellarel.spidersolitairee.graphics.Card;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 9 to 12: the deal, dragging runs, auto-move and the stock. */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest extends GameTest {

	@Test
	public void tapToStartDealsFiftyFourCardsAndLeavesFiftyInTheStock() {
		// Before the middle of the screen is tapped the game is Ready and nothing has been dealt.
		Spider s = openGame();
		assertEquals(Spider.SpiderState.Ready, s.sState);
		tap(MIDDLE);
		device.settle(600);

		// A set of the card objects from the stock and all columns. Its size of 104 shows that no
		// card sits in two places and none is missing.
		Set<Card> all = new HashSet<Card>(s.stock);
		for (int i = 0; i < 10; i++) {
			List<Card> column = column(i);
			// The first four columns get 6 cards and the other six get 5, which is 24 + 30 = 54
			// dealt cards.
			assertEquals(i < 4 ? 6 : 5, column.size());
			for (int j = 0; j < column.size(); j++) {
				assertEquals(j == column.size() - 1 ? 0 : 1, column.get(j).status);
			}
			all.addAll(column);
		}
		assertEquals(50, s.stock.size());
		assertEquals(104, all.size());
		assertEquals(Spider.SpiderState.Running, s.sState);
	}

	@Test
	public void aRunOfOneSuitGoesOntoACardOneHigherAndTheCardUnderItTurnsUp() throws Exception {
		// Column 0 is a hidden card under a run of hearts 9-8-7, and the drag starts from the 9.
		play(true, "## 9H 8H 7H", "## 10S", "## KD");
		drag(column(0).get(1), 1);

		assertEquals(Arrays.asList("##", "10S", "9H", "8H", "7H"), names(column(1)));
		assertEquals(1, column(0).size());
		// The hidden card left alone in column 0 turns face up.
		assertEquals(0, top(0).status);
		assertEquals(1, spider().kStatus.moveCount);
	}

	@Test
	public void anEmptyColumnTakesAnyCard() throws Exception {
		// The third column is given as an empty string, so it starts with no cards.
		play(true, "## 5D", "## 10S", "");
		drag(top(0), 2);

		assertEquals(Arrays.asList("5D"), names(column(2)));
	}

	@Test
	public void wrongRanksAndBrokenRunsGoBack() throws Exception {
		// 5D on 10S breaks the rank rule, and 9H 8S 7H is not one suit, so neither drag may be
		// accepted.
		play(true, "## 9H 8S 7H", "## 10S", "## QC 5D");
		drag(column(2).get(2), 1);
		drag(column(0).get(1), 1);

		assertEquals(Arrays.asList("##", "9H", "8S", "7H"), names(column(0)));
		assertEquals(Arrays.asList("##", "10S"), names(column(1)));
		assertEquals(Arrays.asList("##", "QC", "5D"), names(column(2)));
		Card back = top(2);
		// The rejected card must be drawn back at its home point, within half a pixel.
		float[] home = device.toWindow(back.destinationPoint.x, back.destinationPoint.y);
		float[] now = device.toWindow(back.imageArea.x, back.imageArea.y);
		assertEquals(home[0], now[0], 0.5f);
		assertEquals(home[1], now[1], 0.5f);
		// Neither rejected drag counts as a move.
		assertEquals(0, spider().kStatus.moveCount);
	}

	/** Long presses or double taps the 6 of hearts; true if its run went onto the 7 of clubs. */
	boolean runMovesBy(boolean longPress) throws Exception {
		// Lays the columns out again on each call. This also clears the history and resets the
		// move count, so two calls in one test do not affect each other. Only 7C takes the run of
		// hearts, since KD and 9S are not one rank above 6H.
		arrange(true, "## 6H 5H", "## KD", "## 7C", "## 9S");
		float[] at = at(column(0).get(1));
		if (longPress) {
			device.longPress(at[0], at[1]);
		} else {
			device.doubleTap(at[0], at[1]);
		}
		device.settle(600);
		return names(column(2)).equals(Arrays.asList("##", "7C", "6H", "5H")) && column(0).size() == 1;
	}

	@Test
	public void doubleTapSendsARunToAColumnThatTakesIt() throws Exception {
		// With no columns given, `arrange` puts every card in the stock, and `runMovesBy` then
		// lays out its own columns. By default a double tap sends the run and a long press does
		// not.
		play(true);
		assertFalse(runMovesBy(true));
		assertTrue(runMovesBy(false));
	}

	@Test
	public void longPressSendsTheRunWhenAutoMoveIsSetToIt() throws Exception {
		// Switches auto-move to long press before the game is laid out, which reverses the result
		// of the two gestures.
		KlondikeConfig.setCurrentAuMoId(KlondikeConfig.AUT_MOV_LP);
		play(true);
		assertFalse(runMovesBy(false));
		assertTrue(runMovesBy(true));
	}

	@Test
	public void tappingTheStockDealsOneFaceUpCardToEachColumn() {
		Spider s = deal();
		tapStock();

		// One tap deals ten cards, one to each column, so the stock goes from 50 to 40.
		assertEquals(40, s.stock.size());
		for (int i = 0; i < 10; i++) {
			assertEquals(i < 4 ? 7 : 6, column(i).size());
			assertEquals(0, top(i).status);
		}
		// The whole deal from the stock counts as one move.
		assertEquals(1, s.kStatus.moveCount);
	}

	@Test
	public void anEmptyStockDealsNothing() throws Exception {
		// With `stock` false, the cards not laid out go to the finished area in piles of 13, so
		// the stock starts empty.
		play(false, "## 5D", "## 10S");
		Spider s = spider();
		tapStock();

		assertEquals(Arrays.asList("##", "5D"), names(column(0)));
		assertTrue(column(3).isEmpty());
		assertEquals(0, s.kStatus.moveCount);
	}
}
