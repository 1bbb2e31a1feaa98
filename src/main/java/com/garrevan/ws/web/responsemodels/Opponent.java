/*
 * Describes one opposing player, mapping snake_case keys onto camelCase fields through Gson's
 * SerializedName. It implements Serializable, so instances can go through Java object streams.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Opponent implements Serializable
{
    private int id;

    @SerializedName("shirt_number")
    private String shirtNumber;

    private Info info;

    @SerializedName("int_star")
    private String intStar;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    private int years;

    @SerializedName("field_position")
    private int fieldPosition;

    private double average;

    /**
     * Sets only the id and field position; every other field stays null or zero until filled
     * another way.
     */
    public Opponent(int id, int field_position){
        this.id = id;
        this.fieldPosition = field_position;
    }

    public int getId() {return id;}

    public int getFieldPosition() {return fieldPosition;}

    public double getAverage() {return average;}

    public String getFirstName() {return firstName;}

    public String getLastName() {return lastName;}

    public int getYears() {return years;}

    /**
     * Parses intStar as a decimal integer and returns true only for 1, so "0" or "2" give false. A
     * null or non-numeric value makes parseInt throw NumberFormatException.
     */
    public boolean isIntStar() {
        int num = Integer.parseInt(this.intStar);
        return num == 1;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public Info getInfo() {return info;}
}
