/*
 * Holds a country code and a city; the code getter lowercases on each call and needs a non-null
 * code.
 */
package com.garrevan.ws.models;

public class GeoData {
    String geoplugin_countryCode;
    String geoplugin_city;

    public String getGeoplugin_countryCode() {
        return geoplugin_countryCode.toLowerCase();
    }

    public String getGeoplugin_city() {
        return geoplugin_city;
    }
}
