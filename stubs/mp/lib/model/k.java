// Stand-in for the Fortumo SDK (not served): obfuscated name kept; signatures the app calls, trivial bodies.
package mp.lib.model;

import android.content.Context;

import java.util.Map;

import mp.lib.ci;
import mp.lib.cz;
import mp.lib.dq;

public abstract class k {
    public interface a {
        void a(j payment);

        void a(dq request);

        void a(cz error);

        void a(h status, j payment, int id);
    }

    public void a(Context context, ci database) {
    }

    public void a(g request) {
    }

    public void a(a listener) {
    }

    public void a(mp.lib.model.a model) {
    }

    public void a(String key, String value) {
    }

    public void a(j payment, Map parameters) {
    }

    public void a() {
    }
}
