/*
 * Keeps the app's local state in one TinyDB store, reached through the single enum constant
 * GENERAL. initialize must run first to create that store. After that, the save and get methods
 * map server models (User, UserRefresh, NextMatch, Config, Notifications, popups and transfer
 * details) onto the keys in Keys. A full user save writes every profile field and passes the
 * nested parts to saveTeamValue, saveNotifications and saveNextMatch, while a refresh writes a
 * subset, appends popups and leaves the other fields as the last full save set them. Object
 * getters log failures through Utils.crashlyticsLog with the stored user id and return null. Only
 * some methods check that the store exists; the rest throw NullPointerException if called before
 * initialize.
 */
package com.garrevan.ws.storage;

import android.content.Context;
import android.text.TextUtils;

import com.garrevan.ws.Utils;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.models.Notifications;
import com.garrevan.ws.models.Popup;
import com.garrevan.ws.models.TeamValue;
import com.garrevan.ws.models.User;
import com.garrevan.ws.models.UserRefresh;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;
import com.garrevan.ws.storage.Keys.NextMatchK;
import com.garrevan.ws.storage.Keys.Notification;
import com.garrevan.ws.storage.Keys.Player;
import com.garrevan.ws.storage.Keys.Settings;
import com.garrevan.ws.storage.Keys.UserK;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

public enum WSPref {
    /**
     * An enum with one constant gives a single instance created once by the JVM, and every caller
     * shares its fields.
     */
    GENERAL; // Singleton

    /**
     * Used here only to build the TinyDB in initialize.
     */
    private Context mContext;

    /**
     * Null until initialize runs; methods that use it without a check throw NullPointerException
     * before then.
     */
    private TinyDB tinyDB;


    /**
     * Calling initialize again replaces the store, so later reads and writes go to the new one and
     * nothing is copied across.
     */
    public void initialize(Context context) {

        mContext = context;
        tinyDB = new TinyDB(mContext);
    }

    /**
     * Same as the one-argument form, but hands prefName to the TinyDB constructor.
     */
    public void initialize(Context context, String prefName) {

        mContext = context;
        tinyDB = new TinyDB(mContext, prefName);
    }

    public TinyDB getPref() {
        return tinyDB;
    }

