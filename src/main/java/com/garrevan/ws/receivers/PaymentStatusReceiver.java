/*
 * Handles a billing-result broadcast: logs every extra from the intent, and when the billing
 * status is 2 adds the credited amount to the stored token count and asks the footer to refresh
 * through the EventBus.
 */
package com.garrevan.ws.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garrevan.ws.eventbus.EbusFillFooter;
import com.garrevan.ws.storage.WSPref;

import de.greenrobot.event.EventBus;

public class PaymentStatusReceiver extends BroadcastReceiver {
    private static final String TAG = "FORTUMO";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle b = intent.getExtras();
        Log.d(TAG, "- billing_status:  " + b.getInt("billing_status"));
        Log.d(TAG, "- credit_amount:   " + b.getString("credit_amount"));
        Log.d(TAG, "- credit_name:     " + b.getString("credit_name"));
        Log.d(TAG, "- message_id:      " + b.getString("message_id"));
        Log.d(TAG, "- payment_code:    " + b.getString("payment_code"));
        Log.d(TAG, "- price_amount:    " + b.getString("price_amount"));
        Log.d(TAG, "- price_currency:  " + b.getString("price_currency"));
        Log.d(TAG, "- product_name:    " + b.getString("product_name"));
        Log.d(TAG, "- service_id:      " + b.getString("service_id"));
        Log.d(TAG, "- user_id:         " + b.getString("user_id"));
        // Defaults to 0 when the extra is absent, so a missing status never adds credits.
        int billingStatus = b.getInt("billing_status", 0);

        if(billingStatus == 2) {
            String amount = b.getString("credit_amount", "0");
            // Tokens are stored as a decimal string, and both it and the credit amount go through
            // Integer.parseInt, so stored "5" plus credit "10" is saved back as "15".
            int tokens = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"))
                    + Integer.parseInt(amount);
            WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(tokens));
            EventBus.getDefault().post(new EbusFillFooter());
        }
    }

}
