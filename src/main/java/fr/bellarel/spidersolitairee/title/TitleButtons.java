/*
 * Builds the title screen's eight image buttons and turns touches on them into TitleScreen calls.
 * Six are square grid buttons near the bottom, one is a large start button around the given
 * centre, and one is a smaller close button at the left near height h. touchEvent passes each
 * event to every button, then handles at most one pressed button: it clears that button and calls
 * the matching TitleScreen handler. The sound and music buttons pick their images from MainAssets'
 * enable flags, both when built and after each toggle.
 */
package fr.bellarel.spidersolitairee.title;

import fr.bellarel.spidersolitairee.MainAssets;

import jp.syrebex.and.MyInput;
import jp.syrebex.and.gl11_2d.SpriteBatcher;
import jp.syrebex.and.graphics.ImageButton;
import jp.syrebex.and.graphics.Vector2;

public class TitleButtons {

	/**
	 * These are indexes into imageButton. Every loop walks 0 to BUTTON_MAX - 1 and uses each slot,
	 * so each index below BUTTON_MAX needs a button built in the constructor.
	 */
	private static final int BUTTON_MAX = 8;
	private static final int BUTTON_SOUND = 0;
	private static final int BUTTON_MUSIC = 1;
	private static final int BUTTON_SCORE = 2;
	private static final int BUTTON_SETTING = 3;
	private static final int BUTTON_RANKING = 4;
	private static final int BUTTON_MORE = 5;
	private static final int BUTTON_START = 6;
	private static final int BUTTON_END = 7;

	private ImageButton[] imageButton = new ImageButton[BUTTON_MAX];
	private TitleScreen screen;
	/**
	 * The grid square side in world units, and the bottom margin the grid rows rise from: 10% of
	 * the screen height.
	 */
	private float button_width, button_hight, screen_bottom;

	public TitleButtons(TitleScreen screen, float x, float y, float w, float h) {
		this.screen = screen;

		// The start button is 95% of the width wide and 14% of the height tall; with 480 by 800
		// that is 456 by 112.
		float logo_width = w * 0.95f;
		float logo_hight = h * 0.14f;

		screen_bottom = screen.screenHeight * 0.1f;

		// Integer division gives a whole-number side, so six columns never exceed w. For example,
		// w = 480 gives 80, and w = 500 gives 83 because 83.33 is truncated.
		int windowLegth = ((int) w) / 6;
		button_width = windowLegth;
		button_hight = windowLegth;

		// The centre x is side/2 + column*side. The row y is bottom + side/2 for the first row, or
		// bottom + 3*side/2 for the second. With side 80 and bottom 80, sound's centre is at (120,
		// 120).
		imageButton[BUTTON_SOUND] = new ImageButton(button_width / 2 + button_width * 1, screen_bottom + button_hight / 2, button_width, button_hight, 0,
				MainAssets.tr_bt_sound_on, MainAssets.tr_bt_on, MainAssets.tr_bt_off, false, false, ImageButton.ANIME_FLTER);

		imageButton[BUTTON_MUSIC] = new ImageButton(button_width / 2, screen_bottom + button_hight / 2, button_width, button_hight, 0, MainAssets.tr_bt_music_on,
				MainAssets.tr_bt_on, MainAssets.tr_bt_off, false, false, ImageButton.ANIME_FLTER);

		imageButton[BUTTON_SCORE] = new ImageButton(button_width / 2 + button_width * 5, screen_bottom + button_hight / 2 * 3, button_width, button_hight, 0,
				MainAssets.tr_bt_score, MainAssets.tr_bt_on, MainAssets.tr_bt_off, false, false, ImageButton.ANIME_FLTER);

		imageButton[BUTTON_SETTING] = new ImageButton(button_width / 2 + button_width * 5, screen_bottom + button_hight / 2, button_width, button_hight, 0,
				MainAssets.tr_bt_option, MainAssets.tr_bt_on, MainAssets.tr_bt_off, false, false, ImageButton.ANIME_FLTER);

		imageButton[BUTTON_RANKING] = new ImageButton(button_width / 2 + button_width * 4, screen_bottom + button_hight / 2, button_width, button_hight, 0,
				MainAssets.tr_bt_ranking, MainAssets.tr_bt_on, MainAssets.tr_bt_off, false, false, ImageButton.ANIME_FLTER);

		imageButton[BUTTON_MORE] = new ImageButton(button_width / 2 + button_width * 5, screen_bottom + button_hight / 2 * 3, button_width, button_hight, 0,
				MainAssets.tr_bt_more, MainAssets.tr_bt_on, MainAssets.tr_bt_off, false, false, ImageButton.ANIME_FLTER);

		// The close button is 60% of a square, centred 0.3 of a side from x = 0 and from y = h.
		// Before the later shrink, its edges touch both of those borders.
		imageButton[BUTTON_END] = new ImageButton(button_width * 0.3f, h - button_hight * 0.3f, button_width * 0.6f, button_hight * 0.6f, 0,
				MainAssets.tr_bt_close, MainAssets.tr_bt_on, MainAssets.tr_bt_off, false, false, ImageButton.ANIME_FLTER);

		// The start button sits a quarter of its height below the given point. It swaps images on
		// press rather than filtering, and it has no third image.
		imageButton[BUTTON_START] = new ImageButton(x, y - logo_hight / 4, logo_width, logo_hight, 0, MainAssets.tr_bt2_start, MainAssets.tr_bt2_start_on, null,
				false, false, ImageButton.ANIME_REPLACE);

		// Each button is scaled to 85% of its built size, so with side 80 the squares become 68 by
		// 68.
		for (int i = 0; i < BUTTON_MAX; ++i) {
			imageButton[i].setwh(imageButton[i].getw() * 0.85f, imageButton[i].geth() * 0.85f);
			imageButton[i].setFix(ImageButton.FIX_FIT);
		}

		// These set the initial images to match the stored sound and music settings. The two frame
		// images are passed in opposite order for the on and off states.
		if (MainAssets.getSoundEnable())
			imageButton[BUTTON_SOUND].setImage(MainAssets.tr_bt_sound_on, MainAssets.tr_bt_off, MainAssets.tr_bt_on);
		else
			imageButton[BUTTON_SOUND].setImage(MainAssets.tr_bt_sound_off, MainAssets.tr_bt_on, MainAssets.tr_bt_off);

		if (MainAssets.getMusicEnable())
			imageButton[BUTTON_MUSIC].setImage(MainAssets.tr_bt_music_on, MainAssets.tr_bt_off, MainAssets.tr_bt_on);
		else
			imageButton[BUTTON_MUSIC].setImage(MainAssets.tr_bt_music_off, MainAssets.tr_bt_on, MainAssets.tr_bt_off);
	}

