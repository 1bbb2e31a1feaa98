package com.garrevan.ws.web.responsemodels;

/**
 * One-on-one entry state: whether it can be played, the seconds still forbidden (0 = may play)
 * and the user's own club details.
 */
public class OneOnOneResponse {
    private boolean available;
    private long forbidden;
    private OneOnOneDetailsResponse details;

    public boolean isAvailable() {
        return available;
    }

    public long getForbidden() {
        return forbidden;
    }

    public OneOnOneDetailsResponse getDetails() {
        return details;
    }
}
