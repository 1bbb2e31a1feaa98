// Stand-in for the Facebook SDK (not served): the CallbackManager that keeps one callback per request
// code (login, share), and, standing in for the Facebook screen the SDK starts for a result,
// deliver(), which hands that screen's result to the asking activity's or fragment's
// onActivityResult on the main looper, as the system does.
package com.facebook.internal;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class CallbackManagerImpl implements CallbackManager {
    public static final int LOGIN = 0xface;
    public static final int SHARE = 0xface + 1;

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<Integer, Callback>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }

    /** screen: the asking Fragment, Activity, or a context (a view's) that wraps the Activity. */
    public static void deliver(Object screen, final int requestCode, final int resultCode, final Intent data) {
        while (!(screen instanceof Activity) && screen instanceof ContextWrapper) {
            screen = ((ContextWrapper) screen).getBaseContext();
        }
        final Object target = screen;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (target instanceof Fragment) {
                    ((Fragment) target).onActivityResult(requestCode, resultCode, data);
                } else if (target instanceof Activity) {
                    try {
                        Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                        onActivityResult.setAccessible(true);
                        onActivityResult.invoke(target, requestCode, resultCode, data);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        });
    }
}
