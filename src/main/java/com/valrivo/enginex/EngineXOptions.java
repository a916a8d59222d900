/*
 * Holds the engine's display, physics and debug settings as plain fields behind getters and
 * setters, with no checks on the values stored. The defaults are landscape orientation, PERCENT
 * sizing, RATIO_NA, physics sleeping allowed, a camera distance of 1.0 and system debug on. The
 * game loop clears systemDebug after an exception in a tick. The background color is kept as three
 * floats from 0.0 to 1.0 rather than as a packed int.
 */
package com.valrivo.enginex;

import android.content.pm.ActivityInfo;
import android.graphics.Color;

public class EngineXOptions
{
	private int screenWidth,  // screenHeight pixeles pantalla
	screenHeight,
	screenX,  // screenY posicion de la pantalla
	screenY,
	fps;  // Cuadros por segundo
	private boolean isFullScreen, // pattalla completa
		continuousPhysics,haveTitleBar;  //true las fisicas continuas
	//Sistema
	private boolean physicsAllowSleep = true;

	// Tamaño usado en el juego
	private SizeWork workingSizeWith = SizeWork.PERCENT;

	// Proporcion a usar
	private RatioWork workingRatio = RatioWork.RATIO_NA;
	
	private int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
	
	// Color de fondo
	protected float red, blue, green;

	private float cameraDistance = 1.0f;
	
	/**
	 * Starts true; the loop's error handler sets it to false.
	 */
	private boolean systemDebug = true;
	
	public int getScreenWidth()
	{
		return screenWidth;
	}

	public void setScreenWidth(int screenWidth)
	{
		this.screenWidth = screenWidth;
	}

	public int getScreenHeight()
	{
		return screenHeight;
	}

	public void setScreenHeight(int screenHeight)
	{
		this.screenHeight = screenHeight;
	}

	public boolean isFullScreen()
	{
		return isFullScreen;
	}

	public void setFullScreen(boolean isFullScreen)
	{
		this.isFullScreen = isFullScreen;
	}

	public void setBackgroundColor(int r, int g, int b)
	{
		// 0.003921569 is 1/255, so 0–255 maps to 0.0–1.0; r = 128 gives about 0.502. Values
		// outside 0–255 are not clamped.
		red = (float) r * 0.003921569f;
		green = (float) g * 0.003921569f;
		blue = (float) b * 0.003921569f;
	}
	
	public void setBackgroundColor(int color)
	{
		// Takes the red, green and blue bytes from a packed color int; the alpha byte is ignored.
		red =Color.red(color) * 0.003921569f;
		green = Color.green(color) * 0.003921569f;
		blue = Color.blue(color) * 0.003921569f;
	}
	
	public int getScreenX()
	{
		return screenX;
	}

	public void setScreenX(int screenX)
	{
		this.screenX = screenX;
	}

	public int getScreenY()
	{
		return screenY;
	}

	public void setScreenY(int screenY)
	{
		this.screenY = screenY;
	}

	public int getFps()
	{
		return fps;
	}

	public void setFps(int fps)
	{
		// Stored as given; zero or negative values are not rejected here.
		this.fps = fps;
	}

	public int getOrientation()
	{
		return orientation;
	}

	public void setOrientation(int orientation)
	{
		this.orientation = orientation;
	}

	public boolean isHaveTitleBar()
	{
		return haveTitleBar;
	}

	public void setHaveTitleBar(boolean haveTitleBar)
	{
		this.haveTitleBar = haveTitleBar;
	}

	public boolean isSystemDebug()
	{
		return systemDebug;
	}

	public void setSystemDebug(boolean systemDebug)
	{
		this.systemDebug = systemDebug;
	}

	public boolean isPhysicsAllowSleep()
	{
		return physicsAllowSleep;
	}

	public void setPhysicsAllowSleep(boolean physicsAllowSleep)
	{
		this.physicsAllowSleep = physicsAllowSleep;
	}

	public boolean isContinuousPhysics()
	{
		return continuousPhysics;
	}

	public void setContinuousPhysics(boolean continuousPhysics)
	{
		this.continuousPhysics = continuousPhysics;
	}

	public SizeWork getWorkingSizeWith() {
		return workingSizeWith;
	}

	public void setWorkingSizeWith(SizeWork workingSizeWith) {
		this.workingSizeWith = workingSizeWith;
	}

	public RatioWork getWorkingRatio() {
		return workingRatio;
	}

	public void setWorkingRatio(RatioWork workingRatio) {
		this.workingRatio = workingRatio;
	}

	public float getCameraDistance()
	{
		return cameraDistance;
	}

	public void setCameraDistance(float cameraDistance)
	{
		this.cameraDistance = cameraDistance;
	}

}
