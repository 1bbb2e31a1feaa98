package com.garrevan.ws.eventbus;

import com.garrevan.ws.models.treining.PlayerTraining;

/**
 * The player at this position of the training list was changed on the player screen.
 */
public class EbusTrainingPlayerUpdate {
    private int position;
    private PlayerTraining player;

    public EbusTrainingPlayerUpdate(int position, PlayerTraining player) {
        this.position = position;
        this.player = player;
    }

    public int getPosition() {
        return position;
    }

    public PlayerTraining getPlayer() {
        return player;
    }
}
