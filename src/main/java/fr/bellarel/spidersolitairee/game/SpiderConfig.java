/*
 * Stores the chosen difficulty id in SharedPreferences and supplies the texture regions used for
 * the tableau, stock and foundation slots.
 */
package fr.bellarel.spidersolitairee.game;

import android.content.Context;
import android.content.SharedPreferences;

import fr.bellarel.spidersolitairee.graphics.CardsAssets;

import jp.syrebex.and.MyUtil;
import jp.syrebex.and.gl11_2d.TextureRegion;

public class SpiderConfig {
	public static final String TAG="SpiderConfig";

	/**
	 * The values are not in name order: NANIDO_03 is 3 and NANIDO_04 is 2, and these values are
	 * what gets saved.
	 */
	public static final int NANIDO_01 = 0;
	public static final int NANIDO_02 = 1;
	public static final int NANIDO_03 = 3;
	public static final int NANIDO_04 = 2;
	
	private static final String KEY_INIPART = "prefkey.solitaire3.spider.config.";
	private static final String KEY_NANIDO = KEY_INIPART + "nanido";
	
	public static int getCurrentNanidoId(){
		// The preference file and the key inside it share one name. With nothing saved, the
		// default NANIDO_02, value 1, is returned.
		SharedPreferences data = MyUtil.mAct.getSharedPreferences(KEY_NANIDO, Context.MODE_PRIVATE);
		
		return data.getInt(KEY_NANIDO, NANIDO_02);
	}
	
	public static void setCurrentNanidoId(int id){
		// Any id other than the four constants falls into default, which shares the NANIDO_02
		// branch, so 7 is stored as 1. Each branch uses commit, which writes synchronously.
		switch (id) {
		case NANIDO_01:
			MyUtil.mAct.getSharedPreferences(KEY_NANIDO, Context.MODE_PRIVATE).edit().putInt(KEY_NANIDO,NANIDO_01).commit();
			break;
		default:
		case NANIDO_02:
			MyUtil.mAct.getSharedPreferences(KEY_NANIDO, Context.MODE_PRIVATE).edit().putInt(KEY_NANIDO,NANIDO_02).commit();
			break;
		case NANIDO_03:
			MyUtil.mAct.getSharedPreferences(KEY_NANIDO, Context.MODE_PRIVATE).edit().putInt(KEY_NANIDO,NANIDO_03).commit();
			break;
		case NANIDO_04:
			MyUtil.mAct.getSharedPreferences(KEY_NANIDO, Context.MODE_PRIVATE).edit().putInt(KEY_NANIDO,NANIDO_04).commit();
			break;
		}
	}
	
	public static TextureRegion getTableauTexture(){
		// Tableau and foundation both use region 1 of tr_trump_sym, and stock uses region 2.
		return CardsAssets.tr_trump_sym[1];
		
	}
	
	public static TextureRegion getStockTexture(){
		return CardsAssets.tr_trump_sym[2];
		
	}
	
	public static TextureRegion getFoundationTexture(){
		return CardsAssets.tr_trump_sym[1];
		
	}

}
