/*
 * Collects one side's comparison data: details, recent form entries, the opposing squad and the
 * stadium.
 */
package com.garrevan.ws.web.responsemodels;

import java.util.ArrayList;

public class TeamCompareModel 
{
    private DetailsCompare details;

    private ArrayList<FormCompare> form;

    /**
     * Squad and stadium are package-visible with getters only, so unlike details and form they
     * cannot be set through public methods.
     */
    ArrayList<Opponent> squad;

    OpponentStadium stadium;

    public ArrayList<FormCompare> getForm() {return form;}

    public void setForm(ArrayList<FormCompare> form) {this.form = form;}

    public DetailsCompare getDetails() {return details;}

    public void setDetails(DetailsCompare details) {this.details = details;}

    public OpponentStadium getStadium() {return stadium;}

    public ArrayList<Opponent> getSquad() {return squad;}
}
