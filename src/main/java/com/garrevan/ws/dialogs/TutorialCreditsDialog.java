/*
 * Shows the tutorial step where the player signs a credit contract and then moves on to the menu.
 * onCreateView inflates and binds the layout, builds a credit list from the stored config sorted
 * by credits, and asks the server whether a contract is already signed. Either a running contract
 * from that answer or a successful signing starts a countdown, sets isCreditAactive and swaps the
 * assistant hints for the menu step through setInvisibleLayout and initView. While isCreditAactive
 * is true, taps on cards do not change the selection, and back() uses the flag to choose its
 * dashboard extra. A single CountDownTimer field is replaced by startTimer and cancelled in
 * onDestroyView.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.BidTutorialActivity;
import com.garrevan.ws.activities.DashboardActivity;
import com.garrevan.ws.adapters.EarCreditsAdapter;
import com.garrevan.ws.models.Credit;
import com.garrevan.ws.models.Notifications;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.ContractSigningResponse;
import com.garrevan.ws.web.responsemodels.CreditInfoResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import jp.wasabeef.recyclerview.animators.FlipInRightYAnimator;

import me.grantland.widget.AutofitTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Extends BaseDialog, which supplies the metrics field assigned below and the getScreenName hook
 * overridden here.
 */
public class TutorialCreditsDialog extends BaseDialog{

    private EarCreditsAdapter creditsAdapter;
    /**
     * The list that backs the adapter. Every change to a selected or loading flag is made on these
     * objects and then announced with notifyItemChanged at the same index.
     */
    private ArrayList<Credit> credits;

    @Override
    public String getScreenName() {
        return "TutorialCreditsDialog";
    }

    @Bind(R.id.rv_credits) RecyclerView rvCredits;
    @Bind(R.id.tv_timer_days) TextView tvTimerDays;
    @Bind(R.id.tv_timer_hours) TextView tvTimerHours;
    @Bind(R.id.tv_timer_minutes) TextView tvTimerMinutes;
    @Bind(R.id.tv_timer_seconds) TextView tvTimerSeconds;
    @Bind(R.id.rl_timer_area)
    RelativeLayout rlTimerArea;
    @Bind(R.id.rvContractArea) PercentRelativeLayout contentContainer;
    @Bind(R.id.rl_loading) RelativeLayout rlLoading;
    @Bind(R.id.tvloading) TextView tvLoading;
    @Bind(R.id.ivWelcomeAssistent) ImageView ivAssistant;
    @Bind(R.id.ivWelcomeMessageTut) ImageView ivWelcomeGround;
    @Bind(R.id.ivWelcomeMessageArrow) ImageView ivArrow;
    @Bind(R.id.tvPersonalAsistentText) AutofitTextView tvText;
    @Bind((R.id.ivArrowUp)) ImageView ivArrowUp;
    @Bind(R.id.iv_credit_sign_circle) ImageView ivCheckin;
    @Bind(R.id.rl_dialog_view) RelativeLayout rlTutorialDialogMenu;
    @Bind(R.id.rl_network_retry)RelativeLayout rlTimeoutRetry;
    @Bind(R.id.ivBack) ImageView ivBack;

    private CountDownTimer timer;

    private LinearLayoutManager layoutManager;

    /**
     * True from the moment a contract is known to be running until its countdown finishes. It
     * blocks card selection and decides where back() leads.
     */
    private boolean isCreditAactive = false;
    /**
     * The four display fields hold the latest tick's split of the remaining time and are written
     * only by onTick.
     */
    private int mDisplaySeconds;
    private int mDisplayMinutes;
    private int mDisplayHours;
    private int mDisplayDays;
    /**
     * Index of the card whose signing request failed most recently.
     */
    private int lastPosition;
    /**
     * Static, so every instance of this dialog shares it. It is set to 1 when the credit-info
     * request fails and to 2 when a signing request fails.
     */
    private static int whichApiCallCanRetry;

    /**
     * The arguments bundle is empty; the dialog reads its data from WSPref and from the server.
     */
    public static TutorialCreditsDialog newInstance() {
        TutorialCreditsDialog frag = new TutorialCreditsDialog();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Runs after onCreateView, so the metrics set here replace the empty DisplayMetrics that init
     * assigns.
     */
    @Override @Nullable
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        metrics = Utils.getScreenSize(getActivity());
        // Swallow the back key so the tutorial can't be dismissed
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns true, marking the event as consumed, only for the release (ACTION_UP) of
                // the back key.
                return keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tutorial_credits_custom, container, false);

