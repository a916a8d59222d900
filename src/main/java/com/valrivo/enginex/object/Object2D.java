/*
 * Game object that ties engine registration, an optional attached Sprite2D and an optional jbox2d
 * Body together. Construction registers the object with the engine, and the one-argument
 * constructor scales its size by the engine's screen ratios. Visibility, size, HUD and enable
 * state set here are pushed to the attached sprite. When a body is present, position changes go to
 * the physics engine through coded step calls. Touch callbacks run through the protected st*
 * methods only when a handler is set, and remove() flags the body for removal instead of
 * destroying it.
 */
package com.valrivo.enginex.object;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.RatioWork;
import com.valrivo.enginex.physics.Physics;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

public class Object2D extends Base2D{
	
	/**
	 * Stored and returned through accessors only; nothing in this class invokes it.
	 */
	private EventStep eventStep;
	private boolean visible = true;
	/**
	 * Null until connectSprite succeeds and reset by disconnectSprite; the visibility, size, HUD
	 * and enable methods mirror their change onto it when it is non-null.
	 */
	private Sprite2D mySprite;
	/**
	 * Plain value, 0 until set; nothing in this class reads it.
	 */
	private int health;
	
	private EventTouch eventTouchDown;
	private EventTouch eventTouchMove;
	private EventTouch eventTouchUp;
	private EventTouch eventTouchEnter;
	private EventTouch eventTouchEnterUp;
	private EventTouch eventTouchEnterMove;
	private EventTouch eventTouchLeave;
	private EventTouch eventTouchCancel;
	/**
	 * The touch state fields here are only stored and returned through accessors; this class
	 * applies no logic to them.
	 */
	private boolean touched;
	private boolean touchEnter;
	private float inAreaX;
	private float inAreaY;
	private boolean isInAreaTouch;
	private EventCollision eventCollision;
	
	/**
	 * Null when the object has no physics; position, enable state, velocity and HUD conversion all
	 * branch on it.
	 */
	private Body PhysicalBody;
	private EventAnimation eventAnimationStart;
	private EventAnimation eventAnimationEnd;
	
	/**
	 * Set by remove() when a body exists; the body itself stays referenced here, so this flag is
	 * the only sign that it is due for removal.
	 */
	private boolean PhysicalBodyToRemove;
	
	public Object2D(){
		// registers the new object in the engine's object list
		EngineX.getInstance().getEngineTool().actionListXObject(
				EngineX.getInstance().getObjects(),
				1,
				this, 
				0, 
				0, 
				0);
	}
	
	public Object2D(float size){
		this();
		
		// Landscape RATIO_NA, landscape RATIO_HEIGHT and portrait RATIO_HEIGHT scale height by
		// ratioWidth; every other case scales width by ratioHeight. For example, landscape
		// RATIO_NA with size 10 and ratioWidth 1.5 gives width 10 and height 15.
		if(EngineX.getInstance().isLandscapeMode()){
			if(EngineX.ratioWork==RatioWork.RATIO_NA){
				this.setWidth(size);
				this.setHeight(size*EngineX.getInstance().getRatioWidth());
			}else if(EngineX.ratioWork==RatioWork.RATIO_HEIGHT){
				this.setWidth(size);
				this.setHeight(size*EngineX.getInstance().getRatioWidth());
			}else{
				this.setWidth(size*EngineX.getInstance().getRatioHeight());
				this.setHeight(size);
			}
		}else{
			if(EngineX.ratioWork==RatioWork.RATIO_NA){
				this.setWidth(size*EngineX.getInstance().getRatioHeight());
				this.setHeight(size);
			}else if(EngineX.ratioWork==RatioWork.RATIO_HEIGHT){
				this.setWidth(size);
				this.setHeight(size*EngineX.getInstance().getRatioWidth());
			}else{
				this.setWidth(size*EngineX.getInstance().getRatioHeight());
				this.setHeight(size);
			}
		}
		
		// The originals keep the unscaled size, not the ratio-adjusted dimensions; setWidth and
		// setHeight above ran with no sprite attached yet, so nothing was mirrored.
		originalHeight = size;
		originalWidth = size;
	}
	
	public Object2D(float width, float height){
		this();
		
		// No ratio scaling on this path: width and height are taken exactly as given.
		this.setWidth(width);
		this.setHeight(height);
		
		originalHeight = height;
		originalWidth = width;
	}
	
	public boolean isInAreaTouch() {
		return isInAreaTouch;
	}

	public void setInAreaTouch(boolean isInAreaTouch) {
		this.isInAreaTouch = isInAreaTouch;
	}

