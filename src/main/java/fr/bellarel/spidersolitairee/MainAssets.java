/*
 * Holds the app's shared graphics and audio as static fields: one item texture cut into named
 * regions, one looping music track at a time and a set of sound effects. It also keeps music and
 * sound volume, from 0 to 100, and their on/off switches in SharedPreferences. load must run once
 * before the regions or sounds are read, since it creates them all; reload only re-uploads the
 * texture, and the regions keep pointing at the same Texture object. Each setting uses a
 * preferences file named after its own key, and the getters re-read that file and refresh the
 * static copy.
 */
package fr.bellarel.spidersolitairee;

import android.app.Activity;

import java.io.File;

import jp.syrebex.and.MyMusic;
import jp.syrebex.and.MySound;
import jp.syrebex.and.MyUtil;
import jp.syrebex.and.gl11_2d.Texture;
import jp.syrebex.and.gl11_2d.TextureRegion;
import jp.syrebex.and.gl_view.GLGame;

public class MainAssets {
	
	public static final int MAX_TEX = 34;
	/**
	 * Side of one button cell in the item texture; button regions sit at x = column*80, y =
	 * row*80.
	 */
	public static final int BT_LENGTH = 80;
	/**
	 * Cell size for the digit and symbol regions; HALF is the width of the three narrow symbols.
	 */
	public static final int GRID = 64;
	public static final int HALF = 32;
	
	public static void load(GLGame glGame){
		loadTexture(glGame);
		loadMusic();
		loadSound(glGame);
	}
	
	public static void reload(GLGame glGame){
		reloadTexture(glGame);
	}
	
	/**
	 * Volumes run from 0 to 100 and are divided by 100 when passed to the audio objects; these
	 * defaults hold until load reads the saved values.
	 */
	public static int musicVolume = 100;
	public static boolean musicEnable;
	public static int soundVolume = 100;
	public static boolean sonudEnable;
	
	public static Texture tx_items;
	public static TextureRegion tr_bg_futter;
	public static TextureRegion tr_bt_music_on;
	public static TextureRegion tr_bt_music_off;
	public static TextureRegion tr_bt_close;
	public static TextureRegion tr_bt_sound_on;
	public static TextureRegion tr_bt_sound_off;
	public static TextureRegion tr_bt_option;
	public static TextureRegion tr_bt_on;
	public static TextureRegion tr_bt_off;
	
	public static TextureRegion tr_bt_back;
	public static TextureRegion tr_bt_score;
	public static TextureRegion tr_bt_ranking;
	public static TextureRegion tr_bt_undo;
	public static TextureRegion tr_bt_menu;
	public static TextureRegion tr_bt_more;
	public static TextureRegion tr_bt2_start;
	public static TextureRegion tr_bt2_start_on;
	public static TextureRegion tr_lg_time;
	public static TextureRegion tr_lg_move;
	public static TextureRegion tr_lg_taptostart;
	public static TextureRegion tr_lg_congratulations;
	
	public static TextureRegion tr_sym_0;
	public static TextureRegion tr_sym_1;
	public static TextureRegion tr_sym_2;
	public static TextureRegion tr_sym_3;
	public static TextureRegion tr_sym_4;
	public static TextureRegion tr_sym_5;
	public static TextureRegion tr_sym_6;
	public static TextureRegion tr_sym_7;
	public static TextureRegion tr_sym_8;
	public static TextureRegion tr_sym_9;
	public static TextureRegion tr_sym_sc;
	public static TextureRegion tr_sym_co;
	public static TextureRegion tr_sym_no;
	
	public static TextureRegion tr_dum;
	
