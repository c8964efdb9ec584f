/*
 * Drives the level select menu: button taps, page slides by fling and drag, the sound, music and
 * quit buttons and the back key.
 */
package com.fensario.redballroll.screens;

import com.badlogic.gdx.Input;
import com.fensario.redballroll.GameTestSupport;
import com.fensario.redballroll.Profile;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class MainMenuScreenTest extends GameTestSupport {

	private MainMenuScreen menu;

	private void openMenu(int level) {
		menu = new MainMenuScreen(game, level);
		game.setScreen(menu);
		frames(1);
	}

	@Test
	public void aTapPlaysAnUnlockedLevelAndIgnoresALockedOne() {
		openMenu(1);
		// (160, 355) is the first level button of a page and (280, 355) the second; with only
		// level 1 unlocked, the tap on level 2 does nothing.
		tap(280, 355);
		assertTrue(game.getScreen() instanceof MainMenuScreen);

		tap(160, 355);
		assertEquals(1, ((GameScreen) game.getScreen()).currentLevel);
	}

	@Test
	public void aFlingOrASlowDragSlidesToTheNextPage() {
		game.getProfileManager().retrieveProfile().levelUnlocked = 31;
		openMenu(1);
		// A fling to the left moves on to the page that starts at level 16; 120 frames let the
		// slide settle.
		menu.fling(-1000, 0, 0);
		frames(120);
		// A drag lifted with no speed slides on too, rather than resting between pages.
		menu.pan(300, 200, -300, 0);
		menu.fling(0, 0, 0);
		frames(120);

		tap(160, 355);
		assertEquals(31, ((GameScreen) game.getScreen()).currentLevel);
	}

	@Test
	public void theSoundAndMusicButtonsSwitchThemOffAndOn() {
		openMenu(1);
		assertTrue(audio.music.isPlaying());

		tap(60, 440);
		assertFalse(Profile.soundEnabled);
		tap(60, 440);
		assertTrue(Profile.soundEnabled);

		tap(150, 440);
		assertFalse(Profile.musicEnabled);
		assertFalse(audio.music.isPlaying());
		Object stopped = audio.music;
		tap(150, 440);
		assertTrue(Profile.musicEnabled);
		// Music switched back on comes from a new Music object, so audio.music is another
		// instance.
		assertNotSame(stopped, audio.music);
		assertTrue(audio.music.isPlaying());
	}

	@Test
	public void theQuitButtonAndTheBackKeyCloseTheGame() {
		openMenu(1);
		tap(740, 440);
		// exit() is counted by the test application rather than closing it.
		assertEquals(1, exits);

		input.keys.add(Input.Keys.BACK);
		frames(1);
		assertEquals(2, exits);
	}
}
