/*
 * Gson-mapped standings row with a smaller field set than Club: club name, manager id, points,
 * goal difference, sign image, user type and country. Points and goal difference are strings and
 * need parsing before numeric use. Accessors read and write fields directly, with no checks.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

public class ClubCL {

    @SerializedName("fc_name")
    private String fcName;
    @SerializedName("manager_id")
    private String managerId;
    @SerializedName("points")
    private String points;
    /**
     * This class reads the key goals_diff, whereas Club reads goal_diff, so the same JSON object
     * does not fill both goal-difference fields.
     */
    @SerializedName("goals_diff")
    private String goalsDiff;
    @SerializedName("sign_image")
    private String signImage;
    @SerializedName("user_type")
    private String userType;
    @SerializedName("country")
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFcName() {
        return fcName;
    }

    public void setFcName(String fcName) {
        this.fcName = fcName;
    }

    public String getGoalsDiff() {
        return goalsDiff;
    }

    public void setGoalsDiff(String goalsDiff) {
        this.goalsDiff = goalsDiff;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getSignImage() {
        return signImage;
    }

    public void setSignImage(String signImage) {
        this.signImage = signImage;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
