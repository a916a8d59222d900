/*
 * Keeps a world viewport as a centre point and size in the engine's percent units and converts its
 * edges and centre to pixels on demand through Tool, picking the conversion from
 * EngineX.ratioWork. setDistance rescales the size and centre together, so the left and top edges
 * stay at zero. setMyObjectTarget stores an object to follow with scaled offsets and then calls
 * the physics step. isInCamera compares an object's pixel edges with the converted world edges.
 */
package com.valrivo.enginex.camera;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.RatioWork;
import com.valrivo.enginex.Tool;
import com.valrivo.enginex.object.Base2D;
import com.valrivo.enginex.physics.Physics;

public class Camera {
	private float relativeX, relativeY;
	private float screenX, screenY;
	private float screenWidth, screenHeight;
	private float distance;
	private float worldX, worldY;
	private float worldWidth, worldHeight;
	private Base2D myObjectTarget;
	private boolean followX, followY;

	public Camera() {
		// Distance starts at 1, but the world size and centre stay zero until setDistance or the
		// world setters are called.
		this.distance=1;
	}

	public float getWorldLeft(boolean afterPhysics) {
		float w = this.worldX - (this.worldWidth / 2);
		if (afterPhysics) {
			// With afterPhysics in RATIO_WIDTH, this horizontal edge is converted with the height
			// conversion, the same way getWorldX converts.
			if (EngineX.ratioWork == RatioWork.RATIO_WIDTH)
				w = Tool.percentToPixelHeight(w);
			else
				w = Tool.percentToPixelWidth(w);
		} else {
			w = Tool.percentToPixelWidth(w);
		}
		return w;
	}

	public float getWorldRight(boolean afterPhysics) {
		float w = this.worldX + (this.worldWidth / 2);
		if (afterPhysics) {
			if (EngineX.ratioWork == RatioWork.RATIO_WIDTH)
				w = Tool.percentToPixelHeight(w);
			else
				w = Tool.percentToPixelWidth(w);
		} else {
			w = Tool.percentToPixelWidth(w);
		}
		return w;
	}

	public float getWorldTop() {
		float w = this.worldY - (this.worldHeight / 2);
		w = Tool.percentToPixelHeight(w);
		return w;
	}

	public float getWorldBottom() {
		float w = this.worldY + (this.worldHeight / 2);
		w = Tool.percentToPixelHeight(w);
		return w;
	}

	public float getScreenWidth() {
		return this.screenWidth;
	}

	public void setScreenWidth(float screenWidth) {
		this.screenWidth = screenWidth;
	}

	public float getScreenHeight() {
		return this.screenHeight;
	}

	public void setScreenHeight(float screenHeight) {
		this.screenHeight = screenHeight;
	}

	public float getScreenX() {
		return screenX;
	}

	public void setScreenX(float screenX) {
		this.screenX = screenX;
	}

	public float getScreenY() {
		return this.screenY;
	}

	public void setScreenY(float screenY) {
		this.screenY = screenY;
	}

	public float getDistance() {
		return distance;
	}

	public void setMyObjectTarget(Base2D myObjectTarget) {
		setMyObjectTarget(myObjectTarget, true, true);
	}

	public void setMyObjectTarget(Base2D myObjectTarget, boolean followX, boolean followY) {
		setMyObjectTarget(myObjectTarget, followX, followY, 0, 0);
	}

	public void setMyObjectTarget(Base2D myObjectTarget, boolean followX, boolean followY,
			float relativeX, float relativeY) {
		// Null or HUD targets only clear the target, so the follow flags and offsets from any
		// earlier target stay as they were.
		if (myObjectTarget == null || myObjectTarget.isHUD()) {
			this.myObjectTarget = null;
		} else {
			this.myObjectTarget = myObjectTarget;
			this.followX = followX;
			this.followY = followY;
			this.relativeX = Physics.scaleFactorX * relativeX;
			this.relativeY = Physics.scaleFactorX * relativeY;
		}
		// The physics step call runs in both branches, including when the target was cleared.
		EngineX.getInstance().getPhysics()
				.step(10, null, null, null, 0, null);
	}

