/*
 * Holds one stadium image string, package-visible and exposed through a getter only.
 */
package com.garrevan.ws.web.responsemodels;

public class OpponentStadium
{
    String image;

    public String getImage() {return image;}
}
