/*
 * Holds the same three values as PlayerAfterChange, but under the field names player_id, curr_pos
 * and field_pos, with no accessors.
 */
package com.garrevan.ws.models;

public class PlayerAfterSubstitution {
    int player_id;
    private int curr_pos;
    private int field_pos;

    public PlayerAfterSubstitution(int id, int current_position, int field_position) {
        this.player_id = id;
        this.curr_pos = current_position;
        this.field_pos = field_position;
    }
}
