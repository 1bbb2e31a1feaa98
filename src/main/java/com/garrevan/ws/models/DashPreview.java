/*
 * Holds a read-only match preview with both scores, the two sign image references and a price;
 * Gson fills the annotated fields from snake_case JSON keys, while match_id and price bind under
 * their own field names because they carry no annotation.
 */
package com.garrevan.ws.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DashPreview implements Serializable{
    private String match_id;
    @SerializedName("score_home")
    private String scoreHome;
    @SerializedName("score_away")
    private String scoreAway;
    @SerializedName("home_sign_image")
    private String homeSignImage;
    @SerializedName("away_sign_image")
    private String awaySignImage;
    int price;

    public int getPrice() {
        return price;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getScoreHome() {
        return scoreHome;
    }

    public String getScoreAway() {
        return scoreAway;
    }

    public String getHomeSignImage() {
        return homeSignImage;
    }

    public String getAwaySignImage() {
        return awaySignImage;
    }
}
