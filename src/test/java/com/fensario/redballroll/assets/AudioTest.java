package com.fensario.redballroll.assets;

import com.fensario.redballroll.GameTestSupport;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AudioTest extends GameTestSupport {

	@Test
	public void theLeastRecentlyUsedSoundIsDisposedAndLoadedAgainWhenPlayed() {
		// The splash loaded eleven sounds into a cache of ten, so the first was dropped.
		assertEquals("[sound/boost.wav]", audio.disposed.toString());

		// BOP is held, so playing it counts as a use and loads nothing.
		game.audio.play(Audio.SoundFile.BOP, 1f);
		game.audio.play(Audio.SoundFile.BOOST, 1f);
		assertEquals(12, audio.loaded.size);
		assertEquals("sound/boost.wav", audio.loaded.peek());
		assertEquals("[sound/boost.wav, sound/break.wav]", audio.disposed.toString());
	}
}
