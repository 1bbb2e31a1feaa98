/*
 * Fills a CompoundFilterButton with three quality items for the values 3, 4 and 5, and reports
 * clicks on them as a filter string. Clicking an item selects it and reports its tag. Clicking the
 * item that is already selected resets the button and reports an empty string.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garrevan.ws.R;

public class PlayerQualityCompoundFilterButton extends CompoundFilterButton {

    public PlayerQualityCompoundFilterButton(Context c) {
        super(c);
        sharedConstructing();
    }

    public PlayerQualityCompoundFilterButton(Context c, AttributeSet attrs) {
        super(c, attrs);
        sharedConstructing();
    }

    public PlayerQualityCompoundFilterButton(Context c, AttributeSet attrs, int defStyle) {
        super(c, attrs, defStyle);
        sharedConstructing();
    }


    @Override
    protected void sharedConstructing() {
        super.sharedConstructing();
        setIconDrawable(R.drawable.icon_stars);
        populateItems();
    }
    
    
    private void populateItems() {
        // i runs from 0 to 2, so the items show qualities 3, 4 and 5 and carry the tags "3", "4"
        // and "5". onClick compares and reports these string tags.
        for (int i = 0; i < 3; i++) {
            FilterItemQuality item = new FilterItemQuality(getContext());
            item.setQuality(i + 3);
            item.setTag(Integer.toString(i + 3));
            item.setOnClickListener(this);
            addItem(item);
            item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        resetAlpha();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        String result = "";
        if (v instanceof FilterItemQuality) {
            // Example: with "4" selected, tapping the "4" item again resets the button and reports
            // "", while tapping "5" selects it and reports "5".
            if (v.getTag().equals(getSelectedViewTag())) {
                resetButton();
            }
            else {
                setSelectedViewTag(v.getTag());
                result = (String) v.getTag();
            }
            if (onFilterClickedListener != null) {
                onFilterClickedListener.onFilterClicked(result, this);
            }
        }
    }
}
