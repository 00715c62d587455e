/*
 * Wraps one MusicPlayer for background music, forwarding load, play, enable and release calls to
 * it. currentPlayer is set only by play, so resumeMusic and pauseMusic do nothing until a track
 * has been played.
 */
package jp.ne.valrevex.audio;

import android.content.Context;

public class AudioManager extends AudioPlayer {
	private MusicPlayer musicPlayer;//BGMを鳴らす時に使う
	private AudioPlayer currentPlayer;

	public AudioManager(Context context) {
		this(context, true);
	}

	public AudioManager(Context context, boolean rememberTrack) {
		super(context);
		musicPlayer = new MusicPlayer(context, rememberTrack);
	}

	public boolean load(String track, int resId) {
		return musicPlayer.load(track, resId);
	}

	public void resumeMusic() {
		if (currentPlayer == musicPlayer) {
			musicPlayer.resume();
		}
	}

	@Override
	public void play(String name, boolean loop, PlayMode mode) {
		musicPlayer.play(name, loop, mode);
		currentPlayer = musicPlayer;
	}

	@Override
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		musicPlayer.setEnabled(b);
	}

	public void pauseMusic() {
		if (currentPlayer == musicPlayer) {
			// Pauses the current music through MusicPlayer.pauseCurrentTrack, which acts only while
			// a track is remembered.
			musicPlayer.pauseCurrentTrack();
		}
	}

	@Override
	public void setActive(boolean b) {
		// Both setActive and setEnabled enable or disable this object and the inner music player
		// together.
		setEnabled(b);
	}

	public void dispose() {
		// Releases the media player first, then forgets the remembered track, so a later resume
		// has nothing to restart.
		musicPlayer.release();
		clearTrack();
	}

	public void clearTrack() {
		musicPlayer.clearTrack();
	}

	@Override
	public void finalize() {
		musicPlayer.finalize();
	}

}
