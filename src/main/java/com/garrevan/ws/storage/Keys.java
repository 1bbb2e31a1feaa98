/*
 * Groups the string keys under which WSPref reads and writes values in its single TinyDB store,
 * sorted into nested holders by area: app config and tutorial flags, the user profile, next match,
 * team value, notification toggles, settings, match strategy, a transfer player and rating values.
 * WSPref writes every group into the same store, so a key's text must be unique across all the
 * nested classes, not just within one. Two constants with the same text address one stored entry.
 */
package com.garrevan.ws.storage;

/**
 * Declared abstract so it cannot be created directly; callers reach the constants as
 * Keys.Config.GENERAL and so on.
 */
public abstract class Keys {

    /**
     * Shares its simple name with com.garrevan.ws.models.Config, which WSPref imports, so WSPref
     * refers to these keys as Keys.Config to keep the two apart.
     */
    public abstract class Config {

        /**
         * Key for the whole Config model, stored as one serialized object by WSPref.saveConfig and
         * read back by getConfig.
         */
        public final static String GENERAL = "config_object";

        /**
         * WSPref stores true here once setInitialNotifications has written the default toggles, so
         * a true value means that first run is already done.
         */
        public final static String IS_FIRST_TIME = "is_first_time";
        public final static String LOAD_WELCOME = "load_welcome";

        /**
         * Each LOAD_* flag is a boolean written by a setLoadX method in WSPref and read by the
         * matching checkLoadX.
         */
        public final static String LOAD_TUTORIAL_CREDITS = "load_tutorial_credits";
        public final static String LOAD_TUTORIAL_SQUAD = "load_tutorial_squad";
        public final static String LOAD_TUTORIAL_TRANSFERS = "load_tutorial_transfers";
        public final static String LOAD_TUTORIAL_TRAIN = "load_tutorial_train";
        public final static String LOAD_TUTORIAL_START = "load_tutorial_start";
    }

    /**
     * Keys for the logged-in user's profile. Most values are written as strings, but
     * LEAGUE_POSITION, TRANSFER_ID, UNREAD_INBOX and CURRENT_ROUND are ints, and RATE_US,
     * CH_QUALIFIED and CUP_QUALIFIED are booleans. NOTIFICATIONS, POPUPS and MATCH_PREVIEW_ID hold
     * serialized objects, so each key should be read back with the getter that matches how it was
     * written.
     */
    public abstract class UserK {

        public final static String GENERAL = "user_object";
        public final static String ID = "user_id";
        public final static String TYPE = "user_type";
        public final static String EMAIL = "user_email";
        public final static String TRANSFER_ID = "transfer_list_id";
        public final static String FB_ID = "user_fb_id";
        public final static String FULL_NAME = "user_full_name";
        public final static String PASS = "pass";
        public final static String SIGN_IMAGE = "user_sign_image";
        public final static String PROFILE_IMG = "user_profile_img";
        public final static String LEVEL = "level";
        public final static String SEASON = "user_season";
        public final static String TOKENS = "user_tokens";
        public final static String MORAL_BUSTERS = "user_moral_busters";
        public final static String CONDITION_BUSTERS = "user_condition_busters";
        public final static String HEALT_BUSTERS = "user_health_busters";
        public final static String BANK_MONEY = "user_bank_money";
        public final static String FC_NAME = "user_fc_name";
        public final static String STADIUM_NAME = "user_stadium_name";
        public final static String CITY = "user_city";
        public final static String COUNTRY = "user_country";
        public final static String JERSEY_IMAGE = "user_jersey_image";
        public final static String API_KEY = "user_api_key";
        public final static String BOOTS = "user_boots";
        public final static String LAST_LOGIN = "user_last_login";
        public final static String CREATION_DATE = "user_creation_date";
        public final static String COMPLETED_PROFILE = "user_completed_profile";
        public final static String JERSEY_BCK = "user_jersey_bck";
        public final static String CHROME_ID = "user_chrome_id";
        public final static String TOUR = "user_tour";
        public final static String ALPHA = "user_alpha";
        public final static String ADD_FRIEND = "add_friend";
        public final static String LAST_CHECK = "user_last_check";
        public final static String NEXT_MATCH = "user_next_match";
        public final static String JERSEY_IMAGE_BASIC = "user_jersey_image_basic";
        public final static String UNREAD_INBOX = "user_unread_inbox";
        public final static String CURRENT_ROUND = "user_current_round";
        public final static String LEAGUE_POSITION = "user_league_position";
        public final static String TEAM_VALUE = "user_team_value";
        /**
         * Holds the whole Notifications object, which both saveUser and saveRefreshUser overwrite
         * on each call.
         */
        public final static String NOTIFICATIONS = "user_notifications";
        public final static String LEAGUE_GOING = "user_league_going";
        public final static String LANG = "user_lang";
        public final static String CUP_QUALIFIED = "cup_qualified";
        public final static String CH_QUALIFIED = "ch_qualified";
        public final static String RATE_US = "rate_us";
        /**
         * Holds a list of popups that saveRefreshUser appends to rather than replaces; see
         * WSPref.addPopups.
         */
        public final static String POPUPS = "popups";
        /**
         * Written only when the incoming user carries a non-null preview, so an older preview
         * stays until a new one arrives.
         */
        public final static String MATCH_PREVIEW_ID = "match_preview_id";
        public final static String REDIRECT_URL = "user_redirect_url";


