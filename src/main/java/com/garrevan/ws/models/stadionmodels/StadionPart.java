/*
 * Describes one stadium part: its key, a display name, a list of PartLevel entries and a selection
 * flag.
 */
package com.garrevan.ws.models.stadionmodels;

import java.util.ArrayList;

public class StadionPart {
    private String part;
    private String part_name;

    /**
     * Stays null until setLevels is called, and the getter returns the list itself.
     */
    private ArrayList<PartLevel> levels;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected = false;

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public ArrayList<PartLevel> getLevels() {
        return levels;
    }

    public void setLevels(ArrayList<PartLevel> levels) {
        this.levels = levels;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPart_name() {
        return part_name;
    }
}
