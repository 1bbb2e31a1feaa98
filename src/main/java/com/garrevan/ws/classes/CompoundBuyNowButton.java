/*
 * Buy-now button that shows a price text and fades to 30% opacity when disabled. Every constructor
 * inflates its layout, and setEnabled keeps the alpha in step with the enabled state.
 */
package com.garrevan.ws.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrevan.ws.R;

public class CompoundBuyNowButton extends LinearLayout {
    public CompoundBuyNowButton(Context context) {
        super(context);
        sharedConstructing();
    }

    public CompoundBuyNowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing();
    }

    public CompoundBuyNowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructing();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CompoundBuyNowButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sharedConstructing();
    }

    private void sharedConstructing(){
        LayoutInflater.from(getContext()).inflate(R.layout.buy_now_button, this, true);

        tvPrice = (TextView) findViewById(R.id.tvBuyNowPrice);
    }

    public void setPrice(String price){
        tvPrice.setText(price);
    }

    private TextView tvPrice;

    /**
     * Overridden so that every change to the enabled state also updates the alpha. The superclass
     * call keeps the normal enabled behaviour.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setViewAlpha(enabled);
    }

    /**
     * Public, so the alpha can be changed without changing the enabled state. true gives full
     * opacity and false gives 0.3.
     */
    public void setViewAlpha(boolean enabled){
        if (enabled) setAlpha(1.0f);
        else setAlpha(0.3f);
    }
}
