/*
 * Shows a player position code in one TextView and gives it a background drawable chosen by the
 * code's group. Every constructor passes its attribute set to sharedConstructing, which inflates
 * the layout and sizes the text; setText then updates the label and its background together.
 */
package com.garrevan.ws.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrevan.ws.R;

public class PlayerPositionView extends LinearLayout {
	private TextView tvPosition;
	public PlayerPositionView(Context c) {
		super(c);
		sharedConstructing(null);
	}
	public PlayerPositionView(Context c, AttributeSet attrs) {
		super(c, attrs);
		sharedConstructing(attrs);
	}
	public PlayerPositionView(Context c, AttributeSet attrs, int defStyle) 
	{
		super(c, attrs, defStyle);
		sharedConstructing(attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public PlayerPositionView(Context c, AttributeSet attrs, int defStyle, int res) 
	{
		super(c, attrs, defStyle, res);
		sharedConstructing(attrs);
	}
	private void sharedConstructing(AttributeSet attrs) {
		LayoutInflater.from(getContext()).inflate(R.layout.player_position_view, this, true);
		tvPosition = (TextView) findViewById(R.id.tvPositionOne);
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PlayerPositionView);
		if (a != null) {
			// Index 0 of the PlayerPositionView styleable sets the size. Without it the default is
			// 12, and because the unit passed below is pixels, that means 12 raw pixels rather
			// than scaled text.
			float positionSize = a.getDimension(0, 12);
			tvPosition.setTextSize(TypedValue.COMPLEX_UNIT_PX, positionSize);
			a.recycle();
		}

	}

	/**
	 *
	 * @param text Possible values: AMC, AML, AMR, DC, DL, DR, DMC, DML, DMR, GK, MC, ML, MR, S
     */
	public void setText(String text) {
		tvPosition.setText(text);
		setBackground(text);
	}

	public void setBackground(String value) {
		// Codes outside the listed ones leave 0, and setBackgroundResource(0) clears the
		// background. A null value throws NullPointerException at the string switch.
		int resId = 0;
		switch (value) {
			case "GK":
				resId = R.drawable.bck_player_position_gk;
				break;
			case "DC":
			case "DL":
			case "DR":
				resId = R.drawable.bck_player_position_dl;
				break;
			case "DMC":
			case "DMR":
			case "DML":
				resId = R.drawable.bck_player_position_dml;
				break;
			case "MC":
			case "ML":
			case "MR":
				resId = R.drawable.bck_player_position_ml;
				break;
			case "AMC":
			case "AML":
			case "AMR":
				resId = R.drawable.bck_player_position_aml;
				break;
			case "S":
				resId = R.drawable.bck_player_position_strike;
				break;
		}
		tvPosition.setBackgroundResource(resId);
	}
}
