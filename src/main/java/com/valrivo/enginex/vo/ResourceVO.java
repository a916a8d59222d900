package com.valrivo.enginex.vo;

/**
 * A resource the game registers for loading: type 0 an image, 1 a font; src is its asset path.
 */
public class ResourceVO {
	private int type;
	private String src;

	public ResourceVO(int type, String src) {
		this.type = type;
		this.src = src;
	}

	public int getType() {
		return type;
	}

	public String getSrc() {
		return src;
	}
}
