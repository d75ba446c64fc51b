/*
 * Shows a full-screen statistics dialog for won games, with all of its state held in static fields
 * so only one instance exists at a time. open() reads the last tab selection from preferences on
 * first use, builds the view tree if needed, shows the dialog and calls satParams. satParams syncs
 * the radio buttons, saves the selection and calls loadData. loadData queries SQLiteManager for
 * the matching score rows, turns them into counts, minimums, maximums and averages, and hands the
 * result to a ScoreAdapter on the list. Dismissing the dialog clears every static reference
 * through dispose(), so the next open() re-reads preferences and rebuilds the layout.
 */
package fr.bellarel.spidersolitairee.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import fr.bellarel.spidersolitairee.MainActivity;
import fr.bellarel.spidersolitairee.MainAssets;
import fr.bellarel.spidersolitairee.R;

import java.util.ArrayList;
import java.util.List;

import jp.syrebex.and.MyDisplay;
import jp.syrebex.and.MyUtil;
import jp.syrebex.and.sqlite.SQLiteManager;
import jp.syrebex.and.sqlite.UserScoreBean;

/**
 * スコア画面用ダイアログです<br>
 */
public class ScoreDialog{

	// ****************************************
	// 呼び出し側
	// ****************************************
	// MainActivityを変数名は当クラスで「mAct」と命名する<br>

	// ***********************************
	// 当クラスで使用するローカル変数
	// ***********************************
	// ダイアログ
	private static Dialog dialog;
	// main activity
	private static MainActivity mAct;
	// カテゴリーボタン
	private static RadioButton h1_rb_1;
	private static RadioButton h1_rb_2;
	private static RadioButton h1_rb_3;

	private static RadioButton h2_rb_1;
	private static RadioButton h2_rb_2;
	private static RadioButton h2_rb_3;

	private static RadioButton h3_rb_1;
	private static RadioButton h3_rb_2;
	private static RadioButton h3_rb_4;


	private static RadioButton h4_rb_1;
	private static RadioButton h4_rb_2;


	// 戻るボタン
	private static ImageView backButton;
	// Twitterボタン
	private static ImageView twitterButton;
	// リストビュー
	private static ListView mainListViewLayout;
	// ヘッダーレイアウト
	private static LinearLayout h1_0_ll;
	private static LinearLayout h2_0_ll;
	private static LinearLayout h2_1_ll;
	private static LinearLayout h2_2_ll;
	private static LinearLayout h2_3_ll;

	// デフォルトカラー
	private static final int defaultTextColorId = Color.WHITE;

	// ***********************************
	// // 変数
	// ***********************************
	private static int currentT1Id = 2;
	/**
	 * Together with currentT1Id these hold the tab selection; after satParams, T2 and T3 are
	 * always in 0..2 and T4 in 0..1, while T1 is only ever assigned 2 there.
	 */
	private static int currentT2Id;
	private static int currentT3Id;
	private static int currentT4Id;

	// ***********************************
	// // フラグ
	// ***********************************
	// 初回立ち上がりフラグ
	private static boolean isOpenFarstTime = true;
	// オープン中であるフラグ
	private static boolean isOpen;
	// ダイアログ問い合わせ中フラグ
	private static boolean isLoading;

	private static final int TAB_01_02 = 2;
	private static final int TAB_02_03 = 2;
	private static final int TAB_02_02 = 1;
	private static final int TAB_02_01 = 0;

	private static final int TAB_03_04 = 2;
	private static final int TAB_03_02 = 1;
	private static final int TAB_03_01 = 0;

	private static final int TAB_04_02 = 1;
	private static final int TAB_04_01 = 0;

	// ***********************************
	// 汎用
	// ***********************************
	private static final String PREF_KEY_LAST_F1_ID = "score_dialog_last_h1_id";
	/**
	 * Each key also serves as the name of its own preferences file, both when init reads it and
	 * when satParams writes it.
	 */
	private static final String PREF_KEY_LAST_F2_ID = "score_dialog_last_h2_id";
	private static final String PREF_KEY_LAST_F3_ID = "score_dialog_last_h3_id";
	private static final String PREF_KEY_LAST_F4_ID = "score_dialog_last_h4_id";

