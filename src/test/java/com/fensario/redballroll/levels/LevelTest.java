/*
 * Loads levels straight from the level data, with no screen, and rolls the ball in one direction
 * to see how each level ends.
 */
package com.fensario.redballroll.levels;

import com.fensario.redballroll.GameTestSupport;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class LevelTest extends GameTestSupport {

	private Level drive(int number, boolean right) {
		// Level numbers split into tens and units, so level 19 is (1, 9) and level 20 is (2, 0).
		Level level = new Level(20, 20, number / 10, number % 10);
		// 1200 steps of 1/60 second cap a drive at twenty seconds of game time.
		for (int i = 0; i < 1200 && level.state == Level.RUNNING; i++) {
			if (right) {
				level.ball.moveRight();
			} else {
				level.ball.moveLeft();
			}
			level.update(1 / 60f);
		}
		return level;
	}

	@Test
	public void everyLevelLoadsFromTheSheetWithABallAndAnExit() {
		for (int number = 1; number <= 60; number++) {
			Level level = new Level(20, 20, number / 10, number % 10);
			assertNotNull("ball of level " + number, level.ball);
			assertNotNull("exit of level " + number, level.exit);
		}
	}

	@Test
	public void rollingRightThroughLevelOneFinishesIt() {
		Level level = drive(1, true);
		assertEquals(Level.FINISHED, level.state);
		assertEquals(0, level.stars.size);
	}

	@Test
	public void rollingIntoTheSpikeOfLevelFiveEndsTheGame() {
		assertEquals(Level.GAMEOVER, drive(5, false).state);
	}
}
