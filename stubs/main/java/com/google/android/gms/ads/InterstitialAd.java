// Stand-in for Google Mobile Ads' full-screen ad. An ad service is not rebuilt here: every load
// gets no fill, reported to the listener on the main thread as the real service does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	public static final int ERROR_CODE_NO_FILL = 3;

	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		final AdListener listener = adListener;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
				}
			});
		}
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
