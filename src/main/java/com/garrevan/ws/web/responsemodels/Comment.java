/*
 * Text plus a map of HighlightItem entries keyed by string, with a local isReproduce flag that
 * defaults to false.
 */
package com.garrevan.ws.web.responsemodels;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class Comment {

    String text;
    Map<String,HighlightItem> highlights;
    @Expose
    private boolean isReproduce=false;




    public String getText() {
        return text;
    }


    public Map<String,HighlightItem> getHighlights() {
        return highlights;
    }

    /**
     * True when the map holds at least one entry; highlights must be non-null, because isEmpty()
     * is called on it directly.
     */
    public boolean hasHighlight() {

        return !(highlights.isEmpty());
    }

    public boolean isReproduce() {
        return isReproduce;
    }

    public void setReproduce(boolean reproduce) {
        isReproduce = reproduce;
    }
}
