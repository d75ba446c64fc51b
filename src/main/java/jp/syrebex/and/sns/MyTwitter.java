/*
 * Opens the named client app's post screen through a view intent whose URI carries a fixed
 * message. The message is the JP text when the country code is JP in any case, otherwise the
 * English one. When the app is not installed a toast is shown instead, and true is returned only
 * when the intent was started.
 */
package jp.syrebex.and.sns;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import fr.bellarel.spidersolitairee.MainActivity;

import jp.syrebex.and.MyUtil;

public class MyTwitter {

	public static boolean startCliant(MainActivity mAct) {

		boolean res = false;
		String text;

		if (MyUtil.appInstalledOrNot(mAct, "com.twitter.android")) {
			text = "twitter://post?message=";

			if (MyUtil.getCountryCode().equalsIgnoreCase("JP")) {
				text += "\u30b9\u30d1\u30a4\u30c0\u30bd\u30ea\u30c6\u30a3\u30a2\u3067\u6687\u3064\u3076\u3057\u4e2d\u266a\nAndroid: spider-app.example/get";
			} else {
				text += "Play free Spider Solitaire France now!\nAndroid: spider-app.example/get";
			}

			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(text));
			mAct.startActivity(i);
			res = true;

		} else {
			Toast.makeText(mAct, "Twitter is not installed.", Toast.LENGTH_SHORT).show();
		}

		return res;
	}

}
