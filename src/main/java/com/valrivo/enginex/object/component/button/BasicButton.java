package com.valrivo.enginex.object.component.button;

import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.sprite.SpriteTool;

/**
 * An object with its own sprite that shows image, or imagePressed while it is held down. Its
 * touch handlers are set like any Object2D's.
 */
public class BasicButton extends Object2D {

	private String image;
	private String imagePressed;

	public BasicButton(int width, float height, String image, String imagePressed, int zIndex) {
		super(width, height);
		this.image = image;
		this.imagePressed = imagePressed;
		Sprite2D sprite = new Sprite2D();
		sprite.setzIndex(zIndex);
		connectSprite(sprite);
		SpriteTool.getInstance().convertToBitmap(sprite, image);
	}

	@Override
	protected void stTouchDown(Object2D myself, float areaX, float areaY) {
		SpriteTool.getInstance().convertToBitmap(getMySprite(), imagePressed);
		super.stTouchDown(myself, areaX, areaY);
	}

	@Override
	protected void stTouchUp(Object2D myself, float areaX, float areaY) {
		SpriteTool.getInstance().convertToBitmap(getMySprite(), image);
		super.stTouchUp(myself, areaX, areaY);
	}

	@Override
	protected void stTouchCancel(Object2D myself, float areaX, float areaY) {
		SpriteTool.getInstance().convertToBitmap(getMySprite(), image);
		super.stTouchCancel(myself, areaX, areaY);
	}
}
