/*
 * Reads and writes two user settings, the card back pattern and a right/left choice stored under
 * the kikiude key, each in its own private SharedPreferences file named after its key, through the
 * context in MyUtil.mAct. Card back ids map onto the card back cells loaded by CardsAssets. Writes
 * use commit, which saves before returning. When nothing is stored yet, the getters and the toggle
 * treat the setting as its first option.
 */
package fr.bellarel.spidersolitairee.graphics;

import android.content.Context;

import jp.syrebex.and.MyUtil;
import jp.syrebex.and.gl11_2d.TextureRegion;

public class CardsConfig {
	public static final String TAG = "CardsConfig";
	
	/**
	 * Prefix shared by both keys; changing it would leave values already saved under the old names
	 * unread.
	 */
	private static final String KEY_INIPART = "prefkey.solitaire3.cards.config.";
	
	private static final String KEY_CARDBACK = KEY_INIPART + "cardback";
	private static final String KEY_KIKIUDE = KEY_INIPART + "kikiude";

	/**
	 * Pattern ids 0 to 5 as stored in preferences; they are not texture indexes.
	 */
	public static final int TB_TYPE01 = 0;
	public static final int TB_TYPE02 = 1;
	public static final int TB_TYPE03 = 2;
	public static final int TB_TYPE04 = 3;
	public static final int TB_TYPE05 = 4;
	public static final int TB_TYPE06 = 5;
	
	public static int getCurrentCardBackConfigId(){
		return
		MyUtil.mAct.getSharedPreferences(KEY_CARDBACK, Context.MODE_PRIVATE)
			.getInt(KEY_CARDBACK, TB_TYPE01);
	}
	
	public static TextureRegion getCurrentCardbackTextureRegion() {

		// Pattern id n selects tr_trump_ex[n + 1], so TB_TYPE04 (3) gives cell 4; cell 0 is never
		// returned here.
		int type01id = 1;
		int type02id = 2;
		int type03id = 3;
		int type04id = 4;
		int type05id = 5;
		int type06id = 6;

		TextureRegion returnTr;

		// unknown pattern ids fall back to the first card back
		switch (MyUtil.mAct.getSharedPreferences(KEY_CARDBACK, Context.MODE_PRIVATE).getInt(KEY_CARDBACK, TB_TYPE01)) {
		case TB_TYPE01:
			returnTr = CardsAssets.tr_trump_ex[type01id];
			break;
		case TB_TYPE02:
			returnTr = CardsAssets.tr_trump_ex[type02id];
			break;
		case TB_TYPE03:
			returnTr = CardsAssets.tr_trump_ex[type03id];
			break;
		case TB_TYPE04:
			returnTr = CardsAssets.tr_trump_ex[type04id];
			break;
		case TB_TYPE05:
			returnTr = CardsAssets.tr_trump_ex[type05id];
			break;
		case TB_TYPE06:
			returnTr = CardsAssets.tr_trump_ex[type06id];
			break;
		default:
			returnTr = CardsAssets.tr_trump_ex[type01id];
			break;
		}

		// Returns null if CardsAssets has not loaded yet, since the array slots are still empty.
		return returnTr;

	}

	/**
	 * Stores only ids 0 to 5; any other value, such as 9 or -1, is saved as TB_TYPE01.
	 */
	public static void setCurrentCardbackTexturePattern(int pattern) {

		switch (pattern) {
		case TB_TYPE01:
			MyUtil.mAct.getSharedPreferences(KEY_CARDBACK, Context.MODE_PRIVATE).edit()
				.putInt(KEY_CARDBACK, TB_TYPE01).commit();
			break;
		case TB_TYPE02:
			MyUtil.mAct.getSharedPreferences(KEY_CARDBACK, Context.MODE_PRIVATE).edit()
				.putInt(KEY_CARDBACK, TB_TYPE02).commit();
			break;
		case TB_TYPE03:
			MyUtil.mAct.getSharedPreferences(KEY_CARDBACK, Context.MODE_PRIVATE).edit()
				.putInt(KEY_CARDBACK, TB_TYPE03).commit();
			break;
		case TB_TYPE04:
			MyUtil.mAct.getSharedPreferences(KEY_CARDBACK, Context.MODE_PRIVATE).edit()
				.putInt(KEY_CARDBACK, TB_TYPE04).commit();
			break;
		case TB_TYPE05:
			MyUtil.mAct.getSharedPreferences(KEY_CARDBACK, Context.MODE_PRIVATE).edit()
				.putInt(KEY_CARDBACK, TB_TYPE05).commit();
			break;
		case TB_TYPE06:
			MyUtil.mAct.getSharedPreferences(KEY_CARDBACK, Context.MODE_PRIVATE).edit()
				.putInt(KEY_CARDBACK, TB_TYPE06).commit();
			break;
		default:
			MyUtil.mAct.getSharedPreferences(KEY_CARDBACK, Context.MODE_PRIVATE).edit()
				.putInt(KEY_CARDBACK, TB_TYPE01).commit();
			break;
		}

	}
	
	/**
	 * Values of the kikiude setting; DA_RIGHT is assumed when nothing is stored.
	 */
	public static final int DA_RIGHT = 0;
	public static final int DA_LEFT = 1;

	public static int getCurrentKikiudeConfigId(){
		return
		MyUtil.mAct.getSharedPreferences(KEY_KIKIUDE, Context.MODE_PRIVATE)
			.getInt(KEY_KIKIUDE, DA_RIGHT);
	}
	
	/**
	 * Flips the stored value between DA_RIGHT and DA_LEFT; a stored value that is neither, such as
	 * 7, becomes DA_LEFT.
	 */
	public static void swhichCurrentKikiude() {
		
		switch (MyUtil.mAct.getSharedPreferences(KEY_KIKIUDE, Context.MODE_PRIVATE).getInt(KEY_KIKIUDE, DA_RIGHT)) {
		case DA_RIGHT:
			MyUtil.mAct.getSharedPreferences(KEY_KIKIUDE, Context.MODE_PRIVATE).edit()
				.putInt(KEY_KIKIUDE, DA_LEFT).commit();
			break;
		case DA_LEFT:
			MyUtil.mAct.getSharedPreferences(KEY_KIKIUDE, Context.MODE_PRIVATE).edit()
				.putInt(KEY_KIKIUDE, DA_RIGHT).commit();
			break;
		default:
			MyUtil.mAct.getSharedPreferences(KEY_KIKIUDE, Context.MODE_PRIVATE).edit()
				.putInt(KEY_KIKIUDE, DA_LEFT).commit();
			break;

		}
		
	}
	
}
