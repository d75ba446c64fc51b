/*
 * Hosts the game as a GLGame activity: it loads the user record from SQLite on create, saves it on
 * every pause, and syncs it to the server on background threads at start and on exit. Back key and
 * options menu events go to the current GLScreen, and the exit dialog opens when there is none.
 * Shared assets are fully loaded on the first GL surface creation and only reloaded after that;
 * that first creation also starts the Play Games helper on the UI thread. Scores go to the
 * leaderboard when signed in, or are kept in preferences as a pending best until serdScorePast
 * sends them.
 */
package fr.bellarel.spidersolitairee;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;

import fr.bellarel.spidersolitairee.dialogs.ScoreDialog;
import fr.bellarel.spidersolitairee.dialogs.SettingDialog;
import fr.bellarel.spidersolitairee.game.SpiderScreenLoader;
import fr.bellarel.spidersolitairee.graphics.CardsAssets;
import fr.bellarel.spidersolitairee.title.TitleAssets;
import fr.bellarel.spidersolitairee.title.TitleLoader;
import fr.bellarel.spidersolitairee.title.TitleScreen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.syrebex.and.MyDisplay;
import jp.syrebex.and.MyUtil;
import jp.syrebex.and.gl_view.GLGame;
import jp.syrebex.and.gl_view.GLScreen;
import jp.syrebex.and.http.HttpManager;
import jp.syrebex.and.sns.MyTwitter;
import jp.syrebex.and.sqlite.SQLiteManager;

public class MainActivity extends GLGame implements GameHelper.GameHelperListener {
	private static final String TAG = "BaseGameActivity";
	/**
	 * True until the first onSurfaceCreated; later surface creations, such as after the GL context
	 * is recreated, only reload textures instead of loading every asset again.
	 */
	boolean firstTimeCreate = true;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Set before any screen exists, so card assets get a full load the first time they are
		// needed.
		CardsAssets.isFirstLoad = true;
		dialogDispose();
		
		//ゲーム設定読み込み
		SQLiteManager.open();
		// The database is open only around the read, and userInfo must be set here, before the
		// background thread below reads it.
		userInfo = SQLiteManager.loadUserInfoById();
		SQLiteManager.close();
		
