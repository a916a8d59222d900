package com.valrivo.enginex.text;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.valrivo.enginex.sprite.TextureOpenGL;

/**
 * A font drawn in OpenGL ES 2: the printable ASCII characters are rendered once into a glyph
 * atlas texture, and each character of a text is drawn as one quad of it.
 */
public class GLText {

	private static final int FIRST_CHAR = 32, LAST_CHAR = 126, COLUMNS = 16;
	private static final int DEFAULT_SIZE = 32;

	private AssetManager assets;
	private float[] charWidths = new float[LAST_CHAR - FIRST_CHAR + 1];
	private float charHeight, cellWidth, cellHeight, atlasWidth, atlasHeight;
	private int padX, padY;
	private int textureId;
	private float scale = 1;
	private float red, green, blue, alpha;
	private float[] vpMatrix;

	public GLText(AssetManager assets) {
		this.assets = assets;
	}

	/**
	 * Builds the glyph atlas. file null uses the system typeface; size -1 a default size.
	 */
	public void load(String file, int size, int colour, int padX, int padY) {
		this.padX = padX;
		this.padY = padY;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(size == -1 ? DEFAULT_SIZE : size);
		paint.setColor(colour);
		paint.setTypeface(file == null ? Typeface.DEFAULT : Typeface.createFromAsset(assets, file));

		Paint.FontMetrics metrics = paint.getFontMetrics();
		charHeight = (float) Math.ceil(Math.abs(metrics.bottom) + Math.abs(metrics.top));
		float maxWidth = 0;
		char[] c = new char[1];
		for (int i = 0; i < charWidths.length; i++) {
			c[0] = (char) (FIRST_CHAR + i);
			charWidths[i] = paint.measureText(c, 0, 1);
			maxWidth = Math.max(maxWidth, charWidths[i]);
		}
		cellWidth = (float) Math.ceil(maxWidth) + 2 * padX;
		cellHeight = charHeight + 2 * padY;
		int rows = (charWidths.length + COLUMNS - 1) / COLUMNS;
		atlasWidth = Math.max(1, cellWidth * COLUMNS);
		atlasHeight = Math.max(1, cellHeight * rows);

		Bitmap bitmap = Bitmap.createBitmap((int) atlasWidth, (int) atlasHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		for (int i = 0; i < charWidths.length; i++) {
			c[0] = (char) (FIRST_CHAR + i);
			canvas.drawText(c, 0, 1, (i % COLUMNS) * cellWidth + padX,
					(i / COLUMNS) * cellHeight + padY + Math.abs(metrics.top), paint);
		}
		textureId = TextureOpenGL.createTexture(bitmap);
		bitmap.recycle();
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/** Width of the character at the current scale; characters outside the atlas count as a space. */
	public float getCharWidth(char c) {
		int i = c - FIRST_CHAR;
		if (i < 0 || i >= charWidths.length) {
			i = 0;
		}
		return charWidths[i] * scale;
	}

	/** Height of a line at the current scale. */
	public float getCharHeight() {
		return charHeight * scale;
	}

	/** Starts a run of draws with this colour and view-projection matrix. */
	public void begin(float red, float green, float blue, float alpha, float[] vpMatrix) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
		this.vpMatrix = vpMatrix;
	}

	/**
	 * Draws the text with its bottom-left corner at (x, y), in the centred, y-up space of the
	 * matrix given to begin, turned by angleZ degrees around that corner.
	 */
	public void draw(String text, float x, float y, float z, float angleX, float angleY, float angleZ) {
		float cellW = cellWidth * scale, cellH = cellHeight * scale;
		float advance = 0;
		for (int n = 0; n < text.length(); n++) {
			int i = text.charAt(n) - FIRST_CHAR;
			if (i < 0 || i >= charWidths.length) {
				i = 0;
			}
			float u0 = (i % COLUMNS) * cellWidth / atlasWidth;
			float v0 = (i / COLUMNS) * cellHeight / atlasHeight;
			TextureOpenGL.drawQuad(vpMatrix, textureId, x, y, angleZ,
					advance - padX * scale + cellW / 2, cellH / 2 - padY * scale, cellW, cellH,
					u0, v0, u0 + cellWidth / atlasWidth, v0 + cellHeight / atlasHeight,
					red, green, blue, alpha);
			advance += charWidths[i] * scale;
		}
	}

	/** Ends a run of draws. */
	public void end() {
		vpMatrix = null;
	}
}
