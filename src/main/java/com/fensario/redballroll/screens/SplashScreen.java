package com.fensario.redballroll.screens;

import com.fensario.redballroll.RedBallRoll;
import com.fensario.redballroll.assets.Art;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;

public class SplashScreen extends BasicScreen{
	
	private float alpha = 0; // Alpha level for fading in and out
	private float time = 0; // Time that the image is displayed
	
	public SplashScreen(RedBallRoll game) {
		super(game);
	}
	
	@Override
	public void render(float delta){
		super.render(delta);
		
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Loads one asset group per frame. Alpha stays 0, so the image stays hidden until both
		// groups are loaded.
		if(!game.art.loaded){ // Makes sure assets have been loaded before fading.
			game.art.load();
		} else if(!game.audio.loaded){
			game.audio.load();
		} else {
			setAlpha(delta);
		}
		
		// Draws splash screen image with set alpha level.
		batch.begin();
		Color color = batch.getColor();
		color.a = alpha;
		batch.setColor(color);
		batch.draw(Art.splashImage, -50, -60, 900, 600);		
		batch.end();
	}
	
	private void setAlpha(float delta){
		// time == 0 marks the fade-in phase; the clock starts when alpha reaches 1.
		if(time == 0){
			alpha += 2 * delta; // constant rate of 2 (fade in about 0.5 seconds)
			if (alpha >= 1){
				alpha = 1;
				time += delta; // starts counting the idle time
			}
		} else {
			time += delta; // idle time (sets 1 second of idle time).
			// After more than 1 second at full alpha, fades out at the same rate, in about 0.5
			// seconds.
			if(time > 1){
				alpha -= 2 * delta;
				if(alpha <= 0){
					alpha = 0;
					game.setScreen(new TitleScreen(game)); // change screen once faded out.
				}	
			}
		}
	}
}
