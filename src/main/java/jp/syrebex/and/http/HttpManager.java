/*
 * Registers the local user with a server and pushes the user's state to it, as url-encoded form
 * posts through MyHttpClient.netPost. insertUser stores the server's reply locally through
 * SQLiteManager's open, save and close sequence and in shared preferences. updateUser ignores the
 * reply.
 */
package jp.syrebex.and.http;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import jp.syrebex.and.MyUtil;
import jp.syrebex.and.sqlite.SQLiteManager;
import jp.syrebex.and.sqlite.UserInfoBean;
import jp.syrebex.and.utillity.RefReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

	private static final String KEY_INFO_ID = "pkey.info_id";

	public static void insertUser(Activity act, UserInfoBean ui) {

		// A device id other than the seed value "empty" means registration already happened, so
		// nothing is sent again.
		if (!ui.getDeviceId().equals("empty")) {
			return;
		}

		FormParam fp = new FormParam();
		fp.put("country_code", ui.getCountryCode());
		fp.put("app_code", MyUtil.getVersionName());
		fp.put("model", Build.MODEL);
		fp.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
		fp.put("referrer", RefReceiver.getReferrer(act));
		JSONObject res = MyHttpClient.netPost("user/insertUser", fp.getString());
		if (res!=null) {
			try {
				if (isComprete(res)) {
					JSONObject user = res.getJSONObject("user");
					ui.setUserName(user.getString("nickname"));
					// The server id is kept in the device id field, so once it is saved the guard
					// above stops later registrations.
					ui.setDeviceId(user.getString("server_id"));
					SQLiteManager.open();
					SQLiteManager.saveUserInfo(ui);
					SQLiteManager.close();
					// ユーザーIDを取得する場合
					SharedPreferences pref2 = act.getSharedPreferences(KEY_INFO_ID, Context.MODE_PRIVATE);
					SharedPreferences.Editor ed2 = pref2.edit();
					ed2.putString(KEY_INFO_ID, user.getString("info_id"));
					ed2.commit();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	public static void updateUser(Activity act, UserInfoBean ui) {

		FormParam fp = new FormParam();
		fp.put("server_id", ui.getDeviceId());
		fp.put("nickname", ui.getUserName());
		// These go through String.valueOf(Object), so a null parameter is sent as the text "null".
		fp.put("state_01", String.valueOf(ui.getUserParam01()));
		fp.put("state_02", String.valueOf(ui.getUserParam02()));
		fp.put("state_03", String.valueOf(ui.getUserParam03()));
		fp.put("state_04", String.valueOf(ui.getUserParam04()));
		fp.put("app_code", MyUtil.getVersionName());
		MyHttpClient.netPost("user/updateUser", fp.getString());

	}

	private static boolean isComprete(JSONObject err) throws JSONException {
		// Both a true complete flag and a zero error_code are required; a missing key throws
		// JSONException, which insertUser catches and prints.
		return (err.getBoolean("complete") && err.getInt("error_code") == 0);
	}

}
