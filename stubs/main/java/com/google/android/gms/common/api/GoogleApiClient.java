// Stand-in for Play services' API client. Sign-in is not rebuilt here: the client never connects.
package com.google.android.gms.common.api;

public class GoogleApiClient {
	public boolean isConnected() {
		return false;
	}
}
