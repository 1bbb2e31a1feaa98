/*
 * Groups twenty Level entries under the fixed names level_1 through level_20. There is one field
 * per level rather than a collection, so callers pick a level by calling the matching getter. The
 * fields are private and have no setters or constructor arguments, so values arrive only through
 * reflection, and an absent level stays null. toString gives a multi-line dump of all twenty.
 */
package com.garrevan.ws.models;

public class Levels {
    /**
     * Adding a level means a new field, a new getter and a new toString line, because there is no
     * loop or index to extend.
     */
    private Level level_1;
    private Level level_2;
    private Level level_3;
    private Level level_4;
    private Level level_5;
    private Level level_6;
    private Level level_7;
    private Level level_8;
    private Level level_9;
    private Level level_10;
    private Level level_11;
    private Level level_12;
    private Level level_13;
    private Level level_14;
    private Level level_15;
    private Level level_16;
    private Level level_17;
    private Level level_18;
    private Level level_19;
    private Level level_20;



    /**
     * Each getter returns the stored Level, or null when that level was never filled, so callers
     * must check for null before reading its percentage.
     */
    public Level getLevel_1() {
        return level_1;
    }

    public Level getLevel_2() {
        return level_2;
    }

    public Level getLevel_3() {
        return level_3;
    }

    public Level getLevel_4() {
        return level_4;
    }

    public Level getLevel_5() {
        return level_5;
    }

    public Level getLevel_6() {
        return level_6;
    }

    public Level getLevel_7() {
        return level_7;
    }

    public Level getLevel_8() {
        return level_8;
    }

    public Level getLevel_9() {
        return level_9;
    }

    public Level getLevel_10() {
        return level_10;
    }

    public Level getLevel_11() {
        return level_11;
    }

    public Level getLevel_12() {
        return level_12;
    }

    public Level getLevel_13() {
        return level_13;
    }

    public Level getLevel_14() {
        return level_14;
    }

    public Level getLevel_15() {
        return level_15;
    }

    public Level getLevel_16() {
        return level_16;
    }

    public Level getLevel_17() {
        return level_17;
    }

    public Level getLevel_18() {
        return level_18;
    }

    public Level getLevel_19() {
        return level_19;
    }

    public Level getLevel_20() {
        return level_20;
    }

    @Override
    public String toString() {
        // Each entry is followed by a newline, and all but the first are prefixed with a comma, so
        // the output reads one level per line. A null level prints as the text null. A present one
        // prints through Level's inherited Object.toString, since Level defines none.
        final StringBuilder sb = new StringBuilder("Levels{");
        sb.append("level_1=").append(level_1).append("\n");
        sb.append(", level_2=").append(level_2).append("\n");
        sb.append(", level_3=").append(level_3).append("\n");
        sb.append(", level_4=").append(level_4).append("\n");
        sb.append(", level_5=").append(level_5).append("\n");
        sb.append(", level_6=").append(level_6).append("\n");
        sb.append(", level_7=").append(level_7).append("\n");
        sb.append(", level_8=").append(level_8).append("\n");
        sb.append(", level_9=").append(level_9).append("\n");
        sb.append(", level_10=").append(level_10).append("\n");
        sb.append(", level_11=").append(level_11).append("\n");
        sb.append(", level_12=").append(level_12).append("\n");
        sb.append(", level_13=").append(level_13).append("\n");
        sb.append(", level_14=").append(level_14).append("\n");
        sb.append(", level_15=").append(level_15).append("\n");
        sb.append(", level_16=").append(level_16).append("\n");
        sb.append(", level_17=").append(level_17).append("\n");
        sb.append(", level_18=").append(level_18).append("\n");
        sb.append(", level_19=").append(level_19).append("\n");
        sb.append(", level_20=").append(level_20).append("\n");
        sb.append('}');
        return sb.toString();
    }
}
