// Stand-in for the Facebook SDK (not served): keeps the app context and restores the access token
// of the last sign-in, as the SDK's token cache does.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context context;

    public static synchronized void sdkInitialize(Context applicationContext) {
        context = applicationContext.getApplicationContext();
        AccessToken.restore(context);
    }

    static synchronized Context getApplicationContext() {
        return context;
    }
}
