/*
 * Filter button listing player positions: setup adds one FilterItemPosition per code in
 * Position.PLAYER_POSITIONS, tagged and labelled with that code and coloured by its group, and
 * onClick toggles the chosen code and sends it to the inherited filter listener.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.garrevan.ws.R;
import com.garrevan.ws.models.Position;

public class PlayerPositionCompoundFilterButton extends CompoundFilterButton {

	public PlayerPositionCompoundFilterButton(Context context) {
		super(context);

		sharedConstructing();
	}

	public PlayerPositionCompoundFilterButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		sharedConstructing();
	}

	public PlayerPositionCompoundFilterButton(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		sharedConstructing();
	}

	@Override
	protected void sharedConstructing() {
		super.sharedConstructing();

		setIconDrawable(R.drawable.icon_position);
		setItemContainerBackground(R.drawable.bck_filter_position);
		populateItems(Position.PLAYER_POSITIONS);
	}

	private void populateItems(String[] positions) {
		for (String position : positions) {
			FilterItemPosition itemPosition = new FilterItemPosition(
					getContext());
			itemPosition.setTag(position);
			itemPosition.setText(position);
			itemPosition.setOnClickListener(this);


			// Codes not matched below keep 0, and a background resource of 0 leaves the label
			// without a background.
			int backgroundCircleResId = 0;

			// Left, centre and right variants share one drawable, so DL, DC and DR all get
			// bck_player_position_dl_square.
			switch (position) {
			case "ML":
			case "MC":
			case "MR":
				backgroundCircleResId = R.drawable.bck_player_position_ml_square;
				break;
			case "S":
				backgroundCircleResId = R.drawable.bck_player_position_strike_square;
				break;
			case "DL":
			case "DC":
			case "DR":
				backgroundCircleResId = R.drawable.bck_player_position_dl_square;
				break;
			case "DML":
			case "DMC":
			case "DMR":
				backgroundCircleResId = R.drawable.bck_player_position_dml_square;
				break;
			case "AML":
			case "AMC":
			case "AMR":
				backgroundCircleResId = R.drawable.bck_player_position_aml_square;
				break;
			case "GK":
				backgroundCircleResId = R.drawable.bck_player_position_gk_square;
				break;
			default:
				break;
			}

			itemPosition.setBackgroundResource(backgroundCircleResId);
			addItem(itemPosition);

			itemPosition.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

			resetAlpha();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Only position items are handled here; super.onClick has already run for every click.
		if (v instanceof FilterItemPosition) {
			String filter = "";
			// Tapping the selected code again resets the button and sends an empty filter; for
			// example tapping GK twice sends "GK" and then "". Any other item becomes the
			// selection and its code is sent.
			if (v.getTag().equals(getSelectedViewTag())) {
				resetButton();
			} else {
				setSelectedViewTag(v.getTag());
				filter = (String) v.getTag();
			}

			if (onFilterClickedListener != null) {
				onFilterClickedListener.onFilterClicked(filter, this);
			}
		}

	}
}
