/*
 * Wraps a Budget and a Credits object, with getters and a multi-line toString for logging.
 */
package com.garrevan.ws.models;

public class Contract {

    private Budget budget;
    private Credits credits;

    public Budget getBudget() {
        return budget;
    }

    public Credits getCredits() {
        return credits;
    }

	@Override
    public String toString() {
        // Credits defines no toString, so it prints in the default form of class name and hash.
        final StringBuilder sb = new StringBuilder("Contract{");
        sb.append("budget=").append(budget).append("\n");
        sb.append(", credits=").append(credits).append("\n");
        sb.append('}');
        return sb.toString();
    }
}