	// ***********************************
	// ダイアログOPEN
	// ***********************************
	public static void open(MainActivity pAct) {

		// isOpenFarstTime is true at class load and again after each dispose(), so init runs
		// before the first open and after every dismissal, restoring mAct and the saved tabs.
		if (isOpenFarstTime) {
			// 初回呼び出し時の制御
			init(pAct);
		}

		// A second open while the dialog is showing does nothing, because only the dismiss
		// listener clears this flag.
		if (!isOpen) {
			// ダイアログがオープン中でないとき
			isOpen = true;
			// レイアウト
			if (dialog == null) setLayonu();
			// ダイアログオープン
			dialog.show();

			// リクエスト
			satParams(currentT1Id, currentT2Id, currentT3Id,currentT4Id);
		}

	}

	/**
	 * Binds the activity and restores the four tab ids, each from its own preferences file; the
	 * defaults 2, 0, 1 and 1 apply when nothing has been saved yet.
	 */
	private static void init(MainActivity pAct) {

		// ダイアログMainActivityの変数名を「mAct」にする<br>
		mAct = pAct;

		// 初回だけフラグ変更
		isOpenFarstTime = false;

		// ダイアログ
		isOpen = false;
		isLoading = false;

		currentT1Id = mAct.getSharedPreferences(PREF_KEY_LAST_F1_ID, Activity.MODE_PRIVATE)
				.getInt(PREF_KEY_LAST_F1_ID, 2);
		currentT2Id = mAct.getSharedPreferences(PREF_KEY_LAST_F2_ID, Activity.MODE_PRIVATE)
				.getInt(PREF_KEY_LAST_F2_ID, 0);
		currentT3Id = mAct.getSharedPreferences(PREF_KEY_LAST_F3_ID, Activity.MODE_PRIVATE)
				.getInt(PREF_KEY_LAST_F3_ID, 1);
		currentT4Id = mAct.getSharedPreferences(PREF_KEY_LAST_F4_ID, Activity.MODE_PRIVATE)
				.getInt(PREF_KEY_LAST_F4_ID, 1);

	}

