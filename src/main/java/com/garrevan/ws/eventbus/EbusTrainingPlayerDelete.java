package com.garrevan.ws.eventbus;

/**
 * The player at this position of the training list was sold or dismissed.
 */
public class EbusTrainingPlayerDelete {
    private int position;

    public EbusTrainingPlayerDelete(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
