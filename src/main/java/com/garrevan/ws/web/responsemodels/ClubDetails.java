/*
 * Plain holder for a club's profile inside ClubDetailsResponse: names, country, images, level,
 * averages and league position, plus nested TrophyCompare, MatchStats and Boots objects. Unlike
 * Club it has no @SerializedName, so under Gson's default naming the snake_case field names are
 * themselves the JSON keys, and renaming a field changes what it binds to. Every field has a plain
 * getter and setter, with no checks.
 */
package com.garrevan.ws.web.responsemodels;

public class ClubDetails {


    private String fc_name;
    private String full_name;
    private String country;
    private String profile_img;
    /**
     * The primitive ints default to 0, so a missing value looks the same as a real 0; the String
     * and object fields default to null instead.
     */
    private int level;
    /**
     * avg_condition and avg_moral are kept as text, while stadium_avg is an int and avg_stars a
     * double, so these two need parsing before any comparison with the numeric fields.
     */
    private String avg_condition;
    private String avg_moral;
    private int stadium_avg;
    /**
     * Being a double, this keeps a fractional value such as 3.5, which the int fields beside it
     * cannot hold.
     */
    private double avg_stars;
    private int international_stars;
    private int league_position;
    private String sign_image;
    private String jersey_image;
    private String boots_image;
    private TrophyCompare trophies;
    private MatchStats match_stats;
    /**
     * This is the simple days-and-URL Boots type; DetailsCompare uses BootsCompare instead, and
     * the two are not interchangeable.
     */
    private Boots boots;

    public String getFc_name() {
        return fc_name;
    }

    public void setFc_name(String fc_name) {
        this.fc_name = fc_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public int getStadium_avg() {
        return stadium_avg;
    }

    public void setStadium_avg(int stadium_avg) {
        this.stadium_avg = stadium_avg;
    }

    public String getAvg_condition() {
        return avg_condition;
    }

    public void setAvg_condition(String avg_condition) {
        this.avg_condition = avg_condition;
    }

    public String getAvg_moral() {
        return avg_moral;
    }

    public void setAvg_moral(String avg_moral) {
        this.avg_moral = avg_moral;
    }

    public double getAvg_stars() {
        return avg_stars;
    }

    public void setAvg_stars(double avg_stars) {
        this.avg_stars = avg_stars;
    }

    public int getInternational_stars() {
        return international_stars;
    }

    public void setInternational_stars(int international_stars) {
        this.international_stars = international_stars;
    }

    public int getLeague_position() {
        return league_position;
    }

    public void setLeague_position(int league_position) {
        this.league_position = league_position;
    }

    public String getSign_image() {
        return sign_image;
    }

    public void setSign_image(String sign_image) {
        this.sign_image = sign_image;
    }

    public String getJersey_image() {
        return jersey_image;
    }

    public void setJersey_image(String jersey_image) {
        this.jersey_image = jersey_image;
    }

    public String getBoots_image() {
        return boots_image;
    }

    public void setBoots_image(String boots_image) {
        this.boots_image = boots_image;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through it affect this
     * ClubDetails.
     */
    public TrophyCompare getTrophies() {
        return trophies;
    }

    public void setTrophies(TrophyCompare trophies) {
        this.trophies = trophies;
    }

    public MatchStats getMatch_stats() {
        return match_stats;
    }

    public void setMatch_stats(MatchStats match_stats) {
        this.match_stats = match_stats;
    }

    public Boots getBoots() {
        return boots;
    }

    public void setBoots(Boots boots) {
        this.boots = boots;
    }
}
