/*
 * Event object carrying a player, a booster count and an active property value, together with one
 * of two target views: an ImageView or a CircleProgressView. Each constructor fills only one of
 * the two view fields and leaves the other null, so a receiver must check which getter returns a
 * non-null view. Every field also has a setter, so any holder of the instance can change it.
 */
package com.garrevan.ws.eventbus;

import android.widget.ImageView;

import at.grabner.circleprogress.CircleProgressView;

import com.garrevan.ws.models.Player;

public class EbusIncreaseBuster {
    /**
     * The 0 initializer is always overwritten, since both constructors assign this field.
     */
    private int numberOfBuster = 0;
    private Player player;
    private CircleProgressView circleProgressView;
    private ImageView ivInjury;
    private int activeProperty;

    /**
     * Sets ivInjury and leaves circleProgressView null.
     */
    public EbusIncreaseBuster(ImageView ivInjury, Player player, int numberOfBuster,int activeProperty) {
        this.numberOfBuster = numberOfBuster;
        this.player = player;
        this.ivInjury = ivInjury;
        this.activeProperty=activeProperty;
    }

    /**
     * Sets circleProgressView and leaves ivInjury null.
     */
    public EbusIncreaseBuster(CircleProgressView circleProgressView, Player player, int numberOfBuster,int activeProperty) {
        this.numberOfBuster = numberOfBuster;
        this.player = player;
        this.circleProgressView = circleProgressView;
        this.activeProperty=activeProperty;
    }

    public int getNumberOfBuster() {
        return numberOfBuster;
    }

    public void setNumberOfBuster(int numberOfBuster) {
        this.numberOfBuster = numberOfBuster;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public CircleProgressView getCircleProgressView() {
        return circleProgressView;
    }

    public void setCircleProgressView(CircleProgressView circleProgressView) {
        this.circleProgressView = circleProgressView;
    }

    public ImageView getIvInjury() {
        return ivInjury;
    }

    public void setIvInjury(ImageView ivInjury) {
        this.ivInjury = ivInjury;
    }

    public int getActiveProperty() {
        return activeProperty;
    }

    public void setActiveProperty(int activeProperty) {
        this.activeProperty = activeProperty;
    }
}
