// Stand-in for the Fortumo SDK (not served): obfuscated name kept; signatures the app calls, trivial bodies.
package mp.lib;

public class dp {
    public String a() {
        return null;
    }

    public String c() {
        return null;
    }
}
