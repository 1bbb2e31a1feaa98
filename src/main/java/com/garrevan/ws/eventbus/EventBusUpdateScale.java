/*
 * Immutable event carrying one float value in a final field.
 */
package com.garrevan.ws.eventbus;

public class EventBusUpdateScale {
    private final float value;

    public EventBusUpdateScale(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
