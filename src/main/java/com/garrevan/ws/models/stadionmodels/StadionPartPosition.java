/*
 * Read-only position of a named part, given as top and left ints, with getters and no setters.
 */
package com.garrevan.ws.models.stadionmodels;

public class StadionPartPosition {
    String part;
    int top, left;

    public String getPart() {
        return part;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }
}
