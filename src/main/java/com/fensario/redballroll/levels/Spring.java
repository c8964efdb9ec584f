/*
 * Creates a static spring block and tracks a short springUp state that other code sets and update
 * clears. The block is a 4×4 box or, for RIGHT and LEFT, a quadrilateral with one bottom corner
 * pushed outward.
 */
package com.fensario.redballroll.levels;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Spring {
    public Body body;
    public static int UP = 0;
    public static int RIGHT = 1;
    public static int LEFT = 2;
    public static int BOOSTR = 3;
    public static int BOOSTL = 4;
    public int type;
    public boolean springUp = false;
    public float springTime = 0;
    public Spring(World world, float x, float y, int type) {
        this.type = type;

        PolygonShape boxPoly = new PolygonShape();
        BodyDef sbd = new BodyDef();
        sbd.type = BodyDef.BodyType.StaticBody;

        FixtureDef bfd = new FixtureDef();
        bfd.shape = boxPoly;
        bfd.density = 1f;
        bfd.friction = 1.0f;

        // RIGHT moves the bottom-left corner from -2 to -3 so the left face slopes. LEFT does the
        // same to the bottom-right corner, and UP, BOOSTR and BOOSTL all get the plain box.
        if(type == RIGHT) {
            Vector2[] verts = new Vector2[4];
            verts[0] = new Vector2(-3f, -2f);
            verts[1] = new Vector2(-2f, 2f);
            verts[2] = new Vector2(2f, 2f);
            verts[3] = new Vector2(2f, -2f);
            boxPoly.set(verts);
        } else if ( type == LEFT) {
            Vector2[] verts = new Vector2[4];
            verts[0] = new Vector2(-2f, -2f);
            verts[1] = new Vector2(-2f, 2f);
            verts[2] = new Vector2(2f, 2f);
            verts[3] = new Vector2(3f, -2f);
            boxPoly.set(verts);
        } else {
            boxPoly.setAsBox(2, 2);
        }
        sbd.position.set(x, y);

        body = world.createBody(sbd);
        bfd.restitution = 0f;
        bfd.filter.groupIndex = 0;
        body.createFixture(bfd);

        boxPoly.dispose();
    }

    public void update(float delta) {
        checkSpringUp(delta);
    }

    /**
     * While springUp is false the timer is held at 0. Once springUp is set, the timer adds delta
     * each call and clears springUp after it exceeds 0.5 s, which takes about 31 frames at 60 fps.
     */
    private void checkSpringUp(float delta) {
        if(!springUp) {
            springTime = 0;
        } else {
            springTime += delta;
            if(springTime > 0.5f) {
                springUp = false;
            }
        }
    }
}