    /**
     * mUser must be non-null, because toString runs before the store check, and so must its next
     * match, because saveNextMatch reads that match's fields. The two log calls run even when the
     * store is not initialized.
     */
    public void saveUser(User mUser) {
        Utils.crashlyticsLog(mUser.toString());
        Utils.setCrashlyticsUser(mUser);
        if (tinyDB != null) {
            tinyDB.putString(UserK.ID, mUser.getUser_id());
            tinyDB.putString(UserK.FB_ID, mUser.getFb_id());
            tinyDB.putString(UserK.TYPE, mUser.getUser_type());
            tinyDB.putString(UserK.FULL_NAME, mUser.getFull_name());
            tinyDB.putString(UserK.EMAIL, mUser.getEmail());
            tinyDB.putString(UserK.PASS, mUser.getPass());

            tinyDB.putString(UserK.LEVEL, mUser.getLevel());
            tinyDB.putString(UserK.PROFILE_IMG, mUser.getProfile_img());
            tinyDB.putBoolean(UserK.RATE_US, mUser.isRate_us());
            tinyDB.putBoolean(UserK.CH_QUALIFIED, mUser.isChampions_qualified());
            tinyDB.putBoolean(UserK.CUP_QUALIFIED, mUser.isCup_qualified());
            tinyDB.putString(UserK.SEASON, mUser.getSeason());
            tinyDB.putString(UserK.TOKENS, mUser.getTokens());
            tinyDB.putString(UserK.MORAL_BUSTERS, mUser.getMoral_busters());
            tinyDB.putString(UserK.CONDITION_BUSTERS, mUser.getCondition_busters());
            tinyDB.putString(UserK.HEALT_BUSTERS, mUser.getHealth_busters());
            tinyDB.putString(UserK.BANK_MONEY, mUser.getBank_money());
            tinyDB.putString(UserK.FC_NAME, mUser.getFc_name());
            tinyDB.putString(UserK.STADIUM_NAME, mUser.getStadium_name());
            tinyDB.putString(UserK.CITY, mUser.getCity());
            tinyDB.putString(UserK.BANK_MONEY, mUser.getBank_money());
            tinyDB.putString(UserK.COUNTRY, mUser.getCountry());
            tinyDB.putString(UserK.SIGN_IMAGE, mUser.getSign_image());
            tinyDB.putString(UserK.JERSEY_IMAGE, mUser.getJersey_image());
            tinyDB.putString(UserK.API_KEY, mUser.getApi_key());
            tinyDB.putString(UserK.BOOTS, mUser.getBoots());
            tinyDB.putString(UserK.LAST_LOGIN, mUser.getLast_login());
            tinyDB.putString(UserK.CREATION_DATE, mUser.getCreation_date());
            tinyDB.putString(UserK.COMPLETED_PROFILE, mUser.getCompleted_profile());
            tinyDB.putString(UserK.JERSEY_BCK, mUser.getJersey_bck());
            tinyDB.putString(UserK.CHROME_ID, mUser.getChrome_id());
            tinyDB.putString(UserK.TOUR, mUser.getTour());
            tinyDB.putString(UserK.ALPHA, mUser.getAlpha());
            tinyDB.putString(UserK.ADD_FRIEND, mUser.getAdd_friend());
            tinyDB.putInt(UserK.LEAGUE_POSITION, mUser.getLeague_position());
            tinyDB.putInt(UserK.TRANSFER_ID, mUser.getTransfer_list_id());
            // A null team value is skipped inside saveTeamValue, so the earlier team value keys
            // stay as they were.
            saveTeamValue(mUser.getTeam_value());
            saveNotifications(mUser.getNotifications());
            tinyDB.putString(UserK.JERSEY_IMAGE_BASIC, mUser.getJersey_image_basic());
            saveNextMatch(mUser.getNext_match());
            tinyDB.putString(UserK.LAST_CHECK, mUser.getLast_check());
            tinyDB.putInt(UserK.UNREAD_INBOX, mUser.getUnread_inbox());
            tinyDB.putInt(UserK.CURRENT_ROUND, mUser.getCurrent_round());
            tinyDB.putString(UserK.LANG, mUser.getLang());

            // A null preview leaves the stored preview in place rather than clearing it.
            if (mUser.getPreview() != null){
                tinyDB.putObject(UserK.MATCH_PREVIEW_ID,mUser.getPreview());
            }
        }


    }

    /**
     * Applies the smaller refresh payload. Fields absent from UserRefresh, such as email, season,
     * sign image or team value, keep whatever the last saveUser stored. Popups go through
     * addPopups and are appended rather than overwritten.
     */
    public void saveRefreshUser(UserRefresh mUser) {
        Utils.crashlyticsLog(mUser.toString());
        Utils.setCrashlyticsUser(mUser);
        if (tinyDB != null) {

            tinyDB.putString(UserK.FULL_NAME, mUser.getFullName());
            tinyDB.putString(UserK.LEVEL, mUser.getLevel());
            tinyDB.putString(UserK.PROFILE_IMG, mUser.getProfileImg());
            tinyDB.putBoolean(UserK.RATE_US, mUser.isRate_us());
            tinyDB.putBoolean(UserK.CH_QUALIFIED, mUser.isChampions_qualified());
            tinyDB.putBoolean(UserK.CUP_QUALIFIED, mUser.isCup_qualified());

            tinyDB.putString(UserK.MORAL_BUSTERS, mUser.getMoralBooster());
            tinyDB.putString(UserK.CONDITION_BUSTERS, mUser.getConditionBuster());
            tinyDB.putString(UserK.HEALT_BUSTERS, mUser.getHealthBuster());
            tinyDB.putString(UserK.BANK_MONEY, mUser.getBankMoney());
            tinyDB.putString(UserK.FC_NAME, mUser.getFcName());
            tinyDB.putString(UserK.TOKENS, mUser.getTokens());
            tinyDB.putString(UserK.CITY, mUser.getCity());
            tinyDB.putInt(UserK.LEAGUE_POSITION, mUser.getLeague_position());
            tinyDB.putInt(UserK.TRANSFER_ID, mUser.getTransferListId());
            saveNotifications(mUser.getNotifications());
            saveNextMatch(mUser.getNext_match());
            addPopups(mUser.getPopups());
            tinyDB.putInt(UserK.UNREAD_INBOX, mUser.getUnread_inbox());
            tinyDB.putInt(UserK.CURRENT_ROUND, mUser.getCurrentRound());
            tinyDB.putString(UserK.API_KEY, mUser.getApiKey());

            if (mUser.getPreview() != null){
                tinyDB.putObject(UserK.MATCH_PREVIEW_ID,mUser.getPreview());
            }
        }


    }

