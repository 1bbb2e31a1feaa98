/*
 * Bid button whose layout is inflated into this LinearLayout when it is constructed. setBid
 * replaces the price text shown on it.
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

public class CompoundBidButton extends LinearLayout{
    public CompoundBidButton(Context context) {
        super(context);
        sharedConstructing();
    }

    public CompoundBidButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing();
    }

    public CompoundBidButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructing();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CompoundBidButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sharedConstructing();
    }

    /**
     * Every constructor runs this, so tvBid is set before setBid can be called.
     */
    private void sharedConstructing(){
        LayoutInflater.from(getContext()).inflate(R.layout.bid_button, this, true);

        tvBid = (TextView) findViewById(R.id.tvBidPrice);
    }

    /**
     * The text is shown exactly as passed, so callers do the formatting.
     */
    public void setBid(String bid){
        tvBid.setText(bid);
    }

    private TextView tvBid;
}
