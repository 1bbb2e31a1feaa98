/*
 * Decides when to show the rating prompt by counting points. Each call to updateRating adds a
 * fixed number of points for the given screen key to a total, which is kept in memory and in
 * preferences under "rate_total". showRateDialog opens the prompt only when the app is unrated,
 * the total exceeds RATE_POINT_TARGET and the device is online. The "is_rated" flag, written by
 * the dialog's actions through setIsRated, stops both counting and prompting.
 */
package com.garrevan.ws.mvp.training.ratescreen;

import android.content.Context;
import android.util.Log;

import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.storage.WSPref;

public enum RateManager {
    INSTANCE;
    public static final int CALENDAR = 1;
    public static final int CLUB = 2;
    public static final int STADION = 2;
    public static final int TRAINING = 2;
    public static final int ONEONONE = 2;
    public static final int LEAGUE = 1;
    public static final int TRANSFERS = 2;
    public static final int SQUAD = 3;
    public static final int MATCH = 4;
    public static final int CREDITS = 1;
    public static final int GIFTS = 3;
    public static final int BUDGET = 1;

    public static final int RATE_POINT_TARGET = 150;
    private int total;

    /**
     * Loads the saved total into memory. It should run before updateRating, otherwise counting
     * starts from zero and the first increase overwrites the stored value.
     */
    public void initialize() {
        total = WSPref.GENERAL.getPref().getInt("rate_total");
    }

    private void increaseTotal(String screenKey) {
        Log.d("Rating", screenKey);

        // A key not listed here adds nothing but still rewrites the stored total. For example,
        // each "match" visit adds 4, so 38 visits give a total of 152.
        switch (screenKey) {
            case "calendar":
                total += CALENDAR;
                break;
            case "club":
                total += CLUB;
                break;
            case "stadion":
                total += STADION;
                break;
            case "training":
                total += TRAINING;
                break;
            case "oneonone":
                total += ONEONONE;
                break;
            case "league":
                total += LEAGUE;
                break;
            case "transfers":
                total += TRANSFERS;
                break;
            case "match":
                total += MATCH;
                break;
            case "squad":
                total += SQUAD;
                break;
            case "credits":
                total += CREDITS;
                break;
            case "gifts":
                total += GIFTS;
                break;
            case "budget":
                total += BUDGET;
                break;
            default:
                break;
        }
        Log.d("Rating", "Total score now is " + total);
        WSPref.GENERAL.getPref().putInt("rate_total", total);
    }

    /**
     * Clears both the stored and the in-memory total, so counting toward the target restarts at
     * zero.
     */
    public void resetTotal() {
        WSPref.GENERAL.getPref().putInt("rate_total", 0);
        total = 0;
    }

    public void setIsRated(boolean isRated) {
        WSPref.GENERAL.getPref().putBoolean("is_rated", isRated);
    }


    /**
     * Counts a visit only while the app is unrated. After rating or declining, a visit is only
     * logged.
     */
    public void updateRating(String screenKey) {
        boolean isRated = WSPref.GENERAL.getPref().getBoolean("is_rated");
        if (!isRated) {
            increaseTotal(screenKey);
        } else {
            Log.d("Rating", "Total score reached " + total);
        }
    }

    public void showRateDialog(Context context) {
        // A null context skips the prompt without reading any state.
        if (context != null) {
            boolean isRated = WSPref.GENERAL.getPref().getBoolean("is_rated");
            if (!isRated) {
                if(isRateTargetConfirmed() && WSApp.isConnectedToInternet) {
                    Utils.showRateDialog(context);
                }
            }
        }
    }

    private boolean isRateTargetConfirmed() {
        // The comparison is strictly greater than: a total of 150 does not prompt, while 151 does.
        boolean rate = total > RATE_POINT_TARGET;
        return rate;
    }
}
