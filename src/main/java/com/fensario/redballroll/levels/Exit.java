/*
 * Tracks the level exit as a 3.5 square of bounds around a fixed point, with an opening animation
 * that runs once state is OPEN.
 */
package com.fensario.redballroll.levels;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Exit {

    public static int CLOSED = 0;
    public static int OPEN = 1;

    public int state;

    public Vector2 pos = new Vector2();
    public Rectangle bounds = new Rectangle();

    public float width = 3.5f;

    public float angle1 = 0;
    public float angle2 = 0;
    public float scale = 0;

    public Exit(float x, float y) {

        state = CLOSED;

        pos.x = x;
        pos.y = y;

        bounds.width = 3.5f;
        bounds.height = 3.5f;

    }

    public void update(float delta) {

        bounds.x = pos.x - 1.75f;
        bounds.y = pos.y - 1.75f;

        if (state == OPEN) {
            // Width shrinks by 2 per second, so the full 3.5 reaches 0 after 1.75 seconds.
            width -= 2 * delta;
        }

        // The angles then move 20 per second in opposite directions, and scale reaches its cap of
        // 1 after one more second.
        if (width <= 0) {
            width = 0;

            // spin and grow once fully open
            angle1 += delta * 20;
            angle2 -= delta * 20;
            scale += delta;
            if (scale >= 1) {
                scale = 1;
            }
        }

    }
}
