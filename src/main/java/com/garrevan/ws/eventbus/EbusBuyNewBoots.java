package com.garrevan.ws.eventbus;

/**
 * A new premium boots was bought; carries its image URL.
 */
public class EbusBuyNewBoots {
    private String newUrl;

    public EbusBuyNewBoots(String newUrl) {
        this.newUrl = newUrl;
    }

    public String getNewUrl() {
        return newUrl;
    }
}
