/*
 * Shows a full-screen settings dialog, built in code, that lists every SettingParam and writes
 * changes to the game's config classes. All state is static: open() keeps the activity, builds the
 * dialog once and loads a fresh adapter. Tapping a row either toggles the setting in place or
 * opens a picker whose choice is stored before the label and list are redrawn. Any dismissal
 * restores the navigation state and calls the activity's onSettingEnd.
 */
package fr.bellarel.spidersolitairee.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.bellarel.spidersolitairee.MainActivity;
import fr.bellarel.spidersolitairee.MainAssets;
import fr.bellarel.spidersolitairee.R;
import fr.bellarel.spidersolitairee.game.SpiderConfig;
import fr.bellarel.spidersolitairee.graphics.CardsConfig;

import java.util.ArrayList;
import java.util.List;

import jp.syrebex.and.MyDisplay;
import jp.syrebex.and.MyUtil;

public class SettingDialog {
	private static MainActivity mAct;
	/**
	 * The single settings dialog; null means the next open() builds it again with a new layout.
	 */
	private static Dialog dialog;
	private static ListView itemLayout;
	private static ImageView backButton;
	static ArrayAdapter<SettingParam> adapter;
	/**
	 * Plays the click sound for any click; only the back button closes the dialog, matched by
	 * identity against the static field that createDialogLayout sets.
	 */
	private static View.OnClickListener mBtOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MainAssets.playSound(MainAssets.se_click_up);
			boolean reloadFlg = false;
			if (v == backButton) {
				close();
			}

