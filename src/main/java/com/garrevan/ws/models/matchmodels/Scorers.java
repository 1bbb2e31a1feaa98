/*
 * Keeps the home and away goal lists of a match and turns each into display text with one line per
 * scorer. getHomeText and getAwayText pass their own list to getScorersText, which groups goals by
 * scorer name and joins each player's minutes. Both lists start empty, so the text is an empty
 * string until goals are set.
 */
package com.garrevan.ws.models.matchmodels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Scorers {

    private List<Scorer> home = new ArrayList<Scorer>();
    private List<Scorer> away = new ArrayList<Scorer>();
    private int homeText;
    private int awayText;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The home
     */
    public List<Scorer> getHome() {
        return home;
    }

    /**
     * 
     * @param home
     *     The home
     */
    public void setHome(List<Scorer> home) {
        this.home = home;
    }

    /**
     * 
     * @return
     *     The away
     */
    public List<Scorer> getAway() {
        return away;
    }

    /**
     * 
     * @param away
     *     The away
     */
    public void setAway(List<Scorer> away) {
        this.away = away;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public String getHomeText(){
        return getScorersText(home);
    }

    public String getAwayText(){
        return getScorersText(away);
    }

    /**
     * Example: goals by A at 10, B at 20 and A at 55 give the lines "A '10 '55" and "B '20". Line
     * order follows HashMap iteration, not goal order. The list passed in must not be null.
     */
    private String getScorersText(List<Scorer> team){
        HashMap<String, String> scorerMap = new HashMap<>();
        StringBuilder timePoints = new StringBuilder();

        for(Scorer scorer : team){
            // Clears the buffer that is reused across iterations, so each scorer's entry is
            // rebuilt from the minutes already stored for that name plus the new one.
            timePoints.delete(0,timePoints.length());
            String mins = scorerMap.get(scorer.getName());
            if(mins != null){
                timePoints.append(mins);
            }
            timePoints.append('\'').append(scorer.getMin()).append(' ');
            scorerMap.put(scorer.getName(), timePoints.toString());
        }

        Iterator<HashMap.Entry<String,String>> iterator = scorerMap.entrySet().iterator();
        StringBuilder scorersText = new StringBuilder();

        while(iterator.hasNext()){
            HashMap.Entry<String, String> pair = iterator.next();
            scorersText.append(pair.getKey()).append(' ').append(pair.getValue().trim()).append('\n');
        }
        // The outer trim drops the final newline, and an empty list yields an empty string.
        return scorersText.toString().trim();
    }

}
