package com.valrivo.enginex.object;

/**
 * Position and size of every 2D element, in pixels.
 */
public interface I2D {
	float getX();

	void setX(float x);

	float getY();

	void setY(float y);

	void setWidth(float width);

	float getWidth();

	float getPercentWidth();

	void setHeight(float height);

	float getHeight();

	float getPercentHeight();

	float getLeft();

	float getRight();

	float getTop();

	float getBottom();
}
