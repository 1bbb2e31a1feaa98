/*
 * Callbacks through which the match header tells its host which kickoff state applies, each given
 * the kickoff time in milliseconds.
 */
package com.garrevan.ws.viewutils.matchmanager;

public interface MatchManagerInterface {
    void setMatchIsInProgress(long matchTime);
    void setMatchIsToday(long matchTime);
    void setMatchIsTomorow(long matchTime);
    void setMatchisForFewDays(long matchTime);
    void setMatchStartForMinut(long matchTime);
    void setMatchStartForHourAndLess(long matchTime);
    void setMatchStartMinutes(long matchTime);
}
