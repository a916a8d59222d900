/*
 * Stand-in for Games of Google Play Games services (Google Play services, not on Maven Central).
 * Nothing is sent anywhere: unlocked achievements and each leaderboard's best score are kept in
 * memory for this process and logged. The intents only carry an action of their own; no activity
 * handles them.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
	private static final String TAG = "Games";

	private Games() {
	}

	public static final class Achievements {
		public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

		private static final Set<String> unlocked = Collections.synchronizedSet(new HashSet<String>());

		private Achievements() {
		}

		public static void unlock(GoogleApiClient client, String id) {
			unlocked.add(id);
			Log.i(TAG, "Achievement unlocked: " + id);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent(ACTION_SHOW_ACHIEVEMENTS);
		}

		/** Ids unlocked so far (a copy). */
		public static Set<String> getUnlocked() {
			synchronized (unlocked) {
				return new HashSet<String>(unlocked);
			}
		}
	}

	public static final class Leaderboards {
		public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

		private static final Map<String, Long> best = new HashMap<String, Long>();

		private Leaderboards() {
		}

		public static void submitScore(GoogleApiClient client, String id, long score) {
			synchronized (best) {
				Long anterior = best.get(id);
				if (anterior == null || score > anterior) {
					best.put(id, score);
				}
				Log.i(TAG, "Score " + score + " submitted to " + id + ", best " + best.get(id));
			}
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent(ACTION_SHOW_LEADERBOARDS);
		}

		/** Best score per leaderboard id so far (a copy). */
		public static Map<String, Long> getBestScores() {
			synchronized (best) {
				return new HashMap<String, Long>(best);
			}
		}
	}

}
