// Stand-in for the Fortumo SDK (not served): obfuscated name kept; signatures the app calls, trivial bodies.
package mp.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class db {
    public db(Context context, SQLiteDatabase database) {
    }

    public void a(String serviceId, String productData, String productId) {
    }
}
