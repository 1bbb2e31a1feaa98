/*
 * Holds a team value and the club name mapped from the key fc_name, both as strings.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

public class StartAction
{
    private String team;

    @SerializedName("fc_name")
    private String fcName;

    public String getTeam() {return team;}

    public String getFcName() {return fcName;}
}