		// 未登録ならユーザー登録、登録済みなら更新
		postNewThread(
			new Runnable() {
				// Runs off the UI thread so the network call does not block startup; a device id
				// equal to "empty" means the user is not registered yet, so it is inserted,
				// otherwise the existing record is updated.
				public void run() {
					//ランキング送信
					if(userInfo.getDeviceId().equals("empty")){
						HttpManager.insertUser(MyUtil.mAct, userInfo);
					}else{
						HttpManager.updateUser(MyUtil.mAct, userInfo);
					}
				}
			}
		);
	}

	/**
	 * Each call starts its own new thread, with no pooling and no join, so callers never wait for
	 * the work to finish.
	 */
	public static void postNewThread(Runnable rb){
		Thread th = new Thread(rb);
		th.start();
	}

	@Override
	public GLScreen getStartScreen() {
		return new TitleScreen(this);
	}

	/**
	 * Runs on the GL thread each time a surface is created; the first call loads textures, music,
	 * sounds and title assets, while later calls only re-upload the main item texture.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);

		if(firstTimeCreate) {
			MainAssets.load(this);
			TitleAssets.load(this);
			super.setStartScreen();
			firstTimeCreate = false;
		}else {
			MainAssets.reload(this);
			super.setStartScreen();
		}
		
		// 初回のみPlay Games サービスを開始
		if(!isPGSStartde){
			// Play Games setup works with the activity, so it is posted to the UI thread; the flag
			// is set before posting so a second surface creation cannot queue the setup twice.
			isPGSStartde = true;
			MyUtil.postUIThread(
				new Runnable() {
					public void run() {
					
						MyUtil.mAct.initPlayGameServise();
						mHelper.onStart(MyUtil.mAct);
					
					}
				}
			);
		}
	}

	/**
	 *　機能：GL描画開始時処理
	 *　引数：なし
	 *　戻り：なし
	 */
	@Override
	public void onResume(){
		super.onResume();
	}

	/**
	 *　機能：GL描画停止時処理
	 *　引数：なし
	 *　戻り：なし
	 */
	@Override
	public void onPause(){
		super.onPause();
		
		//ゲーム設定保存
		SQLiteManager.open();
		// Writes userInfo back on every pause, so settings changed during play are stored even if
		// the process is later killed in the background.
		SQLiteManager.saveUserInfo(userInfo);
		SQLiteManager.close();
	}
	
	//***********************************************************************************
	// Google Play Game service 用
	//***********************************************************************************
	
	public static final int CLIENT_GAMES = 1;
	public static final int CLIENT_PLUS = 2;
	public static final int CLIENT_ALL = 11;

	protected GameHelper mHelper;

	protected boolean isPGSStartde = false;

	/**
	 * Passed to the GameHelper constructor in getGameHelper; only CLIENT_GAMES is requested unless
	 * a subclass changes this before the helper is created.
	 */
	protected int mRequestedClients = CLIENT_GAMES;

	protected boolean mDebugLog = false;

	@Override
	protected void onStop() {
		super.onStop();
		mHelper.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		mHelper.onActivityResult(requestCode, responseCode, intent);
	}

	/**
	 * Reached from the UI thread after the first surface creation; it creates the helper through
	 * getGameHelper if needed and registers this activity as its listener before onStart is called
	 * on it.
	 */
	public void initPlayGameServise(){
		super.onResume();
		if (mHelper == null) {
			getGameHelper();
		}
		mHelper.setup(this);
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}

	/**
	 * Creates the helper once, with the requested clients and the debug log flag, and returns that
	 * same instance on every later call.
	 */
	public GameHelper getGameHelper() {
		if (mHelper == null) {
			mHelper = new GameHelper(this, mRequestedClients);
			mHelper.enableDebugLog(mDebugLog);
		}
		return mHelper;
	}

	/**
	 * These three delegate straight to mHelper, so they need the helper to have been created by
	 * initPlayGameServise or getGameHelper first.
	 */
	public GoogleApiClient getApiClient() {
		return mHelper.getApiClient();
	}

	public boolean isSignedIn() {
		return mHelper.isSignedIn();
	}

	public void beginUserInitiatedSignIn() {
		mHelper.beginUserInitiatedSignIn();
	}
	
	/**
	 *　機能：グラフィック終了時
	 *　引数：なし
	 *　戻り：なし
	 */
	@Override
	public void onDestroy(){
		super.onDestroy();
		dialogDispose();
	}

	//
	//ボタンリスナー
	//

	/**
	 *　機能：五つ星ボタン
	 *　引数：なし
	 *　戻り：なし
	 */
	public void onRateButton(){
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=fr.bellarel.spidersolitairee")));
	}

	/**
	 *　機能：マーケットボタン
	 *　引数：なし
	 *　戻り：なし
	 */
	public void onMoreButton(){
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:AppsHatch")));
	}

	/**
	 *　機能：ツイッターボタン
	 *　引数：なし
	 *　戻り：なし
	 */
	public void onTwitterButton(){
		MyTwitter.startCliant(this);
	}

	private void dialogDispose(){
		ScoreDialog.dispose();
		SettingDialog.dispose();
	}

	public void setHomeScreen(){
		setScreenLoader(new TitleLoader(this));
	}

	public void setSpiderScreen(){
		setScreenLoader(new SpiderScreenLoader(this));
	}

	public void onSettingEnd() {
		getCurrentScreen().setCurrentConfig();
	}

	/**
	 *　機能：Androidキーリスナ
	 *　引数：キーイベント
	 *　戻り：なし
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		// Only key-up events are handled, so a back press acts once per press; down and repeat
		// events take the default dispatch.
		if(event.getAction() != KeyEvent.ACTION_UP) {
			return super.dispatchKeyEvent(event);
		}
		switch(event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			onKeyBack(getCurrentScreen());
			// super is not called for this event, so the activity's own back handling does not run
			// for it and the current screen decides what back does.
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 *　機能：Back ボタン
	 *　引数：カレントスクリーン
	 *　戻り：なし
	 */
	private void onKeyBack(GLScreen screen){
		// With no current screen, back asks whether to exit instead.
		if(screen != null){
			screen.onBackButton();
		}else{
			openExitDialog();
		}
	}

	/**
	 *　機能：オプションメニュー：openOptionsMenu
	 *　引数：なし
	 *　戻り：なし
	 */
	@Override
	public void openOptionsMenu() {
		Configuration config = getResources().getConfiguration();

		// When the size class is above LARGE, the whole screenLayout value, not only its size
		// bits, is set to LARGE while the menu opens and then restored; smaller sizes open the
		// menu unchanged.
		if ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE){
			int originalScreenLayout = config.screenLayout;
			config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
			super.openOptionsMenu();
			config.screenLayout = originalScreenLayout;
		}else{
			super.openOptionsMenu();
		}
	}
	
	/**
	 *　機能：オプションメニュー：onPrepareOptionsMenu
	 *　引数：なし
	 *　戻り：なし
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
    	super.onPrepareOptionsMenu(menu);
		// The current screen fills the menu each time it is prepared; onOptionsMenuClosed clears
		// it, so items are not added twice.
		getCurrentScreen().onPrepareOptionsMenu(menu);
		return true;
	}
	
	/**
	 *　機能：オプションメニュー押下：onOptionsItemSelected
	 *　引数：なし
	 *　戻り：なし
	 */
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	super.onOptionsItemSelected(item);
		getCurrentScreen().onOptionsItemSelected(item);
    	return true;
	}
    
    /**
     *　機能：オプションメニュー：onOptionsMenuClosed
     *　引数：なし
     *　戻り：なし
     */
    @Override
    public void onOptionsMenuClosed(Menu menu) {
    	super.onOptionsMenuClosed(menu);
    	menu.clear();
    	MyDisplay.setNavigationState();
    }
    
    /**
     *　機能：ホームダイアログ
     *　引数：なし
     *　戻り：なし
     */
    private static boolean backDialogOpenFlg = false;
    public void openBackHomeDialog(){
		if(!backDialogOpenFlg){
			backDialogOpenFlg = true;
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
			alertDialogBuilder.setTitle(R.string.sys_confirmation);
		    alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
			alertDialogBuilder.setMessage(R.string.mssg_play_back);
		    alertDialogBuilder.setPositiveButton(R.string.sys_yes, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	MainAssets.playSound(MainAssets.se_click_up);
		        	dialog.dismiss();
		        	setHomeScreen();
		        }
			});
		    alertDialogBuilder.setNegativeButton(R.string.sys_no, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	MainAssets.playSound(MainAssets.se_click_up);
		        	dialog.dismiss();
		        }
		    });
		    AlertDialog alertDialog = alertDialogBuilder.create();
		    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
				@Override
				public void onDismiss(DialogInterface dialog) {
					MyDisplay.setNavigationState();
					backDialogOpenFlg = false;
				}
		    });
		    alertDialog.show();
		}
    }
    /**
     * 終了ダイアログ
     */
    private static boolean exitDialogOpenFlg = false;
    public void openExitDialog(){
		// Same single-open guard as the home dialog, cleared in this dialog's dismiss listener.
		if(!exitDialogOpenFlg){
			exitDialogOpenFlg = true;
			
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		    alertDialogBuilder.setPositiveButton(R.string.dlm_exit_posi, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	MainAssets.playSound(MainAssets.se_click_up);
		        	dialog.dismiss();
		        	closeApp();
		        }
			});
		    alertDialogBuilder.setNegativeButton(R.string.dlm_exit_nega, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	MainAssets.playSound(MainAssets.se_click_up);
		        	dialog.dismiss();
		        }
		    });
		    alertDialogBuilder.setNeutralButton(R.string.dlm_exit_neut, new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	MainAssets.playSound(MainAssets.se_click_up);
		        	dialog.dismiss();
		        	
		        	//評価画面に飛ぶ
		        	onRateButton();
		        }
		    });
			alertDialogBuilder.setCancelable(true);

			AlertDialog alertDialog = alertDialogBuilder.create();
			
			// adViewRect is wrapped in a new layout each time; removeAllViews on dismiss detaches
			// it, so it has no parent when the next dialog adds it, since a view can have only one
			// parent.
			final LinearLayout adView = new LinearLayout(this);
			adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			adView.addView(adViewRect);
			alertDialog.setView(adView);
			
			alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener(){
				@Override
				public void onDismiss(DialogInterface dialog) {
					adView.removeAllViews();
					MyDisplay.setNavigationState();
					exitDialogOpenFlg = false;
				}
		    });
		    alertDialog.show();
		}
    }
    
	/**
	 * Sends the same insert or update as onCreate; the thread is started before finish, and finish
	 * does not wait for it.
	 */
	private void closeApp(){
		//ランキング送信
		postNewThread(
			new Runnable() {
				public void run() {
					if(userInfo.getDeviceId().equals("empty")){
						HttpManager.insertUser(MyUtil.mAct, userInfo);
					}else{
						HttpManager.updateUser(MyUtil.mAct, userInfo);
					}
				}
			}
		);
		finish();
    }
	
	// 未送信ベストスコアの保存キー
	private static final String PREF_KEY_BEST = "pre_kye_last_best";
	
	// Playサービスに送る
	public void sendPGSScore(int sec) {
		// When signed out, only a larger value replaces the stored one: with 120 stored, 90 is
		// dropped and 150 is kept for a later serdScorePast.
		if(isSignedIn()){
			// スコアを送る
			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.lb_id), sec);
		}else{
			// 登録済みスコアを取得
			int past_sec = getSharedPreferences(PREF_KEY_BEST, MODE_PRIVATE).getInt(PREF_KEY_BEST, 0);
			// 登録済みスコアを更新（後で送信する）
			if(sec > past_sec){
				getSharedPreferences(PREF_KEY_BEST, MODE_PRIVATE).edit().putInt(PREF_KEY_BEST, sec).commit();
			}
		}
	}
	
	// Playサービスに過去のスコアを送る
	public void serdScorePast() {
		// 登録済みスコアを取得
		int past_sec = getSharedPreferences(PREF_KEY_BEST, MODE_PRIVATE).getInt(PREF_KEY_BEST, 0);
		// スコアを送る
		if(past_sec > 0){
			// Only a positive stored value is sent, and the store is reset to 0 either way, so
			// each pending value is submitted at most once.
			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.lb_id), past_sec);
		}
		// 登録済みスコアを削除
		getSharedPreferences(PREF_KEY_BEST, MODE_PRIVATE).edit().putInt(PREF_KEY_BEST, 0).commit();
	}
}
