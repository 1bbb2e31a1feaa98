/*
 * Card for one training action: a title, a detail line with a trailing icon, and a button with a
 * leading icon, all filled from XML attributes at construction. The enabled state and click
 * handling are redirected to the button, so the card's enabled flag and listener are really the
 * button's. Disabled parts are dimmed to 60 percent opacity.
 */
package com.garrevan.ws.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.web.WSAnimations;

public class TrainingActionView extends RelativeLayout {
    private TextView tvAction;
    private TextView tvDetail;
    private Button btAction;

    public TrainingActionView(Context context) {
        super(context);
        sharedConstructing(null);
    }

    public TrainingActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing(attrs);
    }

    public TrainingActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructing(attrs);
    }

    @TargetApi(21)
    public TrainingActionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sharedConstructing(attrs);
    }

    /**
     * Attribute indices: 0 title, 1 detail text, 2 detail icon on the right, 3 button text, 4
     * button icon on the left; a resource id of 0 means no drawable.
     */
    private void sharedConstructing(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.training_action_view, this, true);
        tvAction = (TextView) findViewById(R.id.tvAction);
        tvDetail = (TextView) findViewById(R.id.tvAttribute);
        btAction = (Button) findViewById(R.id.btAction);

        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.TrainingActionView
        );
        tvAction.setText(typedArray.getString(0));
        tvDetail.setText(typedArray.getString(1));
        tvDetail.setCompoundDrawablesWithIntrinsicBounds(0, 0, typedArray.getResourceId(2, 0), 0);
        btAction.setCompoundDrawablesWithIntrinsicBounds(typedArray.getResourceId(4, 0), 0, 0, 0);
        btAction.setText(typedArray.getString(3));
        typedArray.recycle();
    }

    public void setText(String text) {
        // Replaces only the detail line; the title and button keep their attribute text.
        tvDetail.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        btAction.setEnabled(enabled);
        btAction.setAlpha(enabled ? 1.f : .6f);
        tvDetail.setAlpha(enabled ? 1.f : .6f);
        tvAction.setAlpha(!enabled ? .6f : 1.f);
    }

    @Override
    public boolean isEnabled() {
        return btAction.isEnabled();
    }

    public void animateClick() {
        // Plays the shared click animation on the button, for example to show a press made from
        // code.
        WSAnimations.playOnClickAnimationImageVide(btAction.getContext(), btAction);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        btAction.setOnClickListener(l);
    }
}