			if (v != null && reloadFlg) {
				loadData();
			}
		}
	};

	/**
	 * Passes the tapped row's title TextView along with its param, so the handler can rewrite that
	 * label in place without rebuilding the list.
	 */
	private static AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ListView listView = (ListView) parent;
			final SettingParam param = (SettingParam) listView.getItemAtPosition(position);
			if (param != null) {
				TextView tv = (TextView) view.findViewById(R.id.tv_ti);
				SettingDialog.onSettingListItem(tv, param);
			}
		}
	};

	/**
	 * Runs on every dismissal, not only through close(), so the navigation state and the activity
	 * callback are handled however the dialog is dismissed.
	 */
	private static DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialog) {
			MyDisplay.setNavigationState();
			mAct.onSettingEnd();
		}
	};

	public static void open(MainActivity main) {
		// Only the first activity passed is kept; a different one is taken only after dispose()
		// clears mAct.
		if (mAct == null) {
			mAct = main;
		}

		// Building the layout also assigns backButton and itemLayout, which loadData and the click
		// listener depend on.
		if (dialog == null) {
			dialog = new Dialog(MyUtil.mAct, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(createDialogLayout());
			dialog.setOnDismissListener(mOnDismissListener);
		} else {
			// A second open() while the dialog is visible does nothing; an open() after a
			// dismissal not made through close() shows the existing dialog again.
			if (dialog.isShowing()){
				return;
			}
		}

		dialog.show();
		loadData();

	}

	public static void close() {
		dialog.dismiss();
		// Nulling the field makes the next open() rebuild the layout.
		dialog = null;
	}

	private static void onSettingListItem(TextView tv, SettingParam param) {
		// Four settings choose from a list and open a picker that is given their current config
		// id; SETTING_08 and SETTING_13 flip their value directly and only relabel the row.
		switch (param) {
			case SETTING_17:
				openSelectElementDialog(tv, param, SpiderConfig.getCurrentNanidoId());
				break;
			case SETTING_06:
				openSelectElementDialog(tv, param, KlondikeConfig.getCurrentBackgroundConfigId());
				break;
			case SETTING_07:
				openSelectElementDialog(tv, param, CardsConfig.getCurrentCardBackConfigId());
				break;
			case SETTING_08:
				CardsConfig.swhichCurrentKikiude();
				setSettingListText(tv, param);
				break;
			case SETTING_14:
				openSelectElementDialog(tv, param, KlondikeConfig.getCurrentAuMoId());
				break;
			case SETTING_13:
				KlondikeConfig.swhichCurrentAcompId();
				setSettingListText(tv, param);
				break;
			default:
				break;
		}
	}

	public static void setSettingListText(TextView tv, SettingParam param) {
		// Builds "name: choice", where the choice is the element at the setting's current config
		// id, so every such id must be a valid index into getElements(). For example, SETTING_06
		// with background id 2 shows lbl_ttl06, then ": ", then lbl_sel06_02. Each of the six
		// current constants has a case; the default shows the name alone.
		switch (param) {
			case SETTING_17:
				tv.setText(MyUtil.aCnt.getString(param.getName())  + ": " +  MyUtil.aCnt.getString(param.getElements()[SpiderConfig.getCurrentNanidoId()].getItemName()));
				break;

			case SETTING_06:
				tv.setText(MyUtil.aCnt.getString(param.getName())  + ": " +  MyUtil.aCnt.getString(param.getElements()[KlondikeConfig.getCurrentBackgroundConfigId()].getItemName()));
				break;
			case SETTING_07:
				tv.setText(MyUtil.aCnt.getString(param.getName())  + ": " +  MyUtil.aCnt.getString(param.getElements()[CardsConfig.getCurrentCardBackConfigId()].getItemName()));
				break;
			case SETTING_08:
				tv.setText(MyUtil.aCnt.getString(param.getName())  + ": " +  MyUtil.aCnt.getString(param.getElements()[CardsConfig.getCurrentKikiudeConfigId()].getItemName()));
				break;
			case SETTING_14:
				tv.setText(MyUtil.aCnt.getString(param.getName())  + ": " +  MyUtil.aCnt.getString(param.getElements()[KlondikeConfig.getCurrentAuMoId()].getItemName()));
				break;
			case SETTING_13:
				tv.setText(MyUtil.aCnt.getString(param.getName())  + ": " +  MyUtil.aCnt.getString(param.getElements()[KlondikeConfig.getCurrentAcompId()].getItemName()));
				break;
			default:
				tv.setText(MyUtil.aCnt.getString(param.getName()));
				break;
		}
	}

	private static void onSlectedSettingElement(TextView tv, SettingParam param, SettingSelectionBean bean) {
		// Stores the picked item's id, not its list position; for every pickable setting in
		// SettingParam the two are equal, so the stored id also indexes the label. The static
		// adapter is notified, not the picker's local one, so the settings list redraws.
		// SETTING_08 and SETTING_13 never reach this method because they are toggled, not picked.
		switch (param) {
			case SETTING_17:
				SpiderConfig.setCurrentNanidoId(bean.getItemId());
				setSettingListText(tv, param);
				adapter.notifyDataSetChanged();
				break;

			case SETTING_06:
				KlondikeConfig.setCurrentBackgroundTexturePattern(bean.getItemId());
				setSettingListText(tv, param);
				adapter.notifyDataSetChanged();
				break;
			case SETTING_07:
				CardsConfig.setCurrentCardbackTexturePattern(bean.getItemId());
				setSettingListText(tv, param);
				adapter.notifyDataSetChanged();
				break;
			case SETTING_14:
				KlondikeConfig.setCurrentAuMoId(bean.getItemId());
				setSettingListText(tv, param);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

	private static void openSelectElementDialog(final TextView tv, final SettingParam param, int currentId) {
		// Each call creates its own picker dialog. This local dialog shadows the static one, so
		// dismissing it never triggers mOnDismissListener.
		final Dialog dialog = new Dialog(MyUtil.mAct);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.listview_layout);

		((RelativeLayout)dialog.findViewById(R.id.ll_main)).getLayoutParams().height = (int)(MyUtil.windowHeight * 0.7f);
		((LinearLayout)dialog.findViewById(R.id.ll_ft)).getLayoutParams().height = (int)(MyUtil.windowHeight * 0.08f);

		((TextView)dialog.findViewById(R.id.tv_tv)).setText(param.getTitle());

		List<SettingSelectionBean> listBean = new ArrayList<SettingSelectionBean>();
		final SettingSelectionBean[] beans = param.getElements();
		for (int i = 0; i < beans.length; i++) {
			listBean.add(beans[i]);
		}

		ArrayAdapter<SettingSelectionBean> adapter = new SettingSelectionAdapter(MyUtil.mAct, listBean, currentId);
		ListView litview = (ListView)dialog.findViewById(R.id.lv_main);
		litview.setAdapter(adapter);
		litview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListView listView = (ListView) parent;
				final SettingSelectionBean bean = (SettingSelectionBean) listView.getItemAtPosition(position);
				if (bean != null) {
					onSlectedSettingElement(tv, param, bean);
					dialog.dismiss();
				}
			}
		});

		ImageView backButton = (ImageView)dialog.findViewById(R.id.bt_ng);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainAssets.playSound(MainAssets.se_click_up);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	private static void loadData() {
		// Rows follow SettingParam declaration order. itemLayout must already exist, so
		// createDialogLayout has to have run first.
		List<SettingParam> settingBean = new ArrayList<SettingParam>();

		for(SettingParam sp : SettingParam.values()) {
			settingBean.add(sp);
		}

		adapter = new SettingAdapter(MyUtil.mAct, settingBean);
		itemLayout.setAdapter(adapter);
	}

	/**
	 * Drops the static references so the next open() adopts the given activity and builds a fresh
	 * dialog; it does not dismiss a dialog that is showing.
	 */
	public static void dispose() {
		mAct = null;
		dialog = null;
		itemLayout = null;
		backButton = null;
	}

	private static LinearLayout createDialogLayout() {
		// Ids are assigned in sequence from 0; the footer's id is what lets the item area be
		// placed above it.
		int nextId = 0;

		// メインラウォアウト設定
		RelativeLayout mainLayout = new RelativeLayout(MyUtil.mAct);
		mainLayout.setId(nextId++);

		// メインレイアウト設定(ほぼ全画面)
		RelativeLayout.LayoutParams mainLayoutParam = new RelativeLayout.LayoutParams((int)(MyUtil.windowWidth * 0.95f), (int)(MyUtil.windowHeight * 0.85f));
		// Sizes are fractions of the window: on a 1080×1920 window the panel is (int)(1080 × 0.95)
		// × (int)(1920 × 0.85) = 1026 × 1632, centred both ways.
		mainLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		mainLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mainLayout.setLayoutParams(mainLayoutParam);
		mainLayout.setBackgroundResource(R.drawable.bg_option);

		// フッタ部(横配置)
		LinearLayout futterLayout = new LinearLayout(MyUtil.mAct);
		futterLayout.setId(nextId++);
		futterLayout.setOrientation(LinearLayout.HORIZONTAL);

		// The footer spans the full window width at 8% of its height and is pinned to the panel's
		// bottom; 1920 × 0.08 gives 153 px.
		RelativeLayout.LayoutParams futterLayoutParam = new RelativeLayout.LayoutParams((int)(MyUtil.windowWidth), (int)(MyUtil.windowHeight * 0.08f));
		futterLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		futterLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		futterLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		futterLayout.setLayoutParams(futterLayoutParam);

		LinearLayout futterButtonLayout = new LinearLayout(MyUtil.mAct);
		futterButtonLayout.setOrientation(LinearLayout.HORIZONTAL);

		// 戻すボタン
		backButton = new ImageView(MyUtil.mAct);
		backButton.setId(nextId++);
		LinearLayout.LayoutParams backButtonParam = new LinearLayout.LayoutParams((int)(MyUtil.windowHeight * 0.08f) , (int)(MyUtil.windowHeight * 0.08f));
		backButton.setLayoutParams(backButtonParam);
		backButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		backButton.setImageResource(R.drawable.cus_bt_back);
		backButton.setOnClickListener(mBtOnClickListener);
		futterButtonLayout.addView(backButton);

		futterLayout.addView(futterButtonLayout);
		mainLayout.addView(futterLayout);

		RelativeLayout itemMainLayout = new RelativeLayout(MyUtil.mAct);
		itemMainLayout.setId(nextId++);
		RelativeLayout.LayoutParams itemLayoutParam = new RelativeLayout.LayoutParams((int)MyUtil.windowWidth, (int)(MyUtil.windowHeight * 0.88f));
		// Keeps the list area above the footer so rows do not run under the back button.
		itemLayoutParam.addRule(RelativeLayout.ABOVE , futterLayout.getId());
		itemMainLayout.setLayoutParams(itemLayoutParam);

		itemLayout = new ListView(MyUtil.mAct);
		itemLayout.setId(nextId++);
		RelativeLayout.LayoutParams mainListViewLayoutParam = new RelativeLayout.LayoutParams((int)(MyUtil.windowWidth), (int)(MyUtil.windowHeight * 0.92f));
		mainListViewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		itemLayout.setLayoutParams(mainListViewLayoutParam);
		itemLayout.setOnItemClickListener(mOnItemClickListener);
		itemLayout.setBackgroundColor(Color.TRANSPARENT);
		itemLayout.setCacheColorHint(Color.TRANSPARENT);
		itemLayout.setDrawingCacheEnabled(true);

		itemMainLayout.addView(itemLayout);
		mainLayout.addView(itemMainLayout);

		LinearLayout rootLayout = new LinearLayout(MyUtil.mAct);
		rootLayout.setGravity(Gravity.CENTER);
		rootLayout.addView(mainLayout);
		return rootLayout;
	}

}
