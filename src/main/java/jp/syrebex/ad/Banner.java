/*
 * Builds a Google Mobile Ads view for a given ad unit id and size code and starts loading it
 * before returning it, so the caller only has to add the view to a layout.
 */
package jp.syrebex.ad;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Banner {
	public static final int AD_BUNN=0;
	public static final int AD_RECT=1;

	public static View getAdmobAd(Activity act, String publisherId, int size) {
		AdView adView = new AdView(act);
		adView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		// A size code other than AD_BUNN or AD_RECT matches no case, so no ad size is set on the
		// view.
		switch (size) {
			case AD_BUNN:
				adView.setAdSize(AdSize.BANNER);
				break;
			case AD_RECT:
				adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
				break;
		}
		adView.setAdUnitId(publisherId);

		// The four listed devices are registered as test devices and receive test ads.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("99000143225638")
		.addTestDevice("353363051067960")
		.addTestDevice("353361060152104")
		.addTestDevice("356730061241859").build();

		adView.loadAd(adRequest);
		return adView;
	}
}
