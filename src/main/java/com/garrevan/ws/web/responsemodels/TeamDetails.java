/*
 * Describes a team's name, level, type, sign and jersey images. The name comes from the key
 * fc_name and the back jersey image from jersey_back.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

public class TeamDetails
{
    @SerializedName("fc_name")
    private String name;

    private int level;

    private String type;

    private String sign;

    private String jersey;

    @SerializedName("jersey_back")
    private String jerseyBack;

    public String getName() {return name;}

    public int getLevel() {return level;}

    public String getType() {return type;}

    public String getSign() {return sign;}

    public String getJersey() {return jersey;}

    public String getJerseyBack() {return jerseyBack;}
}
