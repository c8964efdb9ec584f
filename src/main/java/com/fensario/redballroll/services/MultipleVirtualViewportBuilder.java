package com.fensario.redballroll.services;

/**
 * Picks a virtual size with the screen's aspect ratio that always holds the min area and grows
 * no larger than the max area.
 */
public class MultipleVirtualViewportBuilder {

	private final float minWidth;
	private final float minHeight;
	private final float maxWidth;
	private final float maxHeight;

	public MultipleVirtualViewportBuilder(float minWidth, float minHeight, float maxWidth, float maxHeight) {
		this.minWidth = minWidth;
		this.minHeight = minHeight;
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;
	}

	public VirtualViewport getVirtualViewport(float screenWidth, float screenHeight) {
		float aspect = screenWidth / screenHeight;
		// A screen wider than the min area keeps the min height and grows in width; a taller one
		// keeps the min width and grows in height.
		if (aspect >= minWidth / minHeight) {
			return new VirtualViewport(Math.min(minHeight * aspect, maxWidth), minHeight);
		}
		return new VirtualViewport(minWidth, Math.min(minWidth / aspect, maxHeight));
	}
}