	/**
	 * Creates the texture and every region from it; for example tr_bt_option is column 5 of row 0,
	 * so it is 80 by 80 at x = 400, y = 0.
	 */
	public static void loadTexture(GLGame glGame){
		tx_items = new Texture(glGame, "texture"+File.separator+"tx_items.png");
		tr_bg_futter = new TextureRegion(tx_items, 0, 0+384, 480, 192);
		tr_bt_music_on = new TextureRegion(tx_items, BT_LENGTH*0, BT_LENGTH*0, BT_LENGTH, BT_LENGTH);
		tr_bt_music_off = new TextureRegion(tx_items, BT_LENGTH*1, BT_LENGTH*0, BT_LENGTH, BT_LENGTH);
		tr_bt_close = new TextureRegion(tx_items, BT_LENGTH*2, BT_LENGTH*0, BT_LENGTH, BT_LENGTH);
		tr_bt_sound_on = new TextureRegion(tx_items, BT_LENGTH*3, BT_LENGTH*0, BT_LENGTH, BT_LENGTH);
		tr_bt_sound_off = new TextureRegion(tx_items, BT_LENGTH*4, BT_LENGTH*0, BT_LENGTH, BT_LENGTH);
		tr_bt_option = new TextureRegion(tx_items, BT_LENGTH*5, BT_LENGTH*0, BT_LENGTH, BT_LENGTH);
		tr_bt_on = new TextureRegion(tx_items, BT_LENGTH*6, BT_LENGTH*0, BT_LENGTH, BT_LENGTH);
		tr_bt_off = new TextureRegion(tx_items, BT_LENGTH*7, BT_LENGTH*0, BT_LENGTH, BT_LENGTH);
		
		tr_bt_back = new TextureRegion(tx_items, BT_LENGTH*0, BT_LENGTH*1, BT_LENGTH, BT_LENGTH);
		tr_bt_score = new TextureRegion(tx_items, BT_LENGTH*1, BT_LENGTH*1, BT_LENGTH, BT_LENGTH);
		tr_bt_ranking = new TextureRegion(tx_items, BT_LENGTH*6, BT_LENGTH*1, BT_LENGTH, BT_LENGTH);
		tr_bt_undo = new TextureRegion(tx_items, BT_LENGTH*3, BT_LENGTH*1, BT_LENGTH, BT_LENGTH);
		tr_bt_menu = new TextureRegion(tx_items, BT_LENGTH*4, BT_LENGTH*1, BT_LENGTH, BT_LENGTH);
		tr_bt_more = new TextureRegion(tx_items, BT_LENGTH*5, BT_LENGTH*1, BT_LENGTH, BT_LENGTH);
		// 80*4.8 and 80*1.2 give a 384 by 96 region; the pressed version starts at y = 96,
		// directly below it.
		tr_bt2_start = new TextureRegion(tx_items, 640, 0, BT_LENGTH*4.8f, BT_LENGTH*1.2f);
		tr_bt2_start_on = new TextureRegion(tx_items, 640, 96, BT_LENGTH*4.8f, BT_LENGTH*1.2f);
		
		tr_lg_time = new TextureRegion(tx_items, 5, 613, 123, 22);
		tr_lg_move = new TextureRegion(tx_items, 133, 613, 123, 22);
		tr_lg_taptostart = new TextureRegion(tx_items, 0, 640, 507, 64);
		tr_lg_congratulations = new TextureRegion(tx_items, 5, 706, 497, 62);
		
		// Digits 0 to 5 fill row 3 (y = 192) at columns 10 to 15, x = 640 to 960; digits 6 to 9
		// continue on row 4 (y = 256) from x = 640.
		tr_sym_0 = new TextureRegion(tx_items, GRID*10, GRID*3, GRID, GRID);
		tr_sym_1 = new TextureRegion(tx_items, GRID*11, GRID*3, GRID, GRID);
		tr_sym_2 = new TextureRegion(tx_items, GRID*12, GRID*3, GRID, GRID);
		tr_sym_3 = new TextureRegion(tx_items, GRID*13, GRID*3, GRID, GRID);
		tr_sym_4 = new TextureRegion(tx_items, GRID*14, GRID*3, GRID, GRID);
		tr_sym_5 = new TextureRegion(tx_items, GRID*15, GRID*3, GRID, GRID);
		tr_sym_6 = new TextureRegion(tx_items, GRID*10, GRID*4, GRID, GRID);
		tr_sym_7 = new TextureRegion(tx_items, GRID*11, GRID*4, GRID, GRID);
		tr_sym_8 = new TextureRegion(tx_items, GRID*12, GRID*4, GRID, GRID);
		tr_sym_9 = new TextureRegion(tx_items, GRID*13, GRID*4, GRID, GRID);
		// These three are 32 wide, so they sit at x = 896, 928 and 960 on row 4, two to each
		// 64-pixel cell.
		tr_sym_sc = new TextureRegion(tx_items, GRID*14, GRID*4, HALF, GRID);
		tr_sym_co = new TextureRegion(tx_items, GRID*14.5f, GRID*4, HALF, GRID);
		tr_sym_no = new TextureRegion(tx_items, GRID*15, GRID*4, HALF, GRID);
		
		tr_dum = new TextureRegion(tx_items, 1023, 1023, 1, 1);
	}
	
