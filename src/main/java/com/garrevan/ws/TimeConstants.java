/*
 * Holds millisecond values: 1000 per second, and 480000, which is eight minutes.
 */
package com.garrevan.ws;

public class TimeConstants {

    public static final int MILISECONDS = 1000;

    public static final int EIGHT_MINUTES_INTERVAL = 480000;
}
