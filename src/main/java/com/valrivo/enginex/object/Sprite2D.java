/*
 * Drawable sprite holding texture, text and colour state. A new sprite starts disabled, typed as a
 * bitmap and registered in the engine's sprite list. An Object2D that claims it copies its
 * geometry in through setMyObject. Colour channels are kept as floats from 0 to 1, converted from
 * 0–255 values.
 */
package com.valrivo.enginex.object;

import android.graphics.Color;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.RatioWork;
import com.valrivo.enginex.physics.Physics;
import com.valrivo.enginex.sprite.TextureOpenGL;

import org.jbox2d.dynamics.Body;

public class Sprite2D extends BaseSprite2D{
	
	public static final int XSPRITE_TYPE_NONE = 0;
	public static final int XSPRITE_TYPE_BITMAP = 1;
	public static final int XSPRITE_TYPE_RECT = 10;
	
	
	private boolean textureLoad;
	private String textureKey;
	private TextureOpenGL textureActual;
	private String text = "";
	private int textSize = 32;
	
	private float red;
	private float green;
	private float blue;
	private float alpha;
	
	public Sprite2D(){
		// Starts disabled; it is enabled by a direct enable() call or through the owning
		// Object2D's enable().
		this.disable();
		
		this.setType(XSPRITE_TYPE_BITMAP);
		
		// registers the new sprite in the engine's sprite list
		EngineX.getInstance().getEngineTool().actionListXSprite(
				EngineX.getInstance().getSprites(),
				1,
				this, 
				0, 
				0, 
				0,
				0,
				0);
	}
	
	public Sprite2D(float size){
		this();
		
		// Same ratio rules as the one-argument Object2D constructor, and the originals likewise
		// keep the unscaled size.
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
		
		originalHeight = size;
		originalWidth = size;
	}
	
	public TextureOpenGL getTextureActual() {
		return textureActual;
	}

	public void setTextureActual(TextureOpenGL textureActual) {
		this.textureActual = textureActual;
	}

	public String getTextureKey() {
		return textureKey;
	}
	
	public void setTextureKey(String textureKey) {
		this.textureKey = textureKey;
	}
	
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	public int getTextSize() {
		return textSize;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setMyObject(Object2D myObject){
		this.myObject = myObject;
		
		// Null only detaches, and the sprite keeps the geometry it last copied. Otherwise size,
		// position, original size and circlePhysics are copied once. Later changes on the object
		// reach the sprite only through Object2D's own setters.
		if(myObject == null){
			return;
		}
		
		this.width = myObject.width;
		this.height = myObject.height;
		this.x = myObject.x;
		this.y = myObject.y;
		this.originalHeight = myObject.originalHeight;
		this.originalWidth = myObject.originalWidth;
		this.circlePhysics = myObject.circlePhysics;
	}

	public boolean isTextureLoad() {
		return textureLoad;
	}

	public void setTextureLoad(boolean textureLoad) {
		this.textureLoad = textureLoad;
	}
	
	public void changeColor(int color){
		// Each 0–255 channel is multiplied by about 1/255, so 255 gives about 1.0 and 128 about
		// 0.502.
		red = Color.red(color)*0.003921569f;
		green = Color.green(color)*0.003921569f;
		blue = Color.blue(color)*0.003921569f;
		alpha = Color.alpha(color)*0.003921569f;
	}
	
	public void changeColor(int r, int g, int b){
		// Alpha is left untouched here; it stays 0 until the four-argument overload, the int
		// colour overload or setAlpha sets it.
		red = r*0.003921569f;
		green = g*0.003921569f;
		blue = b*0.003921569f;
	}
	
	public void changeColor(int r, int g, int b, int a){
		red = r*0.003921569f;
		green = g*0.003921569f;
		blue = b*0.003921569f;
		alpha = a*0.003921569f;
	}

	public float getRed() {
		return red;
	}

	public void setRed(float red) {
		this.red = red;
	}

	public float getGreen() {
		return green;
	}

	public void setGreen(float green) {
		this.green = green;
	}

	public float getBlue() {
		return blue;
	}

	public void setBlue(float blue) {
		this.blue = blue;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}
	
	public void setAngleFromPhysics(Body body){
		// The body angle is converted by Physics.relativePhysicalAngle before being stored as the
		// sprite angle.
		this.setAngle(Physics.relativePhysicalAngle(body.getAngle()));
	}
	
}
