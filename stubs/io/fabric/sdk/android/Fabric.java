// Stand-in for the Fabric SDK (not served): Fabric.with registers the given kits; nothing is sent.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Fabric {
    private static final Map<Class<?>, Kit> kits = new HashMap<Class<?>, Kit>();

    public static synchronized void with(Context context, Kit... given) {
        for (Kit kit : given) {
            kits.put(kit.getClass(), kit);
        }
    }

    /** The registered kit of this type, or null before Fabric.with registered one. */
    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        return type.cast(kits.get(type));
    }
}
