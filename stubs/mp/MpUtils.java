// Stand-in for the Fortumo SDK (not served): answers UNPAID. Payment results are broadcast
// (action mp.info.PAYMENT_STATUS_CHANGED) only once enablePaymentBroadcast named the permission.
package mp;

import android.content.Context;

public class MpUtils {
    /** Tests only: when set, payments are billed (billing_status 2) for this credit amount. */
    public static String paidCredits;

    static String broadcastPermission;

    public static void enablePaymentBroadcast(Context context, String permission) {
        broadcastPermission = permission;
    }
}
