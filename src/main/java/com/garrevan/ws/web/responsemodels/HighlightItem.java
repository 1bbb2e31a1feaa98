/*
 * Read-only player id and name; there are no setters, so Gson fills them, mapping the player_id
 * key to playerId.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

public class HighlightItem {
    @SerializedName("player_id")
    private String playerId;
    private String name;

    public String getPlayerId() {
        return playerId;
    }

    public String getName() {
        return name;
    }
}