	public float getInAreaX() {
		return inAreaX;
	}

	public void setInAreaX(float inAreaX) {
		this.inAreaX = inAreaX;
	}

	public float getInAreaY() {
		return inAreaY;
	}

	public void setInAreaY(float inAreaY) {
		this.inAreaY = inAreaY;
	}

	public boolean isTouched() {
		return touched;
	}

	public void setTouched(boolean touched) {
		this.touched = touched;
	}

	public boolean isTouchEnter() {
		return touchEnter;
	}

	public void setEventCollision(EventCollision eventCollision){
		this.eventCollision = eventCollision;
	}
	
	public EventCollision getEventCollision(){
		return this.eventCollision;
	}
	

	public EventStep getEventStep() {
		return eventStep;
	}

	public void setEventStep(EventStep eventStep) {
		this.eventStep = eventStep;
	}

	public void setTouchEnter(boolean touchEnter) {
		this.touchEnter = touchEnter;
	}

	/**
	 * EventStep, EventTouch and EventAnimation receive the object itself as myself, while
	 * EventCollision receives the other object and its mark instead.
	 */
	public interface EventStep {
		public void action(Object2D myself, long stepTime);
	}
	
	public interface EventCollision {
		public void action(Object2D other, int otherMark);
	}
	
	public interface EventTouch {
		public void action(Object2D myself, float x, float y);
	}
	
	public interface EventAnimation {
		public void action(Object2D myself, boolean started, long actualFrame);
	}

	public void setEventTouchDown(EventTouch eventTouchDown) {
		this.eventTouchDown = eventTouchDown;
	}
	
	public void setEventTouchMove(EventTouch eventTouchMove) {
		this.eventTouchMove = eventTouchMove;
	}

	public void setEventTouchUp(EventTouch eventTouchUp) {
		this.eventTouchUp = eventTouchUp;
	}

	public void setEventTouchCancel(EventTouch eventTouchCancel) {
		this.eventTouchCancel = eventTouchCancel;
	}
	public void setEventTouchEnter(EventTouch eventTouchEnter) {
		this.eventTouchEnter = eventTouchEnter;
	}

	public void setEventTouchLeave(EventTouch eventTouchLeave) {
		this.eventTouchLeave = eventTouchLeave;
	}

	public EventTouch getEventTouchEnterUp() {
		return eventTouchEnterUp;
	}

	public void setEventTouchEnterUp(EventTouch eventTouchEnterUp) {
		this.eventTouchEnterUp = eventTouchEnterUp;
	}

	public EventTouch getEventTouchEnterMove() {
		return eventTouchEnterMove;
	}
	
	public void setEventTouchEnterMove(EventTouch eventTouchEnterMove) {
		this.eventTouchEnterMove = eventTouchEnterMove;
	}

	
	public EventAnimation getEventAnimationStart() {
		return eventAnimationStart;
	}

	public void setEventAnimationStart(EventAnimation eventAnimationStart) {
		this.eventAnimationStart = eventAnimationStart;
	}

	public EventAnimation getEventAnimationEnd() {
		return eventAnimationEnd;
	}

	public void setEventAnimationEnd(EventAnimation eventAnimationEnd) {
		this.eventAnimationEnd = eventAnimationEnd;
	}

	public EventTouch getEventTouchDown() {
		return eventTouchDown;
	}

	public EventTouch getEventTouchMove() {
		return eventTouchMove;
	}

	public EventTouch getEventTouchUp() {
		return eventTouchUp;
	}

	public EventTouch getEventTouchEnter() {
		return eventTouchEnter;
	}

	public EventTouch getEventTouchLeave() {
		return eventTouchLeave;
	}

	public EventTouch getEventTouchCancel() {
		return eventTouchCancel;
	}

	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param visible the visible to set
	 */
	public void setVisible(boolean visible) {
		// The sprite is updated before the object's own flag; with no sprite only the flag
		// changes.
		if(mySprite!=null){
			mySprite.setVisible(visible);
		}
		this.visible = visible;
	}

	public boolean connectSprite(Sprite2D sprite){
		return connectSprite(sprite, false);
	}
	
	/**
	 * Claims the sprite only if it has no owner, so a sprite owned by any object, this one
	 * included, leaves mySprite unchanged and returns false. setMyObject copies this object's size
	 * and position onto the sprite.
	 */
	public boolean connectSprite(Sprite2D sprite, boolean over){
		boolean rs = false;
		if(sprite.getMyObject()==null){
			sprite.setMyObject(this);
			mySprite = sprite;
			rs = true;
		}
		return rs;
	}
	
