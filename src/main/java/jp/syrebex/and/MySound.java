package jp.syrebex.and;

import android.media.SoundPool;

/**
 * One sound loaded into the shared SoundPool.
 */
public class MySound {
	final SoundPool soundPool;
	final int soundId;

	public MySound(SoundPool soundPool, int soundId) {
		this.soundPool = soundPool;
		this.soundId = soundId;
	}

	/**
	 * volume runs from 0 to 1 and is used for both channels.
	 */
	public void play(float volume) {
		soundPool.play(soundId, volume, volume, 0, 0, 1);
	}
}
