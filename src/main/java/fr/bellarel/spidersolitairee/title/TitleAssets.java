/*
 * Holds the title screen's single texture and its regions in static fields. The regions are
 * created on the first load; later loads reload the same texture object.
 */
package fr.bellarel.spidersolitairee.title;

import java.io.File;

import jp.syrebex.and.gl11_2d.Texture;
import jp.syrebex.and.gl11_2d.TextureRegion;
import jp.syrebex.and.gl_view.GLGame;

public class TitleAssets {
	public static Texture tx_title;

	public static TextureRegion tr_bg_titme, tr_lg_start, tr_lg_start_on;

	/**
	 * The choice rests on TitleScreen.firstTimeCreated, which TitleLoader clears after the first
	 * TitleScreen is installed. The reload path needs tx_title set by an earlier load.
	 */
	public static void load(GLGame sctivity) {
		if (TitleScreen.firstTimeCreated) {
			loadTexture(sctivity);
		} else {
			reloadTexture(sctivity);
		}
	}

	public static void dispose() {
		deleteTexture();
	}

	private static void loadTexture(GLGame game) {
		tx_title = new Texture(game, "texture" + File.separator + "tx_title_bg01.jpg");

		tr_bg_titme = new TextureRegion(tx_title, 1.f, 1.f, 479.f, 851.f);

		tr_lg_start = new TextureRegion(tx_title, 0.f, 800.f, 480.f, 32.f);
		tr_lg_start_on = new TextureRegion(tx_title, 0.f, 800.f, 480.f, 32.f);
	}

	private static void reloadTexture(GLGame game) {
		tx_title.reload(game);
	}

	private static void deleteTexture() {
		tx_title.dispose();
	}
}
