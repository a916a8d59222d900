package com.valrivo.enginex.animation;

import com.valrivo.enginex.object.Object2D;

import java.util.List;

/**
 * State of one sprite's animation, advanced by Animator.
 */
public class Animation {
	private List<Frame> frames;
	private int step;
	private int maxStep;
	private boolean loop;
	private boolean started;
	private Object2D refObject;

	public List<Frame> getFrames() {
		return frames;
	}

	public void setFrames(List<Frame> frames) {
		this.frames = frames;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public int getMaxStep() {
		return maxStep;
	}

	public void setMaxStep(int maxStep) {
		this.maxStep = maxStep;
	}

	public boolean isLoop() {
		return loop;
	}

	public void setLoop(boolean loop) {
		this.loop = loop;
	}

	public boolean isStarted() {
		return started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public Object2D getRefObject() {
		return refObject;
	}

	public void setRefObject(Object2D refObject) {
		this.refObject = refObject;
	}
}
