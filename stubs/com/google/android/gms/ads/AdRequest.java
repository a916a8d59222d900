/*
 * Stand-in for AdRequest of the Google Mobile Ads library (Google Play services, not on Maven
 * Central). It carries nothing: no ad is ever requested.
 */
package com.google.android.gms.ads;

public class AdRequest {

	private AdRequest() {
	}

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}

}
