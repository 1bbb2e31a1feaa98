package com.garrevan.ws.web.responsemodels;

/**
 * One achievement that earns credits: progress (score of need), reward and level. collect is true
 * when the reward can be collected; the collect reply also carries add_credits, the credits just
 * granted. loading is set on the device only.
 */
public class WinCredit {
    private String type;
    private String title;
    private String description;
    private int reward;
    private int score;
    private int need;
    private int level;
    private boolean collect;
    private int add_credits;
    private transient boolean loading;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getReward() {
        return reward;
    }

    public int getScore() {
        return score;
    }

    public int getNeed() {
        return need;
    }

    public int getLevel() {
        return level;
    }

    public boolean isCollect() {
        return collect;
    }

    public int getAddCredits() {
        return add_credits;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
