package com.garrevan.ws.models;

/**
 * One inbox message. date is epoch seconds, status "1" read / "0" unread, url names the screen
 * the message links to and anchor is its label.
 */
public class MessageInbox {
    private String id;
    private String message;
    private String date;
    private String status;
    private String url;
    private String anchor;

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }

    public String getAnchor() {
        return anchor;
    }
}
