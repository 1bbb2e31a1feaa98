/*
 * Robolectric shadow of GooglePlayServicesUtil whose availability check reports
 * ConnectionResult.SUCCESS for any context, so app code gated on Play services takes its available
 * path.
 */
package com.garrevan.ws;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host device has Google Play services. */
@Implements(GooglePlayServicesUtil.class)
public class ShadowPlayServices {

    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
