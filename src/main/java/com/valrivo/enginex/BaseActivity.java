package com.valrivo.enginex;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.valrivo.enginex.physics.Physics;
import com.valrivo.enginex.vo.ResourceVO;

import java.util.HashMap;

/**
 * Activity that hosts the engine: it creates EngineX and its OpenGL ES 2 view before the game
 * sets its content view, and hands the engine's callbacks to the game.
 */
public abstract class BaseActivity extends Activity {

	private EngineX engine;
	private GLSurfaceViewX glView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		engine = new EngineX(this);
		glView = new GLSurfaceViewX(this);
		glView.setEGLContextClientVersion(2);
		glView.setRenderer(engine);
		// Window options must be applied before the subclass calls setContentView.
		engine.initialize();
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	public EngineX getEngine() {
		return engine;
	}

	public Physics getPhysics() {
		return engine.getPhysics();
	}

	public GLSurfaceViewX getGLView() {
		return glView;
	}

	/** Engine options, called once before the window is set up. */
	public abstract void onConfigure(EngineXOptions options);

	/** Resources to load into OpenGL, keyed by the name the game uses. */
	public abstract void onLoadResource(HashMap<String, ResourceVO> resources);

	/** Called once, when the surface is ready and the world exists. */
	public abstract void onStartGame();

	/** Every touch on the GL view, after the engine's objects saw it. */
	public abstract boolean onTouchGame(MotionEvent event);

	/** Called by the engine once per loop step. */
	protected void onStepGame(long step) {
	}
}
