/*
 * Holds one user's account, club, resources and league state as plain fields. Every field has a
 * getter, and most have a setter, so callers read and write values directly, with no checks and no
 * derived values. Nested data lives in TeamValue, Notifications, NextMatch, DashPreview and
 * ErrorSignUpModel objects. These are stored and returned as the same references, so a change made
 * through a returned object is seen by every holder of this User. The only method with logic is
 * toString, which lists most fields one per line.
 */
package com.garrevan.ws.models;

public class User {

    /**
     * The id is kept as a String here, while WsFriend holds user_id as an int, so comparing ids
     * across the two classes needs a conversion.
     */
    private String user_id;
    private String fb_id;
    private String user_type;
    private String full_name;
    private String email;
    private String pass;
    private String level;
    private String season;
    /**
     * Counts such as tokens, the three busters and bank_money are held as Strings. Nothing in this
     * class parses or checks them, so a caller doing arithmetic must convert them and handle
     * values that are not numbers.
     */
    private String tokens;
    private String moral_busters;
    private String condition_busters;
    private String health_busters;
    private String bank_money;
    private String fc_name;
    private String stadium_name;
    private String city;
    private String country;
    private String sign_image;
    private String jersey_image;
    private String api_key;
    private String boots;
    private String last_login;
    private String creation_date;
    private String lang;
    private String completed_profile;
    private String jersey_bck;
    private String profile_img;
    private String chrome_id;
    private String tour;
    private String alpha;
    private String add_friend;
    /**
     * The int fields default to 0 and the boolean fields to false when never assigned, so a 0
     * position or round cannot be told apart from one that was never filled in.
     */
    private int league_position;
    /**
     * Nested objects are stored by reference. The setter keeps the caller's instance and the
     * getter hands back that same instance, so later edits to it show up here too.
     */
    private TeamValue team_value;
    private Notifications notifications;
    private String jersey_image_basic;
    private NextMatch next_match;
    private String last_check;
    private int unread_inbox;
    private int current_round;
    private boolean league_going;
    private boolean rate_us;
    private String redirect_url;
    private int transfer_list_id;
    /**
     * The error, preview and transfer_list_id fields have no setter in this class, and its own
     * methods only read them.
     */
    private ErrorSignUpModel error;
    private DashPreview preview;
    /**
     * These two flags have package-private access and no setter. Only code in
     * com.garrevan.ws.models can assign them directly, and they stay false otherwise.
     */
    boolean cup_qualified;
    boolean champions_qualified;

    public DashPreview getPreview() {
        return preview;
    }

    /**
     * Returns false unless another class in the package has assigned the field.
     */
    public boolean isCup_qualified() {
        return cup_qualified;
    }

    public boolean isChampions_qualified() {
        return champions_qualified;
    }

    /**
     * Of the four boolean fields, only rate_us and league_going can be changed through a setter.
     */
    public boolean isRate_us() {
        return rate_us;
    }

    public void setRate_us(boolean rate_us) {
        this.rate_us = rate_us;
    }

