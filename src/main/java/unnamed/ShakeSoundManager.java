/*
 * A plain holder for the context, sound pool, sound id map and audio manager used by the shake
 * sound. Every field starts out null until something assigns it.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * The shake screen's sound: the pool holding R.raw.shake under key 1, played at the music
 * stream's volume.
 */
public final class ShakeSoundManager {
	public Context context;
	public SoundPool soundPool;
	public HashMap<Integer, Integer> soundPoolMap;
	public AudioManager audioManager;
}
