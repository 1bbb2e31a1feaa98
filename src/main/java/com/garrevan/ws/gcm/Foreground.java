package com.garrevan.ws.gcm;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.garrevan.ws.WSApp;

/**
 * Tells WSApp whether the app is in the foreground, that is whether one of its activities is
 * resumed; sounds and in-app handling of pushes depend on it.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    private int resumed;

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Foreground());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed++;
        WSApp.setForeground(true);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumed--;
        WSApp.setForeground(resumed > 0);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
