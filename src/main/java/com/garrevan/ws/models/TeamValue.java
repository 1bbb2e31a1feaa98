package com.garrevan.ws.models;

/**
 * Holds team summary values with getters and setters. Most values stay as received strings.
 * avg_ranking is the one double, so it defaults to 0.0 rather than null when absent.
 */
public class TeamValue {

    private String team_value;
    private String age_years;
    private String avg_quality;
    /**
     * This is a double while the sibling averages are strings, so any formatting for display is
     * left to the caller.
     */
    private double avg_ranking;
    private String special_skills;

    public String getTeam_value() {
        return team_value;
    }

    public void setTeam_value(String team_value) {
        this.team_value = team_value;
    }

    public String getAge_years() {
        return age_years;
    }

    public void setAge_years(String age_years) {
        this.age_years = age_years;
    }

    public String getAvg_quality() {
        return avg_quality;
    }

    public void setAvg_quality(String avg_quality) {
        this.avg_quality = avg_quality;
    }

    public double getAvg_ranking() {
        return avg_ranking;
    }

    public void setAvg_ranking(double avg_ranking) {
        this.avg_ranking = avg_ranking;
    }

    public String getSpecial_skills() {
        return special_skills;
    }

    public void setSpecial_skills(String special_skills) {
        this.special_skills = special_skills;
    }
}
