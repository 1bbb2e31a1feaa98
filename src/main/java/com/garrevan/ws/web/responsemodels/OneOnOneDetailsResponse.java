/*
 * Gathers one side's profile for a one-on-one comparison into a mutable bean. It holds identity
 * and image strings, numeric averages and rankings, and two nested objects: a TrophyCompare with
 * cup, league and champions strings, and a MatchStatsOneOnOne with match results. Every field has
 * a plain getter and setter with no checks, so callers fill it step by step. The nested objects
 * stay null until they are set.
 */
package com.garrevan.ws.web.responsemodels;

public class OneOnOneDetailsResponse {

    private String fc_name;

    private String full_name;

    private int level;

    private String country;

    private String profile_img;

    private String profile_img_big;

    private int stadium_avg;

    /**
     * Condition and morale averages are strings, while the star average is a double and the
     * stadium average an int, so keep the mixed types in mind when formatting or comparing them.
     */
    private String avg_condition;

    private String avg_moral;

    private double avg_stars;

    private int international_stars;

    private int league_position;

    private String sign_image;

    private String jersey_image;

    private String boots_image;

    /**
     * Null until setTrophies is called; holds cup, league and champions values as strings.
     */
    private TrophyCompare trophies;

    /**
     * Null until setMatch_stats is called; carries total, wins, credits won and win percentage.
     */
    private MatchStatsOneOnOne  match_stats;

    /**
     * The big profile image accessors sit apart from the other image fields but behave the same
     * way.
     */
    public String getProfile_img_big() {return profile_img_big;}

    public void setProfile_img_big(String profile_img_big) {this.profile_img_big = profile_img_big;}

    public String getFc_name() {return fc_name;}

    public void setFc_name(String fc_name) {this.fc_name = fc_name;}

    public String getFull_name() {return full_name;}

    public void setFull_name(String full_name) {this.full_name = full_name;}

    public int getLevel() {return level;}

    public void setLevel(int level) {this.level = level;}

    public String getCountry() {return country;}

    public void setCountry(String country) {this.country = country;}

    public String getProfile_img() {return profile_img;}

    public void setProfile_img(String profile_img) {this.profile_img = profile_img;}

    public int getStadium_avg() {return stadium_avg;}

    public void setStadium_avg(int stadium_avg) {this.stadium_avg = stadium_avg;}

    public String getAvg_condition() {return avg_condition;}

    public void setAvg_condition(String avg_condition) {this.avg_condition = avg_condition;}

    public String getAvg_moral() {return avg_moral;}

    public void setAvg_moral(String avg_moral) {this.avg_moral = avg_moral;}

    public double getAvg_stars() {return avg_stars;}

    public void setAvg_stars(double avg_stars) {this.avg_stars = avg_stars;}

    public int getInternational_stars() {return international_stars;}

    public void setInternational_stars(int international_stars) {this.international_stars = international_stars;}

    public int getLeague_position() {return league_position;}

    public void setLeague_position(int league_position) {this.league_position = league_position;}

    public String getSign_image() {return sign_image;}

    public void setSign_image(String sign_image) {this.sign_image = sign_image;}

    public String getJersey_image() {return jersey_image;}

    public void setJersey_image(String jersey_image) {this.jersey_image = jersey_image;}

    public String getBoots_image() {return boots_image;}

    public void setBoots_image(String boots_image) {this.boots_image = boots_image;}

    public TrophyCompare getTrophies() {return trophies;}

    public void setTrophies(TrophyCompare trophies) {this.trophies = trophies;}

    public MatchStatsOneOnOne getMatch_stats() {return match_stats;}

    public void setMatch_stats(MatchStatsOneOnOne match_stats) {this.match_stats = match_stats;}
}
