/*
 * Screen callbacks for reloading data and showing or hiding a sync loader.
 */
package com.garrevan.ws.viewutils.refreshdatahandling;

public interface RefreshDataInterface {

    void refreshData();

    void showSyncLoader();

    void hideSyncLoader();

}
