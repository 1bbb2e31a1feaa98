/*
 * Declares a public class with no fields or methods.
 */
package com.garrevan.ws.web.responsemodels;

public class Stats {
}
