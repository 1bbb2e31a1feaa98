// Stand-in for the Fortumo SDK (not served): obfuscated name kept; signatures the app calls, trivial bodies.
package mp.lib.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class j {
    public static j a(SQLiteDatabase database, String serviceId, String productId, String deviceId) {
        return null;
    }

    public int e() {
        return 0;
    }

    public long m() {
        return 0L;
    }

    public void a(Context context) {
    }

    public void a(int value) {
    }

    public String g(Context context) {
        return null;
    }
}
