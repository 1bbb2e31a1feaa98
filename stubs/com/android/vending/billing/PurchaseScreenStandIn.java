// Stand-in for the Play Store's purchase screen (not served): nothing is billed. It comes back
// RESULT_CANCELED (the user left without paying) unless BillingServiceStandIn put a purchase in
// its intent because a test set "paid"; then it comes back RESULT_OK with that purchase.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PurchaseScreenStandIn extends Activity {
    private static final int USER_CANCELED = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent().putExtra("RESPONSE_CODE", USER_CANCELED).putExtras(getIntent());
        setResult(result.hasExtra("INAPP_PURCHASE_DATA") ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
