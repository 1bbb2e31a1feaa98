/*
 * Reads opponent_id and oneonone_id from a socket message map into strings through toString,
 * leaving either one null when its key is missing; setters allow both to be replaced afterwards.
 */
package com.garrevan.ws.models.transfermodels;

import java.util.LinkedHashMap;

public class SocketOneOnOneEvent {
    private String opponentId;
    private String oneOnOneId;

    /**
     * The message must be a LinkedHashMap; otherwise the cast throws ClassCastException.
     */
    public SocketOneOnOneEvent(Object message) {
        LinkedHashMap<String, Object> val = (LinkedHashMap<String, Object>) message;

        if (val.get("opponent_id") != null) {
            opponentId = val.get("opponent_id").toString();
        }
        if (val.get("oneonone_id") != null) {
            oneOnOneId = val.get("oneonone_id").toString();
        }
    }

    public String getOpponentId() {
        return opponentId;
    }

    public void setOpponentId(String opponentId) {
        this.opponentId = opponentId;
    }

    public String getOneOnOneId() {
        return oneOnOneId;
    }

    public void setOneOnOneId(String oneOnOneId) {
        this.oneOnOneId = oneOnOneId;
    }
}
