/*
 * Shows the moral booster offers as a dialog and lets the user buy one with credits. Both credits
 * and booster counts are strings in WSPref. A tap nudges the row and then runs buyBooster. That
 * checks the credits, updates the stored values at once, and sends the purchase to the API. A
 * reply with no info, or a failed call, rolls those values back. onCreateView must bind the views
 * in initializeComponents before the list and the counters use them. The close button notifies the
 * listener itself and sets isCloseNotified, so onDismiss does not notify a second time.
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
import com.garrevan.ws.adapters.BoosterMoralAdapter;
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

public class MoralBoostersDialog extends BaseDialog implements   BoosterWorker , View.OnClickListener{

    /**
     * Moral booster offers from the stored config. A row's adapter position is both the index into
     * this list and the booster index sent to the API.
     */
    private ArrayList<Booster> boosterHealth;
    private RecyclerView rvBoostersMoral;
    private RelativeLayout rlBoosterLoader;
    private RelativeLayout rlNoNetwork;
    private RelativeLayout rlRetry;
    private RelativeLayout rlClose;
    private TextView tvCreditsCurrent;
    private TextView tvMoralCurrent;
    private ImageView ivClose;
    private LinearLayoutManager llManager;
    private BoosterMoralAdapter boosterMoralAdapter;
    private View view;

    /**
     * Set when a row's nudge animation starts and cleared once the purchase has begun, so taps
     * during the animation start no second purchase. onResume clears it again.
     */
    private boolean isClickActive = false;
    /**
     * Set by exitDialog just before it dismisses, so onDismiss knows the listener was already
     * called.
     */
    private boolean isCloseNotified = false;

    private RelativeLayout rlCurrentBooster;
    private RelativeLayout rlCurrentCurrency;

    public MoralBoostersDialog() {


    }

    /**
     * Arguments are an empty Bundle; the dialog reads everything it needs from WSPref instead.
     */
    public static MoralBoostersDialog newInstance() {
        MoralBoostersDialog frag = new MoralBoostersDialog();
        Bundle args = new Bundle();
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.dialog_moral_boosters2, container);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.bck_booster);

        // The views must be bound first, because the next two calls use the fields this sets.
        initializeComponents();
        initializeBoostersView();
        setCurrentValues();
        // The theme fades out while the dialog is open; both the close button and onCancel start
        // it again.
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
        // Set here rather than in onCreateView, once the dialog's window has been built, so the
        // style's enter and exit animations apply.
        getDialog().getWindow().setWindowAnimations(R.style.InitialDialogAnimation);

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        try{
            // The cast sits inside the try, so a ClassCastException from a host that does not
            // implement OnDialogClosedListener is swallowed. Closing through exitDialog sets
            // isCloseNotified, which skips the call here.
            if (getActivity() != null && !isCloseNotified) {
                OnDialogClosedListener activity = (OnDialogClosedListener) getActivity();
                activity.onDialogClosed();
            }
        }catch(Exception ex){

        }
    }


    @Override
    public String getScreenName() {
        return "Moral Booster dialog";
    }

    private void buyBooster(int position) {

        // Price and quantity come from the booster at this list position and are captured as
        // finals for the network callback below.
        final int price = boosterHealth.get(position).getBoosterPrice();
        final double quantity = boosterHealth.get(position).getNum();


        if (checkCredits(price)) {

            SoundUtils.getInstance().playSound(R.raw.success, getContext());
            showLoader();
            // The stored values change before the request, and the true flag animates the
            // counters. Every failure path below must therefore undo this through
            // ressetNewValuesForBoosterAndCredits.
            setNewValuesForBoosterAndCredits(price, quantity, true);

            // The request sends the user id and API key from prefs, the type "moral", the list
            // position, the price, the quantity and the platform "android".
            WSApp.getApi()
                    .buyBooster(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"), "moral", position, price, quantity, "android",
                            new Callback<BuyBoosterResponse>() {
                                @Override
                                public void success(BuyBoosterResponse buyBoosterResponse, Response response) {


                                    hideLoader();
                                    if(buyBoosterResponse != null) {

                                        // An empty info field counts as a rejected purchase, and
                                        // the local change is rolled back. The server's error text
                                        // is shown if present, otherwise the generic server error.
                                        // A non-empty info keeps the values already applied.
                                        if (TextUtils.isEmpty(buyBoosterResponse.getInfo())) {
                                            ressetNewValuesForBoosterAndCredits(price, quantity);
                                            if(getActivity() != null && !TextUtils.isEmpty(buyBoosterResponse.getError())){
                                                Toast.makeText(getActivity(), buyBoosterResponse.getError(), Toast.LENGTH_SHORT).show();
                                            }else if(getActivity() != null) {
                                                showToastServerError();
                                            }

                                        }

                                    } else {
                                        // A null body is also treated as a failure, with the same
                                        // generic toast and rollback.
                                        if(getActivity() != null) {
                                            showToastServerError();
                                        }
                                        ressetNewValuesForBoosterAndCredits(price, quantity);
                                    }

                                }

                                @Override
                                public void failure(RetrofitError error) {
                                    // After the dialog detaches, getActivity() is null and no error
                                    // is shown, but the local deduction is still rolled back.
                                    ressetNewValuesForBoosterAndCredits(price, quantity);
                                    if(getActivity() != null){
                                        hideLoader();

                                        Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rvBoostersMoral,
                                                rlBoosterLoader,rlClose);

                                    }
                                }
                            });


        }else{
            showToastBuyBooster();
        }

    }

    /**
     * This notifies the listener and then dismisses. Dismissal also reaches onDismiss, which
     * then skips the listener.
     */
    private void exitDialog(){

        if(getActivity() != null) {
            try{
                OnDialogClosedListener activity = (OnDialogClosedListener) getActivity();
                if(activity != null) {
                    activity.onDialogClosed();
                }
            }catch(Exception ex){

            }

            isCloseNotified = true;
            dismiss();
        }
    }

    @Override
    public void initializeComponents() {

        rlClose = (RelativeLayout) view.findViewById(R.id.rlClose);
        ivClose = (ImageView) view.findViewById(R.id.ivCloseDialog);
        rvBoostersMoral = (RecyclerView) view.findViewById(R.id.rvMoralBooster);
        rlBoosterLoader = (RelativeLayout)view.findViewById(R.id.rvBoosterLoader);
        tvCreditsCurrent = (TextView)view.findViewById(R.id.tvCreditsCurrent);
        tvMoralCurrent = (TextView)view.findViewById(R.id.tvMoralCurrent);
        rlCurrentBooster = (RelativeLayout)view.findViewById(R.id.rl_booster_current);
        rlCurrentCurrency = (RelativeLayout)view.findViewById(R.id.rl_credits);

        rlClose.setOnClickListener(this);
        rlBoosterLoader.setOnClickListener(this);

    }

    @Override
    public void initializeBoostersView() {


        boosterHealth = WSPref.GENERAL.getConfig().getBoosters().getMoral();
        llManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        boosterMoralAdapter = new BoosterMoralAdapter(getContext(), boosterHealth);
        rvBoostersMoral.setLayoutManager(llManager);
        rvBoostersMoral.setAdapter(boosterMoralAdapter);

        boosterMoralAdapter.setOnBusterClickItem(new BoosterMoralAdapter.OnBusterClickItem() {
            @Override
            public void onBoosterClick(View view, final int position) {

                // Only one purchase animation runs at a time. Another row tapped while the flag is
                // set is ignored.
                if(!isClickActive) {
                    ObjectAnimator animator = Utils.nudgeViews3(view);
                    animator.addListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {
                            isClickActive = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // The purchase starts only when the nudge finishes, so the user sees
                            // the tap before the loader and sound.
                            buyBooster(position);
                            isClickActive = false;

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
            }
        });


    }

    @Override
    public void setCurrentValues() {

        // Credits are stored as an integer string and booster counts as a number string.
        // formatBoosterValue is applied only to the booster count.
        String creditsCurrent = WSPref.GENERAL.getPref().getString("user_tokens");
        String moralCurrent = WSPref.GENERAL.getPref().getString("user_moral_busters");

        tvMoralCurrent.setText(UtilsText.formatBoosterValue(moralCurrent));
        tvCreditsCurrent.setText(creditsCurrent);

    }

    @Override
    public void setCurrentValuesWithAnimations(){

        final String creditsCurrent = WSPref.GENERAL.getPref().getString("user_tokens");
        final String moralCurrent = WSPref.GENERAL.getPref().getString("user_moral_busters");

        // Only the booster counter is nudged, but both texts are updated when it starts, so the
        // credit change shows at the same moment.
        ObjectAnimator animator = Utils.nudgeViews3(rlCurrentBooster);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

                tvMoralCurrent.setText(UtilsText.formatBoosterValue(moralCurrent));
                tvCreditsCurrent.setText(creditsCurrent);

                // The count turns the highlight color while the nudge runs. onAnimationEnd turns
                // it white again, but only while getContext() is non-null, because the dialog may
                // have closed mid-animation.
                tvMoralCurrent.setTextColor(ContextCompat.getColor(getContext(), R.color.bck_booset_moral_left));




            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if(getContext() != null) {
                    tvMoralCurrent.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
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

        // Shown by buyBooster when checkCredits fails, together with the error sound.
        Utils.showNoResourcesPopUp(getActivity(), 0);
        SoundUtils.getInstance().playSound(R.raw.error, getContext());

    }


    @Override
    public void showToastServerError() {

        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.server_error),
                Toast.LENGTH_SHORT).show();

    }

    @Override
    public boolean checkCredits(int price) {

        // Assumes "user_tokens" holds an integer string; Integer.parseInt throws
        // NumberFormatException otherwise.
        int currentCash = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));

        // A price equal to the balance is allowed: 50 credits and price 50 gives true, price 51
        // gives false.
        if(currentCash >= price){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void setNewValuesForBoosterAndCredits(int price, double quantity, boolean animation) {

        // Example: 120 credits and price 50 stores "70". Booster count "3" plus quantity 2.0 gives
        // 5.0, stored as "5".
        int currentCash = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
        int leftCredits = currentCash - price;
        WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(leftCredits));

        double newNum = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_moral_busters")) + (quantity);
        // The (int) cast truncates, so a fractional quantity loses its fraction: "5" plus 2.5
        // gives 7.5, stored as "7".
        WSPref.GENERAL.getPref().putString("user_moral_busters", Integer.toString((int) newNum));

        if(animation){
            setCurrentValuesWithAnimations();
        }else{
            setCurrentValues();
        }

    }

    @Override
    public void ressetNewValuesForBoosterAndCredits(int price, double quantity) {

        int currentCash = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
        // Reverses setNewValuesForBoosterAndCredits with the same price and quantity. 70 credits
        // plus 50 gives back "120".
        int leftCredits = currentCash + price;
        WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(leftCredits));

        double newNum = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_moral_busters")) - (quantity);
        // This rounds up where the purchase truncated, so an integer count survives a fractional
        // quantity. "5" plus 2.5 was stored as "7"; 7 minus 2.5 is 4.5, and ceil gives back "5".
        WSPref.GENERAL.getPref().putString("user_moral_busters", Integer.toString((int) Math.ceil(newNum)));

        // The rollback redraws the counters at once with no animation.
        setCurrentValues();

    }

    @Override
    public void showLoader() {
        rlBoosterLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {

        // The loader stays up another 600 ms after the reply. The Handler is bound to the calling
        // thread's Looper. The try swallows any exception from hiding the view.
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try{
                    rlBoosterLoader.setVisibility(View.GONE);
                }catch(Exception ex){
                }
            }
        }, 600);
    }

    @Override
    public void onClick(View v) {

        // rlBoosterLoader also uses this listener but has no case here, so a tap on the visible
        // loader does nothing. Only rlClose is handled.
        switch (v.getId()){

            case R.id.rlClose:

                ObjectAnimator animator = Utils.nudgeAndColorItUp(ivClose, "#c7c5c5");
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The theme starts again before exitDialog notifies the host and dismisses
                        // the dialog.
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
        // A back press or outside tap cancels the dialog. That plays the back sound and restarts
        // the theme.
        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
        SoundUtils.getInstance().playTheme(R.raw.theme_audio_jungle, getContext());
    }
}