	// ダイアログ生成
	private static void setLayonu() {
		// The translucent full-screen theme leaves only the centred panel from createDialogLayout
		// visible; the dismiss listener attached here is what resets all state, so it must be set
		// before the dialog is shown.
		dialog = new Dialog(MyUtil.mAct, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(createDialogLayout());
		dialog.setOnDismissListener(mOnDismissListener);
	}

	/**
	 * Shared by every button in the dialog: each click plays the click sound, then the clicked
	 * view is matched by identity against the static fields. Each tab branch passes the current
	 * ids with one value replaced, so satParams re-renders the buttons and reloads the list.
	 */
	private static View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v != null) MainAssets.playSound(MainAssets.se_click_up);
			if (v == backButton) {
				// 戻るボタン
				close();

			} else if  (v == twitterButton) {
				// Twitterボタン
				mAct.onTwitterButton();

			} else if (v == h1_rb_2) {
				// スパイダー
				satParams(2, currentT2Id, currentT3Id,currentT4Id);
			} else if (v == h2_rb_1) {
				// These three buttons set t2 to 0, 1 or 2; t2 changes the checked state and the
				// saved preference, but getGameParams01 does not read it.
				satParams(currentT1Id, 0, currentT3Id,currentT4Id);
			} else if (v == h2_rb_2) {
				satParams(currentT1Id, 1, currentT3Id,currentT4Id);
			} else if (v == h2_rb_3) {
				satParams(currentT1Id, 2, currentT3Id,currentT4Id);
			} else if (v == h3_rb_1) {
				// These three buttons set t3, which getGameParams01 turns into the game code for
				// the query (0, 1 or 2).
				satParams(currentT1Id, currentT2Id, 0,currentT4Id);
			} else if (v == h3_rb_2) {
				satParams(currentT1Id, currentT2Id, 1,currentT4Id);
			} else if (v == h3_rb_4) {
				satParams(currentT1Id, currentT2Id, 2,currentT4Id);
			} else if (v == h4_rb_1) {
				// These two buttons set t4 to 0 or 1; like t2, it is saved and shown but is not
				// part of the query.
				satParams(currentT1Id, currentT2Id, currentT3Id,0);
			} else if (v == h4_rb_2) {
				satParams(currentT1Id, currentT2Id, currentT3Id,1);
			}

		}
	};

	// ***********************************
	// 全てのタブIDを引数で受け取ってダイアログの内容を更新
	// ***********************************
	private static void satParams( //
			// カテゴリTabId
			Integer t1Id,
			// サブカテゴリTabId
			Integer t2Id,
			// サブカテゴリTabId
			Integer t3Id,
			// サブカテゴリTabId
			Integer t4Id
	) {

		// **********************
		// 大カテゴリ初期化
		// **********************
		// **********************
		// 設定
		// **********************
		// ボタン初期化
		h1_rb_1.setChecked(false);
		h1_rb_2.setChecked(false);
		h1_rb_3.setChecked(false);
		// The sub-header slot is emptied on every call and refilled only by the category-2 branch;
		// without this, re-adding h2_2_ll while it still had a parent would throw.
		h2_0_ll.removeAllViews();

		// Only 2 is handled: any other t1 leaves all three category buttons unchecked, keeps
		// currentT1Id as it was and leaves the sub-header empty.
		switch (t1Id) {
		case 2:
			h1_rb_2.setChecked(true);
			currentT1Id = 2;
			h2_0_ll.addView(h2_2_ll);

			break;
		default:
			break;

		}

		// **********************
		// 中カテゴリ初期化
		// **********************
		// **********************
		// 設定
		// **********************
		// ボタン初期化
		h2_rb_1.setChecked(false);
		h2_rb_2.setChecked(false);
		h2_rb_3.setChecked(false);

		// Values other than 1 and 2, including negatives, fall to the default and select 0, so
		// currentT2Id always ends in 0..2.
		switch (t2Id) {
		case 2:
			h2_rb_3.setChecked(true);
			currentT2Id = 2;
			break;
		case 1:
			h2_rb_2.setChecked(true);
			currentT2Id = 1;
			break;
		default:
			h2_rb_1.setChecked(true);
			currentT2Id = 0;
			break;
		}

		// **********************
		// 小カテゴリ初期化
		// **********************
		// **********************
		// 設定
		// **********************
		// ボタン初期化
		h3_rb_1.setChecked(false);
		h3_rb_2.setChecked(false);
		h3_rb_4.setChecked(false);

		// Here the default is 1, not 0: t3 = 5 checks the middle button and stores 1, and h3_rb_4
		// is the button for value 2.
		switch (t3Id) {
			case 2:
				h3_rb_4.setChecked(true);
				currentT3Id = 2;
				break;
			case 0:
				h3_rb_1.setChecked(true);
				currentT3Id = 0;
				break;
			default:
				h3_rb_2.setChecked(true);
				currentT3Id = 1;
				break;
		}

		// **********************
		// 最小カテゴリ初期化
		// **********************
		// **********************
		// 設定
		// **********************
		// ボタン初期化
		h4_rb_1.setChecked(false);
		h4_rb_2.setChecked(false);

		// Anything other than 0 selects 1, so currentT4Id is always 0 or 1.
		switch (t4Id) {
		case 0:
			h4_rb_1.setChecked(true);
			currentT4Id = 0;
			break;
		default:
			h4_rb_2.setChecked(true);
			currentT4Id = 1;
			break;
		}


		// 最後に選んだカテゴリーを保存
		mAct.getSharedPreferences(PREF_KEY_LAST_F1_ID, Activity.MODE_PRIVATE).edit()
				.putInt(PREF_KEY_LAST_F1_ID, currentT1Id).commit();
		// Each id is written to its own preferences file under the same key that init reads back;
		// commit() writes synchronously before the query runs.
		mAct.getSharedPreferences(PREF_KEY_LAST_F2_ID, Activity.MODE_PRIVATE).edit()
				.putInt(PREF_KEY_LAST_F2_ID, currentT2Id).commit();
		mAct.getSharedPreferences(PREF_KEY_LAST_F3_ID, Activity.MODE_PRIVATE).edit()
				.putInt(PREF_KEY_LAST_F3_ID, currentT3Id).commit();
		// 最後に選んだカテゴリーを保存
		mAct.getSharedPreferences(PREF_KEY_LAST_F4_ID, Activity.MODE_PRIVATE).edit()
				.putInt(PREF_KEY_LAST_F4_ID, currentT4Id).commit();

		// loadData reads the current* fields rather than the arguments, so it has to run after
		// they are updated above.
		loadData();

	}

	// セットされたパラメータを元にDBから情報を取得<br>
	private static void loadData() {

		// ユーザー情報取得
		SQLiteManager.open();

		// The query takes the category and the code from getGameParams01, so t2 and t4 do not
		// affect which rows come back; the database is opened only around this call.
		List<UserScoreBean> userScoreList = SQLiteManager.loadUserScoreListByGameParams(currentT1Id,
				getGameParams01(currentT1Id,
						currentT2Id,
						currentT3Id,
						currentT4Id)
		);
		SQLiteManager.close();


		UserScoreBean tmpScore;

		// *************************************
		// データ加工
		// *************************************
		int nbWon = userScoreList.size(); // Number of hands won 勝利数

		// The minimum searches of time, moves and score start at the largest int, so the first
		// record always replaces it; undos start at 9999.
		int minTime = Integer.MAX_VALUE; // Fastest victory 最短記録
		// The date strings stay empty when no record sets them, so with no records those rows show
		// no date.
		String minTime_date = "";
		int maxTime = 0; // Maximum time consumed 最長記録
		String maxTime_date = "";
		int avgTime = 0; // Average time クリア平均時間
		int minMove = Integer.MAX_VALUE; // Fewest moves
		String minMove_date = "";
		int maxMove = 0; // Maximum movement
		String maxMove_date = "";
		int avgMove = 0; // Average movement
		int minUndo = 9999; // Fewest undos
		int maxUndo = 0; // Most undos
		int avgUndo = 0; // Average undos
		int noUndoNum = 0;

		int maxScore = 0;
		String maxScore_date = "";
		int minScore = Integer.MAX_VALUE;
		String minScore_date = "";
		int avgScore = 0;

		// A single pass updates every statistic: userParam02 feeds the time figures, 01 the moves,
		// 04 the undos and 03 the score. Because the comparisons use >= and <=, a later record
		// wins a tie, so with times 90, 60 and 60 the fastest date comes from the third record.
		for (int i = 0; i < userScoreList.size(); i++) {
			tmpScore = userScoreList.get(i);
			if (minTime >= tmpScore.getUserParam02()) {
				minTime = tmpScore.getUserParam02();
				minTime_date = UtilRec.formatForDate14(tmpScore.getUpdateDatetime());
			}
			if (maxTime <= tmpScore.getUserParam02()) {
				maxTime = tmpScore.getUserParam02();
				maxTime_date = UtilRec.formatForDate14(tmpScore.getUpdateDatetime());
			}
			avgTime = avgTime + tmpScore.getUserParam02();

			if (minMove >= tmpScore.getUserParam01()) {
				minMove = tmpScore.getUserParam01();
				minMove_date = UtilRec.formatForDate14(tmpScore.getUpdateDatetime());
			}
			if (maxMove <= tmpScore.getUserParam01()) {
				maxMove = tmpScore.getUserParam01();
				maxMove_date = UtilRec.formatForDate14(tmpScore.getUpdateDatetime());
			}
			avgMove = avgMove + tmpScore.getUserParam01();

			if (minUndo >= tmpScore.getUserParam04()) {
				minUndo = tmpScore.getUserParam04();
				UtilRec.formatForDate14(tmpScore.getUpdateDatetime());
			}
			if (maxUndo <= tmpScore.getUserParam04()) {
				maxUndo = tmpScore.getUserParam04();
				UtilRec.formatForDate14(tmpScore.getUpdateDatetime());
			}
			avgUndo = avgUndo + tmpScore.getUserParam04();

			// Counts records whose undo value is 0 or less; this is the value shown in the no-undo
			// row.
			if (tmpScore.getUserParam04()<=0) noUndoNum = noUndoNum + 1;

			if (maxScore <= tmpScore.getUserParam03()) {
				maxScore = tmpScore.getUserParam03();
				maxScore_date = UtilRec.formatForDate14(tmpScore.getUpdateDatetime());

			}
			if (minScore >= tmpScore.getUserParam03()) {
				minScore = tmpScore.getUserParam03();
				minScore_date = UtilRec.formatForDate14(tmpScore.getUpdateDatetime());
			}
			avgScore = avgScore + tmpScore.getUserParam03();


		}
		// With no records the averages stay 0 and the division is skipped. The minimum time, moves
		// and score are reset so their starting values are not displayed.
		if (userScoreList.size() > 0) {
			// Integer division truncates: times 100 and 101 sum to 201, which averages to 100.
			avgTime = avgTime / userScoreList.size();
			avgMove = avgMove / userScoreList.size();
			avgUndo = avgUndo / userScoreList.size();
			avgScore = avgScore / userScoreList.size();
		} else {
			// 記録なしの時は0表示
			minTime = 0;
			minMove = 0;
			minScore = 0;
		}
		// *************************************
		// リストに渡す
		// *************************************
		List<ScoreBean> itemList = new ArrayList<ScoreBean>();

		// Rows appear in this order, every one with type 1, and only the minimum and maximum rows
		// carry a date. Times are formatted by UtilRec.getHmsBySecond, and score values get a "pt
		// " suffix.
		itemList.add(new ScoreBean(1, mAct.getString(R.string.lbl_sc_ttl00), String.valueOf(nbWon), ""));
		itemList.add(new ScoreBean(1, mAct.getString(R.string.lbl_sc_ttl02), UtilRec.getHmsBySecond(minTime),
				minTime_date));
		itemList.add(new ScoreBean(1, mAct.getString(R.string.lbl_sc_ttl03), UtilRec.getHmsBySecond(maxTime),
				maxTime_date));
		itemList.add(new ScoreBean(1, mAct.getString(R.string.lbl_sc_ttl04), UtilRec.getHmsBySecond(avgTime), ""));

		itemList.add(new ScoreBean(1, mAct.getString(R.string.lbl_sc_ttl05), String.valueOf(minMove), minMove_date));
		itemList.add(new ScoreBean(1, mAct.getString(R.string.lbl_sc_ttl06), String.valueOf(maxMove), maxMove_date));
		itemList.add(new ScoreBean(1, mAct.getString(R.string.lbl_sc_ttl12), String.valueOf(avgMove)+" ", ""));

		itemList.add(new ScoreBean(1, mAct.getString(R.string.lbl_sc_ttl08), String.valueOf(maxScore)+"pt ", maxScore_date));
		itemList.add(new ScoreBean(1, mAct.getString(R.string.lbl_sc_ttl11), String.valueOf(minScore)+"pt ", minScore_date));
		itemList.add(new ScoreBean(1, mAct.getString(R.string.lbl_sc_ttl13), String.valueOf(avgScore)+"pt ", ""));

		itemList.add(new ScoreBean(1, mAct.getString(R.string.lbl_sc_ttl14), String.valueOf(noUndoNum), ""));
		// Average undos is the truncated integer mean computed above, and it is 0 when there are
		// no records.
		itemList.add(new ScoreBean(1, mAct.getString(R.string.lbl_sc_ttl15), String.valueOf(avgUndo), ""));

		// アダプター作成
		ListAdapter listViewAdapter = new ScoreAdapter(MyUtil.mAct, itemList);
		// A new adapter replaces the previous rows each time the selection changes.
		mainListViewLayout.setAdapter(listViewAdapter);

	}

	/**
	 * Maps the tab selection to the game code passed to the score query. Only category 2 is
	 * mapped: third tab 0 gives 0, 1 gives 1, 2 gives 2. Any other combination returns -1.
	 */
	private static int getGameParams01(int currentT1Id,int currentT2Id,int currentT3Id,int currentT4Id) {
		// -1 stands for a selection that is not mapped, and it is passed to the query unchanged.
		int res = -1;

		switch (currentT1Id) {
		case 2: // スパイダー

			switch (currentT3Id) {
			case 0:
				res = 0;
				break;
			case 1:
				res = 1;
				break;
			case 2:
				res = 2;
				break;

			default:
				break;
			}

			break;
		}

		return res;
	}

	/**
	 * Needs the dialog built by open(); dismissing it fires mOnDismissListener, which clears
	 * isOpen and runs dispose().
	 */
	public static void close() {
		dialog.dismiss();
	}

	/**
	 * Drops every static view and activity reference and re-arms the first-time flag, so the next
	 * open() runs init and setLayonu again with fresh views.
	 */
	public static void dispose() {
		mainListViewLayout = null;
		mAct = null;
		dialog = null;
		backButton = twitterButton = null;
		h1_rb_1 = h1_rb_2 = h1_rb_3 = h2_rb_1 = h2_rb_2 = h2_rb_3 = h3_rb_1 = h3_rb_2 = h3_rb_4 = h4_rb_1 = h4_rb_2 = null;
		h1_0_ll = h2_0_ll = h2_1_ll = h2_2_ll = h2_3_ll = null;

		// 初回フラグを戻す
		ScoreDialog.isOpenFarstTime = true;

	}

	// ***********************************
	// // レイアウトそうじょう
	// ***********************************

	private static LinearLayout createDialogLayout() {

		// *******************************
		// // 画面中心のメイン画面
		// *******************************
		int autoInc = 0;
		// autoInc gives each view that needs an id a distinct value within this tree; the
		// RelativeLayout rules for the list further down refer to these ids.
		RelativeLayout mainLayout = new RelativeLayout(MyUtil.mAct);
		mainLayout.setId(autoInc++);
		// The visible panel is 95% of the window width and 85% of its height, centred both ways.
		RelativeLayout.LayoutParams mainLayoutParam = new RelativeLayout.LayoutParams(
				(int) (MyUtil.windowWidth * 0.95f), (int) (MyUtil.windowHeight * 0.85f));
		mainLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		mainLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.setLayoutParams(mainLayoutParam);
		mainLayout.setBackgroundResource(R.drawable.bg_option);

		// *******************************
		// // フッター
		// *******************************
		// [LinearLayout]フッター
		LinearLayout futterLayout = new LinearLayout(MyUtil.mAct);
		futterLayout.setId(autoInc++);
		futterLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The footer spans the full window width and 9% of its height, and it is pinned to the
		// bottom of its parent.
		RelativeLayout.LayoutParams futterLayoutParam = new RelativeLayout.LayoutParams(//
				(int) MyUtil.windowWidth,  //
				(int) (MyUtil.windowHeight * 0.09f));
		futterLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		futterLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		futterLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		futterLayout.setLayoutParams(futterLayoutParam);
		futterLayout.setBackgroundResource(R.drawable.bg_filter_dk);
		// --- RelativeLayout
		RelativeLayout futterButtonLayout = new RelativeLayout(MyUtil.mAct);
		// --- ImageView
		backButton = new ImageView(MyUtil.mAct);
		backButton.setId(autoInc++);
		// --- ImageView
		RelativeLayout.LayoutParams backButtonParam = new RelativeLayout.LayoutParams(
				(int) (MyUtil.windowHeight * 0.08f), ViewGroup.LayoutParams.MATCH_PARENT);
		// The back and share buttons are each 8% of the window height wide and fill the footer's
		// height, one aligned to each end of the footer's RelativeLayout.
		backButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backButton.setLayoutParams(backButtonParam);
		backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		backButton.setImageResource(R.drawable.cus_bt_back);
		backButton.setOnClickListener(mOnClickListener);
		futterButtonLayout.addView(backButton);
		// --- ImageView
		twitterButton = new ImageView(MyUtil.mAct);
		twitterButton.setId(autoInc++);
		// --- ImageView
		RelativeLayout.LayoutParams twitterButtonParam = new RelativeLayout.LayoutParams(
				(int) (MyUtil.windowHeight * 0.08f), ViewGroup.LayoutParams.MATCH_PARENT);
		twitterButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		twitterButton.setLayoutParams(twitterButtonParam);
		twitterButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		twitterButton.setImageResource(R.drawable.cus_bt_twitter);
		twitterButton.setOnClickListener(mOnClickListener);
		futterButtonLayout.addView(twitterButton);

		futterLayout.addView(futterButtonLayout);

		// --- end ---

		// *******************************
		// // ヘッダー
		// *******************************
		RelativeLayout itemMainLayout = new RelativeLayout(MyUtil.mAct);
		itemMainLayout.setId(autoInc++);
		itemMainLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		h1_0_ll = new LinearLayout(MyUtil.mAct);
		h1_0_ll.setId(autoInc++);
		// h1_0_ll is full width and 10% of the window height, anchored to the top; it holds the
		// three top-category buttons, each a third of the width.
		RelativeLayout.LayoutParams mainTextViewLayoutParam = new RelativeLayout.LayoutParams(
				(int) MyUtil.windowWidth, (int) (MyUtil.windowHeight * 0.10f));
		mainTextViewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		h1_0_ll.setLayoutParams(mainTextViewLayoutParam);
		h1_0_ll.setGravity(Gravity.CENTER_HORIZONTAL);

		////////////////////////////////////////////////////////////////////////////////////
		// カテゴリーボタンのレイアウトを追加
		////////////////////////////////////////////////////////////////////////////////////
		LinearLayout ffLinearLayout = new LinearLayout(mAct);
		ffLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams llButtonParam3 = new LinearLayout.LayoutParams((int) (MyUtil.windowWidth / 3f), //
				ViewGroup.LayoutParams.MATCH_PARENT); // 横
		// ボタン1
		h1_rb_1 = new RadioButton(mAct);
		h1_rb_1.setId(autoInc++);
		h1_rb_1.setLayoutParams(llButtonParam3);
		h1_rb_1.setBackgroundResource(R.drawable.bg_filter_dk);
		h1_rb_1.setTextColor(defaultTextColorId);
		h1_rb_1.setText(R.string.lbl_klondike);
		h1_rb_1.setOnClickListener(mOnClickListener);
		ffLinearLayout.addView(h1_rb_1);
		// ボタン2
		h1_rb_2 = new RadioButton(mAct);
		h1_rb_2.setId(autoInc++);
		h1_rb_2.setLayoutParams(llButtonParam3);
		h1_rb_2.setBackgroundResource(R.drawable.bg_filter_dk);
		h1_rb_2.setTextColor(defaultTextColorId);
		h1_rb_2.setText(R.string.lbl_spider);
		h1_rb_2.setOnClickListener(mOnClickListener);
		ffLinearLayout.addView(h1_rb_2);
		// ボタン3
		h1_rb_3 = new RadioButton(mAct);
		h1_rb_3.setId(autoInc++);
		h1_rb_3.setLayoutParams(llButtonParam3);
		h1_rb_3.setBackgroundResource(R.drawable.bg_filter_dk);
		h1_rb_3.setTextColor(defaultTextColorId);
		h1_rb_3.setText(R.string.lbl_freecell);
		h1_rb_3.setOnClickListener(mOnClickListener);
		ffLinearLayout.addView(h1_rb_3);

		h1_0_ll.addView(ffLinearLayout);

		// h2_0_ll is the sub-header slot, 6% of the window height at the top of itemMainLayout;
		// satParams replaces its content, and the list is placed below it.
		h2_0_ll = new LinearLayout(mAct);
		h2_0_ll.setId(autoInc++);
		RelativeLayout.LayoutParams headderLayoutParam2 = new RelativeLayout.LayoutParams(
				(int) MyUtil.windowWidth, (int) (MyUtil.windowHeight * 0.06f));
		headderLayoutParam2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		h2_0_ll.setLayoutParams(headderLayoutParam2);
		itemMainLayout.addView(h2_0_ll);

		// A row of three buttons, each a third of the width, for t2 values 0, 1 and 2.
		h2_1_ll = new LinearLayout(mAct);
		h2_1_ll.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams llButtonParam = new LinearLayout.LayoutParams((int) (MyUtil.windowWidth / 3f), //
				ViewGroup.LayoutParams.MATCH_PARENT); // 横
		// ボタン0
		h2_rb_1 = new RadioButton(mAct);
		h2_rb_1.setId(autoInc++);
		h2_rb_1.setLayoutParams(llButtonParam);
		h2_rb_1.setBackgroundResource(R.drawable.bg_filter_dk);
		h2_rb_1.setTextColor(defaultTextColorId);
		h2_rb_1.setOnClickListener(mOnClickListener);
		h2_1_ll.addView(h2_rb_1);
		// ボタン1
		h2_rb_2 = new RadioButton(mAct);
		h2_rb_2.setId(autoInc++);
		h2_rb_2.setLayoutParams(llButtonParam);
		h2_rb_2.setBackgroundResource(R.drawable.bg_filter_dk);
		h2_rb_2.setTextColor(defaultTextColorId);
		h2_rb_2.setOnClickListener(mOnClickListener);
		h2_1_ll.addView(h2_rb_2);
		// ボタン2
		h2_rb_3 = new RadioButton(mAct);
		h2_rb_3.setId(autoInc++);
		h2_rb_3.setLayoutParams(llButtonParam);
		h2_rb_3.setBackgroundResource(R.drawable.bg_filter_dk);
		h2_rb_3.setTextColor(defaultTextColorId);
		h2_rb_3.setOnClickListener(mOnClickListener);
		h2_1_ll.addView(h2_rb_3);

		// A row of three buttons for t3 values 0, 1 and 2; this is the row that satParams places
		// in h2_0_ll for category 2.
		h2_2_ll = new LinearLayout(mAct);
		h2_2_ll.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams llButtonParam2 = new LinearLayout.LayoutParams((int) (MyUtil.windowWidth / 3f), //
				ViewGroup.LayoutParams.MATCH_PARENT); // 横
		// ボタン0
		h3_rb_1 = new RadioButton(mAct);
		h3_rb_1.setId(autoInc++);
		h3_rb_1.setLayoutParams(llButtonParam2);
		h3_rb_1.setBackgroundResource(R.drawable.bg_filter_dk);
		h3_rb_1.setTextColor(defaultTextColorId);
		h3_rb_1.setOnClickListener(mOnClickListener);
		h2_2_ll.addView(h3_rb_1);
		// ボタン1
		h3_rb_2 = new RadioButton(mAct);
		h3_rb_2.setId(autoInc++);
		h3_rb_2.setLayoutParams(llButtonParam2);
		h3_rb_2.setBackgroundResource(R.drawable.bg_filter_dk);
		h3_rb_2.setTextColor(defaultTextColorId);
		h3_rb_2.setOnClickListener(mOnClickListener);
		h2_2_ll.addView(h3_rb_2);
		// ボタン2
		h3_rb_4 = new RadioButton(mAct);
		h3_rb_4.setId(autoInc++);
		h3_rb_4.setLayoutParams(llButtonParam2);
		h3_rb_4.setBackgroundResource(R.drawable.bg_filter_dk);
		h3_rb_4.setTextColor(defaultTextColorId);
		h3_rb_4.setOnClickListener(mOnClickListener);
		h2_2_ll.addView(h3_rb_4);

		// A row of two buttons, each half the width, for t4 values 0 and 1.
		h2_3_ll = new LinearLayout(mAct);
		h2_3_ll.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams llButtonParam4 = new LinearLayout.LayoutParams((int) (MyUtil.windowWidth / 2f), //
				ViewGroup.LayoutParams.MATCH_PARENT); // 横
		// ボタン0
		h4_rb_1 = new RadioButton(mAct);
		h4_rb_1.setId(autoInc++);
		h4_rb_1.setLayoutParams(llButtonParam4);
		h4_rb_1.setBackgroundResource(R.drawable.bg_filter_dk);
		h4_rb_1.setTextColor(defaultTextColorId);
		h4_rb_1.setOnClickListener(mOnClickListener);
		h2_3_ll.addView(h4_rb_1);
		// ボタン1
		h4_rb_2 = new RadioButton(mAct);
		h4_rb_2.setId(autoInc++);
		h4_rb_2.setLayoutParams(llButtonParam4);
		h4_rb_2.setBackgroundResource(R.drawable.bg_filter_dk);
		h4_rb_2.setTextColor(defaultTextColorId);
		h4_rb_2.setOnClickListener(mOnClickListener);
		h2_3_ll.addView(h4_rb_2);




		// ボタン文字列設定
		h2_rb_1.setText(R.string.lbl_sel04_00);
		h2_rb_2.setText(R.string.lbl_sel04_01);
		h2_rb_3.setText(R.string.lbl_sel04_02);
		h3_rb_1.setText(R.string.lbl_sel201_00);
		h3_rb_2.setText(R.string.lbl_sel201_01);
		h3_rb_4.setText(R.string.lbl_sel201_03);
		h4_rb_1.setText(R.string.lbl_sel301_00);
		h4_rb_2.setText(R.string.lbl_sel301_01);

		// *******************************
		// // --- 中身リスト ---
		// *******************************
		// リスト作成
		mainListViewLayout = new ListView(MyUtil.mAct);
		mainListViewLayout.setId(autoInc++);
		RelativeLayout.LayoutParams mainListViewLayoutParam = new RelativeLayout.LayoutParams(
				(int) MyUtil.windowWidth, (int) (MyUtil.windowHeight * 0.75f));
		// The list sits between the sub-header and the footer, its siblings. The 75% height is
		// further limited by these two rules.
		mainListViewLayoutParam.addRule(RelativeLayout.BELOW, h2_0_ll.getId());
		mainListViewLayoutParam.addRule(RelativeLayout.ABOVE, futterLayout.getId());
		mainListViewLayout.setLayoutParams(mainListViewLayoutParam);
		// The transparent cache colour hint stops the list from painting an opaque colour while it
		// scrolls; the background resource set next replaces the transparent background colour.
		mainListViewLayout.setBackgroundColor(Color.TRANSPARENT);
		mainListViewLayout.setCacheColorHint(Color.TRANSPARENT);
		mainListViewLayout.setBackgroundResource(R.drawable.bg_filter_dk);
		mainListViewLayout.setDrawingCacheEnabled(false);
		itemMainLayout.addView(mainListViewLayout);
		mainLayout.addView(itemMainLayout);

		// フッター追加
		itemMainLayout.addView(futterLayout);

		// *******************************
		// // モーダル用レイアウトにセット
		// *******************************
		LinearLayout rootLayout = new LinearLayout(MyUtil.mAct);
		// rootLayout centres the panel inside the full-screen dialog window.
		rootLayout.setGravity(Gravity.CENTER);
		rootLayout.addView(mainLayout);

		return rootLayout;

	}

	// closeイベント
	private static DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {

		// Runs for close() and for any other dismissal: it restores the navigation display state
		// through MyDisplay and releases all static state, so the dialog is rebuilt on the next
		// open.
		@Override
		public void onDismiss(DialogInterface pDialog) {
			// ダイアログ
			isOpen = false;

			MyDisplay.setNavigationState();
			dispose();

		}
	};

}
