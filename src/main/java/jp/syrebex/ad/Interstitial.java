/*
 * Shows a full-screen ad as soon as it finishes loading and covers the wait with a modal spinner
 * dialog kept in one static field. loadAdmobAd opens the dialog and starts the request. The
 * listener shows the ad once it has loaded, and the dialog is closed when the ad opens or fails to
 * load. Because the field is static, at most one wait dialog is tracked at a time.
 */
package jp.syrebex.ad;

import android.app.Activity;
import android.app.ProgressDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fr.bellarel.spidersolitairee.R;

public class Interstitial {
	/**
	 * Built on first open and set back to null on close, so the next open builds a dialog for the
	 * activity passed then.
	 */
	private static ProgressDialog waitDialog;

	public static void loadAdmobAd(final Activity activity, final String publisherId) {
		openWaitDialog(activity);
		final InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(publisherId);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				closeWaitDialog();
			}

			@Override
			public void onAdLeftApplication() {}

			@Override
			public void onAdOpened() {
				closeWaitDialog();
			}

			@Override
			public void onAdLoaded() {
				// Guards show() so it is only called on an ad that reports itself loaded.
				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("353363051067960")
		.addTestDevice("99000143225638")
		.addTestDevice("353361060152104")
		.addTestDevice("356730061241859").build();
		interstitial.loadAd(adRequest);
	}

    public static void openWaitDialog(Activity activity) {
    	if (waitDialog == null) {
	      	waitDialog = new ProgressDialog(activity);
	      	waitDialog.setTitle(R.string.lbl_loading);
	      	waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	      	// The dialog is not cancelable, so it stays up until onAdOpened or onAdFailedToLoad
	      	// closes it.
	      	waitDialog.setCancelable(false);
    	}
    	if (!waitDialog.isShowing()) {
    		waitDialog.show();
    	}
    }

    public static void closeWaitDialog() {
    	if (waitDialog != null &&  waitDialog.isShowing()) {
    		waitDialog.dismiss();
    		// Clearing the field drops the reference to the activity the dialog was built with.
    		waitDialog = null;
    	}
    }
}
