/*
 * Builds a moving platform: a dynamic box joined by a prismatic joint to a small static anchor, so
 * it slides only horizontally within ±4 units of the anchor. update must be called each frame,
 * because it alone moves the platform, flipping its velocity on a 6-second timer.
 */
package com.fensario.redballroll.levels;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;

public class Platform {
    public Body body;
    public Body wallBody;
    public float time;
    public static int LEFT = 0;
    public static int RIGHT = 1;
    public int type;

    public Platform(World world, float x, float y, int type) {
        this.type = type;
        if(this.type == LEFT) {
            time = 0;
        } else if(this.type == RIGHT) {
            time = 3;
        }

        PolygonShape boxPoly = new PolygonShape();
        BodyDef sbd = new BodyDef();
        sbd.type = BodyDef.BodyType.DynamicBody;

        FixtureDef bfd = new FixtureDef();
        bfd.shape = boxPoly;
        bfd.density = 10f;
        bfd.friction = 1.0f;

        boxPoly.setAsBox(2, 0.43f);
        if(type == LEFT) {
            // LEFT starts 4 units left of the anchor, at the joint's lower limit, and RIGHT starts
            // at the upper limit, which is why RIGHT's timer starts at 3 so that it moves left
            // first.
            sbd.position.set(x - 4 , y + 1.5f);
        } else if(type == RIGHT) {
            sbd.position.set(x + 4, y + 1.5f);
        }

        body = world.createBody(sbd);
        bfd.restitution = 0f;
        body.createFixture(bfd);
        body.setFixedRotation(true);

        BodyDef wbd = new BodyDef();
        wbd.type = BodyDef.BodyType.StaticBody;
        wbd.position.set(x, y);
        boxPoly.setAsBox(0.5f, 0.5f);
        wallBody = world.createBody(wbd);
        bfd.filter.groupIndex = -1;
        wallBody.createFixture(bfd);

        PrismaticJointDef jd = new PrismaticJointDef();
        jd.bodyA = wallBody;
        jd.bodyB = body;
        jd.enableLimit = true;
        jd.localAnchorA.set(0, 1.5f);
        jd.localAnchorB.set(0,0);
        jd.localAxisA.set(4, 0);
        jd.lowerTranslation = -4f;
        jd.upperTranslation = 4f;
        jd.collideConnected = false;
        world.createJoint(jd);



        boxPoly.dispose();

    }

    /**
     * Pushes right at 5 units/s while time is below 3, otherwise left, and resets the timer once
     * it passes 6. Three seconds at 5 units/s is 15 units, so the ±4 joint limit halts the
     * platform well before each flip.
     */
    public void update(float delta) {
        time += delta;

        if(time < 3) {
            body.setLinearVelocity(5, 0);
        } else {
            body.setLinearVelocity(-5, 0);
            if(time > 6) {
                time = 0;
            }
        }
    }
}
