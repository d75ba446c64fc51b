/*
 * Tests the settings dialog. From the title, each row's choice is made and then checked both in
 * the row's text and in the config getters. From the game's menu, changes are applied to the game
 * showing only when the dialog is closed: the background and card back textures, mirroring for
 * handedness, the stock's side and the auto-move flags.
 */
package fr.bellarel.spidersolitairee.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import fr.bellarel.spidersolitairee.dialogs.KlondikeConfig;
import fr.bellarel.spidersolitairee.graphics.CardsAssets;
import fr.bellarel.spidersolitairee.graphics.CardsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

/** Job 5: the settings dialog, from the title and from the game's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends GameTest {

	@Test
	public void eachChoiceIsSavedAndShownInItsRow() {
		tap(SETTINGS);
		// Pressing a row opens its choices, and the next press picks one. Handedness and
		// Auto-complete have no list and flip with a single press.
		device.press("Difficulty");
		device.press("4 suits");
		device.press("Background");
		device.press("Blue");
		device.press("Card back");
		device.press("Red");
		device.press("Handedness");
		device.press("Auto-move");
		device.press("Long press");
		device.press("Auto-complete");

		String shown = device.describe();
		for (String row : new String[] { "Difficulty: 4 suits", "Background: Blue", "Card back: Red",
				"Handedness: Left-handed", "Auto-move: Long press", "Auto-complete: On" }) {
			// Each row is shown as "row: name: value |", so the match includes the separator.
			assertTrue(shown, shown.contains("row: " + row + " |"));
		}
		assertEquals(SpiderConfig.NANIDO_04, SpiderConfig.getCurrentNanidoId());
		assertEquals(KlondikeConfig.BG_PATTERN_02, KlondikeConfig.getCurrentBackgroundConfigId());
		assertEquals(CardsConfig.TB_TYPE02, CardsConfig.getCurrentCardBackConfigId());
		assertEquals(CardsConfig.DA_LEFT, CardsConfig.getCurrentKikiudeConfigId());
		assertEquals(KlondikeConfig.AUT_MOV_LP, KlondikeConfig.getCurrentAuMoId());
		assertEquals(KlondikeConfig.ACOMP_ON, KlondikeConfig.getCurrentAcompId());
	}

	@Test
	public void closingTheDialogAppliesTheChoicesToTheGameShowing() {
		Spider s = deal();
		device.menu("settings");
		device.press("Background");
		device.press("Purple");
		device.press("Card back");
		device.press("Gray");
		device.press("Handedness");
		device.press("Auto-move");
		device.press("Off");
		// Handedness is not yet applied to the game while the dialog is open.
		assertEquals(false, s.isMirrer);
		device.press("cus_bt_back");

		// Reads the game screen's private `background` field and its `cReg` by reflection. Purple
		// is the fourth background texture.
		assertSame(CardsAssets.tr_bg[3], Device.get(Device.get(device.activity.getCurrentScreen(), "background"), "cReg"));
		assertSame(CardsAssets.tr_trump_ex[6], s.cards.imageUra);
		assertTrue(s.isMirrer);
		// With the layout mirrored, the stock is drawn in the left half of the screen.
		assertTrue(s.stockImageArea.x < s.kScreen.screenWidth / 2);
		// Auto-move off clears both the double-tap and the long-press flag.
		assertEquals(false, s.isAMDouble || s.isAMLongPl);
	}
}
