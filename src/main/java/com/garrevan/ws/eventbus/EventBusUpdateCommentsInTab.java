/*
 * Read-only event wrapping one Comment from the models package, not the web response Comment type.
 */
package com.garrevan.ws.eventbus;

import com.garrevan.ws.models.Comment;

public class EventBusUpdateCommentsInTab {
    private Comment comment;

    public EventBusUpdateCommentsInTab(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }
}
