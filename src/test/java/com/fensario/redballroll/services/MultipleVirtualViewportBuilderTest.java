/*
 * Checks the virtual sizes chosen for an 800 x 480 min area and an 860 x 600 max area.
 */
package com.fensario.redballroll.services;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MultipleVirtualViewportBuilderTest {

	private final MultipleVirtualViewportBuilder builder = new MultipleVirtualViewportBuilder(800, 480, 860, 600);

	private void assertSize(float width, float height, VirtualViewport viewport) {
		assertEquals(width, viewport.getVirtualWidth(), 0.01f);
		assertEquals(height, viewport.getVirtualHeight(), 0.01f);
	}

	@Test
	public void theBaseAreaStaysInViewAtAnyWindowSize() {
		assertSize(800, 480, builder.getVirtualViewport(800, 480));
		// Wider windows grow in width up to the max, taller ones in height.
		assertSize(840, 480, builder.getVirtualViewport(1680, 960));
		// 1920 / 800 = 2.4 gives 1152 wide, capped at 860; 1024 / 768 is taller than 5:3, giving
		// 800 / 1.333 = 600 high.
		assertSize(860, 480, builder.getVirtualViewport(1920, 800));
		assertSize(800, 600, builder.getVirtualViewport(1024, 768));
	}
}
