/*
 * Runnable that reports a failure to the service's listener. If the id still matches, it clears
 * pendingId first. It then passes on the error, followed by the status with a null payment.
 */
package mp;

import mp.lib.cz;
import mp.lib.model.h;

@SuppressWarnings("synthetic-access")
final class FailureNotifier implements Runnable {

    private MpService service;
    private h status;
    private int id;
    private cz error;

    FailureNotifier(MpService service, h status, int id, cz error) {
        this.service = service;
        this.status = status;
        this.id = id;
        this.error = error;
    }

    @Override
    public final void run() {
        // With no listener set, the failure is dropped and pendingId is left unchanged.
        if (service.listener != null) {
            if (id == service.pendingId) {
                service.pendingId = 0;
            }
            service.listener.a(error);
            service.listener.a(status, null, id);
        }

    }
}
