package com.garrevan.ws;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.android.vending.billing.BillingServiceStandIn;
import com.garrevan.ws.dialogs.BaseDialog;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric hosts it in every test and in the start: the host's media player knows
 * each sound, the app's addresses point at the stand-in server, and each window is drawn after
 * its layout, as a device's screen is (Robolectric has no surface to draw on, so shown views would
 * stay dirty).
 */
public class TestWSApp extends WSApp {

    @Override
    public void onCreate() {
        freshProcess();
        // Every sound lasts a minute, so the theme still plays while a test looks at a screen.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        AppRun.server();
        // The Play Store's billing service, which the app binds by action and package.
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(billing, new ComponentName(this, BillingServiceStandIn.class),
                Robolectric.setupService(BillingServiceStandIn.class).onBind(billing));
        // A device holds the sticky connectivity broadcast that the app's receiver gets when it registers.
        sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                final View decor = activity.getWindow().getDecorView();
                decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        drawn(decor);
                    }
                });
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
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
        });
        super.onCreate();
    }

    /** Marks the shown views as drawn, as a device's draw pass after a layout does. */
    private static void drawn(View view) {
        try {
            Field flags = View.class.getDeclaredField("mPrivateFlags");
            Field dirty = View.class.getDeclaredField("PFLAG_DIRTY_MASK");
            flags.setAccessible(true);
            dirty.setAccessible(true);
            clean(view, flags, dirty.getInt(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clean(View view, Field flags, int dirty) throws IllegalAccessException {
        if (view.getVisibility() != View.VISIBLE || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        flags.setInt(view, flags.getInt(view) & ~dirty);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clean(((ViewGroup) view).getChildAt(i), flags, dirty);
            }
        }
    }

    /** Each run of the app starts as a new process does: no dialog shown, an event bus of its own. */
    private static void freshProcess() {
        BaseDialog.isDialogShown = false;
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
