/*
 * Shows a dialog where the player spends credits, kept as the "user_tokens" preference, on money
 * boosters read from the config, and each booster adds bank money. A tap on a row plays a nudge
 * animation, and when it ends buyBooster takes the price and adds the money locally, then sends
 * the purchase to the API. It reverts the change on a network failure, a null response or a
 * response with empty info. Both balances are stored as strings in WSPref.GENERAL and reread on
 * each change, so the text views redraw from the stored values. isCloseNotified is shared by
 * exitDialog and onDismiss and decides whether onDismiss still notifies the activity.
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
import com.garrevan.ws.WSApp;
import com.garrevan.ws.adapters.BoosterMoneyAdapter;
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

/**
 * Carries out the BoosterWorker steps (checking, applying and reverting balances, loader and
 * toasts) and also handles clicks on the close button and on the loader.
 */
public class MoneyBoostersDialog extends BaseDialog implements BoosterWorker, View.OnClickListener{

    private View view;
    private RelativeLayout rlCurrentBooster;
    private RelativeLayout rlCurrentCurrency;
    private RelativeLayout rlBoosterLoader;
    private RelativeLayout rlClose;
    private RelativeLayout rlNoNetwork;
    private RelativeLayout rlRetry;
    private ImageView ivClose;
    private RecyclerView rvBoostersMoney;
    private BoosterMoneyAdapter boosterMoneyAdapter;
    private ArrayList<Booster> boosterMoney;
    private LinearLayoutManager llManager;
    private TextView tvCreditsCurrent;
    private TextView tvMoneyCurrent;
    /**
     * Set when a row's nudge animation starts and cleared after the purchase has run, so taps made
     * during the animation are ignored.
     */
    private boolean isClickActive = false;
    /**
     * Set only by exitDialog, so that onDismiss does not call onDialogClosed a second time for the
     * same close.
     */
    private boolean isCloseNotified = false;

    public static MoneyBoostersDialog newInstance(){
        MoneyBoostersDialog frag = new MoneyBoostersDialog();
        Bundle args = new Bundle();
        // The arguments Bundle stays empty; the dialog reads everything it needs from WSPref.
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_money_boosters2, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.bck_booster);

        // The theme fades out while the dialog is open; the close and cancel paths start it again
        // with playTheme.
        SoundUtils.getInstance().fadeOutTheme();

