/*
 * Models one squad member for the training screens as decoded from JSON, nesting injury info,
 * mental, physical and technique values, statistics and a map of positions. On top of plain
 * accessors it derives display values: a short name, a quality band computed from the average and
 * the stored level preference, a localized leg label and numeric rank lists parsed from
 * comma-separated text. The setters for condition and moral cap values at 100. The methods that
 * parse text throw when that text is null or not numeric.
 */
package com.garrevan.ws.models.treining;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.models.Position;
import com.garrevan.ws.storage.WSPref;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PlayerTraining implements Serializable {
    /**
     * Codes for the leg field, matched in getLegFormatted; any other value, including the default
     * 0, yields an empty label.
     */
    private static final int LEG_RIGHT = 1;
    private static final int LEG_LEFT = 2;
    private static final int LEG_BOTH = 3;

    /**
     * Pattern for getName: the first name, a period and a space, then the last name.
     */
    private static final String FORMAT_NAME = "%1$s. %2$s";

    private long id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    private int years;
    private String country;
    @SerializedName("shirt_number")
    private int shirtNumber;
    private int contract;
    private long salary;
    private long value;
    @SerializedName("current_position")
    private int currentPosition;
    @SerializedName("field_position")
    private int fieldPosition;
    /**
     * average holds a number as text; getQuality and getAverageF parse it with Float.parseFloat,
     * so a null or non-numeric value makes them throw.
     */
    private String average;
    private int condition;
    private int intesity;
    @SerializedName("special_skill")
    private int specialSkill;
    private int moral;
    private String image;
    @SerializedName("int_star")
    private int intStar;
    @SerializedName("general_points")
    private double generalPoints;
    private PlayerInfoTraining info;
    /**
     * A LinkedHashMap keeps its entries in insertion order, which getPlayerPosition relies on when
     * it takes the first entry.
     */
    @SerializedName("player_positions")
    private LinkedHashMap<String, Position> playerPositions;
    @SerializedName("player_mental")
    private PlayerMental mental;
    @SerializedName("player_physical")
    private PlayerPhysical physical;
    @SerializedName("player_technique")
    private PlayerTechnique technique;
    @SerializedName("stats")
    private PlayerStatistics statistics;
    private int playerFrom;
    private String status;
    /**
     * Both rank fields hold comma-separated numbers as text; their getters return parsed lists
     * rather than the raw strings.
     */
    private String rank_current;
    private String rank_previous;

    /**
     * height, weight and leg have no setters here, so they keep 0 unless deserialization fills
     * them. A 0 prints as "0" and gives an empty leg label.
     */
    private int height;
    private int weight;
    private int leg;

    public PlayerTraining() {
    }

    public String getName() {
        return String.format(FORMAT_NAME, firstName, lastName);
    }

    public int getQuality() {
        // The level preference is read as text and parsed on every call, so a non-numeric stored
        // value throws NumberFormatException.
        int level = Integer.parseInt(WSPref.GENERAL.getPref().getString("level"));
        // Levels 1 and 2 both map to 0, and each level above that adds 5 to the offset subtracted
        // from the average. For example, level 3 becomes 2, which gives an offset of 10.
        level = level == 1 ? 0 : level - 1;

        // Example: level 3 and average "27.5" give (27.5 - 10) / 5 = 3.5, rounded up to 4. An
        // average exactly on a band edge, such as "20.0" at level 3, gives 2 with no rounding.
        return (int) Math.ceil((Float.parseFloat(average) - level*5) / 5f);
    }

    public long getId() {
        return id;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getShirtNumber() {
        return shirtNumber;
    }

    public void setShirtNumber(int shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public int getContract() {
        return contract;
    }

    public void setContract(int contract) {
        this.contract = contract;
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

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getFieldPosition() {
        return fieldPosition;
    }

    public void setFieldPosition(int fieldPosition) {
        this.fieldPosition = fieldPosition;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public float getAverageF(){
            return Float.parseFloat(average);
    }

    /**
     * Stores the float through Float.toString, so 12.5f becomes "12.5", which getAverageF then
     * reads back unchanged.
     */
    public void setAverage(float average){
        this.average = Float.toString(average);
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
        // Only the upper bound is enforced: 130 becomes 100, while negative values are kept.
        // Deserialization writes the field directly and skips this cap.
        if(this.condition > 100) {
            this.condition = 100;
        }
    }

    public int getIntesity() {
        return intesity;
    }

    public void setIntesity(int intesity) {
        this.intesity = intesity;
    }

    public int getSpecialSkill() {
        return specialSkill;
    }

    public void setSpecialSkill(int specialSkill) {
        this.specialSkill = specialSkill;
    }

    public int getMoral() {
        return moral;
    }

    public void setMoral(int moralNew) {
        // Applies the same cap of 100 as condition, logging the player's name and the rejected
        // value at debug level before replacing it. Values at or below 100 are stored as given.
        if(moralNew > 100) {
            Log.d("SetMoral", "Player Name: "+firstName+" "+lastName+"moral "+moralNew);
            moralNew = 100;
        }
        this.moral = moralNew;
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

    public double getGeneralPoints() {
        return generalPoints;
    }

    public void setGeneralPoints(double generalPoints) {
        this.generalPoints = generalPoints;
    }

    public PlayerInfoTraining getInfo() {
        return info;
    }

    public void setInfo(PlayerInfoTraining info) {
        this.info = info;
    }

    public LinkedHashMap<String, Position> getPlayerPositions() {
        return playerPositions;
    }

    public void setPlayerPositions(LinkedHashMap<String, Position> playerPositions) {
        this.playerPositions = playerPositions;
    }

    public PlayerMental getMental() {
        return mental;
    }

    public void setMental(PlayerMental mental) {
        this.mental = mental;
    }

    public PlayerPhysical getPhysical() {
        return physical;
    }

    public void setPhysical(PlayerPhysical physical) {
        this.physical = physical;
    }

    public PlayerTechnique getTechnique() {
        return technique;
    }

    public void setTechnique(PlayerTechnique technique) {
        this.technique = technique;
    }

    public PlayerStatistics getStatistics() {
        return statistics;
    }

    public void setStatistics(PlayerStatistics statistics) {
        this.statistics = statistics;
    }

    public int getPlayerFrom() {
        return this.playerFrom;
    }

    public void setPlayerFrom(int playerFrom) {
        this.playerFrom = playerFrom;
    }

    public Position getPlayerPosition(){
        // Takes the first entry in the map's iteration order. An empty map throws
        // NoSuchElementException and a null map throws NullPointerException.
        return getPlayerPositions().entrySet().iterator().next().getValue();
    }

    public String getFormatedName(){
        // Shortens the first name to its first character, so a null or empty first name throws
        // instead of formatting.
        return String.format("%1$s. %2$s", firstName.charAt(0), lastName);
    }

    public String getSpecialSkillUrl() {
        // A special skill of 0 means none and yields an empty string without calling Utils.
        return getSpecialSkill() == 0 ? "" : Utils.getSpecialSkillUrl(getSpecialSkill(), false);
    }


    public String getHeight() {
        return Integer.toString(height);
    }

    public String getWeight() {
        return Integer.toString(weight);
    }

    public String getLegFormatted() {
        String formatted = "";

        // Labels come from the app's string resources, so they follow the device language. An
        // unmatched code keeps the empty default.
        switch (leg) {
            case LEG_RIGHT:
                formatted = WSApp.getInstance().getString(R.string.right);
                break;
            case LEG_LEFT:
                formatted = WSApp.getInstance().getString(R.string.left);
                break;
            case LEG_BOTH:
                formatted = WSApp.getInstance().getString(R.string.both);
                break;
        }

        return formatted;
    }

    public void setRank_current(String rank_current) {
        this.rank_current = rank_current;
    }

    public void setRank_previous(String rank_previous) {
        this.rank_previous = rank_previous;
    }

    public List<Double> getRank_current() {
        // Example: "3.5,,7" splits into "3.5", "" and "7" and parses to [3.5, 7.0]. A null field
        // throws NullPointerException.
        return parseRanks(rank_current.split(","));
    }

    public List<Double> getRank_previous() {
        return parseRanks(rank_previous.split(","));
    }


    private List<Double> parseRanks(String[] data) {
        List<Double> ranks = new ArrayList<>();

        for (String dataItem : data){
            // Skips the empty pieces produced by consecutive commas or an empty source string,
            // which Double.parseDouble would reject; any other non-numeric piece still throws
            // NumberFormatException.
            if (!dataItem.isEmpty()) {
                ranks.add(Double.parseDouble(dataItem));
            }
        }
        return ranks;
    }
}
