/*
 * Row showing a skill name and a level digit; setLevel turns a raw skill average into a level
 * relative to the player's stored "level" preference.
 */
package com.garrevan.ws.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.storage.WSPref;

public class SingleSkillVIew extends RelativeLayout {
    private TextView tvName;
    private TextView tvLevel;

    public SingleSkillVIew(Context context) {
        super(context);
        sharedConstructing();
    }

    public SingleSkillVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing();
    }

    public SingleSkillVIew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructing();
    }

    @TargetApi(21)
    public SingleSkillVIew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sharedConstructing();
    }

    private void sharedConstructing() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_single_skill_view, this, true);
        tvName = (TextView) findViewById(R.id.tvName);
        tvLevel = (TextView) findViewById(R.id.tvLevel);
    }

    public void setSkill(String name) {
        tvName.setText(name);
    }

    /**
     * Both the "level" preference and average must parse as numbers, or a NumberFormatException is
     * thrown. The offset is level minus 1 (0 for level 1), and the scale shifts down 5 per offset
     * step before splitting into bands of 5 rounded up. Example: level 3 gives offset 2, so
     * average 17 becomes 17 - 10 = 7, then 7 / 5 = 1.4, and ceil gives 2.
     */
    public void setLevel(String average) {
        int level = Integer.parseInt(WSPref.GENERAL.getPref().getString("level"));
        int levelOffset = level == 1 ? 0 : level - 1;

        Float averageFloat = Float.parseFloat(average);
        averageFloat -= levelOffset * 5;
        averageFloat /= 5;
        int quality = (int) Math.ceil(averageFloat);
        tvLevel.setText(Integer.toString(quality));
    }
}
