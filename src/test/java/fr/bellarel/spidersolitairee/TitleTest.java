/*
 * Tests the title screen's buttons by tapping named areas from AppTest and checking the settings,
 * button images, screens and dialogs they lead to. Sound and music each toggle a setting and swap
 * their button image. Start opens the game screen. Ranking while signed out begins a sign-in and
 * stores the pending score. Back and the close button open the exit dialog, whose three buttons
 * rate, cancel or exit.
 */
package fr.bellarel.spidersolitairee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.example.games.basegameutils.GameHelper;

import jp.syrebex.and.gl11_2d.TextureRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Device;

import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 4, 7 and 8: the title's buttons and its exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class TitleTest extends AppTest {

	/** The image that the title button shows. */
	TextureRegion icon(int button) {
		// Reads private fields by reflection: the screen's `menuButtons`, its `imageButton` array,
		// and the chosen button's `imageNormal`. Index 0 is the sound button and index 1 the music
		// button.
		Object buttons = Device.get(device.activity.getCurrentScreen(), "menuButtons");
		return (TextureRegion) Device.get(((Object[]) Device.get(buttons, "imageButton"))[button], "imageNormal");
	}

	@Test
	public void soundAndMusicButtonsToggleTheirSettingsAndSwapTheirIcons() {
		assertTrue(MainAssets.music.isPlaying());
		tap(SOUND);
		assertFalse(MainAssets.getSoundEnable());
		assertSame(MainAssets.tr_bt_sound_off, icon(0));

		tap(MUSIC);
		assertFalse(MainAssets.getMusicEnable());
		assertFalse(MainAssets.music.isPlaying());
		assertSame(MainAssets.tr_bt_music_off, icon(1));

		// Turning both settings back on, in the reverse order, restores the playing music and both
		// "on" images.
		tap(MUSIC);
		tap(SOUND);
		assertTrue(MainAssets.music.isPlaying());
		assertTrue(MainAssets.getSoundEnable());
		assertSame(MainAssets.tr_bt_music_on, icon(1));
		assertSame(MainAssets.tr_bt_sound_on, icon(0));
	}

	@Test
	public void theStartButtonOpensTheGameScreen() {
		tap(START);
		frames();
		assertEquals("SpiderScreen", screen());
		assertTrue(device.describe().contains("TAP TO START"));
	}

	@Test
	public void rankingSignedOutStartsSignInAndKeepsThePendingScore() {
		int[] attempts = new int[1];
		// A GameHelper subclass counts user-started sign-ins and then passes each call on, so the
		// real sign-in path still runs.
		device.activity.mHelper = new GameHelper(device.activity, MainActivity.CLIENT_GAMES) {
			@Override
			public void beginUserInitiatedSignIn() {
				attempts[0]++;
				super.beginUserInitiatedSignIn();
			}
		};
		// Sends a score while signed out; the app keeps it in preferences under
		// `pre_kye_last_best` until it can be posted.
		device.activity.sendPGSScore(500);
		tap(RANKING);

		assertEquals(1, attempts[0]);
		// No leaderboard activity is started while signed out.
		assertNull(shadowOf(device.activity).getNextStartedActivity());
		assertEquals(500, device.activity.getSharedPreferences("pre_kye_last_best", Context.MODE_PRIVATE)
				.getInt("pre_kye_last_best", 0));
	}

	@Test
	public void theExitDialogRatesCancelsOrExits() {
		device.back();
		assertTrue(device.describe().contains("dialog: [Exit] [Cancel] [Rate]"));
		// Rate opens the store page of the app's package and closes the dialog.
		device.press("Rate");
		assertTrue(device.describe().contains("opened: market://details?id=fr.bellarel.spidersolitairee"));
		assertTrue(device.dialogs().isEmpty());

		// The close button opens the same exit dialog that Back opened above.
		tap(CLOSE);
		device.press("Cancel");
		assertTrue(device.dialogs().isEmpty());
		// Cancel closes the dialog and the activity keeps running.
		assertFalse(device.activity.isFinishing());

		tap(CLOSE);
		device.press("Exit");
		assertTrue(device.activity.isFinishing());
	}
}
