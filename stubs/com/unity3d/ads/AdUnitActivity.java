// Stand-in for the Unity Ads SDK's ad screen (not served): no video is drawn. It reports the ad
// started, then plays it to the end: the ad network's server-to-server reward tells the game server
// (system property ws.server) the player's server id that PlayerMetaData committed, and the screen
// closes reporting the ad COMPLETED.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class AdUnitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityAds.listener.onUnityAdsStart(UnityAds.PLACEMENT);
        final String serverId = getSharedPreferences("unityads-metadata", MODE_PRIVATE).getString("player.server_id", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                reward(serverId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                        UnityAds.listener.onUnityAdsFinish(UnityAds.PLACEMENT, UnityAds.FinishState.COMPLETED);
                    }
                });
            }
        }).start();
    }

    /** The reward callback the ad network's server makes to the game server for a finished ad. */
    private static void reward(String serverId) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(
                    System.getProperty("ws.server", "https://sportsclub.example") + "/unityads/reward").openConnection();
            connection.setDoOutput(true);
            connection.getOutputStream().write(("sid=" + URLEncoder.encode(serverId, "UTF-8")).getBytes("UTF-8"));
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
