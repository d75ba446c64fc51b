/*
 * Title screen on the GL view. The constructor starts the main music, sizes the background and
 * buttons from the screen, and marks the screen running. Each update passes first-pointer touches,
 * mapped to world coordinates, to the buttons. present draws the background batch and then the
 * button batch. Handlers act through the activity or post dialogs to the UI thread, resume loads
 * or reloads the title texture, and dispose releases it.
 */
package fr.bellarel.spidersolitairee.title;

import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import fr.bellarel.spidersolitairee.MainActivity;
import fr.bellarel.spidersolitairee.MainAssets;
import fr.bellarel.spidersolitairee.dialogs.ScoreDialog;
import fr.bellarel.spidersolitairee.dialogs.SettingDialog;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import jp.syrebex.and.MyInput;
import jp.syrebex.and.MyUtil;
import jp.syrebex.and.gl11_2d.SpriteBatcher;
import jp.syrebex.and.gl_view.GLScreen;
import jp.syrebex.and.utillity.MyNotificationManager;

public class TitleScreen extends GLScreen {
	/**
	 * Static flag shared with TitleAssets and TitleLoader. It stays true until the first
	 * TitleScreen is installed, so the first asset load creates the texture rather than reloading
	 * it.
	 */
	public static boolean firstTimeCreated = true;

	final MainActivity mAct;
	final SpriteBatcher batcher;
	TitleBackground background;
	TitleButtons menuButtons;

	public TitleScreen(MainActivity activity) {
		super(activity);

		MainAssets.setMusic(game, MainAssets.music_main);

		this.mAct = activity;
		batcher = new SpriteBatcher(glGraphics, 100);

		// The background is centred, spans the whole screen, and is drawn with an opaque white
		// tint, no flips and no rotation.
		background = new TitleBackground(this, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth, screenHeight, 1, 1, 1, 1, false, false, 0.0f);

		menuButtons = new TitleButtons(this, screenWidth * 0.5f, screenHeight * 0.5f, screenWidth, screenHeight);

		sState = ScreenState.Running;
		MainAssets.playMusic();

		MyNotificationManager.init(mAct);
	}

	@Override
	public void update(float deltaTime) {

		// Long frames are clamped to 0.1 s so time steps stay small; for example, 0.35 s becomes
		// 0.1.
		if (deltaTime > 0.1f) {
			deltaTime = 0.1f;
		}

		List<MyInput.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		// Reset every frame; only pointer-0 events set it again before it is used.
		touchPoint.set(0, 0);
		for (int i = 0; i < touchEvents.size(); i++) {
			MyInput.TouchEvent event = touchEvents.get(i);

			// Only the first pointer is handled
			if (event.pointer == 0) {
				touchPoint.set(event.x, event.y);
				// Buttons are laid out in world units, so the raw touch is mapped through the
				// camera before hit testing.
				guiCam.touchToWorld(touchPoint);
				menuButtons.touchEvent(event, touchPoint);
			}
		}

		// Update game objects
		menuButtons.update(deltaTime);
	}

	@Override
	public void present(float deltaTime) {

		// Prepare viewport and ready projection matrices
		guiCam.setViewportAndMatrices();

		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Alpha blending lets the transparent parts of the button images show the background
		// underneath.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// One batch per texture: the background from the title texture first, then the buttons
		// from the items texture on top of it.
		batcher.beginBatch(TitleAssets.tx_title);
		background.present(batcher);
		batcher.endBatch();
		batcher.beginBatch(MainAssets.tx_items);
		menuButtons.present(batcher);
		batcher.endBatch();

		gl.glDisable(GL10.GL_BLEND);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
		// TitleAssets.load creates or reloads tx_title, depending on firstTimeCreated.
		TitleAssets.load(game);
	}

	@Override
	public void dispose() {
		TitleAssets.dispose();
	}

	@Override
	public void setCurrentConfig() {
	}

	@Override
	public void orientationChange() {
		super.orientationChange();

		mAct.setHomeScreen();
	}

	// called when starting button is pressed.
	public void onStartButton() {
		mAct.setSpiderScreen();
	}

	// called when sound button is pressed.
	public void onSoundButton() {
		game.onSoundButton();
	}

	// called when music button is pressed.
	public void onMusicButton() {
		game.onMusicButton();
	}

	// called when Option button is pressed.
	public void onOptionButton() {
		// Android dialogs must be created on the UI thread, so the open call is posted there.
		MyUtil.postUIThread(new Runnable() {
			public void run() {
				SettingDialog.open(mAct);
			}
		});
	}

	// called when Score button is pressed.
	public void onScoreButton() {
		MyUtil.postUIThread(new Runnable() {
			public void run() {
				ScoreDialog.open(mAct);
			}
		});
	}

	public void onRankParkButton() {
	}

	final int RC_RESOLVE = 5000;
	final int RC_UNUSED = 5001;

	// called when GooglePlayService button is pressed.
	public void onGGSButton() {

		// When signed in, this sends the score data and opens the leaderboard list with request
		// code RC_UNUSED. Otherwise it starts the sign-in flow.
		if (mAct.isSignedIn()) {

			mAct.serdScorePast();
			mAct.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mAct.getApiClient()), RC_UNUSED);
		} else {
			mAct.beginUserInitiatedSignIn();
		}
	}

	public void onMoreButton() {
		mAct.startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SampleStudio")));
	}

	public void onTwitterButton() {
	}

	public void onFacebookButton() {
	}

	@Override
	public void setResultText(TextView ttl, TextView mssg) {
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
	}

	@Override
	public void onOptionsItemSelected(MenuItem item) {
	}

	@Override
	public void onBackButton() {
		// The exit dialog is also opened on the UI thread.
		MyUtil.postUIThread(new Runnable() {
			public void run() {
				mAct.openExitDialog();
			}
		});
	}
}
