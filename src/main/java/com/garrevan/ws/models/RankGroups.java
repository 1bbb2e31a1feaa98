package com.garrevan.ws.models;

import java.io.Serializable;

/**
 * Describes one ranking group: its name, colour, group_points and max_points, all read-only after
 * deserialization.
 */
public class RankGroups  implements Serializable{
    String group;
    int group_points;
    int max_points;
    String color;

    public String getGroup() {
        return group;
    }

    public int getGroup_points() {
        return group_points;
    }

    public int getMax_points() {
        return max_points;
    }

    public String getColor() {
        return color;
    }
}
