/*
 * Loads a user's training screen from the remote API via WSApp.getApi(), keeps the returned
 * players and training types in fields, and applies booster, training and intensity results to
 * that player list before telling the TrainingView which rows to redraw. Most methods read the
 * players list or the training objects, so a successful getTrainingDataFromAPI with an available
 * training must come first, because only that path fills them. Each booster, training and
 * intensity call reads the user id and key from WSPref, sends its request asynchronously with a
 * Retrofit callback, and changes player values only in the success callback. Rows are addressed by
 * their index in one flat list ordered first team, substitutes, reserves.
 */
package com.garrevan.ws.mvp.training;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garrevan.ws.Constants;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.PlayerStatsPopup;
import com.garrevan.ws.models.Notifications;
import com.garrevan.ws.models.treining.PlayerTraining;
import com.garrevan.ws.models.treining.PlayersTraining;
import com.garrevan.ws.models.treining.Training;
import com.garrevan.ws.models.treining.TrainingOpsResponse;
import com.garrevan.ws.models.treining.TrainingResponse;
import com.garrevan.ws.models.treining.TrainingSetUpResponse;
import com.garrevan.ws.models.treining.TrainingType;
import com.garrevan.ws.models.treining.TrainingTypeEnergy;
import com.garrevan.ws.models.treining.TrainingTypeMoral;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.TrainingEnergyFivePercentageResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TrainingPresenterImplementation implements TrainingPresenter {

    /**
     * Set from every training-data response and false until the first one arrives; false makes the
     * screen show the match-in-progress view instead of the training area.
     */
    private boolean isTrainingAvailable;

    /**
     * Local ids for the four trainings, exposed through the get...TrainingType methods;
     * setTraining compares its selectedTrianing argument against them to pick which training
     * object and overlay to change.
     */
    private static final int tr_light = 0;
    private static final int tr_standard = 1;
    private static final int tr_master = 2;
    private static final int tr_moral = 3;

    private TrainingView trainingView;
    /**
     * Copied from the training-data response; it seeds trainingEnergy and sets the energy progress
     * bar to Constants.ENERGY_TRAING_CROWN_TIME minus this value.
     */
    private long cronTime;

    /**
     * Replaced from each available response and null before it, so the is...TrainingAvailable
     * checks and the switches in setTraining depend on a loaded response.
     */
    private TrainingType trainingStretching;
    private TrainingType trainingRunning;
    private TrainingType trainingGame;
    private TrainingTypeMoral trainingMoral;
    /**
     * Built locally from cronTime rather than read from the response.
     */
    private TrainingTypeEnergy trainingEnergy;

    /**
     * Shared with the view through getPlayersList; every position passed to notifyItemChanged is
     * an index into this list, and it stays null until the first available response.
     */
    private ArrayList<PlayerTraining> players;

    /**
     * The view is kept for the presenter's lifetime and is called back from every Retrofit
     * callback below.
     */
    public TrainingPresenterImplementation(TrainingView trainingView) {
        this.trainingView = trainingView;
    }

    public TrainingType getTrainingStretching() {
        return trainingStretching;
    }

    public void setTrainingStretching(TrainingType trainingStretching) {
        this.trainingStretching = trainingStretching;
    }

    public TrainingType getTrainingRunning() {
        return trainingRunning;
    }

    public void setTrainingRunning(TrainingType trainingRunning) {
        this.trainingRunning = trainingRunning;
    }

    public TrainingType getTrainingGame() {
        return trainingGame;
    }

    public void setTrainingGame(TrainingType trainingGame) {
        this.trainingGame = trainingGame;
    }

    public TrainingTypeMoral getTrainingMoral() {
        return trainingMoral;
    }

    public void setTrainingMoral(TrainingTypeMoral trainingMoral) {
        this.trainingMoral = trainingMoral;
    }

    public TrainingTypeEnergy getTrainingEnergy() {
        return trainingEnergy;
    }

    public void setTrainingEnergy(TrainingTypeEnergy trainingEnergy) {
        this.trainingEnergy = trainingEnergy;
    }

    public long getCronTime() {
        return cronTime;
    }

    public void setCronTime(long cronTime) {
        this.cronTime = cronTime;
    }

    @Override
    public void getTrainingDataFromAPI(String userId, String token) {
        WSApp.getApi().getTrainingData(userId, token, "android", new Callback<TrainingResponse>() {
            @Override
            public void success(TrainingResponse trainingResponse, Response response) {
                // Availability is stored before anything else, so isTrainingAvailable reflects the
                // latest response whichever view is then shown.
                isTrainingAvailable = trainingResponse.isAvailable();

                trainingView.hideLoader();
                // The list and training objects are filled before the view is asked to build its
                // list and show statuses, so those view calls can read current data through the
                // getters.
                if (isTrainingAvailable) {
                    initPlayersList();
                    addPlayersToList(trainingResponse.getPlayers());
                    setUpTrainigsData(trainingResponse.getTraining(), trainingResponse.getCronTime());
                    trainingView.initializeTrainingPlayerRecycleView();
                    trainingView.showStatusAvaibilityForTrainings();
                    trainingView.showTrainingAreaView();
                    trainingView.setTrainingnInfo();
                } else {
                    // On an unavailable response the players and trainings keep their previous
                    // values, or stay null on a first load.
                    trainingView.showMatchInProgressView();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only the error message goes to the view; no local state is changed.
                trainingView.handleApiErrorGetTrainingData(error.getLocalizedMessage());
            }
        });
    }

    @Override
    public void updateEnergy(final int spentBoostersEnergy, final int playerPosition) {
        // Zero boosters sends no request and shows no loader, so the view gets no callback at all.
        if (spentBoostersEnergy == 0) {
            return;
        }

        trainingView.showBoosterLoader();
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiToken = WSPref.GENERAL.getPref().getString("user_api_key");

        // The player's long id is cast to int for the request and the booster count is sent as
        // text, e.g. 3 becomes "3"; playerPosition is read again in the callback, so it must still
        // point at the same player when the reply arrives.
        WSApp.getApi().updateCondition(userId, apiToken, "android", (int) players.get(playerPosition).getId(), String.valueOf(spentBoostersEnergy), new Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        // A null response neither updates the player nor shows an error, but the
                        // loader below is still hidden.
                        if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                            // Each energy booster adds 20 condition up to 100, so spending 3 boosters
                            // raises condition by 60. The local value is only changed once the server
                            // reports no error.
                            players.get(playerPosition).setCondition(Math.min(100, players.get(playerPosition).getCondition() + (spentBoostersEnergy * 20)));
                            trainingView.notifyItemChanged(playerPosition);
                            // The spent count goes to PlayerStatsPopup before the footer is
                            // refilled, so the footer is drawn after that count is recorded.
                            PlayerStatsPopup.setEnergyBoosters(spentBoostersEnergy);
                            trainingView.fillFooter();

                        } else if (trainingOpsResponse != null) {
                            trainingView.showUpdateEnergyError(trainingOpsResponse.getError().toString());
                        }
                        trainingView.hideBoosterLoader();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The loader is hidden before the error is shown.
                        trainingView.hideBoosterLoader();
                        trainingView.handleApiErrorGetTrainingData(error.getLocalizedMessage());
                    }
                }

        );
    }

    @Override
    public void updateHealth(final int spentBoostersHealth, final int playerPosition) {

        // As with energy, zero boosters returns before any loader or request.
        if (spentBoostersHealth == 0) {
            return;
        }
        trainingView.showBoosterLoader();
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiToken = WSPref.GENERAL.getPref().getString("user_api_key");

        WSApp.getApi().updateHealth(userId, apiToken, "android", (int) players.get(playerPosition).getId(), String.valueOf(spentBoostersHealth), new Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                            // Each health booster takes one day off the remaining injury. The
                            // remaining days stop at zero, and the injury flag is cleared once
                            // no days remain.
                            players.get(playerPosition).getInfo().setInjuryLast(Math.max(0, players.get(playerPosition).getInfo().getInjuryLast() - spentBoostersHealth));
                            // Example: with 2 days left and 3 boosters the days become max(0, -1)
                            // = 0 and the flag is cleared; with 5 days and 2 boosters 3 days
                            // remain and the player stays injured.
                            if (players.get(playerPosition).getInfo().getInjuryLast() == 0) {
                                players.get(playerPosition).getInfo().setInjury(false);
                            }
                            trainingView.notifyItemChanged(playerPosition);

                            PlayerStatsPopup.setHealthBoosters(spentBoostersHealth);
                            trainingView.fillFooter();
                        } else if (trainingOpsResponse != null) {
                            // Health errors go through the same showUpdateEnergyError method as
                            // energy errors.
                            trainingView.showUpdateEnergyError(trainingOpsResponse.getError().toString());
                        }
                        trainingView.hideBoosterLoader();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        trainingView.handleApiErrorGetTrainingData(error.getLocalizedMessage());
                        trainingView.hideBoosterLoader();
                    }
                }

        );
    }

    @Override
    public void updateMoral(final int spentBoostersMoral, final int playerPosition) {

        if (spentBoostersMoral == 0) {
            return;
        }
        trainingView.showBoosterLoader();
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiToken = WSPref.GENERAL.getPref().getString("user_api_key");
        // The id is read into a local before the request, while the callback still reads the list
        // again by position.
        int playerId = (int) players.get(playerPosition).getId();

        WSApp.getApi().updateMoral(userId, apiToken, "android", playerId, String.valueOf(spentBoostersMoral), new Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                            // Each moral booster adds 20 moral up to 100, so 2 boosters raise moral
                            // by 40. This mirrors the energy booster rule.
                            players.get(playerPosition).setMoral(Math.min(100, players.get(playerPosition).getMoral() + (spentBoostersMoral * 20)));
                            trainingView.notifyItemChanged(playerPosition);

                            // The spent moral count goes to PlayerStatsPopup before the footer is
                            // refilled.
                            PlayerStatsPopup.setMoralBoosters(spentBoostersMoral);
                            trainingView.fillFooter();
                        } else if (trainingOpsResponse != null) {
                            trainingView.showUpdateEnergyError(trainingOpsResponse.getError().toString());
                        }

                        trainingView.hideBoosterLoader();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        trainingView.handleApiErrorGetTrainingData(error.getLocalizedMessage());
                        trainingView.hideBoosterLoader();
                    }
                }
        );
    }

    @Override
    public void setTraining(int trainingType, final int selectedTrianing) {

        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiToken = WSPref.GENERAL.getPref().getString("user_api_key");
        // trainingType is what the server receives, while selectedTrianing only chooses the local
        // training object and overlay, so the caller must pass matching values.
        WSApp.getApi().setTraining(userId, apiToken, trainingType, "android", new Callback<TrainingSetUpResponse>() {
                    @Override
                    public void success(TrainingSetUpResponse response, Response response2) {
                        /**
                         *  Update points
                         */
                        Notifications notifications = WSPref.GENERAL.getNotifications();
                        // Points are replaced with the response sum and saved only when
                        // notifications are already stored; if none are stored nothing is written.
                        if (notifications != null) {
                            notifications.setPoints(response.getSum());
                            WSPref.GENERAL.saveNotifications(notifications);
                        }

                        /**
                         * Update players on condition change
                         */
                        if (selectedTrianing == tr_moral) {
                            updatePlayerMoral();
                        } else {
                            // A null or empty player list in the response leaves the local players
                            // unchanged.
                            if (response.getPlayers() != null && response.getPlayers().size() > 0) {
                                for (int i = 0; i < response.getPlayers().size(); i++) {
                                    updatePlayer(response.getPlayers().get(i).getId(), response.getPlayers().get(i).getCondition(), response.getPlayers().get(i).getGeneralPoints());
                                }
                            }
                        }

                        // The whole list is redrawn once, after all players are updated.
                        trainingView.notifyItemsChanged();

                        // overlay type 2 = loading, 1 = in progress
                        switch (selectedTrianing) {
                            // Each case sets left time to the training's info time times 60, e.g.
                            // 15 gives 900, marks the training unavailable and swaps its overlay
                            // from type 2 to type 1; a value outside the four ids changes no
                            // training.
                            case tr_light:
                                Log.d("TrainingHide", "1");
                                trainingStretching.setLeftTime(trainingStretching.getInfo().getTime() * 60L);
                                trainingStretching.setAvailable(false);

                                trainingView.hideTrLightOverlay(2);
                                trainingView.showTrLightOverlay(1);

                                break;
                            case tr_standard:
                                Log.d("TrainingHide", "2");
                                trainingRunning.setLeftTime(trainingRunning.getInfo().getTime() * 60L);
                                trainingRunning.setAvailable(false);

                                trainingView.hideTrStandardOverlay(2);
                                trainingView.showTrStandardOverlay(1);
                                break;
                            case tr_master:
                                Log.d("TrainingHide", "3");
                                trainingGame.setLeftTime(trainingGame.getInfo().getTime() * 60L);
                                trainingGame.setAvailable(false);

                                trainingView.hideTrMasterOverlay(2);
                                trainingView.showTrMasterOverlay(1);
                                break;
                            case tr_moral:
                                Log.d("TrainingHide", "4");
                                trainingMoral.setLeftTime(trainingMoral.getInfo().getTime() * 60L);
                                trainingMoral.setAvailable(false);

                                trainingView.hideTrMoralOverlay(2);
                                trainingView.showTrMoralOverlay(1);
                                break;
                        }

                        /**
                         * Update players injury
                         */
                        if (response.getInjurys() != null && response.getInjurys().size() > 0) {
                            // Each injured player is looked up by id, and ids not in the local
                            // list are skipped by updatePlayerInjured.
                            for (int i = 0; i < response.getInjurys().size(); i++) {
                                updatePlayerInjured(response.getInjurys().get(i).getId(), response.getInjurys().get(i).getDays());
                            }
                            trainingView.notifyItemsChanged();
                            // The injury list is turned into a JSON string with Gson for the
                            // dialog, which is shown only when at least one injury came back.
                            String injuryJsonObject = new Gson().toJson(response.getInjurys());
                            trainingView.showInjuriesDialog(injuryJsonObject);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // overlay type 4 = disabled
                        switch (selectedTrianing) {
                            case tr_light:
                                trainingView.hideBoosterLoader();
                                trainingStretching.setAvailable(true);
                                trainingView.hideTrLightOverlay(4);
                                trainingView.handleApiErrorGetTrainingData(error.getLocalizedMessage());

                                break;
                            case tr_standard:
                                trainingView.hideBoosterLoader();
                                trainingRunning.setAvailable(true);
                                trainingView.hideTrStandardOverlay(4);
                                trainingView.handleApiErrorGetTrainingData(error.getLocalizedMessage());
                                break;
                            case tr_master:
                                trainingView.hideBoosterLoader();
                                trainingGame.setAvailable(true);
                                trainingView.hideTrMasterOverlay(4);
                                trainingView.handleApiErrorGetTrainingData(error.getLocalizedMessage());
                                break;
                            case tr_moral:
                                trainingView.hideBoosterLoader();
                                trainingMoral.setAvailable(true);
                                trainingView.hideTrMoralOverlay(4);
                                trainingView.handleApiErrorGetTrainingData(error.getLocalizedMessage());
                                break;
                        }
                    }
                }

        );
    }

    @Override
    public void updatePlayer(int playerId, int newCondition, double generalPoints) {
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getId() == playerId) {
                players.get(i).setCondition(newCondition);
                players.get(i).setGeneralPoints(generalPoints);
                break;
            }
        }
    }

    /**
     * Marks the player injured and sets the remaining days, using the same first-match search as
     * updatePlayer; the caller does the redraw.
     */
    public void updatePlayerInjured(long playerId, int injuredDays) {
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getId() == playerId) {
                players.get(i).getInfo().setInjury(true);
                players.get(i).getInfo().setInjuryLast(injuredDays);
                break;
            }
        }
    }

    @Override
    public void updatePlayerMoral() {
        for (int i = 0; i < players.size(); i++) {
            int oldMoral = players.get(i).getMoral();
            int newMoral = oldMoral + 5;
            players.get(i).setMoral(newMoral);
        }
    }

    @Override
    public void setPlayerIntesity(final int intesity, long playerId, final int playerPositionInList) {
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiToken = WSPref.GENERAL.getPref().getString("user_api_key");
        WSApp.getApi().setTrainingPlayerIntesity(userId, apiToken, intesity, playerId, "android", new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                players.get(playerPositionInList).setIntesity(intesity);
                trainingView.hideBoosterLoader();
                trainingView.notifyItemChanged(playerPositionInList);
            }

            @Override
            public void failure(RetrofitError error) {
                trainingView.handleApiErrorGetTrainingData(error.getLocalizedMessage());
                trainingView.hideBoosterLoader();
            }
        });

    }

    @Override
    public void setTeamIntesity(final int intesity) {
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiToken = WSPref.GENERAL.getPref().getString("user_api_key");
        WSApp.getApi().setIntesityForTeam(userId, apiToken, intesity, "android", new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                for (int i = 0; i < players.size(); i++) {
                    players.get(i).setIntesity(intesity);
                }
                trainingView.hideBoosterLoader();
                trainingView.notifyItemsChanged();
            }

            @Override
            public void failure(RetrofitError error) {
                trainingView.hideBoosterLoader();
                trainingView.handleApiErrorGetTrainingData(error.getLocalizedMessage());
            }
        });

    }

    @Override
    public void updatePlayersConditionOnEndTicker() {
        for (int i = 0; i < players.size(); i++) {
            int oldCondition = players.get(i).getCondition();
            int newCondition = oldCondition + 5;
            players.get(i).setCondition(newCondition);
        }
    }

    @Override
    public void setFivePercentageCondition(final Context context) {
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiToken = WSPref.GENERAL.getPref().getString("user_api_key");
        WSApp.getApi().setFiveCondition(userId, apiToken, "android", new Callback<TrainingEnergyFivePercentageResponse>() {
            @Override
            public void success(TrainingEnergyFivePercentageResponse trainingEnergyFivePercentageResponse, Response response) {
                trainingView.hideEnergyFiveLoader();
                // TextUtils.isEmpty treats a null error the same as an empty one, so either counts
                // as success.
                if (TextUtils.isEmpty(trainingEnergyFivePercentageResponse.getError())) {

                    // The stored booster count is kept as text, so it is parsed, reduced by 5 and
                    // written back, e.g. "12" becomes "7".
                    int energyBoosters = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_condition_busters"));
                    energyBoosters = energyBoosters - 5;
                    WSPref.GENERAL.getPref().putString("user_condition_busters", Integer.toString(energyBoosters));

                    // Every player gains 5 condition, the same step
                    // updatePlayersConditionOnEndTicker applies.
                    for (int i = 0; i < players.size(); i++) {
                        int oldCondition = players.get(i).getCondition();
                        int newCondition = oldCondition + 5;
                        players.get(i).setCondition(newCondition);
                    }

                    trainingView.notifyItemsChanged();
                    trainingView.fillFooter();

                } else {
                    trainingView.hideEnergyFiveLoader();
                    // The server's error text is shown as a toast and no player changes.
                    trainingView.showToast(trainingEnergyFivePercentageResponse.getError());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                trainingView.hideEnergyFiveLoader();
                // Network failures go to Utils.handleErrorResponse with the given context, not to
                // the view's error method used elsewhere.
                Utils.handleErrorResponse(error.getLocalizedMessage(), context, null, null, null);
            }
        });
    }

    @Override
    public boolean isTrainingAvailable() {
        return isTrainingAvailable;
    }

    @Override
    public ArrayList<PlayerTraining> getPlayersList() {
        return players;
    }

    @Override
    public boolean isLightTrainingAvailable() {
        return trainingStretching.isAvailable();
    }

    @Override
    public boolean isStandardTrainingAvailable() {
        return trainingRunning.isAvailable();
    }

    @Override
    public boolean isMasterTrainingAvailable() {
        return trainingGame.isAvailable();
    }

    @Override
    public boolean isMoralTrainingAvailable() {
        return trainingMoral.isAvailable();
    }

    @Override
    public int getLightTrainingType() {
        return tr_light;
    }

    @Override
    public int getStandardTrainingType() {
        return tr_standard;
    }

    @Override
    public int getMasterTrainingType() {
        return tr_master;
    }

    @Override
    public int getMoralTrainingType() {
        return tr_moral;
    }

    private void initPlayersList() {
        // The same list object is reused and cleared on reload, so a reference taken from
        // getPlayersList sees the new players and a reload adds no duplicates.
        if (players == null) {
            players = new ArrayList<>();
        } else {
            players.clear();
        }
    }

    // player origin: 1 = first team, 2 = substitutes, 3 = reserves
    private void addPlayersToList(PlayersTraining playersLists) {
        // Groups are appended in the order first, substitutes, reserves, each player tagged with
        // its group before it is added; e.g. with 11 first-team and 7 substitute players the first
        // reserve sits at index 18.
        for (int i = 0; i < playersLists.getFirst().size(); i++) {
            playersLists.getFirst().get(i).setPlayerFrom(1);
            players.add(playersLists.getFirst().get(i));
        }

        for (int i = 0; i < playersLists.getSub().size(); i++) {
            playersLists.getSub().get(i).setPlayerFrom(2);
            players.add(playersLists.getSub().get(i));
        }

        for (int i = 0; i < playersLists.getReserve().size(); i++) {
            playersLists.getReserve().get(i).setPlayerFrom(3);
            players.add(playersLists.getReserve().get(i));
        }
    }

    private void setUpTrainigsData(Training training, long cronTimeResponse) {
        // cronTime is stored before trainingEnergy is built, since the constructor and the
        // progress value both use it.
        cronTime = cronTimeResponse;

        trainingStretching = training.getStretching();
        trainingRunning = training.getRunning();
        trainingGame = training.getTrainingGame();
        trainingMoral = training.getMoral();

        trainingEnergy = new TrainingTypeEnergy(cronTime);
        // The progress value is the constant minus cronTime, e.g. a cronTime of 100 gives the
        // constant less 100.
        trainingView.setEnergyProfresBarValue(Constants.ENERGY_TRAING_CROWN_TIME - cronTime);
    }
}
