/*
 * Shows the player's club: profile, country, stars, morale and energy, trophies, match record,
 * jersey, sign and boots items, a currency and booster footer, and a next-match card. onCreate
 * binds the views, maps country codes to names, fills the footer from preferences and requests
 * club details. The success callback keeps the response, reveals the content, fills the views and
 * saves the item image urls to preferences for the share taps. Most taps run a short animation and
 * act when it ends, and item dialogs get the last response as JSON. While resumed, the activity
 * listens on the event bus and runs a MatchManager.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.google.gson.Gson;
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.OnDialogClosedListener;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.dialogs.ClubBootsDialog;
import com.garrevan.ws.dialogs.ClubJerseyDialog;
import com.garrevan.ws.dialogs.ClubSignsDialog;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.eventbus.EbusBuyNewBoots;
import com.garrevan.ws.eventbus.EbusBuyNewJersey;
import com.garrevan.ws.eventbus.EbusBuyNewSign;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EbusRefreshClubSign;
import com.garrevan.ws.eventbus.EbusRefreshNextMatchInfo;
import com.garrevan.ws.eventbus.EbusThemeSetting;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.models.Country;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.ClubDetailsResponse;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Also takes dialog-closed callbacks, on which it re-reads the footer, and the MatchManager
 * countdown callbacks, whose bodies are empty here.
 */
