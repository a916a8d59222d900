package com.valrivo.enginex;

/**
 * Which screen side sizes and positions are measured against.
 */
public enum RatioWork {
	RATIO_NA, RATIO_WIDTH, RATIO_HEIGHT
}
