package jp.syrebex.and;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * Background music played from an asset with a MediaPlayer, prepared once when created.
 */
public class MyMusic {
	final MediaPlayer mediaPlayer;

	public MyMusic(AssetFileDescriptor assetDescriptor) {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
					assetDescriptor.getStartOffset(), assetDescriptor.getLength());
			mediaPlayer.prepare();
			// The player keeps its own copy of the descriptor.
			assetDescriptor.close();
		} catch (Exception e) {
			throw new RuntimeException("Couldn't load music", e);
		}
	}

	public void play() {
		if (!mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	public void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	public void setLooping(boolean looping) {
		mediaPlayer.setLooping(looping);
	}

	public void setVolume(float volume) {
		mediaPlayer.setVolume(volume, volume);
	}

	public void dispose() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.release();
	}
}
