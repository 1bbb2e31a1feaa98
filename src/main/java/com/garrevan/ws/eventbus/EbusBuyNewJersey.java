package com.garrevan.ws.eventbus;

/**
 * A new premium jersey was bought; carries its image URL.
 */
public class EbusBuyNewJersey {
    private String newUrl;

    public EbusBuyNewJersey(String newUrl) {
        this.newUrl = newUrl;
    }

    public String getNewUrl() {
        return newUrl;
    }
}