	public boolean disconnectSprite(Sprite2D sprite){
		boolean rs = false;
		// Releases only a sprite owned by this object, compared with equals; a null argument
		// throws NullPointerException at getMyObject, and a sprite owned by another object changes
		// nothing and returns false.
		if(sprite.getMyObject()!=null && sprite.getMyObject().equals(this)){
			sprite.setMyObject(null);
			mySprite = null;
			rs = true;
		}
		return rs;
	}
	
	public void remove(){
		// The attached sprite is removed together with the object, but the body is only flagged,
		// and getPhysicalBody still returns it afterwards.
		super.remove();
		if(mySprite!=null){
			mySprite.remove();
		}
		if(this.PhysicalBody!=null){
			this.PhysicalBodyToRemove = true;
		}
	}
	
	public void disable(){
		super.disable();
		if(PhysicalBody!=null){
			// Physics step code 23 carries the enable state in its value argument: 0 here, 1 in
			// enable().
			EngineX.getInstance().getPhysics().step(23, this, null, null, 0, null);
		}
		if(mySprite!=null){
			mySprite.disable();
		}
	}
	
	public void enable(){
		super.enable();
		if(PhysicalBody!=null){
			EngineX.getInstance().getPhysics().step(23, this, null, null, 1, null);
		}
		if(mySprite!=null){
			mySprite.enable();
		}
	}
	
	public void setDistanceXof(Object2D ob, float distance){
		// Ignored unless both the other object and this object's body exist; distance goes to the
		// physics step as its value argument, as in setDistanceYof.
		if(ob!=null && PhysicalBody!=null){
			EngineX.getInstance().getPhysics().step(55, this, null, null, distance, ob);
		}
	}
	
	public void setDistanceYof(Object2D ob, float distance){
		if(ob!=null && PhysicalBody!=null){
			EngineX.getInstance().getPhysics().step(66, this, null, null, distance, ob);
		}
	}
	
	public void setX(float x){
		if(PhysicalBody!=null){
			// With a body, the physics engine receives the position. Under RATIO_WIDTH it is first
			// scaled by ratioWidth and then by Physics.scaleFactorX, so x 10 with ratioWidth 1.5
			// and scaleFactorX 2 gives 30; other ratio modes pass x unchanged.
			if(EngineX.ratioWork==RatioWork.RATIO_WIDTH){
				float newX = x * EngineX.getInstance().getRatioWidth();
				newX = newX * Physics.scaleFactorX;
				EngineX.getInstance().getPhysics().step(21, this, null, null, newX, null);
			}else{
				EngineX.getInstance().getPhysics().step(21, this, null, null, x, null);
			}
		}
		// The base position is stored whether or not a body exists, unlike setY.
		super.setX(x);
		
		if(mySprite != null ){
			// The sprite follows x directly only when there is no body.
			if(PhysicalBody==null){
				mySprite.x = x;
			}
		}
	}
	
	public void setY(float y){
		if(PhysicalBody!=null){
			// With a body, y is scaled by Physics.scaleFactorX, the same factor used for x, and
			// sent to physics; the base setY is not called on this path.
			y = y * Physics.scaleFactorX;
			EngineX.getInstance().getPhysics().step(22, this, null, null, y, null);
		}else{
			super.setY(y);
		}
		
		if(mySprite != null){
			if(PhysicalBody==null){
				// Copies this.y as stored by the base setter rather than the raw argument.
				mySprite.y = this.y;
			}
		}
	}
	
	public void setWidth(float width){
		super.setWidth(width);
		if(mySprite != null){
			// Mirrors the value the base class stored, so any adjustment made by the base setter
			// carries over; setHeight works the same way.
			mySprite.width = this.width;
		}
	}
	
	public void setHeight(float height){
		super.setHeight(height);
		if(mySprite != null){
			mySprite.height = this.height;
		}
	}

	public Body getPhysicalBody() {
		return PhysicalBody;
	}

	public void setPhysicalBody(Body PhysicalBody) {
		this.PhysicalBody = PhysicalBody;
	}

	public void convertToHUD(boolean convert, int index){
		
		if(convert){
			// Conversion needs an attached sprite and an index below 1000000. With that limit
			// 2100000000 + index stays at most 2100999999, under Integer.MAX_VALUE 2147483647, so
			// the z-index cannot overflow. Otherwise a true request does nothing.
			if(mySprite != null & index<1000000){
				mySprite.setHUD(convert);
				this.setHUD(convert);
				mySprite.setzIndex(2100000000 + index);
				if(PhysicalBody!=null){
					EngineX.getInstance().getPhysics().step(2, this, null, null, 0, null);
				}
			}
		}else{
			// Reverting has no conditions; setHUD passes false on to the sprite, and the z-index
			// set during conversion is left as it was.
			this.setHUD(convert);
		}
		
	}
	
