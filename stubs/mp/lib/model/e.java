// Stand-in for the Fortumo SDK (not served): obfuscated name kept; signatures the app calls, trivial bodies.
package mp.lib.model;

public class e extends k {
    public void d() {
    }
}
