/*
 * Reads and writes the FreeCell difficulty id in SharedPreferences through MyUtil.mAct, and
 * returns fixed CardsAssets texture regions for the tableau, free cell and foundation slots.
 */
package fr.bellarel.spidersolitairee.dialogs;

import android.content.Context;

import fr.bellarel.spidersolitairee.graphics.CardsAssets;

import jp.syrebex.and.MyUtil;
import jp.syrebex.and.gl11_2d.TextureRegion;

public class FreeCellConfig {

	private static final String KEY_INIPART = "prefkey.solitaire.freecell.config.";
	private static final String KEY_NANIDO = KEY_INIPART + "nanido";
	
	public static final int NANIDO_01 = 0;
	public static final int NANIDO_02 = 1;
	
	/**
	 * The preferences file and its key share one name; NANIDO_02 is returned when nothing is
	 * stored yet.
	 */
	public static int getCurrentNanidoId() {
		return MyUtil.mAct.getSharedPreferences(KEY_NANIDO, Context.MODE_PRIVATE).getInt(KEY_NANIDO, NANIDO_02);
	}
	
	/**
	 * Any value other than NANIDO_01 is stored as NANIDO_02, so only those two ids are ever
	 * written; commit writes synchronously.
	 */
	public static void setCurrentNanidoId(int v) {
		switch (v) {
			case NANIDO_01: {
				MyUtil.mAct.getSharedPreferences(KEY_NANIDO, Context.MODE_PRIVATE).edit().putInt(KEY_NANIDO, NANIDO_01).commit();
				break;
			}
			case NANIDO_02:
			default: {
				MyUtil.mAct.getSharedPreferences(KEY_NANIDO, Context.MODE_PRIVATE).edit().putInt(KEY_NANIDO, NANIDO_02).commit();
				break;
			}
		}
	}

	public static TextureRegion getTableauTexture() {
		return CardsAssets.tr_trump_sym[0];
	}

	/**
	 * Free cells and foundations draw the same region, index 1.
	 */
	public static TextureRegion getFreeCellTexture() {
		return CardsAssets.tr_trump_sym[1];
	}

	public static TextureRegion getFoundationTexture() {
		return CardsAssets.tr_trump_sym[1];
	}

}