        public final static String GCM_TOKEN = "user_gcm_token";
        public final static String GCM_PENDING_REFRESH = "user_gcm_pending_refresh";


    }

    /**
     * Keys for the upcoming match. NEXT_MATCH_OBJECT is rewritten on every saveNextMatch call, but
     * the per-field keys are written only when the home manager id is non-empty, so the two can
     * describe different matches.
     */
    public abstract class NextMatchK {

        public final static String HOME_MANAGER_ID = "home_manager_id";
        public final static String HOME_FC_NAME = "home_fc_name";
        public final static String HOME_SIGN_IMAGE = "home_sign_image";
        public final static String HOME_JERSEY_IMAGE = "home_jersey_image";

        public final static String AWAY_MANAGER_ID = "away_manager_id";
        public final static String AWAY_FC_NAME = "away_fc_name";
        public final static String AWAY_SIGN_IMAGE = "away_sign_image";
        public final static String AWAY_JERSEY_IMAGE = "away_jersey_image";

        public final static String MATCH_TYPE = "match_type";
        public final static String MATCH_TIME = "match_time";
        public final static String MATCH_TIME_LONG = "match_time_long";
        /**
         * Stored entries are looked up by this exact text, so editing it would leave values
         * already saved under the old text unread.
         */
        public final static String NEXT_MATCH_OBJECT = "next_mathch_object";


    }

    /**
     * Filled by WSPref.saveTeamValue, which skips the write entirely for a null TeamValue and
     * leaves earlier values in place.
     */
    public abstract class TeamValue {

        public final static String TEAM_VALUE = "team_value_value";
        public final static String AGE_YEARS = "team_value_age_years";
        public final static String AVG_QUALITY = "team_value_avg_quality";
        /**
         * Written with putDouble, while the other team value keys hold strings.
         */
        public final static String AVG_RANKING = "team_value_avg_ranking";
        public final static String SPECIAL_SKILLS = "team_value_special_skills";

    }

    /**
     * Toggle keys. On first run, setInitialNotifications sets every one of them to true except
     * REFFRESH_USER and REFFRESH_CONFIG.
     */
    public abstract class Notification {

        public final static String FIFTEEN_MIN_BEFORE = "notifications_15_min_before";
        public final static String AUCTION_EXPIRY = "notifications_auction_expiry";
        public final static String CONTRACT_EXPIRY = "notifications_contract_expiry";
        public final static String FRIEND_GIFT = "notifications_friend_gift";
        public final static String STADIUM_BUILD = "notifications_stadium_build";
        public final static String NEW_COMPETITION = "notifications_new_competition";
        public final static String FRIENDLY_MATCH = "notifications_friendly_match";
        public final static String MONEY_EXPIRY = "notifications_money_expiry";
        public final static String U_SHOES_EXPIRED = "notifications_shoes_expired";
        public final static String INBOX = "notifications_inbox";
        public final static String REFFRESH_USER = "refresh_user";
        public final static String REFFRESH_CONFIG = "refresh_config";
        public final static String U_SUPER_LEAGUE_END_MATCH = "notifications_super_league_and_match";
        /**
         * Has the same text as FRIENDLY_MATCH, so both constants read and write a single stored
         * toggle.
         */
        public final static String U_FRIENDLY_MATCH = "notifications_friendly_match";

        public final static String U_RANG_CHANGED = "notifications_rang_changed";
        public final static String U_POSITION_CHANGED = "notifications_position_changed";

    }

    /**
     * MUSIC and SOUND default to true in setInitialNotifications; FB_COUNTER gets no default
     * there.
     */
    public abstract class Settings {

        public final static String MUSIC = "settings_music";
        public final static String SOUND = "settings_sound";

        public final static String FB_COUNTER = "fb_perm_counter";
    }

    /**
     * WSPref.saveStrategy writes an int under whatever key it receives, without checking it
     * against these constants.
     */
    public abstract class Match {

        public final static String STRATEGY_DEFENCE = "strategy_defence";
        public final static String STRATEGY_MIDDLE = "strategy_middle";
        public final static String STRATEGY_ATTACK = "strategy_attack";

    }

    public abstract class Player {

        /**
         * Key for a serialized PlayerTransferDetails, written by saveTransferObject and read by
         * getPlayerTransfers.
         */
        public final static String PLAYER_TRANSFER = "player";
    }

    public abstract class RateValues {

        public final static String SQUAD_K = "squad";
        public final static String CLUB_K = "club";
        public final static String LEAGUE_K = "league";
        public final static String MATCH_K = "match";
        public final static String STADION_K = "stadion";
        public final static String ONEONONE_K = "oneonone";
        public final static String TRANSFERS_K = "transfers";
        public final static String CALENDAR_K = "calendar";
        public final static String TRAINING_K = "training";
        public final static String CREDITS_K = "credits";
        public final static String GIFTS_K = "gifts";
        public final static String BUDGET_K = "budget";
        public final static String RATE_TOTAL = "rate_total";
        public final static String IS_RATED = "is_rated";

    }
}
