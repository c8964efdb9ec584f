/*
 * Draws help pages for levels 1, 2 and 6 during the ready state, each with a bouncing "Tap to
 * Start" prompt. For any other level it sets skip on its first call, so the caller moves on
 * without drawing help.
 */
package com.fensario.redballroll.screens;

import com.fensario.redballroll.assets.Art;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class HelpScreen {

	public boolean skip;
	/**
	 * Both values advance once per renderHelp call, not by elapsed time.
	 */
	int bounceTime;
	float time;

	
	public HelpScreen() {
		skip = false;
		bounceTime = 0;
		time = 0;
	}
	
	public void renderHelp(int level, SpriteBatch batch){
		bounceTime++;
		// time wraps after 2, so the tilt hint shows while it is below 1 and the arrow hint
		// otherwise; that is about 67 calls each.
		time += 0.015;
		if(time > 2){
			time = 0;
		}
		
		// level is the combined tens*10+ones number.
		if (level == 1){
			// Pause Button
			batch.draw(Art.pause, 20, 300, 60, 60);
			batch.draw(Art.helpPoint, 100, 307, 75, 45);
			
			// Controls
			if(time < 1){
				batch.draw(Art.controlTilt, 190, 300, 60, 60);
				batch.draw(Art.helpPoint, 270, 340, 37f, 22f, 75f, 45f, 1f, 1f, 30);
			}else{
				batch.draw(Art.controlArrow, 190, 300, 60, 60);
				batch.draw(Art.helpPoint, 270, 270, 37f, 22f, 75f, 45f, 1f, 1f, 330f);
			}
			batch.draw(Art.helpTilt, 375, 340, 210, 110);
			batch.draw(Art.helpArrow, 375, 210, 210, 110);
			
			// Objective
			batch.draw(Art.helpStar, 290, 80, 210, 110);
			
			int offset = (int) Math.abs((Math.sin(bounceTime*0.1)*10));
			Art.font.draw(batch,"Tap to Start", 300, offset + 50);
		}else if(level == 2){
			// Key
			batch.draw(Art.helpKey, 187, 150, 425, 225);	
			int offset = (int) Math.abs((Math.sin(bounceTime*0.1)*10));
			Art.font.draw(batch,"Tap to Start", 300, offset + 50);
		}else if(level == 6){
			batch.draw(Art.helpZoomOut, 295, 300, 210, 110);
			batch.draw(Art.helpZoomIn, 295, 160, 210, 110);
			int offset = (int) Math.abs((Math.sin(bounceTime*0.1)*10));
			Art.font.draw(batch,"Tap to Start", 300, offset + 50);
		}else{
			skip = true;
		}
		
	}
}
