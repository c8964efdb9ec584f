/*
 * Shows the level-select menu: four 800-wide pages of fifteen level walls each, all laid out on
 * one sliding Panel, plus sound, music and quit buttons. Each render moves the panel, snaps it to
 * a page in panelPosition, draws, then tracks press highlighting in checkTouch. Gesture callbacks
 * drive the panel: pan drags it, fling gives it speed, and tap toggles options or opens an
 * unlocked level. panelNumber, the 1-based page at rest, is shared by drawing, snapping and the
 * fling rest offset.
 */
package com.fensario.redballroll.screens;

import com.fensario.redballroll.Profile;
import com.fensario.redballroll.RedBallRoll;
import com.fensario.redballroll.assets.Art;
import com.fensario.redballroll.assets.Audio;
import com.fensario.redballroll.assets.MusicPlayer;
import com.fensario.redballroll.levels.Background;
import com.fensario.redballroll.services.TouchTester;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class MainMenuScreen extends BasicScreen implements GestureDetector.GestureListener{
	
	private static final int L = 110; // number level sprite spacing Y (rows)
	private static final int S = 120; // number level sprite spacing X (columns)
	/**
	 * 1-based page at rest; fling uses (panelNumber - 1) * 800 as that page's rest offset.
	 */
	private int panelNumber;
	/**
	 * Set by pan and fling; while true, panelPosition raises any small velocity to a 5-unit
	 * minimum so the slide still reaches the next page edge.
	 */
	private boolean panelMove = false;
	/**
	 * Together with button, marks the level wall under a held press, which draw shows as broken.
	 */
	private boolean touched = false;
	private int button = 0;
	private CharSequence textNumber = "";
	
	Background bg = new Background();
	/**
	 * A width of 3200 holds the four pages side by side; pos.x runs from 0 on page 1 to -2400 on
	 * page 4.
	 */
	private Panel panel = new Panel(0,0,3200, 480);
	
	Rectangle soundBounds;
	Rectangle musicBounds;
	Rectangle exitBounds;
	
	private int currentLevel;
	
	public MainMenuScreen(RedBallRoll game, int level){
		super(game);
		currentLevel = level;
		panelStartPosition(); // Sets starting panel position according to current level
		// Routes gesture events to this screen's tap, pan and fling below.
		Gdx.input.setInputProcessor(new GestureDetector(this));
		soundBounds = new Rectangle(20, 400, 80, 80);
		musicBounds = new Rectangle(110, 400, 80, 80);
		exitBounds = new Rectangle(700, 400, 80, 80);
		music.play(MusicPlayer.MusicFile.MAIN);
	}
	
	@Override
	public void show(){
		super.show();
	}
	
	@Override
	public void render(float delta){
		super.render(delta);
		panel.update(delta);
		// Snapping runs after update, so a page change is applied before the frame is drawn.
		panelPosition();
		draw();
		checkTouch();
		if(Gdx.input.isKeyPressed(Input.Keys.BACK)){
			Gdx.app.exit();
		}
	}
	
	private void draw(){
		Art.font.getData().setScale(0.5f);
		
		bg.renderBackground(panelNumber * 5, batch);  // Renders background with offset according to panel number.
		
		// Draws title graphic and level option buttons
		batch.begin();
		batch.draw(Art.levelSelect, 233, vvy + 170, 333, 66);		
		drawOptionButtons();
		// Renders sprite buttons (expects a 4 level panel layout).
		for(int p = 0; p < 4; p++){
			for(int b = 0; b < 15; b++){
				// Levels run 1 to 60 across pages; e.g. p=1, b=7 gives level 23 in column 2, row
				// 1, drawn at pos.x + 120 + 240 + 800 and y 315 - 110.
				int number = b + p * 15 + 1;	
				int c = b % 5; // column
				int r = b / 5;	// row
				// Write number with added zeros
				if(number < 10){
					textNumber = "0" + number;
				}else{
					textNumber =  "" + number;
				}
				// draws shadow
				batch.draw(Art.shadow, panel.pos.x + 115 + c * S + p * 800, 310 - r * L, 90, 90);	
				// draws wall sprite
				if(touched && button == number){
					// The broken wall is 5 smaller and shifted 2.5 on each axis, so it stays
					// centred on the 80-pixel wall.
					batch.draw(Art.wallBroken, panel.pos.x + 122.5f + c * S + p * 800, 317.5f - r * L, 75, 75);
				} else {
					batch.draw(Art.wall, panel.pos.x + 120 + c * S + p * 800, 315 - r * L, 80, 80);
				}
				// Draws number
				Art.font.draw(batch, textNumber, panel.pos.x + 120 + 19 + c * S + p * 800, 373 - r * L);				
				// draws stars
				if(profile.stars.get(number).obtained){
					batch.draw(Art.star, panel.pos.x + 107 + c * S + p * 800, 367 - r * L, 37.5f, 37.5f);
				}
				// draws locks
				if(profile.levelUnlocked < number){
					batch.draw(Art.lock, panel.pos.x + 120 + c * S + p * 800, 315 - r * L, 80, 80);	
				}
			}
		}
		drawPanelNumbers();
		batch.end();		
	}

	private void drawOptionButtons() {
		if(Profile.soundEnabled){
			batch.draw(Art.soundOn, soundBounds.x, soundBounds.y, soundBounds.width, soundBounds.height);
		} else {
			batch.draw(Art.soundOff, soundBounds.x, soundBounds.y, soundBounds.width, soundBounds.height);
		}
		if(Profile.musicEnabled){
			batch.draw(Art.musicOn, musicBounds.x, musicBounds.y, musicBounds.width, musicBounds.height);
		} else {
			batch.draw(Art.musicOff, musicBounds.x, musicBounds.y, musicBounds.width, musicBounds.height);
		}
		batch.draw(Art.quit, exitBounds.x, exitBounds.y, exitBounds.width, exitBounds.height);
	}

	private void drawPanelNumbers() {
		// The current page's dot is 15 wide instead of 10 and moved 2.5 left, so its centre
		// matches the small dot's place.
		if(panelNumber == 1){
			batch.draw(Art.dot, 362.5f, 65, 15, 15);
			batch.draw(Art.dot, 385, 65, 10, 10);
			batch.draw(Art.dot, 405, 65, 10, 10);
			batch.draw(Art.dot, 425, 65, 10, 10);			
		} else if(panelNumber == 2){
			batch.draw(Art.dot, 365, 65, 10, 10);
			batch.draw(Art.dot, 382.5f, 65, 15, 15);
			batch.draw(Art.dot, 405, 65, 10, 10);
			batch.draw(Art.dot, 425, 65, 10, 10);
		} else if(panelNumber == 3){
			batch.draw(Art.dot, 365, 65, 10, 10);
			batch.draw(Art.dot, 385, 65, 10, 10);
			batch.draw(Art.dot, 402.5f, 65, 15, 15);
			batch.draw(Art.dot, 425, 65, 10, 10);
		} else if(panelNumber == 4){
			batch.draw(Art.dot, 365, 65, 10, 10);
			batch.draw(Art.dot, 385, 65, 10, 10);
			batch.draw(Art.dot, 405, 65, 10, 10);
			batch.draw(Art.dot, 422.5f, 65, 15, 15);
		}
	}
	
	/**
	 * Hit boxes match the 80-pixel walls drawn in draw. While pressed over a wall its number
	 * becomes button; a release over any wall clears touched, so button keeps its last value but
	 * no wall is drawn broken.
	 */
	private void checkTouch(){		
		float x = touchpoint.x;
		float y = touchpoint.y;					
		for(int p = 0; p < 4; p++){
			for(int b = 0; b < 15; b++){
				int number = b + p * 15 + 1;
				int c = b % 5;
				int r = b / 5;
				if(x > panel.pos.x + 120 + c * S + p * 800 && x < panel.pos.x + 200 + c * S + p * 800){
					if(y > 315 - r * L && y < 395 - r * L){
						if(Gdx.input.isTouched()){
							button = number;
							touched = true;
						} else {
							if(touched){
								touched = false;
							}
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Pages hold 15 levels each: 1 to 15 on page 1, 16 to 30 on page 2, and so on; e.g. level 20
	 * starts on page 2 with pos.x at -800.
	 */
	private void panelStartPosition(){
		if(currentLevel < 16){
			panelNumber = 1;
		} else if(currentLevel < 31){
			panelNumber = 2;
			panel.pos.x = -800;
		} else if(currentLevel < 46){
			panelNumber = 3;
			panel.pos.x = -1600;
		} else if(currentLevel < 62){
			panelNumber = 4;
			panel.pos.x = -2400;
		}
	}
	
	private void panelPosition(){
		// A slow slide after pan or fling is kept at 5 units per frame in its own direction, so it
		// still reaches a page edge and stops.
		if(panelMove){
			if(panel.vel.x < 5 && panel.vel.x > 0) panel.vel.x = 5;
			if(panel.vel.x > -5&& panel.vel.x < 0) panel.vel.x = -5;
		}
		
		// Outer clamps keep the panel between the first and last page.
		if(panel.pos.x > 0){
			panelMove = false;
			panel.vel.x = 0;
			panel.pos.x = 0;
		}
		if(panel.pos.x < - 2400){
			panelMove = false;
			panel.vel.x = 0;
			panel.pos.x = - 2400;
			panelNumber = 4;
		}
		// Reaching a neighbour page's rest offset snaps there and stops; e.g. on page 2, pos.x
		// sliding past -1600 is set to -1600 and panelNumber becomes 3.
		if(panelNumber == 1){
			if(panel.pos.x <= -800){
				panelMove = false;
				panel.vel.x = 0;
				panel.pos.x = - 800;
				panelNumber = 2;
			}
		} else if(panelNumber == 2){
			if(panel.pos.x >= 0){
				panelMove = false;
				panel.vel.x = 0;
				panel.pos.x = 0;
				panelNumber = 1;
			}
			if(panel.pos.x <= -1600){
				panelMove = false;
				panel.vel.x = 0;
				panel.pos.x = - 1600;
				panelNumber = 3;
			}
		} else if(panelNumber == 3){
			if(panel.pos.x >= -800){
				panelMove = false;
				panel.vel.x = 0;
				panel.pos.x = - 800;
				panelNumber = 2;
			}
			if(panel.pos.x <= -2400){
				panelMove = false;
				panel.vel.x = 0;
				panel.pos.x = - 2400;
				panelNumber = 4;
			}
		} else if(panelNumber == 4){
			if(panel.pos.x >= -1600){
				panelMove = false;
				panel.vel.x = 0;
				panel.pos.x = - 1600;
				panelNumber = 3;
			}
		}			
	}	
	
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		// Uses touchpoint rather than the x and y arguments; the click plays only when sound is
		// being turned on.
		if(TouchTester.pointInRectangle(soundBounds, this.touchpoint)){
			if(Profile.soundEnabled){
				Profile.soundEnabled = false;
			} else {
				Profile.soundEnabled = true;
				audio.play(Audio.SoundFile.CLICK, 1.0f);
			}
		}
		if(TouchTester.pointInRectangle(musicBounds, this.touchpoint)){
			// The click plays before the toggle, whatever the music state.
			audio.play(Audio.SoundFile.CLICK, 1.0f);
			if(Profile.musicEnabled){
				Profile.musicEnabled = false;
				music.stop();
			} else {
				Profile.musicEnabled = true;
				music.play(MusicPlayer.MusicFile.MAIN);
			}
		}
		if(TouchTester.pointInRectangle(exitBounds, this.touchpoint)){
			Gdx.app.exit();
		}
		float tx = touchpoint.x;
		float ty = touchpoint.y;	
		
		for(int p = 0; p < 4; p++){
			for(int b = 0; b < 15; b++){
				int number = b + p * 15 + 1;
				int c = b % 5;
				int r = b / 5;
				// Splits the level number into tens and ones for GameScreen; e.g. 23 gives t=2,
				// o=3.
				int t = number/10;
				int o = number%10;
				if(tx> panel.pos.x + 120 + c*S + p*800 && tx< panel.pos.x + 200 + c*S + p*800){
					if(ty > 315 - r*L && ty < 395 - r*L){
						// Locked levels ignore the tap.
						if (profile.levelUnlocked >= number) {
							game.setScreen(new GameScreen(game, t, o));	
							music.stop();
						}
					}
				}
			}
		}		
		return false;
	}

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		panelMove = true;
		// Divides the gesture velocity by 50; since Panel.update adds vel to pos each frame, a
		// fling of 1000 moves the panel 20 per frame before damping.
		panel.vel.x = velocityX / 50; 
		// A drag lifted with no speed still slides on, the way it went from the page's rest offset.
		if(panel.vel.x == 0) panel.vel.x = Math.signum(panel.pos.x + (panelNumber - 1) * 800);
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {		
		panelMove = true;		
		// Dragging moves the panel directly by the x delta only; snapping waits for panelPosition
		// on the next render.
		panel.pos.add(deltaX, 0);
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}
}
