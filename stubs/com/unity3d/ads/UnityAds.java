// Stand-in for the Unity Ads SDK (not served): no ad is fetched. initialize reports the placement
// ready on the main looper; show opens the ad screen, AdUnitActivity, which reports the ad started
// and, once it has played and the player's server id is rewarded, COMPLETED.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    static final String PLACEMENT = "rewardedVideo";
    private static final Handler main = new Handler(Looper.getMainLooper());
    static IUnityAdsListener listener;
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
        listener = adsListener;
        main.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onUnityAdsReady(PLACEMENT);
                }
            }
        });
    }

    public static void setListener(IUnityAdsListener adsListener) {
        listener = adsListener;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void show(final Activity activity) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (!ready) {
                    listener.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, "Unity Ads is not initialized");
                    return;
                }
                activity.startActivity(new Intent(activity, AdUnitActivity.class));
            }
        });
    }
}