	public static void reloadTexture(GLGame glGame){
		// Re-creates the GL texture for the existing object, so every region built in loadTexture
		// stays usable without being rebuilt.
		tx_items.reload(glGame);
	}
	
	
	
	
	
	public static MyMusic music;
	/**
	 * Path of the track now held in music; null when none is loaded, which lets setMusic tell a
	 * new file from the current one.
	 */
	public static String currentMusic;
	public static String music_main;
	public static final String KEY_MUSIC_VOLUME = "config.music_vorume";
	public static final String KEY_MUSIC_ENABLE = "config.music_eneble";
	
	/**
	 * Reads the saved settings and sets the main track's path; no music object is created here,
	 * since setMusic does that.
	 */
	private static void loadMusic() {
		// ボリューム取得
		musicVolume = MyUtil.mAct.getSharedPreferences(KEY_MUSIC_VOLUME, Activity.MODE_PRIVATE).getInt(KEY_MUSIC_VOLUME, 100);
		// ミュートかの取得
		musicEnable = MyUtil.mAct.getSharedPreferences(KEY_MUSIC_ENABLE, Activity.MODE_PRIVATE).getBoolean(KEY_MUSIC_ENABLE, true);
		
		// メインの音楽
		music_main = "music"+File.separator+"tw064.ogg";
	}
	
	public static int getMusicVorume(){
		// Re-reads the preference on each call and refreshes the static copy, so a value saved
		// elsewhere is returned.
		musicVolume = MyUtil.mAct.getSharedPreferences(KEY_MUSIC_VOLUME, Activity.MODE_PRIVATE).getInt(KEY_MUSIC_VOLUME, 100);
		return musicVolume;
		
	}
	
	public static void setMusicVorume(int value){
		musicVolume = value;
		
		// ボリュームその場で変更
		if(music != null){
			// Applies at once to a loaded track, e.g. 50 becomes 0.5f; the value is also
			// committed, so getMusicVorume returns it later.
			music.setVolume(musicVolume/100f);
			
		}
		// ボリューム保存
		MyUtil.mAct.getSharedPreferences(KEY_MUSIC_VOLUME, Activity.MODE_PRIVATE).edit().putInt(KEY_MUSIC_VOLUME, musicVolume).commit();
	}
	
	public static boolean getMusicEnable(){
		musicEnable = MyUtil.mAct.getSharedPreferences(KEY_MUSIC_ENABLE, Activity.MODE_PRIVATE).getBoolean(KEY_MUSIC_ENABLE, true);
		return musicEnable;
		
	}
	
	public static void setMusicEnable(boolean bln){
		// The switch is saved first, then the track plays or pauses; playMusic checks musicEnable,
		// which is already updated by then.
		musicEnable = bln;
		
		// 有効設定保存
		MyUtil.mAct.getSharedPreferences(KEY_MUSIC_ENABLE, Activity.MODE_PRIVATE).edit().putBoolean(KEY_MUSIC_ENABLE, musicEnable).commit();
		
		// 有効なら再生、無効なら一時停止
		if(musicEnable == true){
			playMusic();
			
		}else{
			pauseMusic();
			
		}
	}
	
	public static String getMusic(){
		return currentMusic;
	}
	
	public static void setMusic(GLGame glGame, String file){
		// A new track is loaded only when the file differs from the current one, so repeated calls
		// with the same file keep the existing track object.
		if(currentMusic == null || !currentMusic.equals(file)) {
			if(music != null){
				disposeMusic();
			}
			
			currentMusic = file;
			// A new track always loops and takes its volume from the saved preference through
			// getMusicVorume.
			music = glGame.getAudio().newMusic(file);
			music.setLooping(true);
			music.setVolume(MainAssets.getMusicVorume()/100f);
		}
	}
	
