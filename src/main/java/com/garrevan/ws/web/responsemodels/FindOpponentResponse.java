/*
 * Mutable holder for an opponent search result: a sockets flag, a wait time, a topic string, the
 * opponent's OneOnOneDetailsResponse and a NextMatch, each reached through one plain getter and
 * setter with no checks.
 */
package com.garrevan.ws.web.responsemodels;

import com.garrevan.ws.models.NextMatch;

public class FindOpponentResponse {
    private boolean sockets;
    /**
     * A long with no unit fixed here; like the other fields it keeps its default (0, false or
     * null) until set.
     */
    private long wait_time;
    private String topic;
    private OneOnOneDetailsResponse opponent;
    private NextMatch next_match;

    public boolean isSockets() {
        return sockets;
    }

    public void setSockets(boolean sockets) {
        this.sockets = sockets;
    }

    public long getWait_time() {
        return wait_time;
    }

    public void setWait_time(long wait_time) {
        this.wait_time = wait_time;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public OneOnOneDetailsResponse getOpponent() {
        return opponent;
    }

    public void setOpponent(OneOnOneDetailsResponse opponent) {
        this.opponent = opponent;
    }

    public NextMatch getNext_match() {
        return next_match;
    }

    public void setNext_match(NextMatch next_match) {
        this.next_match = next_match;
    }
}
