/*
 * Wraps a dynamic physics circle as the player's ball, with a state that other code can read. Each
 * update copies the body position into a square bounds box and derives STOP, SLOW or FAST from the
 * spin. POP and EXIT are never set here, but once either is set, input is ignored and the body is
 * put to sleep.
 */
package com.fensario.redballroll.levels;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class Ball {

    public static int STOP = 0;
    public static int SLOW = 1;
    public static int FAST = 2;
    public static int POP = 3;
    public static int EXIT = 4;

    public int state;

    public Rectangle bounds = new Rectangle();

    public Body body;

    public float popTime = 0;

    public float size = 1;
    public float angle = 0;

    public Ball(World world, float bx, float by) {

        bounds.width = 2.5f;
        bounds.height = 2.5f;

        state = STOP;

        // create the ball
        CircleShape ballPoly = new CircleShape();
        BodyDef cbd = new BodyDef();
        cbd.type = BodyDef.BodyType.DynamicBody;
        cbd.angularDamping = 5;
        FixtureDef cfd = new FixtureDef();
        cfd.shape = ballPoly;
        cfd.density = 1f;
        cfd.friction = 1f;
        ballPoly.setRadius(1.5f);
        cbd.position.set(bx, by);
        body = world.createBody(cbd);
        cfd.restitution = 0.3f;
        // A negative group index means this fixture never collides with other fixtures that share
        // group -1.
        cfd.filter.groupIndex = -1;
        body.createFixture(cfd);

        // The fixture keeps its own copy of the shape, so the shape can be freed once the fixture
        // exists.
        ballPoly.dispose();

    }

    public void update (float delta) {

        // update bounds
        bounds.x = body.getPosition().x - 1.25f;
        bounds.y = body.getPosition().y - 1.25f;

        // update state
        if (state != POP && state != EXIT) {
            // Spin below 1 rad/s either way is STOP, below 5 is SLOW, and anything else is FAST;
            // for example -3 gives SLOW.
            if (body.getAngularVelocity() < 1 && body.getAngularVelocity() > -1) {
                state = STOP;
            } else if (body.getAngularVelocity() < 5 && body.getAngularVelocity() > -5) {
                state = SLOW;
            } else {
                state = FAST;
            }
        } else {
            popTime += delta;
            body.setAwake(false);
        }

        if (state == EXIT) {
            // Shrinking happens per call rather than being scaled by delta, so from size 1 it
            // reaches 0 after about 100 updates.
            size -= 0.01f;
            angle += 2;
            if (size < 0) {
                size = 0;
            }
        }
    }

    public void processInput() {

        if (state != POP && state != EXIT) {

            // input from the accelerometer on mobile, keyboard elsewhere
            Application.ApplicationType appType = Gdx.app.getType();
            if (appType == Application.ApplicationType.Android || appType == Application.ApplicationType.iOS) {
                // Tilt past ±2 gives the full 500 force, and between those limits the force is 250
                // times the tilt, so a tilt of 1 gives 250 and the two ranges meet at 2.
                if (Gdx.input.getAccelerometerY() > 2) {
                    body.applyForceToCenter(500, 0, true);
                } else if (Gdx.input.getAccelerometerY() < -2) {
                    body.applyForceToCenter(-500, 0, true);
                } else {
                    body.applyForceToCenter(Gdx.input.getAccelerometerY()*250, 0, true);
                }
            } else {
                // Holding both keys applies +500 and -500 in the same step, and these cancel.
                if (Gdx.input.isKeyPressed(Keys.RIGHT)) {
                    body.applyForceToCenter(500, 0, true);
                }
                if (Gdx.input.isKeyPressed(Keys.LEFT)) {
                    body.applyForceToCenter(-500, 0, true);
                }
            }
        }
    }

    // used by the touch controls
    public void moveLeft () {
        if (state != POP && state != EXIT)
            body.applyForceToCenter(-500, 0, true);
    }

    public void moveRight () {
        if (state != POP && state != EXIT)
            body.applyForceToCenter(500, 0, true);
    }
}