    public ErrorSignUpModel getError() {
        return error;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFb_id() {
        return fb_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getEmail() {
        return email;
    }

    public String getPass() {
        return pass;
    }

    public String getLevel() {
        return level;
    }

    public String getSeason() {
        return season;
    }

    public String getTokens() {
        return tokens;
    }

    public String getMoral_busters() {
        return moral_busters;
    }

    public String getCondition_busters() {
        return condition_busters;
    }

    public String getHealth_busters() {
        return health_busters;
    }

    public String getBank_money() {
        return bank_money;
    }

    public String getFc_name() {
        return fc_name;
    }

    public String getStadium_name() {
        return stadium_name;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getSign_image() {
        return sign_image;
    }

    public String getJersey_image() {
        return jersey_image;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getBoots() {
        return boots;
    }

    public String getLast_login() {
        return last_login;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public String getLang() {
        return lang;
    }

    public String getCompleted_profile() {
        return completed_profile;
    }

    public String getJersey_bck() {
        return jersey_bck;
    }

    public String getProfile_img() {
        return profile_img;
    }

    public String getChrome_id() {
        return chrome_id;
    }

    public String getTour() {
        return tour;
    }

    public String getAlpha() {
        return alpha;
    }

    public String getAdd_friend() {
        return add_friend;
    }

    /**
     * Returns 0 both when the position is zero and when it was never set.
     */
    public int getLeague_position() {
        return league_position;
    }

    /**
     * Returns null when no TeamValue has been set, so callers must check before reading from it.
     */
    public TeamValue getTeam_value() {
        return team_value;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public String getJersey_image_basic() {
        return jersey_image_basic;
    }

    public NextMatch getNext_match() {
        return next_match;
    }

    public String getLast_check() {
        return last_check;
    }

    /**
     * Returns 0 when unset, which reads the same as an empty inbox.
     */
    public int getUnread_inbox() {
        return unread_inbox;
    }

    public int getCurrent_round() {
        return current_round;
    }

    public boolean isLeague_going() {
        return league_going;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    /**
     * Setters only assign. They accept null and empty values unchanged, and toString later prints
     * a null String as 'null' inside quotes.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The value is stored exactly as given; nothing here transforms or checks it.
     */
    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setTokens(String tokens) {
        this.tokens = tokens;
    }

    public void setMoral_busters(String moral_busters) {
        this.moral_busters = moral_busters;
    }

    public void setCondition_busters(String condition_busters) {
        this.condition_busters = condition_busters;
    }

    public void setHealth_busters(String health_busters) {
        this.health_busters = health_busters;
    }

    public void setBank_money(String bank_money) {
        this.bank_money = bank_money;
    }

    public void setFc_name(String fc_name) {
        this.fc_name = fc_name;
    }

    public void setStadium_name(String stadium_name) {
        this.stadium_name = stadium_name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setSign_image(String sign_image) {
        this.sign_image = sign_image;
    }

    public void setJersey_image(String jersey_image) {
        this.jersey_image = jersey_image;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setBoots(String boots) {
        this.boots = boots;
    }

    public void setLast_login(String last_login) {
        this.last_login = last_login;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setCompleted_profile(String completed_profile) {
        this.completed_profile = completed_profile;
    }

    public void setJersey_bck(String jersey_bck) {
        this.jersey_bck = jersey_bck;
    }

    public void setProfile_img(String profile_img) {
        this.profile_img = profile_img;
    }

    public void setChrome_id(String chrome_id) {
        this.chrome_id = chrome_id;
    }

    public void setTour(String tour) {
        this.tour = tour;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }

    public void setAdd_friend(String add_friend) {
        this.add_friend = add_friend;
    }

    public void setLeague_position(int league_position) {
        this.league_position = league_position;
    }

    /**
     * Keeps the passed reference rather than a copy, so the caller and this User share one
     * TeamValue.
     */
    public void setTeam_value(TeamValue team_value) {
        this.team_value = team_value;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;
    }

    public void setJersey_image_basic(String jersey_image_basic) {
        this.jersey_image_basic = jersey_image_basic;
    }

    /**
     * Passing null clears the next match, and getNext_match then returns null.
     */
    public void setNext_match(NextMatch next_match) {
        this.next_match = next_match;
    }

    public void setLast_check(String last_check) {
        this.last_check = last_check;
    }

    public void setUnread_inbox(int unread_inbox) {
        this.unread_inbox = unread_inbox;
    }

    public void setCurrent_round(int current_round) {
        this.current_round = current_round;
    }

    public void setLeague_going(boolean league_going) {
        this.league_going = league_going;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    /**
     * With no setter, this returns 0 unless the field was assigned from outside this class's
     * methods.
     */
    public int getTransfer_list_id() {
        return transfer_list_id;
    }

    /**
     * Builds a multi-line summary. Every entry after the first starts with ", " and ends with a
     * newline. For example, user_id "7" and a null fb_id give "User{user_id='7'\n, fb_id='null'\n"
     * and so on. The output leaves out preview, cup_qualified and champions_qualified.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("User{");
        sb.append("user_id='").append(user_id).append('\'').append("\n");
        sb.append(", fb_id='").append(fb_id).append('\'').append("\n");
        sb.append(", user_type='").append(user_type).append('\'').append("\n");
        sb.append(", full_name='").append(full_name).append('\'').append("\n");
        sb.append(", email='").append(email).append('\'').append("\n");
        sb.append(", pass='").append(pass).append('\'').append("\n");
        sb.append(", level='").append(level).append('\'').append("\n");
        sb.append(", season='").append(season).append('\'').append("\n");
        sb.append(", tokens='").append(tokens).append('\'').append("\n");
        sb.append(", moral_busters='").append(moral_busters).append('\'').append("\n");
        sb.append(", condition_busters='").append(condition_busters).append('\'').append("\n");
        sb.append(", health_busters='").append(health_busters).append('\'').append("\n");
        sb.append(", bank_money='").append(bank_money).append('\'').append("\n");
        sb.append(", fc_name='").append(fc_name).append('\'').append("\n");
        sb.append(", stadium_name='").append(stadium_name).append('\'').append("\n");
        sb.append(", city='").append(city).append('\'').append("\n");
        sb.append(", country='").append(country).append('\'').append("\n");
        sb.append(", sign_image='").append(sign_image).append('\'').append("\n");
        sb.append(", jersey_image='").append(jersey_image).append('\'').append("\n");
        sb.append(", api_key='").append(api_key).append('\'').append("\n");
        sb.append(", boots='").append(boots).append('\'').append("\n");
        sb.append(", last_login='").append(last_login).append('\'').append("\n");
        sb.append(", creation_date='").append(creation_date).append('\'').append("\n");
        sb.append(", lang='").append(lang).append('\'').append("\n");
        sb.append(", completed_profile='").append(completed_profile).append('\'').append("\n");
        sb.append(", jersey_bck='").append(jersey_bck).append('\'').append("\n");
        sb.append(", profile_img='").append(profile_img).append('\'').append("\n");
        sb.append(", chrome_id='").append(chrome_id).append('\'').append("\n");
        sb.append(", tour='").append(tour).append('\'').append("\n");
        sb.append(", alpha='").append(alpha).append('\'').append("\n");
        sb.append(", add_friend='").append(add_friend).append('\'').append("\n");
        // From here, int, boolean and nested-object values are appended without quotes. Nested
        // objects print through their own toString, or as null when absent.
        sb.append(", league_position=").append(league_position).append("\n");
        sb.append(", team_value=").append(team_value).append("\n");
        sb.append(", notifications=").append(notifications).append("\n");
        sb.append(", jersey_image_basic='").append(jersey_image_basic).append('\'').append("\n");
        sb.append(", next_match=").append(next_match).append("\n");
        sb.append(", last_check='").append(last_check).append('\'').append("\n");
        sb.append(", unread_inbox=").append(unread_inbox).append("\n");
        sb.append(", current_round=").append(current_round).append("\n");
        sb.append(", league_going=").append(league_going).append("\n");
        sb.append(", rate_us=").append(rate_us).append("\n");
        sb.append(", redirect_url='").append(redirect_url).append('\'').append("\n");
        sb.append(", transfer_list_id=").append(transfer_list_id).append("\n");
        // A null error prints as "error=null", since StringBuilder appends the text "null" for a
        // null object.
        sb.append(", error=").append(error).append("\n");
        // Because each entry ends with a newline, the closing brace lands on a line of its own.
        sb.append('}');
        return sb.toString();
    }
}
