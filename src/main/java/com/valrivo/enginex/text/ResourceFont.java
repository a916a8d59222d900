package com.valrivo.enginex.text;

import com.valrivo.enginex.vo.ResourceVO;

/**
 * A font file in the assets with the size it is rendered at (type 1).
 */
public class ResourceFont extends ResourceVO {
	private int sizeFont;

	public ResourceFont(String src, int sizeFont) {
		super(1, src);
		this.sizeFont = sizeFont;
	}

	public int getSizeFont() {
		return sizeFont;
	}
}
