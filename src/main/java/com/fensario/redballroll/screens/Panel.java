/*
 * Holds a sliding body's position, velocity and acceleration; each update adds acceleration,
 * scaled in place by delta, to velocity, damps it by 2%, then moves position, with bounds one step
 * behind.
 */
package com.fensario.redballroll.screens;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Panel {

	public float ACCELERATION = 15.0f;
	private static final float DAMP = 0.98f;

	public Vector2 pos = new Vector2();
	public Vector2 accel = new Vector2();
	public Vector2 vel = new Vector2();
	public Rectangle bounds = new Rectangle();

	public Panel(float x, float y, float width, float height) {
		pos.x = x;
		pos.y = y;
		bounds.width = width;
		bounds.height = height;
	}

	public void update(float delta) {
		bounds.x = pos.x;
		bounds.y = pos.y;

		accel.scl(delta);
		vel.add(accel);
		vel.x *= DAMP;
		vel.y *= DAMP;

		pos.add(vel);
	}
}
