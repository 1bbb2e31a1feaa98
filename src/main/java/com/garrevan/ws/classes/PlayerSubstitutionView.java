/*
 * Compound row view for one player in a substitution list. It inflates a layout, caches its child
 * views once at construction, and exposes setters that each push one value into one child. All
 * four constructors go through sharedConstructing, which also reads a direction attribute to pick
 * the in or out arrow. setQuality turns an average into a star count through Utils.getQuality. It
 * either draws that count in the quality view or, for high values flagged isIntStar, hides that
 * view and shows a single silver or gold star.
 */
package com.garrevan.ws.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.squareup.picasso.Picasso;

public class PlayerSubstitutionView extends LinearLayout {
    /**
     * Used for resource lookups and Picasso; it is the same Context passed to super.
     */
    private Context context;

    private TextView tvJerseyNumber;
    private TextView tvName;
    private ImageView ivSubDirection;
    private ImageView ivJersey;
    private MagicProgressBar mpbMoral;
    private TextView tvMoralValue;
    private MagicProgressBar mpbEnergy;
    private TextView tvEnergyValue;
    private PlayerQualityView pqvQuality;
    private ImageView ivIntStar;
    private TextView tvQualityValue;

    public PlayerSubstitutionView(Context context) {
        super(context);
        this.context = context;
        sharedConstructing(null);
    }

    public PlayerSubstitutionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        sharedConstructing(attrs);
    }

    public PlayerSubstitutionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        sharedConstructing(attrs);
    }

    @TargetApi(21)
    public PlayerSubstitutionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        sharedConstructing(attrs);
    }

    private void sharedConstructing(AttributeSet attrs) {
        // attachToRoot true makes the inflated layout a child of this view, so the findViewById
        // calls below can find its children and must come after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.player_substitution_view, this, true);
        tvJerseyNumber = (TextView) findViewById(R.id.tvJerseyNumber);
        tvName = (TextView) findViewById(R.id.tvName);
        ivSubDirection = (ImageView) findViewById(R.id.ivSubDirection);
        ivJersey = (ImageView) findViewById(R.id.ivJersey);
        mpbMoral = (MagicProgressBar) findViewById(R.id.mpbMoral);
        tvMoralValue = (TextView) findViewById(R.id.tvMoralValue);
        mpbEnergy = (MagicProgressBar) findViewById(R.id.mpbEnergy);
        tvEnergyValue = (TextView) findViewById(R.id.tvEnergyValue);
        pqvQuality = (PlayerQualityView) findViewById(R.id.pqvQuality);
        ivIntStar = (ImageView) findViewById(R.id.ivIntStar);
        tvQualityValue = (TextView) findViewById(R.id.tvQualityValue);

        // The attribute at index 0 of the PlayerSubstitutionView styleable holds the substitution
        // direction.
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.PlayerSubstitutionView
        );
        if (typedArray != null) {
            // Only the exact string "in" selects the incoming arrow; null, empty or any other
            // value gives sub_out.
            if ("in".equals(typedArray.getString(0)))
                ivSubDirection.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_in));
            else
                ivSubDirection.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_out));
            // Returns the array to the shared pool, so it must not be read after this.
            typedArray.recycle();
        }
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setNumber(String number) {
        tvJerseyNumber.setText(number);
    }

    public void setJersey(String jersey) {
        // Loads asynchronously from the given path or URL, so the image appears once Picasso
        // finishes.
        Picasso.with(context)
                .load(jersey)
                .into(ivJersey);
    }

    public void setEnergyProgress(int energy) {
        // Energy is a percentage from 0 to 100, mapped to the bar's 0 to 1 fraction, so 75 gives
        // 0.75; dividing by 100f keeps the fraction, where integer division would give 0.
        mpbEnergy.setSmoothPercent(energy/100f);
    }
    public void setEnergyValue(String energy) {
        // The percent sign is appended here, so pass only the number, for example "75" shows
        // "75%".
        tvEnergyValue.setText(energy + "%");
    }

    public void setMoralProgress(int moral) {
        mpbMoral.setSmoothPercent(moral / 100f);
    }
    public void setMoralValue(String moral) {
        tvMoralValue.setText(moral + "%");
    }

    public void setQuality(Double average, boolean isIntStar) {
        int quality = Utils.getQuality(average);
        // Star-count path, used when the player is not flagged or quality is 5 or less; values
        // above 6 are clamped, so quality 8 without isIntStar draws 6.
        if (!isIntStar || quality <= 5) {
            if (quality > 6) quality = 6;
            pqvQuality.setQuality(quality);
        } else {
            // Flagged players at quality 6 or more lose the star-count view and get a silver star
            // for exactly 6, gold for anything higher.
            pqvQuality.setVisibility(GONE);
            if (quality == 6)
                ivIntStar.setBackgroundResource(R.drawable.star_silver);
            else if (quality > 6)
                ivIntStar.setBackgroundResource(R.drawable.star_gold);
        }
    }
    /**
     * Unlike the energy and moral setters, this shows the text as given, with no percent sign.
     */
    public void setQvalityValue(String qualityValue) {
        tvQualityValue.setText(qualityValue);
    }
}
