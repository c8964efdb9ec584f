/*
 * Places a static 1 by 2 box in the physics world for a key, and keeps two angles turning in
 * opposite directions for drawing it.
 */
package com.fensario.redballroll.levels;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Key {

    public float angle1 = 0;
    public float angle2 = 180;

    public Body body;

    public Key(World world, float blx, float bly) {

        // create the key
        PolygonShape boxPoly = new PolygonShape();
        BodyDef sbd = new BodyDef();
        sbd.type = BodyDef.BodyType.StaticBody;

        FixtureDef bfd = new FixtureDef();
        bfd.shape = boxPoly;
        bfd.density = 1f;
        bfd.friction = 1f;

        // setAsBox takes half extents, which gives a box 1 wide and 2 tall centred on the
        // position.
        boxPoly.setAsBox(0.5f, 1);
        sbd.position.set(blx, bly);

        body = world.createBody(sbd);
        bfd.restitution = 0f;
        bfd.filter.groupIndex = 0;
        body.createFixture(bfd);

        boxPoly.dispose();

    }

    public void update (float delta) {

        // Scaled by delta, so after one second angle1 is 20 and angle2 is 160.
        angle1 += delta * 20;
        angle2 -= delta * 20;
    }
}
