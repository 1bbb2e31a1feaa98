/*
 * Describes a friend entry with names, images, a star count, an int user id and a flag for whether
 * the link is a Facebook friendship. It offers getters only, so values come from direct field
 * assignment within the package.
 */
package com.garrevan.ws.models;

public class WsFriend {
    String full_name,
            fc_name,
            sign_image,
            profile_img;
    int stars,
    user_id;
    boolean fb_friend;

    public boolean isFb_friend() {
        return fb_friend;
    }

    /**
     * The user id here is an int, unlike the String user_id in User.
     */
    public int getUser_id() {
        return user_id;
    }

    public String getFc_name() {
        return fc_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getSign_image() {
        return sign_image;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public int getStars() {
        return stars;
    }
}