    /**
     * Merges new popups into the stored list. If a list is stored, the new ones are appended to
     * it; otherwise the given list is stored as is. Nothing here removes entries or skips repeats,
     * so a stored [A] refreshed with [A, B] becomes [A, A, B]. If mPopups is null and a list is
     * already stored, addAll throws NullPointerException.
     */
    private void addPopups(List<Popup> mPopups) {
        List<Popup> pp = null;
        try {
            // The raw List.class gives no element type to deserialize into, so the cast to
            // List<Popup> is unchecked.
            pp = (List<Popup>) tinyDB.getObject(UserK.POPUPS, List.class);
        } catch (NullPointerException e) {
            // nothing stored yet
        }
        if (pp != null) {
            pp.addAll(mPopups);
        } else {
            pp = mPopups;
        }
        tinyDB.putObject(UserK.POPUPS, pp);
    }


    /**
     * Replaces the whole stored Notifications object, with no check on the store, so initialize
     * must have run.
     */
    public void saveNotifications(Notifications mNotifications) {
        tinyDB.putObject(UserK.NOTIFICATIONS, mNotifications);
    }

    /**
     * Stores the flag under IS_FIRST_TIME, where true means the first-run defaults have been
     * written.
     */
    private void setIsAppAlreadyStarted(boolean isTrue) {
        tinyDB.putBoolean(Keys.Config.IS_FIRST_TIME, isTrue);
    }


    public void setLoadWelcome(boolean welcome) {
        tinyDB.putBoolean(Keys.Config.LOAD_WELCOME, welcome);
    }

    /**
     * Pairs with setLoadWelcome. The same set and check pair repeats below for each tutorial flag,
     * each under its own Keys.Config key.
     */
    public boolean checkWelcomeLoad() {
        return tinyDB.getBoolean(Keys.Config.LOAD_WELCOME);
    }

    public void setLoadTutorialCredits(boolean welcome) {
        tinyDB.putBoolean(Keys.Config.LOAD_TUTORIAL_CREDITS, welcome);
    }

    public boolean checkLoadTutorialCredits() {
        return tinyDB.getBoolean(Keys.Config.LOAD_TUTORIAL_CREDITS);
    }

    public void setLoadTutorialTransfers(boolean welcome) {
        tinyDB.putBoolean(Keys.Config.LOAD_TUTORIAL_TRANSFERS, welcome);
    }

    public boolean checkLoadTutorialTransfers() {
        return tinyDB.getBoolean(Keys.Config.LOAD_TUTORIAL_TRANSFERS);
    }

    public void setLoadTutorialSquad(boolean welcome) {
        tinyDB.putBoolean(Keys.Config.LOAD_TUTORIAL_SQUAD, welcome);
    }

    public boolean checkLoadTutorialSquad() {
        return tinyDB.getBoolean(Keys.Config.LOAD_TUTORIAL_SQUAD);
    }

    public void setLoadTutorialTrain(boolean welcome) {
        tinyDB.putBoolean(Keys.Config.LOAD_TUTORIAL_TRAIN, welcome);
    }

    public boolean checkLoadTutorialTrain() {
        return tinyDB.getBoolean(Keys.Config.LOAD_TUTORIAL_TRAIN);
    }

