// Stand-in for the Fortumo SDK (not served): the call MpService makes; trivial body.
package mp;

import android.content.Context;

public class StatusUpdateService {
    public static void a(Context context) {
    }
}
