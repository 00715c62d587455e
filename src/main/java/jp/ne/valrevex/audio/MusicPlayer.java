/*
 * Plays one background track at a time through a MediaPlayer, looking up raw resource IDs
 * registered by name with load. Each play releases the previous MediaPlayer and creates a new one;
 * when rememberTrack is set, the last requested name is kept so resume can restart it.
 */
package jp.ne.valrevex.audio;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.HashMap;
import java.util.Map;

public class MusicPlayer extends AudioPlayer {

	private MediaPlayer player;
	private Map<String, Integer> trackIds;//リソースを数値IDで参照できる
	private boolean rememberTrack;
	private String currentTrack;

	public MusicPlayer(Context context, boolean rememberTrack) {
		super(context);
		this.rememberTrack = rememberTrack;
		trackIds = new HashMap<String, Integer>();
	}

	public boolean load(String track, int resId) {
		trackIds.put(track, resId);
		return true;
	}

	public final void resume() {
		if (currentTrack != null) {
			if (player != null && !player.isPlaying()) {
				// Resuming starts the track over from a new MediaPlayer through play, keeping the
				// old looping setting, instead of continuing the paused player.
				playOnce(currentTrack, player.isLooping());
			}
		}
	}

	public void pause(String track) {
		if (player != null) {
			player.pause();
		}
	}

	@Override
	public void play(String track, boolean loop, PlayMode mode) {
		if (trackIds.containsKey(track)) {
			if (rememberTrack) {
				// The name is remembered even when playback is disabled, so a later resume can
				// still start it.
				currentTrack = track;
			}
			if (isAvailable()) {
				if (player != null) {
					try {
						player.stop();
						player.reset();
						player.release();
					} catch (Exception e) {
					}
				}
				player = MediaPlayer.create(getContext(), trackIds.get(track));
				if (player != null) {
					player.setLooping(loop);
					try {
						player.start();
					} catch (Exception e) {

					}
				}
			}
		}
	}

	public void pauseCurrentTrack() {
		if (currentTrack != null) {
			pause(currentTrack);
		}
	}

	public void release() {
		if (player != null) {
			try {
				player.stop();
				player.reset();
				player.release();
			} catch (Exception e) {
			}
			player = null;
		}
	}

	public void clearTrack() {
		currentTrack = null;
	}

	@Override
	public void finalize() {
		release();
	}

}
