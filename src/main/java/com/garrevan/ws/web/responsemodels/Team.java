/*
 * Holds first and sub Player lists, without the availability, tactics or reserve data that Squad
 * carries.
 */
package com.garrevan.ws.web.responsemodels;

import com.garrevan.ws.models.Player;

import java.util.ArrayList;

public class Team 
{
    private ArrayList<Player> first;

    private ArrayList<Player> sub;

    public ArrayList<Player> getFirst() {return first;}

    public ArrayList<Player> getSub() {return sub;}
}
