/*
 * Contract for a booster worker: show or hide a loader, show toasts, check credits against an int
 * cost, and set or reset booster and credit values, optionally animated.
 */
package com.garrevan.ws.dialogs.booster;

public interface BoosterWorker {
    void showToastBuyBooster();

    void hideLoader();

    void showLoader();

    boolean checkCredits(int cost);

    void setNewValuesForBoosterAndCredits(int boosters, double credits, boolean animation);

    void ressetNewValuesForBoosterAndCredits(int boosters, double credits);

    void initializeComponents();

    void initializeBoostersView();

    void setCurrentValues();

    void setCurrentValuesWithAnimations();

    void showToastServerError();

}
