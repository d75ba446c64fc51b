// Stand-in for Play Games' entry point. Sign-in is not rebuilt here, so nothing calls these with a
// connected client; a submitted score goes nowhere and the leaderboard intent opens no screen here.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final Leaderboards Leaderboards = new Leaderboards();

	public static final class Leaderboards {
		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		}

		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}
}
