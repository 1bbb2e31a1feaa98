package com.garrevan.ws.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Bundles the point settings with the list of groups, and both are read-only after
 * deserialization.
 */
public class RankingConfig implements Serializable {

    RankPoints points;
    ArrayList<RankGroups> groups;

    public RankPoints getPoints() {
        return points;
    }

    public ArrayList<RankGroups> getGroups() {
        return groups;
    }
}
