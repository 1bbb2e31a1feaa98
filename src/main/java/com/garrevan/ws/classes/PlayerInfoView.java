/*
 * Compound view showing a player's statistics: it inflates its layout, caches the title, four
 * statistic fields and icon, sets title and icon from XML attributes, and exposes setters that put
 * ready-made strings into each statistic field.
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

import com.garrevan.ws.R;

public class PlayerInfoView extends LinearLayout {

	private TextView tvGoals;
	private TextView tvMatches;
	private TextView tvAssists;
	private TextView tvYellowCards;
	private TextView	tvTitle;
	private ImageView   ivIcon;

	public PlayerInfoView(Context context) {
		super(context);

		sharedConstructing(null);
	}

	public PlayerInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		sharedConstructing(attrs);
	}

	public PlayerInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		sharedConstructing(attrs);
	}

	@TargetApi(21)
	public PlayerInfoView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		sharedConstructing(attrs);
	}

	private void sharedConstructing(AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.player_info_view,
				this, true);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvGoals = (TextView) findViewById(R.id.tvGoals);
		tvMatches = (TextView) findViewById(R.id.tvMatches);
		tvAssists = (TextView) findViewById(R.id.tvAssists);
		tvYellowCards = (TextView) findViewById(R.id.tvYCards);
		ivIcon = (ImageView) findViewById(R.id.ivIcon);

		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.PlayerInfoView);

		// Attributes are applied only when the view comes from XML; the context-only constructor
		// passes null and leaves the title and icon as the layout defines them.
		if (attrs != null) {

			tvTitle.setText(a.getString(1));
			// Index 0 holds the icon resource, falling back to iconch when the attribute is
			// absent, and index 1 holds the title.
			ivIcon.setImageResource(a.getResourceId(0,R.drawable.iconch));
		}

		a.recycle();
	}

	/**
	 * Setters take already formatted strings and do no number conversion.
	 */
	public void setGoals(String goals) {
		tvGoals.setText(goals);
	}

	public void setMatchesPlayed(String matchesPlayed) {
		tvMatches.setText(matchesPlayed);
	}

	public void setAssists(String assists) {
		tvAssists.setText(assists);
	}

	public void setYellowCards(String yellowCards) {
		tvYellowCards.setText(yellowCards);
	}
}
