package com.fensario.redballroll;

/**
 * Star data for persistence
 *  
 *  level - Level completed on
 *  obtained - If a star was obtained on this level
 */
public class LevelStar {

    public int      level;
    public boolean  obtained    = false;
    
    /**
     * level is the star's index in Profile.stars, counting from 0.
     */
    public LevelStar(int level) {
        this.level = level;
    }
}
