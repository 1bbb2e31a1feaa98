/*
 * Pops up a panel beside an anchor view where the user spends boosters to raise energy or morale
 * toward 100, or to lower the health value toward 0. Builder collects the settings, construction
 * picks the layout, step and limit by type, and show() opens the window, loads the stored booster
 * count and displays the value. Each tap on the increase icon spends one booster locally and
 * animates the new value. The confirm view dismisses the window and reports how many boosters were
 * spent; stored counts change only through the static setters.
 */
package com.garrevan.ws.classes;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;

public class PlayerStatsPopup extends LinearLayout implements View.OnClickListener {
	public static final int POPUP_HEALTH = 0;
	public static final int POPUP_MORAL = 1;
	public static final int POPUP_ENERGY = 2;
	/**
	 * Renders a percentage, so 40 becomes "40%"; health shows the bare number instead.
	 */
	public static final String FORMAT_VALUE = "%d%%";
	private OnPlayerStatsChangedListener onPlayerStatsChangedListener;
	private ImageView ivIncrease;
	private TextView tvBooster, tvValue;
	private PopupWindow popupWindow;
	private View anchor;
	private int type;
	/**
	 * max is the upper limit for energy and morale and the lower limit for health. increment is
	 * the step per booster, and boosters is the count still available in this popup.
	 */
	private int offsetX, offsetY, max, increment, boosters, value;
	private CircleProgressView circleProgressView;
	private FragmentActivity activity;
	/**
	 * Counts the boosters used since creation; this is the value the listener receives on confirm.
	 */
	private int spentBoosters = 0;

	public PlayerStatsPopup(FragmentActivity context) {
		super(context);
		activity = context;
		this.type = PlayerStatsPopup.POPUP_MORAL;
	}

	public PlayerStatsPopup(FragmentActivity context, View anchor, int type, int offsetX, int offsetY, int value, OnPlayerStatsChangedListener onPlayerStatsChangedListener) {
		super(context);
		activity = context;
		this.type = type;
		this.anchor = anchor;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.value = value;
		this.onPlayerStatsChangedListener = onPlayerStatsChangedListener;
		sharedConstructing();
	}

	private void sharedConstructing() {
		// A zero offset means "place automatically", so an explicit 0 cannot be requested. The
		// anchor must be non-null and already laid out, since an unmeasured view reports 0 width
		// and height.
		if (offsetX == 0) offsetX = anchor.getWidth();
		// Centres the popup vertically on the anchor, taking its height as popup_height. With
		// popup_height 200 and anchor height 60, offsetY is -100 - 30 = -130 from the anchor's
		// bottom.
		if (offsetY == 0) offsetY = -getContext().getResources().getDimensionPixelSize(R.dimen.popup_height)/2 - anchor.getHeight()/2;
		inflate();
	}

	private void inflate() {
		int layId = R.layout.popup_moral;
		// Energy and morale rise by 20 up to 100; health falls by 1 down to 0.
		switch (type) {
			case POPUP_ENERGY:
				layId = R.layout.popup_energy;
				increment = 20;
				max = 100;
				break;
			case POPUP_HEALTH:
				layId = R.layout.popup_health;
				increment = 1;
				max = 0;
				break;
			case POPUP_MORAL:
				layId = R.layout.popup_moral;
				increment = 20;
				max = 100;
				break;
			default:
				throw new IllegalStateException("Must define type");
		}
		LayoutInflater.from(getContext()).inflate(layId, this, true);
		ivIncrease = (ImageView) findViewById(R.id.ivIncrease);
		tvValue = (TextView) findViewById(R.id.tvValue);
		circleProgressView = (CircleProgressView) findViewById(R.id.spvCircleView);
		tvBooster = (TextView) findViewById(R.id.tvBooster);
		findViewById(R.id.tvConfirmNumBuster).setOnClickListener(this);
		ivIncrease.setOnClickListener(this);
	}

