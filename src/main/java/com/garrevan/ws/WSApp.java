/*
 * Application subclass that sets up the third-party libraries, the preferences and a connectivity
 * receiver once per process. It also holds process-wide statics: the application context, a
 * connectivity flag, a foreground flag, and three lazily created API services. The three services
 * share a single WSRestClient, which is built on first use. getInstance returns null until
 * onCreate has stored the context.
 */
package com.garrevan.ws;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.facebook.FacebookSdk;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;
import com.garrevan.ws.gcm.Foreground;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.receivers.ConnectionReceiver;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSApi;
import com.garrevan.ws.web.WSLiveMatchApi;
import com.garrevan.ws.web.WSRestClient;
import com.garrevan.ws.web.WSShareApi;

import io.fabric.sdk.android.Fabric;

import net.danlew.android.joda.JodaTimeAndroid;

public class WSApp extends Application {

    private static Context instance;
    private static WSApi wsApi;
    private static WSShareApi wsShareApi;
    private static WSRestClient wsRestClient;
    private static WSLiveMatchApi wsLiveMatchApi;
    public static boolean isConnectedToInternet;
    private static boolean foreground;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before onCreate, so that classes in
        // secondary dex files can load when onCreate first refers to them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        FacebookSdk.sdkInitialize(this);
        JodaTimeAndroid.init(this);
        Fabric.with(this, new Crashlytics(), new Answers());
        // The GENERAL preferences are initialized with this context before setInitialNotifications
        // runs on them.
        WSPref.GENERAL.initialize(this);
        WSPref.GENERAL.setInitialNotifications();
        RateManager.INSTANCE.initialize();

        // The static context is stored only after the library setup above, so those calls cannot
        // rely on getInstance.
        instance = getApplicationContext();
        ConnectionReceiver connectionReceiver = new ConnectionReceiver();
        // The receiver is registered for CONNECTIVITY_ACTION broadcasts on this Application.
        registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        Foreground.init(this);
        initTagContainer();
    }

    private void initTagContainer() {
        TagManager tagManager = TagManager.getInstance(this);
        // This Tag Manager call prefers a saved or network container and falls back to the bundled
        // R.raw.gtm resource.
        PendingResult<ContainerHolder> pen = tagManager.loadContainerPreferNonDefault(getString(R.string.gtm_container_id),
                R.raw.gtm);
        pen.setResultCallback(new ResultCallback<ContainerHolder>() {
            @Override
            public void onResult(@NonNull ContainerHolder containerHolder) {
                // A failed container load is only logged, and startup goes on.
                if (!containerHolder.getStatus().isSuccess()) {
                    Log.e("Analytics", "failure loading container");
                }
            }
        });
    }

    public static Context getInstance() {
        return instance;
    }

    public static WSApi getApi() {
        // Each getter calls initRestClient first, so wsRestClient is non-null when it is used. The
        // service built on the first call is cached and returned on later calls.
        initRestClient();

        if (wsApi == null) {
            wsApi = wsRestClient.getApiService();
        }

        return wsApi;
    }

    public static WSShareApi getShareApi() {
        initRestClient();

        if (wsShareApi == null) {
            wsShareApi = wsRestClient.getShareApiService();
        }

        return wsShareApi;
    }

    public static WSLiveMatchApi getLiveMatchApi() {
        initRestClient();

        if (wsLiveMatchApi == null) {
            wsLiveMatchApi = wsRestClient.getLiveMatchApi();
        }
        return wsLiveMatchApi;
    }

    /**
     * Client URLs are set here, independent of Constants.BASE_URL and BuildConfig.BASE_URL.
     */
    private static void initRestClient() {
        if (wsRestClient == null) {
            // The system property "ws.server" points the clients at another host, such as a local
            // stand-in server.
            String host = System.getProperty("ws.server", "https://sportsclub.example");
            // With ws.server set to a host H, the three clients get H/api, H/share and H itself as
            // their base URLs.
            wsRestClient = new WSRestClient(host + "/api", host + "/share", host);
        }
    }

    /**
     * A plain static flag with no side effects; isForeground returns whatever value was last
     * passed in.
     */
    public static void setForeground(boolean f) {
        foreground = f;
    }

    public static boolean isForeground() {
        return foreground;
    }



}