        // Both window changes are made before the view is returned: the title bar is removed and
        // the frame behind the layout becomes transparent.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        // Binding must come before init and the API call, because both touch the bound views.
        ButterKnife.bind(this, view);
        init();
         // Starts the asynchronous check for an already signed contract; the card list built by
         // init is in place before the answer arrives.
         getSignedCreditInfoAPI();
        Utils.increaseClickAreaFor(ivBack, 190);
        Animation shake = AnimationUtils.loadAnimation(getContext(),R.anim.arrow_bottom_up);
        ivArrowUp.startAnimation(shake);
        return view;
    }

    /**
     * Must run after getCreditsFromConfig. The adapter is given the credits list, and both click
     * listeners index into that list by adapter position.
     */
    private void initRecycleView() {

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        creditsAdapter = new EarCreditsAdapter(getContext(), credits);
        RecyclerView.ItemAnimator animator = new FlipInRightYAnimator();

        rvCredits.setItemAnimator(animator);
        rvCredits.setLayoutManager(layoutManager);
        rvCredits.setAdapter(creditsAdapter);

        creditsAdapter.SetOnCreditClick(new EarCreditsAdapter.onCreditClick() {
            @Override
            public void onCreditClick(View view, int position) {
                SoundUtils.getInstance().playSound(R.raw.slideopen, getContext());
                // Selection works like a radio group. The first selected card, if there is one, is
                // cleared and redrawn, and then the tapped card is selected. Tapping the card that
                // is already selected clears it and selects it again. While a contract is active,
                // a tap only plays the sound.
                if (!isCreditAactive) {
                    for (int i = 0; i < credits.size(); i++) {
                        if (credits.get(i).isSelected()) {
                            credits.get(i).setIsSelected(false);
                            creditsAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    credits.get(position).setIsSelected(true);
                    creditsAdapter.notifyItemChanged(position);
                }
            }
        });

        creditsAdapter.SetOnCreditconfirmClick(new EarCreditsAdapter.onCreditConfirmClick() {
            @Override
            public void onCloseConfirm(View view, int position) {
                // Closing the confirm panel only deselects the card, which returns it to its plain
                // state.
                SoundUtils.getInstance().playSound(R.raw.click, getContext());
                credits.get(position).setIsSelected(false);
                creditsAdapter.notifyItemChanged(position);
            }

            @Override
            public void onConfirmButton(View view, int position) {
                SoundUtils.getInstance().playSound(R.raw.choose, getContext());
                signContractApi(position);
            }
        });
    }



    /**
     * Marks the card as loading and sends that card's contract id to signCredit, together with the
     * stored user id and API key. Both callbacks clear the card's selected and loading flags
     * first, so the card goes back to its plain look whatever the outcome.
     */
    private void signContractApi(final int position) {
        credits.get(position).setIsLoading(true);
        creditsAdapter.notifyItemChanged(position);
        WSApp.getApi().signCredit(WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                Integer.toString(credits.get(position).getId_contract()),
                "android",
                new Callback<ContractSigningResponse>() {
                    @Override
                    public void success(ContractSigningResponse contractSigningResponse, Response response) {
                        // When stored notifications exist, sets their credits flag and writes the
                        // object back under user_notifications.
                        Notifications notifications = WSPref.GENERAL.getNotifications();
                        if (notifications != null) {
                            notifications.setCredits(true);
                            WSPref.GENERAL.getPref().putObject("user_notifications", notifications);
                        }
                        credits.get(position).setIsSelected(false);
                        credits.get(position).setIsLoading(false);
                        creditsAdapter.notifyItemChanged(position);

                        // An empty error string means the signing succeeded. A non-empty one is
                        // shown as a toast and leaves the dialog in its selecting state.
                        if(TextUtils.isEmpty(contractSigningResponse.getError())) {
                            String credits = WSPref.GENERAL.getPref().getString("user_tokens");
                            // Adds the credits granted by the contract to the stored token count;
                            // for example, a stored "50" plus 20 is saved as "70". The stored
                            // value must parse as an int. The local String credits hides the field
                            // of the same name.
                            int newCredits = Integer.parseInt(credits) + contractSigningResponse.getCredits();
                            WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(newCredits));
                            // The token update above is saved even when the dialog is detached;
                            // only the sound and the view changes below are skipped.
                            if (getContext() == null) {
                                return;
                            }
                            SoundUtils.getInstance().playSound(R.raw.success, getContext());
                            // Converts getTime from seconds to milliseconds; a value of 3600
                            // becomes 3,600,000 ms, a one-hour countdown.
                            startTimer(contractSigningResponse.getTime() * 1000L);
                            showTimerArea(true);
                            isCreditAactive = true;
                            // The tutorial moves to the menu step only once a contract is signed.
                            setInvisibleLayout();
                        }else if (getContext() != null) {
                            Toast.makeText(getContext(),contractSigningResponse.getError(),Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Records that signing was the call that failed and which card it was for.
                        whichApiCallCanRetry = 2;
                        lastPosition = position;
                        credits.get(position).setIsSelected(false);
                        credits.get(position).setIsLoading(false);
                        creditsAdapter.notifyItemChanged(position);
                        if (getActivity() != null) {
                            // Passes the content, loading and retry layouts to the shared error
                            // handler. This is skipped when the dialog has no activity.
                            Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), contentContainer, rlLoading, rlTimeoutRetry);
                        }
                    }
                });
    }

    /**
     * Rebuilds credits from the signature list in the stored config, adding the clone() of each
     * entry, and then sorts the list by credit value in ascending order.
     */
    private void getCreditsFromConfig() {
        credits = new ArrayList<>();
        for (int i = 0; i < WSPref.GENERAL.getConfig().getContracts().getCredits().getSignatures().size(); i++) {
            credits.add(WSPref.GENERAL.getConfig().getContracts().getCredits().getSignatures().get(i).clone());
        }
        Collections.sort(credits, new Comparator<Credit>() {
            @Override
            public int compare(Credit c1, Credit c2) {
                // Ascending by credits. Cards with equal credits compare as equal and keep their
                // relative order.
                return c1.getCredits() > c2.getCredits() ? 1 : (c1.getCredits() < c2.getCredits() ? -1 : 0);
            }
        });
    }

    /**
     * With visible set to true, the content is shown and the loading layout is hidden; with false,
     * the reverse.
     */
    public void setInitLoading(boolean visible){
        if(visible){
            contentContainer.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        } else {
            contentContainer.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Asks the server for the user's signed contract. A response with a non-empty manager id is
     * handled like a successful signing: the countdown, timer area, active flag and menu step are
     * all set, and the tutorial-credits preference is also saved.
     */
    private void getSignedCreditInfoAPI(){
        WSApp.getApi().getSignedContract(WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"),
                "android",
                new Callback<CreditInfoResponse>() {
                    @Override
                    public void success(CreditInfoResponse creditInfoResponse, Response response) {
                        Log.d("EarnCreditsResponse","getSignedCreditInfoAPI succes");
                        if(!TextUtils.isEmpty(creditInfoResponse.getManager_id())){

                            long timeNow = System.currentTimeMillis();
                            // due_date is scaled from seconds to milliseconds, and the remaining
                            // time is that value minus now; for example, a due date 7200 s away
                            // gives 7,200,000 ms.
                            long dueDate = 1000* Long.parseLong(creditInfoResponse.getDue_date());

                            long remainingTime =dueDate - timeNow;
                            startTimer(remainingTime);
                            showTimerArea(true);
                            isCreditAactive = true;
                            WSPref.GENERAL.setLoadTutorialCredits(true);
                            setInvisibleLayout();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Marks the credit-info request as the call that failed.
                        whichApiCallCanRetry = 1;
                        if (getActivity() != null) {
                            Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), contentContainer, rlLoading, rlTimeoutRetry);
                        }
                        Log.d("EarnCreditsResponse"," getSignedCreditInfoAPI error");
                    }
                });


    }

    /**
     * Hides the assistant, its bubble, its arrow and its text. It stops the upward arrow's
     * animation and then removes that arrow, shows the check-in sign, and finally sets up the menu
     * step.
     */
    private void setInvisibleLayout() {
        ivAssistant.setVisibility(View.INVISIBLE);
        ivWelcomeGround.setVisibility(View.INVISIBLE);
        ivArrow.setVisibility(View.INVISIBLE);
        tvText.setVisibility(View.INVISIBLE);
        ivArrowUp.clearAnimation();
        ivArrowUp.setVisibility(View.GONE);
        ivCheckin.setVisibility(View.VISIBLE);
        initView();
    }

    /**
     * Looks up views inside rlTutorialDialogMenu by id. The first arrow is hidden, the second is
     * shown with a shake animation, the credit and transfer icons are made fully opaque, and only
     * the transfer icon gets a click handler. The local ivArrow hides the field of the same name
     * within this method.
     */
    private void initView() {
        RelativeLayout im=  rlTutorialDialogMenu;
        rlTutorialDialogMenu.setVisibility(View.VISIBLE);

        ImageView ivArrow = (ImageView) im.findViewById(R.id.iv_arrow_tut);
        ivArrow.setVisibility(View.INVISIBLE);

        ImageView ivArrow2 = (ImageView) im.findViewById(R.id.iv_arrow_tut2);
        ivArrow2.setVisibility(View.VISIBLE);
        Animation shake = AnimationUtils.loadAnimation(getContext(),R.anim.shake);
        ivArrow2.startAnimation(shake);

        ImageView ivCredit = (ImageView) im.findViewById(R.id.iv_credit_sign);
        ivCredit.setAlpha(1f);

        final ImageView ivLiveMatch = (ImageView) im.findViewById(R.id.iv_transfer_buy_sign);
        ivLiveMatch.setAlpha(1f);
        // The activity starts in onAnimationEnd, so the nudge plays out fully before
        // BidTutorialActivity opens with the tutorial extra. The sound plays when the animation
        // starts.
        ivLiveMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator animator = Utils.nudgeViews2(ivLiveMatch);
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        SoundUtils.getInstance().playSound(R.raw.big_button, ivLiveMatch);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Intent intent = new Intent(getContext(), BidTutorialActivity.class);
                        intent.putExtra("tutorial",true);
                        startActivity(intent);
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

    /**
     * Each call cancels any earlier timer, then starts a new one and stores it in the field.
     * Ticks come every second.
     */
    private void startTimer(long timeinMiliseconds) {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(timeinMiliseconds, 1000) {

            public void onTick(long millisUntilFinished) {
                // The remaining time is split into whole seconds. For 90,061,000 ms, 90,061 s
                // gives 1 day, (90,061 − 86,400) / 3,600 = 1 hour, (90,061 − 86,400 − 3,600) / 60
                // = 1 minute and 90,061 % 60 = 1 second, shown as 01d 01h 01m 01s.
                mDisplayDays = (int) ((((millisUntilFinished / 1000) / 60) / 60) / 24);
                mDisplayHours = (int) (((millisUntilFinished / 1000)-(mDisplayDays * 86400)) / 3600);
                mDisplayMinutes = (int) (((millisUntilFinished / 1000) -(mDisplayDays * 86400+mDisplayHours*3600))/ 60);
                mDisplaySeconds = (int) ((millisUntilFinished / 1000) % 60);

                // Values below ten get a leading zero so that each part shows at least two digits;
                // 100 days or more show three.
                if(mDisplayDays < 10)
                    tvTimerDays.setText("0" + Integer.toString(mDisplayDays)+"d");
                else{
                    tvTimerDays.setText(Integer.toString(mDisplayDays)+"d");
                }

                if(mDisplayHours < 10)
                    tvTimerHours.setText("0" + Integer.toString(mDisplayHours)+"h");
                else{
                    tvTimerHours.setText(Integer.toString(mDisplayHours)+"h");
                }

                if(mDisplayMinutes < 10)
                    tvTimerMinutes.setText("0" + Integer.toString(mDisplayMinutes)+"m");
                else {
                    tvTimerMinutes.setText(Integer.toString(mDisplayMinutes)+"m");
                }

                if(mDisplaySeconds < 10)
                    tvTimerSeconds.setText("0" + Integer.toString(mDisplaySeconds)+"s");
                else {
                    tvTimerSeconds.setText(Integer.toString(mDisplaySeconds)+"s");
                }
            }

            // When the countdown ends, the active flag is cleared, so card taps select again and
            // back() sends the tutorial extra. The timer area is hidden, and the last digits shown
            // stay in the text views.
            public void onFinish() {

                isCreditAactive = false;
                showTimerArea(false);
            }
        };

        timer.start();
    }

    private void showTimerArea(boolean show) {
        if (show) {
            rlTimerArea.setVisibility(View.VISIBLE);
        } else {
            rlTimerArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops ticks from writing into the text views after the view hierarchy is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Sets the loading text, then builds the credit list before the RecyclerView that uses it.
     */
    private void init() {
        tvLoading.setText(getString(R.string.loading_credit));
        getCreditsFromConfig();
        initRecycleView();
        metrics = new DisplayMetrics();
    }

    /**
     * The dashboard starts only when the nudge animation ends. It gets the tutorialBid extra if a
     * contract is active and the tutorial extra otherwise. The dialog itself is not dismissed
     * here.
     */
    @OnClick(R.id.ivBack) public void back(){
        ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, ivBack);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(isCreditAactive){
                    Intent intent = new Intent(getContext(), DashboardActivity.class);
                    intent.putExtra("tutorialBid", true);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getContext(), DashboardActivity.class);
                    intent.putExtra("tutorial", true);
                    startActivity(intent);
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
}
