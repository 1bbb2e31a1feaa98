package com.garrevan.ws.models;

import java.util.ArrayList;

/**
 * Holds the ranking config, a list of user ranks, the caller's own rank and an offset. The offset
 * is the only field with a setter, so callers can change it after deserialization.
 */
public class RankingResponse {

    RankingConfig config;
    ArrayList<UserRank> users;
    MyRank me;
    int offset;

    public int getOffset() {
        return offset;
    }

    public ArrayList<UserRank> getUsers() {
        return users;
    }

    public MyRank getMe() {
        return me;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public RankingConfig getConfig() {
        return config;
    }
}
