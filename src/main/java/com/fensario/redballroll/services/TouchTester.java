package com.fensario.redballroll.services;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class TouchTester {

	/**
	 * Whether an unprojected touch point lies in the rectangle; z is ignored.
	 */
	public static boolean pointInRectangle(Rectangle rectangle, Vector3 point) {
		return rectangle.contains(point.x, point.y);
	}
}
