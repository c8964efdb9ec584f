/*
 * Runs one level as a state machine over the seven int states below. Each frame, render calls
 * update and then draw, and both pick a per-state method from state. A game opens in the ready
 * state (help page) and moves through a short start zoom to running, where the Level advances, its
 * sound requests are played and cleared, and touches or keys move the ball and the camera zoom.
 * Running can end in paused, finished or over; those states react to touches on fixed rectangles
 * in an 800-wide virtual layout. Restart, next level and quit replace this screen with a new
 * screen object instead of resetting fields.
 */
package com.fensario.redballroll.screens;

import com.fensario.redballroll.RedBallRoll;
import com.fensario.redballroll.assets.Art;
import com.fensario.redballroll.assets.Audio;
import com.fensario.redballroll.assets.MusicPlayer;
import com.fensario.redballroll.levels.Background;
import com.fensario.redballroll.levels.Ball;
import com.fensario.redballroll.levels.Exit;
import com.fensario.redballroll.levels.Level;
import com.fensario.redballroll.levels.LevelRenderer;
import com.fensario.redballroll.levels.Particle;
import com.fensario.redballroll.services.TouchTester;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class GameScreen extends BasicScreen implements GestureDetector.GestureListener {

	/**
	 * State values are only compared with state; update and draw each have a branch for all seven.
	 */
	final static int GAME_READY      = 0;
	final static int GAME_START      = 1;
	final static int GAME_RUNNING    = 2;
	final static int GAME_PAUSED     = 3;
	final static int GAME_FINISHED   = 4;
	final static int GAME_COMFIRM    = 5;
	final static int GAME_OVER       = 6;
	
	/**
	 * Level numbers combine tens and ones, e.g. ten 1 and one 3 give 13; nextLevel is that number
	 * plus one.
	 */
	int nextLevel = 0;
	int currentLevel = 0;
	
	/**
	 * startSize is the scale of the start banner, starSize the scale of the big star and rays, and
	 * bounceTime a frame counter for the bouncing prompt.
	 */
	float startSize = 0;
	float startTime = 0;
	float finishTime = 0;
	float starSize = 0;
	float rayAngle = 0;
	int bounceTime = 0;
	
	/**
	 * Filled by generateSparkles and generateParticles; updateParticles removes an entry once its
	 * size drops to zero or below.
	 */
	Array<Particle> particles = new Array<Particle>();
	/**
	 * Guards the single large particle burst; updateRunning sets it in advance when the level's
	 * star was already obtained.
	 */
	boolean sparkle = false;
	/**
	 * Set when quit or exit is pressed, so the switch to the menu happens on the first frame after
	 * the touch is released.
	 */
	boolean touched = false;
	boolean zoom = true;
	Level level;
	LevelRenderer render;
	Background bg;
	HelpScreen help;
	int currentTen;
	int currentOne;
	/**
	 * Starts as the level's initial star count; on the finish screen it counts down to the number
	 * still uncollected.
	 */
	int stars;
	public int state;
	
	// Gui variables
	Rectangle pauseBounds;
	Rectangle resumeBounds;
	Rectangle restartBounds;
	Rectangle quitBounds;
	Rectangle skipBounds;
	Rectangle yesBounds;
	Rectangle noBounds;
	Rectangle continueBounds;
	Rectangle retryBounds;
	Rectangle exitBounds;
	Rectangle leftBounds;
	Rectangle rightBounds;
	Rectangle controlBounds;

	public GameScreen(RedBallRoll game, int levelTen, int levelOne) {
		super(game);
		
		// Registering a GestureDetector routes tap, touchDown and zoom callbacks to this screen.
		Gdx.input.setInputProcessor(new GestureDetector(this));
		level = new Level(20,20,levelTen,levelOne);
		render = new LevelRenderer(level);
		bg = new Background();
		help = new HelpScreen();
		currentTen = levelTen;
		currentOne = levelOne;
		currentLevel = (currentTen*10 + currentOne);
		stars = level.stars.size;
		state = GAME_READY;
		
		// Only pauseBounds depends on vvx/vvy, and resize sets its position again; the other
		// rectangles use fixed virtual coordinates.
		pauseBounds = new Rectangle(vvx + 370, vvy + 210, 60, 60);
		resumeBounds = new Rectangle(150, 200, 80, 80);
		restartBounds = new Rectangle(350, 200, 80, 80);
		quitBounds = new Rectangle(550, 200, 80, 80);
		skipBounds = new Rectangle(350, 100, 80, 80);
		yesBounds = new Rectangle(250, 100, 80, 80);
		noBounds = new Rectangle(450, 100, 80, 80);
		continueBounds = new Rectangle(520, 100, 80, 80);
		retryBounds = new Rectangle(360, 100, 80, 80);
		exitBounds = new Rectangle(200, 100, 80, 80);
		// The arrow zones are 200x200 corner squares, but drawRunning draws their arrows at half
		// that size.
		leftBounds = new Rectangle(0,0,200,200);
		rightBounds = new Rectangle(600, 0, 200, 200);
		controlBounds = new Rectangle (20, 380, 80, 80);
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		
		update(delta);
		draw(delta);
		
	}

	/**
	 * A new screen for the same level resets every field, including state, timers and particles.
	 */
	public void restart(){
		game.setScreen(new GameScreen(game, currentTen, currentOne));
	}
	
	/**
	 * Example: level 60 goes to the main menu; ten 1, one 9 gives one+1 = 10, so it opens level
	 * (2,0); ten 1, one 3 opens (1,4).
	 */
	public void nextLevel(){
		
		if(currentLevel == 60){
			game.setScreen(new MainMenuScreen(game, currentLevel));
		}else if(currentOne + 1 >=10){
			game.setScreen(new GameScreen(game, currentTen+1, 0));
		}else{
			game.setScreen(new GameScreen(game, currentTen, currentOne+1));
		}
	}
	
	private void update(float delta) {

		if(state == GAME_READY){
			updateReady();
		}else if(state == GAME_START){
			updateStart(delta);
		}else if(state == GAME_RUNNING){
			updateRunning(delta);
		}else if(state == GAME_PAUSED){
			updatePaused();
		}else if(state == GAME_FINISHED){
			updateFinished(delta);
		}else if(state == GAME_COMFIRM){
			updateComfirm();
		}else if(state == GAME_OVER){
			updateOver();
		}
	
	}

	/**
	 * help.skip is set by renderHelp for levels with no help page; levels that have one leave this
	 * state through tap().
	 */
	private void updateReady(){
		music.stop();
		
		if (help.skip){
			state = GAME_START;
		}
	}
	
	/**
	 * startSize grows 0.1 per frame whatever delta is, reaching 1 after ten frames, while
	 * startTime counts seconds, so running begins after just over one second.
	 */
	private void updateStart(float delta){
		startTime += delta;
		startSize += 0.1;
		if(startSize >= 1){
			startSize = 1;
		}
		if(startTime > 1){
			state = GAME_RUNNING;
		}
		
	}
	
	private void updateRunning(float delta) {
		// The Level updates first so that sound flags it raises in this frame are played by
		// playSounds in the same frame.
		level.update(delta);
		music.play(MusicPlayer.MusicFile.GAME);
		playSounds();
		processInput();
		
		// Gesture Detection
		if(profile.controlArrow){
			 // The first two pointers are polled so that both arrows can be held at once. Example:
			 // on a 1600-pixel-wide display a touch at 1400 maps to 700, which is above 650 and
			 // moves the ball right.
			 for (int i = 0; i < 2; i++)  {       
				 // touch x scaled to the 800 wide virtual screen
				 int x = (int) (Gdx.input.getX(i) / (float)Gdx.graphics.getWidth() * 800f);      

                if (Gdx.input.isTouched(i))
                {   
                    if (x < 150){
                    	zoom = false;
                    	level.ball.moveLeft();
                    }else if (x > 650){
                    	zoom = false;
                    	level.ball.moveRight();
                    }else{
                    	zoom = true;
                    }
              }
			 }
		}else{
			// In tilt mode the ball reads its own input.
			zoom = true;
			level.ball.processInput();
		}
		
		if(Gdx.input.isTouched() && TouchTester.pointInRectangle(pauseBounds, touchpoint)){
			audio.pause();
			state = GAME_PAUSED;
		}
		
		if(Gdx.input.isKeyPressed(Keys.BACK)){
			state = GAME_PAUSED;
		}
		
		// If the profile already holds this level's star, stars = 0, starSize = 1 and sparkle =
		// true make updateStar skip the countdown, the door sound and the particle burst, so the
		// big star shows at once.
		if(level.state == Level.FINISHED){
			music.stop();
			if (profile.stars.get(currentLevel).obtained == true){
				stars = 0;
				starSize = 1;
				sparkle = true;
			}
			state = GAME_FINISHED;
		}
		
		if(level.state == Level.GAMEOVER){
			state = GAME_OVER;
		}
	}

	/**
	 * Restart goes through a confirm state first; skip raises levelUnlocked to the following level
	 * before moving on.
	 */
	private void updatePaused(){
		music.stop();
		if(Gdx.input.isTouched() ){
			if(TouchTester.pointInRectangle(resumeBounds, touchpoint)){
				state = GAME_RUNNING;
				audio.resume();
			}else if(TouchTester.pointInRectangle(restartBounds, touchpoint)){
				state = GAME_COMFIRM;
			}else if(TouchTester.pointInRectangle(quitBounds, touchpoint)){
				touched = true;
			}else if(TouchTester.pointInRectangle(skipBounds, touchpoint)){
				nextLevel = (currentTen*10 + currentOne+1);
				if (nextLevel > profile.levelUnlocked ){
					profile.levelUnlocked = nextLevel;
				}
				nextLevel();
			}
		}else if(touched){
			game.setScreen(new MainMenuScreen(game, currentLevel));
			touched = false;
		}
	}
	
	private void updateFinished(float delta){
		music.play(MusicPlayer.MusicFile.MAIN);
		
		// This runs every frame, but levelUnlocked only increases, so persist is called only on
		// the first frame that raises it.
		nextLevel = (currentTen*10 + currentOne+1);
		if (nextLevel > profile.levelUnlocked ){
			profile.levelUnlocked = nextLevel;
			game.getProfileManager().persist();
		}
		finishTime += delta;
		updateStar();
		updateParticles(delta);
		
		if(Gdx.input.isTouched()){
			if(TouchTester.pointInRectangle(continueBounds, touchpoint)){
				nextLevel();
			}else if(TouchTester.pointInRectangle(retryBounds, touchpoint)){
				restart();
			}else if(TouchTester.pointInRectangle(exitBounds, touchpoint)){
				touched = true;
			}else{
				// After 0.75 s, a touch outside the buttons sets stars to the uncollected count,
				// which ends the countdown in updateStar at once.
				if(finishTime > 0.75){
					stars = level.stars.size;
				}
			}
		}else{
			if(touched){
				game.setScreen(new MainMenuScreen(game, currentLevel));
				touched = false;
			}
		}
	}
	
	/**
	 * Yes rebuilds the level; no goes back to the pause menu.
	 */
	private void updateComfirm(){
		if(Gdx.input.isTouched()){
			if(TouchTester.pointInRectangle(yesBounds, touchpoint)){
				restart();
			}else if(TouchTester.pointInRectangle(noBounds, touchpoint)){
				state = GAME_PAUSED;
			}
		}
	}
	private void updateOver(){
		music.stop();
		if(Gdx.input.isTouched()){
			restart();
		}
	}

	
	/**
	 * The background and level draw before batch.begin; all overlays share one begin/end pair.
	 */
	private void draw(float delta) {
		Art.font.getData().setScale(0.5f);
		bg.renderBackground(currentLevel, batch);
		render.render(delta);

		batch.begin();
		
		if(state == GAME_READY){
			drawReady();
		}else if (state == GAME_START){
			drawStart();
		}else if (state == GAME_RUNNING){
			drawRunning(delta);
		}else if(state == GAME_PAUSED){
			drawPaused();
		}else if(state == GAME_FINISHED){
			drawFinished();
		}else if(state == GAME_COMFIRM){
			drawComfirm();
		}else if(state == GAME_OVER){
			drawOver();
		}
		
		batch.end();
	}
	
	private void drawReady(){
		help.renderHelp(currentLevel, batch);
	}
	
	private void drawStart(){
		// The 200x100 banner is drawn at (300,190) and scaled by startSize around its centre
		// (origin 100,50).
		batch.draw(Art.start, 300, 190, 100, 50, 200, 100, startSize, startSize, 0);
	}
	
	private void drawRunning(float delta){
		batch.draw(Art.pause, pauseBounds.x, pauseBounds.y, pauseBounds.width, pauseBounds.height);
		batch.draw(Art.star, 20, vvy + 180, 37.5f, 37.5f);
		Art.font.draw(batch, ":" + level.stars.size, 60,  vvy + 220);
		batch.draw(Art.key, 120, vvy + 180, 30, 45);
		Art.font.draw(batch, ":" + level.keys.size, 150,  vvy + 220);
		
		if(profile.controlArrow){
			// The right arrow is moved 100 to the right so that its 100-wide image ends at x =
			// 800.
			batch.draw(Art.arrow, leftBounds.x, leftBounds.y, leftBounds.width/2, leftBounds.height/2);
			batch.draw(Art.arrowr, rightBounds.x + 100, rightBounds.y, rightBounds.width/2, rightBounds.height/2);
		}
	}
	
	private void drawPaused(){
		batch.draw(Art.paused, 250, 350, 300, 100);
		Art.font.draw(batch, "Level " + currentLevel, 330, 340);
		batch.draw(Art.resume, resumeBounds.x, resumeBounds.y, resumeBounds.width, resumeBounds.height);
		batch.draw(Art.restart, restartBounds.x, restartBounds.y, restartBounds.width, restartBounds.height);
		batch.draw(Art.quit, quitBounds.x, quitBounds.y, quitBounds.width, quitBounds.height);
		batch.draw(Art.skip, skipBounds.x, skipBounds.y, skipBounds.width, skipBounds.height);
		if(profile.controlArrow){
			batch.draw(Art.controlArrow, controlBounds.x, controlBounds.y, controlBounds.width, controlBounds.height);
		}else{
			batch.draw(Art.controlTilt, controlBounds.x, controlBounds.y, controlBounds.width, controlBounds.height);
		}
	}
	
	private void drawFinished(){
		
		batch.draw(Art.starShadow, 325, 200, 150, 150);
		
		// Star i is drawn at x = 305 - i*20, so each further star sits 20 units to the left.
		for (int i = 0; i < stars; i++) {
			batch.draw(Art.star, 305 - i*20, 260, 75/2f, 75/2f);
		}
		batch.draw(Art.resume, continueBounds.x, continueBounds.y, continueBounds.width, continueBounds.height);
		batch.draw(Art.restart, retryBounds.x, retryBounds.y, retryBounds.width, retryBounds.height);
		batch.draw(Art.quit, exitBounds.x, exitBounds.y, exitBounds.width, exitBounds.height);
		// Two ray images turning in opposite directions, both scaled by starSize around their
		// centre.
		batch.draw(Art.ray, 300, 175, 100, 100, 200, 200, starSize, starSize, rayAngle);
		batch.draw(Art.ray, 300, 175, 100, 100, 200, 200, starSize, starSize, -rayAngle);
		batch.draw(Art.complete, 200, 350, 400, 100);
		batch.draw(Art.starBig, 325, 200, 75, 75, 150, 150, starSize, starSize, 0);
		
		
		for (int i = 0; i < particles.size; i++) {
			Particle p = particles.get(i);
			batch.draw(Art.sparkle, p.pos.x, p.pos.y, 10, 10, 20, 20, p.size, p.size, p.angle);
		}
	}

	private void drawComfirm(){
		Art.font.draw(batch,"Are you sure you", 250, 310);
		Art.font.draw(batch,"want to retry?", 280, 270);
		batch.draw(Art.confirm, yesBounds.x, yesBounds.y, yesBounds.width, yesBounds.height);
		batch.draw(Art.quit, noBounds.x, noBounds.y, noBounds.width, noBounds.height);
	}
	
	private void drawOver(){
		bounceTime++;
		batch.draw(Art.popped, 250, 250, 300, 100);
		// offset = |sin(bounceTime*0.1)*10| stays between 0 and 10; for example bounceTime 16
		// gives |sin 1.6|*10, which truncates to 9.
		int offset = (int) Math.abs((Math.sin(bounceTime*0.1)*10));
		Art.font.draw(batch,"Tap to Restart", 290, offset + 150);
	}
	
	/**
	 * Each play flag is a one-shot request from the Level; clearing it after playing keeps the
	 * sound from repeating on later frames.
	 */
	private void playSounds(){
		if(level.playBoost){
			audio.play(Audio.SoundFile.BOOST, 1.0f);
			level.playBoost = false;
		}
		
		if(level.playBop){
			audio.play(Audio.SoundFile.BOP, 1.0f);
			level.playBop = false;
		}
		
		if(level.playBreak){
			audio.play(Audio.SoundFile.BREAK, 0.5f);
			level.playBreak = false;
		}
		
		if(level.playHit){
			audio.play(Audio.SoundFile.HIT, 0.5f);
			level.playHit = false;
		}
		
		if(level.playKey){
			audio.play(Audio.SoundFile.KEY, 1f);
			level.playKey = false;
		}
		
		if(level.playPop){
			audio.play(Audio.SoundFile.POP, 1f);
			level.playPop = false;
		}
		
		if(level.playSpring){
			audio.play(Audio.SoundFile.SPRING, 1f);
			level.playSpring = false;
		}
		
		// The door sounds depend on exact Exit width and scale values and play on every frame
		// those values hold.
		if(level.exit.state == Exit.OPEN){
			if (level.exit.width == 3.5f){
				audio.play(Audio.SoundFile.DOOROPENING, 0.5f);
			}
			if(level.exit.width == 0 && level.exit.scale < 0.02f){
				audio.play(Audio.SoundFile.DOOROPEN, 1f);
			}
			
	
		}
		if(level.ball.state == Ball.EXIT && level.ball.size == 1){
			audio.play(Audio.SoundFile.WOOHOO, 1f);
		}
	}
	
	/**
	 * Each frame, when no stars remain in the level, the star is marked obtained and the profile
	 * is saved.
	 */
	private void updateStar(){
		if(level.stars.size <= 0){
			profile.stars.get(currentLevel).obtained = true;
			game.getProfileManager().persist();
		}
		// Countdown example: 3 initial stars, all collected. After 1 s stars becomes 2 and
		// finishTime is reset to 0.75, so another step follows 0.25 s later; stars reaches 0,
		// finishTime is set to 1, and the big star begins to grow. With one star left uncollected,
		// the count stops at 1 and the big star never appears.
		if (finishTime > 1){
			if(stars > level.stars.size){
				stars--;
				// 325 - stars*20 after the decrement is about the centre of the star just removed,
				// drawn at 305 - stars*20 with width 37.5.
				generateSparkles(325-(stars*20), 280);
				audio.play(Audio.SoundFile.BOP, 1f);
				if(stars <= 0){
					finishTime = 1;
				}else{
					finishTime = 0.75f;
				}
			}
		}
		if(stars <= 0){
			if(starSize == 0){
				audio.play(Audio.SoundFile.DOOROPEN, 1f);
			}
			// starSize grows 0.02 per frame, so it reaches full size after 50 frames; at starSize
			// 0 the door sound plays on that first frame only.
			starSize += 0.02f;
			rayAngle += 0.5f;
			if(starSize >= 1){
				starSize = 1;
				if(!sparkle){
					generateParticles(400, 275);
					audio.play(Audio.SoundFile.WOOHOO, 0.5f);
					sparkle = true;
				}
			}
		}
		
		
		
	}
	
	private void updateParticles(float delta){
		for (int i = 0; i < particles.size; i++) {
			Particle p = particles.get(i);
			p.update(delta);
			if(p.size <= 0){
				// Decrementing i after removeIndex keeps the next element, which shifts into slot
				// i, from being skipped.
				particles.removeIndex(i--);
			}
		}
	}
	private void generateSparkles(float x, float y){
		for (int i = 0; i < 10; i++) {
			Particle p = new Particle(x,y, Particle.SPARKLE);
			// nextInt(4)+4 gives 4..7 upward and nextInt(14)-10 gives -10..3 sideways.
			p.vel.y = rand.nextInt(4)+4;
			p.vel.x = rand.nextInt(14)-10;
			particles.add(p);
		}
	}
	
	private void generateParticles(float x, float y){
		for (int i = 0; i < 30; i++) {
			Particle p = new Particle(x,y, Particle.SPARKLE);
			// nextInt(5)+5 gives 5..9 upward and nextInt(30)-15 gives -15..14 sideways.
			p.vel.y = rand.nextInt(5)+5;
			p.vel.x = rand.nextInt(30)-15;
			particles.add(p);
		}
	}
	
	/**
	 * The UP and DOWN keys change zoom by 0.1 per frame, and it is then clamped to [0.5, 1.5], the
	 * same range that zoom() uses.
	 */
	private void processInput() {
		if (Gdx.input.isKeyPressed(Keys.UP)){
			render.camera.zoom -= 0.1;
		}
		if (Gdx.input.isKeyPressed(Keys.DOWN)){
			render.camera.zoom += 0.1;
		}
		if(render.camera.zoom >= 1.5){
			render.camera.zoom = 1.5f;
		}
		if(render.camera.zoom <= 0.5){
			render.camera.zoom = 0.5f;
		}
	}
	
	@Override
	public void pause() {
		super.pause();
		if(state == GAME_RUNNING){
			state = GAME_PAUSED;
		}
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
		render.resize(width, height);
		pauseBounds.x = vvx + 320;
		pauseBounds.y = vvy + 170;
	}

	@Override
	public void dispose() {
		super.dispose();
		if (render.batch != null) render.batch.dispose();
	}
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		// Records the zoom when a gesture starts, so zoom() scales relative to it rather than
		// compounding each event.
		if(state == GAME_RUNNING){
			render.initialScale = render.camera.zoom;
		}
			return false;
	}
	@Override
	public boolean tap(float x, float y, int count, int button) {
		if(state == GAME_READY){
			state = GAME_START;
		}
		if(state == GAME_PAUSED){
			if(TouchTester.pointInRectangle(controlBounds, touchpoint)){
				if(profile.controlArrow){
					profile.controlArrow = false;
				}else{
					profile.controlArrow = true;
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
		return false;
	}
	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}
	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}
	@Override
	public boolean zoom(float initialDistance, float distance) {
		if(state == GAME_RUNNING){
			// ratio = initialDistance / distance, so spreading the fingers lowers the zoom.
			// Example: scale 1, 200 → 400 gives 0.5; 200 → 100 gives 2, which is clamped to 1.5.
			render.ratio = initialDistance / distance;
			render.camera.zoom = render.initialScale * render.ratio;
			if(render.camera.zoom >= 1.5){
				render.camera.zoom = 1.5f;
			}
			if(render.camera.zoom <= 0.5){
				render.camera.zoom = 0.5f;
			}
		}
		return false;
	}
	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}
	@Override
	public void pinchStop() {
	}
}
