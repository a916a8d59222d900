/*
 * Stand-in for AdView of the Google Mobile Ads library (Google Play services, not on Maven
 * Central). An empty view: no ad is fetched or drawn; calls are only logged.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private static final String TAG = "AdView";

	private String adUnitId;
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd " + adUnitId + " " + adSize + ": stand-in, no ad is fetched");
	}

}
