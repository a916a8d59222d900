package com.valrivo.googleservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Between the game and Play Games sign-in. It owns the API client, connects it on onStart and on
 * a sign-in tap, disconnects it on onStop and sign-out, and tells the listener the result on the
 * UI thread. The reason of the last failure is kept for showFailureDialog.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks {
	private static final String TAG = "GameHelper";

	private Activity activity;
	private int clients;
	private GoogleApiClient apiClient;
	private GameHelperListener listener;
	private boolean debugLog = false;
	private boolean showErrorDialogs = false;
	// null while the last connection did not fail.
	private String failureReason = null;

	/**
	 * @param clients the services asked for (1: games); only logged.
	 */
	public GameHelper(Activity activity, int clients) {
		this.activity = activity;
		this.clients = clients;
		apiClient = new GoogleApiClient(this);
	}

	public void enableDebugLog(boolean enabled) {
		debugLog = enabled;
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
		debugLog("setup, clients " + clients);
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isSignedIn() {
		return apiClient.isConnected();
	}

	public void setShowErrorDialogs(boolean show) {
		showErrorDialogs = show;
	}

	/**
	 * Shows the reason of the last failed sign-in, if there was one and error dialogs are on.
	 */
	public void showFailureDialog() {
		if (showErrorDialogs && failureReason != null) {
			new AlertDialog.Builder(activity)
					.setMessage(failureReason)
					.setNeutralButton(android.R.string.ok, null)
					.create().show();
		}
	}

	public void beginUserInitiatedSignIn() {
		debugLog("beginUserInitiatedSignIn");
		apiClient.connect();
	}

	public void signOut() {
		debugLog("signOut");
		apiClient.disconnect();
	}

	public void onStart(Activity activity) {
		this.activity = activity;
		debugLog("onStart");
		apiClient.connect();
	}

	public void onStop() {
		debugLog("onStop");
		apiClient.disconnect();
	}

	/**
	 * Sign-in needs no other activity, so results are only logged.
	 */
	public void onActivityResult(int request, int response, Intent data) {
		debugLog("onActivityResult " + request + " " + response);
	}

	@Override
	public void onConnected() {
		debugLog("onConnected");
		failureReason = null;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				listener.onSignInSucceeded();
			}
		});
	}

	@Override
	public void onConnectionFailed(String reason) {
		debugLog("onConnectionFailed: " + reason);
		failureReason = reason;
		activity.runOnUiThread(new Runnable() {
			public void run() {
				listener.onSignInFailed();
			}
		});
	}

	private void debugLog(String message) {
		if (debugLog) {
			Log.d(TAG, message);
		}
	}

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

}
