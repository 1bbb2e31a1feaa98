/*
 * Read-only event pairing a minute value with a map from string keys to integer moral values; the
 * map reference is stored as passed.
 */
package com.garrevan.ws.eventbus;

import java.util.Map;

public class EventBusUpdateMoral {
    private Map<String, Integer> moral;
    private int min;

    public EventBusUpdateMoral(int min, Map<String, Integer> moral) {
        this.moral = moral;
        this.min = min;
    }

    public Map<String, Integer> getMoral() {
        return moral;
    }

    public int getMin() {
        return min;
    }
}
