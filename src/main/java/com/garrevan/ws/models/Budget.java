/*
 * Holds a list of MoneyBudget entries under signatures and a Levels object, with a multi-line
 * toString for logging.
 */
package com.garrevan.ws.models;

import java.util.ArrayList;

public class Budget {

    private ArrayList<MoneyBudget> signatures;
    /**
     * levels has a getter but no setter, so code outside this class cannot assign it.
     */
    private Levels levels;

    public Levels getLevels() {
        return levels;
    }


    public ArrayList<MoneyBudget> getSignatures() {
        return signatures;
    }

    public void setSignatures(ArrayList<MoneyBudget> signatures) {
        this.signatures = signatures;
    }

	@Override
    public String toString() {
        // Null fields print as the word null.
        final StringBuilder sb = new StringBuilder("Budget{");
        sb.append("signatures=").append(signatures).append("\n");
        sb.append(", levels=").append(levels).append("\n");
        sb.append('}');
        return sb.toString();
    }
}
