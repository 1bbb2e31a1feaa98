/*
 * Holds one player's data as deserialized by Gson, along with a few helpers for display. Most JSON
 * keys bind to fields of the same name, and three keys are renamed through @SerializedName. The
 * playerPositions map keeps its entries in insertion order. The three position-name helpers read
 * entries 0, 1 and 2 of that order. The short constructor fills in only the id and the two
 * position slots, so the helpers that read names or positions need the full constructor or a
 * deserialized instance.
 */
package com.garrevan.ws.models;

import com.google.gson.annotations.SerializedName;
import com.garrevan.ws.web.responsemodels.Info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Player implements Serializable {

    /**
     * Most attributes are kept as the strings received. Only id, current_position, field_position,
     * intStar and specialSkill are ints, and those default to 0 when absent.
     */
    private int id;
    private String first_name;
    private String status;
    private String last_name;
    private String years;
    private String value;
    private String salary;
    private String condition;
    private String moral;
    private String contract;
    private String country;
    private String shirt_number;
    private String bonus;
    private String weight;
    private String height;
    private String leg;
    private String intesity;

    private int current_position;
    private int field_position;

    private String raw_points;
    private String general_points;
    private String average;
    private String image;
    private String rank_current;
    private String rank_previous;

    /**
     * The JSON key int_star maps here. isIntStar treats only the value 1 as true.
     */
    @SerializedName("int_star")
    private int intStar;

    @SerializedName("special_skill")
    private int specialSkill;

    /**
     * A LinkedHashMap keeps entries in the order they were inserted. The position-name helpers
     * depend on that order because they pick entries by index.
     */
    @SerializedName("player_positions")
    private LinkedHashMap<String, Position> playerPositions;

    private Info info;

    /**
     * Every other field stays null or 0 here. On such an instance, getHighPositionName and
     * getFormatedName throw NullPointerException, as do the optimal and low variants, because
     * playerPositions and the name fields are null.
     */
    public Player(int id, int current_position, int field_position) {
        this.id = id;
        this.current_position = current_position;
        this.field_position = field_position;
    }

    /**
     * The map and info references are stored as given, with no copy. Later changes to the caller's
     * map therefore show through the position-name helpers.
     */
    public Player(int id, String first_name, String status, String last_name, String years, String value, String salary, String condition, String moral, String contract, String country, String shirt_number, String bonus, String weight, String height, String leg, String intesity, int current_position, int field_position, String raw_points, String general_points, String average, String image, String rank_current, String rank_previous, int intStar, int specialSkill, LinkedHashMap<String, Position> playerPositions, Info info) {
        this.id = id;
        this.first_name = first_name;
        this.status = status;
        this.last_name = last_name;
        this.years = years;
        this.value = value;
        this.salary = salary;
        this.condition = condition;
        this.moral = moral;
        this.contract = contract;
        this.country = country;
        this.shirt_number = shirt_number;
        this.bonus = bonus;
        this.weight = weight;
        this.height = height;
        this.leg = leg;
        this.intesity = intesity;
        this.current_position = current_position;
        this.field_position = field_position;
        this.raw_points = raw_points;
        this.general_points = general_points;
        this.average = average;
        this.image = image;
        this.rank_current = rank_current;
        this.rank_previous = rank_previous;
        this.intStar = intStar;
        this.specialSkill = specialSkill;
        this.playerPositions = playerPositions;
        this.info = info;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getMoral() {
        return moral;
    }

    public void setMoral(String moral) {
        this.moral = moral;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getShirt_number() {
        return shirt_number;
    }

    public void setShirt_number(String shirt_number) {
        this.shirt_number = shirt_number;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLeg() {
        return leg;
    }

    public void setLeg(String leg) {
        this.leg = leg;
    }

    public String getIntesity() {
        return intesity;
    }

    public void setIntesity(String intesity) {
        this.intesity = intesity;
    }

    public int getCurrent_position() {
        return current_position;
    }

    public void setCurrent_position(int current_position) {
        this.current_position = current_position;
    }

    public int getField_position() {
        return field_position;
    }

    public void setField_position(int field_position) {
        this.field_position = field_position;
    }

    public String getRaw_points() {
        return raw_points;
    }

    public void setRaw_points(String raw_points) {
        this.raw_points = raw_points;
    }

    public String getGeneral_points() {
        return general_points;
    }

    public void setGeneral_points(String general_points) {
        this.general_points = general_points;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRank_current() {
        return rank_current;
    }

    public void setRank_current(String rank_current) {
        this.rank_current = rank_current;
    }

    public String getRank_previous() {
        return rank_previous;
    }

    public void setRank_previous(String rank_previous) {
        this.rank_previous = rank_previous;
    }

    public LinkedHashMap<String, Position> getPlayerPositions() {
        return playerPositions;
    }

    public void setPlayerPositions(LinkedHashMap<String, Position> playerPositions) {
        this.playerPositions = playerPositions;
    }

    public int getSpecialSkill() {
        return specialSkill;
    }

    public void setSpecialSkill(int specialSkill) {
        this.specialSkill = specialSkill;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Copies the map values into a list in iteration order and returns the first entry's txt. An
     * empty map throws IndexOutOfBoundsException, and a null map throws NullPointerException.
     */
    public String getHighPositionName() {
        List<Position> positions = new ArrayList<>(playerPositions.values());
        positions.get(0);
        return positions.get(0).getTxt();
    }

    /**
     * Returns the second entry's txt, or null when there are fewer than two entries. For example,
     * entries [A, B] give B's txt, and a single entry [A] gives null.
     */
    public String getOptimalPositionName() {
        List<Position> positions = new ArrayList<>(playerPositions.values());
        if (positions.size() > 1)
            return positions.get(1).getTxt();
        else
            return null;
    }

    /**
     * Returns a value only when there are exactly three entries. With [A, B, C] it returns C's
     * txt, but with two entries or with four it returns null.
     */
    public String getLowPositionName() {
        List<Position> positions = new ArrayList<>(playerPositions.values());
        if (positions.size() == 3)
            return positions.get(2).getTxt();
        else
            return null;
    }
    /**
     * Check if player is int star
     * */
    public boolean isIntStar() {
        // Any other value counts as false, including the default 0 when int_star is missing.
        return intStar == 1;
    }


    /**
     * The first argument is the first character of first_name and the second is the full
     * last_name. For example, "Sam" and "Lee" give "S. Lee".
     */
    private static final String FORMAT_NAME = "%1$s. %2$s";
    public String getFormatedName() {
        // An empty first_name throws StringIndexOutOfBoundsException from charAt(0), and a null
        // first_name throws NullPointerException.
        return String.format(FORMAT_NAME, first_name.charAt(0), last_name);
    }
}
