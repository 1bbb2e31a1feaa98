/*
 * Read-only health, condition and moral integers; being Serializable, an instance can pass through
 * Java serialization, and with no setters each field stays 0 unless written by reflection.
 */
package com.garrevan.ws.web.responsemodels;

import java.io.Serializable;

public class Boosters implements Serializable {


    private int health;
    private int condition;
    private int moral;

    public int getHealth() {
        return health;
    }

    public int getCondition() {
        return condition;
    }

    public int getMoral() {
        return moral;
    }
}
