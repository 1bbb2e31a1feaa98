/*
 * Holds the string keys naming each stadium part; StadionPartManager compares incoming part names
 * against them to pick levels and build permissions.
 */
package com.garrevan.ws.viewutils;

/**
 *Constants for stadion parts: 
 */
public class StadionConstants {
    
    /**
     * Names are compared exactly, so case and underscores must match.
     */
    public static class PartsName{
        public static final String AMBULANCE = "ambulance";
        public static final String BENCH = "bench";
        public static final String CAPACITY = "capacity";
        public static final String CLUB_SHOP = "club_shop";
        public static final String GRASS = "grass";
        public static final String LIGHTING = "lighting";
        public static final String PARKING = "parking";
        public static final String RESTAURANT = "restaurant";
        public static final String SUP_FIELD = "sup_field";
        public static final String SCORE_BOARD = "score_board";
        public static final String STADIUM = "stadium";
    }
}
