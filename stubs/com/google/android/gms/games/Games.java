/*
 * Stand-in for Games of Google Play Games services (Google Play services, not on Maven Central).
 * Nothing is sent anywhere: each unlocked achievement and each submitted score is logged. The
 * intents only carry an action of their own; no activity handles them.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	private static final String TAG = "Games";

	private Games() {
	}

	public static final class Achievements {
		public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

		private Achievements() {
		}

		public static void unlock(GoogleApiClient client, String id) {
			Log.i(TAG, "Achievement unlocked: " + id);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent(ACTION_SHOW_ACHIEVEMENTS);
		}
	}

	public static final class Leaderboards {
		public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

		private Leaderboards() {
		}

		public static void submitScore(GoogleApiClient client, String id, long score) {
			Log.i(TAG, "Score " + score + " submitted to " + id);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent(ACTION_SHOW_LEADERBOARDS);
		}
	}

}
