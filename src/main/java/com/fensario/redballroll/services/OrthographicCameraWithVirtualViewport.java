package com.fensario.redballroll.services;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * An OrthographicCamera whose viewport is the size of a VirtualViewport, whatever the window size.
 */
public class OrthographicCameraWithVirtualViewport extends OrthographicCamera {

	private VirtualViewport virtualViewport;

	public OrthographicCameraWithVirtualViewport(VirtualViewport virtualViewport) {
		super(virtualViewport.getVirtualWidth(), virtualViewport.getVirtualHeight());
		this.virtualViewport = virtualViewport;
	}

	public void setVirtualViewport(VirtualViewport virtualViewport) {
		this.virtualViewport = virtualViewport;
	}

	/**
	 * Takes the size of the current virtual viewport; the next update() builds the matrices on it.
	 */
	public void updateViewport() {
		viewportWidth = virtualViewport.getVirtualWidth();
		viewportHeight = virtualViewport.getVirtualHeight();
	}
}
