/*
 * Holds one player's listing data (names, contract and price fields) and an insertion-ordered map
 * of positions, and serves as a CountDownItem whose countdown target is end_time. Display helpers
 * derive a short name and a main position from these fields. getQuality scores the player's
 * average against the level string kept in the WSPref.GENERAL preferences.
 */
package com.garrevan.ws.models.transfermodels;

import com.garrevan.ws.classes.CountDownItem;
import com.garrevan.ws.models.Position;
import com.garrevan.ws.storage.WSPref;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayerTransfer extends CountDownItem {
    //first_name[0]."." .last_name

    private static final String FORMAT_NAME = "%1$s. %2$s";

    private String first_name;
    private String last_name;
    private String country;
    private int id;
    private int years;
    private int shirt_number;
    private int special_skill;
    private long value;
    private String salary;
    private int price;
    private int credits;
    private long end_time;
    private double average;
    private int int_star;
    private LinkedHashMap<String, Position> player_positions = new LinkedHashMap<>();

    @Override
    public long getTarget() {
        return getEndTime();
    }

    /**
     * Ignores the given time, so the target always stays end_time and cannot be shifted, unlike
     * PlayerTransferDetails.
     */
    @Override
    public void setTarget(long time) {
    }

    public String getName() {
        // Uses only the first character of first_name, so an empty first_name throws; for example,
        // "Abc" and "Def" give "A. Def".
        String s = String.format(FORMAT_NAME, first_name.charAt(0), last_name);
        return s;
    }

    public Position getPlayerPosition() {
        // Takes the first entry in insertion order; an empty map makes next() throw
        // NoSuchElementException.
        return getPlayerPositions().entrySet().iterator().next().getValue();
    }

    public int getQuality() {
        // The level preference must parse as an integer. Both branches give an offset of level
        // minus one, times 5; for example, level 3 and average 72.5 give 62.5, then ceil(12.5) =
        // 13.
        int myLevel = Integer.parseInt(WSPref.GENERAL.getPref().getString("level"));

        if (myLevel == 1) {
            myLevel = 0;
        } else {
            myLevel--;
        }
        double av = getAverage() - myLevel * 5;

        int quality = (int) Math.ceil((av / 5));

        return quality;
    }

    public String getFirstName() {
        return first_name;
    }

    public String getLastName() {
        return last_name;
    }

    public String getCountry() {
        return country;
    }

    public int getId() {
        return id;
    }

    public int getYears() {
        return years;
    }

    public int getShirtNumber() {
        return shirt_number;
    }

    public int getSpecialSkill() {
        return special_skill;
    }

    public long getValue() {
        return value;
    }

    public String getSalary() {
        return salary;
    }

    public int getPrice() {
        return price;
    }

    public long getEndTime() {
        return end_time;
    }

    public double getAverage() {
        return average;
    }

    public int getCredits() {
        return credits;
    }

    public int getInt_star() {
        return int_star;
    }

    public LinkedHashMap<String, Position> getPlayerPositions() {
        return player_positions;
    }
}
