/*
 * Checks the default profile of a first start, and that pausing the game saves a profile that a
 * new ProfileManager reads back, the static sound and music flags included.
 */
package com.fensario.redballroll.services;

import com.fensario.redballroll.GameTestSupport;
import com.fensario.redballroll.Profile;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class ProfileManagerTest extends GameTestSupport {

	@Test
	public void aFirstStartWithNoSaveBeginsAtLevelOne() {
		Profile profile = game.getProfileManager().retrieveProfile();
		assertEquals(1, profile.levelUnlocked);
		assertFalse(profile.stars.get(1).obtained);
		assertTrue(profile.controlArrow);
	}

	@Test
	public void whatIsSavedOnPauseComesBackOnTheNextStart() {
		Profile profile = game.getProfileManager().retrieveProfile();
		assertSame(profile, game.getProfileManager().retrieveProfile());
		profile.levelUnlocked = 12;
		profile.stars.get(11).obtained = true;
		profile.controlArrow = false;
		Profile.soundEnabled = false;
		Profile.musicEnabled = false;
		// Pausing saves the profile; the flags are then set back to true so only reading the save
		// can make them false again.
		game.pause();
		Profile.soundEnabled = true;
		Profile.musicEnabled = true;

		// A new manager has no cached profile, so it reads the file.
		Profile read = new ProfileManager().retrieveProfile();
		assertEquals(12, read.levelUnlocked);
		assertTrue(read.stars.get(11).obtained);
		assertFalse(read.stars.get(10).obtained);
		assertFalse(read.controlArrow);
		assertFalse(Profile.soundEnabled);
		assertFalse(Profile.musicEnabled);
	}
}
