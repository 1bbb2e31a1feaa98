/*
 * Holds the app's shared literal values as static fields. These are the web timeouts and failure
 * codes, the string keys for squad areas, player positions, match statistics, highlight events,
 * teams, match types and messages, and the int codes for image densities, screen items, team sides
 * and squad views. Every field except BASE_URL is final, so BASE_URL is the only one that code can
 * reassign at run time.
 */
package com.garrevan.ws;

/**
 * Application constants
 * 1- WEB
 * 2- GLOBAL
 * 3- PREFIXES
 */

public class Constants {

    /*WEB*/
    public static String BASE_URL = "http://dev.sportsclub.example/api";
    public final static String EMPTY_URL = "";
    /**
     * The read and connect timeouts share the value 15, so changing one alone makes them differ.
     */
    public static final int READING_TIMEOUT = 15;
    public static final int CONNECT_TIMEOUT = 15;

    /*ERROR RESPONSE*/
    public final static String SOCKET_TIMEOUT_EXCEPTION = "100";
    /**
     * The transport failure codes go up in steps of 100, from "100" to "500", and sit apart from
     * the small feature codes below. They are Strings, so a code read from a response matches them
     * only through equals.
     */
    public final static String NETWORK_EXCEPTION = "200";
    public final static String HTTP_EXCEPTION = "300";
    public final static String CONVERSION_EXCEPTION = "400";
    public final static String UNEXPECTED = "500";
    /**
     * The feature error codes run "1" to "29" with no gaps and no repeats. A new code should take
     * "30" so that each name keeps a distinct value.
     */
    public final static String ERROR_LOGOUT = "1";
    public final static String ERROR_LOGOUT2 = "2";
    public final static String ERROR_FORM = "3";
    public final static String ERROR_CREDITS = "4";
    public final static String ERROR_BOOSTERS = "5";
    public final static String ERROR_MONEY = "6";
    public final static String ERROR_OCCURED = "7";
    public final static String ERROR_ALLOWED = "8";
    public final static String ERROR_READY_FOR_MATCH = "9";
    public final static String ERROR_TRANSFERS = "10";
    public final static String ERROR_NOT_AVAILABLE = "11";
    public final static String ERROR_TRAINING = "12";
    public final static String ERROR_STADIUM = "13";
    public final static String ERROR_SQUAD = "14";
    public final static String ERROR_SHOP = "15";
    public final static String ERROR_ONE = "16";
    public final static String ERROR_MATCH = "17";
    public final static String ERROR_LEAGUE = "18";
    public final static String ERROR_CUP = "19";
    public final static String ERROR_LEAGUE_CHAMPIONS = "20";
    public final static String ERROR_INBOX = "21";
    public final static String ERROR_GUEST = "22";
    public final static String ERROR_GIFTS = "23";
    public final static String ERROR_GCM = "24";
    public final static String ERROR_CONTRACTS = "25";
    public final static String ERROR_COMPARE = "26";
    public final static String ERROR_CLUB = "27";
    public final static String ERROR_CALENDAR = "28";
    public final static String ERROR_BUDGET = "29";

    /*GENERAL*/
    public final static String CLIENT_TYPE = "android";
    public static final String FC_NAME_REDIRECT = "fc-name";
    public static final String GAME_REDIRECT = "game";

    /**
     * These area strings pair with the int codes PLAYER_FIRST 1, PLAYER_SUB 2 and PLAYER_RES 3
     * further down, so a change to one set should be matched in the other.
     */
    public static final String SQUADE_FIRST_AREA = "FIRST";
    public static final String SQUADE_SUB_AREA = "SUB";
    public static final String SQUADE_RES_AREA = "RES";

    /**
     * Fourteen position codes, each a short uppercase string, from GK to S.
     */
    public static final String PLAYER_POSITION_AML = "AML";
    public static final String PLAYER_POSITION_AMC = "AMC";
    public static final String PLAYER_POSITION_AMR = "AMR";
    public static final String PLAYER_POSITION_MC= "MC";
    public static final String PLAYER_POSITION_ML = "ML";
    public static final String PLAYER_POSITION_MR = "MR";
    public static final String PLAYER_POSITION_DC = "DC";
    public static final String PLAYER_POSITION_S = "S";
    public static final String PLAYER_POSITION_DMC = "DMC";
    public static final String PLAYER_POSITION_DMR = "DMR";
    public static final String PLAYER_POSITION_DML = "DML";
    public static final String PLAYER_POSITION_DL = "DL";
    public static final String PLAYER_POSITION_DR = "DR";
    public static final String PLAYER_POSITION_GK = "GK";

    /**
     * SHOOT_STATISTIC_POSSESSION holds "possession" even though its name starts with SHOOT.
     */
    public final static String SHOOT_STATISTIC_TYPE = "shoots";
    public final static String ON_TARGET_STATISTIC_TYPE = "on_target";
    public final static String YELLOW_CARD_STATISTIC_TYPE = "yellow_card";
    public final static String RED_CARD_STATISTIC_TYPE = "red_card";
    public final static String FOULS_STATISTIC_TYPE = "fouls";
    public final static String OFFSIDES_STATISTIC_TYPE = "offsides";
    public final static String CORNER_STATISTIC_TYPE = "corners";
    public final static String FREE_KICK_STATISTIC_TYPE = "free_kick";
    public final static String ASSIST_STATISTIC_TYPE = "assist";
    public final static String SAVE_STATISTIC_TYPE = "saves";
    public final static String SHOOT_STATISTIC_POSSESSION = "possession";

