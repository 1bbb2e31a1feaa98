package com.garrevan.ws.eventbus;

/**
 * A new premium sign was bought; carries its image URL.
 */
public class EbusBuyNewSign {
    private String newUrl;

    public EbusBuyNewSign(String newUrl) {
        this.newUrl = newUrl;
    }

    public String getNewUrl() {
        return newUrl;
    }
}
