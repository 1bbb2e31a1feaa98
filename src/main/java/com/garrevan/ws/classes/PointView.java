/*
 * Small badge showing an integer point count, inflated from point_view. set writes the number and
 * switches the text colour and background between an active style for positive counts and an
 * inactive one for zero or negative counts.
 */
package com.garrevan.ws.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;

public class PointView extends RelativeLayout {
    private TextView tvPoints;

    public PointView(Context context) {
        super(context);
        sharedConstructing();
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing();
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructing();
    }

    @TargetApi(21)
    public PointView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sharedConstructing();
    }

    /**
     * Must run before set, since set uses the tvPoints found here.
     */
    public void sharedConstructing() {
        LayoutInflater.from(getContext()).inflate(R.layout.point_view, this, true);
        tvPoints = (TextView) findViewById(R.id.tvPoints);
    }

    public void set(int points) {
        tvPoints.setText(Integer.toString(points));
        // Only strictly positive counts look active; 0 and negatives share the inactive style, so
        // set(0) shows "0" in the inactive colours.
        if (points > 0) {
            tvPoints.setTextColor(getResources().getColor(R.color.black));
            setBackgroundResource(R.drawable.bck_point_view_active);
        }
        else {
            tvPoints.setTextColor(getResources().getColor(R.color.training_point_inactive_text));
            setBackgroundResource(R.drawable.bck_point_view_inactive);
        }
        // Requests a redraw after the colour and background change.
        invalidate();
    }
}
