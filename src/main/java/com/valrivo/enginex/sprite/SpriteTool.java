package com.valrivo.enginex.sprite;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.object.Sprite2D;

/**
 * Gives sprites what they draw: a loaded texture or a filled rectangle.
 */
public class SpriteTool {

	private static SpriteTool instance;

	public static SpriteTool getInstance() {
		if (instance == null) {
			instance = new SpriteTool();
		}
		return instance;
	}

	/**
	 * Shows the texture registered under key (the image path) on the sprite and enables it.
	 */
	public void convertToBitmap(Sprite2D sprite, String key) {
		sprite.setTextureKey(key);
		sprite.setTextureActual(EngineX.getInstance().getTexturesID().get(key));
		sprite.setType(Sprite2D.XSPRITE_TYPE_BITMAP);
		sprite.enable();
	}

	/**
	 * Makes the sprite a rectangle filled with the colour (channels 0–255) and enables it.
	 */
	public void convertToRect(Sprite2D sprite, int r, int g, int b, int a) {
		sprite.changeColor(r, g, b, a);
		sprite.setTextureActual(new TextureOpenGL(TextureOpenGL.TYPE_RECT, null));
		sprite.setTextureLoad(false);
		sprite.setType(Sprite2D.XSPRITE_TYPE_RECT);
		sprite.enable();
	}

	public void removeAllSprites() {
		EngineX.getInstance().getEngineTool().actionListXSprite(EngineX.getInstance().getSprites(), 17, null, 0, 0, 0, 0, 0);
	}
}
