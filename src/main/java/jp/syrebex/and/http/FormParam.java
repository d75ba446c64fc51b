package jp.syrebex.and.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FormParam {

	private int num;
	private StringBuilder sb = new StringBuilder();

	public FormParam() {
		sb = new StringBuilder();
		clear();
	}

	void clear() {
		num = 0;
		sb.setLength(0);
	}

	void put(String p, String v) {
		// num counts pairs so "&" goes only between them, e.g. a=1&b=2. Names and values are
		// url-encoded, so "a b&c" goes as a+b%26c.
		if (num > 0) {
			sb.append("&");
		}
		try {
			sb.append(URLEncoder.encode(p, "UTF-8"));
			sb.append("=");
			sb.append(URLEncoder.encode(v, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		num++;
	}

	String getString() {
		return sb.toString();
	}
}
