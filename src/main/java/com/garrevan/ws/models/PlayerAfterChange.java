/*
 * Carries a player id and two position numbers, set once by the constructor with no accessors, and
 * Subs holds a list of these.
 */
package com.garrevan.ws.models;

public class PlayerAfterChange {
    int player_id;
    private int current_position;
    private int field_position;

    public PlayerAfterChange(int player_id, int current_position, int field_position) {
        this.player_id = player_id;
        this.current_position = current_position;
        this.field_position = field_position;
    }
}
