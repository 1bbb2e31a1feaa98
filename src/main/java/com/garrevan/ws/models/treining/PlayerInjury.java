package com.garrevan.ws.models.treining;

/**
 * A player injured in training: the days out, the position text, the photo URL and a description.
 */
public class PlayerInjury {

    private long id;
    private int days;
    private String name;
    private String position;
    private String image;
    private String text;

    public long getId() {
        return id;
    }

    public int getDays() {
        return days;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
