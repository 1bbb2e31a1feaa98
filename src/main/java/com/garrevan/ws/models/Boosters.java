/*
 * Groups booster options into four lists, one each for money, health, moral and condition, with
 * getters, setters and a multi-line toString for logging.
 */
package com.garrevan.ws.models;

import java.util.ArrayList;

public class Boosters {

    /**
     * Each list stays null until it is set or filled from parsed data; the setters store the
     * caller's list itself rather than a copy.
     */
    private ArrayList<Booster> money;
    private ArrayList<Booster> health;
    private ArrayList<Booster> moral;
    private ArrayList<Booster> condition;

    // Getters and setters

    public ArrayList<Booster> getMoney() {
        return money;
    }

    public void setMoney(ArrayList<Booster> money) {
        this.money = money;
    }

    public ArrayList<Booster> getHealth() {
        return health;
    }

    public void setHealth(ArrayList<Booster> health) {
        this.health = health;
    }

    public ArrayList<Booster> getMoral() {
        return moral;
    }

    public void setMoral(ArrayList<Booster> moral) {
        this.moral = moral;
    }

    public ArrayList<Booster> getCondition() {
        return condition;
    }

    public void setCondition(ArrayList<Booster> condition) {
        this.condition = condition;
    }

	@Override
    public String toString() {
        // Each list prints through Booster.toString, so every element adds its own multi-line
        // block, and a null list prints as the word null.
        final StringBuilder sb = new StringBuilder("Boosters{");
        sb.append("money=").append(money).append("\n");
        sb.append(", health=").append(health).append("\n");
        sb.append(", moral=").append(moral).append("\n");
        sb.append(", condition=").append(condition).append("\n");
        sb.append('}');
        return sb.toString();
    }
}
