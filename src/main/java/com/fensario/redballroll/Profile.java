/*
 * Holds one player's saved progress and settings, and converts them to and from libGDX JSON. The
 * constructor builds one star slot per level. write and read then walk that same list by index, so
 * a profile must be constructed before read can fill it. The sound and music flags are static, so
 * reading any profile changes them for the whole game.
 */
package com.fensario.redballroll;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Profile implements Json.Serializable {

    public static boolean soundEnabled      = true;
    public static boolean musicEnabled      = true;
    
    public int              highScore       = 0;
    public int              levelUnlocked   = 1;
    public Array<LevelStar> stars           = new Array<LevelStar>();
    public boolean          controlArrow    = true;

    /**
     * With 61 slots the star keys run from Level0Star to Level60Star.
     */
    private int levels = 61; // number of levels

    public Profile() {
        // Save all stars, 1 for each level
        for (int i = 0 ; i < levels ; i++) {
            LevelStar star = new LevelStar(i);
            stars.add(star);
        }
    }
    
    @Override
    public void write(Json json) {
        json.writeValue("highScore", highScore);
        json.writeValue("levelUnlocked", levelUnlocked);
        for (int i = 0 ; i < stars.size ; i++) {
            LevelStar star = stars.get(i);
            json.writeValue("Level" + i + "Star", star.obtained);
        }
        json.writeValue("controlArrow", controlArrow);
        json.writeValue("soundEnabled", soundEnabled);
        json.writeValue("musicEnabled", musicEnabled);
    }

    @Override
    public void read(Json json, JsonValue jsonData) {
        // Every key that write produces must be present, since a missing one reads as null and
        // unboxing it into a primitive field throws.
        highScore = json.readValue("highScore", Integer.class, jsonData);
        levelUnlocked = json.readValue("levelUnlocked", Integer.class, jsonData);
        for (int i = 0 ; i < stars.size ; i++) {
            LevelStar star = stars.get(i);
            star.obtained = json.readValue("Level" + i + "Star", Boolean.class, jsonData);
        }
        controlArrow    = json.readValue("controlArrow", Boolean.class, jsonData);
        soundEnabled    = json.readValue("soundEnabled", Boolean.class, jsonData);
        musicEnabled    = json.readValue("musicEnabled", Boolean.class, jsonData);
    }
}
