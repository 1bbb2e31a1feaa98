/*
 * Compound view that inflates a single position label into itself and keeps a reference to its
 * TextView. Every constructor funnels into sharedConstructing, so tvPosition is set before setText
 * or setBackgroundResource can be called.
 */
package com.garrevan.ws.classes;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrevan.ws.R;

public class FilterItemPosition extends LinearLayout {

	private TextView tvPosition;

	public FilterItemPosition(Context context) {
		super(context);

		sharedConstructing();
	}

	public FilterItemPosition(Context context, AttributeSet attrs) {
		super(context, attrs);

		sharedConstructing();
	}

	public FilterItemPosition(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		sharedConstructing();
	}

	@TargetApi(21)
	public FilterItemPosition(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		sharedConstructing();
	}

	private void sharedConstructing() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.filter_button_item_position, this, true);

		tvPosition = (TextView) findViewById(R.id.tvPosition);
	}

	public void setText(String text) {
		tvPosition.setText(text);
	}

	/**
	 * Puts the background on the inner label instead of on this layout, so a position colour
	 * applied to the item appears on the text view and the outer LinearLayout's background is left
	 * unchanged.
	 */
	@Override
	public void setBackgroundResource(int resid) {
		tvPosition.setBackgroundResource(resid);
	}

}
