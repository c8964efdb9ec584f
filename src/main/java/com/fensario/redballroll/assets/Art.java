/*
 * Loads the game's image sheets and cuts them into named regions, animations, a font and a pixel
 * map, all held in static fields so any class can draw them once load has run. load must finish
 * before any region is used and before dispose, since dispose calls methods on the objects load
 * created. Every region is only a rectangle into one of the seven textures, so disposing those
 * textures leaves every region unusable at once.
 */
package com.fensario.redballroll.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

public class Art implements Disposable {

	public static TextureRegion wall;
	public static TextureRegion wallHole;
	public static TextureRegion wallBroken;
	public static TextureRegion ice;
	public static TextureRegion confirm;
	public static TextureRegion ball;
	public static TextureRegion ballSlow;
	public static TextureRegion ballFast;
	public static TextureRegion ballShine;
	public static TextureRegion ballPop;
	public static TextureRegion shadow;
	public static TextureRegion shadowCurve;
	public static TextureRegion shadowRound;
	public static TextureRegion exit;
	public static TextureRegion exitOpen;
	public static TextureRegion door;
	public static TextureRegion bounce;
	public static TextureRegion key;
	public static TextureRegion boost;
	public static TextureRegion gravity;
	public static TextureRegion gravBeam;
	public static TextureRegion platform;
	public static TextureRegion spike;
	public static TextureRegion spring;
	public static TextureRegion springSide;
	public static TextureRegion curve;
	public static TextureRegion lift1;
	public static TextureRegion lift2;
	public static TextureRegion dot;
	public static TextureRegion skip;
	public static TextureRegion lock;
	public static TextureRegion arrow;
	public static TextureRegion arrowr;
	public static TextureRegion pause;
	public static TextureRegion paused;
	public static TextureRegion resume;
	public static TextureRegion restart;
	public static TextureRegion quit;
	public static TextureRegion controlArrow;
	public static TextureRegion controlTilt;
	public static TextureRegion soundOn;
	public static TextureRegion soundOff;
	public static TextureRegion musicOn;
	public static TextureRegion musicOff;
	public static TextureRegion fadey;
	public static TextureRegion fadeo;
	public static TextureRegion fade;
	public static TextureRegion faded;
	public static TextureRegion cloud;
	public static TextureRegion ray;
	public static TextureRegion star;
	public static TextureRegion starShadow;
	public static TextureRegion ring;
	public static TextureRegion sparkle;
	public static TextureRegion rubble;
	public static TextureRegion pop;
	public static TextureRegion titleBG;
	public static TextureRegion starBig;
	public static TextureRegion rbrText;
	public static TextureRegion levelSelect;
	public static TextureRegion start;
	public static TextureRegion complete;
	public static TextureRegion popped;
	public static TextureRegion fensario;
	public static TextureRegion helpTilt;
	public static TextureRegion helpArrow;
	public static TextureRegion helpStar;
	public static TextureRegion helpKey;
	public static TextureRegion helpPoint;
	public static TextureRegion helpZoomOut;
	public static TextureRegion helpZoomIn;
	public static TextureRegion fontRegion;
	public static TextureRegion splashImage;
	public static TextureRegion hill;
	public static Animation<TextureRegion> springUp;
	public static Animation<TextureRegion> springOut;
    /**
     * Kept in CPU memory as a Pixmap rather than uploaded as a texture, so it is disposed on its
     * own.
     */
    public static Pixmap            levels;
    public static BitmapFont		font;
	public static Texture objects;
	public static Texture fonts;
	public static Texture buttons;
	public static Texture background;
	public static Texture title;
	public static Texture help;
	public static Texture splash;
	/**
	 * This flag is per instance while the regions are static: a second Art that calls load
	 * replaces every static field, but only its own flag turns true.
	 */
	public boolean loaded = false;
		
	/**
	 * Reads the file from the app's internal assets; the caller owns the returned texture and must
	 * dispose it.
	 */
	public static Texture loadTexture (String file) {
		return new Texture(Gdx.files.internal(file));
	}
	
