/*
 * Keeps the Klondike options (background, cards drawn per turn, animation speed, auto-complete,
 * auto-move and temporary save) as integer ids in SharedPreferences reached through MyUtil.mAct,
 * each in a preferences file named after its own key. Setters write only known ids and fall back
 * to a default for anything else, while the two switch methods cycle from the stored value.
 * Getters turn an id into what the game uses: a background texture or region, a draw count, or
 * animation timing values. Every getter reads preferences again, so a stored change shows on the
 * next call.
 */
package fr.bellarel.spidersolitairee.dialogs;

import android.content.Context;

import fr.bellarel.spidersolitairee.graphics.CardsAssets;

import jp.syrebex.and.MyUtil;
import jp.syrebex.and.gl11_2d.Texture;
import jp.syrebex.and.gl11_2d.TextureRegion;

public class KlondikeConfig {

	private static final String KEY_INIPART = "pkey.solitaire.klondike.config";

	private static final String KEY_BACKGROUND = KEY_INIPART + "background";
	public static final int BG_PATTERN_01 = 0;
	public static final int BG_PATTERN_02 = 1;
	public static final int BG_PATTERN_03 = 2;
	public static final int BG_PATTERN_04 = 3;

	/**
	 * These ids are positions, not card counts: MEKURI_03 is 1 and MEKURI_05 is 2;
	 * getCurrentMekuriNum converts them.
	 */
	private static final String KEY_MEKURI_MAISIU = KEY_INIPART + "drawnumber";
	public static final int MEKURI_01 = 0;
	public static final int MEKURI_03 = 1;
	public static final int MEKURI_05 = 2;

	private static final String KEY_ANISUPI = KEY_INIPART + "gamespeed";
	public static final int ANI_SUPI_01 = 0;
	public static final int ANI_SUPI_02 = 1;
	public static final int ANI_SUPI_03 = 2;

	private static final String KEY_AUTO_COMPLETE = KEY_INIPART + "autocomp";
	/**
	 * ACOMP_ON is 0 and ACOMP_OFF is 1, so the stored int must not be read as a boolean flag.
	 */
	public static final int ACOMP_ON = 0;
	public static final int ACOMP_OFF = 1;

	private static final String KEY_AUTOMOVE = KEY_INIPART + "automove";
	public static final int AUT_MOV_OFF = 0;
	public static final int AUT_MOV_DT = 1;
	public static final int AUT_MOV_LP = 2;

	private static final String KEY_TMPSAVE = KEY_INIPART + "autosave";
	public static final int TMP_SAVE_OFF = 0;
	public static final int TMP_SAVE_ON = 1;
	public static final int TMP_SAVE_ON_2 = 2;
	
	

	public static int getCurrentBackgroundConfigId() {
		return MyUtil.mAct.getSharedPreferences(KEY_BACKGROUND, Context.MODE_PRIVATE).getInt(KEY_BACKGROUND, BG_PATTERN_01);
	}

	/**
	 * Four patterns share two full textures: 01 and 02 use tx_bg[0], 03 and 04 use tx_bg[1], and
	 * an unknown stored id falls to tx_bg[0].
	 */
	public static Texture getCurrentBackgroundTexture() {
		Texture t;

		switch (MyUtil.mAct.getSharedPreferences(KEY_BACKGROUND, Context.MODE_PRIVATE).getInt(KEY_BACKGROUND, BG_PATTERN_01)) {
			case BG_PATTERN_03:
			case BG_PATTERN_04:
				t = CardsAssets.tx_bg[1];
				break;
			case BG_PATTERN_01:
			case BG_PATTERN_02:
			default:
				t = CardsAssets.tx_bg[0];
				break;
		}
		return t;
	}

	/**
	 * Unlike the texture lookup, each pattern picks its own region, tr_bg[0] to tr_bg[3], and an
	 * unknown stored id gives tr_bg[0].
	 */
	public static TextureRegion getCurrentBackgroundTextureRegion() {
		TextureRegion tr;

		switch (MyUtil.mAct.getSharedPreferences(KEY_BACKGROUND, Context.MODE_PRIVATE).getInt(KEY_BACKGROUND, BG_PATTERN_01)) {
			case BG_PATTERN_02:
				tr = CardsAssets.tr_bg[1];
				break;
			case BG_PATTERN_03:
				tr = CardsAssets.tr_bg[2];
				break;
			case BG_PATTERN_04:
				tr = CardsAssets.tr_bg[3];
				break;
			case BG_PATTERN_01:
			default:
				tr = CardsAssets.tr_bg[0];
				break;
		}
		return tr;
	}

