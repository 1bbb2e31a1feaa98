/*
 * Full state of one match as Gson reads it from JSON: both teams' details, tactics, per-team maps,
 * substitutions, an ordered map of MatchMinute entries, formation changes and message bubbles,
 * plus scalars such as the current minute and match id. It travels two ways: Java serialization
 * covers every field, while the Parcelable path writes and reads only five primitive and string
 * fields, so a parcelled copy lacks all the others.
 */
package com.garrevan.ws.web.responsemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.garrevan.ws.web.responsemodels.MessageBubbles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class Match implements Serializable, Parcelable {
    /**
     * Android uses CREATOR to rebuild Match objects from a Parcel; createFromParcel delegates to
     * the protected Parcel constructor and newArray returns an array of nulls of the asked size.
     */
    public static final Creator<Match> CREATOR = new Creator<Match>() {
        @Override
        public Match createFromParcel(Parcel in) {
            return new Match(in);
        }

        @Override
        public Match[] newArray(int size) {
            return new Match[size];
        }
    };
    @SerializedName("home")
    private TeamDetails homeTeamDetails;
    @SerializedName("away")
    private TeamDetails awayTeamDetails;
    private Team team;
    private Tactics tactics;
    @SerializedName("comment_line_length")
    private double commentLineLength;
    @SerializedName("curr_min")
    private int currMin;
    @SerializedName("my_team")
    private String myTeam;
    private Map<String, Integer> condition;
    /**
     * The JSON key is spelled possesion; the annotation must keep that spelling for Gson to fill
     * possession.
     */
    @SerializedName("possesion")
    private Possession possession;
    private Map<String, Substitution> subs;
    private Online online;
    private Map<String, Integer> moral;
    private Map<String, Double> ranking;
    @SerializedName("subs_num")
    private int subsNum;
    /**
     * Only opponentList, movements and minus_minute have setters; every other field is written
     * only by Gson or the Parcel constructor.
     */
    @SerializedName("opponent")
    private ArrayList<Opponent> opponentList;
    @SerializedName("match_id")
    private int matchId;
    private Attendance attendance;
    private Boosters boosters;
    @SerializedName("start_actions")
    private StartActions startActions;
    /**
     * Gson parses the JSON object's keys to Integer, and the TreeMap keeps entries sorted by them,
     * so iterating walks the minutes in ascending key order.
     */
    private TreeMap<Integer, MatchMinute> comments;
    private ArrayList<FormationChange> movements;
    /**
     * minus_minute and match_type carry no annotation, so Gson reads keys with exactly these
     * names; minus_minute is a boxed Integer and stays null, not 0, when absent.
     */
    private Integer minus_minute;
    private String match_type;
    @SerializedName("message_bubbles")
    private ArrayList<MessageBubbles> messageBubblesList;

    public ArrayList<FormationChange> getMovements() {
        return movements;
    }

    public void setMovements(ArrayList<FormationChange> movements) {
        this.movements = movements;
    }

    public Integer getMinus_minute() {
        return minus_minute;
    }

    public void setMinus_minute(Integer minus_minute) {
        this.minus_minute = minus_minute;
    }

    public Team getTeam() {
        return team;
    }

    public TeamDetails getHomeTeamDetails() {
        return homeTeamDetails;
    }

    public TeamDetails getAwayTeamDetails() {
        return awayTeamDetails;
    }

    public Tactics getTactics() {
        return tactics;
    }

    /**
     * Returns the stored length unchanged, whereas the next getter scales it.
     */
    public double getCommentLineDurationInSec() {
        return commentLineLength;
    }

    /**
     * Multiplies by 1000 as a double, e.g. 1.5 gives 1500.0; no rounding is done.
     */
    public double getCommentLineDurationInMiliSec() {
        return commentLineLength * 1000;
    }

    public int getCurrMin() {
        return currMin;
    }

    public String getMyTeam() {
        return myTeam;
    }

    public Possession getPossession() {
        return possession;
    }

    public Online getOnline() {
        return online;
    }

    public Map<String, Integer> getCondition() {
        return condition;
    }

    public Map<String, Integer> getMoral() {
        return moral;
    }

    public Map<String, Double> getRanking() {
        return ranking;
    }

    public ArrayList<Opponent> getOpponentList() {
        return opponentList;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getSubsNum() {
        return subsNum;
    }

    public Attendance getAttendance() {
        return attendance;
    }

    public Boosters getBoosters() {
        return boosters;
    }

    public StartActions getStartActions() {
        return startActions;
    }

    public TreeMap<Integer, MatchMinute> getComments() {
        return comments;
    }

    public Map<String, Substitution> getSubs() {
        return subs;
    }

    public void setOpponentList(ArrayList<Opponent> opponentList) {
        this.opponentList = opponentList;
    }

    /************************************************
     * Parcelable
     ************************************************/

    protected Match(Parcel in) {
        // Reads in exactly the order writeToParcel writes (double, int, String, int, int);
        // changing one side without the other shifts every later value. All object fields other
        // than myTeam stay null after this constructor.
        commentLineLength = in.readDouble();
        currMin = in.readInt();
        myTeam = in.readString();
        matchId = in.readInt();
        subsNum = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(commentLineLength);
        dest.writeInt(currMin);
        dest.writeString(myTeam);
        dest.writeInt(matchId);
        dest.writeInt(subsNum);
    }

    public String getMatch_type() {
        return match_type;
    }

    /**
     * The accessor takes its name from the JSON key message_bubbles, while the field is
     * messageBubblesList.
     */
    public ArrayList<MessageBubbles> getMessage_bubbles() {
        return messageBubblesList;
    }
}
