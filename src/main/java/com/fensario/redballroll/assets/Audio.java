/*
 * Plays short sound effects by name, keeping loaded Sound objects in an LRU cache keyed by
 * SoundFile. play, playLoop and stopLoop each load a missing sound on demand and add it to the
 * cache. All three do nothing while sound is disabled in Profile. When the cache drops an entry it
 * calls back notifyEntryRemoved, which disposes that sound.
 */
package com.fensario.redballroll.assets;

import com.fensario.redballroll.Profile;
import com.fensario.redballroll.RedBallRoll;
import com.fensario.redballroll.services.LRUCache;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

/**
 * Central place to control sounds, kept in an LRU cache.
 */
public class Audio implements LRUCache.CacheEntryRemovedListener<Audio.SoundFile, Sound>, Disposable {


	public enum SoundFile {
		BOOST("sound/boost.wav"),
		BOP("sound/bop.wav"),
		BREAK("sound/break.wav"),
		CLICK("sound/click.wav"),
		DOOROPEN("sound/dooropen.wav"),
		DOOROPENING("sound/dooropening.wav"),
		HIT("sound/hit.wav"),
		KEY("sound/key.wav"),
		POP("sound/pop.wav"),
		SPRING("sound/spring.wav"),
		WOOHOO("sound/woohoo.wav");
		
		private final String fileName;
		
		private SoundFile(String fileName) {
			this.fileName = fileName;
		}
		
		public String getFileName() {
			return fileName;
		} 
	}
	
	public boolean loaded = false;

	/**
	 * Built with a size of 10, while load adds eleven entries; any entry the cache removes is
	 * disposed through notifyEntryRemoved.
	 */
	private final LRUCache<SoundFile, Sound> soundCache = new LRUCache<SoundFile, Sound>(10);
	
	public Audio() {
		// Registers this object so that the cache's removals dispose the native sound data.
		soundCache.setEntryRemovedListener(this);
	}

	/**
	 * Preloads every effect, so the first play of each one can find it in the cache instead of
	 * reading the file.
	 */
	public void load() {
		soundCache.add(SoundFile.BOOST, Gdx.audio.newSound(Gdx.files.internal(SoundFile.BOOST.getFileName())));
		soundCache.add(SoundFile.BOP, Gdx.audio.newSound(Gdx.files.internal(SoundFile.BOP.getFileName())));
		soundCache.add(SoundFile.BREAK, Gdx.audio.newSound(Gdx.files.internal(SoundFile.BREAK.getFileName())));
		soundCache.add(SoundFile.CLICK, Gdx.audio.newSound(Gdx.files.internal(SoundFile.CLICK.getFileName())));
		soundCache.add(SoundFile.DOOROPEN, Gdx.audio.newSound(Gdx.files.internal(SoundFile.DOOROPEN.getFileName())));
		soundCache.add(SoundFile.DOOROPENING, Gdx.audio.newSound(Gdx.files.internal(SoundFile.DOOROPENING.getFileName())));
		soundCache.add(SoundFile.HIT, Gdx.audio.newSound(Gdx.files.internal(SoundFile.HIT.getFileName())));
		soundCache.add(SoundFile.KEY, Gdx.audio.newSound(Gdx.files.internal(SoundFile.KEY.getFileName())));
		soundCache.add(SoundFile.POP, Gdx.audio.newSound(Gdx.files.internal(SoundFile.POP.getFileName())));
		soundCache.add(SoundFile.SPRING, Gdx.audio.newSound(Gdx.files.internal(SoundFile.SPRING.getFileName())));
		soundCache.add(SoundFile.WOOHOO, Gdx.audio.newSound(Gdx.files.internal(SoundFile.WOOHOO.getFileName())));
		
		loaded = true;
	}

	public void play(SoundFile sound, float volume) {
		if (Profile.soundEnabled) {
			
			Sound soundToPlay = soundCache.get(sound);
			if (soundToPlay == null) {
				FileHandle soundFile = Gdx.files.internal(sound.getFileName());
				soundToPlay = Gdx.audio.newSound(soundFile);
				soundCache.add(sound, soundToPlay);
			}
			// Volume runs from 0 to 1. The returned instance id is not kept, so this play cannot
			// be stopped on its own.
			soundToPlay.play(volume);
		}
	}

	public void playLoop(SoundFile sound, float volume, float pitch) {
		if (Profile.soundEnabled) {
			Sound soundToPlay = soundCache.get(sound);
			if (soundToPlay == null) {
				FileHandle soundFile = Gdx.files.internal(sound.getFileName());
				soundToPlay = Gdx.audio.newSound(soundFile);
				soundCache.add(sound, soundToPlay);
			}
			// Pan 0 centres the sound, and the loop repeats until stopLoop.
			soundToPlay.loop(volume, pitch, 0);
		}
	}
	
	public void stopLoop(SoundFile sound) {
		if (Profile.soundEnabled) {
			Sound soundToPlay = soundCache.get(sound);
			// A sound not in the cache is loaded and cached here, even though it is only going to
			// be stopped.
			if (soundToPlay == null) {
				FileHandle soundFile = Gdx.files.internal(sound.getFileName());
				soundToPlay = Gdx.audio.newSound(soundFile);
				soundCache.add(sound, soundToPlay);
			}
			// Stops every playing instance of this sound, loops and one-shots alike.
			soundToPlay.stop();
		}
	}

	public void pause() {
		Gdx.app.log(RedBallRoll.LOG, "Pausing sound");
		// Only cached sounds are paused; anything the cache has already removed was disposed.
		for (Sound sound : soundCache.retrieveAll())
			sound.pause();
	}

	public void resume() {
		Gdx.app.log(RedBallRoll.LOG, "Resuming sound");
		for (Sound sound : soundCache.retrieveAll())
			sound.resume();
	}

	@Override
	public void dispose() {
		Gdx.app.log(RedBallRoll.LOG, "Disposing sound");
		// Each sound is stopped before it is disposed, so no instance is still playing when its
		// native data is freed.
		for (Sound sound : soundCache.retrieveAll()) {
			sound.stop();
			sound.dispose();
		}
	}

	@Override
	public void notifyEntryRemoved(SoundFile key, Sound value) {
		Gdx.app.log(RedBallRoll.LOG, "Disposing sound: " + key.name());
		value.dispose();
	}
}
