/*
 * Plays one looping background track at a time and can pause, resume or stop it. play swaps tracks
 * only when a different one is requested, stopping and disposing the old one first. The live Music
 * object is stored on the enum constant, so every MusicPlayer shares it.
 */
package com.fensario.redballroll.assets;

import com.fensario.redballroll.Profile;
import com.fensario.redballroll.RedBallRoll;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

public class MusicPlayer implements Disposable {
	
	
	public enum MusicFile {
		MAIN("sound/mainmusic.ogg"),
		GAME("sound/gamemusic.ogg");
		
		private Music musicResource;
		private final String fileName;
		
		private MusicFile(String fileName) {
			this.fileName = fileName;
		}
		
		public String getFileName() {
			return fileName;
		} 
		
		public Music getMusicResource() {
			return musicResource;
		}
		
		public void setMusicResource(Music musicPlaying) {
			this.musicResource = musicPlaying;
		}
	}
	
	/**
	 * Null when no track is loaded; pause, playPaused and stop all check it before touching the
	 * stored resource.
	 */
	private MusicFile musicPlaying;
	

	public void play(MusicFile music) {
		if (Profile.musicEnabled) {
			// Requesting the track that is already playing does nothing, so screens can call play
			// each time they show without restarting the music.
			if (musicPlaying != music) {
				stop();
				FileHandle musicFile = Gdx.files.internal(music.getFileName());
				Music musicResource = Gdx.audio.newMusic(musicFile);
				musicResource.setVolume(0.25f);
				musicResource.setLooping(true);
				musicResource.play();
				musicPlaying = music;						
				musicPlaying.setMusicResource(musicResource);
			}
		}
	}
	
	public void pause() {
		if (musicPlaying != null) {
			Gdx.app.log(RedBallRoll.LOG, "pausing current music");
			Music musicResource = musicPlaying.getMusicResource();
			musicResource.pause();
		}
	}

	public void playPaused() {
		if (musicPlaying != null) {
			Gdx.app.log(RedBallRoll.LOG, "playing paused music");
			Music musicResource = musicPlaying.getMusicResource();
			musicResource.play();
		}
	}
	
	public void stop() {
		if (musicPlaying != null) {
			Gdx.app.log(RedBallRoll.LOG, "Stopping current music");
			Music musicResource = musicPlaying.getMusicResource();
			musicResource.stop();
			musicResource.dispose();
			// Cleared so that the next play of the same track loads it again rather than reusing
			// the disposed resource.
			musicPlaying = null;
		}
	}
	
	/**
	 * Dispose of any music still being played.
	 */
	@Override
	public void dispose() {
		Gdx.app.log(RedBallRoll.LOG, "Disposing music");
		stop();
	}
}
