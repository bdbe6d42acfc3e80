// Stand-in for anywheresoftware.b4a.audio.SoundPoolWrapper (Basic4Android library Audio): Android's
// SoundPool with sounds loaded from the assets.
package anywheresoftware.b4a.audio;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;

public class SoundPoolWrapper extends AbsObjectWrapper<SoundPool> {
	public void Initialize(int maxStreams) {
		setObject(new SoundPool.Builder().setMaxStreams(maxStreams).build());
	}

	/** dir is always File.DirAssets, the only folder the modules name. Returns the sound id. */
	public int Load(String dir, String fileName) throws IOException {
		try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
			return getObject().load(fd, 1);
		}
	}

	public int Play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		return getObject().play(soundId, leftVolume, rightVolume, priority, loop, rate);
	}

	public void Release() {
		getObject().release();
	}
}
