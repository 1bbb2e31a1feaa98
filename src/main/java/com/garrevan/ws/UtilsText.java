/*
 * Parses a numeric string and prints it with at most one decimal, so "2.50" gives "2.5" and "3.0"
 * gives "3".
 */
package com.garrevan.ws;

import java.text.DecimalFormat;

public class UtilsText {

    public static String formatBoosterValue(String value) {
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(Double.parseDouble(value));
    }
}