	public void show() {
		popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchor, offsetX, offsetY);
		// Booster counts are stored as strings and parsed here, so a non-numeric stored value
		// throws NumberFormatException. Health shows no ring animation.
		switch (type) {
			case POPUP_ENERGY:
				boosters = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_condition_busters"));
				circleProgressView.setValueAnimated(0f, value, 1000);
				break;
			case POPUP_HEALTH:
				boosters = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_health_busters"));
				break;
			case POPUP_MORAL:
				boosters = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_moral_busters"));
				circleProgressView.setValueAnimated(0f, value, 1000);
				break;
		}
		if (type == POPUP_HEALTH)
			tvValue.setText(Integer.toString(value));
		else tvValue.setText(String.format(FORMAT_VALUE, value));
		SoundUtils.getInstance().playSound(R.raw.choose, tvValue);
	}

	private void setValue() {
		SoundUtils.getInstance().playSound(R.raw.add, tvValue);
		boosters--;
		spentBoosters++;
		int oldValue = value;
		switch (type) {
			case POPUP_ENERGY:
			case POPUP_MORAL:
				// Example: morale 90 plus 20 would be 110, so it is capped at 100 and animated
				// from 90 to 100.
				if (value < max) value = value + increment > max ? max : value + increment;
				startValueIncreasing(oldValue, value);
				break;
			case POPUP_HEALTH:
				if (value > max) value -= increment;
				tvValue.setText(Integer.toString(value));
				break;
		}
		tvBooster.setText(String.valueOf(spentBoosters));
	}

	private void startValueIncreasing(float old, float newVal) {
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(old, newVal);
		circleProgressView.setValueAnimated(newVal, 300);
		valueAnimator.setDuration(300);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if (type == POPUP_HEALTH) {
					// The animated float is truncated, so a frame value of 96.7 shows as 96.
					tvValue.setText(Integer.toString((int) Float.parseFloat(animation.getAnimatedValue().toString())));
				}
				else tvValue.setText(String.format(FORMAT_VALUE, (int) Float.parseFloat(animation.getAnimatedValue().toString())));
			}
		});
		valueAnimator.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivIncrease:
				// Energy and morale accept a booster only while below 100, and health accepts one
				// only while above 0. A tap at the limit with boosters left does nothing.
				if (boosters > 0 && value < max && (type == POPUP_ENERGY || type == POPUP_MORAL)) {
					WSAnimations.playOnClickAnimationImageVide(getContext(), ivIncrease);
					setValue();
				}
				else if (boosters > 0 && value > 0 && type == POPUP_HEALTH) {
					WSAnimations.playOnClickAnimationImageVide(getContext(), ivIncrease);
					setValue();
				}
				else if (boosters <= 0) {
					if (boosters == 0) {
						// No boosters left: show the no-resources popup
						int resId = 1;
						switch (type) {
							case POPUP_MORAL:
								resId = 4;
								break;
							case POPUP_HEALTH:
								resId = 2;
								break;
							case POPUP_ENERGY:
								break;
						}
						Utils.showNoResourcesPopUp(activity, resId);
					}
				}
				break;
			case R.id.tvConfirmNumBuster:
				// The window is dismissed even without a listener, but then no sound plays and the
				// spent count is not reported. The reported count may also be 0.
				popupWindow.dismiss();
				if (onPlayerStatsChangedListener != null) {
					SoundUtils.getInstance().playSound(R.raw.confirm01, tvValue);
					onPlayerStatsChangedListener.onPlayerStatChanged(spentBoosters);
				}
				break;
		}
	}

	/**
	 * Subtracts count from the stored health booster string and floors the result at 0, so a
	 * stored 3 minus 5 saves "0"; the morale and energy setters below do the same for their own
	 * keys.
	 */
	public static void setHealthBoosters(int count) {
        int value = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_health_busters"));
		value -= count;
		if (value < 0) value = 0;
		WSPref.GENERAL.getPref().putString("user_health_busters", String.valueOf(value));
	}

	public static void setMoralBoosters(int count) {
        int value = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_moral_busters"));
		value -= count;
		if (value < 0) value = 0;
		WSPref.GENERAL.getPref().putString("user_moral_busters", String.valueOf(value));
	}

	public static void setEnergyBoosters(int count) {
        int value = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_condition_busters"));
		value -= count;
		if (value < 0) value = 0;
		WSPref.GENERAL.getPref().putString("user_condition_busters", String.valueOf(value));
	}

	/**
	 * Unset fields stay 0 or null: type 0 is POPUP_HEALTH, and zero offsets trigger automatic
	 * placement. withAnchor must be called, because the constructor reads the anchor's size.
	 */
	public static class Builder {
		private int type;
		private int offsetX;
		private int offsetY;
		private int value;
		private View anchor;
		private OnPlayerStatsChangedListener onPlayerStatsChangedListener;

		public Builder setType(int type) {
			this.type = type;
			return this;
		}

		public Builder withAnchor(View anchor) {
			this.anchor = anchor;
			return this;
		}

		public Builder withOffsets(int offsetX, int offsetY) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			return this;
		}

		public Builder withValue(int value) {
			this.value = value;
			return this;
		}

		public Builder setOnPlayerStatsChangedListener(OnPlayerStatsChangedListener onPlayerStatsChangedListener) {
			this.onPlayerStatsChangedListener = onPlayerStatsChangedListener;
			return this;
		}

		/**
		 * Inflates the panel at once; show() must still be called to display it.
		 */
		public PlayerStatsPopup create(FragmentActivity activity) {
			return new PlayerStatsPopup(activity, anchor, type, offsetX, offsetY, value, onPlayerStatsChangedListener);
		}
	}

	public interface OnPlayerStatsChangedListener {
		void onPlayerStatChanged(int c);
	}
}
