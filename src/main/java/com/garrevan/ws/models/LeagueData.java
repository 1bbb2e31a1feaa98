/*
 * Empty type with no fields or methods; it carries no data itself.
 */
package com.garrevan.ws.models;

public class LeagueData {
}
