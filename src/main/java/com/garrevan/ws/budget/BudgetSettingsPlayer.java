/*
 * A Gson model of one player in the budget response, plus name formatting and a quality level
 * derived from the stored league level. Fields marked @SerializedName map from snake_case JSON
 * keys, and the other fields match JSON keys by name. saveData reads getId with getSalary or
 * getBonus. The salary is held as a long, while the bonus stays a String exactly as received.
 */
package com.garrevan.ws.budget;

import com.google.gson.annotations.SerializedName;
import com.garrevan.ws.models.Position;
import com.garrevan.ws.storage.WSPref;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class BudgetSettingsPlayer implements Serializable {
    /**
     * First name, then a dot, then last name. For example, "Max" and "Kern" give "Max. Kern" in
     * getName and "M. Kern" in getFormatedName.
     */
    private static final String FORMAT_NAME = "%1$s. %2$s";

    private long id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("int_star")
    private int intStar;
    @SerializedName("player_positions")
    private LinkedHashMap<String, Position> playerPositions;
    private int years;
    private long salary;
    private long value;
    @SerializedName("bonus")
    private String bonus;
    private String image;
    private String country;
    private String average;

    public String getName() {
        return String.format(FORMAT_NAME, firstName, lastName);
    }

    /**
     * Both branches reduce to level minus one, so level 1 gives 0 and level 3 gives 2. A
     * non-numeric "level" preference or average throws NumberFormatException.
     */
    public int getQuality() {
        int level = Integer.parseInt(WSPref.GENERAL.getPref().getString("level"));
        if (level == 1) {
            level = 0;
        } else {
            --level;
        }
        // Example: level 3 gives an offset of 10, and an average of "23.5" gives ceil((23.5 - 10)
        // / 5) = ceil(2.7) = 3.
        int playerQuality = (int) Math.ceil((Float.parseFloat(average) - (level * 5)) / 5f);
        return playerQuality;
    }

    public long getId() {
        return id;
    }


    public LinkedHashMap<String, Position> getPlayerPositions() {
        return playerPositions;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public long getSalary() {
        return salary;
    }

    public void setSalary(long salary) {
        this.salary = salary;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    /**
     * Parses the stored string on every call and throws if it is null or not a number.
     */
    public float getAverageF() {
        return Float.parseFloat(average);
    }

    /**
     * Stores the float as text, so getAverage, getAverageF and getQuality all read it the same
     * way.
     */
    public void setAverage(float average) {
        this.average = Float.toString(average);
    }

    public String getCountry() {
        return country;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIntStar() {
        return intStar;
    }

    public void setIntStar(int intStar) {
        this.intStar = intStar;
    }

    public String getFormatedName() {
        // Takes only the first character of the first name, so an empty first name throws
        // StringIndexOutOfBoundsException.
        return String.format(FORMAT_NAME, firstName.charAt(0), lastName);
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    /**
     * A LinkedHashMap keeps insertion order, so this returns the first position in the order Gson
     * read it. An empty map throws NoSuchElementException.
     */
    public Position getPlayerPosition() {
        return getPlayerPositions().entrySet().iterator().next().getValue();
    }
}
