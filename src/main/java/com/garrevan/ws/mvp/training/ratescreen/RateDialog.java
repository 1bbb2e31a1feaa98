/*
 * Shows the rating prompt as a dialog. It inflates its layout, sizes its window relative to the
 * screen and handles the close icon and three action rows. Every action resets RateManager's point
 * total. Rating and declining mark the app as rated, while closing and deferring clear that flag.
 * Before acting, rating and declining report to the API with the stored user id and key, and they
 * act from the callback whether that call succeeds or fails.
 */
package com.garrevan.ws.mvp.training.ratescreen;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RateDialog extends BaseDialog {
	@Bind(R.id.iv_close_dialog) ImageView close;
	@Bind(R.id.iv_rate_1) ImageView ivRate1;
	@Bind(R.id.iv_rate_2) ImageView ivRate2;
	@Bind(R.id.iv_rate_3) ImageView ivRate3;
	@Bind(R.id.iv_rate_4) ImageView ivRate4;
	@Bind(R.id.iv_rate_5) ImageView ivRate5;
	private int rating = 0;
	private DisplayMetrics metrics;

	public static RateDialog newInstance() {
		RateDialog dialog = new RateDialog();
		return dialog;
	}

	/**
	 * Runs after super has attached the inflated view to the dialog, so the size set here applies
	 * to the shown window. On a 1080 x 1920 screen the window becomes 918 x 1536 pixels.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		metrics = Utils.getScreenSize(getActivity());
		getDialog().getWindow().setLayout((int) (metrics.widthPixels * .85f), (int) (metrics.heightPixels * .8f ));
	}

	@Override public String getScreenName() {
		return "Rate dialog";
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_rate, container, false);
		// The title feature has to be requested before the dialog's content is set, which happens
		// later in onActivityCreated. The default window background is then replaced with a
		// transparent one.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		ButterKnife.bind(this, view);
		return view;
	}

	private void setRate(int rating) {

	}

	/**
	 * The sound and the RateManager reset happen as soon as the nudge animation starts. Dismissal
	 * waits until the animation ends, so the animation stays visible.
	 */
	@OnClick(R.id.iv_close_dialog) public void closeMatchDetails() {

		ObjectAnimator animator = Utils.nudgeAndColorItUp(close, "#c7c5c5");
		animator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
				SoundUtils.getInstance().playSound(R.raw.back, getContext());
				RateManager.INSTANCE.resetTotal();
				RateManager.INSTANCE.setIsRated(false);

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				dismiss();
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
		animator.start();
	}

	@OnClick(R.id.iv_rate_1) public void onRate1Click() {
		setRate(1);
	}
	@OnClick(R.id.iv_rate_2) public void onRate2Click() {
		setRate(2);
	}
	@OnClick(R.id.iv_rate_3) public void onRate3Click() {
		setRate(3);
	}
	@OnClick(R.id.iv_rate_4) public void onRate4Click() {
		setRate(4);
	}
	@OnClick(R.id.iv_rate_5) public void onRate5Click() {
		setRate(5);
	}


	@OnClick(R.id.rlRateUs) public void onRateUsClick() {
		SoundUtils.getInstance().playSound(R.raw.click, getContext());
		String userID = WSPref.GENERAL.getPref().getString("user_id");
		String token = WSPref.GENERAL.getPref().getString("user_api_key");
		// failure forwards to success with the error's response. As a result, the store is opened
		// and the flags are updated whether or not the server accepted the call.
		WSApp.getApi().rateUs(userID, token, "android", new Callback<Object>() {
			@Override
			public void success(Object o, Response response) {
				final Uri marketUri = Uri.parse("market://details?id=" + getContext().getPackageName());
				final Intent goToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
				// NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
				// MULTIPLE_TASK together with NEW_DOCUMENT opens it as a separate task.
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
				try {
					RateManager.INSTANCE.resetTotal();
					RateManager.INSTANCE.setIsRated(true);
					dismiss();
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					RateManager.INSTANCE.resetTotal();
					RateManager.INSTANCE.setIsRated(true);
					dismiss();
					final Uri pendingUri = Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName());
					startActivity(new Intent(Intent.ACTION_VIEW, pendingUri));
				}
			}

			@Override
			public void failure(RetrofitError error) {
				success(null, error.getResponse());
			}
		});
	}

	@OnClick(R.id.rl_no_thanks) public void onNoThanks() {
		SoundUtils.getInstance().playSound(R.raw.click, getContext());
		String userID = WSPref.GENERAL.getPref().getString("user_id");
		String token = WSPref.GENERAL.getPref().getString("user_api_key");
		// Sends the same report as onRateUsClick and then marks the app as rated, so
		// showRateDialog stops offering the prompt. No store page is opened.
		WSApp.getApi().rateUs(userID, token, "android", new Callback<Object>() {
			@Override
			public void success(Object o, Response response) {
				RateManager.INSTANCE.resetTotal();
				RateManager.INSTANCE.setIsRated(true);
				dismiss();
			}

			@Override
			public void failure(RetrofitError error) {
				success(null, error.getResponse());
			}
		});

	}

	/**
	 * Makes no API call. Points count up again from zero, and the prompt can return once they pass
	 * the target again.
	 */
	@OnClick({R.id.rl_remind_me_later}) public void onRemindMeLater() {
		SoundUtils.getInstance().playSound(R.raw.click, getContext());
		RateManager.INSTANCE.resetTotal();
		RateManager.INSTANCE.setIsRated(false);
		dismiss();
	}
}
