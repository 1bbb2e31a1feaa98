package com.garrevan.ws.models.matchmodels;

/**
 * Reply of the share server: the public link, or an error message.
 */
public class ShareLink {
    private String link;
    private String error;

    public String getLink() {
        return link;
    }

    public String getError() {
        return error;
    }
}
