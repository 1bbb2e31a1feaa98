/*
 * Read-only popup data (image, share flag, share_url and url) copied out of an untyped Gson map.
 */
package com.garrevan.ws.models;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;

public class Popup implements Serializable{
    String image;
    String share_url;
    boolean share;
    String url;

    /**
     * Each value is cast straight from the map. A missing "share" key makes the unboxing cast
     * throw NullPointerException, and a value of another type throws ClassCastException.
     */
    public Popup(LinkedTreeMap popup) {
        this.image = (String) popup.get("image");
        this.share_url = (String) popup.get("share_url");
        this.share = (boolean) popup.get("share");
        this.url = (String) popup.get("url");
    }

    public String getImage() {
        return image;
    }

    public String getShare_url() {
        return share_url;
    }

    public boolean isShare() {
        return share;
    }

    public String getUrl() {
        return url;
    }

}
