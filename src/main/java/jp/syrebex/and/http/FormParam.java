package jp.syrebex.and.http;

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
		// num counts pairs so "&" goes only between them, e.g. a=1&b=2.
		if (num > 0) {
			sb.append("&");
		}
		sb.append(p);
		sb.append("=");
		sb.append(v);
		num++;
	}

	String getString() {
		return sb.toString();
	}
}
