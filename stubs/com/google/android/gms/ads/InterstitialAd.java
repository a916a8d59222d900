/*
 * Stand-in for InterstitialAd of the Google Mobile Ads library (Google Play services, not on
 * Maven Central). No ad is fetched or shown: loadAd() marks it loaded and show() only logs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private static final String TAG = "InterstitialAd";

	private String adUnitId;
	private volatile boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		Log.i(TAG, "loadAd " + adUnitId + ": stand-in, no ad is fetched");
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		Log.i(TAG, "show " + adUnitId + ": stand-in, no ad is shown");
	}

}