public class ClubActivity extends BaseActivity implements OnDialogClosedListener , MatchManagerInterface {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.ivProfilePhoto)
    CircleImageView ivMyPhoto;
    @Bind(R.id.tvClubName)
    TextView tvClubName;
    @Bind(R.id.tvManagerName)
    TextView tvManagerName;
    @Bind(R.id.ivMyTeamCountry)
    ImageView ivMyTeamCountry;
    @Bind(R.id.tvMyTeamCountry)
    TextView tvMyTeamCountry;
    /**
     * Emptied and refilled by addingStarsRanking on each successful load.
     */
    @Bind(R.id.llMyTeamStars)
    LinearLayout llMyTeamStars;
    @Bind(R.id.tvMyTeamStars)
    TextView tvMyTeamStars;
    @Bind(R.id.tvMoralProgress)
    TextView tvMoralProgress;
    /**
     * Receives the average morale divided by 100 through setSmoothPercent, so a morale of 76.9
     * fills it to 0.769.
     */
    @Bind(R.id.llMoralProgress)
    MagicProgressBar llMoralProgress;
    @Bind(R.id.llEnergyProgress)
    MagicProgressBar llEnergyProgress;
    @Bind(R.id.tvEnergyProgress)
    TextView tvEnergyProgress;
    @Bind(R.id.tvStadium)
    TextView tvStadium;
    @Bind(R.id.tvInterStars)
    TextView tvInterStars;
    @Bind(R.id.tvPosition)
    TextView tvPosition;
    @Bind(R.id.tvMyTeamLeagueNo)
    TextView tvMyTeamLeagueNo;
    @Bind(R.id.tvMyTeamCupNo)
    TextView tvMyTeamCupNo;
    @Bind(R.id.tvMyTeamCLNo)
    TextView tvMyTeamCLNo;
    @Bind(R.id.tvVictories)
    TextView tvVictories;
    @Bind(R.id.tvDraws)
    TextView tvDraws;
    @Bind(R.id.tvTotal)
    TextView tvTotal;
    @Bind(R.id.tvTotal2)
    TextView tvTotal2;
    @Bind(R.id.tvWin)
    TextView tvWin;
    @Bind(R.id.ivJersey)
    ImageView ivJersey;
    @Bind(R.id.ivSign)
    ImageView ivSign;
    @Bind(R.id.ivBoots)
    ImageView ivBoots;
    /**
     * Shown only from level 3 up, with the days left on the boots.
     */
    @Bind(R.id.tvBootsDays)
    TextView tvBootsDays;
    @Bind(R.id.ivSettings)
    ImageView ivSettings;
    @Bind(R.id.tvRetry)
    TextView tvRetry;
    @Bind(R.id.tvJersey)
    TextView tvJersey;
    @Bind(R.id.tvSign)
    TextView tvSign;
    @Bind(R.id.tvBoots)
    TextView tvBoots;
    @Bind(R.id.club_container)
    PercentRelativeLayout contentContainer;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.rl_network_retry)
    RelativeLayout rlNetworkRetry;
    @Bind(R.id.tvloading)
    TextView tvLoading;

    @Bind(R.id.ivCup)
    ImageView ivCup;
    @Bind(R.id.ivLeague)
    ImageView ivLeague;
    @Bind(R.id.ivChampions)
    ImageView ivChampions;

    @Bind(R.id.ivHomeTeam)
    ImageView ivHomeTeam;
    @Bind(R.id.ivAwayTeam)
    ImageView ivAwayTeam;

    // next match card badges
    @Bind(R.id.ivMatchType)
    ImageView ivMatchType;
    @Bind(R.id.tvCredits)
    TextView tvCredits;
    @Bind(R.id.tvBankMoney)
    TextView tvBankMoney;
    @Bind(R.id.tvMoral)
    TextView tvMoral;
    @Bind(R.id.tvNewMessages)
    TextView tvNewMessages;
    @Bind(R.id.tvHealth)
    TextView tvHealth;
    @Bind(R.id.tvEnergy)
    TextView tvEnergy;

    // fragment transaction
    private FragmentTransaction ft;

    @Bind(R.id.tvTime)
    TextView tvHeaderTime;

    // set while a footer item animation is running
    private boolean isClickActive = false;

    @Bind(R.id.ivCredits)
    ImageView ivCredits;
    @Bind(R.id.ivMoney)
    ImageView ivMoney;
    @Bind(R.id.ivMoral)
    ImageView ivMoral;
    @Bind(R.id.ivHealth)
    ImageView ivHealth;

    @Bind(R.id.ivInbox)
    ImageView ivInbox;
    @Bind(R.id.ivEnergy)
    ImageView ivEnergy;

    @Bind(R.id.rlMatchBadges)
    RelativeLayout rlMatchBadges;

    @Bind(R.id.llMatchTimeDate)
    LinearLayout llMatchTimeDate;




    /**
     * Maps country short code to display name, built in onCreate from the stored config. A
     * duplicate code keeps the last name. A code missing from the map yields null, which TextView
     * shows as empty text.
     */
    private HashMap<String, String> countryMap;
    // get screen dimensions
    private DisplayMetrics metrics;
    /**
     * Last successful club details response. It is null until the first load succeeds and is
     * serialized to JSON for each item dialog.
     */
    private ClubDetailsResponse clubResponse;

    //facebook
    private CallbackManager callbackManager;

    // RELATIVE LAYOUT
    @Bind(R.id.rlNextMatchInfoWithoutType)
    RelativeLayout rlNextMatchDataInfoContainer;
    @Bind(R.id.tvDay)
    TextView tvDay;
    @Bind(R.id.iv_go)
    ImageView ivGo;
    /**
     * Recreated on every onResume; onPause cancels its timer.
     */
    private MatchManager matchManager;
    /**
     * Stays 0 until a club details request fails, and no shown code resets it afterwards, so later
     * retry taps repeat the same choice.
     */
    private int whichApiCallCanRetry;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs only when Utils.checkVersions returns false. Otherwise no layout is set and
        // the views, metrics, countryMap and callbackManager stay unset, which is why
        // onActivityResult checks callbackManager for null.
        if (!Utils.checkVersions(this, this.getClass())) {
            setContentView(R.layout.activity_club);
            // Views must be bound before increaseClickAreaFor and fillFooter touch them.
            ButterKnife.bind(this);
            Utils.increaseClickAreaFor(ivBack, 170);
            // get screen sizes
            metrics = Utils.getScreenSize(this);
            // init countries map
            initCountries();
            // fill footer values
            fillFooter();
            // The request is asynchronous. countryMap and metrics are set above it because the
            // success path reads both, for the country name and for the star sizes.
            getAllClubDetails();
            tvLoading.setText(getString(R.string.loading_club_data));
            //facebook
            callbackManager = CallbackManager.Factory.create();
            RateManager.INSTANCE.updateRating("club");

        }
    }




    @Override
    public String getScreenName() {
        return "Club";
    }

    /**
     * Reads the countries list from the stored config. A config with no countries leaves the map
     * empty, and every country name then shows blank.
     */
    private void initCountries() {
        Config config = WSPref.GENERAL.getConfig();
        countryMap = new HashMap<>();
        for (int i = 0; i < config.getCountries().size(); i++) {
            countryMap.put(((Country) config.getCountries().get(i)).getShort_code(), ((Country) config.getCountries().get(i)).getCountry_name());
        }
    }

    /**
     * Reads every footer value from preferences rather than from the club response, so it can be
     * re-run after dialogs close or items are bought. Bank money is parsed as a double with "0" as
     * the default, so a missing entry shows a formatted zero, while a non-numeric stored value
     * makes parseDouble throw.
     */
    @Override
    protected void fillFooter() {
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        // The unread badge is hidden at zero and shown again when there are unread messages.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
            tvNewMessages.setVisibility(View.VISIBLE);
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new MatchManager over the next-match card views and asks it to fill them. The flag
     * is true on this path and false when the refresh events reload the card.
     */
    private void fillNextMatch() {
        matchManager = new MatchManager(this, this, rlNextMatchDataInfoContainer, ivGo, ivHomeTeam, ivAwayTeam, ivMatchType, tvHeaderTime,
                rlMatchBadges, llMatchTimeDate, tvDay);
        matchManager.setMatchData(true);
    }

    /**
     * Forwards activity results to the Facebook CallbackManager so SDK flows started from this
     * screen get their results. Skipped when onCreate did not create the manager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * registerSticky delivers any stored sticky event of a handled type at once, then later events
     * until onPause unregisters. fillNextMatch runs on every resume and replaces the previous
     * MatchManager.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().registerSticky(this);
        // show next match info
        fillNextMatch();
        SoundUtils.getInstance().fadeOutTheme();
        isClickActive = false;
    }

    /**
     * Unregistering pairs with the register in onResume, so no bus handler runs while the screen
     * is paused. cancelTimer stops the manager built by the last onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        matchManager.cancelTimer();
    }

    /*###############################
    ##       SHARE DIALOGS       ## *
    ################################*/
    @OnClick(R.id.ivJersey)
    void showShareJersey() {
        // The share type is 0 for jersey, 1 for sign and 2 for boots, here and in the purchase
        // events; the last flag is false for a plain tap and true after a purchase. The url is the
        // one initClubData last stored, so before the first load it is whatever an earlier session
        // saved.
        Utils.showClubShareDialog(this, WSPref.GENERAL.getPref().getString("user_jersey_image"), 0, false);
    }

    @OnClick(R.id.ivSign)
    void showShareSign() {
        Utils.showClubShareDialog(this, WSPref.GENERAL.getPref().getString("user_sign_image"), 1, false);
    }

    @OnClick(R.id.ivBoots)
    void showShareBoots() {
        // Before boots are bought the stored url is empty: there is nothing to share.
        String boots = WSPref.GENERAL.getPref().getString("user_boots");
        if (!TextUtils.isEmpty(boots)) {
            Utils.showClubShareDialog(this, boots, 2, false);
        }
    }


    /**
     * The sound plays at once, and the jersey dialog opens only when the nudge animation ends. The
     * dialog gets clubResponse as JSON, which is the text null if no load has succeeded yet.
     */
    @OnClick(R.id.tvJersey)
    void setTvJersey() {
        SoundUtils.getInstance().playSound(R.raw.choose, this);
        ObjectAnimator animator = Utils.nudgeViews(tvJersey);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showJerseyDialog();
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

    /**
     * Same pattern as setTvJersey: only the end callback acts, opening the signs dialog.
     */
    @OnClick(R.id.tvSign)
    void setTvSign() {
        SoundUtils.getInstance().playSound(R.raw.choose, this);
        ObjectAnimator animator = Utils.nudgeViews(tvSign);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showSignsDialog();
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

    @OnClick(R.id.tvBoots)
    void setTvBoots() {
        SoundUtils.getInstance().playSound(R.raw.choose, this);
        ObjectAnimator animator = Utils.nudgeViews(tvBoots);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The level is read from preferences at animation end and must be a numeric
                // string, or Integer.parseInt throws. A level above 2 opens the dialog: "3" opens
                // it, "2" shows the level 3 toast. This matches the lock that initClubData puts on
                // boots below level 3.
                if (Integer.parseInt(WSPref.GENERAL.getPref().getString("level")) > 2) {
                    showBootsDialog();
                } else {
                    Toast.makeText(getBaseContext(), getString(R.string.boots_from_3rd), Toast.LENGTH_SHORT).show();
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


    @OnClick(R.id.ivBack)
    void onBackClick() {
        // The back sound plays as the animation starts and finish waits for it to end, so the
        // nudge is seen before the screen closes.
        ObjectAnimator objectAnimator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, getBaseContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }


    /**
     * whichApiCallCanRetry picks what to retry: 1 reloads club details, 2 reopens signs, 3 reopens
     * boots and 4 reopens jersey. It is set to 1 when loading club details fails. With 0 no case
     * matches and only the retry overlay is hidden.
     */
    @OnClick(R.id.rl_retry)
    void retry() {
        switch (whichApiCallCanRetry) {
            case 1:
                getAllClubDetails();
                break;
            case 2:
                showSignsDialog();
                break;
            case 3:
                showBootsDialog();
                break;
            case 4:
                showJerseyDialog();
                break;
        }
        // The overlay is hidden in every case, including 0, after the chosen call has been
        // started.
        rlNetworkRetry.setVisibility(View.GONE);
    }


    @OnClick(R.id.ivInbox)
    void showInboxDialog() {
        // The sound plays when the footer animation starts and the dialog opens when it ends;
        // isClickActive is true in between.
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivInbox);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Removing any fragment with the same tag in this transaction keeps a single inbox
                // dialog. addToBackStack lets back undo the transaction, and show commits it. The
                // tag in findFragmentByTag must stay equal to the one passed to show.
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev =
                        getSupportFragmentManager().findFragmentByTag("inboxFragment");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // Create and show the dialog.
                InboxDialog newFragment = InboxDialog.newInstance();
                newFragment.show(ft, "inboxFragment");
                isClickActive = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivInbox.startAnimation(optionAnimation);
    }

    /**
     * Unlike the other footer icons, this one opens PaymentActivity rather than a dialog. Its end
     * handler leaves isClickActive true; onResume clears it when the user returns.
     */
    @OnClick(R.id.ivCredits)
    void showCreditsDialog() {
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivCredits);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intent i = new Intent(ClubActivity.this, PaymentActivity.class);
                startActivity(i);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivCredits.startAnimation(optionAnimation);
    }

    /**
     * Same remove-then-show transaction as the inbox, keyed by the energyBoostersDialog tag.
     */
    @OnClick(R.id.ivEnergy)
    void showEnergyBoostersDialog() {
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivEnergy);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev =
                        getSupportFragmentManager().findFragmentByTag("energyBoostersDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // Create and show the dialog.
                EnergyBoostersDialog newFragment = EnergyBoostersDialog.newInstance();
                newFragment.show(ft, "energyBoostersDialog");
                isClickActive = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivEnergy.startAnimation(optionAnimation);
    }

    /**
     * Same pattern under the moralBoostersDialog tag.
     */
    @OnClick(R.id.ivMoral)
    void showMoralBoostersDialog() {
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivMoral);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev =
                        getSupportFragmentManager().findFragmentByTag("moralBoostersDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // Create and show the dialog.
                MoralBoostersDialog newFragment = MoralBoostersDialog.newInstance();
                newFragment.show(ft, "moralBoostersDialog");
                isClickActive = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivMoral.startAnimation(optionAnimation);
    }

    /**
     * Same pattern under the moneyBoostersDialog tag.
     */
    @OnClick(R.id.ivMoney)
    void showMoneyBoostersDialog() {
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivMoney);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev =
                        getSupportFragmentManager().findFragmentByTag("moneyBoostersDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // Create and show the dialog.
                MoneyBoostersDialog newFragment = MoneyBoostersDialog.newInstance();
                newFragment.show(ft, "moneyBoostersDialog");
                isClickActive = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivMoney.startAnimation(optionAnimation);

    }

    /**
     * Same pattern under the healthBoostersDialog tag.
     */
    @OnClick(R.id.ivHealth)
    void showHealthBoostersDialog() {
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivHealth);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev =
                        getSupportFragmentManager().findFragmentByTag("healthBoostersDialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                // Create and show the dialog.
                HealthBoostersDialog newFragment = HealthBoostersDialog.newInstance();
                newFragment.show(ft, "healthBoostersDialog");
                isClickActive = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivHealth.startAnimation(optionAnimation);
    }

    @OnClick(R.id.ivSettings)
    public void onSettingsClick() {
        // The sound and click animation start together and the popup opens at once, anchored under
        // ivSettings with no offset. metrics from onCreate is passed to Utils.showSettingsPopup.
        SoundUtils.getInstance().playSound(R.raw.small_button, ivSettings);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);
        PopupWindow popUp = Utils.showSettingsPopup(this, metrics);
        popUp.showAsDropDown(ivSettings, 0, 0);
    }

    @OnClick (R.id.tvRetry)
    void onRetryClick() {
        // Reloads club details directly, without reading whichApiCallCanRetry and without hiding
        // rlNetworkRetry as retry does.
        getAllClubDetails();
    }

    /*******************************
     * BOOTS / SIGNS / JERSEYS DIALOG *
     ********************************/
    private void showSignsDialog() {
        // Reached after the sign nudge and from retry. clubResponse is serialized at call time, so
        // the dialog sees the latest successful response.
        ft = getSupportFragmentManager().beginTransaction();
        Fragment prev =
                getSupportFragmentManager().findFragmentByTag("ClubSignsDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        ClubSignsDialog newFragment = ClubSignsDialog.newInstance(new Gson().toJson(clubResponse));
        newFragment.show(ft, "ClubSignsDialog");
    }

    private void showBootsDialog() {
        // Reached from setTvBoots only when the stored level is above 2, and directly from retry
        // case 3 without that check.
        ft = getSupportFragmentManager().beginTransaction();
        Fragment prev =
                getSupportFragmentManager().findFragmentByTag("ClubBootsDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        ClubBootsDialog newFragment = ClubBootsDialog.newInstance(new Gson().toJson(clubResponse));
        newFragment.show(ft, "ClubBootsDialog");

    }

    private void showJerseyDialog() {
        // Same transaction pattern under the ClubJerseyDialog tag.
        ft = getSupportFragmentManager().beginTransaction();
        Fragment prev =
                getSupportFragmentManager().findFragmentByTag("ClubJerseyDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        ClubJerseyDialog newFragment = ClubJerseyDialog.newInstance(new Gson().toJson(clubResponse));
        newFragment.show(ft, "ClubJerseyDialog");
    }

    // SHOW LOADING VIEW
    public void setInitLoading(boolean visible) {
        // true shows the content and hides the loading view; false does the reverse.
        // getAllClubDetails passes false before the request and true on success, so visible refers
        // to the content.
        if (visible) {
            contentContainer.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        } else {
            contentContainer.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
        }
    }

    /**************************************/
    /*      FILLING ALL CLUB DATA          */
    /**************************************/
    private void getAllClubDetails() {
        setInitLoading(false);
        // The user id and api key come from preferences and are sent with the android client type.
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        String clientType = "android";
        WSApp.getApi().getClubDetails(userId, apiKey, clientType, new retrofit.Callback<ClubDetailsResponse>() {
            @Override
            public void success(ClubDetailsResponse clubDetailsResponse, Response response) {
                // Assigned before initClubData runs, because initClubData reads the match stats
                // through clubResponse. Reversing these lines would read the previous or a null
                // response.
                clubResponse = clubDetailsResponse;
                setInitLoading(true);
                initClubData(clubDetailsResponse);
            }

            @Override
            public void failure(RetrofitError error) {
                // Records club details as the call that retry repeats.
                whichApiCallCanRetry = 1;
                Utils.handleErrorResponse(error.getLocalizedMessage(), ClubActivity.this, contentContainer, rlLoading, rlNetworkRetry);
            }
        });
    }

    private void initClubData(ClubDetailsResponse clubDetailsResponse) {
        //set view
        if (clubDetailsResponse.getDetails().getProfile_img() != null) {
            Picasso.with(this).load(clubDetailsResponse.getDetails().getProfile_img()).error(R.drawable.profile).into(ivMyPhoto);
        }
        tvClubName.setText(clubDetailsResponse.getDetails().getFc_name());
        tvManagerName.setText(clubDetailsResponse.getDetails().getFull_name());
        Picasso.with(this).load("https://cdn.game.example/public/general/images/flags/" + clubDetailsResponse.getDetails().getCountry() + ".png").into(ivMyTeamCountry);
        // The average stars value is floored for the text, so 4.7 shows 4. The star row below
        // truncates the same value with a cast, which gives the same result for positive values.
        tvMyTeamStars.setText("" + (int) Math.floor(clubDetailsResponse.getDetails().getAvg_stars()));
        tvMyTeamCountry.setText(countryMap.get(clubDetailsResponse.getDetails().getCountry()));
        // The string is parsed and cast to int, so "76.9" shows 76%.
        tvMoralProgress.setText((int) Double.parseDouble(clubDetailsResponse.getDetails().getAvg_moral()) + "%");
        tvEnergyProgress.setText((int) Double.parseDouble(clubDetailsResponse.getDetails().getAvg_condition()) + "%");
        tvStadium.setText("" + clubDetailsResponse.getDetails().getStadium_avg());
        tvInterStars.setText("" + clubDetailsResponse.getDetails().getInternational_stars());
        tvPosition.setText("" + clubDetailsResponse.getDetails().getLeague_position());
        tvMyTeamLeagueNo.setText("" + clubDetailsResponse.getDetails().getTrophies().getLeague());
        tvMyTeamCupNo.setText("" + clubDetailsResponse.getDetails().getTrophies().getCup());
        tvMyTeamCLNo.setText("" + clubDetailsResponse.getDetails().getTrophies().getChampions());
        // Counts go through formatBankMoney like the bank balance. The match total is written to
        // both tvTotal and tvTotal2, each with a leading slash.
        tvDraws.setText(Utils.formatBankMoney(clubResponse.getDetails().getMatch_stats().getDraws()));
        tvTotal2.setText("/" + Utils.formatBankMoney(clubResponse.getDetails().getMatch_stats().getTotal()));
        tvVictories.setText(Utils.formatBankMoney(clubResponse.getDetails().getMatch_stats().getWins()));
        tvTotal.setText("/" + Utils.formatBankMoney(clubResponse.getDetails().getMatch_stats().getTotal()));
        tvWin.setText(clubDetailsResponse.getDetails().getMatch_stats().getWin_percentage() + "%");

        Utils.nudgeAndColorItUp(ivCup, "#ffffff");
        Utils.nudgeAndColorItUp(ivChampions, "#ffffff");
        Utils.nudgeAndColorItUp(ivLeague, "#ffffff");

        //shared preference
        WSPref.GENERAL.getPref().putString("user_jersey_image", clubDetailsResponse.getDetails().getJersey_image());
        WSPref.GENERAL.getPref().putString("user_sign_image", clubDetailsResponse.getDetails().getSign_image());
        WSPref.GENERAL.getPref().putString("user_boots", clubDetailsResponse.getDetails().getBoots().getUrl());
        Picasso.with(this).load(clubDetailsResponse.getDetails().getJersey_image()).into(ivJersey);
        Picasso.with(this).load(clubDetailsResponse.getDetails().getSign_image()).into(ivSign);
        // Below level 3 the boots show a default drawable, ignore taps, and tvBoots shows the
        // level 3 message with a lock icon. From level 3 the current boots image and the days left
        // appear: level 2 is locked, level 3 is unlocked.
        if (clubDetailsResponse.getDetails().getLevel() < 3) {
            Picasso.with(this).load(R.drawable.football_boots_default).error(R.drawable.football_boots_default).into(ivBoots);
            ivBoots.setClickable(false);
            tvBoots.setText(R.string.level_3_required);
            tvBoots.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.lock, 0);
        } else {
            Picasso.with(this).load(clubDetailsResponse.getDetails().getBoots_image()).into(ivBoots);
            ivBoots.setClickable(true);
            tvBootsDays.setText(Html.fromHtml(String.format(getString(R.string.boots_days_left), clubDetailsResponse.getDetails().getBoots().getDays())));
            tvBootsDays.setVisibility(View.VISIBLE);
        }

        int starsNo = (int) clubDetailsResponse.getDetails().getAvg_stars();
        addingStarsRanking(starsNo, llMyTeamStars);

        llMoralProgress.setSmoothPercent(Float.parseFloat(clubDetailsResponse.getDetails().getAvg_moral()) / 100);
        llEnergyProgress.setSmoothPercent(Float.parseFloat(clubDetailsResponse.getDetails().getAvg_condition()) / 100);
    }

    //  ADDING RANKINGS STARS
    private void addingStarsRanking(int numberOfStars, LinearLayout container) {

        // removes all stars before drawing
        container.removeAllViews();

        // Rebuilds the row after clearing it. Each star is a square of widthPixels/40, and every
        // star after the first gets a negative left margin of widthPixels/100 so the stars
        // overlap: on a 1080 pixel wide screen that is 27 pixel stars overlapping by 10. Counts 1
        // to 4 give that many white stars. 5 adds a yellow star after four white, 6 adds yellow
        // and orange, and 7 adds yellow, orange and red. Any other count, such as 0 or 8, matches
        // no case and leaves the row empty.
        switch (numberOfStars) {
            case 1:
            case 2:
            case 3:
            case 4:
                for (int i = 0; i < numberOfStars; i++) {
                    ImageView ivStar = new ImageView(this);
                    LinearLayout.LayoutParams layoutParamsStar = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    if (i != 0) {
                        layoutParamsStar.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    ivStar.setLayoutParams(layoutParamsStar);
                    Picasso.with(this).load(R.drawable.star_white).into(ivStar);
                    container.addView(ivStar);
                }
                break;
            case 5: {
                for (int i = 0; i < 4; i++) {
                    ImageView ivStar = new ImageView(this);
                    LinearLayout.LayoutParams layoutParamsStar = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    if (i != 0) {
                        layoutParamsStar.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    ivStar.setLayoutParams(layoutParamsStar);
                    Picasso.with(this).load(R.drawable.star_white).into(ivStar);
                    container.addView(ivStar);
                }
                ImageView ivStar2 = new ImageView(this);
                LinearLayout.LayoutParams layoutParamsStar2 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParamsStar2.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                ivStar2.setLayoutParams(layoutParamsStar2);
                Picasso.with(this).load(R.drawable.star_yellow).into(ivStar2);
                container.addView(ivStar2);
                break;
            }
            case 6: {
                for (int i = 0; i < 4; i++) {
                    ImageView ivStar = new ImageView(this);
                    LinearLayout.LayoutParams layoutParamsStar = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    if (i != 0) {
                        layoutParamsStar.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    ivStar.setLayoutParams(layoutParamsStar);
                    Picasso.with(this).load(R.drawable.star_white).into(ivStar);
                    container.addView(ivStar);
                }
                ImageView ivStar2 = new ImageView(this);
                LinearLayout.LayoutParams layoutParamsStar2 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParamsStar2.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                ivStar2.setLayoutParams(layoutParamsStar2);
                Picasso.with(this).load(R.drawable.star_yellow).into(ivStar2);
                container.addView(ivStar2);
                ImageView ivStar3 = new ImageView(this);
                LinearLayout.LayoutParams layoutParamsStar3 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParamsStar3.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                ivStar3.setLayoutParams(layoutParamsStar3);
                Picasso.with(this).load(R.drawable.star_orange).into(ivStar3);
                container.addView(ivStar3);
                break;
            }
            case 7: {
                for (int i = 0; i < 4; i++) {
                    ImageView ivStar = new ImageView(this);
                    LinearLayout.LayoutParams layoutParamsStar = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    if (i != 0) {
                        layoutParamsStar.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    ivStar.setLayoutParams(layoutParamsStar);
                    Picasso.with(this).load(R.drawable.star_white).into(ivStar);
                    container.addView(ivStar);
                }
                ImageView ivStar2 = new ImageView(this);
                LinearLayout.LayoutParams layoutParamsStar2 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParamsStar2.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                ivStar2.setLayoutParams(layoutParamsStar2);
                Picasso.with(this).load(R.drawable.star_yellow).into(ivStar2);
                container.addView(ivStar2);
                ImageView ivStar3 = new ImageView(this);
                LinearLayout.LayoutParams layoutParamsStar3 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParamsStar3.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                ivStar3.setLayoutParams(layoutParamsStar3);
                Picasso.with(this).load(R.drawable.star_orange).into(ivStar3);
                container.addView(ivStar3);
                ImageView ivStar4 = new ImageView(this);
                LinearLayout.LayoutParams layoutParamsStar4 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParamsStar4.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                ivStar4.setLayoutParams(layoutParamsStar4);
                Picasso.with(this).load(R.drawable.star_red).into(ivStar4);
                container.addView(ivStar4);
                break;
            }
        }
    }

    /*###############################
   ## *    EVENT BUS METHODS     ## *
   ################################*/
    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        // The overlay appears only while BaseDialog.isDialogShown is false. whichApiCallCanRetry
        // is not changed here, so a retry tap repeats the last stored choice.
        if (!BaseDialog.isDialogShown) {
            rlNetworkRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }

    }

    /**
     * The new url is shown and shared but not written to user_sign_image, so the sign share tap
     * keeps the stored url until the next club load.
     */
    public void onEvent(EbusBuyNewSign ebusBuyNewSign) {
        fillFooter();
        Picasso.with(this).load(ebusBuyNewSign.getNewUrl()).into(ivSign);
        Utils.showClubShareDialog(this, ebusBuyNewSign.getNewUrl(), 1, true);
    }

    /**
     * On plays the theme track; off fades it out, the same fade onResume applies.
     */
    public void onEvent(EbusThemeSetting ebusThemeSetting) {
        if (ebusThemeSetting.isOn()) {
            SoundUtils.getInstance().playTheme(R.raw.theme_audio_jungle, this);
        } else {
            SoundUtils.getInstance().fadeOutTheme();
        }
    }

    /**
     * The days label is set to 1 directly. The new boots url is not saved to preferences, so
     * showShareBoots keeps the stored one until the next club load.
     */
    public void onEvent(EbusBuyNewBoots ebusBuyNewBoots) {
        fillFooter();
        Picasso.with(this).load(ebusBuyNewBoots.getNewUrl()).into(ivBoots);
        tvBootsDays.setText(Html.fromHtml(String.format(getString(R.string.boots_days_left), 1)));
        Utils.showClubShareDialog(this, ebusBuyNewBoots.getNewUrl(), 2, true);
    }

    /**
     * Same as the sign event for the jersey: the new url is shown and shared with the purchase
     * flag, but not stored.
     */
    public void onEvent(EbusBuyNewJersey ebusBuyNewJersey) {
        fillFooter();
        Picasso.with(this).load(ebusBuyNewJersey.getNewUrl()).into(ivJersey);
        Utils.showClubShareDialog(this, ebusBuyNewJersey.getNewUrl(), 0, true);
    }

    /**
     * Both refresh events reload the card through the current MatchManager with false, unlike the
     * true used when the manager is built.
     */
    public void onEvent(EbusRefreshNextMatchInfo ebusRefreshNextMatchInfo) {
        matchManager.setMatchData(false);
    }

    public void onEvent(EbusRefreshClubSign ebusRefreshClubSign) {
        matchManager.setMatchData(false);
    }


    @Override
    public void onDialogClosed() {
        // Re-reads every footer value from preferences on each dialog-closed callback.
        fillFooter();
    }

    /*###########################################
    ## *    MATCHMANAGER INTERFACE METHODS     ## *
    #############################################*/
    @Override
    public void setMatchIsToday(long matchTime) {

    }

    /**
     * These MatchManager callbacks, like setMatchIsToday above, have empty bodies, so this screen
     * adds nothing at any countdown stage.
     */
    @Override
    public void setMatchIsTomorow(long matchTime) {

    }

    @Override
    public void setMatchisForFewDays(long matchTime) {

    }

    @Override
    public void setMatchStartForHourAndLess(long matchTime) {

    }

    @Override
    public void setMatchStartMinutes(long matchTime) {

    }

    @Override
    public void setMatchStartForMinut(long matchTime) {

    }

    @Override
    public void setMatchIsInProgress(long matchTime) {

    }

    @Override
    public void onBackPressed() {
        // Plays the back sound before the default back handling, without the nudge that the
        // on-screen back button waits for.
        SoundUtils.getInstance().playSound(R.raw.back,ivBack);
        super.onBackPressed();
    }
}
