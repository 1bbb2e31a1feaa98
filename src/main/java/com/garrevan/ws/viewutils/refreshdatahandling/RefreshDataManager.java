/*
 * Runs a background sync driven by the refresh_user and refresh_config preference flags: the user
 * refresh goes first, then the config refresh, and each step clears its own flag on success. The
 * host screen, passed in as a RefreshDataInterface, gets the sync loader at the start and loses it
 * when the chain ends or fails. It is asked to reload only after a successful last step. The
 * isRefreshingUserActive field tells refreshData whether the user request took over the chain,
 * since that request's success callback starts the config step itself.
 */
package com.garrevan.ws.viewutils.refreshdatahandling;

import android.content.Context;

import com.facebook.AccessToken;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.models.UserRefresh;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.storage.WSPref;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RefreshDataManager {
    private RefreshDataInterface refreshDataInterface;
    /**
     * Set true synchronously by refreshUser before its request is sent, so refreshData knows the
     * config step will be started from the user callback.
     */
    private boolean isRefreshingUserActive = false;

    public RefreshDataManager(RefreshDataInterface refreshDataInterface) {
        this.refreshDataInterface = refreshDataInterface;
    }


    /**
     * True when either flag is set; with both false, refreshData does nothing and the loader is
     * never shown.
     */
    private boolean checkIfRefreshNeed() {
        if (WSPref.GENERAL.getPref().getBoolean("refresh_user") ||
                WSPref.GENERAL.getPref().getBoolean("refresh_config")) {
            return true;
        } else return false;
    }

    public void refreshData() {
        if (checkIfRefreshNeed()) {
            refreshDataInterface.showSyncLoader();
            // Reset before each run so a value left over from an earlier run cannot suppress
            // refreshConfig.
            isRefreshingUserActive = false;
            String userID = WSPref.GENERAL.getPref().getString("user_id");
            String token = WSPref.GENERAL.getPref().getString("user_api_key");
            refreshUser(userID, token);
            // Example: refresh_user false and refresh_config true leaves the field false, so
            // config loads here; with refresh_user true the user success callback loads config
            // instead, so config is not requested twice in parallel.
            if (!isRefreshingUserActive) {
                refreshConfig();
            }
        }
    }

    private void refreshConfig() {
        if (WSPref.GENERAL.getPref().getBoolean("refresh_config")) {
            WSApp.getApi().loadConfig("android", new Callback<Config>() {

                @Override
                public void success(Config config, Response response) {
                    WSPref.GENERAL.saveConfig(config);
                    // The flag is cleared only on success, so a failed step stays pending for the
                    // next refreshData call.
                    WSPref.GENERAL.getPref().putBoolean("refresh_config", false);
                    refreshDataInterface.refreshData();
                    refreshDataInterface.hideSyncLoader();
                    isRefreshingUserActive = false;
                }

                @Override
                public void failure(RetrofitError error) {
                    refreshDataInterface.hideSyncLoader();
                    isRefreshingUserActive = false;
                }
            });
        }
    }

    private void refreshUser(String userID, String token) {
        if (WSPref.GENERAL.getPref().getBoolean("refresh_user")) {
            isRefreshingUserActive = true;
            String fbAccessToken = null;
            if (Utils.isLoggedInWithFacebook()) {
                // Left null when not logged in with Facebook, and passed along as null.
                fbAccessToken = AccessToken.getCurrentAccessToken().getToken();
            }
            WSApp.getApi().refreshUser(userID, token, fbAccessToken, "android", new Callback<UserRefresh>() {
                @Override
                public void success(UserRefresh userRefresh, Response response) {
                    WSPref.GENERAL.saveRefreshUser(userRefresh);
                    WSPref.GENERAL.getPref().putBoolean("refresh_user", false);
                    RateManager.INSTANCE.setIsRated(userRefresh.isRate_us());
                    if (WSPref.GENERAL.getPref().getBoolean("refresh_config")) {
                        refreshConfig();
                    }else {
                        refreshDataInterface.refreshData();
                        refreshDataInterface.hideSyncLoader();
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    refreshDataInterface.hideSyncLoader();
                    isRefreshingUserActive = false;
                    // The cast requires the RefreshDataInterface implementation to be a Context;
                    // otherwise it throws ClassCastException.
                    Utils.handleErrorResponse(error, (Context) refreshDataInterface, null, null, null);
                }
            });

        }
    }

}
