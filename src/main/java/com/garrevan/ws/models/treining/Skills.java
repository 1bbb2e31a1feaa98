/*
 * Bundles fifteen counters, five mental, five physical and five technique, each created when a
 * Skills object is built. The getters hand out those same instances, so an incrementGeneral made
 * through a getter changes the state held here. reset sets every counter's general count back to
 * zero in one call.
 */
package com.garrevan.ws.models.treining;

public class Skills {
    /**
     * Mental counters use the same five names as the PlayerMental fields.
     */
    private SkillMental persistence = new SkillMental();
    private SkillMental creativity = new SkillMental();
    private SkillMental inteligence = new SkillMental();
    private SkillMental discipline = new SkillMental();
    private SkillMental aggressive = new SkillMental();

    /**
     * Physical counters, kept in underscore-named fields such as power_kick.
     */
    private SkillPhysical speed = new SkillPhysical();
    private SkillPhysical strength = new SkillPhysical();
    private SkillPhysical cardio = new SkillPhysical();
    private SkillPhysical jump = new SkillPhysical();
    private SkillPhysical power_kick = new SkillPhysical();

    /**
     * Technique counters that match the PlayerTechnique fields, with underscores where that class
     * uses camel case.
     */
    private SkillTechnique dribble = new SkillTechnique();
    private SkillTechnique kick_precision = new SkillTechnique();
    private SkillTechnique pass_precision = new SkillTechnique();
    private SkillTechnique hendling = new SkillTechnique();
    private SkillTechnique heads = new SkillTechnique();

    public Skills() {
    }

    public SkillMental getPersistence() {
        return persistence;
    }

    public SkillMental getCreativity() {
        return creativity;
    }

    public SkillMental getInteligence() {
        return inteligence;
    }

    public SkillMental getDiscipline() {
        return discipline;
    }

    public SkillMental getAggressive() {
        return aggressive;
    }

    public SkillPhysical getSpeed() {
        return speed;
    }

    public SkillPhysical getStrength() {
        return strength;
    }

    public SkillPhysical getCardio() {
        return cardio;
    }

    public SkillPhysical getJump() {
        return jump;
    }

    public SkillPhysical getPower_kick() {
        return power_kick;
    }

    public SkillTechnique getDribble() {
        return dribble;
    }

    public SkillTechnique getKick_precision() {
        return kick_precision;
    }

    public SkillTechnique getPass_precision() {
        return pass_precision;
    }

    public SkillTechnique getHendling() {
        return hendling;
    }

    public SkillTechnique getHeads() {
        return heads;
    }

    /**
     * Clears the general count of all fifteen counters while leaving each counter's mental,
     * physical or technique value unchanged. Any code still holding a counter from a getter sees
     * the zeroed count.
     */
    public void reset(){
        persistence.reset();
        creativity.reset();
        inteligence.reset();
        discipline.reset();
        aggressive.reset();

        speed.reset();
        strength.reset();
        cardio.reset();
        jump.reset();
        power_kick.reset();

        dribble.reset();
        kick_precision.reset();
        pass_precision.reset();
        hendling.reset();
        heads.reset();
    }
}