    public void setLoadTutorialStart(boolean welcome) {
        tinyDB.putBoolean(Keys.Config.LOAD_TUTORIAL_START, welcome);
    }

    public boolean checkLoadTutorialStart() {
        return tinyDB.getBoolean(Keys.Config.LOAD_TUTORIAL_START);
    }

    /**
     * Only setInitialNotifications calls this and its setter, and the setter is only ever passed
     * true, so within this class the flag goes true once and is never reset.
     */
    private boolean isAppAlreadyStarted() {
        return tinyDB.getBoolean(Keys.Config.IS_FIRST_TIME);
    }

    /**
     * Skips every write for a null TeamValue. AVG_RANKING is written as a double and the rest as
     * strings.
     */
    private void saveTeamValue(TeamValue mTeamValue) {
        if (tinyDB != null && mTeamValue != null) {
            tinyDB.putString(Keys.TeamValue.TEAM_VALUE, mTeamValue.getTeam_value());
            tinyDB.putString(Keys.TeamValue.AGE_YEARS, mTeamValue.getAge_years());
            tinyDB.putString(Keys.TeamValue.AVG_QUALITY, mTeamValue.getAvg_quality());
            tinyDB.putDouble(Keys.TeamValue.AVG_RANKING, mTeamValue.getAvg_ranking());
            tinyDB.putString(Keys.TeamValue.SPECIAL_SKILLS, mTeamValue.getSpecial_skills());
        }
    }


    /**
     * Always stores the whole object first, then writes the flat per-field keys only when the home
     * manager id is non-empty. With an empty id, NEXT_MATCH_OBJECT holds the new object while the
     * flat keys keep the previous match's values. mNextMatch must be non-null, because its getter
     * is called after the object is stored.
     */
    public void saveNextMatch(NextMatch mNextMatch) {
        if (tinyDB != null) {

            saveNextMatchObject(mNextMatch);

            if (mNextMatch.getHome_manager_id() != null && !TextUtils.isEmpty(mNextMatch.getHome_manager_id())) {
                tinyDB.putString(NextMatchK.HOME_MANAGER_ID, mNextMatch.getHome_manager_id());
                tinyDB.putString(NextMatchK.HOME_FC_NAME, mNextMatch.getHome_fc_name());
                tinyDB.putString(NextMatchK.HOME_SIGN_IMAGE, mNextMatch.getHome_sign_image());
                tinyDB.putString(NextMatchK.HOME_JERSEY_IMAGE, mNextMatch.getHome_jersey_image());

                tinyDB.putString(NextMatchK.AWAY_MANAGER_ID, mNextMatch.getAway_manager_id());
                tinyDB.putString(NextMatchK.AWAY_FC_NAME, mNextMatch.getAway_fc_name());
                tinyDB.putString(NextMatchK.AWAY_SIGN_IMAGE, mNextMatch.getAway_sign_image());
                tinyDB.putString(NextMatchK.AWAY_JERSEY_IMAGE, mNextMatch.getAway_jersey_image());

                tinyDB.putString(NextMatchK.MATCH_TYPE, mNextMatch.getMatch_type());
                tinyDB.putString(NextMatchK.MATCH_TIME, mNextMatch.getMatch_time());

                tinyDB.putLong(NextMatchK.MATCH_TIME_LONG, mNextMatch.getMatchTimeInMiliseconds());
            }


        }
    }

    /**
     * Returns null when the read throws, after logging the stored user id and the stack trace, so
     * callers must handle null.
     */
    public NextMatch getNextMatchData() {
        NextMatch next = null;
        try {
            next = (NextMatch) tinyDB.getObject(NextMatchK.NEXT_MATCH_OBJECT, NextMatch.class);
        } catch (Exception e) {
            Utils.crashlyticsLog("Next match data missing in app cache. (UserID = " + tinyDB.getString(UserK.ID) + ")\n" + ExceptionUtils.getStackTrace(e));
        }
        return next;
    }

    private void saveNextMatchObject(NextMatch next) {
        tinyDB.putObject(NextMatchK.NEXT_MATCH_OBJECT, next);
    }

