// Stand-in for the Fortumo SDK (not served): obfuscated name kept; signatures the app calls, trivial bodies.
package mp.lib.model;

import android.content.Context;

public class l {
    public l(Context context) {
    }

    public void h() {
    }

    public int a() {
        return 0;
    }
}
