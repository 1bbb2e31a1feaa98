/*
 * Fades a LoopMediaPlayer in or out by stepping an integer level between 0 and 100 on a daemon
 * Timer and mapping each level to a logarithmic volume. set must come first; play and stop do
 * nothing while no player is set. play raises the level one step per tick, while stop lowers it,
 * stops the player at zero and reports through OnStopListener. stop cancels a running fade-in
 * before fading out, since both directions share the same level.
 */
package com.garrevan.ws.sound;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public class FadeHandler {

    private final static int INT_VOLUME_MAX = 100;
    private final static int INT_VOLUME_MIN = 0;
    private final static float FLOAT_VOLUME_MAX = 1;
    private final static float FLOAT_VOLUME_MIN = 0;
    private int iVolume;
    private Timer fadeInTimer;

    private LoopMediaPlayer mediaPlayer;

    /**
     * Called once the player has been stopped; after a timed fade it is posted to the main looper,
     * otherwise it runs on the caller's thread.
     */
    public interface OnStopListener {
        void onStop();
    }

    public void set(LoopMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void play(final int duration) {

        if (mediaPlayer == null) {
            return;
        }

        // A positive duration starts silent and fades up; zero or less starts at full volume and
        // schedules no timer.
        if (duration > 0) {
            iVolume = 0;
        } else {
            iVolume = INT_VOLUME_MAX;
        }

        updateVolume(0);

        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
            mediaPlayer.start();
        }

        if (duration > 0) {
            final Timer timer = new Timer(true);
            fadeInTimer = timer;
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    updateVolume(1);
                    if (iVolume == INT_VOLUME_MAX) {
                        timer.cancel();
                        timer.purge();
                    }
                }
            };

            // Calculate delay, suppress minimum value of 1
            int delay = duration / INT_VOLUME_MAX;
            // The delay is duration / 100 because each tick moves one of 100 levels, so duration
            // 1000 gives 10 ms ticks and about one second in total, while duration 1 divides to 0
            // and is raised to 1 ms.
            if (delay == 0) {
                delay = 1;
            }

            // Calls method at {delay} millisecond intervals
            timer.schedule(timerTask, delay, delay);
        }
    }

    public void stop(final int duration, final OnStopListener onStopListener) {

        if (mediaPlayer == null) {
            return;
        }

        if (fadeInTimer != null) {
            fadeInTimer.cancel();
            fadeInTimer.purge();
            fadeInTimer = null;
        }

        if (duration > 0) {
            iVolume = INT_VOLUME_MAX;
        } else {
            iVolume = INT_VOLUME_MIN;
        }

        updateVolume(0);

        if (duration > 0) {
            final Timer timer = new Timer(true);
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    updateVolume(-1);
                    if (iVolume <= 0) {
                        if(mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }

                        timer.cancel();
                        timer.purge();

                        // This runs on the Timer thread, so the listener is handed to the main
                        // looper rather than called here.
                        if (onStopListener != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    onStopListener.onStop();

                                }
                            });
                        }
                    }
                }
            };

            // Calculate delay, suppress minimum value of 1
            int delay = duration / INT_VOLUME_MAX;
            if (delay == 0) {
                delay = 1;
            }

            // calls method at {delay} millisecond intervals
            timer.schedule(timerTask, delay, delay);
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            if (onStopListener != null) {
                onStopListener.onStop();
            }
        }
    }

    /**
     * Adds change to the level, clamps it to 0..100 and applies 1 - ln(100 - level) / ln(100):
     * level 0 gives 0, level 50 about 0.15, and level 100 takes ln(0), which is negative infinity,
     * so the result is infinite and clamped to 1.
     */
    private void updateVolume(int change) {

        //increment or decrement depending on type of fade
        iVolume = iVolume + change;

        //ensure iVolume is within boundaries
        if (iVolume < INT_VOLUME_MIN) {
            iVolume = INT_VOLUME_MIN;
        } else if (iVolume > INT_VOLUME_MAX) {
            iVolume = INT_VOLUME_MAX;
        }

        // convert to float value
        float fVolume = 1 - (float) Math.log(INT_VOLUME_MAX - iVolume) / (float) Math.log(INT_VOLUME_MAX);

        //ensure fVolume is within boundaries
        if (fVolume < FLOAT_VOLUME_MIN) {
            fVolume = FLOAT_VOLUME_MIN;
        } else if (fVolume > FLOAT_VOLUME_MAX) {
            fVolume = FLOAT_VOLUME_MAX;
        }

        mediaPlayer.setVolume(fVolume);
    }
}
