package fr.bellarel.spidersolitairee.game;

import static org.junit.Assert.assertEquals;

import fr.bellarel.spidersolitairee.dialogs.KlondikeConfig;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** Job 15: leaving the game screen saves the game by the autosave setting; the next one resumes. */
@RunWith(RobolectricTestRunner.class)
public class SaveResumeTest extends GameTest {

	/** Leaves the game for the title through Back and opens the game screen again. */
	void leaveAndComeBack() {
		device.back();
		device.press("Yes");
		frames();
		openGame();
		device.settle(600);
	}

	/** Moves the 9 of hearts onto the 10 of spades, leaves for the title and comes back. */
	List<String> moveLeaveAndComeBack() throws Exception {
		play(true, "## 9H", "## 10S", "## KD");
		drag(top(0), 1);
		List<String> moved = names(column(1));
		leaveAndComeBack();
		return moved;
	}

	@Test
	public void theGameResumesWithoutItsHistoryByDefault() throws Exception {
		List<String> moved = moveLeaveAndComeBack();

		assertEquals(Spider.SpiderState.Running, spider().sState);
		assertEquals(moved, names(column(1)));
		assertEquals(Arrays.asList("##", "10S", "9H"), moved);
		tap(UNDO);
		device.settle(600);
		assertEquals(moved, names(column(1)));
	}

	@Test
	public void theGameResumesWithItsHistoryWhenTheSettingKeepsIt() throws Exception {
		KlondikeConfig.setCurrentTmSaveId(KlondikeConfig.TMP_SAVE_ON_2);
		List<String> moved = moveLeaveAndComeBack();

		assertEquals(moved, names(column(1)));
		tap(UNDO);
		device.settle(600);
		assertEquals(Arrays.asList("##", "10S"), names(column(1)));
	}

	@Test
	public void aGameOfRandomSuitsResumesWithItsOwnSuits() {
		Device.seed(5);
		deal();
		List<List<String>> dealt = layout();
		leaveAndComeBack();

		assertEquals(dealt, layout());
	}

	@Test
	public void nothingIsResumedWhenTheSettingIsOff() throws Exception {
		KlondikeConfig.setCurrentTmSaveId(KlondikeConfig.TMP_SAVE_OFF);
		moveLeaveAndComeBack();

		assertEquals(Spider.SpiderState.Ready, spider().sState);
		assertEquals(0, column(1).size());
	}
}
