/*
 * Creates a static 4×4 wall block whose type sets its fixture's collision group, bounciness and
 * friction; NORMAL and BROKEN get identical physics here.
 */
package com.fensario.redballroll.levels;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Wall {
    public Body body;
    public static int NORMAL = 0;
    public static int FAKE = 1;
    public static int BOUNCE = 2;
    public static int ICE = 3;
    public static int BROKEN = 4;
    public int type;
    public Wall(World world, float x, float y, int type) {
        this.type = type;
        PolygonShape boxPoly = new PolygonShape();

        BodyDef sbd = new BodyDef();
        sbd.type = BodyDef.BodyType.StaticBody;

        FixtureDef bfd = new FixtureDef();
        bfd.shape = boxPoly;
        bfd.density = 1f;

        boxPoly.setAsBox(2, 2);
        sbd.position.set(x, y);
        body = world.createBody(sbd);

        // FAKE joins negative group -1, so it never collides with other group -1 fixtures, such as
        // a platform's anchor.
        if(type == FAKE) {
            bfd.filter.groupIndex = -1;
        } else {
            bfd.filter.groupIndex = 0;
        }
        if(type == BOUNCE) {
            // A restitution above 1 returns more speed than arrived: a hit at 10 units/s leaves at
            // about 15.
            bfd.restitution = 1.5f;
        } else {
            bfd.restitution = 0f;
        }

        if(type == ICE) {
            bfd.friction = 0.01f;
        } else {
            bfd.friction = 1.0f;
        }

        body.createFixture(bfd);

        boxPoly.dispose();
    }
    public void update(float delta) {

    }
}
