/*
 * Read-only event wrapping one MatchMinute response model, set by the constructor and returned by
 * getMatchMinute.
 */
package com.garrevan.ws.eventbus;

import com.garrevan.ws.web.responsemodels.MatchMinute;

public class EventBusUpdateStatisticInTab {
    private MatchMinute matchMinute;

    public EventBusUpdateStatisticInTab(MatchMinute matchMinute) {
        this.matchMinute = matchMinute;
    }

    public MatchMinute getMatchMinute() {
        return matchMinute;
    }
}
