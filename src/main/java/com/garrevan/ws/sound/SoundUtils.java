/*
 * Single shared entry point for background music and one-shot sound effects. Themes play through
 * one LoopMediaPlayer driven by a shared FadeHandler, and only while the settings_music preference
 * is on; effects use a throwaway MediaPlayer and need settings_sound and a foreground app. The
 * background flag chooses between volume 0.3 and 0.9 for the theme.
 */
package com.garrevan.ws.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import com.garrevan.ws.WSApp;
import com.garrevan.ws.storage.WSPref;

public class SoundUtils {

	private static final String TAG = "SoundUtils";

	private static SoundUtils instance = null;
    
    private boolean background = false;
    private FadeHandler fadeHandler = new FadeHandler();
    private LoopMediaPlayer loopMediaPlayer;
    
    protected SoundUtils() {}
    
    public static SoundUtils getInstance() {
		if (instance == null) {
			instance = new SoundUtils();
		}
		return instance;
	}
    
    public void fadeInTheme(int pResId, Context pContext) {
    	playTheme(pResId, pContext, 1000);
    }
    
    public void playTheme(int pResId, Context pContext) {
    	// A 1 ms fade still runs 100 one-millisecond ticks, so the theme rises to full volume in
    	// about 0.1 s.
    	playTheme(pResId, pContext, 1);
    }
    
    private void playTheme(int pResId, Context pContext, int fade) {
    	if(WSPref.GENERAL.getPref().getBoolean("settings_music")) {
			if (loopMediaPlayer != null) {
				if (loopMediaPlayer.isPlaying()) {
					// The same resource already playing is left running and only has its volume
					// set for the current background state; a different resource is stopped and
					// replaced.
					if (loopMediaPlayer.getResId() == pResId) {
						if (background) {
							loopMediaPlayer.setVolume(.3f);
						} else {
							loopMediaPlayer.setVolume(.9f);
						}
						return;
					} else {
						loopMediaPlayer.stop();
					}
				}
			}

			loopMediaPlayer = LoopMediaPlayer.create(pContext, pResId);
			fadeHandler.set(loopMediaPlayer);
			fadeHandler.play(fade);
		}
    }
    
    public void crossToTheme(final int pResId, final Context pContext) {
        if(loopMediaPlayer != null && loopMediaPlayer.isPlaying()) {
            // Fades the current theme out over one second, then starts the new one on the main
            // thread with the short fade; with nothing playing it starts at once.
            fadeHandler.stop(1000, new FadeHandler.OnStopListener() {
                @Override
                public void onStop() {
                    playTheme(pResId, pContext);
                }
            });
        } else {
            playTheme(pResId, pContext);
        }
    }
    
    public void crossFadeToTheme(final int pResId, final Context pContext) {
        if(loopMediaPlayer != null && loopMediaPlayer.isPlaying()) {
            fadeHandler.stop(1000, new FadeHandler.OnStopListener() {
                @Override
                public void onStop() {
                    fadeInTheme(pResId, pContext);
                }
            });
        } else {
            fadeInTheme(pResId, pContext);
        }
    }
    
    public void fadeOutTheme() {
        fadeHandler.stop(1000, null);
    }
    
    public void stopTheme() {
        if(loopMediaPlayer != null && loopMediaPlayer.isPlaying()) {
            loopMediaPlayer.stop();
        }
    }
    
    public void setInBackground(boolean pBg) {
        if(loopMediaPlayer != null) {
            // The flag is recorded only while a theme player exists.
            background = pBg;
            loopMediaPlayer.setVolume(pBg ? .3f : .9f);
        }
    }
    
    public void playSound(int pResId, Context pContext) {
    	if(WSPref.GENERAL.getPref().getBoolean("settings_sound") && WSApp.isForeground() && pContext != null) {
    		// Each effect gets its own player, which its completion listener releases.
    		final MediaPlayer sound = MediaPlayer.create(pContext, pResId);
            sound.start();
            sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
    	}
    }
    
    public void playSound(int resId, View view) {
    	if(WSPref.GENERAL.getPref().getBoolean("settings_sound") && WSApp.isForeground()) {
    		playSound(resId, view.getContext());
    	}
    }

	public void playLast(Context pContext) {
		if (loopMediaPlayer != null) {
			// Builds a new player for the last theme resource when it has stopped, so the music
			// resumes from the start.
			if (!loopMediaPlayer.isPlaying()) {
				playTheme(loopMediaPlayer.getResId(), pContext);
			}
		}
	}
    
}
