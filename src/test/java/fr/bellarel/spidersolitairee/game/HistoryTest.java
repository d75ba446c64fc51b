/*
 * Tests the game's history: undo, redo, restarting the deal, a new game and leaving with Back.
 * Undo and redo are reached through both the on-screen button and the menu. `Device.seed` fixes
 * the shuffle so two layouts can be compared. Restart, new game and Back each ask first, and "No"
 * keeps the current state.
 */
package fr.bellarel.spidersolitairee.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** Job 14: undo, redo, restart, new game and back. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest extends GameTest {

	@Test
	public void undoTakesTheMoveBackAndRedoPlaysItAgain() throws Exception {
		// One move (9H onto 10S) gives undo and redo something to act on.
		play(true, "## 9H", "## 10S", "## KD");
		drag(top(0), 1);

		tap(UNDO);
		device.settle(600);
		assertEquals(Arrays.asList("##", "9H"), names(column(0)));
		assertEquals(Arrays.asList("##", "10S"), names(column(1)));
		// `undoCount` counts undos separately from moves.
		assertEquals(1, spider().kStatus.undoCount);

		device.menu("redo");
		device.settle(600);
		assertEquals(Arrays.asList("##", "10S", "9H"), names(column(1)));
		assertEquals(1, column(0).size());
	}

	@Test
	public void aNewMoveAfterUndoDropsTheMovesThatRedoWouldReplay() throws Exception {
		// Two 10s can each take the 9 of hearts, so the move made after the undo goes to a
		// different column than the one undone.
		play(true, "## 9H", "## 10S", "## 10C");
		drag(top(0), 1);
		device.menu("undo");
		device.settle(600);
		drag(top(0), 2);

		// The new move dropped the undone one, so redo has nothing to replay and column 1 keeps
		// only its 10S.
		device.menu("redo");
		device.settle(600);
		assertEquals(Arrays.asList("##", "10S"), names(column(1)));
		assertEquals(Arrays.asList("##", "10C", "9H"), names(column(2)));
	}

	@Test
	public void restartAsksThenDealsTheSameCardsAgain() {
		// A fixed seed makes each deal repeatable, so the layout after restart can be compared
		// with the first one.
		Device.seed(3);
		deal();
		List<List<String>> dealt = layout();
		tapStock();

		device.menu("restart");
		assertTrue(device.describe().contains("Restart this deal from the beginning?"));
		device.press("Yes");
		device.settle(600);
		assertEquals(dealt, layout());
		// Restart also puts back the ten cards dealt by the stock tap above.
		assertEquals(50, spider().stock.size());
		assertEquals(0, spider().kStatus.moveCount);
	}

	@Test
	public void newGameAsksThenDealsOtherCards() {
		Device.seed(3);
		deal();
		List<List<String>> dealt = layout();
		tapStock();

		// Answering No keeps the game as it was, including the stock tap that left 40 cards.
		device.menu("new");
		device.press("No");
		device.settle(600);
		assertEquals(40, spider().stock.size());

		device.menu("new");
		device.press("Yes");
		device.settle(600);
		assertEquals(50, spider().stock.size());
		assertEquals(0, spider().kStatus.moveCount);
		// The seed is set only once, so the new deal takes the next cards from the random source
		// and differs from the first deal.
		assertNotEquals(dealt, layout());
	}

	@Test
	public void backAsksThenGoesToTheTitle() {
		deal();
		device.back();
		device.press("No");
		// Frames let the game loop act on the answer before the screen is checked.
		frames();
		assertEquals("SpiderScreen", screen());

		device.back();
		assertTrue(device.describe().contains("Leave this game and go back to the title?"));
		device.press("Yes");
		frames();
		assertEquals("TitleScreen", screen());
	}
}
