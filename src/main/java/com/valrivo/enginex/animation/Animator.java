package com.valrivo.enginex.animation;

import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.sprite.SpriteTool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Drives frame animations keyed by sprite. There is one animation per sprite, so adding another
 * for the same sprite replaces the earlier one.
 */
public class Animator {
	/**
	 * instance /this class use singleton pattern
	 */
	private static Animator instance;
	/**
	 * animations
	 */
	private HashMap<Sprite2D, Animation> animations;
	/**
	 * singleton pattern.
	 */
	public static Animator getInstance() {
		// Created lazily together with its map. After destroy() the next call starts with no
		// animations.
		if (instance == null) {
			instance = new Animator();
			instance.animations = new HashMap<Sprite2D, Animation>();
		}
		return instance;
	}

	/**
	 * destroy instance singleton pattern.
	 */
	public static void destroy() {
		instance = null;
	}

	/**
	 * clear an animation.
	 * @param sprite
	 */
	public void clearAnimation(Sprite2D sprite) {
		this.animations.remove(sprite);
	}

	/**
	 * add a new animation.
	 * @param object
	 * @param sprite
	 * @param frames
	 * @param initialStep
	 * @param loop
	 */
	public void addAnimation(Object2D object, final Sprite2D sprite,
			final List<Frame> frames, int initialStep, boolean loop) {
			// A null sprite or null frame list is ignored without error.
			if (sprite != null && frames != null) {
				// configure animation
				Animation ani = new Animation();
				ani.setFrames(frames);
				ani.setStep(initialStep);
				ani.setLoop(loop);
				ani.setRefObject(object);
				// calculate max step
				int maxStep = 0;
				int i;
				for (i = 0; i < frames.size(); i++) {
					if (frames.get(i).getTargetStep() > maxStep) {
						maxStep = frames.get(i).getTargetStep();
					}
				}
				ani.setMaxStep(maxStep);
				// add animation
				this.animations.put(sprite, ani);
			}
	}

	/**
	 * executed with step.
	 */
	public void onStep(final int step) {

		// 11: advance all animations one step
		actionListAnimator(this.animations, 11);

	}

	/**
	 * @param animations
	 * @param action
	 */
	private synchronized void actionListAnimator(
			HashMap<Sprite2D, Animation> animations, int action) {
		// execute list actions
		switch (action) {
		// The step is raised before any check, so an initialStep of 0 shows the frame targeting 1
		// on the first tick.
		case 11:
			Sprite2D sprite;
			Animation animation;
			Iterator<Map.Entry<Sprite2D, Animation>> it = animations.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Sprite2D, Animation> entry = it.next();
				sprite = entry.getKey();
				animation = entry.getValue();
				// update step
				animation.setStep(animation.getStep() + 1);

				// check if end
				if (animation.getStep() > animation.getMaxStep()) {
					// Looping wraps to 1, not 0: with maxStep 6, the tick after step 6 lands on 1,
					// so a frame targeting 0 is not shown again.
					if (animation.isLoop()) {
						animation.setStep(1);
					} else {
						// A non-looping animation keeps counting, so the end event reports a step
						// above maxStep.
						if (animation.getRefObject() != null
								&& animation.getRefObject()
										.getEventAnimationEnd() != null) {
							animation.getRefObject()
									.getEventAnimationEnd()
									.action(animation.getRefObject(), false,
											animation.getStep());
						}
					}
				}
				// check for frame
				List<Frame> frames = animation.getFrames();
				if (frames != null) {
					for (int i = 0; i < frames.size(); i++) {
						// Only the first frame whose target equals the step is drawn. Between
						// targets the sprite keeps its last bitmap.
						if (frames.get(i).getTargetStep() == animation
								.getStep()) {
							SpriteTool.getInstance().convertToBitmap(sprite,
									frames.get(i).getSpriteSrc());
							// launch start event if no started
							if (!animation.isStarted()) {
								animation.setStarted(true);
								if (animation.getRefObject() != null
										&& animation.getRefObject()
												.getEventAnimationStart() != null) {
									animation.getRefObject()
											.getEventAnimationStart()
											.action(animation.getRefObject(),
													true, animation.getStep());
								}
							}
							break;
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

}
