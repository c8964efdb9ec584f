package com.fensario.redballroll.screens;

import com.fensario.redballroll.RedBallRoll;
import com.fensario.redballroll.assets.Art;
import com.fensario.redballroll.levels.Background;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

public class TitleScreen extends BasicScreen {
	
	Background bg = new Background();
	boolean touched = false;
	
	public TitleScreen(RedBallRoll game) {
		super(game);
	}
	
	@Override
	public void render(float delta){
		super.render(delta);
		
		bg.renderBackground(0, batch);
		
		// Title art at a third of its pixel size, as the menu draws levelSelect.
		batch.begin();
		batch.draw(Art.titleBG, 167, 40, 466, 400);
		batch.draw(Art.rbrText, 233, 300, 333, 66);
		batch.draw(Art.fensario, 283, 10, 233, 60);
		batch.end();
		
		// Level select opens on the page of the highest unlocked level, once the finger lifts, so
		// the menu's gestures never see the end of this touch.
		if(Gdx.input.isTouched()){
			touched = true;
		}else if(touched){
			game.setScreen(new MainMenuScreen(game, profile.levelUnlocked));
		}
		if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
			Gdx.app.exit();
		}
	}
}
