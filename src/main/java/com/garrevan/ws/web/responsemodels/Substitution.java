/*
 * Records one substitution. Player ids and names for the incoming and outgoing player are mapped
 * from in_id, out_id, in and out, while shirt numbers and team are kept under their own field
 * names.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

public class Substitution
{
    @SerializedName("in_id")
    int inId;

    @SerializedName("out_id")
    int outId;

    @SerializedName("in")
    String inPlayerName;

    @SerializedName("out")
    String outPlayerName;

    /**
     * Shirt numbers are strings, unlike the int player ids.
     */
    String in_shirt_number;

    String out_shirt_number;

    String team;

    public String getIn_shirt_number() {return in_shirt_number;}

    public String getOut_shirt_number() {return out_shirt_number;}

    public int getInId() {return inId;}

    public String getInPlayerName() {return inPlayerName;}

    public int getOutId() {return outId;}

    public String getOutPlayerName() {return outPlayerName;}

    public String getTeam() {return team;}
}
