/*
 * A 4 by 4 zone that sets world gravity to +100 or -100 on y while the ball's bounds overlap it,
 * plus a looping bar animation held in bh and by. Nothing here restores gravity, so the new value
 * stays after the ball leaves. The overlap test reads ball.bounds, which Ball.update refreshes.
 */
package com.fensario.redballroll.levels;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

public class Gravity {

    public static int UP = 0;
    public static int DOWN = 1;

    public int type;

    public Vector2 pos = new Vector2();
    public Rectangle bounds = new Rectangle();

    public float bh = 0;
    public float by;

    public Gravity (float x, float y, int type) {

        pos.x = x;
        pos.y = y;

        bounds.width = 4f;
        bounds.height = 4f;

        this.type = type;

        if (type == UP) {
            by = -2;
        } else {
            by = 2;
        }
    }

    public void update(World world, Ball ball) {

        bounds.x = pos.x - 2;
        bounds.y = pos.y - 2;

        if (ball.bounds.overlaps(bounds)) {
            if (type == UP) {
                world.setGravity(new Vector2(0, 100));
            } else if (type == DOWN) {
                world.setGravity(new Vector2(0, -100));
            }
        }

        if (type == UP) {
            // Steps happen per call rather than per second. bh grows to 1.2 in about 12 calls,
            // then by rises 0.1 per call from -2 to 0.8. After that, bh shrinks while by keeps
            // rising, and by jumps back to -2 once bh reaches 0.
            if (by < 0.8f) {
                if (bh < 1.2f) {
                    bh += 0.1f;
                } else {
                    bh = 1.2f;
                    by += 0.1f;
                }
            } else {
                bh -= 0.1f;
                by += 0.1f;
                if (bh <= 0) {
                    by = -2;
                }
            }
        } else {
            // DOWN mirrors this: by falls from 2 to -2 while bh grows to 1.2, then bh shrinks with
            // by held at -2, and by restarts at 2.
            if (by > -2) {
                by -= 0.1f;
                if (bh < 1.2f) {
                    bh += 0.1f;
                } else {
                    bh = 1.2f;
                }
            } else {
                by = -2;
                bh -= 0.1f;
                if (bh <= 0) {
                    by = 2;
                }
            }
        }
    }
}
