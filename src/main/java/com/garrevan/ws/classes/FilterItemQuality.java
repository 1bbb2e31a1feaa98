/*
 * Compound view that shows a quality rating as a row of star images appended to its inner
 * container.
 */
package com.garrevan.ws.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrevan.ws.R;

public class FilterItemQuality extends LinearLayout{

	private LinearLayout llContainer;
	
	public FilterItemQuality(Context context) {
		super(context);

		sharedConstructing();
	}

	public FilterItemQuality(Context context, AttributeSet attrs) {
		super(context, attrs);

		sharedConstructing();
	}

	public FilterItemQuality(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		sharedConstructing();
	}

	@TargetApi(21)
	public FilterItemQuality(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		sharedConstructing();
	}

	private void sharedConstructing(){
		LayoutInflater.from(getContext()).inflate(R.layout.filter_button_item_stars, this, true);
		
		llContainer = (LinearLayout) findViewById(R.id.ll_container);
		
		// isInEditMode is true only inside the layout editor preview, where three sample stars are
		// drawn so the view is not empty.
		if (isInEditMode()) {
			setQuality(3);
		}
	}
	
	/**
	 * Appends quality stars without clearing earlier ones, so calling it with 3 and then 2 leaves
	 * five stars; zero or a negative value adds none.
	 */
	protected void setQuality(int quality){
		for (int i = 0; i < quality; i++) {
			ImageView ivStar = new ImageView(getContext());
			ivStar.setImageResource(R.drawable.icon_stars);
			
			llContainer.addView(ivStar);
		}
	}
}
