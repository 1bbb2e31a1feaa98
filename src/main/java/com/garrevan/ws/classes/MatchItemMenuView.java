/*
 * Menu item view that inflates its layout, fills the label, picture and selected state from XML
 * attributes, and reports clicks on itself to an optional listener. The one- and two-argument
 * constructors chain into the three-argument one, so every instance runs the same setup.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;

public class MatchItemMenuView extends RelativeLayout implements
		View.OnClickListener {

	public static interface OnMatchItemClickListener {
		void onMatchItemClick(MatchItemMenuView matchItem);
	}

	private OnMatchItemClickListener mListener;
	private final View vOverlay;

	public MatchItemMenuView(Context context) {
		this(context, null);
	}

	public MatchItemMenuView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MatchItemMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater.from(getContext()).inflate(R.layout.match_item_menu_view,
				this, true);

		TypedArray params = context.obtainStyledAttributes(attrs,
				R.styleable.MatchItemMenuView, 0, 0);

		String textValue = params.getString(0);
		Drawable imageDrawable = params.getDrawable(1);
		// Attribute index 0 is the label, 1 the picture and 2 the selected flag, which is false
		// when the attribute is absent.
		boolean selected = params.getBoolean(2, false);
		params.recycle();

		final TextView tvItemName = (TextView) findViewById(R.id.tvItemName);
		final ImageView ivItem = (ImageView) findViewById(R.id.ivItem);
		vOverlay = findViewById(R.id.overlay);

		tvItemName.setText(textValue);
		// The drawable goes on the background, not the image source; setBackground exists from
		// Jelly Bean on, and older releases use setBackgroundDrawable.
		if (imageDrawable != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				ivItem.setBackground(imageDrawable);
			} else {
				ivItem.setBackgroundDrawable(imageDrawable);
			}
		}

		// The item listens to its own clicks, so the view passed to onClick is this item, which
		// the cast there relies on.
		setOnClickListener(this);

		if (selected) {
			setSelected(true);
		}
	}

	public void setOnMatchItemListener(OnMatchItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		if (mListener != null) {
			mListener.onMatchItemClick((MatchItemMenuView) v);
		}
	}

	public View getOverlayView() {
		return vOverlay;
	}

}
