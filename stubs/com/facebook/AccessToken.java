// Stand-in for the Facebook SDK (not served): the signed-in user's token, kept in the app's
// preferences so it survives a restart.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AccessToken {
    private static final String PREFS = "com.facebook.AccessTokenManager.SharedPreferences";
    private static AccessToken current;

    private final String token;
    private final String userId;
    private final Set<String> permissions;

    /**
     * Unlike the SDK's token, this one carries no application id or expiry date, so it never
     * expires, and setting it notifies no AccessTokenTracker.
     */
    public AccessToken(String token, String userId, Collection<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new HashSet<String>(permissions));
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    /** null signs the user out. */
    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
        Context context = FacebookSdk.getApplicationContext();
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear();
            if (accessToken != null) {
                editor.putString("token", accessToken.token).putString("user_id", accessToken.userId)
                        .putStringSet("permissions", accessToken.permissions);
            }
            editor.apply();
        }
    }

    static synchronized void restore(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        current = token == null ? null : new AccessToken(token, prefs.getString("user_id", null),
                prefs.getStringSet("permissions", Collections.<String>emptySet()));
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