    /**
     * Follows the same read-or-null pattern as getNextMatchData, for the object saved by
     * saveTransferObject.
     */
    public PlayerTransferDetails getPlayerTransfers() {
        PlayerTransferDetails object = null;
        try {
            object = (PlayerTransferDetails) tinyDB.getObject(Player.PLAYER_TRANSFER, PlayerTransferDetails.class);
        } catch (Exception e) {
            Utils.crashlyticsLog("Tutorial player transfer is missing. (UserID = " + tinyDB.getString(UserK.ID) + ")\n" + ExceptionUtils.getStackTrace(e));
        }
        return object;
    }

    public void saveTransferObject(PlayerTransferDetails object) {
        tinyDB.putObject(Player.PLAYER_TRANSFER, object);
    }


    /**
     * Does nothing, not even the log call, when the store is not initialized.
     */
    public void saveConfig(Config mConfig) {
        if (tinyDB != null) {
            Utils.crashlyticsLog(mConfig.toString());
            tinyDB.putObject(Keys.Config.GENERAL, mConfig);
        }
    }

    /**
     * Returns null before initialize. Unlike the other object getters, it does not catch an
     * exception thrown inside getObject, so that exception reaches the caller.
     */
    public Config getConfig() {
        Config connfig = null;
        if (tinyDB != null) {
            connfig = (Config) tinyDB.getObject(Keys.Config.GENERAL, Config.class);
        }
        return connfig;
    }

    /**
     * Writes only on the first call for a given store. It sets the flag before writing the
     * defaults, so every later call finds it set and returns, and toggles the user changed
     * afterwards are not reset. The listed notification toggles and both sound settings all start
     * as true.
     */
    public void setInitialNotifications() {
        if (!isAppAlreadyStarted()) {
            setIsAppAlreadyStarted(true);

            tinyDB.putBoolean(Notification.FIFTEEN_MIN_BEFORE, true);
            tinyDB.putBoolean(Notification.CONTRACT_EXPIRY, true);
            tinyDB.putBoolean(Notification.AUCTION_EXPIRY, true);
            tinyDB.putBoolean(Notification.FRIEND_GIFT, true);
            tinyDB.putBoolean(Notification.NEW_COMPETITION, true);
            tinyDB.putBoolean(Notification.FRIENDLY_MATCH, true);
            tinyDB.putBoolean(Notification.INBOX, true);
            tinyDB.putBoolean(Notification.MONEY_EXPIRY, true);
            tinyDB.putBoolean(Notification.STADIUM_BUILD, true);
            tinyDB.putBoolean(Notification.U_SHOES_EXPIRED, true);
            // This key has the same text as FRIENDLY_MATCH, so this line repeats that write.
            tinyDB.putBoolean(Notification.U_FRIENDLY_MATCH, true);
            tinyDB.putBoolean(Notification.U_SUPER_LEAGUE_END_MATCH, true);
            tinyDB.putBoolean(Notification.U_RANG_CHANGED, true);
            tinyDB.putBoolean(Notification.U_POSITION_CHANGED, true);
            tinyDB.putBoolean(Settings.MUSIC, true);
            tinyDB.putBoolean(Settings.SOUND, true);

        }
    }

    /**
     * Writes any int under the given key with no check that it is a Keys.Match constant, and does
     * nothing before initialize.
     */
    public void saveStrategy(String key, int value) {
        if (tinyDB != null) {
            tinyDB.putInt(key, value);
        }
    }

    /**
     * Reads through getPref(), the same store as tinyDB, and returns null after logging when the
     * read or deserialization fails.
     */
    public Notifications getNotifications() {
        Notifications userObj = null;

        try {
            userObj = (Notifications) getPref().getObject(UserK.NOTIFICATIONS, Notifications.class);
        } catch (Exception e) {
            // WSPref.GENERAL is this same instance, so this reads the user id from the same store.
            Utils.crashlyticsLog("Notification object problem. (UserID = " + WSPref.GENERAL.getPref().getString(UserK.ID) + ")\n" + ExceptionUtils.getStackTrace(e));
        }

        return userObj;
    }
}
