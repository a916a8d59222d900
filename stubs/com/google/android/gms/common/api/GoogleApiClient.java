/*
 * Stand-in for GoogleApiClient of Google Play services (not on Maven Central). There is no
 * Google account or server behind it: connect() succeeds at once and reports to the
 * ConnectionCallbacks given to the constructor, on the calling thread.
 */
package com.google.android.gms.common.api;

import android.util.Log;

public class GoogleApiClient {
	private static final String TAG = "GoogleApiClient";

	/**
	 * Told the result of connect().
	 */
	public interface ConnectionCallbacks {
		void onConnected();

		void onConnectionFailed(String reason);
	}

	private final ConnectionCallbacks callbacks;
	private volatile boolean connected = false;

	public GoogleApiClient(ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void connect() {
		connected = true;
		Log.i(TAG, "connect: stand-in, connected");
		callbacks.onConnected();
	}

	public boolean isConnected() {
		return connected;
	}

	public void disconnect() {
		connected = false;
		Log.i(TAG, "disconnect");
	}

}
