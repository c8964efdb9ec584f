/*
 * Base screen that sets up a sprite batch and a camera fitted to a virtual viewport. Each render
 * clears the screen to blue and maps the pointer into camera coordinates in touchpoint. It takes
 * audio, music and the profile from the game, rebuilds the viewport on resize, and on pause stops
 * sound and saves the profile.
 */
package com.fensario.redballroll.screens;

import com.fensario.redballroll.Profile;
import com.fensario.redballroll.RedBallRoll;
import com.fensario.redballroll.assets.Audio;
import com.fensario.redballroll.assets.MusicPlayer;
import com.fensario.redballroll.services.MultipleVirtualViewportBuilder;
import com.fensario.redballroll.services.OrthographicCameraWithVirtualViewport;
import com.fensario.redballroll.services.VirtualViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.Random;

public class BasicScreen implements Screen {
    public OrthographicCameraWithVirtualViewport camera;
    public SpriteBatch batch;
    public RedBallRoll game;
    public Vector3 touchpoint = new Vector3();
    public Random rand = new Random();
    public float vvx = 0;
    public float vvy = 0;
    public Audio audio;
    public MusicPlayer music;
    public Profile profile;

    private MultipleVirtualViewportBuilder multipleVirtualViewportBuilder;

    public BasicScreen(RedBallRoll game) {
        this.game = game;
        this.batch = new SpriteBatch();

        // The builder receives two virtual sizes, 800×480 and 860×600, and picks a viewport for
        // the current screen size. The camera is centred at (400, 240), the middle of 800×480.
        multipleVirtualViewportBuilder = new MultipleVirtualViewportBuilder(800f, 480f, 860f, 600f);
        VirtualViewport virtualViewport = multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera = new OrthographicCameraWithVirtualViewport(virtualViewport);
        camera.position.set(400, 240, 0);

        this.audio = game.audio;

        this.music = game.music;

        this.profile = game.getProfileManager().retrieveProfile();

        // Delivers the Android back key to the app instead of letting the system handle it.
        Gdx.input.setCatchBackKey(true);

        Gdx.app.log(RedBallRoll.LOG, "Basic Screen");
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(0.22f, 0.44f, 0.78f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        // Converts the current pointer position from screen pixels to world coordinates,
        // overwriting touchpoint every frame whether or not the screen is touched.
        camera.unproject(touchpoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

    }

    @Override
    public void resize(int width, int height) {
        Gdx.app.log(RedBallRoll.LOG, "Resizing game to: "+ width +" x "+ height);
        // Uses the current Gdx.graphics size rather than the width and height arguments. vvx and
        // vvy, half the virtual size, stay 0 until the first resize.
        VirtualViewport virtualViewport = multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

        camera.setVirtualViewport(virtualViewport);
        camera.updateViewport();
        camera.position.set(400, 240, 0);

        vvx = (virtualViewport.getVirtualWidth() * 0.5f);
        vvy = (virtualViewport.getVirtualHeight() * 0.5f);
    }

    @Override
    public void show() {
        Gdx.app.log(RedBallRoll.LOG,  "Show Screen");
    }

    @Override
    public void hide() {
    }


    @Override
    public void pause() {
        Gdx.app.log(RedBallRoll.LOG, "Pausing Game");
        audio.pause();
        music.stop();
        game.getProfileManager().persist();
    }

    @Override
    public void resume() {
        // Only audio is resumed here; music stopped in pause stays stopped.
        audio.resume();
    }

    @Override
    public void dispose() {
        if(batch != null ) batch.dispose();
    }
}
