/*
 * Plays short sounds through a SoundPool of up to five streams, with sounds registered by name.
 * For each name it keeps the stream IDs it has started, so stop, stopAll and STOP_PREVIOUS can
 * halt earlier plays of that sound.
 */
package jp.ne.valrevex.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SoundPoolPlayer extends AudioPlayer {
	private SoundPool soundPool = null;

	private Map<String, Integer> soundIds;
	private Map<String, ArrayList<Integer>> playingStreams;

	public SoundPoolPlayer(Context context) {
		super(context);
		// Devices below Lollipop use the deprecated constructor; newer ones build the pool with
		// game-usage audio attributes.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			soundPool = createLegacyPool();
		} else {
			soundPool = createPool();
		}
	
		soundIds = new HashMap<String, Integer>();
		playingStreams = new HashMap<String, ArrayList<Integer>>();
	}

	private final void stopStreams(ArrayList<Integer> streams) {
		for (int i = streams.size() - 1; i >= 0; i--) {
			try {
				int streamId = streams.get(i).intValue();
				soundPool.stop(streamId);
			} catch (Exception e) {

			}
		}
		// The list is emptied even if some stops threw, so the name is left with no tracked
		// streams.
		streams.clear();
	}

	@SuppressWarnings("deprecation")
	private final SoundPool createLegacyPool() {
		return new SoundPool(5, android.media.AudioManager.STREAM_MUSIC, 0);
	}

	@SuppressLint("NewApi")
	private final SoundPool createPool() {
		AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
		return new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(5).build();
	}
	
	public void stopAll() {
		for (Map.Entry<String, Integer> e : soundIds.entrySet()) {
			stop(e.getKey());
		}
	}

	public void stop(String name) {
		if (soundIds.containsKey(name)) {
			ArrayList<Integer> streams = playingStreams.get(name);
			if (streams != null) {
				stopStreams(streams);
			}
		}
	}

	@Override
	public void play(String name, boolean loop, PlayMode mode) {
		if (isEnabled()) {
			if (soundIds.containsKey(name)) {
				int soundId = soundIds.get(name).intValue();
				ArrayList<Integer> streams = playingStreams.get(name);
				if (streams == null) {
					streams = new ArrayList<Integer>();
					playingStreams.put(name, streams);
				}
				// Only STOP_PREVIOUS stops earlier streams of this name; the other modes let plays
				// overlap.
				if (mode == PlayMode.STOP_PREVIOUS) {
					stopStreams(streams);
				}
				// Full volume on both sides, priority 0 and normal rate; a loop count of -1
				// repeats until stopped and 0 plays once. A returned ID of 0 means the play
				// failed, so it is not tracked.
				int streamId = soundPool.play(soundId, 1f, 1f, 0, loop ? -1 : 0, 1f);
				if (streamId != 0) {
					streams.add(streamId);
				}
			}
		}
	}

	public boolean load(String name, int resId) {
		int soundId = soundPool.load(getContext(), resId, 1);
		soundIds.put(name, soundId);
		return true;
	}

	@Override
	public void finalize() {
		soundPool.release();
	}
}
