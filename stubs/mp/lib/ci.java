// Stand-in for the Fortumo SDK (not served): obfuscated name kept; signatures the app calls, trivial bodies.
package mp.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ci {
    public static ci a(Context context) {
        return new ci();
    }

    public SQLiteDatabase a() {
        return null;
    }

    public void b() {
    }
}
