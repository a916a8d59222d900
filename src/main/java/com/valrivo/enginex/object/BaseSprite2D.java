package com.valrivo.enginex.object;

import com.valrivo.enginex.EngineX;

/**
 * class for all sprite2d objects.
 */
public class BaseSprite2D extends Base2D {

	// **********************
	// HAVE THE FOCUS
	// *****************************
	public boolean haveTheFocus;
	// z index depth
	protected int zIndex;
	// ** visible **
	protected boolean visible;
	// my object / NULL if attach object interface not used
	protected Object2D myObject;
	// angle of my sprite
	protected float angle;
	// x/y axis invertions. invertAxis(boolean invertXaxis, boolean
	// invertYaxis) sets inverted TRUE if x or/and y was inverted.
	private boolean invertYaxis;
	private boolean invertXaxis;
	private boolean inverted;
	// colored flag.
	private boolean colored;

	/**
	 * native constructor.
	 */
	public BaseSprite2D() {
		// setup default Z index
		this.zIndex = -1;
		// default visible TRUE.
		this.visible = true;
		// get zIndex and add 1.
		EngineX.zIndex = EngineX.zIndex + 1;
		// Each new sprite takes the next value of the shared counter, so sprites created later get
		// a higher zIndex unless setzIndex overrides it. The change counter is bumped so the
		// engine re-sorts the draw order.
		this.zIndex = EngineX.zIndex;
		// index change!!! to engine x for order draw inside.
		EngineX.zIndexChange = EngineX.zIndexChange + 1;
		// invisible outside
		setX(-1000);
		// Placed at -1000, -1000 so a new sprite starts outside the screen until it is positioned.
		setY(-1000);
	}

	// ** Have the focus **
	public boolean isHaveTheFocus() {
		return haveTheFocus;
	}

	/**
	 * z index of sprite.
	 * 
	 * @return
	 */
	public int getzIndex() {
		return zIndex;
	}

	/**
	 * set z index of sprite. Using this method increments
	 * EngineX.zIndexChange so the draw order is updated.
	 * 
	 * @param zIndex
	 */
	public void setzIndex(int zIndex) {
		// index change!!! to engine x for order draw inside.
		EngineX.zIndexChange = EngineX.zIndexChange + 1;
		// The change counter is bumped even when the new value equals the old one.
		this.zIndex = zIndex;
	}

	/**
	 * get visible state.
	 * 
	 * @return
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * set visible state.
	 * 
	 * @param visible
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * return my object for multy-inheritance replace.
	 * 
	 * @return my Object
	 */
	public Object2D getMyObject() {
		return myObject;
	}

	/**
	 * set my object for multy-inheritance replace.
	 * 
	 * @param myObject
	 */
	public void setMyObject(Object2D myObject) {
		this.myObject = myObject;
	}

	/**
	 * get angle
	 * 
	 * @return
	 */
	public float getAngle() {
		return angle;
	}

	/**
	 * set angle
	 * 
	 * @param angle
	 */
	public void setAngle(float angle) {
		this.angle = angle;
	}

	/**
	 * return inverted x axis state.
	 * 
	 * @return
	 */
	public boolean isInvertXaxis() {
		return invertXaxis;
	}

	/**
	 * return inverted y axis state.
	 * 
	 * @return
	 */
	public boolean isInvertYaxis() {
		return invertYaxis;
	}

	/**
	 * return inverted axis state.
	 * 
	 * @return
	 */
	public boolean isInverted() {
		return this.inverted;
	}

	/** set up sprite axis inversion. */
	public void invertAxis(boolean xAxis, boolean yAxis) {
		// inverted is only ever set here and never reset. After any inversion, isInverted stays
		// true even if both axes are later set back to false.
		if (xAxis || yAxis) {
			this.inverted = true;
		}
		this.invertXaxis = xAxis;
		this.invertYaxis = yAxis;
	}

	/**
	 * return true if sprite is drawn with target color.
	 * 
	 * @return
	 */
	public boolean isColored() {
		return colored;
	}

	/**
	 * set up colored flag.
	 * 
	 * @param colored
	 */
	public void setColored(boolean colored) {
		this.colored = colored;
	}

}
