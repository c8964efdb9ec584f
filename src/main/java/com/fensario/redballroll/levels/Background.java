/*
 * Draws a level's sky backdrop into a SpriteBatch. The level number is folded into a smaller
 * range, and that range picks one of five sky textures and a cloud layout. Three hills are drawn
 * last, over every sky. renderBackground calls begin and end itself, so the batch must not already
 * be drawing when it is called.
 */
package com.fensario.redballroll.levels;

import com.fensario.redballroll.assets.Art;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Background {

    public Background() {}

    // Renders a background based on current level
    public void renderBackground(int level, SpriteBatch batch) {
        // Levels above 40 drop by 40 and levels 21 to 40 drop by 20, so level 27 draws like level
        // 7 and level 45 like level 5; level 61 becomes 21 and falls to the last branch.
        int background = level;
        if (background > 40) {
            background -= 40;
        } else if (background > 20) {
            background -= 20;
        }

        batch.begin();

        if (background <= 0) {
            batch.draw(Art.fade, -100, -200, 1000, 1000);
            batch.draw(Art.cloud, 0,150, 250,150);
            batch.draw(Art.cloud, 300,400, 250,150);
            batch.draw(Art.cloud, 500,200, 250,150);
        } else if (background < 6) {
            batch.draw(Art.fade, -100, -200, 1000, 1000);
            batch.draw(Art.cloud, 0,400, 250,150);
            batch.draw(Art.cloud, 300,250, 250,150);
            batch.draw(Art.cloud, 500,350, 250,150);
        } else if (background < 11) {
            batch.draw(Art.fadeo, -100, -200, 1000, 1000);
            batch.draw(Art.cloud, 0,200, 250,150);
            batch.draw(Art.cloud, 250,400, 250,150);
            batch.draw(Art.cloud, 550,300, 250,150);
        } else if (background < 16) {
            batch.draw(Art.faded, -100, -200, 1000, 1000);
            batch.draw(Art.cloud, 0,300, 250,150);
            batch.draw(Art.cloud, 300,400, 250,150);
            batch.draw(Art.cloud, 550,200, 250,150);
        } else {
            batch.draw(Art.fadey, -100, 0, 1000, 1000);
            batch.draw(Art.cloud, 0,250, 250,150);
            batch.draw(Art.cloud, 250,425, 250,150);
            batch.draw(Art.cloud, 500,275, 250,150);
        }

        batch.draw(Art.hill, 200,-100, 510,177.5f);
        batch.draw(Art.hill, -100,-100, 510,177.5f);
        batch.draw(Art.hill, 500,-100, 510,177.5f);

        batch.end();
    }
}
