// Stand-in for the CircleProgressView library (at.grabner.circleprogress, not served): what the centre text shows.
package at.grabner.circleprogress;

public enum TextMode {
    /** the text given to setText */
    TEXT,
    /** the current value */
    VALUE
}
