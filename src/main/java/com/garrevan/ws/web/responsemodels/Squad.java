/*
 * Bundles a team lineup: an availability flag, a jersey image, tactics, and three Player lists for
 * first, sub and reserve, each read through a getter only.
 */
package com.garrevan.ws.web.responsemodels;

import com.garrevan.ws.models.Player;

import java.util.ArrayList;

public class Squad 
{
    private boolean available;

    private String jersey_image;

    private Tactics tactics;

    private ArrayList<Player> first;

    private ArrayList<Player> sub;

    private ArrayList<Player> reserve;

    public boolean isAvailable() {return available;}

    public String getJersey_image() {return jersey_image;}

    public ArrayList<Player> getFirst() {return first;}

    public ArrayList<Player> getSub() {return sub;}

    /**
     * Returns the reserve list despite the shorter method name.
     */
    public ArrayList<Player> getRes() {return reserve;}

    public Tactics getTactics() {return tactics;}
}