	/**
	 * Values outside the four pattern ids are stored as BG_PATTERN_01, so this setter never writes
	 * an id the getters lack a case for.
	 */
	public static void setCurrentBackgroundTexturePattern(int v) {
		switch (v) {
			case BG_PATTERN_02: {
				MyUtil.mAct.getSharedPreferences(KEY_BACKGROUND, Context.MODE_PRIVATE).edit().putInt(KEY_BACKGROUND, BG_PATTERN_02).commit();
				break;
			}
			case BG_PATTERN_03: {
				MyUtil.mAct.getSharedPreferences(KEY_BACKGROUND, Context.MODE_PRIVATE).edit().putInt(KEY_BACKGROUND, BG_PATTERN_03).commit();
				break;
			}
			case BG_PATTERN_04: {
				MyUtil.mAct.getSharedPreferences(KEY_BACKGROUND, Context.MODE_PRIVATE).edit().putInt(KEY_BACKGROUND, BG_PATTERN_04).commit();
				break;
			}
			case BG_PATTERN_01:
			default: {
				MyUtil.mAct.getSharedPreferences(KEY_BACKGROUND, Context.MODE_PRIVATE).edit().putInt(KEY_BACKGROUND, BG_PATTERN_01).commit();
				break;
			}
		}
	}

	public static int getCurrentMekuriId() {
		return MyUtil.mAct.getSharedPreferences(KEY_MEKURI_MAISIU, Context.MODE_PRIVATE).getInt(KEY_MEKURI_MAISIU, MEKURI_01);
	}

	/**
	 * Maps the id to a count: MEKURI_01 gives 1, MEKURI_05 gives 5, and MEKURI_03 or an unknown id
	 * gives 3; with nothing stored the default id MEKURI_01 yields 1.
	 */
	public static int getCurrentMekuriNum() {
		int n;
		switch (MyUtil.mAct.getSharedPreferences(KEY_MEKURI_MAISIU, Context.MODE_PRIVATE).getInt(KEY_MEKURI_MAISIU, MEKURI_01)) {
			case MEKURI_01:
				n = 1;
				break;
			case MEKURI_05:
				n = 5;
				break;
			case MEKURI_03:
			default:
				n = 3;
				break;
		}
		return n;
	}

	/**
	 * Advances the id 0 to 1 to 2 and back to 0, so the draw count cycles 1, 3, 5, 1; a stored id
	 * outside these three matches no case and is written back unchanged.
	 */
	public static void swhichCurrentMekuriId() {
		int currentValue = MyUtil.mAct.getSharedPreferences(KEY_MEKURI_MAISIU, Context.MODE_PRIVATE).getInt(KEY_MEKURI_MAISIU, MEKURI_01);

		switch (currentValue) {
			case MEKURI_01: {
				currentValue = MEKURI_03;
				break;
			}
			case MEKURI_03: {
				currentValue = MEKURI_05;
				break;
			}
			case MEKURI_05: {
				currentValue = MEKURI_01;
				break;
			}
		}
		MyUtil.mAct.getSharedPreferences(KEY_MEKURI_MAISIU, Context.MODE_PRIVATE).edit().putInt(KEY_MEKURI_MAISIU, currentValue).commit();
	}

	public static int getCurrentAnisupiId() {
		return MyUtil.mAct.getSharedPreferences(KEY_ANISUPI, Context.MODE_PRIVATE).getInt(KEY_ANISUPI, ANI_SUPI_02);
	}

	/**
	 * First timing value: ANI_SUPI_01 gives 0.14, ANI_SUPI_03 gives 0, and ANI_SUPI_02, the
	 * default for a missing or unknown id, gives 0.07.
	 */
	public static float getCurrentAnisupiTValie() {
		float t;
		switch (MyUtil.mAct.getSharedPreferences(KEY_ANISUPI, Context.MODE_PRIVATE).getInt(KEY_ANISUPI, ANI_SUPI_02)) {
			case ANI_SUPI_01:
				t = 0.14f;
				break;
			case ANI_SUPI_03:
				t = 0;
				break;
			case ANI_SUPI_02:
			default:
				t = 0.07f;
				break;
		}
		return t;
	}

	/**
	 * Second timing value in the same order: 0.12, 0.01 and 0.05, so ANI_SUPI_03 gives the
	 * smallest pair and ANI_SUPI_01 the largest.
	 */
	public static float getCurrentAnisupiDValie() {
		float d;
		switch (MyUtil.mAct.getSharedPreferences(KEY_ANISUPI, Context.MODE_PRIVATE).getInt(KEY_ANISUPI, ANI_SUPI_02)) {
			case ANI_SUPI_01:
				d = 0.12f;
				break;
			case ANI_SUPI_03:
				d = 0.01f;
				break;
			case ANI_SUPI_02:
			default:
				d = 0.05f;
				break;
		}
		return d;
	}

