package com.garrevan.ws.eventbus;

/**
 * Number of unread inbox messages, posted sticky by the inbox for the footer badges.
 */
public class EbusUnreadMessageCounter {
    private int counter;

    public EbusUnreadMessageCounter(int counter) {
        this.counter = counter;
    }

    public int getCounter() {
        return counter;
    }
}
