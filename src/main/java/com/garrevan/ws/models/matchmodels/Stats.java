package com.garrevan.ws.models.matchmodels;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-team match statistics. Boxed Integers stay null when a value is missing, so unboxing an
 * absent stat throws a NullPointerException.
 */
public class Stats {

    private Integer shoots;
    private Integer free_kick;
    private Integer on_target;
    private Integer saves;
    private Integer corners;
    private Integer assist;
    private Integer red_card;
    private Integer yellow_card;
    private Integer fouls;
    private Integer offsides;
    /**
     * Holds unmapped keys. Duplicate names overwrite each other.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The shoots
     */
    public Integer getShoots() {
        return shoots;
    }

    /**
     * 
     * @param shoots
     *     The shoots
     */
    public void setShoots(Integer shoots) {
        this.shoots = shoots;
    }

    /**
     * 
     * @return
     *     The free_kick
     */
    public Integer getFree_kick() {
        return free_kick;
    }

    /**
     * 
     * @param free_kick
     *     The free_kick
     */
    public void setFree_kick(Integer free_kick) {
        this.free_kick = free_kick;
    }

    /**
     * 
     * @return
     *     The on_target
     */
    public Integer getOn_target() {
        return on_target;
    }

    /**
     * 
     * @param on_target
     *     The on_target
     */
    public void setOn_target(Integer on_target) {
        this.on_target = on_target;
    }

    /**
     * 
     * @return
     *     The saves
     */
    public Integer getSaves() {
        return saves;
    }

    /**
     * 
     * @param saves
     *     The saves
     */
    public void setSaves(Integer saves) {
        this.saves = saves;
    }

    /**
     * 
     * @return
     *     The corners
     */
    public Integer getCorners() {
        return corners;
    }

    /**
     * 
     * @param corners
     *     The corners
     */
    public void setCorners(Integer corners) {
        this.corners = corners;
    }

    /**
     * 
     * @return
     *     The assist
     */
    public Integer getAssist() {
        return assist;
    }

    /**
     * 
     * @param assist
     *     The assist
     */
    public void setAssist(Integer assist) {
        this.assist = assist;
    }

    /**
     * 
     * @return
     *     The red_card
     */
    public Integer getRed_card() {
        return red_card;
    }

    /**
     * 
     * @param red_card
     *     The red_card
     */
    public void setRed_card(Integer red_card) {
        this.red_card = red_card;
    }

    /**
     * 
     * @return
     *     The yellow_card
     */
    public Integer getYellow_card() {
        return yellow_card;
    }

    /**
     * 
     * @param yellow_card
     *     The yellow_card
     */
    public void setYellow_card(Integer yellow_card) {
        this.yellow_card = yellow_card;
    }

    /**
     * 
     * @return
     *     The fouls
     */
    public Integer getFouls() {
        return fouls;
    }

    /**
     * 
     * @param fouls
     *     The fouls
     */
    public void setFouls(Integer fouls) {
        this.fouls = fouls;
    }

    /**
     * 
     * @return
     *     The offsides
     */
    public Integer getOffsides() {
        return offsides;
    }

    /**
     * 
     * @param offsides
     *     The offsides
     */
    public void setOffsides(Integer offsides) {
        this.offsides = offsides;
    }

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
