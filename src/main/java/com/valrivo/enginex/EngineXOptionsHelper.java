package com.valrivo.enginex;

import android.content.pm.ActivityInfo;

/**
 * Builds the options the engine starts from, before the game's onConfigure changes them.
 */
public class EngineXOptionsHelper {

	private static EngineXOptionsHelper instance;

	public static EngineXOptionsHelper getInstance() {
		if (instance == null) {
			instance = new EngineXOptionsHelper();
		}
		return instance;
	}

	/**
	 * Defaults: 30 fps, landscape, full screen, no title bar, black background.
	 */
	public EngineXOptions createDefaultOptions() {
		EngineXOptions options = new EngineXOptions();
		options.setFps((int) EngineXLoop.DEFAULT_TARGET_FPS);
		options.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		options.setFullScreen(true);
		options.setHaveTitleBar(false);
		options.setBackgroundColor(0, 0, 0);
		return options;
	}
}
