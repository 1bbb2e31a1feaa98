/*
 * Lists the operations the training screen's presenter offers: loading training data with a token
 * and version, asking which training kinds are available and their type codes, and changing
 * morale, energy, health, intensity and condition per player or for the team. The adapter uses
 * only getPlayersList, which it copies when it is created.
 */
package com.garrevan.ws.mvp.training;

import android.content.Context;

import com.garrevan.ws.models.treining.PlayerTraining;

import java.util.ArrayList;

public interface TrainingPresenter {
    void getTrainingDataFromAPI(String token, String version);

    boolean isStandardTrainingAvailable();

    boolean isLightTrainingAvailable();

    boolean isMoralTrainingAvailable();

    boolean isMasterTrainingAvailable();

    boolean isTrainingAvailable();

    int getStandardTrainingType();

    int getLightTrainingType();

    int getMoralTrainingType();

    int getMasterTrainingType();

    ArrayList<PlayerTraining> getPlayersList();

    void updateMoral(int playerId, int playerMoral);

    void setTraining(int trainingType, int trainingIntesity);

    void updateEnergy(int playerId, int playerEnergy);

    void updateHealth(int playerId, int health);

    void setTeamIntesity(int teamIntesity);

    void setPlayerIntesity(int playerId, long playerIntesity, int teamIntesity);

    void updatePlayersConditionOnEndTicker();

    void updatePlayerMoral();

    void setFivePercentageCondition(Context context);

    void updatePlayer(int playerId, int type, double action);

}
