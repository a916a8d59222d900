package com.valrivo.enginex;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class GLSurfaceViewX extends GLSurfaceView
{
	BaseActivity activity; 
	
	/**
	 * The context must be a BaseActivity, or the cast throws ClassCastException.
	 */
	public GLSurfaceViewX(Context context)
	{
		super(context);
		// Establecemos la actividad
		activity = (BaseActivity)context;
	}

	public boolean onTouchEvent(MotionEvent event)
	{
		
		float posX=event.getX(), posY=event.getY();
		EngineX.getInstance().getEngineTool().actionListXSprite(EngineX.getInstance().getSprites(), 6, null, posX, posY, event.getAction(),0,0);
		postInvalidate();
		// LLamaos al evento para la actividad del juego
		activity.onTouchGame(event);
		// Returning true consumes every touch, so this view keeps getting the gesture's later
		// events.
		return true; // procesamos el evento
	}
}
