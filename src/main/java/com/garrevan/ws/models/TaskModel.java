/*
 * Holds the display data for one task: two image type/icon pairs, a description and a completion
 * flag, all with getters and setters. The four-argument constructor sets no small-image type and
 * no completion flag. As a result, imageSmallType is null and isComplete is false until the
 * setters are called.
 */
package com.garrevan.ws.models;

public class TaskModel {

    String imageDashType;
    String imageDashIcon;
    String description;
    String imageSmallType;
    String imageSmallIcon;
    boolean isComplete;

    public TaskModel(String imageDashType, String imageDashIcon, String description, String imageSmallType, String imageSmallIcon, boolean isComplete) {
        this.imageDashType = imageDashType;
        this.imageDashIcon = imageDashIcon;
        this.description = description;
        this.imageSmallType = imageSmallType;
        this.imageSmallIcon = imageSmallIcon;
        this.isComplete = isComplete;
    }

    /**
     * This constructor leaves out imageSmallType and isComplete, so they keep their defaults of
     * null and false.
     */
    public TaskModel(String imageDashType, String imageDashIcon, String description, String imageSmallIcon) {
        this.imageDashType = imageDashType;
        this.imageDashIcon = imageDashIcon;
        this.description = description;
        this.imageSmallIcon = imageSmallIcon;
    }

    public String getImageDashType() {
        return imageDashType;
    }

    public void setImageDashType(String imageDashType) {
        this.imageDashType = imageDashType;
    }

    public String getImageDashIcon() {
        return imageDashIcon;
    }

    public void setImageDashIcon(String imageDashIcon) {
        this.imageDashIcon = imageDashIcon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageSmallType() {
        return imageSmallType;
    }

    public void setImageSmallType(String imageSmallType) {
        this.imageSmallType = imageSmallType;
    }

    public String getImageSmallIcon() {
        return imageSmallIcon;
    }

    public void setImageSmallIcon(String imageSmallIcon) {
        this.imageSmallIcon = imageSmallIcon;
    }

    public boolean isComplete() {
        return isComplete;
    }

    /**
     * The setter is named setComplete while the field is isComplete. The getter isComplete reads
     * the same field.
     */
    public void setComplete(boolean complete) {
        isComplete = complete;
    }
}
