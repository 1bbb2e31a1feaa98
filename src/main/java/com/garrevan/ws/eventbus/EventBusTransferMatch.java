/*
 * Read-only event pairing a Match with a flag for whether that match is in progress; the
 * constructor sets both fields and overwrites the false default.
 */
package com.garrevan.ws.eventbus;

import com.garrevan.ws.web.responsemodels.Match;

public class EventBusTransferMatch {
    private Match match;
    private boolean isMatchInProgress=false;

    public EventBusTransferMatch(Match match, boolean isMatchInProgress){
        this.match=match;
        this.isMatchInProgress=isMatchInProgress;
    }

    public Match getMatch() {
        return match;
    }


    public boolean isMatchInProgress() {
        return isMatchInProgress;
    }
}
