// Stand-in for the Fortumo SDK (not served): obfuscated name kept; signatures the app calls, trivial bodies.
package mp.lib.model;

import android.content.Context;
import android.os.Bundle;

public class g {
    public g(Context context, Bundle extras) {
    }

    public int m() {
        return 0;
    }

    public int r() {
        return 0;
    }
}
