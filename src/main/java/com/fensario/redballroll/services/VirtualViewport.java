package com.fensario.redballroll.services;

/**
 * The size of the area a camera shows, in world units rather than screen pixels.
 */
public class VirtualViewport {

	private final float virtualWidth;
	private final float virtualHeight;

	public VirtualViewport(float virtualWidth, float virtualHeight) {
		this.virtualWidth = virtualWidth;
		this.virtualHeight = virtualHeight;
	}

	public float getVirtualWidth() {
		return virtualWidth;
	}

	public float getVirtualHeight() {
		return virtualHeight;
	}
}
