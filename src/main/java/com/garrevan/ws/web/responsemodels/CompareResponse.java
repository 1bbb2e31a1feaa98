/*
 * Side-by-side comparison payload: two TeamCompareModel objects (my and opponent), a friend_status
 * string and a stadium image string. The image has a getter only.
 */
package com.garrevan.ws.web.responsemodels;

public class CompareResponse {

    private String friend_status;
    private TeamCompareModel my;
    private TeamCompareModel opponent;
    private String stadionImage;

    public String getStadionImage() {
        return stadionImage;
    }

    /**
     * The accessors drop the underscore, but the field stays friend_status, and that field name is
     * what a field-based mapper binds.
     */
    public String getFriendStatus() {
        return friend_status;
    }

    public void setFriendStatus(String friend_status) {
        this.friend_status = friend_status;
    }

    public TeamCompareModel getOpponent() {
        return opponent;
    }

    public void setOpponent(TeamCompareModel opponent) {
        this.opponent = opponent;
    }

    public TeamCompareModel getMy() {
        return my;
    }

    public void setMy(TeamCompareModel my) {
        this.my = my;
    }
}