    public static final String HIGHLIGHT_START_ACTION = "start_action";
    public static final String HIGHLIGHT_GOAL = "goal";
    public static final String HIGHLIGHT_SUBSTITUTION = "substitution";
    /**
     * HIGHLIGHT_YELLOW_CARD and HIGHLIGHT_RED_CARD share their values with the yellow and red card
     * statistic types above. A bare "yellow_card" string therefore does not show which group it
     * came from; the context has to.
     */
    public static final String HIGHLIGHT_YELLOW_CARD = "yellow_card";
    public static final String HIGHLIGHT_RED_CARD = "red_card";
    public static final String HIGHLIGHT_INJURY = "injury";

    /**
     * The string sides "home" and "away" have int counterparts HOME_TEAM_TYPE 1 and AWAY_TEAM_TYPE
     * 2 below.
     */
    public static final String TEAM_HOME = "home";
    public static final String TEAM_AWAY = "away";
    public static final String UPDOWN_UP = "up";
    public static final String UPDOWN_DOWN = "down";
    public static final String UPDOWN_SAME = "same";
    public static final String UPDOWN_NONE = "";

    public static final String MATCH_TYPE_FRIENDLY = "friendly";
    public static final String MATCH_TYPE_LEAGUE = "league";
    public static final String MATCH_TYPE_CUP = "cup";
    public static final String MATCH_TYPE_SUPERLEAGUE = "superleague";
    public static final String MATCH_TYPE_CHAMPIONS = "champions";

    /*PREFIXES*/
    public static final String FULL_NAME = "full_name";
    /**
     * Each density prefix ends in a slash, so a file name can be appended to it directly. The
     * screen prefixes end in a hyphen, so SCREEN_LARGE followed by PREFIX_HDPI_IMAGE gives
     * "large-hdpi/".
     */
    public static final String PREFIX_HDPI_IMAGE = "hdpi/";
    public static final String PREFIX_MDPI_IMAGE = "mdpi/";
    public static final String PREFIX_XHDPI_IMAGE = "xhdpi/";
    public static final String PREFIX_XXHDPI_IMAGE = "xxhdpi/";
    public static final String SCREEN_LARGE = "large-";
    public static final String SCREEN_SMALL= "small-";
    /**
     * The density codes do not follow density order: HDPI is 0 and MDPI is 1, then XHDPI 2 and
     * XXHDPI 3.
     */
    public static final int CODE_HDPI_IMAGE = 0;
    public static final int CODE_MDPI_IMAGE = 1;
    public static final int CODE_XHDPI_IMAGE = 2;
    public static final int CODE_XXHDPI_IMAGE = 3;

    public final static String MESSAGE_TRANSFER = "transfers";
    public final static String MESSAGE_TRAINING = "training";
    public final static String MESSAGE_SQUAD = "squad";
    public final static String MESSAGE_STADION = "stadion";
    /**
     * Read status is the String "1" and unread is "0", not ints or booleans.
     */
    public final static String MESSAGE_STATUS_READ = "1";
    public final static String MESSAGE_STATUS_UNREAD = "0";

    public final static String BUNDLE_INJURIES= "bundleInjuries";
    public  final static String BUNDLE_IS_FROM_REGISTERED = "isFromRegistered";
    public final static int HOME_TEAM_TYPE = 1;
    public final static int AWAY_TEAM_TYPE = 2;


    /**
     * Item ids run from 1 to 5 with no gaps.
     */
    public static final int OPPONENT_ITEM = 1;
    public static final int STRATEGY_ITEM = 2;
    public static final int COMMENTS_ITEM = 3;
    public static final int OVERVIEW_ITEM = 4;
    public static final int MATCH_ITEM = 5;

    public static final int EMBLEM = 1;
    public static final int JERSEY = 0;
    /**
     * The squad view types are numbered INFO 1, MORAL 3 and SKILL 4, and SQUADE_TYPE_CONDITION,
     * declared lower down, fills value 2.
     */
    public static final int SQUADE_TYPE_INFO = 1;
    public static final int SQUADE_TYPE_MORAL = 3;
    public static final int SQUADE_TYPE_SKILL = 4;
    public static final int PLAYER_FIRST = 1;
    public static final int PLAYER_SUB = 2;
    public static final int PLAYER_RES = 3;
    public static final int SQUADE_TYPE_CONDITION = 2;

    public static final int BOOTS = 2;
    /**
     * 3 * 60 * 60 is worked out at compile time to 10800, which is three hours when counted in
     * seconds.
     */
    public static final int ENERGY_TRAING_CROWN_TIME = 3 * 60 * 60;
}
