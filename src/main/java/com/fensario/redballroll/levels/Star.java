/*
 * Holds a star's position, a spinning angle and a 2.5×2.5 hit rectangle centred on pos. bounds is
 * recentred only in update, so it sits at the origin until the first call, and angle drops by 50
 * per second.
 */
package com.fensario.redballroll.levels;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Star {
    public Vector2 pos = new Vector2();
    public Vector2 accel = new Vector2();
    public Vector2 vel = new Vector2();
    public float angle = 0;
    public Rectangle bounds = new Rectangle();
    public static int NORMAL = 0;
    public static int HIDDEN = 1;
    public int type;

    public Star (float x, float y, int type) {
        this.type = type;
        this.pos.x = x;
        this.pos.y = y;
        bounds.width = 2.5f;
        bounds.height = 2.5f;
    }

    public void update(float delta) {
        bounds.x = pos.x - 1.25f;
        bounds.y = pos.y - 1.25f;
        angle -= delta * 50;
    }
}