	public Base2D getMyObjectTarget() {
		return this.myObjectTarget;
	}

	public void setDistance(float distance) {
		this.distance = distance;
		if (EngineX.ratioWork == RatioWork.RATIO_WIDTH) {
			// Example: ratio width 1.5 and distance 2 give width 300, height 200 and centre (150,
			// 100), so the left edge is 150 - 300/2 = 0.
			setWorldWidth(EngineX.getInstance().getRatioWidth() * 100
					* distance);
			setWorldHeight(100 * distance);
			setWorldX(EngineX.getInstance().getRatioWidth() * 100 / 2
					* distance);
			setWorldY(50 * distance);
		} else if (EngineX.ratioWork == RatioWork.RATIO_HEIGHT) {
			// ***pending change distance system
		} else {
			// Any other ratio gives a square 100 by 100 view scaled by distance and centred at
			// (50, 50) times distance.
			setWorldWidth(100 * distance);
			setWorldHeight(100 * distance);
			setWorldX(50 * distance);
			setWorldY(50 * distance);
		}
	}

	/**
	 * Returns pixels, while setWorldX and moveWorldX take the stored percent value.
	 */
	public float getWorldX() {
		if (EngineX.ratioWork == RatioWork.RATIO_WIDTH)
			return Tool.percentToPixelHeight(this.worldX);
		else
			return Tool.percentToPixelWidth(this.worldX);
	}

	public void setWorldX(float worldX) {
		this.worldX = worldX;
	}
	/**
	 * The delta is added in stored percent units, not pixels.
	 */
	public void moveWorldX(float worldX) {
		setWorldX(this.worldX + worldX);
	}
	public void moveWorldY(float worldY) {
		setWorldY(this.worldY + worldY);
	}

	public float getWorldY() {
		return Tool.percentToPixelHeight(this.worldY);
	}

	public void setWorldY(float worldY) {
		this.worldY = worldY;
	}

	/**
	 * Returns the stored percent value, unlike getWorldX and getWorldY.
	 */
	public float getWorldWidth() {
		return this.worldWidth;
	}

	public void setWorldWidth(float worldWidth) {
		// In RATIO_HEIGHT the call does nothing and the previous width is kept.
		if (EngineX.ratioWork == RatioWork.RATIO_WIDTH)
			this.worldWidth = worldWidth;
		else if (EngineX.ratioWork == RatioWork.RATIO_HEIGHT) {
			// ***pending change
		} else {
			this.worldWidth = worldWidth;
		}
	}

	public float getWorldHeight() {
		return worldHeight;
	}

	public void setWorldHeight(float worldHeight) {
		this.worldHeight = worldHeight;
	}

	public boolean isInCamera(Base2D ob) {
		boolean yes = true;
		
			// HUD objects count as visible, and under any ratio except RATIO_WIDTH no test runs,
			// so every object counts as visible.
			if(!ob.isHUD()){
				if (EngineX.ratioWork == RatioWork.RATIO_WIDTH) {
					// An object whose edge lies exactly on a world edge still counts as inside,
					// because each test is strict.
					if(ob.getRight()<getWorldLeft(true)){
						yes=false;
					}else if(ob.getLeft()>getWorldRight(true)){
						yes=false;
					}else if(ob.getTop()>getWorldBottom()){
						yes=false;
					}else if(ob.getBottom()<getWorldTop()){
						yes=false;
					}
				}else{
					//***camera insert left/top/bottom/right manage works...i dont use wolrd camera projection...
				}
			}
		
		return yes;
	}
	public boolean isFollowX() {
		return followX;
	}

	public boolean isFollowY() {
		return followY;
	}

	public float getRelativeX() {
		return relativeX;
	}

	public float getRelativeY() {
		return relativeY;
	}
}
