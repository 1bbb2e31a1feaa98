/*
 * Profile data for one club in a comparison view: names, images, stadium details, averages, level,
 * team value, language, user id and creation dates, plus nested BootsCompare and TrophyCompare
 * objects and a list of special skills. Unlike ClubDetails, nearly every value here is a String,
 * numeric ones such as level and stadium_avg included, so numeric use needs parsing. There is no
 * @SerializedName, so under Gson's default naming the snake_case field names are the JSON keys.
 * Accessors read and write fields directly, with no checks or copies.
 */
package com.garrevan.ws.web.responsemodels;

import java.util.ArrayList;

public class DetailsCompare {

    private String fc_name;
    private String full_name;
    private String profile_img;
    /**
     * avg_stars is a String here but a double in ClubDetails; moving a value across takes
     * Double.parseDouble, so "3.5" becomes 3.5, and null or non-numeric text fails.
     */
    private String avg_stars;
    private String avg_years;
    private String stadium_name;
    private String stadium_capacity;
    private String country;
    private BootsCompare boots;
    private String avg_quality;
    private TrophyCompare trophies;
    /**
     * level is a String here but an int in ClubDetails, so a value copied across must be parsed.
     */
    private String level;
    private String team_value;
    private String sign_image;
    private String lang;
    private String stadium_avg;
    private String jersey_image;
    private String avg_ranking;

    private String user_type;

    /**
     * add_friend is a String, not a boolean, and nothing in this class interprets its value.
     */
    private String add_friend;
    /**
     * The accessors hand out and store this list by reference, so changes the caller makes are
     * visible here.
     */
    private ArrayList<String> special_skills;

    private String user_id;
    /**
     * creation_date and creation_date_txt are two independent strings; setting one does not update
     * the other.
     */
    private String creation_date;
    private String creation_date_txt;


    public String getJersey_image() {
        return jersey_image;
    }

    public void setJersey_image(String jersey_image) {
        this.jersey_image = jersey_image;
    }

    public String getStadium_avg() {
        return stadium_avg;
    }

    public void setStadium_avg(String stadium_avg) {
        this.stadium_avg = stadium_avg;
    }

    public String getAvg_ranking() {
        return avg_ranking;
    }

    public void setAvg_ranking(String avg_ranking) {
        this.avg_ranking = avg_ranking;
    }

    public void setAdd_friend(String add_friend) {
        this.add_friend = add_friend;
    }

    public String getAdd_friend() {
        return add_friend;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getTeam_value() {
        return team_value;
    }

    public void setTeam_value(String team_value) {
        this.team_value = team_value;
    }

    public String getStadium_name() {
        return stadium_name;
    }

    public void setStadium_name(String stadium_name) {
        this.stadium_name = stadium_name;
    }

    public String getAvg_stars() {
        return avg_stars;
    }

    public void setAvg_stars(String avg_stars) {
        this.avg_stars = avg_stars;
    }

    public String getSign_image() {
        return sign_image;
    }

    public void setSign_image(String sign_image) {
        this.sign_image = sign_image;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getStadium_capacity() {
        return stadium_capacity;
    }

    public void setStadium_capacity(String stadium_capacity) {
        this.stadium_capacity = stadium_capacity;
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

    public String getAvg_quality() {
        return avg_quality;
    }

    public void setAvg_quality(String avg_quality) {
        this.avg_quality = avg_quality;
    }

    public String getFc_name() {
        return fc_name;
    }

    public void setFc_name(String fc_name) {
        this.fc_name = fc_name;
    }

    /**
     * Returns the date string as stored; nothing here parses or formats it.
     */
    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<String> getSpecial_skills() {
        return special_skills;
    }

    public void setSpecial_skills(ArrayList<String> special_skills) {
        this.special_skills = special_skills;
    }

    public String getCreation_date_txt() {
        return creation_date_txt;
    }

    public void setCreation_date_txt(String creation_date_txt) {
        this.creation_date_txt = creation_date_txt;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns BootsCompare, not the Boots type held by ClubDetails.
     */
    public BootsCompare getBoots() {
        return boots;
    }

    public void setBoots(BootsCompare boots) {
        this.boots = boots;
    }

    public TrophyCompare getTrophies() {
        return trophies;
    }

    public void setTrophies(TrophyCompare trophies) {
        this.trophies = trophies;
    }

    public String getAvg_years() {
        return avg_years;
    }

    public void setAvg_years(String avg_years) {
        this.avg_years = avg_years;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }


}
