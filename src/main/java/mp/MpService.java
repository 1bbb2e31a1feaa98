/*
 * Android service that runs purchases through a swappable processor and reports every outcome to
 * one listener on the main thread. handleIntent parses the start intent's bundle into a request
 * and builds a new processor for it, passing this service as the callback. processPurchase finds
 * or creates a stored payment and reports it. The a(...) overloads receive results and post them
 * to mainHandler. a(dq) blocks on lock until applyParameters, applyModel or the no-listener path
 * calls notify.
 */
package mp;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import mp.lib.ci;
import mp.lib.cx;
import mp.lib.cz;
import mp.lib.db;
import mp.lib.di;
import mp.lib.dp;
import mp.lib.dq;
import mp.lib.dx;
import mp.lib.dy;
import mp.lib.model.e;
import mp.lib.model.f;
import mp.lib.model.g;
import mp.lib.model.h;
import mp.lib.model.j;
import mp.lib.model.k;
import mp.lib.model.l;
import mp.lib.model.p;

public class MpService extends Service implements k.a {
    private final Binder binder = new LocalBinder();
    /**
     * Bound to the main looper, so every listener call this class posts runs on the main thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set to null by releaseProcessor. dispatchPayment, applyParameters and applyModel call it
     * without a check, so an accepted start intent must come first.
     */
    private k processor = null;
    k.a listener = null;
    /**
     * Sent along with each dispatchPayment call. ConcurrentHashMap allows puts from any thread but
     * rejects null keys and values.
     */
    Map parameters = new ConcurrentHashMap();
    private Object lock = new Object();
    g request;
    /**
     * Volatile because it is set on the calling thread and cleared on the main thread by
     * ResultNotifier or FailureNotifier.
     */
    volatile int pendingId;

    public final class LocalBinder extends Binder {}

    public MpService() {
        this.pendingId = 0;
    }

    public IBinder onBind(Intent intent) {
        return this.binder;
    }

    public void onCreate() {
        dy log = dx.a;
        super.onCreate();
    }

    public final void addParameter(String key, String value) {
        this.parameters.put(key, value);
    }

    public final synchronized void setListener(k.a listener) {
        this.listener = listener;
    }

