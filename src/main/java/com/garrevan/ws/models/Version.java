/*
 * Pairs an int version number with a bug flag. Both default to 0 and false until set.
 */
package com.garrevan.ws.models;

public class Version {
    int version;
    boolean bug;

    public boolean isBug() {
        return bug;
    }

    public void setBug(boolean bug) {
        this.bug = bug;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