	public void load() {
	    objects = loadTexture("data/objects.png");
	    // Linear filtering blends neighbouring texels, so sprites drawn at a scale other than one
	    // look smooth rather than blocky.
	    objects.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    buttons = loadTexture("data/buttons.png");
	    buttons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    background = loadTexture("data/background.png");
	    background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    title = loadTexture("data/title.png");
	    title.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    help = loadTexture("data/help.png");
	    help.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    splash = loadTexture("data/splash.png");
	    splash.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    fonts = loadTexture("data/font.png");
	    fonts.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	    // The font region spans the whole font texture, from 0,0 to its full width and height, and
	    // is passed to the BitmapFont below.
	    fontRegion = new TextureRegion(fonts, 0, 0, fonts.getWidth(), fonts.getHeight());
	    
		// Ball frames sit in one row, 90 pixels square, at x steps of 95. The starts 0, 95, 190,
		// 285 and 380 leave a 5-pixel gap between frames.
		ball = new TextureRegion(objects, 0, 0, 90, 90);
		ballSlow = new TextureRegion(objects, 95, 0, 90, 90);
		ballFast = new TextureRegion(objects, 190, 0, 90, 90);
		ballShine = new TextureRegion(objects, 285, 0, 90, 90);
		ballPop = new TextureRegion(objects, 380, 0, 90, 90);
		key = new TextureRegion(objects, 475, 0, 60, 90);
		star = new TextureRegion(objects, 540, 0, 75, 75);
		// The second row starts at y 100, and every tile in it is 120 high, so each ends at y 220.
		exit = new TextureRegion(objects, 0, 100, 120, 120);
		exitOpen = new TextureRegion(objects, 125, 100, 120, 120);
		door = new TextureRegion(objects, 255, 100, 90, 120);
		wall = new TextureRegion(objects, 350, 100, 120, 120);
		wallHole = new TextureRegion(objects, 475, 100, 120, 120);
		wallBroken = new TextureRegion(objects, 600, 100, 120, 120);
		ice = new TextureRegion(objects, 725, 100, 120, 120);
		// bounce starts higher, at y 85, so that its 135-pixel height also ends at y 220, level
		// with the rest of the row.
		bounce = new TextureRegion(objects, 850, 85, 135, 135);
		spring = new TextureRegion(objects, 0, 230, 120, 120);
		springSide = new TextureRegion(objects, 125, 230, 150, 120);
		boost = new TextureRegion(objects, 280, 230, 120, 120);
		curve = new TextureRegion(objects, 405, 230, 120, 120);
		lift1 = new TextureRegion(objects, 530, 230, 105, 120);
		lift2 = new TextureRegion(objects, 640, 230, 105, 120);
		spike = new TextureRegion(objects, 750, 230, 120, 120);
		gravity = new TextureRegion(objects, 880, 230, 120, 120);
		// gravBeam and platform are stacked under gravity in the same column at x 880, at y 355
		// and y 400.
		gravBeam = new TextureRegion(objects, 880, 355, 120, 36);
		platform = new TextureRegion(objects, 880, 400, 120, 30);
		shadow = new TextureRegion(objects, 0, 590, 135, 135);
		shadowCurve = new TextureRegion(objects, 140, 590, 135, 135);
		shadowRound = new TextureRegion(objects, 280, 590, 105, 105);
		ray = new TextureRegion(objects, 400, 570, 150, 150);
		ring = new TextureRegion(objects, 570, 570, 100, 100);
		// The small 60-pixel effects fill the space to the right of star on the top row, at x 620,
		// 690 and 760.
		sparkle = new TextureRegion(objects, 620, 0, 60, 60);
		rubble = new TextureRegion(objects, 690, 0, 60, 60);
		pop = new TextureRegion(objects, 760, 0, 60, 60);
		// The button sheet is a grid of 240-pixel cells: columns start at x 0, 240, 480 and 720,
		// and rows at y 0, 240 and 480.
		pause = new TextureRegion(buttons, 0, 0, 240, 240);
		resume = new TextureRegion(buttons, 240, 0, 240, 240);
		restart = new TextureRegion(buttons, 480, 0, 240, 240);
		quit = new TextureRegion(buttons, 720, 0, 240, 240);
		soundOn = new TextureRegion(buttons, 0, 240, 240, 240);
		soundOff = new TextureRegion(buttons, 240, 240, 240, 240);
		musicOn = new TextureRegion(buttons, 480, 240, 240, 240);
		musicOff = new TextureRegion(buttons, 720, 240, 240, 240);
		confirm = new TextureRegion(buttons, 0, 480, 240, 240);
		controlArrow = new TextureRegion(buttons, 240, 480, 240, 240);
		controlTilt = new TextureRegion(buttons, 480, 480, 240, 240);
		skip = new TextureRegion(buttons, 480, 730, 240, 240);
		lock = new TextureRegion(buttons, 720, 480, 240, 240);
		dot = new TextureRegion(buttons, 980, 0, 30, 30);
		arrow = new TextureRegion(buttons, 0, 720, 300, 300);
		// A negative width makes the region run leftwards from x 300 to 0, so it shows the same
		// pixels as arrow, mirrored horizontally.
		arrowr = new TextureRegion(buttons, 300, 720, -300, 300);
		// hill takes the top 360 rows of the background sheet. The four 100-pixel fades sit in a
		// row beside the cloud at y 365.
		hill = new TextureRegion(background, 0, 0, 1020, 360);
		cloud = new TextureRegion(background, 0, 365, 500, 300);
		fade = new TextureRegion(background, 505, 365, 100, 100);
		fadeo = new TextureRegion(background, 605, 365, 100, 100);
		faded = new TextureRegion(background, 705, 365, 100, 100);
		fadey = new TextureRegion(background, 805, 365, 100, 100);
		// The title texture must be at least 2010 pixels wide (paused: 1410 + 600) and 1975 high
		// (fensario: 1615 + 360) for these regions to stay inside it.
		titleBG = new TextureRegion(title, 0, 0, 1400, 1200);
		starBig = new TextureRegion(title, 1405, 0, 450, 450);
		starShadow = new TextureRegion(title, 1405, 455, 450, 450);
		rbrText = new TextureRegion(title, 0, 1205, 1000, 200);
		levelSelect = new TextureRegion(title, 0, 1410, 1000, 200);
		start = new TextureRegion(title, 1005, 1205, 400, 200);
		paused = new TextureRegion(title, 1410, 1205, 600, 200);
		complete = new TextureRegion(title, 1005, 1410, 800, 200);
		popped = new TextureRegion(title, 0, 1615, 600, 200);
		fensario = new TextureRegion(title, 605, 1615, 1400, 360);
		helpTilt = new TextureRegion(help, 0, 0, 420, 220);
		helpArrow = new TextureRegion(help, 420, 0, 420, 220);
		helpStar = new TextureRegion(help, 0, 220, 420, 220);
		helpKey = new TextureRegion(help, 0, 440, 850, 450);
		helpPoint = new TextureRegion(help, 840, 0, 150, 90);
		// The two zoom help images are cut from the objects sheet, not the help sheet, at y 730.
		helpZoomOut = new TextureRegion(objects, 0, 730, 420, 220);
		helpZoomIn = new TextureRegion(objects, 425, 730, 420, 220);
		splashImage = new TextureRegion(splash, 0, 0, 900, 600);
		// Three frames of 0.1 seconds each, so one pass lasts 0.3 seconds. The last frame repeats
		// the first, so a single pass ends on the same image it started with.
		springUp = new Animation(0.1f, 
                new TextureRegion(objects, 0, 360, 120, 225),
                new TextureRegion(objects, 125, 360, 120, 225),
                new TextureRegion(objects, 0, 360, 120, 225));
		springOut = new Animation(0.1f, 
                new TextureRegion(objects, 250, 360, 240, 150),
                new TextureRegion(objects, 495, 360, 240, 150),
                new TextureRegion(objects, 250, 360, 240, 150));
		levels = new Pixmap(Gdx.files.internal("data/levels.png"));
		// The .fnt file gives glyph positions within fontRegion; false means the glyphs are not
		// flipped, for a y-up coordinate system.
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"), fontRegion, false);
		
		// Set last, so it turns true only after every texture, region and the font have been
		// created without an exception.
		loaded = true;
	}
	
	@Override
	public void dispose() {
	    // Frees the native memory of each texture, the pixmap and the font. The region fields
	    // still point at the freed textures, so nothing may draw with Art afterwards.
	    objects.dispose();
	    buttons.dispose();
	    background.dispose();
	    title.dispose();
	    help.dispose();
	    splash.dispose();
	    levels.dispose();
		font.dispose();
		fonts.dispose();
	}

}
