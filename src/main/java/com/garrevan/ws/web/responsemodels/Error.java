package com.garrevan.ws.web.responsemodels;

/**
 * The server's error object: a numeric code and a message to show.
 */
public class Error {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
