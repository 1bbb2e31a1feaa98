/*
 * Pairs two StartAction objects read from the keys first_half and second_half; each stays null
 * when its key is missing from the input.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

public class StartActions
{
    @SerializedName("first_half")
    private StartAction firstHalf;

    @SerializedName("second_half")
    private StartAction secondHalf;

    public StartAction getFirstHalf() {return firstHalf;}

    public StartAction getSecondHalf() {return secondHalf;}
}
