package com.fensario.redballroll.services;

import com.fensario.redballroll.Profile;
import com.fensario.redballroll.RedBallRoll;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

/**
 * Keeps the one Profile of the running game and saves it as plain JSON in a local file.
 */
public class ProfileManager {

	private static final String PROFILE_FILE = "redballroll-profile.json";

	private final Json json = new Json(JsonWriter.OutputType.json);
	private Profile profile;

	/**
	 * The first call reads the save, or starts a new profile when there is none. Later calls
	 * return that same object, so every screen changes one profile.
	 */
	public Profile retrieveProfile() {
		if (profile == null) {
			FileHandle profileFile = Gdx.files.local(PROFILE_FILE);
			if (profileFile.exists()) {
				profile = json.fromJson(Profile.class, profileFile);
			} else {
				profile = new Profile();
			}
		}
		return profile;
	}

	public void persist() {
		Gdx.app.log(RedBallRoll.LOG, "Saving profile");
		Gdx.files.local(PROFILE_FILE).writeString(json.toJson(retrieveProfile()), false);
	}
}
