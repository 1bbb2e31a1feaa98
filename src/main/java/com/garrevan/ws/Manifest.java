package com.garrevan.ws;

/**
 * Additional manifest constants used in custom permissions
 */
public final class Manifest {
    /**
     * The lower-case name follows the Android Manifest.permission style. Values are prefixed with
     * the application id, so they change per flavor.
     */
    public static final class permission {
        /* realtime messaging permission */
        public static final String C2D_MESSAGE = BuildConfig.APPLICATION_ID + ".permission.C2D_MESSAGE";
        /* broadcast payment permission */
        public static final String PAYMENT_BROADCAST_PERMISSION = BuildConfig.APPLICATION_ID + ".PAYMENT_BROADCAST_PERMISSION";
    }
}
