/*
 * Groups one Version per app area, from app and club through gifts and compare, and exposes each
 * one through a getter. The fields have package-private access and no setters, so each stays null
 * until assigned from within the package or by reflection. Callers should check a getter's result
 * for null before reading its version or bug flag.
 */
package com.garrevan.ws.models;

public class Versions {

   Version app,
    club,
    calendar,
    stadium,
    training,
    one_on_one,
    league,
    cup,
    champions,
    transfers,
    squad,
    match,
    credits_contract,
    budget_contract,
    gifts,
    compare;


    /**
     * The explicit no-argument constructor leaves all sixteen Version fields null.
     */
    public Versions() {
    }

    /**
     * Returns null when the app entry was never filled in.
     */
    public Version getApp() {
        return app;
    }

    public Version getClub() {
        return club;
    }

    public Version getCalendar() {
        return calendar;
    }

    public Version getStadium() {
        return stadium;
    }

    public Version getTraining() {
        return training;
    }

    public Version getOne_on_one() {
        return one_on_one;
    }

    public Version getLeague() {
        return league;
    }

    public Version getCup() {
        return cup;
    }

    public Version getChampions() {
        return champions;
    }

    public Version getTransfers() {
        return transfers;
    }

    public Version getSquad() {
        return squad;
    }

    public Version getMatch() {
        return match;
    }

    public Version getCredits_contract() {
        return credits_contract;
    }

    public Version getBudget_contract() {
        return budget_contract;
    }

    public Version getGifts() {
        return gifts;
    }

    public Version getCompare() {
        return compare;
    }
}
