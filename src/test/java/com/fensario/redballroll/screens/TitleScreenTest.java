package com.fensario.redballroll.screens;

import com.fensario.redballroll.GameTestSupport;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TitleScreenTest extends GameTestSupport {

	@Test
	public void aTouchOpensLevelSelectOnThePageOfTheHighestUnlockedLevel() {
		game.getProfileManager().retrieveProfile().levelUnlocked = 20;
		input.justTouched = true;
		frames(1);
		input.justTouched = false;
		assertTrue(game.getScreen() instanceof MainMenuScreen);

		// The first button of page 2 is level 16.
		tap(160, 355);
		assertEquals(16, ((GameScreen) game.getScreen()).currentLevel);
	}
}
