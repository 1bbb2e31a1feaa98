/*
 * Pairs a country name with its short code, both plain strings with getters, setters and no
 * validation.
 */
package com.garrevan.ws.models;

public class Country {

    private String country_name;
    private String short_code;

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getShort_code() {
        return short_code;
    }

    public void setShort_code(String short_code) {
        this.short_code = short_code;
    }
}
