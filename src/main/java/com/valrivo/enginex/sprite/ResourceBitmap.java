package com.valrivo.enginex.sprite;

import com.valrivo.enginex.vo.ResourceVO;

/**
 * An image in the assets, loaded as a texture (type 0).
 */
public class ResourceBitmap extends ResourceVO {
	public ResourceBitmap(String src) {
		super(0, src);
	}
}
