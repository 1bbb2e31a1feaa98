/*
 * Mirrors the nested picture object in two static classes, so the image address is read as
 * getPicture().getData().getUrl(). Any level is null when it was not filled.
 */
package com.garrevan.ws.web.responsemodels.facebook;

/**
 * A Graph user: {"id", "name", "picture": {"data": {"url"}}}.
 */
public class Friend {
    private String id;
    private String name;
    private Picture picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Picture getPicture() {
        return picture;
    }

    public static class Picture {
        private PictureData data;

        public PictureData getData() {
            return data;
        }
    }

    /**
     * Keeps only the url key of the picture data.
     */
    public static class PictureData {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
