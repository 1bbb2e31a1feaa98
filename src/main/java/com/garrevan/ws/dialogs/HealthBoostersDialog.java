/*
 * Shows a dialog that lists health boosters from the stored config and lets the user buy one with
 * credits. The credit and health counts are kept as strings in WSPref and the dialog redraws them
 * from there. Tapping a list item plays an animation, and buyBooster runs when it ends. buyBooster
 * checks the credits, then deducts the price and adds the quantity locally before calling the
 * backend, and rolls that change back if the response is null, its info is empty, or the call
 * fails. The close control notifies the hosting activity once and dismisses the dialog. The theme
 * music fades when the dialog opens and restarts on close or cancel.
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
import com.garrevan.ws.adapters.BoosterHealthAdapter;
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

public class HealthBoostersDialog extends BaseDialog implements BoosterWorker, View.OnClickListener {
    private TextView tvHealthCurrent;
    private TextView tvCreditsCurrent;
    private RelativeLayout rlCurrentBooster;
    private RelativeLayout rlCurrentCurrency;
    private RelativeLayout rlBoosterLoader;
    private RelativeLayout rlClose;
    private RelativeLayout rlRetry;
    private ImageView ivClose;
    private RecyclerView rvBoostersHealth;
    private LinearLayoutManager llManager;
    private ArrayList<Booster> boosterHealth;
    private BoosterHealthAdapter boosterHealthAdapter;
    private RelativeLayout rlNoNetwork;
    /**
     * True while an item's tap animation is running, so taps on other items are ignored until the
     * purchase has started. onResume clears it so the list accepts taps again when the dialog
     * comes back.
     */
    private boolean isClickActive = false;
    /**
     * Set by exitDialog just before dismiss so that onDismiss does not call onDialogClosed a
     * second time. onDismiss clears it.
     */
    private boolean closeNotified = false;
    /**
     * Root of the inflated layout. initializeComponents finds every child view through it, so it
     * must be assigned first.
     */
    private View view;

    /**
     * The arguments bundle is empty, and nothing in this class reads from it.
     */
    public static HealthBoostersDialog newInstance() {
        HealthBoostersDialog frag = new HealthBoostersDialog();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_health_boosters2, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.bck_booster);
        // Order matters: initializeComponents fills the fields that initializeBoostersView and
        // setCurrentValues use.
        initializeComponents();
        initializeBoostersView();
        setCurrentValues();
        //handle music
        SoundUtils.getInstance().fadeOutTheme();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        isClickActive = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().setWindowAnimations(R.style.InitialDialogAnimation);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reads the flag and clears it before deciding, so a later dismissal of the same instance
        // notifies normally. Example: exitDialog sets it to true, so this call skips the
        // notification and leaves it false.
        boolean alreadyNotified = closeNotified;
        closeNotified = false;
        try {
            // If the activity does not implement OnDialogClosedListener, the ClassCastException is
            // caught and nothing is notified.
            OnDialogClosedListener activity = (OnDialogClosedListener) getActivity();
            if (activity != null && !alreadyNotified) {
                activity.onDialogClosed();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public String getScreenName() {
        return "Health Booster dialog";
    }

    /*
        WS API backend - Buy booster
     */
    private void buyBooster(final int position) {
        // Price and quantity are captured as finals so the callback rolls back exactly what was
        // applied locally.
        final int price = boosterHealth.get(position).getBoosterPrice();
        // The count is narrowed to int and then widened, so the local stores and the request only
        // ever get a whole number.
        final double quantity = (int) boosterHealth.get(position).getNum();
        // Optimistic update: credits and health change locally before the server answers. Each
        // failure branch below undoes this with the same price and quantity.
        if (checkCredits(price)) {
            SoundUtils.getInstance().playSound(R.raw.success, getContext());
            setNewValuesForBoosterAndCredits(price, quantity, true);

            showLoader();
            // The list position is sent as the booster index, together with the stored user id and
            // API key.
            WSApp.getApi().buyBooster(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"),
                    "health", position, price, quantity, "android",
                    new Callback<BuyBoosterResponse>() {
                        @Override
                        public void success(BuyBoosterResponse buyBoosterResponse, Response response) {
                            hideLoader();

                            if (buyBoosterResponse != null) {
                                // An empty info field counts as a failed purchase: the change is
                                // rolled back, and the server's error text is shown if there is
                                // one, otherwise a generic message. A non-empty info keeps the
                                // local change.
                                if (TextUtils.isEmpty(buyBoosterResponse.getInfo())) {
                                    ressetNewValuesForBoosterAndCredits(price, quantity);
                                    if (getActivity() != null && !TextUtils.isEmpty(buyBoosterResponse.getError())) {
                                        Toast.makeText(getActivity(), buyBoosterResponse.getError(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        // This branch is also reached when no activity is
                                        // attached, and showToastServerError then returns without
                                        // showing anything.
                                        showToastServerError();
                                    }
                                }
                            } else {
                                // A null body is treated the same as a rejected purchase.
                                showToastServerError();
                                ressetNewValuesForBoosterAndCredits(price, quantity);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // The callback can arrive after the dialog is detached. The rollback
                            // always runs; the error display only runs with an activity.
                            ressetNewValuesForBoosterAndCredits(price, quantity);
                            if (getActivity() != null) {
                                hideLoader();
                                Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rvBoostersHealth, rlBoosterLoader, rlNoNetwork);
                            }
                        }
                    });
        } else {
            // Not enough credits: nothing is changed locally and no request is sent.
            showToastBuyBooster();
        }
    }

    /**
     * The close listener is notified before dismiss(). onDismiss then skips notifying it again, so
     * onDialogClosed runs once.
     */
    private void exitDialog() {
        // With no activity attached nothing happens: the dialog stays open and closeNotified stays
        // false.
        if (getActivity() != null) {
            try {
                OnDialogClosedListener activity = (OnDialogClosedListener) getActivity();
                if (activity != null) {
                    activity.onDialogClosed();
                }
            }catch (Exception e){

            }
            // Set after notifying and before dismiss, because dismiss leads to onDismiss, which
            // reads this flag.
            closeNotified = true;
            dismiss();
        }
    }


    /*
       Booster business logic part - START
     */
    @Override
    public void initializeComponents() {
        rlCurrentBooster = (RelativeLayout) view.findViewById(R.id.rl_booster_current);
        rlCurrentCurrency = (RelativeLayout) view.findViewById(R.id.rl_credits);
        rlBoosterLoader = (RelativeLayout) view.findViewById(R.id.rvBoosterLoader);
        rlClose = (RelativeLayout) view.findViewById(R.id.rlClose);
        ivClose = (ImageView) view.findViewById(R.id.ivCloseDialog);
        rvBoostersHealth = (RecyclerView) view.findViewById(R.id.rvHealthBooster);
        tvCreditsCurrent = (TextView) view.findViewById(R.id.tvCreditsCurrent);
        tvHealthCurrent = (TextView) view.findViewById(R.id.tvHealthCurrent);

        rlClose.setOnClickListener(this);
        // The loader gets this listener so taps on it go to onClick, which has no case for it and
        // ignores them.
        rlBoosterLoader.setOnClickListener(this);
    }

    @Override
    public void initializeBoostersView() {
        // The adapter and buyBooster share this one list, so an adapter position always refers to
        // the same booster in both.
        boosterHealth = WSPref.GENERAL.getConfig().getBoosters().getHealth();
        llManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        boosterHealthAdapter = new BoosterHealthAdapter(getContext(), boosterHealth);
        rvBoostersHealth.setLayoutManager(llManager);
        rvBoostersHealth.setAdapter(boosterHealthAdapter);

        boosterHealthAdapter.setOnBusterClickItem(new BoosterHealthAdapter.OnBusterClickItem() {
            @Override
            public void onBoosterClick(View view, final int position) {
                //previene double click rapid, adica evita sa apasa pe 2 boostere odata.
                if(isClickActive) return;
                // The purchase starts when the nudge animation ends, not when the item is tapped,
                // and isClickActive is true in between.
                ObjectAnimator animator=Utils.nudgeViews3(view);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isClickActive =true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // buyBooster runs before the flag is cleared, so the flag still blocks
                        // taps while the local update is applied.
                        buyBooster(position);
                        isClickActive =false;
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
        });
    }

    @Override
    public void setCurrentValues() {
        String creditsCurrent = WSPref.GENERAL.getPref().getString("user_tokens");
        String healthCurrent = WSPref.GENERAL.getPref().getString("user_health_busters");

        // The health count goes through formatBoosterValue, while the credits are shown exactly as
        // stored.
        tvHealthCurrent.setText(UtilsText.formatBoosterValue(healthCurrent));
        tvCreditsCurrent.setText(creditsCurrent);
    }

    @Override
    public void setCurrentValuesWithAnimations() {
        // The values are read now, when the method is called, and written into the views when the
        // animation starts.
        final String creditsCurrent = WSPref.GENERAL.getPref().getString("user_tokens");
        final String healthCurrent = WSPref.GENERAL.getPref().getString("user_health_busters");
        ObjectAnimator animator=Utils.nudgeViews3(rlCurrentBooster);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvHealthCurrent.setText(UtilsText.formatBoosterValue(healthCurrent));
                tvCreditsCurrent.setText(creditsCurrent);
                // The health text is tinted while the nudge runs and reset to white when it ends.
                // The context check is needed because the animation can end after the dialog has
                // detached.
                tvHealthCurrent.setTextColor(ContextCompat.getColor(getContext(), R.color.bck_booset_health_left));
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if(getContext()!=null) {
                    tvHealthCurrent.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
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

    @Override
    public void showToastBuyBooster() {
        Utils.showNoResourcesPopUp(getActivity(), 0);
        // Plays the error sound after the no-resources popup, which buyBooster shows when credits
        // are short.
        SoundUtils.getInstance().playSound(R.raw.error, getContext());
    }

    @Override
    public void showToastServerError() {
        // Server callbacks can arrive after the dialog has detached, so with no activity attached
        // the toast is skipped.
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean checkCredits(int price) {
        // Integer.parseInt throws NumberFormatException if the stored tokens are not a whole
        // number. Example: with tokens "150", a price of 120 returns true and a price of 200
        // returns false. A price equal to the balance is allowed.
        int currentCash = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
        if (currentCash >= price) {
            return true;
        }
        return false;
    }


    @Override
    public void setNewValuesForBoosterAndCredits(int price, double quantity, boolean animation) {
        // Example: with tokens "150" and health "3", a price of 50 and quantity 2.0 store "100"
        // and "5".
        int currentCash = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
        int leftCredits = currentCash - price;
        WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(leftCredits));
        // Health is parsed as a double and the sum is cast back to int before it is stored.
        double newCaldBal = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_health_busters")) + quantity;
        WSPref.GENERAL.getPref().putString("user_health_busters", Integer.toString((int) newCaldBal));
        // buyBooster passes true, so a purchase redraws the counts with the nudge animation.
        if (animation) {
            setCurrentValuesWithAnimations();
        } else {
            setCurrentValues();
        }
    }

    @Override
    public void ressetNewValuesForBoosterAndCredits(int price, double quantity) {
        // Exact inverse of setNewValuesForBoosterAndCredits. Continuing the example there, "100"
        // and "5" go back to "150" and "3". It always redraws without animation.
        int currentCash = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
        int leftCredits = currentCash + price;
        WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(leftCredits));
        double newCaldBal = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_health_busters")) - quantity;
        WSPref.GENERAL.getPref().putString("user_health_busters", Integer.toString((int) newCaldBal));

        setCurrentValues();
    }

    @Override
    public void showLoader() {
        rlBoosterLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        // The loader is hidden after 600 ms rather than at once. The Handler posts to the looper
        // of the thread that calls this method. The catch swallows any error from touching the
        // view after the dialog has gone.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    rlBoosterLoader.setVisibility(View.GONE);
                } catch (Exception ex) {

                }
            }
        }, 600);
    }
    /*
       Booster business logic part - END
     */

    @Override
    public void onClick(View v) {
        // Only rlClose is handled. Clicks on the loader fall through and do nothing.
        switch (v.getId()){
            case R.id.rlClose:
                ObjectAnimator animator=Utils.nudgeAndColorItUp(ivClose,"#c7c5c5");
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        SoundUtils.getInstance().playSound(R.raw.back, getContext());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The theme restarts before exitDialog runs, undoing the fadeOutTheme call
                        // in onCreateView.
                        SoundUtils.getInstance().playTheme(R.raw.theme_audio_jungle, getContext());
                        exitDialog();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();
                break;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or a touch outside the dialog cancels it without going through exitDialog,
        // so onDialogClosed comes only from onDismiss on that path. The sounds match those of the
        // close button.
        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
        SoundUtils.getInstance().playTheme(R.raw.theme_audio_jungle, getContext());
    }
}
