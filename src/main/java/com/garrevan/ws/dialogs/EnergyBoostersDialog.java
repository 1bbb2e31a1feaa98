/*
 * Lets the player spend credits on energy boosters listed from the stored config. onCreateView
 * finds the views, fills the list and shows current balances, in that order, because the later
 * steps use fields the first one sets. A booster tap plays a nudge animation and then buyBooster,
 * which checks credits, updates the stored balances at once, and calls the server. On a failed
 * purchase, or a reply with an empty info field, it adds the price back and removes the boosters
 * again. Closing through the close button or by cancelling restarts the theme music, and the host
 * activity is told through OnDialogClosedListener once per close.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.UtilsText;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.adapters.BoosterEnergyAdapter;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.dialogs.booster.BoosterWorker;
import com.garrevan.ws.models.Booster;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.BuyBoosterResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EnergyBoostersDialog extends BaseDialog implements BoosterWorker, View.OnClickListener{
	private View view;
	private TextView tvCreditsCurrent;
	private TextView tvEnergyCurrent;
	private RecyclerView rvBoostersEnergy;
	private RelativeLayout rlCurrentBooster;
	private RelativeLayout rlCurrentCurrency;
	private RelativeLayout rlBoosterLoader;
	private RelativeLayout rlClose;
	private RelativeLayout rlNoNetwork;
	private RelativeLayout rlRetry;
	private ImageView ivClose;
	private LinearLayoutManager llManager;
	private BoosterEnergyAdapter boosterEnergyAdapter;
	private ArrayList<Booster> boosterEnergy;
	/**
	 * True while a booster's nudge animation is running; taps that arrive then are ignored, so one
	 * tap means at most one purchase. onResume resets it to false.
	 */
	private boolean isClickActive = false;
	/**
	 * Set by exitDialog after it notifies the activity itself, so onDismiss skips its own
	 * notification; onDismiss then sets it back to false.
	 */
	private boolean isClosedNotified = false;

	public static EnergyBoostersDialog newInstance(){

		EnergyBoostersDialog frag=new EnergyBoostersDialog();
		Bundle args=new Bundle();
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		// These three calls must run in this order: initializeComponents assigns the view fields
		// that initializeBoostersView and setCurrentValues use.
		view=inflater.inflate(R.layout.dialog_energy_boosters2, container);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(R.color.bck_booster);
		initializeComponents();
		initializeBoostersView();
		setCurrentValues();

		return view;
	}

	@Override
	public void onResume(){
		super.onResume();
		isClickActive = false;
		// The theme music fades out whenever the dialog resumes; the close button and onCancel
		// both start it again.
		SoundUtils.getInstance().fadeOutTheme();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		getDialog().getWindow().setWindowAnimations(R.style.InitialDialogAnimation);
	}

	@Override
	public void onDismiss(DialogInterface dialog){
		super.onDismiss(dialog);
		try{
			// If the host activity doesn't implement OnDialogClosedListener, the cast throws, the
			// empty catch absorbs it, and no notification is sent.
			OnDialogClosedListener activity = (OnDialogClosedListener) getActivity();
			if(activity != null && !isClosedNotified){
				activity.onDialogClosed();
			}
			isClosedNotified = false;
		} catch (Exception e){

		}
	}

  @Override public String getScreenName() {
    return "Energy Buster dialog";
  }

  private void buyBooster(int position){
		final int price = boosterEnergy.get(position).getBoosterPrice();
		// The (int) cast drops any fractional part of getNum(), so the quantity added and later
		// taken away is always a whole number.
		final double quantity = (int) boosterEnergy.get(position).getNum();
		if(checkCredits(price)){
			SoundUtils.getInstance().playSound(R.raw.success, getContext());
			showLoader();
			// The balances change before the server answers, so the new values show at once; every
			// failure path below undoes this with ressetNewValuesForBoosterAndCredits using the
			// same price and quantity.
			setNewValuesForBoosterAndCredits(price, quantity, true);
			WSApp.getApi().buyBooster(WSPref.GENERAL.getPref().getString("user_id"),
					WSPref.GENERAL.getPref().getString("user_api_key"), "condition", position,
					price, quantity, "android", new Callback<BuyBoosterResponse>(){

						@Override
						public void success(BuyBoosterResponse buyBoosterResponse, Response response){
							hideLoader();
							if(buyBoosterResponse != null){
								// A reply with empty info counts as a failed purchase: the change
								// is rolled back and the server's error text is shown, or a
								// generic server error when that text is empty.
								if(TextUtils.isEmpty(buyBoosterResponse.getInfo())){
									ressetNewValuesForBoosterAndCredits(price, quantity);
									if(getActivity() != null && !TextUtils.isEmpty(buyBoosterResponse.getError())){
										Toast.makeText(getActivity(),
												buyBoosterResponse.getError(), Toast.LENGTH_SHORT)
												.show();
									} else{
										showToastServerError();
									}
								}
							} else{
								// A null body also counts as a failure; showToastServerError
								// itself returns early when the fragment is detached.
								showToastServerError();
								ressetNewValuesForBoosterAndCredits(price, quantity);
							}
						}

						@Override
						public void failure(RetrofitError error){
              hideLoader();
              // The rollback always runs; the error is shown only while attached.
              ressetNewValuesForBoosterAndCredits(price, quantity);
              if (getActivity() != null) {
                String message = error.getLocalizedMessage();
                Utils.handleErrorResponse(message, getActivity(), rvBoostersEnergy,
                    rlBoosterLoader, rlNoNetwork);
              }
            }
					});
		} else{
			// When credits fall short, nothing is charged and no request is sent; the no-resources
			// popup and the error sound follow.
			showToastBuyBooster();
		}
	}

	private void exitDialog(){
		if(getActivity() != null){
			try{
				// Calls onDialogClosed before dismiss; the flag keeps onDismiss from calling it
				// again.
				OnDialogClosedListener activity = (OnDialogClosedListener) getActivity();
				if(activity != null){
					activity.onDialogClosed();
					isClosedNotified = true;
				}
			} catch (Exception e){

			}

			dismiss();
		}
	}

	@Override
	public void initializeComponents(){
		rlCurrentBooster = (RelativeLayout) view.findViewById(R.id.rl_booster_current);
		rlCurrentCurrency = (RelativeLayout) view.findViewById(R.id.rl_credits);
		rlBoosterLoader = (RelativeLayout) view.findViewById(R.id.rvBoosterLoader);

		rlClose = (RelativeLayout) view.findViewById(R.id.rlClose);
		ivClose = (ImageView) view.findViewById(R.id.ivCloseDialog);


		rvBoostersEnergy = (RecyclerView) view.findViewById(R.id.rvEnergyBooster);
		tvCreditsCurrent = (TextView) view.findViewById(R.id.tvCreditsCurrent);
		tvEnergyCurrent = (TextView) view.findViewById(R.id.tvEnergyCurrent);

		rlClose.setOnClickListener(this);
		// Giving the loader overlay a click listener makes it clickable, so it takes taps while it
		// is visible; onClick has no case for its id and does nothing with them.
		rlBoosterLoader.setOnClickListener(this);
	}

	@Override
	public void initializeBoostersView(){
		// The list comes from the condition boosters in the stored config; a row's adapter
		// position is used as its index into this list and is also sent to the server as the
		// booster id.
		boosterEnergy = WSPref.GENERAL.getConfig().getBoosters().getCondition();
		llManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		boosterEnergyAdapter = new BoosterEnergyAdapter(getContext(), boosterEnergy);
		rvBoostersEnergy.setLayoutManager(llManager);
		rvBoostersEnergy.setAdapter(boosterEnergyAdapter);
		boosterEnergyAdapter.setOnBusterClickItem(new BoosterEnergyAdapter.OnBusterClickItem(){
			@Override
			public void onBoosterClick(View view, final int position){
				if(!isClickActive){
					ObjectAnimator animator = Utils.nudgeViews3(view);
					animator.addListener(new Animator.AnimatorListener(){
						@Override public void onAnimationStart(Animator animation) {
							// The flag is set only when the animation actually starts, and it is
							// cleared after buyBooster returns; buyBooster returns as soon as its
							// request is queued.
							isClickActive = true;
						}

						@Override
						public void onAnimationEnd(Animator animation){
							buyBooster(position);
							isClickActive = false;
						}

						@Override
						public void onAnimationCancel(Animator animation){
						}

						@Override
						public void onAnimationRepeat(Animator animation){
						}
					});
					animator.start();
				}
			}
		});
	}

  @Override
  public void setCurrentValues() {
		String creditsCurrent = WSPref.GENERAL.getPref().getString("user_tokens");
		String energyCurrent = WSPref.GENERAL.getPref().getString("user_condition_busters");
		// Both balances are read back from preferences as strings; credits are shown as stored,
		// and the booster count goes through UtilsText.formatBoosterValue.
		tvEnergyCurrent.setText(UtilsText.formatBoosterValue(energyCurrent));
		tvCreditsCurrent.setText(creditsCurrent);
	}

	@Override
	public void setCurrentValuesWithAnimations(){
    final String creditsCurrent = WSPref.GENERAL.getPref().getString("user_tokens");
    final String energyCurrent = WSPref.GENERAL.getPref().getString("user_condition_busters");
    ObjectAnimator animator = Utils.nudgeViews3(rlCurrentBooster);
    animator.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
        // The new numbers are written when the nudge starts, and the energy text is tinted for the
        // length of the animation.
        tvEnergyCurrent.setText(UtilsText.formatBoosterValue(energyCurrent));
        tvCreditsCurrent.setText(creditsCurrent);
        tvEnergyCurrent.setTextColor(ContextCompat.getColor(getContext(),R.color.bck_booset_energy_left));
      }

      @Override public void onAnimationEnd(Animator animation) {
        // The tint is reset to white only while the fragment is still attached, since getContext()
        // is null after detaching.
        if(getContext()!=null)
        tvEnergyCurrent.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
      }

      @Override public void onAnimationCancel(Animator animation) {
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
    animator.start();
  }

	@Override
	public void showToastBuyBooster(){
		Utils.showNoResourcesPopUp(getActivity(), 0);
		SoundUtils.getInstance().playSound(R.raw.error, getContext());
	}

	@Override
	public void showToastServerError(){
		if(getActivity() == null){
			return;
		}
		Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.server_error),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public boolean checkCredits(int price){

		// user_tokens must hold a decimal integer string, or parseInt throws; with "120" stored, a
		// price of 100 passes and 121 fails.
		int currentCash = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
		if(currentCash >= price){
			return true;
		} else{
			return false;
		}
	}

	@Override
	public void setNewValuesForBoosterAndCredits(int price, double quantity, boolean animation){


		//Setting cash
		int currentCash = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
		// With "120" tokens, price 100 and quantity 3 on "5" boosters, this stores "20" tokens and
		// "8" boosters.
		int leftCredits = currentCash - price;
		WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(leftCredits));


		//Setting boosters quantity
		double newNum = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_condition_busters"))
				+ quantity;
		// The booster count is stored as an int string, for example "5".
		WSPref.GENERAL.getPref().putString("user_condition_busters", Integer.toString((int) newNum));


		if(animation){
			setCurrentValuesWithAnimations();
		} else{
			setCurrentValues();
		}


	}

	@Override
	public void ressetNewValuesForBoosterAndCredits(int price, double quantity){

		//Setting cash
		int currentCash = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
		// This undoes the debit from setNewValuesForBoosterAndCredits with the same arguments:
		// tokens "20" go back to "120", and boosters "8" go back to "5".
		int leftCredits = currentCash + price;
		WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(leftCredits));

		//Setting boosters quantity
		double newNum = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_condition_busters"))
				- quantity;
		// The (int) cast drops any fraction, matching the format used by
		// setNewValuesForBoosterAndCredits.
		WSPref.GENERAL.getPref().putString("user_condition_busters", Integer.toString((int) newNum));

		// Refreshes the displayed balances without animation.
		setCurrentValues();
	}

	@Override
	public void showLoader(){
		rlBoosterLoader.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoader(){
		// The loader stays visible for 600 ms after the call before it is hidden; a Handler
		// created with no arguments posts to the looper of the thread that calls hideLoader.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run(){
				try{
				  if (rlBoosterLoader != null) {
            rlBoosterLoader.setVisibility(View.GONE);
          }
				}catch (Exception ex){

				}
			}
		}, 600);
	}

	@Override
	public void onClick(View v){
		switch(v.getId()){
			case R.id.rlClose:
				// The close icon is nudged and tinted first; the back sound plays when the
				// animation starts, and the theme restarts and the dialog exits when it ends.
				ObjectAnimator animator = Utils.nudgeAndColorItUp(ivClose, "#c7c5c5");
				animator.addListener(new Animator.AnimatorListener(){
					@Override public void onAnimationStart(Animator animation) {
						SoundUtils.getInstance().playSound(R.raw.back, ivClose);
					}

					@Override
					public void onAnimationEnd(Animator animation){
						SoundUtils.getInstance().playTheme(R.raw.theme_audio_jungle, getContext());
						exitDialog();
					}

					@Override
					public void onAnimationCancel(Animator animation){
					}

					@Override
					public void onAnimationRepeat(Animator animation){
					}
				});
				animator.start();
				break;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog){
		super.onCancel(dialog);
		// Cancelling skips exitDialog, so isClosedNotified stays false and onDismiss is the one
		// that notifies the activity.
		SoundUtils.getInstance().playSound(R.raw.back, ivClose);
		SoundUtils.getInstance().playTheme(R.raw.theme_audio_jungle, getContext());
	}
}