    public final k.a getListener() {
        return this.listener;
    }

    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        handleIntent(intent);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        return START_NOT_STICKY;
    }

    private void handleIntent(Intent intent) {
        dy log = dx.a;
        // Without this bundle extra, the intent is ignored and the current processor is kept.
        Bundle extras = intent.getBundleExtra("com.fortumo.android.extra.SERVICE");
        if (extras == null) {
            log = dx.a;
        } else {
            this.request = new g(this, extras);
            if (this.request.m() > 0) {
                // The old processor is always released here, so the block below runs for every
                // request whose m() is positive.
                if (this.processor != null) {
                    log = dx.a;
                    releaseProcessor();
                }
                if (this.processor == null) {
                    // r() picks the processor: 1 gives f, 4 gives e, and any other value gives p.
                    // finishPayment tests the same two values.
                    if (this.request.r() == 1) {
                        this.processor = new f();
                        log = dx.a;
                    } else if (this.request.r() == 4) {
                        this.processor = new e();
                        log = dx.a;
                    } else {
                        this.processor = new p();
                        log = dx.a;
                    }
                    new StringBuilder("payment processor: ")
                            .append(this.processor.getClass().getSimpleName());
                    log = dx.a;
                    // Set up with the service and database helper, then the request, then this
                    // service as the callback that receives results.
                    this.processor.a(this, ci.a(getApplicationContext()));
                    this.processor.a(this.request);
                    this.processor.a(this);
                }
                dp operator = di.d(this);
                this.processor.a("mcc", operator.a());
                this.processor.a("mnc", operator.c());
            }
        }
    }

    public final void dispatchPayment(j payment) {
        this.processor.a(payment, this.parameters);
    }

    public void onDestroy() {
        super.onDestroy();
        dy log = dx.a;
        releaseProcessor();
    }

    private void releaseProcessor() {
        if (this.processor != null) {
            this.processor.a();
            this.processor.a((k.a) null);
            this.processor = null;
        }
    }

    /**
     * For request kinds 1 and 4, it calls payment.a(0) while holding the payment's lock. The
     * processor then gets d() if it is an f or e, and a() in every case.
     */
    public final void finishPayment(j payment) {
        synchronized (payment) {
            if ((this.request.r() == 1) || (this.request.r() == 4)) {
                payment.a(0);
            }
        }
        if (this.processor != null) {
            if ((this.processor instanceof f)) {
                ((f) this.processor).d();
            } else if ((this.processor instanceof e)) {
                ((e) this.processor).d();
            }
            this.processor.a();
        }
    }

    /**
     * Calls payment.a(this), and starts StatusUpdateService when l reports more than zero after
     * h(). It then posts the payment to the listener, or only logs it when no listener is set.
     */
    public final void a(final j payment) {
        dy log = dx.a;
        payment.a(this);
        l pendingUpdates = new l(this);
        pendingUpdates.h();
        if (pendingUpdates.a() > 0) {
            StatusUpdateService.a(this);
        }
        Handler handler = this.mainHandler;
        final MpService service = this;
        handler.post(new Runnable() {
            public final void run() {
                if (service.listener != null) {
                    service.listener.a(payment);
                } else {
                    new StringBuilder("onPaymentProcessed()- listener null, can't pass message: ")
                            .append(payment.g(null));
                    dy log = dx.a;
                }
            }
        });
    }

    /**
     * Looks up the payment by service id, product id and device id. If none is found, db writes
     * one from productData and the lookup runs again. dbHelper.b() is called on both paths before
     * handleExistingPayment.
     */
    public final boolean processPurchase(String productId, String serviceId, String productData) {
        ci dbHelper = ci.a(getApplicationContext());
        SQLiteDatabase database = dbHelper.a();
        dy log = dx.a;
        String deviceId = di.f(this);
        j existing = j.a(database, serviceId, productId, deviceId);
        boolean handled;
        if (existing != null) {
            log = dx.a;
            dbHelper.b();
            handled = handleExistingPayment(existing);
        } else {
            log = dx.a;
            new db(this, database).a(serviceId, productData, productId);
            j created = j.a(database, serviceId, productId, deviceId);
            dbHelper.b();
            handled = handleExistingPayment(created);
        }
        return handled;
    }

    /**
     * Returns true only when the payment is posted to the listener: at once when e() is 2, or, for
     * e() of 1 within the age limit, when e() is still 1 or 2 after the cx call. A null payment,
     * any other e(), or an older payment returns false.
     */
    private boolean handleExistingPayment(final j payment) {
        boolean result = true;
        if (payment != null) {
            if (payment.e() == 2) {
                payment.a(this);
                Handler completedHandler = this.mainHandler;
                final MpService completedService = this;
                completedHandler.post(new Runnable() {
                    public final void run() {
                        if (completedService.listener != null) {
                            completedService.listener.a(payment);
                        } else {
                            dy log = dx.a;
                        }
                    }
                });
                return result;
            }
            // Pending payments younger than three hours are re-checked
            if ((payment.e() == 1) && (System.currentTimeMillis() - payment.m() < 10800000L)) {
                ci dbHelper = ci.a(getApplicationContext());
                new cx(this, dbHelper.a()).a(payment);
                if ((payment.e() == 1) || (payment.e() == 2)) {
                    payment.a(this);
                    Handler pendingHandler = this.mainHandler;
                    final MpService pendingService = this;
                    pendingHandler.post(new Runnable() {
                        public final void run() {
                            if (pendingService.listener != null) {
                                pendingService.listener.a(payment);
                            } else {
                                dy log = dx.a;
                            }
                        }
                    });
                    return result;
                }
                dbHelper.b();
            }
        }
        return false;
    }

    /**
     * Casts each key and value to String, so the map must hold only Strings. Afterwards it wakes
     * one thread waiting in a(dq).
     */
    public final void applyParameters(Map values) {
        for (String key : (Set<String>) values.keySet()) {
            this.processor.a(key, (String) values.get(key));
        }
        synchronized (this.lock) {
            this.lock.notify();
        }
    }

    public final void applyModel(mp.lib.model.a model) {
        this.processor.a(model);
        synchronized (this.lock) {
            this.lock.notify();
        }
    }

    /**
     * Must be called off the main thread: the posted runnable runs there and cannot start while
     * this thread waits. With no listener, that runnable does the notify itself.
     */
    public final void a(final dq request) {
        Handler handler = this.mainHandler;
        final MpService service = this;
        handler.post(new Runnable() {
            public final void run() {
                if (service.listener != null) {
                    service.listener.a(request);
                } else {
                    dy log = dx.a;
                    synchronized (service.lock) {
                        service.lock.notify();
                    }
                }
            }
        });
        // Blocks the calling thread until the request has been answered
        synchronized (this.lock) {
            try {
                this.lock.wait();
            } catch (InterruptedException interrupted) {
            }
        }
    }

    public final void a(final cz error) {
        Handler handler = this.mainHandler;
        final MpService service = this;
        handler.post(new Runnable() {
            public final void run() {
                if (service.listener != null) {
                    service.listener.a(error);
                }
            }
        });
    }

    /**
     * Sets pendingId at once, and the notifier clears it only if no later call has changed it. For
     * example, a(…, 5) then a(…, 6) leaves 6, so the notifier for 5 keeps it.
     */
    public final void a(final h status, final j payment, final int id) {
        this.pendingId = id;
        new Thread() {
            public final void run() {
                // Delivers the result to the listener on the main thread
                Handler handler = MpService.this.mainHandler;
                handler.post(new ResultNotifier(MpService.this, status, payment, id));
            }
        }.start();
    }
}
