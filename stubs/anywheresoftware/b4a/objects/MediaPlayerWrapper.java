// Stand-in for anywheresoftware.b4a.objects.MediaPlayerWrapper (Basic4Android runtime): Android's
// MediaPlayer playing a file from the assets.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	/** No module handles the player's events, so eventName raises none. */
	public void Initialize2(BA ba, String eventName) {
		setObject(new MediaPlayer());
	}

	/** dir is always File.DirAssets, the only folder the modules name. */
	public void Load(String dir, String fileName) throws IOException {
		MediaPlayer mp = getObject();
		mp.reset();
		try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
		}
		mp.prepare();
	}

	public void setLooping(boolean looping) {
		getObject().setLooping(looping);
	}

	public void Play() {
		getObject().start();
	}

	/** Only a playing player pauses; pausing a prepared one would put it in its error state. */
	public void Pause() {
		if (getObject().isPlaying())
			getObject().pause();
	}

	public void Release() {
		getObject().release();
	}
}
