/*
 * Application configuration as parsed by Gson: boosters, contract data, country and language
 * lists, gift packs, payments, versions and a feedback address. It also holds the current round
 * and, for league, cup and champions, a start string and a running flag. Only feedback_email has a
 * setter; every other field is exposed through getters alone.
 */
package com.garrevan.ws.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Config {

    private Boosters boosters;
    private Contract contracts;
    private List<Country> countries;
    private List<Languages> langs;
	private List<GiftPack> gift_packs;

    /**
     * SerializedName maps the JSON key current_round onto currentLeague, so renaming the Java
     * field leaves parsing unchanged, while changing the annotation value does not.
     */
    @SerializedName("current_round")
    private int currentLeague;

    /**
     * Start values are kept as raw strings; no date parsing happens in this class.
     */
    @SerializedName("league_starts")
    private String leagueStarts;

    /**
     * Each going flag is stored separately from its starts string, and nothing here keeps the two
     * consistent.
     */
    @SerializedName("league_going")
    private boolean leagueGoing;

    @SerializedName("cup_starts")
    private String cupStarts;

    @SerializedName("cup_going")
    private boolean cupGoing;

    @SerializedName("champions_starts")
    private String championsStarts;

    @SerializedName("champions_going")
    private boolean championsGoing;

    private List<Payment> payments;
    private Versions versions;
    private String feedback_email;

    public Boosters getBoosters() {
        return boosters;
    }

    public Contract getContracts() {
        return contracts;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public List<Languages> getLangs() {
        return langs;
    }

    public int getCurrentLeague() {
        return currentLeague;
    }

    public boolean isLeagueGoing() {
        return leagueGoing;
    }

    public boolean isChampionsGoing() {
        return championsGoing;
    }

    public String getChampionsStarts() {
        return championsStarts;
    }

    public boolean isCupGoing() {
        return cupGoing;
    }

    public String getCupStarts() {
        return cupStarts;
    }

    public String getLeagueStarts() {
        return leagueStarts;
    }

	public List<GiftPack> getGift_packs() {
		return gift_packs;
	}

	public List<Payment> getPayments() {
        return payments;
    }

    public Versions getVersions() {
        return versions;
    }

    public String getFeedback_email() {
        return feedback_email;
    }

    public void setFeedback_email(String feedback_email) {
        this.feedback_email = feedback_email;
    }

	@Override
    public String toString() {
        // Writes every field on its own line for logging; nested values print through their own
        // toString.
        final StringBuilder sb = new StringBuilder("Config{");
        sb.append("boosters=").append(boosters).append("\n");
        sb.append(", contracts=").append(contracts).append("\n");
        sb.append(", countries=").append(countries).append("\n");
        sb.append(", langs=").append(langs).append("\n");
        sb.append(", gift_packs=").append(gift_packs).append("\n");
        sb.append(", currentLeague=").append(currentLeague).append("\n");
        sb.append(", leagueStarts='").append(leagueStarts).append('\'').append("\n");
        sb.append(", leagueGoing=").append(leagueGoing).append("\n");
        sb.append(", cupStarts='").append(cupStarts).append('\'').append("\n");
        sb.append(", cupGoing=").append(cupGoing).append("\n");
        sb.append(", championsStarts='").append(championsStarts).append('\'').append("\n");
        sb.append(", championsGoing=").append(championsGoing).append("\n");
        sb.append(", payments=").append(payments).append("\n");
        sb.append(", versions=").append(versions).append("\n");
        sb.append(", feedback_email='").append(feedback_email).append('\'').append("\n");
        sb.append('}');
        return sb.toString();
    }
}
