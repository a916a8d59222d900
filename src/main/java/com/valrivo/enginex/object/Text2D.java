/*
 * Text sprite whose width is measured from a named GLText font when text is set. Colour is stored
 * as RGB floats from 0 to 1, with no alpha.
 */
package com.valrivo.enginex.object;

import android.graphics.Color;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.text.GLText;

public class Text2D extends BaseSprite2D{
	
	public static final int TEXT2D_TYPE_BASIC = 70;
	
	private String text;
	private String font;
	
	private float red;
	private float green;
	private float blue;
	private float sizeScaleFont = 1;
	
	public Text2D(){
		this.text = "";
		this.setType(TEXT2D_TYPE_BASIC);
	}

	public String getText() {
		return text;
	}
	
	/**
	 * Same 1/255 channel scaling as Sprite2D, but with no alpha channel.
	 */
	public void changeColor(int color){
		red = Color.red(color)*0.003921569f;
		green = Color.green(color)*0.003921569f;
		blue = Color.blue(color)*0.003921569f;
	}
	
	public void changeColor(int r, int g, int b){
		red = r*0.003921569f;
		green = g*0.003921569f;
		blue = b*0.003921569f;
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

	public void setText(String text) {
		
		// Width is the sum of per-character widths, truncated to int after each addition: widths
		// 3.6 and 3.6 give 3, then (int)(3.6 + 3) = 6. With an unknown font key or null text,
		// width keeps its old value but the text is still stored. Set the font first, because
		// setFont does not remeasure.
		GLText myfont = EngineX.getInstance().fontTool.getFonts().get(this.getFont());
		if(myfont!=null){
			if(text!=null){
				int myWidth = 0;
				for (int i = 0; i < text.length(); i++) {
					myWidth = (int) (myfont.getCharWidth(text.charAt(i)) + myWidth);
				}
				this.width =  myWidth;
			}
		}
		
		this.text = text;
	}
	
	public String getFont() {
		return font;
	}

	public void setFont(String font) {
		this.font = font;
	}

	public float getSizeScaleFont() {
		return sizeScaleFont;
	}

	public void setSizeScaleFont(float sizeScaleFont) {
		this.sizeScaleFont = sizeScaleFont;
	}
	


}
