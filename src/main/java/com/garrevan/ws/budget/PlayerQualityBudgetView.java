/*
 * Shows a rating of one to seven star images in a row, with each star after the first pulled half
 * its width over the one before. Construction reads an optional size attribute, inflates the star
 * layout into this view, looks up the seven stars and sizes them. setQuality then chooses how many
 * stars are visible. Both steps share the star fields, so setQuality needs construction to have
 * finished, and every constructor ensures this by calling sharedConstructing.
 */
package com.garrevan.ws.budget;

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

public class PlayerQualityBudgetView extends LinearLayout{
    public PlayerQualityBudgetView(Context context) {
        super(context);
        // Passing null skips the size attribute, so the stars keep the sizes from the inflated
        // layout.
        sharedConstructing(null);
    }

    public PlayerQualityBudgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing(attrs);
    }

    public PlayerQualityBudgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        sharedConstructing(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerQualityBudgetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        sharedConstructing(attrs);
    }

    /**
     * Every constructor calls this after the superclass is built. When attrs is null, size stays
     * -1 and setDimensions changes nothing.
     */
    private void sharedConstructing(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PlayerQualityView);
        int size = -1;
        if (attrs != null) {
            // Reads the first attribute of the PlayerQualityView styleable as a pixel size. If the
            // XML does not set it, the size falls back to 14dp converted to pixels.
            size = typedArray.getDimensionPixelSize(0, Utils.dp2px(14, getContext()));
        }


        // With attachToRoot set to true, the inflated stars become children of this LinearLayout,
        // so the findViewById lookups below find them. The inflation must therefore run before
        // those lookups.
        LayoutInflater.from(getContext()).inflate(R.layout.player_quailty_training_view, this, true);

        ivStar1 = (ImageView) findViewById(R.id.ivStar1);
        ivStar2 = (ImageView) findViewById(R.id.ivStar2);
        ivStar3 = (ImageView) findViewById(R.id.ivStar3);
        ivStar4 = (ImageView) findViewById(R.id.ivStar4);
        ivStar5 = (ImageView) findViewById(R.id.ivStar5);
        ivStar6 = (ImageView) findViewById(R.id.ivStar6);
        ivStar7 = (ImageView) findViewById(R.id.ivStar7);

        setDimensions(size);

        // The TypedArray is recycled only after the size has been read from it, since it must not
        // be used once returned.
        typedArray.recycle();

        // The layout preview shows the stars at 14dp; setQuality(7) shows all seven stars.
        if (isInEditMode()) {
            setDimensions(Utils.dp2px(14, getContext()));
            setQuality(7);
        }
    }

    /**
     * A size of -1 means no size was given. Otherwise every star becomes a size-by-size square,
     * and each star after the first gets a negative left margin of half the size. For example,
     * 28px stars get -14px, so each overlaps the previous one by half. The first star has its own
     * params with no margin, so the row starts at the view's edge.
     */
    private void setDimensions(int size) {
        if (size > -1) {
            LayoutParams paramsFirst = new LayoutParams(size, size);
            LayoutParams params = new LayoutParams(size, size);
            // marginStart exists only from API 17. leftMargin is set as well, so older versions
            // get the same overlap.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)params.setMarginStart(0 - size / 2);
            params.leftMargin = 0 - size / 2;
            ivStar1.setLayoutParams(paramsFirst);
            // Stars two to seven share one LayoutParams instance, so a later change to it affects
            // all six.
            ivStar2.setLayoutParams(params);
            ivStar3.setLayoutParams(params);
            ivStar4.setLayoutParams(params);
            ivStar5.setLayoutParams(params);
            ivStar6.setLayoutParams(params);
            ivStar7.setLayoutParams(params);
        }
    }

    /**
     * Shows the first N stars and hides the rest. Values above 7 are clamped to 7. Zero, negatives
     * and other unmatched values leave visibility unchanged.
     */
    public void setQuality(int quality) {
        // Each matched case sets all seven stars, so the result does not depend on the previous
        // call. For example, setQuality(3) after setQuality(6) hides stars four to six.
        switch (quality > 7 ? 7 : quality) {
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

    /**
     * These are found in sharedConstructing and are null until then. setQuality shows them in
     * order starting from ivStar1.
     */
    private ImageView ivStar1;
    private ImageView ivStar2;
    private ImageView ivStar3;
    private ImageView ivStar4;
    private ImageView ivStar5;
    private ImageView ivStar6;
    private ImageView ivStar7;
}
