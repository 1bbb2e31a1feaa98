// Stand-in for the Fortumo SDK (not served): obfuscated name kept; signatures the app calls, trivial bodies.
package mp.lib;

import android.content.Context;

public class di {
    public static dp d(Context context) {
        return new dp();
    }

    public static String f(Context context) {
        return null;
    }
}
