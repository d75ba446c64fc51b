package jp.syrebex.and.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import fr.bellarel.spidersolitairee.R;

import jp.syrebex.and.MyUtil;

/**
 * Posts forms to the ranking server. Its base URL is the url_ranking_server string resource.
 */
public class MyHttpClient {

	/**
	 * POSTs params (an url-encoded form) to the base URL + api and returns the JSON answer, or null
	 * on any failure: no server, an HTTP error, or a body that is not a JSON object.
	 */
	public static JSONObject netPost(String api, String params) {
		HttpURLConnection con = null;
		try {
			URL url = new URL(MyUtil.aCnt.getString(R.string.url_ranking_server) + api);
			con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("POST");
			con.setConnectTimeout(5000);
			con.setReadTimeout(10000);
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = con.getOutputStream();
			out.write(params.getBytes("UTF-8"));
			out.close();
			if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = con.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			return new JSONObject(body.toString("UTF-8"));
		} catch (Exception e) {
			return null;
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
