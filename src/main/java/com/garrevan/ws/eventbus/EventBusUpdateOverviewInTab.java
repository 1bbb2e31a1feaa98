/*
 * Read-only event wrapping one Overview model, set by the constructor and returned by getOverview.
 */
package com.garrevan.ws.eventbus;

import com.garrevan.ws.models.Overview;

public class EventBusUpdateOverviewInTab {
    private Overview overview;

    public EventBusUpdateOverviewInTab(Overview overview) {
        this.overview = overview;
    }

    public Overview getOverview() {
        return overview;
    }
}
