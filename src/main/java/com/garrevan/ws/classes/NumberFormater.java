/*
 * Formats a long with a separator before each group of three digits from the right, sign kept in
 * front; -1234567 with "," gives "-1,234,567".
 */
package com.garrevan.ws.classes;

public abstract class NumberFormater {
	
	public static final String getFormattedNumber(Long number, String thousandSeparator) {
		StringBuilder sb = new StringBuilder(Long.toString(Math.abs(number)));

		for (int i = 1; i < 5; i++) {
			if (sb.length() > 3 * i + (i - 1)) {
				sb.insert(sb.length() - (3 * i) - (i - 1), thousandSeparator);
			}
		}

		if (number < 0) {
			sb.insert(0, "-");
		}

		return sb.toString();
	}
}
