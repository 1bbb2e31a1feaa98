// Stand-in for Google Cloud Messaging (not served): the scope the app asks InstanceID tokens for.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
