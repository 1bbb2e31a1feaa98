package com.garrevan.ws.models;

/**
 * Holds reward amounts. money is a long, while condition, moral and health are ints.
 */
public class Rewards {
    int condition;
    int moral;
    int health;
    long money;

    public int getCondition() {
        return condition;
    }

    public int getMoral() {
        return moral;
    }

    public int getHealth() {
        return health;
    }

    public long getMoney() {
        return money;
    }
}
