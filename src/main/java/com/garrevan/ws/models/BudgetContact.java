/*
 * Holds one budget breakdown: total income and outcome as integers, plus each income or expense
 * line, such as tickets, sponsors, salary or players bought, as a string. Every field has a plain
 * getter and setter with no checks or conversion.
 */
package com.garrevan.ws.models;

public class BudgetContact {

    /**
     * The two totals are int while every line item is a String, so summing the lines needs parsing
     * first. Nothing in this class keeps the totals equal to those sums; each total is returned
     * exactly as it was stored.
     */
    private int income;
    private int outcome;

    /**
     * Line items stay null until set, and the setters accept any string, including empty or
     * non-numeric text.
     */
    private String start;
    private String sponsors;
    private String tickets;
    private String fast_food;
    private String players_sold;
    private String shop;
    private String parking;
    private String rewards;
    private String capital;
    private String salary;
    private String bonuses;
    private String investment;
    private String players_bought;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getSponsors() {
        return sponsors;
    }

    public void setSponsors(String sponsors) {
        this.sponsors = sponsors;
    }

    public String getTickets() {
        return tickets;
    }

    public void setTickets(String tickets) {
        this.tickets = tickets;
    }

    public String getFast_food() {
        return fast_food;
    }

    public void setFast_food(String fast_food) {
        this.fast_food = fast_food;
    }

    public String getPlayers_sold() {
        return players_sold;
    }

    public void setPlayers_sold(String players_sold) {
        this.players_sold = players_sold;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getRewards() {
        return rewards;
    }

    public void setRewards(String rewards) {
        this.rewards = rewards;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getBonuses() {
        return bonuses;
    }

    public void setBonuses(String bonuses) {
        this.bonuses = bonuses;
    }

    public String getInvestment() {
        return investment;
    }

    public void setInvestment(String investment) {
        this.investment = investment;
    }

    public String getPlayers_bought() {
        return players_bought;
    }

    public void setPlayers_bought(String players_bought) {
        this.players_bought = players_bought;
    }

    /**
     * Returns the stored value unchanged; it is not computed from the line items above.
     */
    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public int getOutcome() {
        return outcome;
    }

    public void setOutcome(int outcome) {
        this.outcome = outcome;
    }
}
