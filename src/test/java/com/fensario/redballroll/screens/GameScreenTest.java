/*
 * Plays levels through GameScreen inside the running game, driving it only with taps, held touches
 * and keys, and checks its states, the saved profile and the screens it opens. running takes a
 * level to GAME_RUNNING, tapping past GAME_READY where a level waits for that, and holdUntil holds
 * one side of the screen to roll the ball until a state is reached.
 */
package com.fensario.redballroll.screens;

import com.badlogic.gdx.Input;
import com.fensario.redballroll.GameTestSupport;
import com.fensario.redballroll.Profile;
import com.fensario.redballroll.services.ProfileManager;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class GameScreenTest extends GameTestSupport {

	/**
	 * x positions inside the left and right arrow zones at the edges of the 800-wide base area.
	 */
	private static final float LEFT = 20;
	private static final float RIGHT = 780;

	private GameScreen play(int level) {
		GameScreen screen = new GameScreen(game, level / 10, level % 10);
		game.setScreen(screen);
		return screen;
	}

	private GameScreen running(int level) {
		GameScreen screen = play(level);
		frames(1);
		if (screen.state == GameScreen.GAME_READY) {
			tap(400, 240);
		}
		// The start phase ends between 57 and 67 frames in, as the first test shows, so 70 frames
		// reach GAME_RUNNING.
		frames(70);
		assertEquals(GameScreen.GAME_RUNNING, screen.state);
		return screen;
	}

	/** Holds an arrow zone until the screen reaches the state, then lets go. */
	private void holdUntil(float x, GameScreen screen, int state) {
		touch(x, 240);
		// The 1200-frame cap ends a hold that never reaches the state, and the assertion below
		// then fails.
		for (int i = 0; i < 1200 && screen.state != state; i++) {
			frames(1);
		}
		release();
		assertEquals(state, screen.state);
	}

	private int currentLevel() {
		return ((GameScreen) game.getScreen()).currentLevel;
	}

	@Test
	public void aLevelWithoutHelpGoesFromReadyThroughStartToRunning() {
		GameScreen screen = play(7);
		frames(2);
		assertEquals(GameScreen.GAME_START, screen.state);
		frames(55);
		assertEquals(GameScreen.GAME_START, screen.state);
		frames(10);
		assertEquals(GameScreen.GAME_RUNNING, screen.state);
	}

	@Test
	public void theHelpLevelsWaitInReadyForATap() {
		for (int level : new int[] { 1, 2, 6 }) {
			GameScreen screen = play(level);
			frames(120);
			assertEquals(GameScreen.GAME_READY, screen.state);
			tap(400, 240);
			assertEquals(GameScreen.GAME_START, screen.state);
		}
	}

	@Test
	public void theArrowZonesAndThenTheArrowKeysMoveTheBall() {
		GameScreen screen = running(7);
		float start = screen.level.ball.body.getPosition().x;
		touch(RIGHT, 240);
		frames(30);
		release();
		float moved = screen.level.ball.body.getPosition().x;
		assertTrue(moved > start + 1);

		screen.profile.controlArrow = false;
		input.keys.add(Input.Keys.LEFT);
		frames(60);
		assertTrue(screen.level.ball.body.getPosition().x < moved - 1);
	}

	@Test
	public void finishingUnlocksTheNextLevelAndWinsTheStarOnlyWithEveryStar() {
		// Level 5 leaves the star behind the ball when played straight to the right.
		holdUntil(RIGHT, running(5), GameScreen.GAME_FINISHED);
		// One more frame, after which the save file holds the result; a new ProfileManager reads
		// it from disk rather than from the game's copy.
		frames(1);
		Profile saved = new ProfileManager().retrieveProfile();
		assertEquals(6, saved.levelUnlocked);
		assertFalse(saved.stars.get(5).obtained);

		// Finishing a lower level leaves the unlocked level at 6.
		holdUntil(RIGHT, running(1), GameScreen.GAME_FINISHED);
		frames(1);
		saved = new ProfileManager().retrieveProfile();
		assertEquals(6, saved.levelUnlocked);
		assertTrue(saved.stars.get(1).obtained);
	}

	@Test
	public void continueOpensTheNextLevel() {
		holdUntil(LEFT, running(19), GameScreen.GAME_FINISHED);
		frames(1);
		// (560, 140) is the continue button; tapping it opens level 20.
		tap(560, 140);
		assertEquals(20, currentLevel());
	}

	@Test
	public void aPoppedBallEndsTheGameAndATouchRestartsTheLevel() {
		GameScreen screen = running(5);
		holdUntil(LEFT, screen, GameScreen.GAME_OVER);
		frames(1);
		tap(400, 240);
		assertNotSame(screen, game.getScreen());
		assertEquals(5, currentLevel());
	}

	@Test
	public void thePauseMenuResumesAndRestartsAfterAConfirm() {
		GameScreen screen = running(7);
		// (750, 440) is the pause button near the top right corner.
		tap(750, 440);
		assertEquals(GameScreen.GAME_PAUSED, screen.state);
		tap(190, 240);
		assertEquals(GameScreen.GAME_RUNNING, screen.state);

		// The back key pauses a running game as the button does.
		input.keys.add(Input.Keys.BACK);
		frames(1);
		input.keys.clear();
		assertEquals(GameScreen.GAME_PAUSED, screen.state);
		tap(390, 240);
		assertEquals(GameScreen.GAME_COMFIRM, screen.state);
		// (490, 140) cancels the restart confirm and returns to the pause menu; (290, 140) below
		// confirms it.
		tap(490, 140);
		assertEquals(GameScreen.GAME_PAUSED, screen.state);
		tap(390, 240);
		tap(290, 140);
		assertNotSame(screen, game.getScreen());
		assertEquals(7, currentLevel());
	}

	@Test
	public void thePauseMenuQuitsSkipsAndSwitchesTheControls() {
		GameScreen screen = running(7);
		tap(750, 440);
		tap(60, 420);
		assertFalse(screen.profile.controlArrow);

		// Skipping opens the next level and unlocks it.
		tap(390, 140);
		assertEquals(8, currentLevel());
		assertEquals(8, screen.profile.levelUnlocked);

		// Skipping at level 60, the last one, goes back to the menu instead.
		running(60);
		tap(750, 440);
		tap(390, 140);
		assertTrue(game.getScreen() instanceof MainMenuScreen);

		running(7);
		tap(750, 440);
		// Quit acts on the release: while the touch is held the game screen stays.
		touch(590, 240);
		frames(1);
		assertTrue(game.getScreen() instanceof GameScreen);
		release();
		frames(1);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void theUpAndDownKeysZoomWithinHalfAndOneAndAHalf() {
		GameScreen screen = running(7);
		input.keys.add(Input.Keys.UP);
		frames(10);
		input.keys.clear();
		// Ten frames of UP end at 0.5 and twenty of DOWN at 1.5, the bounds the zoom stays within.
		assertEquals(0.5f, screen.render.camera.zoom, 0.001f);

		input.keys.add(Input.Keys.DOWN);
		frames(20);
		assertEquals(1.5f, screen.render.camera.zoom, 0.001f);
	}
}
