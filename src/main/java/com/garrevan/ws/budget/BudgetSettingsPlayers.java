/*
 * A Gson wrapper whose "players" key holds the list of BudgetSettingsPlayer entries.
 */
package com.garrevan.ws.budget;

import java.util.ArrayList;

public class BudgetSettingsPlayers {
    private ArrayList<BudgetSettingsPlayer> players;

    public ArrayList<BudgetSettingsPlayer> getPlayers() {
        return players;
    }
}
