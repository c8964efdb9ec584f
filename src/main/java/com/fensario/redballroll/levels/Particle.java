/*
 * Moves one particle by one step on each update call. Acceleration is scaled by delta and added to
 * velocity, the velocity is damped by 0.9 and then added to position. The type sets the starting
 * size and, on each step, the change in size, angle and vertical acceleration.
 */
package com.fensario.redballroll.levels;

import com.badlogic.gdx.math.Vector2;

public class Particle {

	public static int SPARK = 0;
	public static int RINGUP = 1;
	public static int RINGDOWN = 2;
	public static int RUBBLE = 3;
	public static int POP = 4;
	public static int SPARKLE = 5;
	
	private static final float DAMP = .9f;
	
	public float ACCELERATION = 1.5f;
	public Vector2 pos;
	public Vector2 accel;
	public Vector2 vel;
	
	public float size = 1;
	public float angle = 0;
	
	public int type;

	public Particle(float x, float y, int type) {
		this.pos = new Vector2();
		this.accel = new Vector2();
		this.vel = new Vector2();
		this.type = type;
		pos.x = x;
		pos.y = y;
		if (type == RINGUP) {
			size = 0;
		} else if (type == RINGDOWN) {
			size = 12;
		} else {
			size = 1;
		}
		
	}

	public void update(float delta) {
		// scl changes accel in place. For SPARKLE and the other gravity types, accel.y is reset
		// below, so each step scales from -10 or -1; ring types start with zero accel.
		accel.scl(delta);
		vel.add(accel);
		// Damping applies on every call regardless of delta: after 10 calls with no acceleration,
		// velocity is about 0.35 of its start.
		vel.x *= DAMP;
		vel.y *= DAMP;
		pos.add(vel);
		if (type == RINGUP) {
			// Size changes per call, not per second: RINGDOWN shrinks from 12 to 0 in 120 calls,
			// and the default branch shrinks from 1 to 0 in 50.
			size += 1;
		} else if (type == RINGDOWN) {
			size -= .1f;
		} else if (type == SPARKLE) {
			accel.y = -10;
			angle += 5;
			size -= .01f;
		} else {
			accel.y = -1;
			angle += 5;
			size -= .02f;
		} 
	}

}
