// Stand-in for Facebook login (not served): signs in the user that system property fb.user names,
// with token "fbtoken-<user>" and the permissions asked (added to the ones already granted), or
// cancels when fb.user is unset. The result goes to the asking screen's onActivityResult; the
// callback registered with the CallbackManager that screen hands it sets the token and gets
// onSuccess, or onCancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class LoginManager {
    private static LoginManager instance;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.LOGIN, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode != Activity.RESULT_OK) {
                    callback.onCancel();
                    return true;
                }
                AccessToken token = new AccessToken(data.getStringExtra("token"), data.getStringExtra("user_id"),
                        data.getStringArrayListExtra("permissions"));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
                return true;
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logIn(fragment, permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void logIn(Object screen, Collection<String> permissions) {
        String user = System.getProperty("fb.user", "");
        if (user.isEmpty()) {
            CallbackManagerImpl.deliver(screen, CallbackManagerImpl.LOGIN, Activity.RESULT_CANCELED, null);
            return;
        }
        Set<String> granted = new HashSet<String>(permissions);
        AccessToken current = AccessToken.getCurrentAccessToken();
        if (current != null && user.equals(current.getUserId())) {
            granted.addAll(current.getPermissions());
        }
        Intent data = new Intent().putExtra("token", "fbtoken-" + user).putExtra("user_id", user)
                .putStringArrayListExtra("permissions", new ArrayList<String>(granted));
        CallbackManagerImpl.deliver(screen, CallbackManagerImpl.LOGIN, Activity.RESULT_OK, data);
    }
}
