/*
 * Event pairing a minute value with a map from string keys to integer condition values; both
 * fields are package-visible but have no setters.
 */
package com.garrevan.ws.eventbus;

import java.util.Map;

public class EventBusUpdateCondition {
    Map<String, Integer> condition;
    int min;

    public EventBusUpdateCondition(int min, Map<String, Integer> condition) {
        this.condition = condition;
        this.min = min;
    }

    public Map<String, Integer> getCondition() {
        return condition;
    }

    public int getMin() {
        return min;
    }
}
