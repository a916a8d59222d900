package com.valrivo.enginex.object;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.SizeWork;
import com.valrivo.enginex.Tool;

/**
 * base library object collition detection an field movement
 * 
 */
public class Base2D implements I2D {
	// type
	private int type;
	// status
	private int status;
	//mark/optional
	private int mark;
	// is HUD
	private boolean isHUD;
	// following
	Base2D objectFollowed;
	/**
	 * Set and cleared only together with objectFollowed, by followObject and cancelFollow.
	 */
	boolean following;
	public float xRelative, yRelative;
	// force a circle physics.
	public boolean circlePhysics;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	/** *** SIZE *** **/
	/**
	 * width in pixels, converted from the current size work.
	 */
	public float width;
	/**
	 * original value in the current size work (perc/dp/pixel).
	 */
	public float originalWidth;
	/**
	 * height in pixels, converted from the current size work.
	 */
	public float height;
	/**
	 * original value in the current size work (perc/dp/pixel).
	 */
	public float originalHeight;
	/**
	 * position.
	 */
	public float x, y;
	
	/**
	 * Defaults are size 1 in both pixel and original units and position -1000 so the object starts
	 * off screen. Status starts at 1, which is none of the codes set by remove, disable or enable.
	 */
	public Base2D(){
		this.width=1;
		this.height=1;
		this.originalWidth=1;
		this.originalHeight=1;
		this.x=-1000;
		this.y=-1000;
		// default status
		this.status=1;
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public void setX(float x) {
		this.x = x;

	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public void setY(float y) {
		this.y = y;

	}

	@Override
	public void setWidth(float width) {
		// originalWidth always keeps the unconverted input. If sizeWork matches none of the three
		// modes, width keeps its previous pixel value.
		originalWidth = width;
		if (EngineX.sizeWork.equals(SizeWork.PIXEL)) {
			this.width = width;
		} else if (EngineX.sizeWork.equals(SizeWork.DP)) {
			this.width = Tool.dpToPx(width);
		} else if (EngineX.sizeWork.equals(SizeWork.PERCENT)) {
			this.width = Tool.percentToPixelWidth(width);
		}
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getPercentWidth() {
		if (EngineX.sizeWork.equals(SizeWork.DP)) {
			return Tool.pxToDp(width);
		} else if (EngineX.sizeWork.equals(SizeWork.PERCENT)) {
			return Tool.pixelToPercentWidth(width);
		} else {
			return width;
		}
	}

	@Override
	public void setHeight(float height) {
		// Same rule as setWidth, applied to height.
		originalHeight = height;
		if (EngineX.sizeWork.equals(SizeWork.PIXEL)) {
			this.height = height;
		} else if (EngineX.sizeWork.equals(SizeWork.DP)) {
			this.height = Tool.dpToPx(height);
		} else if (EngineX.sizeWork.equals(SizeWork.PERCENT)) {
			this.height = Tool.percentToPixelHeight(height);
		}

	}

	@Override
	public float getHeight() {
		return height;
	}

	@Override
	public float getPercentHeight() {
		if (EngineX.sizeWork.equals(SizeWork.DP)) {
			return Tool.pxToDp(height);
		} else if (EngineX.sizeWork.equals(SizeWork.PERCENT)) {
			return Tool.pixelToPercentHeight(height);
		} else {
			return height;
		}
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * get left positon.
	 */
	@Override
	public float getLeft() {
		// x and y are the centre: x 100 and width 40 give left 80 and right 120.
		return x - (width / 2);
	}

	/** get right positon. **/
	@Override
	public float getRight() {
		return x + (width / 2);
	}

	/** get top position. **/
	@Override
	public float getTop() {
		// Top is the smaller y: y 50 and height 20 give top 40 and bottom 60.
		return y - (height / 2);
	}

	/** get bottom position. **/
	@Override
	public float getBottom() {
		return y + (height / 2);
	}

	/**
	 * remove, disable and enable only set status codes 100, 20 and 10; nothing in this class acts
	 * on them.
	 */
	public void remove() {
		setStatus(100);
	}

	public void disable() {
		setStatus(20);
	}

	public void enable() {
		setStatus(10);
	}

	public boolean isHUD() {
		return isHUD;
	}

	public void setHUD(boolean isHUD) {
		this.isHUD = isHUD;
	}

	/**
	 * follow object code. Paramenters x/y relative to objectFollow for x/y
	 * configuration...
	 */
	public void followObject(Base2D object, float xRelative, float yRelative) {
		// Only records the link and offsets; x and y are not changed here.
		this.following = true;
		this.objectFollowed = object;
		this.xRelative = xRelative;
		this.yRelative = yRelative;
	}

	public void cancelFollow() {
		this.objectFollowed = null;
		this.following = false;
	}

	public Base2D getObjectFollowed() {
		return objectFollowed;
	}

	public boolean isFollowing() {
		return following;
	}

	public boolean isCirclePhysics() {
		return circlePhysics;
	}
}
