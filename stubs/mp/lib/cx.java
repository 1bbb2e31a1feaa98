// Stand-in for the Fortumo SDK (not served): obfuscated name kept; signatures the app calls, trivial bodies.
package mp.lib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import mp.lib.model.j;

public class cx {
    public cx(Context context, SQLiteDatabase database) {
    }

    public void a(j payment) {
    }
}
