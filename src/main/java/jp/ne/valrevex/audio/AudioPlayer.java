/*
 * Base for the audio classes: holds the Android context and an enabled flag that starts true, and
 * leaves play to subclasses.
 */
package jp.ne.valrevex.audio;

import android.content.Context;

public abstract class AudioPlayer {
	public enum PlayMode {
		NORMAL,//default
		SINGLE,
		STOP_PREVIOUS,
	}

	private boolean enabled;
	private Context context;

	AudioPlayer(Context context) {
		this.context = context;
		enabled = true;
	}

	public void finalize() {

	}

	public boolean isAvailable() {
		return enabled;
	}

	protected Context getContext() {
		return context;
	}

	public abstract void play(String srcPath, boolean loop, PlayMode mode);

	public void setEnabled(boolean b) {
		enabled = b;
	}

	/**
	 * Both playOnce forms call play with PlayMode.NORMAL; the second one can still loop if asked.
	 */
	public void playOnce(String track) {
		this.play(track, false, PlayMode.NORMAL);
	}

	public void playOnce(String track, boolean loop) {
		this.play(track, loop, PlayMode.NORMAL);
	}

	public void setActive(boolean active) {
		enabled = active;
	}

	public boolean isEnabled() {
		return enabled;
	}

}
