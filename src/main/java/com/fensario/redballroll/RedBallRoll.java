/*
 * Game entry point: it builds the shared art, sound and music holders, loads the saved profile,
 * then hands control to the splash screen. dispose releases those holders and the current screen.
 */
package com.fensario.redballroll;

import com.fensario.redballroll.assets.Art;
import com.fensario.redballroll.assets.Audio;
import com.fensario.redballroll.assets.MusicPlayer;
import com.fensario.redballroll.screens.SplashScreen;
import com.fensario.redballroll.services.ProfileManager;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class RedBallRoll extends Game {

	public final static boolean DEV_MODE = false;
	
	public static final String LOG = RedBallRoll.class.getSimpleName();

	public Audio                    audio;
	public MusicPlayer              music;
	public Art                      art;
	/**
	 * Static so that code without a game reference can reach the profile; getProfileManager
	 * returns this same field.
	 */
	public static ProfileManager    profileManager;
	
	public RedBallRoll() {
	}
	
	@Override
	public void create () {

		Gdx.app.log(LOG, "Creating game on " + Gdx.app.getType());
		
		art                 = new Art();
		audio               = new Audio();
		music               = new MusicPlayer();
		profileManager      = new ProfileManager();
		// Retrieved before the first screen is set, so that screen already sees the stored
		// settings.
		profileManager.retrieveProfile();
		
		setScreen(new SplashScreen(this));
		Gdx.app.log(LOG, "Setting Screen");
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		Gdx.app.log(LOG, "Disposing Game");
		art.dispose();
		audio.dispose();
		music.dispose();
		getScreen().dispose();
	}

	public ProfileManager getProfileManager() {
		return profileManager;
	}
}