        // The order matters: the views must be looked up first, because the next two calls bind
        // the RecyclerView and write to the balance text views.
        initializeComponents();
        initializeBoostersView();
        setCurrentValues();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the click lock whenever the dialog comes back, so rows accept taps again.
        isClickActive = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here rather than in onCreateView, once the activity is created and the dialog's
        // window exists.
        getDialog().getWindow().setWindowAnimations(R.style.InitialDialogAnimation);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (getActivity()!=null) {
            try {
                // The cast throws if the activity does not implement OnDialogClosedListener; the
                // catch then skips the notification silently.
                OnDialogClosedListener activity = (OnDialogClosedListener) getActivity();
                if (activity != null && !isCloseNotified) {
                    activity.onDialogClosed();
                    dismiss();
                }
            } catch (Exception ex){
            }
        }
    }

    @Override
    public String getScreenName() {
        return "Money Buster dialog";
    }

    /**
     * position is both the index into boosterMoney and the booster id sent to the API, so the list
     * order must match the server's. The balances change before the request, and the callbacks
     * undo that change when the purchase fails.
     */
    private void buyBooster(final int position){

        final int price = boosterMoney.get(position).getBoosterPrice();
        final double quantity = boosterMoney.get(position).getNum();

        // Insufficient credits go to the no-resources popup without any request or change to the
        // balances.
        if (checkCredits(price)){

            SoundUtils.getInstance().playSound(R.raw.success, getContext());
            showLoader();
            // Example: with tokens "50", price 20 and quantity 2.5, the stored tokens become "30"
            // and the bank money rises by 2,500,000 before the server answers.
            setNewValuesForBoosterAndCredits(price, quantity, true);

            WSApp.getApi().buyBooster(WSPref.GENERAL.getPref().getString("user_id"),
                    WSPref.GENERAL.getPref().getString("user_api_key"),
                    "money", position, price, quantity, "android", new Callback<BuyBoosterResponse>() {
                        @Override
                        public void success(BuyBoosterResponse buyBoosterResponse, Response response) {

                            // hideLoader hides the loader only after a 600 ms delay.
                            hideLoader();

                            if (buyBoosterResponse != null){
                                // A non-empty info counts as a confirmed purchase, and the local
                                // values stay. Empty info means the purchase was not accepted: the
                                // balances are reverted, then the server's error text is shown, or
                                // the generic server error if there is none.
                                if (TextUtils.isEmpty(buyBoosterResponse.getInfo())){

                                    ressetNewValuesForBoosterAndCredits(price, quantity);

                                    if (!TextUtils.isEmpty(buyBoosterResponse.getError())){
                                        if (getActivity() != null) {
                                            Toast.makeText(getActivity(), buyBoosterResponse.getError(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        showToastServerError();
                                    }
                                }
                            } else {
                                showToastServerError();
                                ressetNewValuesForBoosterAndCredits(price, quantity);
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                            // The callback can arrive after the dialog has left its activity. In
                            // that case the values are still reverted but nothing is shown.
                            ressetNewValuesForBoosterAndCredits(price, quantity);
                            if (getActivity() != null) {
                                hideLoader();
                                Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rvBoostersMoney, rlBoosterLoader, rlClose);
                            }
                        }
                    });
        } else {
            showToastBuyBooster();
        }
    }
    /**
     * Does nothing if the dialog is no longer attached to an activity. Otherwise it notifies the
     * activity, and the flag is set before dismiss() so that the following onDismiss does not
     * notify again.
     */
    private void exitDialog(){
        if (getActivity()!=null) {
            try{
                OnDialogClosedListener activity = (OnDialogClosedListener) getActivity();
                if (activity != null) {
                    activity.onDialogClosed();
                }
            } catch (Exception ex){
            }
            isCloseNotified = true;
            dismiss();
        }
    }

    @Override
    public void initializeComponents() {
        rlCurrentBooster = (RelativeLayout)view.findViewById(R.id.rl_booster_current);
        rlCurrentCurrency = (RelativeLayout)view.findViewById(R.id.rl_credits);
        rlBoosterLoader = (RelativeLayout)view.findViewById(R.id.rvBoosterLoader);
        rlClose = (RelativeLayout)view.findViewById(R.id.rlClose);
        ivClose = (ImageView)view.findViewById(R.id.ivCloseDialog);
        rvBoostersMoney = (RecyclerView)view.findViewById(R.id.rvMoneyBooster);
        tvCreditsCurrent = (TextView)view.findViewById(R.id.tvCreditsCurrent);
        tvMoneyCurrent = (TextView)view.findViewById(R.id.tvMoneyCurrent);

        // A listener makes the loader clickable, so while it is visible it takes taps meant for
        // the rows below. onClick has no case for its id, so those taps do nothing.
        rlClose.setOnClickListener(this);
        rlBoosterLoader.setOnClickListener(this);
    }

    @Override
    public void initializeBoostersView() {
        // The adapter and buyBooster share this list, so an adapter position indexes the same
        // Booster here.
        boosterMoney = WSPref.GENERAL.getConfig().getBoosters().getMoney();
        llManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        boosterMoneyAdapter = new BoosterMoneyAdapter(getContext(), boosterMoney);
        rvBoostersMoney.setLayoutManager(llManager);
        rvBoostersMoney.setAdapter(boosterMoneyAdapter);

        boosterMoneyAdapter.setOnBusterClickItem(new BoosterMoneyAdapter.OnBusterClickItem() {
            @Override
            public void onBoosterClick(View view, final int position) {

                if (!isClickActive){

                    // The flag is raised in onAnimationStart, not at this point, so the guard only
                    // blocks taps once the animation has started.
                    final ObjectAnimator animator = Utils.nudgeViews3(view);
                    animator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            isClickActive = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            buyBooster(position);
                            isClickActive = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) { }

                        @Override
                        public void onAnimationRepeat(Animator animation) { }
                    });
                    animator.start();
                }
            }
        });
    }

    @Override
    public void setCurrentValues() {

        // "user_tokens" has no default here, while bank money falls back to "0". The money is
        // stored through Double.toString, e.g. "2500000.0", so it is parsed as a double before
        // formatting.
        final String creditsCurrent = WSPref.GENERAL.getPref().getString("user_tokens");
        final String moneyCurrent = WSPref.GENERAL.getPref().getString("user_bank_money", "0");

        tvMoneyCurrent.setText(Utils.formatBankMoney(Double.parseDouble(moneyCurrent)));
        tvCreditsCurrent.setText(creditsCurrent);
    }

    @Override
    public void setCurrentValuesWithAnimations() {

        final String creditsCurrent = WSPref.GENERAL.getPref().getString("user_tokens");
        final String moneyCurrent = WSPref.GENERAL.getPref().getString("user_bank_money", "0");

        // The balance panel is nudged. New texts appear at the start in the highlight colour, and
        // the colour returns to white at the end if the dialog is still attached.
        final ObjectAnimator animator = Utils.nudgeViews3(rlCurrentBooster);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                tvMoneyCurrent.setText(Utils.formatBankMoney(Double.parseDouble(moneyCurrent)));
                tvCreditsCurrent.setText(creditsCurrent);
                tvMoneyCurrent.setTextColor(ContextCompat.getColor(getContext(), R.color.bck_booset_money_left));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getContext() != null) {
                    tvMoneyCurrent.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });
        animator.start();
    }

    @Override
    public void showToastBuyBooster() {
        // Shows the shared no-resources popup with argument 0 and plays the error sound.
        Utils.showNoResourcesPopUp(getActivity(), 0);
        SoundUtils.getInstance().playSound(R.raw.error, getContext());
    }

    @Override
    public void showToastServerError() {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean checkCredits(int price) {

        // The stored token string must hold an integer; the check passes when the balance equals
        // the price exactly.
        int currentCash = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));

        return currentCash >= price;
    }

    @Override
    public void setNewValuesForBoosterAndCredits(int price, double quantity, boolean animation) {

        int currentCash = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
        int leftCredits = currentCash - price;

        WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(leftCredits));

        // One unit of quantity is one million of bank money, so a quantity of 0.5 adds 500,000.
        double newNum = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0")) + 1000000*quantity;

        WSPref.GENERAL.getPref().putString("user_bank_money", Double.toString(newNum));

        // A purchase passes true to get the animated redraw; otherwise the texts are set directly.
        if (animation){
            setCurrentValuesWithAnimations();
        } else {
            setCurrentValues();
        }
    }

    /**
     * The exact inverse of setNewValuesForBoosterAndCredits. Example: tokens "30", price 20 and
     * quantity 2.5 give "50" again, and 2,500,000 is taken off the bank money. It then redraws
     * without animation.
     */
    @Override
    public void ressetNewValuesForBoosterAndCredits(int price, double quantity) {

        int currentCash = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));

        int leftCredits = currentCash + price;

        WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(leftCredits));

        double newNum = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0")) - 1000000*quantity;

        WSPref.GENERAL.getPref().putString("user_bank_money", Double.toString(newNum));

        setCurrentValues();
    }

    @Override
    public void showLoader() {
        rlBoosterLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        // The 600 ms delay keeps the loader on screen briefly even after fast responses. The catch
        // covers the case where the dialog's views are gone when the Runnable runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    rlBoosterLoader.setVisibility(View.GONE);
                } catch (Exception ex){
                }
            }
        }, 600);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.rlClose:

                // The close icon is nudged and tinted, and the back sound plays as the animation
                // starts. When it ends, the theme restarts and exitDialog closes the dialog.
                final ObjectAnimator animator = Utils.nudgeAndColorItUp(ivClose, "#c7c5c5");
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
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

        // Back or outside-touch cancel plays the back sound and restarts the theme. onDismiss then
        // notifies the activity.
        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
        SoundUtils.getInstance().playTheme(R.raw.theme_audio_jungle, getContext());
    }
}
