package com.garrevan.ws.web.responsemodels;

import java.io.Serializable;

/**
 * One chat bubble a manager may send to the opponent during a match.
 */
public class MessageBubbles implements Serializable {
    private Integer id;
    private String text;

    public Integer getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
