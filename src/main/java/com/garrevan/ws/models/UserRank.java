/*
 * Holds one manager's entry in a ranking: group name and colour, group and overall points as
 * longs, and display fields such as club name and images. It is read only through getters and has
 * no setters.
 */
package com.garrevan.ws.models;

public class UserRank {
     String group,
             color;
     /**
      * Points and ids are longs that default to 0 when not filled in.
      */
     long group_points,
            manager_id,
            points;
     String country,
            sign_image,
            profile_img,
            fc_name,
            full_name;

    public String getColor() {
        return color;
    }

    public String getGroup() {
        return group;
    }

    public long getGroup_points() {
        return group_points;
    }

    public String getCountry() {
        return country;
    }

    public long getManager_id() {
        return manager_id;
    }

    public String getSign_image() {
        return sign_image;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public String getFc_name() {
        return fc_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public long getPoints() {
        return points;
    }
}
