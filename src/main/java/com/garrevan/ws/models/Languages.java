/*
 * Pairs a short code with a lang string, both mutable through setters and null until set.
 */
package com.garrevan.ws.models;

public class Languages {
    private String short_code;
    private String lang;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getShort_code() {
        return short_code;
    }

    public void setShort_code(String short_code) {
        this.short_code = short_code;
    }
}
