/*
 * Holds one club's descriptive strings (an id, name, country, boots, stadium name and two image
 * values) plus a catch-all map for other named values. Each field has a plain getter and setter
 * with no checks, so any value, null included, is stored as given.
 */
package com.garrevan.ws.models.matchmodels;

import java.util.HashMap;
import java.util.Map;

public class ClubDetails {

    private String fb_id;
    private String fc_name;
    private String country;
    private String boots;
    private String stadium_name;
    private String sign_image;
    private String jersey_image;
    /**
     * Starts empty and is never null. setAdditionalProperty writes into it and replaces any
     * earlier value under the same name. getAdditionalProperties returns this same live map, so
     * edits made through it change the object.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    public String getFb_id() {
        return fb_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public String getFc_name() {
        return fc_name;
    }

    public void setFc_name(String fc_name) {
        this.fc_name = fc_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBoots() {
        return boots;
    }

    public void setBoots(String boots) {
        this.boots = boots;
    }

    public String getStadium_name() {
        return stadium_name;
    }

    public void setStadium_name(String stadium_name) {
        this.stadium_name = stadium_name;
    }

    public String getSign_image() {
        return sign_image;
    }

    public void setSign_image(String sign_image) {
        this.sign_image = sign_image;
    }

    /**
     * Unlike the other accessors, this pair uses a camel-case name while the field keeps the name
     * jersey_image.
     */
    public String getJerseyImage() {
        return jersey_image;
    }

    public void setJerseyImage(String jerseyImage) {
        this.jersey_image = jerseyImage;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
