/*
 * Read-only event naming a player by string id together with a highlight type string; the
 * constructor sets both fields.
 */
package com.garrevan.ws.eventbus;

public class EventBusUpdatePlayerView {

    private String playerId;
    private String highlightType;

    public EventBusUpdatePlayerView(String playerId, String highlightType) {
        this.playerId = playerId;
        this.highlightType = highlightType;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getHighlightType() {
        return highlightType;
    }
}
