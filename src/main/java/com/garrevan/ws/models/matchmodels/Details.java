/*
 * Pairs the home and away clubs of a match as two ClubDetails, with a map for extra named values;
 * both clubs stay null until set.
 */
package com.garrevan.ws.models.matchmodels;

import java.util.HashMap;
import java.util.Map;

public class Details {

    private ClubDetails home;
    private ClubDetails away;
    /**
     * Setting a name that is already present replaces its value, and the getter returns this map
     * itself rather than a copy.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The home
     */
    public ClubDetails getHome() {
        return home;
    }

    /**
     * 
     * @param home
     *     The home
     */
    public void setHome(ClubDetails home) {
        this.home = home;
    }

    /**
     * 
     * @return
     *     The away
     */
    public ClubDetails getAway() {
        return away;
    }

    /**
     * 
     * @param away
     *     The away
     */
    public void setAway(ClubDetails away) {
        this.away = away;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
