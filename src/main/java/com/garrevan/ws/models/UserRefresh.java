/*
 * Carries a refreshed subset of a user's state. Gson's SerializedName annotations map snake_case
 * JSON keys such as "bank_money" and "profile_img" onto camelCase fields. Fields without the
 * annotation, such as unread_inbox and next_match, are matched by their own names, so renaming
 * them changes which key they read. Many keys are the same as the field names in User, which
 * suggests the same values are carried there. Most values have both a getter and a setter. Popups,
 * preview and the two qualified flags can only be read, and toString prints just part of the
 * state.
 */
package com.garrevan.ws.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserRefresh {
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("fc_name")
    private String fcName;
    private String level;
    @SerializedName("profile_img")
    private String profileImg;
    private String city;

    private String tokens;
    @SerializedName("bank_money")
    private String bankMoney;
    /**
     * The three booster fields read keys spelled "busters". The Java field names can change
     * freely, but the annotation value must keep matching the key or the field stays null.
     */
    @SerializedName("moral_busters")
    private String moralBooster;
    @SerializedName("condition_busters")
    private String conditionBuster;
    @SerializedName("health_busters")
    private String healthBuster;
    /**
     * When a key is absent, Gson leaves the field at its default, so this count stays 0 and cannot
     * be told apart from an explicit zero.
     */
    private int unread_inbox;
    private int league_position;
    @SerializedName("transfer_list_id")
    private int transferListId;
    /**
     * Like User, this carries an api_key value. It is mapped from the same snake_case key into the
     * camelCase field.
     */
    @SerializedName("api_key")
    private String apiKey;

    private NextMatch next_match;
    private Notifications notifications;
    @SerializedName("current_round")
    private int currentRound;
    private boolean rate_us;
    /**
     * There is no setter for this list. It is null when the key is absent, and the getter returns
     * the stored list itself, so callers can modify it in place.
     */
    private List<Popup> popups;

    /**
     * These three fields have package-private access and no annotation. They read keys with their
     * own names and have no setters, so they can only be read outside the package.
     */
    DashPreview preview;
    boolean cup_qualified;
    boolean champions_qualified;

    public DashPreview getPreview() {
        return preview;
    }

    /**
     * Returns false when the key was missing or false.
     */
    public boolean isCup_qualified() {
        return cup_qualified;
    }

    public boolean isChampions_qualified() {
        return champions_qualified;
    }

    public boolean isRate_us() {
        return rate_us;
    }

    public void setRate_us(boolean rate_us) {
        this.rate_us = rate_us;
    }

    public String getTokens() {
        return tokens;
    }

    /**
     * Setters assign without parsing or checking, so a non-numeric tokens string is stored
     * unchanged.
     */
    public void setTokens(String tokens) {
        this.tokens = tokens;
    }

    public String getBankMoney() {
        return bankMoney;
    }

    public void setBankMoney(String bankMoney) {
        this.bankMoney = bankMoney;
    }

    public String getMoralBooster() {
        return moralBooster;
    }

    public void setMoralBooster(String moralBooster) {
        this.moralBooster = moralBooster;
    }

    public String getConditionBuster() {
        return conditionBuster;
    }

    public void setConditionBuster(String conditionBuster) {
        this.conditionBuster = conditionBuster;
    }

    public String getHealthBuster() {
        return healthBuster;
    }

    public void setHealthBuster(String healthBuster) {
        this.healthBuster = healthBuster;
    }

    /**
     * This getter keeps the snake_case name of its field, while annotated fields use camelCase
     * accessors, so callers see both styles on this class.
     */
    public int getUnread_inbox() {
        return unread_inbox;
    }

    public void setUnread_inbox(int unread_inbox) {
        this.unread_inbox = unread_inbox;
    }

    public int getTransferListId() {
        return transferListId;
    }

    public void setTransferListId(int transferListId) {
        this.transferListId = transferListId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getFcName() {
        return fcName;
    }

    public void setFcName(String fcName) {
        this.fcName = fcName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public NextMatch getNext_match() {
        return next_match;
    }

    public void setNext_match(NextMatch next_match) {
        this.next_match = next_match;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public void setCurrentRound(int currentRound) {
        this.currentRound = currentRound;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public int getLeague_position() {
        return league_position;
    }

    public void setLeague_position(int league_position) {
        this.league_position = league_position;
    }

    /**
     * Returns null when no popups were supplied. An empty list means the key was present but had
     * no entries.
     */
    public List<Popup> getPopups() {
        return popups;
    }

    /**
     * Lists the fields one per line. String values are quoted and null ones appear as 'null'.
     * Popups, preview, cup_qualified and champions_qualified are left out of the output.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserRefresh{");
        sb.append("tokens='").append(tokens).append('\'').append("\n");
        sb.append(", bankMoney='").append(bankMoney).append('\'').append("\n");
        sb.append(", moralBooster='").append(moralBooster).append('\'').append("\n");
        sb.append(", conditionBuster='").append(conditionBuster).append('\'').append("\n");
        sb.append(", healthBuster='").append(healthBuster).append('\'').append("\n");
        sb.append(", unread_inbox=").append(unread_inbox).append("\n");
        sb.append(", league_position=").append(league_position).append("\n");
        sb.append(", transferListId=").append(transferListId).append("\n");
        sb.append(", level='").append(level).append('\'').append("\n");
        sb.append(", fcName='").append(fcName).append('\'').append("\n");
        sb.append(", fullName='").append(fullName).append('\'').append("\n");
        sb.append(", profileImg='").append(profileImg).append('\'').append("\n");
        sb.append(", city='").append(city).append('\'').append("\n");
        sb.append(", currentRound=").append(currentRound).append("\n");
        // The nested next_match and notifications print through their own toString, or as null.
        sb.append(", next_match=").append(next_match).append("\n");
        sb.append(", notifications=").append(notifications).append("\n");
        sb.append(", apiKey='").append(apiKey).append('\'').append("\n");
        sb.append(", rate_us=").append(rate_us).append("\n");
        // The closing brace follows the last newline, so it sits on its own line.
        sb.append('}');
        return sb.toString();
    }
}
