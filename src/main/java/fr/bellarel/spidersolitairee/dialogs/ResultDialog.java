/*
 * Shows a full-screen translucent result dialog, sizes its logo, main panel, text areas and back
 * button from the window size in MyUtil, then hands the title and message TextViews to the
 * GLScreen to fill. One static field holds the open dialog: opening again dismisses the previous
 * one first, and dismissal clears the field and empties the ll_ad layout on the main handler.
 */
package fr.bellarel.spidersolitairee.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.bellarel.spidersolitairee.MainAssets;
import fr.bellarel.spidersolitairee.R;

import jp.syrebex.and.MyDisplay;
import jp.syrebex.and.MyUtil;
import jp.syrebex.and.gl_view.GLScreen;

/**
 * 結果表示ダイアログ
 *
 */
public class ResultDialog {
	
	/**
	 * Null when no result dialog is open.
	 */
	static Dialog resultDialog = null;

	/**
	 * 
	 * @param screen
	 */
	public static void openResultDialog(final GLScreen screen) {
		
		if(resultDialog != null){
			if(resultDialog.isShowing()){
				resultDialog.dismiss();
			}
			resultDialog = null;
		}
		
		resultDialog = new Dialog(MyUtil.mAct, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		resultDialog.setContentView(R.layout.result_layout);

		final ImageView iv = (ImageView) resultDialog.findViewById(R.id.iv_lg);
		iv.getLayoutParams().width = (int) (MyUtil.windowWidth);
		iv.getLayoutParams().height = (int) (MyUtil.windowHeight * 0.15f);

		final RelativeLayout rl = (RelativeLayout) resultDialog.findViewById(R.id.rl_main);
		
		// The panel is a square 90% of the window width, holding a title 30% and a message area
		// 70% of its height, both 90% wide; a 1080 wide window gives a 972 panel, a 874 by 291
		// title and a 874 by 680 message area.
		rl.getLayoutParams().width = (int) (MyUtil.windowWidth * 0.9f);
		rl.getLayoutParams().height = rl.getLayoutParams().width;

		final TextView tv = (TextView) resultDialog.findViewById(R.id.tv_tt);
		
		tv.getLayoutParams().width = (int) (rl.getLayoutParams().width * 0.9f);
		tv.getLayoutParams().height = (int) (rl.getLayoutParams().height * 0.3f);

		final  LinearLayout sv = (LinearLayout) resultDialog.findViewById(R.id.ll_ms);
		
		sv.getLayoutParams().width = (int) (rl.getLayoutParams().width * 0.9f);
		sv.getLayoutParams().height = (int) (rl.getLayoutParams().height * 0.7f);

		ImageView backButton = (ImageView) resultDialog.findViewById(R.id.bt_back);
		// The back button is a square one sixth of the width times 0.85, so 1080 gives 153.
		backButton.getLayoutParams().width = (int) (MyUtil.windowWidth / 6.0f * 0.85f);
		backButton.getLayoutParams().height = backButton.getLayoutParams().width;
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainAssets.playSound(MainAssets.se_click_up);
				// A tap after the dialog is gone only plays the sound; otherwise navigation state
				// is reset before dismissing.
				if (resultDialog != null && resultDialog.isShowing()) {
					MyDisplay.setNavigationState();
					resultDialog.dismiss();
				}
			}
		});

		resultDialog.show();
		
		// ll is captured so the posted removal still reaches it after the field is cleared.
		final LinearLayout ll = (LinearLayout) resultDialog.findViewById(R.id.ll_ad);
		
		resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Clearing the field stops the next open from touching a dismissed dialog; a dialog
				// that an open replaced leaves the new one in place. Posting the view removal runs
				// it after this callback returns.
				if (resultDialog == dialog) {
					resultDialog = null;
				}
				MyUtil.handler.post(new Runnable() {
					
					@Override
					public void run() {
						if(ll != null){
							ll.removeAllViews();
						}
					}
				});
			}
		});


		// The text views are passed after show, so the screen fills a dialog that is already
		// visible.
		screen.setResultText((TextView) resultDialog.findViewById(R.id.tv_tt),(TextView) resultDialog.findViewById(R.id.tv_ms));
	}

}
