/*
 * Day count and URL string in package-private fields, read through getters only.
 */
package com.garrevan.ws.web.responsemodels;

public class Boots {
    int days;
    String url;

    public int getDays() {
        return days;
    }

    public String getUrl() {
        return url;
    }
}
