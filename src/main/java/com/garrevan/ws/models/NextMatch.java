/*
 * Describes the upcoming fixture: each side's manager id, club name, sign image and jersey image,
 * plus the match type and time, all stored as strings. It is filled field by field through setters
 * and converts the time string to milliseconds on request. toString dumps every field, quoted, on
 * its own line.
 */
package com.garrevan.ws.models;

import android.text.TextUtils;

import com.garrevan.ws.TimeConstants;

public class NextMatch {

    /**
     * Manager id of home team
     */
    private String home_manager_id;


    /**
     * FC name of home team
     */
    private String home_fc_name;

    /**
     * Home image sign
     */
    private String home_sign_image;

    /**
     * Home jersey image
     */
    private String home_jersey_image;

    /**
     * Away manager id
     */
    private String away_manager_id;


    /**
     * FC name of away team
     */
    private String away_fc_name;

    /**
     * Away image sign
     */
    private String away_sign_image;

    /**
     * Away jersey image
     */
    private String away_jersey_image;

    /**
     * Match type
     */
    private String match_type;

    /**
     * Match time
     */
    private String match_time;

    /**
     * Getters return the raw strings unchanged, so the manager ids stay text and must be parsed by
     * any caller that needs numbers.
     */
    public String getHome_manager_id() {
        return home_manager_id;
    }

    public String getHome_fc_name() {
        return home_fc_name;
    }

    public String getHome_sign_image() {
        return home_sign_image;
    }

    public String getHome_jersey_image() {
        return home_jersey_image;
    }

    public String getAway_manager_id() {
        return away_manager_id;
    }

    public String getAway_fc_name() {
        return away_fc_name;
    }

    public String getAway_sign_image() {
        return away_sign_image;
    }

    public String getAway_jersey_image() {
        return away_jersey_image;
    }

    public String getMatch_type() {
        return match_type;
    }

    public String getMatch_time() {
        return match_time;
    }
    /**
     * Returns -1 when match_time is null or empty, so callers can test for a missing time.
     * Otherwise the string is parsed as a whole number and multiplied by
     * TimeConstants.MILISECONDS, so "5" yields five times that constant. A non-numeric time such
     * as "12:30" makes Long.parseLong throw NumberFormatException, which this method does not
     * catch.
     */
    public long getMatchTimeInMiliseconds() {
        long milliseconds = -1;
        if (null != match_time && !TextUtils.isEmpty(match_time)) {
            long matchTimeLong = Long.parseLong(match_time);
            milliseconds = matchTimeLong * TimeConstants.MILISECONDS;
        }

        return milliseconds;
    }


    public void setHome_manager_id(String home_manager_id) {
        this.home_manager_id = home_manager_id;
    }

    public void setHome_fc_name(String home_fc_name) {
        this.home_fc_name = home_fc_name;
    }

    public void setHome_sign_image(String home_sign_image) {
        this.home_sign_image = home_sign_image;
    }

    public void setHome_jersey_image(String home_jersey_image) {
        this.home_jersey_image = home_jersey_image;
    }

    public void setAway_manager_id(String away_manager_id) {
        this.away_manager_id = away_manager_id;
    }

    public void setAway_fc_name(String away_fc_name) {
        this.away_fc_name = away_fc_name;
    }

    public void setAway_sign_image(String away_sign_image) {
        this.away_sign_image = away_sign_image;
    }

    public void setAway_jersey_image(String away_jersey_image) {
        this.away_jersey_image = away_jersey_image;
    }

    public void setMatch_type(String match_type) {
        this.match_type = match_type;
    }

    /**
     * Any string is accepted here; its numeric form is checked only later, when
     * getMatchTimeInMiliseconds parses it.
     */
    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes and ends with a newline, and all but the first
        // are prefixed by a comma; a null field appears as null inside the quotes, for example
        // home_fc_name='null'.
        final StringBuilder sb = new StringBuilder("NextMatch{");
        sb.append("home_manager_id='").append(home_manager_id).append('\'').append("\n");
        sb.append(", home_fc_name='").append(home_fc_name).append('\'').append("\n");
        sb.append(", home_sign_image='").append(home_sign_image).append('\'').append("\n");
        sb.append(", home_jersey_image='").append(home_jersey_image).append('\'').append("\n");
        sb.append(", away_manager_id='").append(away_manager_id).append('\'').append("\n");
        sb.append(", away_fc_name='").append(away_fc_name).append('\'').append("\n");
        sb.append(", away_sign_image='").append(away_sign_image).append('\'').append("\n");
        sb.append(", away_jersey_image='").append(away_jersey_image).append('\'').append("\n");
        sb.append(", match_type='").append(match_type).append('\'').append("\n");
        sb.append(", match_time='").append(match_time).append('\'').append("\n");
        sb.append('}');
        return sb.toString();
    }
}
