/*
 * Places a static circular hazard of radius 1.5 centred at (x, y) in the given world and exposes
 * its body so other code can identify it; since the body is static, its density has no effect on
 * motion.
 */
package com.fensario.redballroll.levels;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Spike {

    public Body body;

    public Spike(World world, float x, float y) {


        CircleShape ballPoly = new CircleShape();
        BodyDef cbd = new BodyDef();
        cbd.type = BodyDef.BodyType.StaticBody;

        FixtureDef cfd = new FixtureDef();
        cfd.shape = ballPoly;
        cfd.density = 1f;
        cfd.friction = 1.0f;

        ballPoly.setRadius(1.5f);
        cbd.position.set(x, y);
        body = world.createBody(cbd);
        body.createFixture(cfd);

        ballPoly.dispose();
    }
}
