/*
 * Builds a lift from three Box2D bodies and drives it up and down. A static 4×4 wall body sits at
 * (x,y). A dynamic body2 is joined to the wall by a vertical prismatic joint limited to 0..4
 * units. A dynamic body is joined to body2 by a second joint with the same limits. update gives
 * body a square-wave vertical velocity: +12 for the first 1.75 s of the cycle, then -12 until time
 * passes 3.5, when the cycle restarts.
 */
package com.fensario.redballroll.levels;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;

import java.util.Random;

public class Lift {

	public static int UP = 0;
	public static int DOWN = 1;
	
	Random rand = new Random();
	
	public int type;
	public float time;
	
	public Body body, body2;
	
	public Body wallBody;


	public Lift(World world, float x, float y, int type) {
		this.type = type;
		// DOWN starts halfway through the cycle, so it moves downward first; any other type starts
		// at 0, as UP does.
		if (type == UP) {
			time = 0;
		} else if (type == DOWN) {
			time = 1.75f;
		}
		PolygonShape boxPoly = new PolygonShape();
		BodyDef sbd = new BodyDef();
		sbd.type = BodyDef.BodyType.DynamicBody;
		FixtureDef bfd = new FixtureDef();
		bfd.shape = boxPoly;
		bfd.density = 10;
		bfd.friction = 1;

		boxPoly.setAsBox(1.75f, 1.75f);
		sbd.position.set(x, y);
		body = world.createBody(sbd);
		// The group index is set before any fixture is created, so all three fixtures share the
		// negative group -2, and Box2D never lets them collide with each other.
		bfd.filter.groupIndex = -2;
		bfd.restitution = 0;
		body.createFixture(bfd);
		body.setFixedRotation(true);

		// body2 reuses sbd, so it is created at the same (x,y) as body.
		body2 = world.createBody(sbd);
		body2.createFixture(bfd);
		body2.setFixedRotation(true);

		BodyDef wbd = new BodyDef();
		wbd.type = BodyDef.BodyType.StaticBody;
		wbd.position.set(x, y);

		// Box2D copies the shape into each fixture, so resizing the box here affects only the wall
		// fixture, and the shape can be disposed once all three fixtures exist.
		boxPoly.setAsBox(2,2);
		wallBody = world.createBody(wbd);
		wallBody.createFixture(bfd);

		PrismaticJointDef jd = new PrismaticJointDef();
		jd.bodyA = wallBody;
		jd.bodyB = body2;
		jd.enableLimit = true;
		jd.localAnchorA.set(0, 0);
		jd.localAnchorB.set(0, 0);
		jd.localAxisA.set(0, 2);
		jd.lowerTranslation = 0;
		jd.upperTranslation = 4;
		jd.collideConnected = false;
		world.createJoint(jd);

		PrismaticJointDef jd2 = new PrismaticJointDef();
		jd2.bodyA = body2;
		jd2.bodyB = body;
		jd2.enableLimit = true;
		jd2.localAnchorA.set(0, 0);
		jd2.localAnchorB.set(0, -.25f);
		jd2.localAxisA.set(0, 2);
		jd2.lowerTranslation = 0;
		jd2.upperTranslation = 4;
		jd2.collideConnected = false;
		world.createJoint(jd2);
		boxPoly.dispose();
	}


	public void update(float delta) {
		time += delta;
		// Example: with DOWN starting at 1.75, the first update already drives the lift downward,
		// and time wraps to 0 after about 1.75 s more.
		if (time < 1.75) {
			body.setLinearVelocity(0, 12);
		} else {
			body.setLinearVelocity(0, -12);
			if (time > 3.5) {
				time = 0;
			}
		}
	}
}
