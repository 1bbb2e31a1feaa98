/*
 * Column of five SingleSkillVIew rows under a skill-set title, inflated from player_skill_column.
 * The rows are collected in a fixed order once at construction. setSkills and setLevels then fill
 * them by index, so element i of each input goes to row ssv_i. Levels are passed on as strings and
 * converted by each row against the stored level preference.
 */
package com.garrevan.ws.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;

public class SkillColumnView extends RelativeLayout {
    /**
     * Always five entries, in the order ssv_0 to ssv_4.
     */
    private SingleSkillVIew singleSkillViews[];

    public SkillColumnView(Context context) {
        super(context);
        sharedConstructing();
    }

    public SkillColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing();
    }

    public SkillColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructing();
    }

    @TargetApi(21)
    public SkillColumnView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sharedConstructing();
    }

    private void sharedConstructing() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_skill_column, this, true);
        SingleSkillVIew ssvSkill0 = (SingleSkillVIew) findViewById(R.id.ssv_0);
        SingleSkillVIew ssvSkill1 = (SingleSkillVIew) findViewById(R.id.ssv_1);
        SingleSkillVIew ssvSkill2 = (SingleSkillVIew) findViewById(R.id.ssv_2);
        SingleSkillVIew ssvSkill3 = (SingleSkillVIew) findViewById(R.id.ssv_3);
        SingleSkillVIew ssvSkill4 = (SingleSkillVIew) findViewById(R.id.ssv_4);
        singleSkillViews = new SingleSkillVIew[] {
                ssvSkill0,
                ssvSkill1,
                ssvSkill2,
                ssvSkill3,
                ssvSkill4,
        };
    }

    /**
     * skills needs at least five entries; extra entries are ignored and fewer throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setSkills(String[] skills) {
        for (int i = 0; i < singleSkillViews.length; i++)
            singleSkillViews[i].setSkill(skills[i]);
    }

    /**
     * Same length rule as setSkills; each int becomes a string only because
     * SingleSkillVIew.setLevel parses a string.
     */
    public void setLevels(int... skills) {
        for (int i = 0; i < singleSkillViews.length; i++)
            singleSkillViews[i].setLevel(Integer.toString(skills[i]));
    }

    public void setSkillSet(String skillSet) {
        // Looked up on each call rather than cached; the title is part of the inflated layout.
        TextView tvSkillSet = (TextView) findViewById(R.id.tvSkillSet);
        tvSkillSet.setText(skillSet);
    }
}
