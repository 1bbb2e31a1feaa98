package com.garrevan.ws.models;

import java.util.ArrayList;

/**
 * Wraps the list of trophies, read-only after deserialization.
 */
public class TrophyRoomResponse {

    ArrayList<Trophy> trophies;

    public ArrayList<Trophy> getTrophies() {
        return trophies;
    }
}
