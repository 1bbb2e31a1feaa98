/*
 * Response fields for the connect call: user_type, fb_id, last_login, profile_img, tokens, logout
 * and error, all strings that are read through getters.
 */
package com.garrevan.ws.models;

public class ConnectFbResponse {

    public String getUser_type() {
        return user_type;
    }

    String user_type;

    String fb_id;
    String last_login;
    String profile_img;

    public String getFb_id() {
        return fb_id;
    }

    public String getLast_login() {
        return last_login;
    }

    public String getTokens() {
        return tokens;
    }

    public String getLogout() {
        return logout;
    }

    public String getError() {
        return error;
    }

    String tokens;
    String logout;
    /**
     * error is the only private field; the others are package-visible, so classes in this package
     * can assign them directly.
     */
    private String error;

    public String getProfile_img() {
        return profile_img;
    }
}
