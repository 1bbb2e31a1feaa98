/*
 * Read-only event bundling a web response Comment with the match minute it belongs to, a team
 * string and a comment line duration; the constructor sets all four fields.
 */
package com.garrevan.ws.eventbus;

import com.garrevan.ws.web.responsemodels.Comment;

public class EventBusUpdateComments {

    private int currentMatchMinute;
    private Comment comment;
    private String team;
    /**
     * The 0 default is always overwritten by the constructor.
     */
    private double commentLineDuration = 0;

    public EventBusUpdateComments(Comment comment, int currentMatchMinute, String team, double commentLineDuration) {
        this.comment = comment;
        this.currentMatchMinute = currentMatchMinute;
        this.team = team;
        this.commentLineDuration = commentLineDuration;
    }

    public int getCurrentMatchMinute() {
        return currentMatchMinute;
    }

    public Comment getComment() {
        return comment;
    }

    public String getTeam() {
        return team;
    }

    public double getCommentLineDuration() {
        return commentLineDuration;
    }
}
