package com.valrivo.enginex.physics;

/**
 * Shape of a physical body's fixture.
 */
public enum ShapeType {
	CIRCLE, BOX
}
