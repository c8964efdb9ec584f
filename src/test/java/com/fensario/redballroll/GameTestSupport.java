/*
 * Gives every game test one shared headless libGDX runtime, built once in the static block, and a
 * fresh game for each test. The static TestInput and TestAudio stand in for Gdx.input and
 * Gdx.audio, so touch, release and tap drive the game through them, and tests read back what audio
 * loaded and disposed. startGame resets the state those statics carry over, deletes the save and
 * renders up to the title screen; frames then advances the game by whole frames at the fixed 1/60
 * second delta.
 */
package com.fensario.redballroll;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.utils.TimeUtils;
import com.fensario.redballroll.screens.TitleScreen;
import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Runs the real game headless: an 800 x 480 window at 60 frames a second, a GL double that
 * compiles every shader and draws nothing, and input and audio doubles that the tests drive.
 * Each test starts a new RedBallRoll with no save, past the splash, on the title screen.
 */
public abstract class GameTestSupport {

	/**
	 * The local file the game's ProfileManager writes; deleting it before and after each test
	 * makes every test begin with a new profile.
	 */
	public static final String SAVE = "redballroll-profile.json";

	/** One pointer at screen coordinates (y down) and the keys held; touches reach the processor. */
	public static class TestInput extends MockInput {
		public int x, y;
		public boolean touched;
		public final IntSet keys = new IntSet();
		public InputProcessor processor;

		@Override public int getX() { return x; }
		/**
		 * Only pointer 0 exists; any other pointer reads as 0 and as not touched.
		 */
		@Override public int getX(int pointer) { return pointer == 0 ? x : 0; }
		@Override public int getY() { return y; }
		@Override public int getY(int pointer) { return pointer == 0 ? y : 0; }
		@Override public boolean isTouched() { return touched; }
		@Override public boolean isTouched(int pointer) { return pointer == 0 && touched; }
		@Override public boolean isKeyPressed(int key) { return keys.contains(key); }
		@Override public long getCurrentEventTime() { return TimeUtils.nanoTime(); }
		@Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
	}

	/** Records the files loaded and disposed; music reports whether it plays. */
	public static class TestAudio extends MockAudio {
		public final Array<String> loaded = new Array<String>();
		public final Array<String> disposed = new Array<String>();
		/**
		 * Each newMusic call replaces this, so it holds the music loaded last.
		 */
		public Music music;

		@Override
		public Sound newSound(final FileHandle file) {
			loaded.add(file.path());
			return new MockSound() {
				@Override public void dispose() { disposed.add(file.path()); }
			};
		}

		@Override
		public Music newMusic(final FileHandle file) {
			loaded.add(file.path());
			music = new MockMusic() {
				boolean playing;
				@Override public void play() { playing = true; }
				@Override public void stop() { playing = false; }
				@Override public boolean isPlaying() { return playing; }
			};
			return music;
		}
	}

	public static int exits;
	public static final TestInput input = new TestInput();
	public static final TestAudio audio = new TestAudio();

	static {
		// Builds Gdx.app and Gdx.files, which the game and startGame use; its listener is empty,
		// since the tests create and render the game themselves, and exit() only counts, so a quit
		// leaves the test run going.
		new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration()) {
			@Override
			public void exit() {
				exits++;
			}
		};
		Gdx.app.setLogLevel(Application.LOG_NONE);
		// The GL double reports success to shader compile and link queries, answers every int call
		// with 1 so new GL objects get nonzero handles, and answers glGetError with 0.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						int pname = (Integer) args[1];
						((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) return name.equals("glGetError") ? 0 : 1;
					if (type == boolean.class) return false;
					if (type == float.class) return 0f;
					return type == String.class ? "" : null;
				});
		// Set after the application is built, so these doubles, with the fixed 800 x 480 size and
		// 1/60 second delta, are what the game sees.
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return 800; }
			@Override public int getHeight() { return 480; }
			@Override public float getDeltaTime() { return 1 / 60f; }
		};
		Gdx.input = input;
		Gdx.audio = audio;
	}

	public RedBallRoll game;

	@Before
	public void startGame() {
		// Input, audio, exits and the two Profile flags are static and outlive each test, so they
		// go back to their start values here.
		Gdx.files.local(SAVE).delete();
		Profile.soundEnabled = true;
		Profile.musicEnabled = true;
		input.touched = false;
		input.keys.clear();
		input.processor = null;
		exits = 0;
		audio.loaded.clear();
		audio.disposed.clear();
		game = new RedBallRoll();
		game.create();
		// Renders until the splash hands over to the title screen; 600 frames, ten seconds at
		// 1/60, cap the wait.
		for (int i = 0; i < 600 && !(game.getScreen() instanceof TitleScreen); i++) {
			game.render();
		}
	}

	@After
	public void removeSave() {
		Gdx.files.local(SAVE).delete();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			game.render();
		}
	}

	/** Holds a touch at a point of the 800 x 480 base area (y up), as the cameras see it. */
	public void touch(float x, float y) {
		input.x = (int) x;
		// Input y runs down from the top, so y = 440 in the base area becomes 40.
		input.y = (int) (480 - y);
		input.touched = true;
		// Screens that take touches through an input processor get the event at once; screens that
		// poll isTouched see it on the next frame.
		if (input.processor != null) {
			input.processor.touchDown(input.x, input.y, 0, Input.Buttons.LEFT);
		}
	}

	public void release() {
		input.touched = false;
		if (input.processor != null) {
			input.processor.touchUp(input.x, input.y, 0, Input.Buttons.LEFT);
		}
	}

	/** A touch held for one frame, then released, as a click. */
	public void tap(float x, float y) {
		touch(x, y);
		// The frame between touch and release lets polling screens see the touch go down and then
		// lift, which TitleScreen waits for.
		frames(1);
		release();
		frames(1);
	}
}
