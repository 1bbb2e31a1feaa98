/*
 * Renders a quality score as up to seven stars in a row, showing as many stars as the score and
 * removing the rest from the layout. Its logic matches PlayerQualityTrainingView, but it inflates
 * player_quailty_view instead. All four constructors call sharedConstructing, which reads the star
 * size from the attributes, inflates and binds the stars, then applies the size. setQuality can be
 * called any time after construction. Editor previews get a fixed size and a full row of seven
 * stars.
 */
package com.garrevan.ws.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;

public class PlayerQualityView extends LinearLayout {
    private ImageView ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivStar6, ivStar7;

    public PlayerQualityView(Context c) {
        super(c);
        sharedConstructing(null);
    }

    public PlayerQualityView(Context c, AttributeSet attrs) {
        super(c, attrs);
        sharedConstructing(attrs);
    }

    public PlayerQualityView(Context c, AttributeSet attrs, int defStyle) 
    {
        super(c, attrs, defStyle);
        sharedConstructing(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerQualityView(Context c, AttributeSet attrs, int defStyle, int res) 
    {
        super(c, attrs, defStyle, res);
        sharedConstructing(attrs);
    }

    private void sharedConstructing(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PlayerQualityView);
        // Stays -1 when no attribute set is passed, which tells setDimensions to keep the layout's
        // own star sizes.
        int dimens = -1;
        if (attrs != null) {
            // Reads the dimension at styleable index 0 as whole pixels. If the attribute set lacks
            // it, the fallback is Utils.dp2px(14, ...).
            dimens = a.getDimensionPixelSize(0, Utils.dp2px(14, getContext()));
        }
        LayoutInflater.from(getContext()).inflate(R.layout.player_quailty_view, this, true);
        ivStar1 = (ImageView) findViewById(R.id.ivStar1);
        ivStar2 = (ImageView) findViewById(R.id.ivStar2);
        ivStar3 = (ImageView) findViewById(R.id.ivStar3);
        ivStar4 = (ImageView) findViewById(R.id.ivStar4);
        ivStar5 = (ImageView) findViewById(R.id.ivStar5);
        ivStar6 = (ImageView) findViewById(R.id.ivStar6);
        ivStar7 = (ImageView) findViewById(R.id.ivStar7);
        setDimensions(dimens);
        // The typed array is recycled only after its value has been read and the stars have been
        // sized.
        a.recycle();
        // isInEditMode is true only in layout tools, so only there do these calls override the
        // attribute size and show seven stars.
        if (isInEditMode()) {
            setDimensions(Utils.dp2px(14, getContext()));
            setQuality(7);
        }
    }

    private void setDimensions(int dimens) {
        // Any value of 0 or more replaces the layout params of all seven stars; 0 would size them
        // to nothing.
        if (dimens > -1) {
            // The first star gets its own params with no negative margin, so the row starts flush.
            LinearLayout.LayoutParams paramsFirst = new LinearLayout.LayoutParams(dimens, dimens);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimens, dimens);
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                params.setMarginStart(0 - dimens/2);
            }
            // The negative half-width margin makes the stars overlap: dimens 40 pulls each of
            // stars 2 to 7 left by 20 pixels. The API check above guards only setMarginStart,
            // which needs API 17.
            params.leftMargin = 0 - dimens/2;
            ivStar1.setLayoutParams(paramsFirst);
            ivStar2.setLayoutParams(params);
            ivStar3.setLayoutParams(params);
            ivStar4.setLayoutParams(params);
            ivStar5.setLayoutParams(params);
            ivStar6.setLayoutParams(params);
            ivStar7.setLayoutParams(params);
        }
    }

    public void setQuality(int val) {
        // Values above 7 are clamped to 7, so every star shows for them, as in preview.
        if (val > 7) val = 7;
        // Each case sets all seven stars, so a lower value hides stars that a higher one left
        // visible. For example, 5 after 7 sets stars 6 and 7 GONE, while values of 0 or less
        // change nothing.
        switch(val) {
            case 1:
                ivStar1.setVisibility(VISIBLE);
                ivStar2.setVisibility(GONE);
                ivStar3.setVisibility(GONE);
                ivStar4.setVisibility(GONE);
                ivStar5.setVisibility(GONE);
                ivStar6.setVisibility(GONE);
                ivStar7.setVisibility(GONE);
                break;
            case 2:
                ivStar1.setVisibility(VISIBLE);
                ivStar2.setVisibility(VISIBLE);
                ivStar3.setVisibility(GONE);
                ivStar4.setVisibility(GONE);
                ivStar5.setVisibility(GONE);
                ivStar6.setVisibility(GONE);
                ivStar7.setVisibility(GONE);
                break;
            case 3:
                ivStar1.setVisibility(VISIBLE);
                ivStar2.setVisibility(VISIBLE);
                ivStar3.setVisibility(VISIBLE);
                ivStar4.setVisibility(GONE);
                ivStar5.setVisibility(GONE);
                ivStar6.setVisibility(GONE);
                ivStar7.setVisibility(GONE);
                break;
            case 4:
                ivStar1.setVisibility(VISIBLE);
                ivStar2.setVisibility(VISIBLE);
                ivStar3.setVisibility(VISIBLE);
                ivStar4.setVisibility(VISIBLE);
                ivStar5.setVisibility(GONE);
                ivStar6.setVisibility(GONE);
                ivStar7.setVisibility(GONE);
                break;
            case 5:
                ivStar1.setVisibility(VISIBLE);
                ivStar2.setVisibility(VISIBLE);
                ivStar3.setVisibility(VISIBLE);
                ivStar4.setVisibility(VISIBLE);
                ivStar5.setVisibility(VISIBLE);
                ivStar6.setVisibility(GONE);
                ivStar7.setVisibility(GONE);
                break;
            case 6:
                ivStar1.setVisibility(VISIBLE);
                ivStar2.setVisibility(VISIBLE);
                ivStar3.setVisibility(VISIBLE);
                ivStar4.setVisibility(VISIBLE);
                ivStar5.setVisibility(VISIBLE);
                ivStar6.setVisibility(VISIBLE);
                ivStar7.setVisibility(GONE);
                break;
            case 7:
                ivStar1.setVisibility(VISIBLE);
                ivStar2.setVisibility(VISIBLE);
                ivStar3.setVisibility(VISIBLE);
                ivStar4.setVisibility(VISIBLE);
                ivStar5.setVisibility(VISIBLE);
                ivStar6.setVisibility(VISIBLE);
                ivStar7.setVisibility(VISIBLE);
                break;
        }
    }
}
