/*
 * Short-lived notice showing the shirt numbers of the players going out and coming in. It starts
 * fading as soon as it is constructed and hides itself after three seconds. setText fills in the
 * two numbers, normally right after creation while the fade is running.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrevan.ws.R;

public class SubInIndicationView extends LinearLayout {
	
	private TextView playerNumberOutTV;
	private TextView playerNumberInTV;

	public SubInIndicationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.sub_in_indication_layout, this, true);
		
		playerNumberOutTV = (TextView) findViewById(R.id.playerNumberOutTV);
		playerNumberInTV = (TextView) findViewById(R.id.playerNumberInTV);
		
		final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
		alphaAnimation.setDuration(3000);
		// Holds the view at zero alpha after the fade instead of snapping back to full opacity
		// before the listener hides it.
		alphaAnimation.setFillAfter(true);

		startAnimation(alphaAnimation);

		// Setting the listener after startAnimation still works, because the animation only
		// advances while the view draws.
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationRepeat(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {setVisibility(GONE);}
		});
	}

	public SubInIndicationView(Context context) {
		// With null attrs the same inflation and fade run unchanged.
		this(context, null);
	}
	
	public void setText(String playerOutNumber, String playerInNumber){
		playerNumberOutTV.setText(playerOutNumber);
		playerNumberInTV.setText(playerInNumber);		
	}

}
