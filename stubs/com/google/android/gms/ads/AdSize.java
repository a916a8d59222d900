/*
 * Stand-in for AdSize of the Google Mobile Ads library (Google Play services, not on Maven
 * Central). Only the banner size the game uses; it is just a name for the log.
 */
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize("BANNER");

	private final String name;

	private AdSize(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

}
