// Stand-in for the Fortumo SDK's payment screen (not served): nothing is billed. It answers
// UNPAID (billing_status 3, RESULT_CANCELED) unless a test set MpUtils.paidCredits, and
// broadcasts the status to the app when MpUtils.enablePaymentBroadcast was called.
package mp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MpActivity extends Activity {
    private static final int BILLED = 2, FAILED = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String credits = MpUtils.paidCredits;
        Intent status = new Intent("mp.info.PAYMENT_STATUS_CHANGED").setPackage(getPackageName())
                .putExtra("billing_status", credits != null ? BILLED : FAILED)
                .putExtra("service_id", getIntent().getStringExtra("service_id"))
                .putExtra("product_name", getIntent().getStringExtra("product_name"));
        if (credits != null) {
            status.putExtra("credit_amount", credits);
        }
        if (MpUtils.broadcastPermission != null) {
            sendBroadcast(status, MpUtils.broadcastPermission);
        }
        setResult(credits != null ? RESULT_OK : RESULT_CANCELED, status);
        finish();
    }
}
