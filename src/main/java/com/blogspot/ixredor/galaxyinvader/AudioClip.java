package com.blogspot.ixredor.galaxyinvader;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Short sound from a raw resource. One stream per clip, so each play starts it from the
 * beginning.
 */
public class AudioClip {

	private SoundPool soundPool;
	private int soundId;

	public AudioClip(Context context, int resId) {
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundId = soundPool.load(context, resId, 1);
	}

	public void play() {
		soundPool.play(soundId, 1, 1, 0, 0, 1);
	}

	public void release() {
		soundPool.release();
	}
}
