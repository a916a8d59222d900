package com.valrivo.enginex.animation;

/**
 * One animation frame: the image shown when the animation reaches targetStep.
 */
public class Frame {
	private String spriteSrc;
	private int targetStep;

	public Frame(String spriteSrc, int targetStep) {
		this.spriteSrc = spriteSrc;
		this.targetStep = targetStep;
	}

	public String getSpriteSrc() {
		return spriteSrc;
	}

	public int getTargetStep() {
		return targetStep;
	}
}
