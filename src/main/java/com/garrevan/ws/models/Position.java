/*
 * Holds one of a player's positions and the string codes for positions on the pitch. It also maps
 * numbered slots to those codes.
 */
package com.garrevan.ws.models;

import java.io.Serializable;

public class Position implements Serializable {

    /**
     * The fields txt and text are separate, and each has its own getter. Only txt is read by
     * Player's position-name helpers.
     */
    private String txt;
    private String text;
    private String position;
    /**
     * priority and percentage are strings, like position, and nothing here parses them.
     */
    private String priority;
    private String percentage;

    public static final String PLAYER_POSITION_GK = "GK";

    public static final String PLAYER_POSITION_DL = "DL";
    public static final String PLAYER_POSITION_DC = "DC";
    public static final String PLAYER_POSITION_DR = "DR";

    public static final String PLAYER_POSITION_DML = "DML";
    public static final String PLAYER_POSITION_DMC = "DMC";
    public static final String PLAYER_POSITION_DMR = "DMR";

    public static final String PLAYER_POSITION_ML = "ML";
    public static final String PLAYER_POSITION_MC = "MC";
    public static final String PLAYER_POSITION_MR = "MR";

    public static final String PLAYER_POSITION_AML = "AML";
    public static final String PLAYER_POSITION_AMC = "AMC";
    public static final String PLAYER_POSITION_AMR = "AMR";

    public static final String PLAYER_POSITION_S = "S";

    /**
     * The codes run from goalkeeper through the D, DM, M and AM bands, ending with S. Each band
     * goes left, centre, right.
     */
    public static final String[] PLAYER_POSITIONS = {
            PLAYER_POSITION_GK,
            PLAYER_POSITION_DL,
            PLAYER_POSITION_DC,
            PLAYER_POSITION_DR,
            PLAYER_POSITION_DML,
            PLAYER_POSITION_DMC,
            PLAYER_POSITION_DMR,
            PLAYER_POSITION_ML,
            PLAYER_POSITION_MC,
            PLAYER_POSITION_MR,
            PLAYER_POSITION_AML,
            PLAYER_POSITION_AMC,
            PLAYER_POSITION_AMR,
            PLAYER_POSITION_S
    };

    public String getText() {
        return text;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    /**
     * 1 :   GK
     * 2 :   DL
     * 3,4,5 :    DC
     * 6 :   DR
     * 7 :   DmL
     * 8,9,10 : DmC
     * 11 :    DmR
     * 12 :   mL
     * 13,14,15 :mC
     * 16 :    mR
     * 17 :    AmL
     * 18,19,20: AmC
     * 21 :    AmR
     * 22,23,24:    S
     */

    public static String fieldPosToText(int field_position) {
        String pos = "";
        if (field_position == 1) {
            pos = PLAYER_POSITION_GK;
        } else if (field_position == 2) {
            pos = PLAYER_POSITION_DL;
        } else if (field_position >= 3 && field_position <= 5) {
            pos = PLAYER_POSITION_DC;
        } else if (field_position == 6) {
            pos = PLAYER_POSITION_DR;
        } else if (field_position == 7) {
            pos = PLAYER_POSITION_DML;
        } else if (field_position == 11) {
            pos = PLAYER_POSITION_DMR;
        } else if (field_position >= 8 && field_position <= 10) {
            pos = PLAYER_POSITION_DMC;
        } else if (field_position == 12) {
            pos = PLAYER_POSITION_ML;
        } else if (field_position == 16) {
            pos = PLAYER_POSITION_MR;
        } else if (field_position >= 13 && field_position <= 15) {
            pos = PLAYER_POSITION_MC;
        } else if (field_position == 17) {
            pos = PLAYER_POSITION_AML;
        } else if (field_position == 21) {
            pos = PLAYER_POSITION_AMR;
        } else if (field_position >= 18 && field_position <= 20) {
            pos = PLAYER_POSITION_AMC;
        } else if (field_position >= 22 && field_position <= 24) {
            pos = PLAYER_POSITION_S;
        }
        return pos;
    }
}
