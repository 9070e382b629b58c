package main;

import android.media.SoundPool;

import java.io.FileDescriptor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Robolectric's SoundPool takes paths and resources only; this one also takes the asset
 * descriptors that SoundPoolManage loads (sound ids 1, 2, ... in load order) and lists what plays.
 */
@Implements(SoundPool.class)
public class GameSoundPool extends ShadowSoundPool {
	/** Index in load order (SoundPoolManage's id) of each sound played. */
	static final List<Integer> played = new CopyOnWriteArrayList<>();
	/** SoundPool's volume (0..1) of the last sound played. */
	static volatile float volume;
	private int loaded;

	@Implementation
	protected int _load(FileDescriptor fd, long offset, long length, int priority) {
		return ++loaded;
	}

	@Implementation(minSdk = 34)
	@Override
	protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerIId) {
		played.add(soundId - 1);
		volume = left;
		return super._play(soundId, left, right, priority, loop, rate, playerIId);
	}
}
