/*
 * Callbacks the training presenter drives on the screen: loaders, per-training overlays chosen by
 * an int type, row or whole-list redraws, error messages, a toast and an injuries dialog.
 */
package com.garrevan.ws.mvp.training;

public interface TrainingView {

    void openPlayerActivity();

    void hideMatchInProgressView();

    void showEnergyFiveLoader();

    void hideEnergyFiveLoader();

    void showBoosterLoader();

    void hideBoosterLoader();

    void showLoader();

    void hideLoader();

    void fillFooter();

    /**
     * The presenter passes 1, 2 or 4 as the overlay type.
     */
    void hideTrLightOverlay(int overlayType);

    void hideTrStandardOverlay(int overlayType);

    void hideTrMasterOverlay(int overlayType);

    void hideTrMoralOverlay(int overlayType);

    void showTrLightOverlay(int overlayType);

    void showTrStandardOverlay(int overlayType);

    void showTrMasterOverlay(int overlayType);

    void showTrMoralOverlay(int overlayType);

    void showUpdateEnergyError(String error);

    void showMatchInProgressView();

    void setTrainingnInfo();

    void setEnergyProfresBarValue(long leftTime);

    void showTrainingAreaView();

    void hideTrainingAreaView();

    void notifyItemsChanged();

    /**
     * The position is an index into the presenter's players list.
     */
    void notifyItemChanged(int position);

    void initializeTrainingPlayerRecycleView();

    void handleApiErrorGetTrainingData(String error);

    void showStatusAvaibilityForTrainings();

    void fillNextMatch();

    void showTrGiftsOverlay(int overlayType);

    /**
     * Receives the injury list as a Gson JSON string.
     */
    void showInjuriesDialog(String injuriesDialog);

    void showToast(String message);
}
