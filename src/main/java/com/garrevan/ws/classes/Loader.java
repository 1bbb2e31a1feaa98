/*
 * Contract for turning a loading indicator on or off, tagged with a string id.
 */
package com.garrevan.ws.classes;

public interface Loader {
    public void setLoading(boolean isLoading, String id);
}
