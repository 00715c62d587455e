/*
 * Thin wrapper that forwards sound-effect calls to one SoundPoolPlayer.
 */
package jp.ne.valrevex.audio;

import android.content.Context;

public class SoundEffectPlayer extends AudioPlayer {
	private SoundPoolPlayer soundPlayer;//SEを鳴らす時に使う

	public SoundEffectPlayer(Context context) {
		super(context);
		soundPlayer = new SoundPoolPlayer(context);
	}

	public void stopAll() {
		soundPlayer.stopAll();
	}

	public void stop(String name) {
		soundPlayer.stop(name);
	}

	@Override
	public void play(String name, boolean loop, PlayMode mode) {
		soundPlayer.play(name, loop, mode);
	}

	@Override
	public void setEnabled(boolean b) {
		// setEnabled goes through setActive, so the flag here and the one in the pool player
		// always change together.
		setActive(b);
	}

	public boolean load(String name, int resId) {
		return soundPlayer.load(name, resId);
	}

	@Override
	public void setActive(boolean b) {
		super.setActive(b);
		soundPlayer.setActive(b);
	}

	@Override
	public void finalize() {
		// Releases the underlying SoundPool through the pool player's finalize.
		soundPlayer.finalize();
	}
}
