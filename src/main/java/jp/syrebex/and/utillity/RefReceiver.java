/*
 * Stores the "referrer" string extra of an incoming broadcast in private shared preferences,
 * overwriting any earlier value, and lets other code read it back through getReferrer.
 */
package jp.syrebex.and.utillity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefReceiver extends BroadcastReceiver {
	
	private static final String KEY_TMP_REFERRER = "pkey.tmp_referrer";

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String referrer = intent.getStringExtra("referrer");

		if (referrer != null) {
			saveReferrer(context, referrer);
		} else {
			// A broadcast without the extra stores a fixed marker, replacing any earlier referrer.
			saveReferrer(context, "zfffffe");// 取得失敗//
		}
	}

	/**
	 * リファラーを保存
	 * @param context
	 * @param referrer
	 */
	private static void saveReferrer(Context context, String referrer) {
		context.getSharedPreferences(KEY_TMP_REFERRER, Context.MODE_PRIVATE)
				.edit()
				.putString(KEY_TMP_REFERRER, referrer)
				.commit();
	}

	/**
	 * 仮のリファラーを取得
	 * @param context
	 * @return
	 */
	public static String getReferrer(Context context) {
		// Falls back to a marker different from the one onReceive stores, so no broadcast at all
		// and a broadcast without a referrer read back differently.
		return context.getSharedPreferences(KEY_TMP_REFERRER, Context.MODE_PRIVATE)
				.getString(KEY_TMP_REFERRER, "zffffff");// 取得失敗//
	}
}
