/*
 * Displays the outcome of a transfer bid in one of two forms: an error heading with subtext, or
 * the buying club's sign, name and price message with an optional buy-now badge. shared inflates
 * the layout and caches its views. setError and setBought each set the visibility of both groups
 * so that only one group shows, and either can be called again on the same view.
 */
package com.garrevan.ws.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.squareup.picasso.Picasso;

public class BidResultView extends RelativeLayout{
    public BidResultView(Context context) {
        super(context);
        shared();
    }

    public BidResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shared();
    }

    public BidResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shared();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BidResultView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        shared();
    }

    /**
     * Each constructor calls this once. It must have run before setError or setBought, which use
     * the cached views.
     */
    public void shared(){
        LayoutInflater.from(getContext()).inflate(R.layout.bid_success, this, true);

        ivBuyNow = (ImageView) findViewById(R.id.ivBuyNow);
        ivFcSign = (ImageView) findViewById(R.id.ivClubSign);
        ivBackground = (ImageView) findViewById(R.id.ivBidBackground);
        tvErrorHeading = (TextView) findViewById(R.id.tvErrorHeading);
        tvErrorSub = (TextView) findViewById(R.id.tvErrorSub);
        tvFcName = (TextView) findViewById(R.id.tvClubName);
        tvSuccessMessage = (TextView) findViewById(R.id.tvSuccessMessage);
    }

    /**
     * Hides the success views and shows the error texts.
     */
    public void setError(String heading, String sub){
        ivBuyNow.setVisibility(GONE);
        ivBackground.setVisibility(GONE);
        ivFcSign.setVisibility(GONE);
        tvFcName.setVisibility(GONE);
        tvSuccessMessage.setVisibility(GONE);

        tvErrorHeading.setText(heading);
        tvErrorSub.setText(sub);
        tvErrorHeading.setVisibility(VISIBLE);
        tvErrorSub.setVisibility(VISIBLE);
    }

    /**
     * buyNow picks the badge. BOUGHT_BY_BID hides the badge but keeps its space, while the two
     * buy-now values show different drawables. Any other value leaves the badge as it was.
     * ivBuyNow is left out of the visibility block above because each case sets it.
     */
    public void setBought(String fcName, String price, String fcSign, int buyNow){
        tvErrorHeading.setVisibility(GONE);
        tvErrorSub.setVisibility(GONE);

        ivBackground.setVisibility(VISIBLE);
        ivFcSign.setVisibility(VISIBLE);
        tvFcName.setVisibility(VISIBLE);
        tvSuccessMessage.setVisibility(VISIBLE);

        // Picasso loads the club sign from the fcSign location into the image view.
        Picasso.with(getContext()).load(fcSign).into(ivFcSign);
        tvFcName.setText(fcName);
        // price is inserted as given into the localized transfers_bid_result format string.
        tvSuccessMessage.setText(String.format(getContext().getString(R.string.transfers_bid_result), price));
        switch (buyNow){
            case BOUGHT_BY_BID:
                ivBuyNow.setVisibility(INVISIBLE);
                break;
            case BOUGHT_BUY_NOW:
                ivBuyNow.setImageResource(R.drawable.option_buy_now_clear);
                ivBuyNow.setVisibility(VISIBLE);
                break;
            case BOUGHT_BUY_NOW_ME:
                ivBuyNow.setImageResource(R.drawable.option_buy_now);
                ivBuyNow.setVisibility(VISIBLE);
                break;
        }
    }

    private ImageView ivBackground;
    private TextView tvErrorHeading;
    private TextView tvErrorSub;
    private ImageView ivFcSign;
    private TextView tvFcName;
    private TextView tvSuccessMessage;
    private ImageView ivBuyNow;

    /**
     * These are the values setBought accepts for its buyNow parameter.
     */
    public static final int BOUGHT_BY_BID = 0;
    public static final int BOUGHT_BUY_NOW = 1;
    public static final int BOUGHT_BUY_NOW_ME = 2;
}