	/**
	 * Each st* method calls its handler with the given myself and area coordinates, and does
	 * nothing when no handler is set.
	 */
	protected void stTouchDown(Object2D myself, float areaX, float areaY){
		if(getEventTouchDown()!=null){
			getEventTouchDown().action(myself, areaX, areaY);
		}
	}
	
	protected void stTouchMove(Object2D myself, float areaX, float areaY){
		if(getEventTouchMove()!=null){
			getEventTouchMove().action(myself, areaX, areaY);
		}
	}
	
	protected void stTouchUp(Object2D myself, float areaX, float areaY){
		if(getEventTouchUp()!=null){
			getEventTouchUp().action(myself, areaX, areaY);
		}
	}
	
	protected void stTouchEnter(Object2D myself, float areaX, float areaY){
		if(getEventTouchEnter()!=null){
			getEventTouchEnter().action(myself, areaX, areaY);
		}
	}
	
	protected void stTouchEnterUp(Object2D myself, float areaX, float areaY){
		if(getEventTouchEnterUp()!=null){
			getEventTouchEnterUp().action(myself, areaX, areaY);
		}
	}
	
	protected void stTouchEnterMove(Object2D myself, float areaX, float areaY){
		if(getEventTouchEnterMove()!=null){
			getEventTouchEnterMove().action(myself, areaX, areaY);
		}
	}
	
	protected void stTouchLeave(Object2D myself, float areaX, float areaY){
		if(getEventTouchLeave()!=null){
			getEventTouchLeave().action(myself, areaX, areaY);
		}
	}
	
	protected void stTouchCancel(Object2D myself, float areaX, float areaY){
		if(getEventTouchCancel()!=null){
			getEventTouchCancel().action(myself, areaX, areaY);
		}
	}

	/**
	 * @return the sprite
	 */
	public Sprite2D getMySprite() {
		return mySprite;
	}

	/**
	 * @return the health
	 */
	public int getHealth() {
		return health;
	}

	/**
	 * @param health the health to set
	 */
	public void setHealth(int health) {
		this.health = health;
	} 
	
	public boolean isPhysicalBodyToRemove() {
		return PhysicalBodyToRemove;
	}

	public void setPhysicalBodyToRemove(boolean physicalBodyToRemove) {
		PhysicalBodyToRemove = physicalBodyToRemove;
	}

	public void setAngleVelocity(float angle, float velocity){
		if(getPhysicalBody()!=null){
			// The angle is in degrees, since the factor is pi/180, and the sine term is negated.
			// So angle 90 with velocity 5 gives (0, -5), and angle 0 gives (5, 0); without a body
			// the call does nothing.
			float x = (float) Math.cos(angle * 0.017453292519943295);
			float y = (float) Math.sin(angle * -0.017453292519943295);
			
			getPhysicalBody().setLinearVelocity(new Vec2(x * velocity, y * velocity));
		}
	}
	
	public void setLinearVelocityX(float velocity){
		if(getPhysicalBody()!=null){
			// Keeps the current y component and replaces only x; setLinearVelocityY does the
			// reverse.
			Vec2 vel = getPhysicalBody().getLinearVelocity();
			getPhysicalBody().setLinearVelocity(new Vec2(velocity, vel.y));
		}
	}
	
	public void setLinearVelocityY(float velocity){
		if(getPhysicalBody()!=null){
			Vec2 vel = getPhysicalBody().getLinearVelocity();
			getPhysicalBody().setLinearVelocity(new Vec2(vel.x, velocity));
		}
	}
	
	public void applyLinearImpulse(float angle, float velocity){
		if(getPhysicalBody()!=null){
			// Same degree conversion and negated y as setAngleVelocity; applied at the world
			// center, so the impulse changes linear velocity without adding spin.
			float x = (float) Math.cos(angle * 0.017453292519943295);
			float y = (float) Math.sin(angle * -0.017453292519943295);
			getPhysicalBody().applyLinearImpulse(new Vec2(x * velocity, y * velocity), getPhysicalBody().getWorldCenter());
		}
	}

	/**
	 * Overrides the base setter so that HUD state, including convertToHUD's calls, reaches the
	 * attached sprite whenever one is connected.
	 */
	public void setHUD(boolean HUD) {
		super.setHUD(HUD);
		
		if(this.mySprite!=null){
			this.mySprite.setHUD(HUD);
		}
	}
	
	
}
