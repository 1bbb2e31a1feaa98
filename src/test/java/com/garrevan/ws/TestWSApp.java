package com.garrevan.ws;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app as Robolectric hosts it in every test and in the start: the host's media player knows
 * each sound, and the app's addresses point at the stand-in server.
 */
public class TestWSApp extends WSApp {

    @Override
    public void onCreate() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        AppRun.server();
        super.onCreate();
    }
}
