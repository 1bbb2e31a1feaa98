/*
 * Holds one trophy entry as strings: season date, level and type. It can convert the season date
 * from seconds to milliseconds.
 */
package com.garrevan.ws.models;

import android.text.TextUtils;

public class Trophy {

    String season_date;
    String level;
    String type;

    public Trophy(String season_date, String level, String type) {
        this.season_date = season_date;
        this.level = level;
        this.type = type;
    }

    public String getSeason_date() {
        return season_date;
    }

    /**
     * Returns -1 when season_date is null or empty. Otherwise it parses the text as whole seconds
     * and multiplies by 1000, so "1500" gives 1500000. Text that is not a long throws
     * NumberFormatException.
     */
    public long Season_dateInMiliseconds() {
        long matchTimeLong = -1;
        if (season_date != null && !TextUtils.isEmpty(season_date)) {
            matchTimeLong = Long.parseLong(season_date);
            matchTimeLong *= 1000; // change to miliSeconds
        }
        return matchTimeLong;
    }

    public void setSeason_date(String season_date) {
        this.season_date = season_date;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
