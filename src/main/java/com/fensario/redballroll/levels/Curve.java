/*
 * Builds a static quarter-pipe body from a closed chain: an arc from the lower-left to the
 * upper-right corner of a 4 by 4 square centred on the given point, closed back along the right
 * and bottom edges. The type sets how far the body is turned about that centre.
 */
package com.fensario.redballroll.levels;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Curve {

    public static int RD = 0;
    public static int RU = 1;
    public static int LU = 2;
    public static int LD = 3;

    public Body body;
    public int type;

    public Curve(World world, float blx, float bly, int type) {

        this.type = type;

        // create the curve
        ChainShape chainPoly = new ChainShape();
        BodyDef sbd = new BodyDef();
        sbd.type = BodyDef.BodyType.StaticBody;

        // These are local coordinates, and createLoop also joins the last vertex (2,-2) back to
        // the first.
        Vector2[] vertices = new Vector2[] {
                new Vector2(-2.0f, -2.0f), new Vector2(-1.0f, -1.8f),
                new Vector2(0.0f, -1.4f), new Vector2(0.8f, -0.8f),
                new Vector2(1.4f, 0.0f), new Vector2(1.8f, 1.0f),
                new Vector2(2.0f, 2.0f), new Vector2(2.0f, -2.0f)
        };

        chainPoly.createLoop(vertices);

        FixtureDef bfd = new FixtureDef();
        bfd.shape = chainPoly;
        bfd.density = 1f;
        bfd.friction = 1f;

        sbd.position.set(blx, bly);

        body = world.createBody(sbd);
        bfd.restitution = 0f;
        bfd.filter.groupIndex = 0;
        body.createFixture(bfd);

        // rotate by 90, 180 or 270 degrees
        if (type == RU) {
            body.setTransform(blx, bly, MathUtils.HALF_PI);
        } else if (type == LU) {
            body.setTransform(blx, bly, MathUtils.PI);
        } else if (type == LD) {
            body.setTransform(blx, bly, MathUtils.PI * 1.5f);
        }

        chainPoly.dispose();

    }
}
