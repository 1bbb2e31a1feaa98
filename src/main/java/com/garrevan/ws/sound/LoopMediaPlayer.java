/*
 * Loops one raw resource by chaining two MediaPlayer instances with setNextMediaPlayer: when the
 * current one completes it is released, the next one takes over with the stored volume, and a
 * fresh next player is created. start must run before looping begins, since it builds the first
 * next player; stop releases both players. Player state errors in stop, isPlaying, setVolume and
 * reset are caught and ignored.
 */
package com.garrevan.ws.sound;

import android.content.Context;
import android.media.MediaPlayer;

import com.garrevan.ws.Utils;
import com.garrevan.ws.storage.WSPref;

import org.apache.commons.lang3.exception.ExceptionUtils;

public class LoopMediaPlayer {

	private static final String TAG = "LoopMediaPlayer";

	private Context context = null;
	private int resId = 0;
	/**
	 * Last requested volume, kept so that each player promoted on completion gets the same level.
	 */
	private float volume = .9f;

	private MediaPlayer currentPlayer = null;
	private MediaPlayer nextPlayer = null;

	private LoopMediaPlayer(Context tContext, int tResId) {
		context = tContext;
		resId = tResId;

		currentPlayer = MediaPlayer.create(context, resId);
	}

	public static LoopMediaPlayer create(Context tContext, int tResId) {
		return new LoopMediaPlayer(tContext, tResId);
	}

	private void createNextMediaPlayer() {
		nextPlayer = MediaPlayer.create(context, resId);

		try {
			if (nextPlayer != null) {
				currentPlayer.setNextMediaPlayer(nextPlayer);
			}
		} catch (Exception e) {
			// If chaining throws, the next player is dropped and the failure logged, so the
			// completion handler ends the loop instead of promoting it.
			nextPlayer = null;
			Utils.crashlyticsLog("Media player creation failed. "
					+ "(UserID = " + WSPref.GENERAL.getPref().getString("user_id") + ")"
					+ '\n' + ExceptionUtils.getStackTrace(e));
		}
		currentPlayer.setOnCompletionListener(onCompletionListener);
	}

	private MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
			mp.release();
			if (nextPlayer != null) {
				currentPlayer = nextPlayer;
				currentPlayer.setVolume(volume, volume);
				createNextMediaPlayer();
			}
        }
    };

	public int getResId() {
		return resId;
	}

	public void stop() {
		try {
			if (currentPlayer != null) {
				if (currentPlayer.isPlaying() == true) {
					currentPlayer.stop();
				}
				currentPlayer.release();
			}
			if (nextPlayer != null) {
				nextPlayer.release();
				nextPlayer = null;
			}
		} catch (IllegalStateException ise) {
		}
	}

	public boolean isPlaying() {
		boolean isPlaying = false;

		try {
			if (currentPlayer != null) {
				if (currentPlayer.isPlaying() == true) {
					isPlaying = true;
				}
			}

		} catch (IllegalStateException ise) {
		}
		return isPlaying;
	}

	public void start() {
		currentPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				currentPlayer.start();
			}
		});
		createNextMediaPlayer();
	}

	/**
	 * The value is stored even when nothing is playing, so it reaches players promoted later; only
	 * a playing player is updated now.
	 */
	public void setVolume(float tVolume) {
		volume = tVolume;
		try {
			if (currentPlayer != null) {
				if (currentPlayer.isPlaying() == true) {
					currentPlayer.setVolume(tVolume, tVolume);
				}
			}
		} catch (IllegalStateException ise) {
		}
	}

	public void reset() {
		try {
			if (currentPlayer != null) {
				if (currentPlayer.isPlaying() == true) currentPlayer.reset();
			}
		} catch (IllegalStateException ise) {
		}
	}
}
