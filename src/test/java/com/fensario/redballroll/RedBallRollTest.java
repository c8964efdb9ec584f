/*
 * Follows a fresh game from its splash screen through asset loading to the title screen.
 */
package com.fensario.redballroll;

import com.fensario.redballroll.screens.SplashScreen;
import com.fensario.redballroll.screens.TitleScreen;
import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RedBallRollTest extends GameTestSupport {

	@Test
	public void theSplashLoadsArtAndAudioThenHandsOverToTheTitle() {
		// A new game, since the one from startGame has already left the splash.
		game = new RedBallRoll();
		game.create();
		assertTrue(game.getScreen() instanceof SplashScreen);
		assertFalse(game.art.loaded);

		frames(2);
		assertTrue(game.art.loaded);
		assertTrue(game.audio.loaded);
		assertTrue(game.getScreen() instanceof SplashScreen);

		// Half a second in, a second held, half a second out.
		frames(130);
		assertTrue(game.getScreen() instanceof TitleScreen);
	}
}
