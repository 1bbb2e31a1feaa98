/*
 * Top-level wrapper that pairs a club's ClubDetails with its ClubConfig option lists; either part
 * is null when it is not set or is absent from the source.
 */
package com.garrevan.ws.web.responsemodels;

public class ClubDetailsResponse {


    private ClubDetails details;
    private ClubConfig config;

    public ClubDetails getDetails() {
        return details;
    }

    public void setDetails(ClubDetails details) {
        this.details = details;
    }

    public ClubConfig getConfig() {
        return config;
    }

    public void setConfig(ClubConfig config) {
        this.config = config;
    }
}
