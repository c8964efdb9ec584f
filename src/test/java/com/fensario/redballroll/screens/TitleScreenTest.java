/*
 * Checks that a tap on the title screen opens level select on the page holding the highest
 * unlocked level.
 */
package com.fensario.redballroll.screens;

import com.fensario.redballroll.GameTestSupport;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TitleScreenTest extends GameTestSupport {

	@Test
	public void aTouchOpensLevelSelectOnThePageOfTheHighestUnlockedLevel() {
		game.getProfileManager().retrieveProfile().levelUnlocked = 20;
		// The screen changes only after the release, which tap sends one frame after the touch.
		tap(400, 240);
		assertTrue(game.getScreen() instanceof MainMenuScreen);

		// The page holds still; its first button is level 16.
		frames(180);
		tap(160, 355);
		assertEquals(16, ((GameScreen) game.getScreen()).currentLevel);
	}
}