	/**
	 * Unknown ids are stored as ANI_SUPI_02, the same default the getters use.
	 */
	public static void setCurrentAnisupiId(int v) {
		switch (v) {
			case ANI_SUPI_01: {
				MyUtil.mAct.getSharedPreferences(KEY_ANISUPI, Context.MODE_PRIVATE).edit().putInt(KEY_ANISUPI, ANI_SUPI_01).commit();
				break;
			}
			case ANI_SUPI_03: {
				MyUtil.mAct.getSharedPreferences(KEY_ANISUPI, Context.MODE_PRIVATE).edit().putInt(KEY_ANISUPI, ANI_SUPI_03).commit();
				break;
			}
			case ANI_SUPI_02:
			default: {
				MyUtil.mAct.getSharedPreferences(KEY_ANISUPI, Context.MODE_PRIVATE).edit().putInt(KEY_ANISUPI, ANI_SUPI_02).commit();
				break;
			}
		}
	}

	/**
	 * Auto-complete reads as ACOMP_OFF until something is stored.
	 */
	public static int getCurrentAcompId() {
		return MyUtil.mAct.getSharedPreferences(KEY_AUTO_COMPLETE, Context.MODE_PRIVATE).getInt(KEY_AUTO_COMPLETE, ACOMP_OFF);
	}

	/**
	 * OFF becomes ON, while ON or any other stored value becomes OFF, so an out-of-range value
	 * turns into OFF on the next switch.
	 */
	public static void swhichCurrentAcompId() {
		int currentValue = MyUtil.mAct.getSharedPreferences(KEY_AUTO_COMPLETE, Context.MODE_PRIVATE).getInt(KEY_AUTO_COMPLETE, ACOMP_OFF);

		switch (currentValue) {
			case ACOMP_OFF: {
				currentValue = ACOMP_ON;
				break;
			}
			default: {
				currentValue = ACOMP_OFF;
				break;
			}
		}

		MyUtil.mAct.getSharedPreferences(KEY_AUTO_COMPLETE, Context.MODE_PRIVATE).edit().putInt(KEY_AUTO_COMPLETE, currentValue).commit();
	}

	public static int getCurrentAuMoId() {
		return MyUtil.mAct.getSharedPreferences(KEY_AUTOMOVE, Context.MODE_PRIVATE).getInt(KEY_AUTOMOVE, AUT_MOV_DT);
	}

	/**
	 * An unknown id is stored as AUT_MOV_DT, which is also the read default.
	 */
	public static void setCurrentAuMoId(int v) {
		switch (v) {
			case AUT_MOV_OFF: {
				MyUtil.mAct.getSharedPreferences(KEY_AUTOMOVE, Context.MODE_PRIVATE).edit().putInt(KEY_AUTOMOVE, AUT_MOV_OFF).commit();
				break;
			}
			case AUT_MOV_LP: {
				MyUtil.mAct.getSharedPreferences(KEY_AUTOMOVE, Context.MODE_PRIVATE).edit().putInt(KEY_AUTOMOVE, AUT_MOV_LP).commit();
				break;
			}
			case AUT_MOV_DT:
			default: {
				MyUtil.mAct.getSharedPreferences(KEY_AUTOMOVE, Context.MODE_PRIVATE).edit().putInt(KEY_AUTOMOVE, AUT_MOV_DT).commit();
				break;
			}
		}
	}

	public static int getCurrentTmSaveId() {
		return MyUtil.mAct.getSharedPreferences(KEY_TMPSAVE, Context.MODE_PRIVATE).getInt(KEY_TMPSAVE, TMP_SAVE_ON);
	}

	/**
	 * An unknown id is stored as TMP_SAVE_ON, which is also the read default.
	 */
	public static void setCurrentTmSaveId(int v) {
		switch (v) {
			case TMP_SAVE_OFF: {
				MyUtil.mAct.getSharedPreferences(KEY_TMPSAVE, Context.MODE_PRIVATE).edit().putInt(KEY_TMPSAVE, TMP_SAVE_OFF).commit();
				break;
			}
			case TMP_SAVE_ON_2: {
				MyUtil.mAct.getSharedPreferences(KEY_TMPSAVE, Context.MODE_PRIVATE).edit().putInt(KEY_TMPSAVE, TMP_SAVE_ON_2).commit();
				break;
			}
			case TMP_SAVE_ON:
			default: {
				MyUtil.mAct.getSharedPreferences(KEY_TMPSAVE, Context.MODE_PRIVATE).edit().putInt(KEY_TMPSAVE, TMP_SAVE_ON).commit();
				break;
			}
		}
	}

	/**
	 * Slot regions come from tr_trump_sym: index 0 for the tableau, 2 for the stock and 1 for the
	 * foundation, the same tableau and foundation indexes FreeCellConfig uses.
	 */
	public static TextureRegion getTableauTexture() {
		return CardsAssets.tr_trump_sym[0];
	}

	public static TextureRegion getStockTexture() {
		return CardsAssets.tr_trump_sym[2];
	}

	public static TextureRegion getFoundationTexture() {
		return CardsAssets.tr_trump_sym[1];
	}

}
