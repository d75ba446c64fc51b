/*
 * Keeps one interstitial ad loading in the background so it can be shown later without a wait.
 * preloadAdmobAd creates the ad and starts its request. showAdmobAd shows it only once loading has
 * finished. Closing a shown ad starts another preload with the same activity and unit id.
 */
package jp.syrebex.ad;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Interstitial2 {
	static InterstitialAd mInterstitialAd;
	static String publisherId;

	public static void preloadAdmobAd(final Activity activity, final String publisherId) {
		mInterstitialAd = new InterstitialAd(activity);
		mInterstitialAd.setAdUnitId(publisherId);

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// The reload replaces mInterstitialAd, so the next showAdmobAd call uses a fresh
				// ad.
				preloadAdmobAd(activity, publisherId);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {}

			@Override
			public void onAdLeftApplication() {}

			@Override
			public void onAdOpened() {}

			@Override
			public void onAdLoaded() {}
		});
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("353363051067960")
		.addTestDevice("99000143225638")
		.addTestDevice("353361060152104")
		.addTestDevice("356730061241859").build();
		mInterstitialAd.loadAd(adRequest);
	}

    public static void showAdmobAd() {
		// Before the first preload, or while the ad is still loading, the call does nothing and
		// does not retry.
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
		    mInterstitialAd.show();
		}
    }
}
