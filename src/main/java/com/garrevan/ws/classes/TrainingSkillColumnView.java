/*
 * Builds a column of five skill rows from the training_skill_column layout and hands names,
 * levels, a tap callback and an active flag to them by position. Each construction also reloads
 * fifteen static skill names from three string arrays, so every instance writes the same shared
 * values. Element i of each array passed in goes to the row with id tsv_i. Call setLevels before
 * setActive, since the rows draw their markers from the level they hold at that moment.
 */
package com.garrevan.ws.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.WSApp;

public class TrainingSkillColumnView extends RelativeLayout {
    private TrainingSkillView[] trainingSkillViews;
    /**
     * Static, so shared by every instance; they stay null until the first column is constructed,
     * and each later construction writes them again.
     */
    public static String DRIBBLING,KICK_PRECISION,PASS_PRECISION,HANDLING,HEADS;
    public static String SPEED,STRENGTH,CARDIO,JUMP,POWER_KICK;
    public static String PERSISTENCE,CREATIVITY,INTELLIGENCE,DISCIPLINE,AGGRESSIVENESS;
    private boolean active;

    public TrainingSkillColumnView(Context context) {
        super(context);
        sharedConstructing();
    }

    public TrainingSkillColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing();
    }

    public TrainingSkillColumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructing();
    }

    /**
     * The four-argument superclass constructor exists only from API 21; the annotation silences
     * the lint check but does not guard older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TrainingSkillColumnView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sharedConstructing();
    }

    /**
     * Names come from the application's resources, not this view's context; each array needs at
     * least five items or the indexing throws ArrayIndexOutOfBoundsException.
     */
    private void sharedConstructing(){
        DRIBBLING =  WSApp.getInstance().getResources().getStringArray(R.array.skills_technical)[0];
        KICK_PRECISION = WSApp.getInstance().getResources().getStringArray(R.array.skills_technical)[1];
        PASS_PRECISION = WSApp.getInstance().getResources().getStringArray(R.array.skills_technical)[2];
        HANDLING = WSApp.getInstance().getResources().getStringArray(R.array.skills_technical)[3];
        HEADS = WSApp.getInstance().getResources().getStringArray(R.array.skills_technical)[4];
        SPEED = WSApp.getInstance().getResources().getStringArray(R.array.skills_physical)[0];
        STRENGTH = WSApp.getInstance().getResources().getStringArray(R.array.skills_physical)[1];
        CARDIO = WSApp.getInstance().getResources().getStringArray(R.array.skills_physical)[2];
        JUMP = WSApp.getInstance().getResources().getStringArray(R.array.skills_physical)[3];
        POWER_KICK = WSApp.getInstance().getResources().getStringArray(R.array.skills_physical)[4];
        PERSISTENCE = WSApp.getInstance().getResources().getStringArray(R.array.skills_mental)[0];
        CREATIVITY = WSApp.getInstance().getResources().getStringArray(R.array.skills_mental)[1];
        INTELLIGENCE = WSApp.getInstance().getResources().getStringArray(R.array.skills_mental)[2];
        DISCIPLINE =  WSApp.getInstance().getResources().getStringArray(R.array.skills_mental)[3];
        AGGRESSIVENESS = WSApp.getInstance().getResources().getStringArray(R.array.skills_mental)[4];
        // Attaching to this view makes the inflated rows its children, which is what lets the
        // findViewById calls below reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.training_skill_column, this, true);
        TrainingSkillView tsvSkill0 = (TrainingSkillView)findViewById(R.id.tsv_0);
        TrainingSkillView tsvSkill1 = (TrainingSkillView)findViewById(R.id.tsv_1);
        TrainingSkillView tsvSkill2 = (TrainingSkillView)findViewById(R.id.tsv_2);
        TrainingSkillView tsvSkill3 = (TrainingSkillView)findViewById(R.id.tsv_3);
        TrainingSkillView tsvSkill4 = (TrainingSkillView)findViewById(R.id.tsv_4);
        // This order fixes the mapping used by every setter: index 0 is tsv_0 through index 4 is
        // tsv_4.
        trainingSkillViews = new TrainingSkillView[]{tsvSkill0, tsvSkill1, tsvSkill2, tsvSkill3, tsvSkill4};
    }

    /**
     * Only the first five names are used; a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public void setSkills(String[] skills){
        for (int i = 0; i < trainingSkillViews.length; i++) {
            trainingSkillViews[i].setSkillName(skills[i]);
        }
    }

    /**
     * Every row gets the same callback; at least five levels are needed, and each row shows its
     * value relative to the stored player level.
     */
    public void setLevels(TrainingSkillView.Callback callback, int ... skills){
        for (int i = 0; i < trainingSkillViews.length; i++) {
            trainingSkillViews[i].setLevel(skills[i], callback);
        }
    }

    public void setSkillSet(String name){
        TextView tvSkillSet = (TextView)findViewById(R.id.tvSkillSet);
        tvSkillSet.setText(name);
    }

    /**
     * Each row recolours its frame and fills its markers from the level last given to it.
     */
    public void setActive(boolean active){
        this.active = active;
        for (TrainingSkillView trainingSkillView : trainingSkillViews){
            trainingSkillView.setSkills(this.active);
        }
    }

}