	/**
	 * Every button receives the event first. The if/else chain then handles only the first pressed
	 * button in its own order, and any other pressed buttons are not cleared in this call. Each
	 * handled button is cleared before its handler runs.
	 */
	public void touchEvent(MyInput.TouchEvent event, Vector2 touchPoint) {

		for (int i = 0; i < BUTTON_MAX; i = i + 1) {
			imageButton[i].update(event.type, touchPoint);
		}

		// The flag is read again after the handler runs, so the icon shows whatever state the
		// handler left.
		if (imageButton[BUTTON_SOUND].isStatusOn()) {
			imageButton[BUTTON_SOUND].setStatusOff();
			screen.onSoundButton();
			if (MainAssets.getSoundEnable())
				imageButton[BUTTON_SOUND].setImage(MainAssets.tr_bt_sound_on, MainAssets.tr_bt_off, MainAssets.tr_bt_on);
			else
				imageButton[BUTTON_SOUND].setImage(MainAssets.tr_bt_sound_off, MainAssets.tr_bt_on, MainAssets.tr_bt_off);
		} else if (imageButton[BUTTON_MUSIC].isStatusOn()) {
			imageButton[BUTTON_MUSIC].setStatusOff();
			screen.onMusicButton();
			if (MainAssets.getMusicEnable())
				imageButton[BUTTON_MUSIC].setImage(MainAssets.tr_bt_music_on, MainAssets.tr_bt_off, MainAssets.tr_bt_on);
			else
				imageButton[BUTTON_MUSIC].setImage(MainAssets.tr_bt_music_off, MainAssets.tr_bt_on, MainAssets.tr_bt_off);
		} else if (imageButton[BUTTON_SCORE].isStatusOn()) {
			imageButton[BUTTON_SCORE].setStatusOff();
			screen.onScoreButton();
		} else if (imageButton[BUTTON_RANKING].isStatusOn()) {
			imageButton[BUTTON_RANKING].setStatusOff();
			screen.onGGSButton();

		} else if (imageButton[BUTTON_START].isStatusOn()) {
			imageButton[BUTTON_START].setStatusOff();
			screen.onStartButton();
		} else if (imageButton[BUTTON_SETTING].isStatusOn()) {
			imageButton[BUTTON_SETTING].setStatusOff();
			screen.onOptionButton();

		} else if (imageButton[BUTTON_END].isStatusOn()) {
			imageButton[BUTTON_END].setStatusOff();
			screen.onBackButton();

		}
	}

	/**
	 * This does nothing, though TitleScreen.update still calls it every frame.
	 */
	public void update(float deltaTime) {
	}

	/**
	 * Draws into the batch the caller has open; TitleScreen begins that batch on
	 * MainAssets.tx_items.
	 */
	public void present(SpriteBatcher batcher) {
		imageButton[BUTTON_SOUND].draw(batcher);
		imageButton[BUTTON_MUSIC].draw(batcher);
		imageButton[BUTTON_SETTING].draw(batcher);
		imageButton[BUTTON_SCORE].draw(batcher);
		imageButton[BUTTON_RANKING].draw(batcher);
		imageButton[BUTTON_START].draw(batcher);
		imageButton[BUTTON_END].draw(batcher);
	}

}
