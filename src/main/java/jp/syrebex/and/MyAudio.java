/*
 * Loads music and sound effects from the app's assets. Sounds go into one shared SoundPool that
 * plays up to 10 streams at once. Music is returned as a MyMusic wrapping the opened asset
 * descriptor, and the name of the last music file requested is remembered.
 */
package jp.syrebex.and;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

public class MyAudio {
	
	AssetManager assets;
	SoundPool soundPool;
	String currentMusicFileName;

	public MyAudio(Activity act) {
		act.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.assets = act.getAssets();
		currentMusicFileName="";
		// This allows 10 simultaneous streams on the music stream, the same stream the volume keys
		// were bound to above.
		this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	}

	public MyMusic newMusic(String filename) {
		try {
			// The name is set before the open, and it is reset to empty if the open fails.
			currentMusicFileName=filename;
			AssetFileDescriptor assetDescriptor = assets.openFd(filename);
			return new MyMusic(assetDescriptor);
		} catch (IOException e) {
			currentMusicFileName="";
			// An IO failure becomes an unchecked exception, so callers need no try block.
			throw new RuntimeException("Couldn't load music '" + filename + "'");
		}
	}
	
	public String getCurrentMusicFileName() {
		return currentMusicFileName;
	}	

	public MySound newSound(String filename) {
		try {
			AssetFileDescriptor assetDescriptor = assets.openFd(filename);
			// The returned id identifies the sample inside this pool; MySound plays it by that id.
			int soundId = soundPool.load(assetDescriptor, 0);
			// The pool keeps its own copy of the descriptor.
			assetDescriptor.close();
			return new MySound(soundPool, soundId);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + filename + "'");
		}
	}
}
