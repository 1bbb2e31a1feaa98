/*
 * One row of a league table: position, club name, a list of form entries and the other table
 * columns, all kept as strings. The constructor sets every field at once in parameter order, and
 * each field has a plain getter and setter.
 */
package com.garrevan.ws.models;

import java.util.ArrayList;

public class ClubLeague {

    /**
     * Takes ten strings and one list in a fixed order. Most parameters are Strings, so swapping
     * two of them still compiles, which means callers must follow this exact order.
     */
    public ClubLeague(String position, String aData, String clubName, String dData, String fData, ArrayList<String> formData, String gdData, String lData, String pData, String ptsData, String wData) {
        this.position = position;
        this.aData = aData;
        this.clubName = clubName;
        this.dData = dData;
        this.fData = fData;
        // Stores the caller's list itself, so later changes to that list show through getFormData.
        this.formData = formData;
        this.gdData = gdData;
        this.lData = lData;
        this.pData = pData;
        this.ptsData = ptsData;
        this.wData = wData;
    }

    private String position ;
    private String aData;
    private String clubName;
    private String dData;
    private String fData;
    /**
     * Column values stay strings, so sorting numerically by position or points requires parsing
     * them first.
     */
    private ArrayList<String> formData;
    private String gdData;
    private String lData;
    private String pData;
    private String ptsData;
    private String wData;


    public String getaData() {
        return aData;
    }

    public void setaData(String aData) {
        this.aData = aData;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getdData() {
        return dData;
    }

    public void setdData(String dData) {
        this.dData = dData;
    }

    public String getfData() {
        return fData;
    }

    public void setfData(String fData) {
        this.fData = fData;
    }

    public ArrayList<String> getFormData() {
        return formData;
    }

    public void setFormData(ArrayList<String> formData) {
        this.formData = formData;
    }

    public String getGdData() {
        return gdData;
    }

    public void setGdData(String gdData) {
        this.gdData = gdData;
    }

    public String getlData() {
        return lData;
    }

    public void setlData(String lData) {
        this.lData = lData;
    }

    public String getpData() {
        return pData;
    }

    public void setpData(String pData) {
        this.pData = pData;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPtsData() {
        return ptsData;
    }

    public void setPtsData(String ptsData) {
        this.ptsData = ptsData;
    }

    public String getwData() {
        return wData;
    }

    public void setwData(String wData) {
        this.wData = wData;
    }
}
