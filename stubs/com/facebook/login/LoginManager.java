// Stand-in for Facebook login (not served): signs in the user that system property fb.user names,
// with token "fbtoken-<user>" and the permissions asked (added to the ones already granted). The
// last registered callback gets onSuccess on the main looper, or onCancel when fb.user is unset.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    private static LoginManager instance;
    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void logIn(final Collection<String> permissions) {
        final String user = System.getProperty("fb.user", "");
        final FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user.isEmpty()) {
                    if (target != null) {
                        target.onCancel();
                    }
                    return;
                }
                Set<String> granted = new HashSet<String>(permissions);
                AccessToken current = AccessToken.getCurrentAccessToken();
                if (current != null && user.equals(current.getUserId())) {
                    granted.addAll(current.getPermissions());
                }
                AccessToken token = new AccessToken("fbtoken-" + user, user, granted);
                AccessToken.setCurrentAccessToken(token);
                if (target != null) {
                    target.onSuccess(new LoginResult(token));
                }
            }
        });
    }
}
