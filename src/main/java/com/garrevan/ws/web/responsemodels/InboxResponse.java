/*
 * Holds a list of MessageInbox entries and an unread count; the count is set on its own, not
 * derived from the list, so the two can differ.
 */
package com.garrevan.ws.web.responsemodels;

import com.garrevan.ws.models.MessageInbox;

import java.util.ArrayList;

public class InboxResponse {
    private ArrayList<MessageInbox> inbox;
    private int unread;

    public ArrayList<MessageInbox> getInbox() {
        return inbox;
    }

    public void setInbox(ArrayList<MessageInbox> inbox) {
        this.inbox = inbox;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
