// Stand-in for the Fortumo SDK (not served): a payment request whose intent opens the stand-in
// payment screen MpActivity.
package mp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PaymentRequest {
    private final Bundle extras;

    private PaymentRequest(Bundle extras) {
        this.extras = extras;
    }

    public Intent toIntent(Context context) {
        return new Intent(context, MpActivity.class).putExtras(extras);
    }

    public static class PaymentRequestBuilder {
        private final Bundle extras = new Bundle();

        public void setService(String serviceId, String secret) {
            extras.putString("service_id", serviceId);
            extras.putString("secret", secret);
        }

        public void setDisplayString(String displayString) {
            extras.putString("display_string", displayString);
        }

        public void setProductName(String productName) {
            extras.putString("product_name", productName);
        }

        public void setType(int type) {
            extras.putInt("type", type);
        }

        public void setIcon(int icon) {
            extras.putInt("icon", icon);
        }

        public PaymentRequest build() {
            return new PaymentRequest(new Bundle(extras));
        }
    }
}
