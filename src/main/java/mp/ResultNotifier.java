/*
 * Runnable that MpService posts to the main thread to report a result. When a listener is set, it
 * resets pendingId to 0 if it still equals this id. It then passes status, payment and id.
 */
package mp;

import mp.lib.model.h;
import mp.lib.model.j;

@SuppressWarnings("synthetic-access")
final class ResultNotifier implements Runnable {

    private MpService service;
    private h status;
    private j payment;
    private int id;

    ResultNotifier(MpService service, h status, j payment, int id) {
        this.service = service;
        this.status = status;
        this.payment = payment;
        this.id = id;
    }

    @Override
    public final void run() {
        if (service.listener != null) {
            if (id == service.pendingId) {
                service.pendingId = 0;
            }
            service.listener.a(status, payment, id);
        }
    }
}
