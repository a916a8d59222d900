package com.valrivo.enginex;

/**
 * Unit in which object sizes are given: pixels, dp or percent of the screen.
 */
public enum SizeWork {
	PIXEL, DP, PERCENT
}
