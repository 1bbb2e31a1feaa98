package com.garrevan.ws.web.responsemodels;

import java.io.Serializable;

/**
 * One tactic option of a category: its id (sent when saved) and title. selected is set on the
 * device only.
 */
public class TacticsAction implements Serializable {
    private int id;
    private String title;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
