/*
 * Draws one skill row: its name, a number computed from the raw level and the player's stored
 * level, and five markers filled by the level's place within a step of five.
 * TrainingSkillColumnView holds five of these and calls setSkillName, setLevel and setSkills on
 * them by index. setLevel only records the level, updates the number and registers the tap
 * callback; the markers change when setSkills runs, so that call has to come after it. Tapping the
 * row hands its displayed name to the callback.
 */
package com.garrevan.ws.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.storage.WSPref;

/**
 * Listeners must implement this class's nested Callback; TrainingSkillColumnView passes one such
 * callback to all five rows.
 */
public class TrainingSkillView extends LinearLayout implements View.OnClickListener{
    private TextView tvName, tvLevel;
    private View vSkill0;
    private View vSkill1;
    private View vSkill2;
    private View vSkill3;
    private View vSkill4;
    private LinearLayout ll0;
    /**
     * Raw level from setLevel, read by setSkills; until it is set it is 0 and no marker is filled.
     */
    private int level;
    /**
     * Null until setLevel; the click listener is attached in that same call, so taps before it do
     * nothing.
     */
    private Callback callback;

    public TrainingSkillView(Context context) {
        super(context);
        sharedConstructing();
    }

    public TrainingSkillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing();
    }

    public TrainingSkillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructing();
    }

    /**
     * The four-argument superclass constructor exists only from API 21; the annotation only
     * silences the lint check.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TrainingSkillView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sharedConstructing();
    }

    /**
     * Each lookup assumes training_skill_view holds the id; a missing one leaves the field null
     * and later setters throw NullPointerException.
     */
    private void sharedConstructing(){
        LayoutInflater.from(getContext()).inflate(R.layout.training_skill_view, this, true);
        tvName = (TextView)findViewById(R.id.tvName);
        vSkill0 = findViewById(R.id.vSkill0);
        vSkill1 = findViewById(R.id.vSkill1);
        vSkill2 = findViewById(R.id.vSkill2);
        vSkill3 = findViewById(R.id.vSkill3);
        vSkill4 = findViewById(R.id.vSkill4);
        tvLevel = (TextView)findViewById(R.id.tvLevel);
        ll0 = (LinearLayout)findViewById(R.id.ll0);
    }

    public void setSkillName(String skillName){
        tvName.setText(skillName);
    }

    /**
     * Markers keep their old look until setSkills is called; setting the listener also makes the
     * row clickable.
     */
    public void setLevel(int level, Callback callback){
        this.level = level;
        tvLevel.setText(Integer.toString(getQuality(level)));
        this.callback = callback;
        this.setOnClickListener(this);
    }

    // Skill value relative to the player's stored level, in steps of five
    private int getQuality(int average){
        // This local level is the stored preference, shadowing the field; parseInt throws
        // NumberFormatException on non-numeric text. Small values round toward zero: level 2,
        // average 2 gives -3 / 5 = -0.6, which ceil turns into 0.
        int level = Integer.parseInt(WSPref.GENERAL.getPref().getString("level"));
        // The division is on doubles, so ceil rounds up. For example, with level 2 and
        // average 18: 18 - 5 = 13, and 13 / 5 rounds up to 3. Level 1 subtracts nothing.
        return (int)Math.ceil((average - ((level == 1) ? 0 : (level - 1)) * 5) / 5.0);
    }

    public void setSkills(boolean active){
        int backgroundRes;
        // Only filled markers take the style chosen here; unfilled ones get the no-point drawable
        // in both styles.
        if (active){
            backgroundRes = R.drawable.bck_training_skill_point_active;
        }else {
            backgroundRes = R.drawable.bck_training_skill_point_inactive;
        }

        ll0.setBackgroundResource(active ? R.drawable.bck_training_skill_active : R.drawable.bck_training_skill_inactive);
        // The number of filled markers is level % 5, or five for a positive multiple of five. For
        // example, level 13 fills three markers and level 15 fills all five.
        switch ((level > 0 && level % 5 == 0) ? 5 : level%5) {
            // Each case writes all five markers, so nothing filled by an earlier call survives a
            // lower level.
            case 1:
                vSkill0.setBackgroundResource(backgroundRes);
                vSkill1.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                vSkill2.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                vSkill3.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                vSkill4.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                break;
            case 2:
                vSkill0.setBackgroundResource(backgroundRes);
                vSkill1.setBackgroundResource(backgroundRes);
                vSkill2.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                vSkill3.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                vSkill4.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                break;
            case 3:
                vSkill0.setBackgroundResource(backgroundRes);
                vSkill1.setBackgroundResource(backgroundRes);
                vSkill2.setBackgroundResource(backgroundRes);
                vSkill3.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                vSkill4.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                break;
            case 4:
                vSkill0.setBackgroundResource(backgroundRes);
                vSkill1.setBackgroundResource(backgroundRes);
                vSkill2.setBackgroundResource(backgroundRes);
                vSkill3.setBackgroundResource(backgroundRes);
                vSkill4.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                break;
            case 5:
                vSkill0.setBackgroundResource(backgroundRes);
                vSkill1.setBackgroundResource(backgroundRes);
                vSkill2.setBackgroundResource(backgroundRes);
                vSkill3.setBackgroundResource(backgroundRes);
                vSkill4.setBackgroundResource(backgroundRes);
                break;
            // Covers level 0 and every negative level, since Java's % keeps the sign: -8 % 5 is
            // -3, matching no case.
            default:
                vSkill0.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                vSkill1.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                vSkill2.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                vSkill3.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                vSkill4.setBackgroundResource(R.drawable.bck_training_skill_no_point);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the text now shown, not the name at setLevel time; a null callback given to
        // setLevel throws NullPointerException here.
        callback.onSkillClicked(tvName.getText().toString());
    }

    /**
     * Receives the displayed skill name of the tapped row.
     */
    public interface Callback{
        public void onSkillClicked(String skillName);
    }
}