	public static void playMusic(){
		// Does nothing when music is switched off or when setMusic has not run yet.
		if(musicEnable && music != null){
			music.play();
		}
	}
	
	public static void pauseMusic(){
		if(music != null){
			if(music.isPlaying() == true){
				music.pause();
			}
		}
	}
	
	public static void disposeMusic(){
		if(music != null){
			//現在の音楽情報を空にする
			currentMusic = null;
			
			music.dispose();
			music = null;
		}
	}
	
	
	
	
	
	
	
	
	
	public static MySound se_clear;
	public static MySound se_click_down;
	public static MySound se_click_up;
	public static final String KEY_SOUND_VOLUME = "config.sound_vorume";
	public static final String KEY_SOUND_ENABLE = "config.sound_eneble";
	
	public static MySound se_card_kiru;
	public static MySound se_card_hiku;
	public static MySound se_card_oku;
	public static MySound se_card_mekuru;
	
	public static void loadSound(GLGame glGame) {
		// ボリューム取得
		soundVolume = MyUtil.mAct.getSharedPreferences(KEY_SOUND_VOLUME, Activity.MODE_PRIVATE).getInt(KEY_SOUND_VOLUME, 100);
		// ミュートかの取得
		sonudEnable = MyUtil.mAct.getSharedPreferences(KEY_SOUND_ENABLE, Activity.MODE_PRIVATE).getBoolean(KEY_SOUND_ENABLE, true);
		
		// 効果音読み込み
		se_clear = glGame.getAudio().newSound("sound"+File.separator+"people-stadium-cheer1.ogg");
		se_click_down = glGame.getAudio().newSound("sound"+File.separator+"se_click_down.ogg");
		se_click_up = glGame.getAudio().newSound("sound"+File.separator+"se_click_up.ogg");
		
		se_card_kiru = glGame.getAudio().newSound("sound"+File.separator+"se_tp_kiru.ogg");
		se_card_hiku = glGame.getAudio().newSound("sound"+File.separator+"se_tp_hiku.ogg");
		se_card_oku = glGame.getAudio().newSound("sound"+File.separator+"se_tp_oku.ogg");
		se_card_mekuru = glGame.getAudio().newSound("sound"+File.separator+"se_tp_mekuru.ogg");
	}
	
	public static int getSoundVorume(){
		soundVolume = MyUtil.mAct.getSharedPreferences(KEY_SOUND_VOLUME, Activity.MODE_PRIVATE).getInt(KEY_SOUND_VOLUME, 100);
		return soundVolume;
		
	}
	
	public static void setSoundVorume(int value){
		// No sound object is updated here; playSound reads soundVolume on each call, so the new
		// value takes effect on the next play.
		soundVolume = value;
		
		// ボリューム保存
		MyUtil.mAct.getSharedPreferences(KEY_SOUND_VOLUME, Activity.MODE_PRIVATE).edit().putInt(KEY_SOUND_VOLUME, soundVolume).commit();
	}
	
	public static boolean getSoundEnable(){
		sonudEnable = MyUtil.mAct.getSharedPreferences(KEY_SOUND_ENABLE, Activity.MODE_PRIVATE).getBoolean(KEY_SOUND_ENABLE, true);
		return sonudEnable;
		
	}
	
	public static void setSoundEnable(boolean bln){
		// Only the flag and its saved value change; sounds already playing are not stopped.
		sonudEnable= bln;
		
		// 有効設定保存
		MyUtil.mAct.getSharedPreferences(KEY_SOUND_ENABLE, Activity.MODE_PRIVATE).edit().putBoolean(KEY_SOUND_ENABLE, sonudEnable).commit();
	}
	
	public static void playSound(MySound sound){
		// Skipped when sound is off, at volume 0 or for a null sound; otherwise 0 to 100 maps to
		// 0.0 to 1.0, e.g. 75 plays at 0.75f.
		if(sonudEnable && soundVolume > 0 && sound != null){
			sound.play(soundVolume/100f);
		}
	}
}
