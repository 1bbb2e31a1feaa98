/*
 * Builds the on-screen card for one footballer: jersey, short name, shirt number, age, a quality
 * badge or star, a card colour strip, the listed positions and several alternative panels for
 * morale, condition, special skill and match rating. The Player constructor fills everything from
 * a Player model and, inside SquadActivity, wires popups that let the user spend stored busters,
 * or open renew, sell and dismiss actions that go through a ConfirmDialog and then the web API.
 * The show* methods switch which panel is visible and record it in activeProperty; the circle
 * popup and the buster event later read that field to decide between condition and morale.
 * Position area and position name are read from the parent view, so the card must sit inside a
 * PossibilityPositionView. After a successful server call, money is mirrored into the GENERAL
 * preferences and SquadActivity is asked to refresh.
 */
package com.garrevan.ws.classes;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.grabner.circleprogress.CircleProgressView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.SquadActivity;
import com.garrevan.ws.dialogs.ConfirmDialog;
import com.garrevan.ws.eventbus.EbusIncreaseBuster;
import com.garrevan.ws.models.Player;
import com.garrevan.ws.models.Position;
import com.garrevan.ws.models.treining.TrainingOpsResponse;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.Opponent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Methods that read the player field, such as setCard, showALLPositions, the show* panels and the
 * popups, need the Player constructor; the other two constructors leave player null.
 */
public class PlayerView extends FrameLayout {
    /**
     * The four quality levels index alphaFactorArray. Lower numbers mean the field position sits
     * earlier in the player's own position list.
     */
    private static final int BEST_POSITION_QUALITY = 0;
    private static final int OPTIMAL_POSITION_QUALITY = 1;
    private static final int LOW_POSITION_QUALITY = 2;
    private static final int WORST_POSITION_QUALITY = 3;
    /**
     * Opacity for each quality level, indexed by positionQuality: best 1.0, then 0.7, 0.55 and,
     * for the worst level, 0.35.
     */
    private float[] alphaFactorArray ={1f, 0.7f, 0.55f, 0.35f};

    private static final String DIALOG_CONFIRM = "confirm_dl";
    /**
     * Maps a position text to a colour resource id. Only the Player constructor fills it, and
     * showALLPositions looks every shown position text up here, so each such text must be one of
     * the keys.
     */
    private HashMap<String, Integer> colorPositions = new HashMap<>();
    /**
     * Which panel is shown: 1 info, 2 condition, 3 morale, 4 special skill. It is set by showInfo,
     * showEnergy, showMoral and showSkill, and read by the circle popup, the decrease methods and
     * sendEventForBusterIncrease.
     */
    private int activeProperty = 1;
    /**
     * Set to true by setCard or showRedCard and never reset here; hasRedCard exposes it.
     */
    private boolean playerHasRedCard = false;
    /**
     * Set only by setCard; showYellowCard colours the strip without touching this flag.
     */
    private boolean playerHasYellowCard = false;
    private TextView tvPlayerName;
    private TextView tvPlayerNumber;
    private TextView tvPlayerYears;
    private TextView tvRating;
    private FrameLayout flPlayerContainer;
    private TextView tvPositionOne;
    private TextView tvPositionSecond;
    private TextView tvPositionThree;
    private RelativeLayout rlPlayerContainer;
    private RelativeLayout rlNameContainer;
    private ImageView ivJersey;
    private ImageView ivHealth;
    private View vCard;
    private CircleProgressView circleProgressView;
    private ImageView ivIntStar;
    private ImageView ivSpecialSkill;
    private LinearLayout positionsContainer;
    private ViewGroup flRating;
    private Player player;
    private String jerseyImage;
    /**
     * Kept as a FragmentActivity because the confirm dialogs need getSupportFragmentManager and
     * the API helpers cast it to SquadActivity.
     */
    private FragmentActivity context;
    /**
     * Starts as the constructor value; isOnTheBestPosition replaces it with the parent's position
     * name whenever a parent is attached.
     */
    private String fieldPositionName;
    private ImageView ivWrongPosition;
    /**
     * Result of the last isOnTheBestPosition call, from 0 to 3; checkIsOnTheWrongPosition uses it
     * as an index into alphaFactorArray.
     */
    private int positionQuality;
    private PlayerQualityView pqvQuality;
    private ViewGroup outIndicationRL;
    /**
     * Only stored and returned through geArea and setArea. The area that controls visibility comes
     * from the parent through getPositionArea instead.
     */
    private String area;
    /**
     * Passed to setCard: a null value makes any red card count, otherwise shouldSkipMatch decides
     * for this match type.
     */
    private String matchType;

    /**
     * Builds the card from layout attributes only. No model data is bound and no click handlers
     * are set.
     */
    public PlayerView(FragmentActivity context, AttributeSet attrs) {
        super(context, attrs);
        // initializeViews must run first in every constructor, because every view field it assigns
        // is null until then.
        initializeViews(context);
        this.context = context;
    }

    /**
     * Requires a non-empty first name, at least one entry in getPlayerPositions, and a "level"
     * preference that parses as an int. Otherwise substring, iterator().next() or parseInt throws
     * while the view is being built.
     */
    public PlayerView(final FragmentActivity context, Player player, String jerseyImage, String fieldPositionName, String area, String matchType) {
        super(context);
        initializeViews(context);
        this.context = context;
        this.player = player;
        this.fieldPositionName = fieldPositionName;
        this.area = area;
        this.matchType = matchType;
        // Fills the colour map before any later call to showALLPositions looks colours up in it.
        populateColorPositionsHashMap();

        Picasso.with(context).load(jerseyImage).into(ivJersey);
        // Short name: the first letter of the first name, a dot, then the last name with no space,
        // e.g. first name "Mark" and last name "Lane" give "M.Lane".
        setName(player.getFirst_name().substring(0, 1) + "." + player.getLast_name());
        setNumber(player.getShirt_number());
        // Must come after player and matchType are assigned, since setCard reads both.
        setCard();
        setYears(player.getYears());

        int level = Integer.parseInt(WSPref.GENERAL.getPref().getString("level"));
        // The average is stored as a string on Player and parsed here. The level comes from
        // preferences, while the opponent constructor receives it as an argument.
        setQuality(Double.valueOf(player.getAverage()), level, player.isIntStar());

        // LinkedHashMap keeps insertion order, so this is the player's first listed position. Only
        // that one is shown until showALLPositions fills the other slots.
        Map.Entry<String, Position> entry = player.getPlayerPositions().entrySet().iterator().next();
        tvPositionOne.setText(entry.getValue().getTxt());
        // Popups and click handlers exist only on the squad screen; on any other activity the card
        // is display-only.
        if (context instanceof SquadActivity) {
            // An injured player's whole card opens the health popup instead of the options popup,
            // so renew, sell and dismiss are not reachable from this card while the injury lasts.
            if (player.getInfo().isInjury()) {
                ivHealth.setVisibility(VISIBLE);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundUtils.getInstance().playSound(R.raw.choose, v);
                        showHealthPopup();
                    }

                    // Popup for spending health busters: each tap on the increase button removes
                    // one injury day and adds one requested buster, and confirm posts the total.
                    private void showHealthPopup() {
                        WSAnimations.playOnClickAnimationImageVide(context, ivHealth);
                        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(FragmentActivity.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.health_popup, null);
                        int popupWidth = (int) getResources().getDimension(R.dimen.popup_width);
                        int popupHeight = (int) getResources().getDimension(R.dimen.popup_height);
                        final PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        popupWindow.setOutsideTouchable(true);
                        // showAsDropDown places the popup at the anchor's bottom-left corner. An x
                        // offset of minus the popup width puts it just left of the circle, and the
                        // y offset centres the two vertically. For example, with popup height 200
                        // and circle height 60 the offset is -130, so the popup's middle lines up
                        // with the circle's middle.
                        popupWindow.showAsDropDown(circleProgressView, -popupWindow.getWidth(), -popupWindow.getHeight() / 2 - circleProgressView.getHeight() / 2);

                        final ImageView ivIncrease = (ImageView) popupView.findViewById(R.id.ivIncrease);
                        final TextView tvDayValue = (TextView) popupView.findViewById(R.id.tvDayValue);
                        final TextView tvBusterNumber = (TextView) popupView.findViewById(R.id.tvBusterNumber);
                        final TextView tvConfirmNumBuster = (TextView) popupView.findViewById(R.id.tvConfirmNumBuster);

                        // Starts the day counter at the stored injury length; the listener below
                        // keeps its own copy and counts down from it.
                        tvDayValue.setText(Integer.toString(player.getInfo().getInjuryLast()));

                        ivIncrease.setOnClickListener(new OnClickListener() {
                            // These counters live in the listener created each time the popup
                            // opens, so every opening starts again from zero requests and the
                            // current preference stock.
                            int numberOfMyBuster = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_health_busters"));
                            int numberOfRequestBusterForHealth = 0;
                            int injuryLast = player.getInfo().getInjuryLast();

                            @Override
                            public void onClick(View v) {
                                SoundUtils.getInstance().playSound(R.raw.add, v);
                                WSAnimations.playOnClickAnimationImageVide(context, ivIncrease);
                                // Requests may not exceed the stock. For example, with 2 busters
                                // and 5 injury days, taps give 4 days and 1 buster, then 3 days
                                // and 2 busters, and the third tap shows the no-resources popup.
                                // Once days reach 0, further taps within stock do nothing.
                                if (numberOfMyBuster > numberOfRequestBusterForHealth) {
                                    if (injuryLast > 0) {
                                        --injuryLast;
                                        ++numberOfRequestBusterForHealth;

                                        tvDayValue.setText(Integer.toString(injuryLast));
                                        tvBusterNumber.setText(Integer.toString(numberOfRequestBusterForHealth));
                                    }
                                } else {
                                    Utils.showNoResourcesPopUp(context, 2);
                                }
                            }
                        });

                        tvConfirmNumBuster.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SoundUtils.getInstance().playSound(R.raw.confirm01, v);
                                // The count is read back from the label, so the layout's initial
                                // text for tvBusterNumber must parse as an int even when nothing
                                // was tapped.
                                int numberOfBuster = Integer.parseInt(tvBusterNumber.getText().toString());
                                WSAnimations.playOnClickAnimationImageVide(context, tvConfirmNumBuster);
                                if (numberOfBuster > 0) {
                                    // Uses ivHealth and type 1, the same pairing
                                    // sendEventForBusterIncrease uses when activeProperty is 1.
                                    EventBus.getDefault().post(new EbusIncreaseBuster(ivHealth, player, numberOfBuster, 1));
                                }
                                // The popup closes whether or not anything was posted.
                                popupWindow.dismiss();
                            }
                        });
                    }
                });
            } else if (context instanceof SquadActivity) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundUtils.getInstance().playSound(R.raw.choose, v);
                        showOptionsPopup();
                    }
                });
            }
            // The circle opens the condition or morale popup for every player on the squad screen,
            // injured or not; its content depends on activeProperty at the moment of the tap.
            circleProgressView.setOnClickListener(new OnClickListener() {
                // Shared by this listener and the increase handlers below. Each popup opening
                // resets it from the player model in the switch.
                public float currentValue;

                @Override
                public void onClick(View v) {
                    SoundUtils.getInstance().playSound(R.raw.choose, v);
                    WSAnimations.playOnClickAnimationImageVide(context, circleProgressView);
                    showPopup();
                }

                private void showPopup() {
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(FragmentActivity.LAYOUT_INFLATER_SERVICE);
                    View popupView = layoutInflater.inflate(R.layout.popup_moral_energy, null);
                    int popupWidth = (int) getResources().getDimension(R.dimen.popup_width);
                    int popupHeight = (int) getResources().getDimension(R.dimen.popup_height);
                    final PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.setOutsideTouchable(true);
                    // This anchor is still the field circle; the local circleProgressView declared
                    // below shadows it only from that line on.
                    popupWindow.showAsDropDown(circleProgressView, -popupWindow.getWidth(), -popupWindow.getHeight() / 2 - circleProgressView.getHeight() / 2);

                    // From here on, circleProgressView means the popup's own circle, not the
                    // card's.
                    final CircleProgressView circleProgressView = (CircleProgressView) popupView.findViewById(R.id.spvCircleView);
                    final TextView tvValue = (TextView) popupView.findViewById(R.id.tvValue);
                    final TextView tvBusterNumber = (TextView) popupView.findViewById(R.id.tvBusterNumber);
                    final TextView tvConfirmNumBuster = (TextView) popupView.findViewById(R.id.tvConfirmNumBuster);
                    RelativeLayout rlConfirmLeftContainer = (RelativeLayout) popupView.findViewById(R.id.rlConfirmLeftContainer);
                    final ImageView ivIncrease = (ImageView) popupView.findViewById(R.id.ivIncrease);
                    ImageView iconConfirm = (ImageView) popupView.findViewById(R.id.iconConfirm);

                    // Both popup variants show values on a 0–100 scale.
                    circleProgressView.setMaxValue(100);

                    // Only condition (2) and morale (3) are handled. For activeProperty 1 or 4 the
                    // popup opens with layout defaults and no increase handler.
                    switch (activeProperty) {
                        case 2:
                            circleProgressView.setBarColor(context.getResources().getColor(R.color.condition_progress));
                            tvValue.setTextColor(context.getResources().getColor(R.color.condition_progress));
                            ivIncrease.setImageDrawable(context.getResources().getDrawable(R.drawable.energy_button));
                            iconConfirm.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_confirm_energy));

                            // Animates the circle and the percentage text from 0 up to the stored
                            // condition over 1000 ms; currentValue then becomes the starting point
                            // for taps.
                            circleProgressView.setValueAnimated(0, Float.parseFloat(player.getCondition()), 1000);
                            startValueIncreasing(tvValue, 0, Float.parseFloat(player.getCondition()), 1000);
                            currentValue = Float.parseFloat(player.getCondition());

                            ivIncrease.setOnClickListener(new OnClickListener() {
                                // Stock comes from the condition buster preference when the popup
                                // opens; the request count starts at 0.
                                int numberOfMyBuster = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_condition_busters"));
                                int numberOfRequestBuster = 0;

                                @Override
                                public void onClick(View v) {
                                    SoundUtils.getInstance().playSound(R.raw.add, v);
                                    WSAnimations.playOnClickAnimationImageVide(context, ivIncrease);
                                    if (numberOfMyBuster > numberOfRequestBuster) {
                                        // Each tap adds 20 while the value is still below 100, so
                                        // it can pass 100. For example, 50 goes to 70, 90, then
                                        // 110, and a fourth tap does nothing. The text animation
                                        // clamps the shown figure to 100%.
                                        if (currentValue < 100) {
                                            currentValue += 20;
                                            ++numberOfRequestBuster;
                                            circleProgressView.setValueAnimated(currentValue, 300);
                                            // Animates the text from the value before this tap to
                                            // the new one over 300 ms.
                                            startValueIncreasing(tvValue, currentValue - 20, currentValue, 300);
                                            tvBusterNumber.setText(Integer.toString(numberOfRequestBuster));
                                        }
                                    } else {
                                        Utils.showNoResourcesPopUp(context, 1);
                                    }
                                }
                            });

                            break;
                        case 3:
                            circleProgressView.setBarColor(context.getResources().getColor(R.color.moral_progress));
                            tvValue.setTextColor(context.getResources().getColor(R.color.moral_progress));
                            ivIncrease.setImageDrawable(context.getResources().getDrawable(R.drawable.moral_button));
                            // The morale branch also swaps the confirm backgrounds; the condition
                            // branch keeps the layout's defaults.
                            iconConfirm.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_confirm_health));

                            rlConfirmLeftContainer.setBackgroundResource(R.drawable.confirm_moral_left_background);
                            tvConfirmNumBuster.setBackgroundResource(R.drawable.confirm_moral_right_background);

                            // Same flow as the condition branch but with the moral field, its own
                            // preference stock and a different no-resources code.
                            circleProgressView.setValueAnimated(0, Float.parseFloat(player.getMoral()), 1000);
                            startValueIncreasing(tvValue, 0, Float.parseFloat(player.getMoral()), 1000);
                            currentValue = Float.parseFloat(player.getMoral());

                            ivIncrease.setOnClickListener(new OnClickListener() {
                                int numberOfMyBuster = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_moral_busters"));
                                int numberOfRequestBuster = 0;

                                @Override
                                public void onClick(View v) {
                                    SoundUtils.getInstance().playSound(R.raw.add, v);
                                    WSAnimations.playOnClickAnimationImageVide(context, ivIncrease);
                                    if (numberOfMyBuster > numberOfRequestBuster) {
                                        if (currentValue < 100) {
                                            currentValue += 20;
                                            ++numberOfRequestBuster;
                                            circleProgressView.setValueAnimated(currentValue, 300);
                                            startValueIncreasing(tvValue, currentValue - 20, currentValue, 300);
                                            tvBusterNumber.setText(Integer.toString(numberOfRequestBuster));
                                        }
                                    } else {
                                        Utils.showNoResourcesPopUp(context, 4);
                                    }
                                }
                            });
                            break;
                    }

                    // Shared confirm for both branches: parses the requested count and posts it
                    // only when it is above zero, then always closes the popup.
                    tvConfirmNumBuster.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SoundUtils.getInstance().playSound(R.raw.confirm01, v);
                            int numberOfBuster = Integer.parseInt(tvBusterNumber.getText().toString());
                            WSAnimations.playOnClickAnimationImageVide(context, tvConfirmNumBuster);
                            if (numberOfBuster > 0) {
                                // The event picks its view and type from activeProperty when
                                // confirm is tapped.
                                sendEventForBusterIncrease(player, numberOfBuster);
                            }
                            popupWindow.dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Card for an opposing player: it binds display data only, gets its level from the caller, and
     * sets no colour map, card strip or click handlers.
     */
    public PlayerView(final FragmentActivity context, Opponent opponent, String jerseyImage, int level) {
        super(context);
        initializeViews(context);
        this.context = context;

        Picasso.with(context).load(jerseyImage).into(ivJersey);
        setName(opponent.getFirstName().substring(0, 1) + "." + opponent.getLastName());
        setNumber(opponent.getShirtNumber());
        setYears(String.valueOf(opponent.getYears()));
        setQuality(opponent.getAverage(), level, opponent.isIntStar());
    }

    /**
     * Options popup with renew, sell and dismiss. Each action shows a ConfirmDialog, and only
     * confirming it calls renew, sell or dismiss.
     */
    private void showOptionsPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(FragmentActivity.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.options_popup, null);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupView.setLayoutParams(rl);

        final PopupWindow popupWindow = new PopupWindow(popupView);
        int popupWidth = (int) getResources().getDimension(R.dimen.popup_width);
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        ((TextView) popupView.findViewById(R.id.signedFor)).setText(player.getContract() + " " + context.getString(R.string.training_renew_years));
        ((TextView) popupView.findViewById(R.id.sellAmount)).setText(Utils.formatBankMoney((long) (Long.parseLong(player.getValue()) * 0.7f)));
        ((TextView) popupView.findViewById(R.id.dismissAmount)).setText(Utils.formatBankMoney((long) (Long.parseLong(player.getValue()) * 0.2f)));

        // Renew
        View view = popupView.findViewById(R.id.renew);
        // Renewal is offered only while fewer than 3 contract years remain and the player is
        // younger than 34. For example, contract "2" at age 33 is enabled, while contract "3" or
        // age 34 is disabled.
        view.setEnabled(Integer.parseInt(player.getContract()) < 3 && Integer.parseInt(player.getYears()) < 34);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                SoundUtils.getInstance().playSound(R.raw.confirm01, v);
                // The confirm dialog is created inside the Runnable given to the animation helper,
                // and that Runnable also closes this popup.
                WSAnimations.playDashboardItemAnimation(v, new Runnable() {
                    @Override
                    public void run() {
                        String signTextLow =
                                context.getString(R.string.budget_item_signcontract).toLowerCase();
                        // Turns the lower-cased label into sentence case, e.g. "ABC DEF" becomes
                        // "Abc def". The label must not be empty or substring throws.
                        signTextLow = signTextLow.substring(0, 1).toUpperCase() + signTextLow.substring(1, signTextLow.length());
                        // The message names 3 years and a price of 30% of value, matching the
                        // check in renew and the contract value set there on success.
                        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(signTextLow + " 3 " + context.getString(R.string.label_training_years) + " (" +
                                        Utils.formatBankMoney((int) (Long.parseLong(player.getValue()) * 0.3f)) + ")",
                                context.getString(R.string.renew).toUpperCase());
                        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClicked() {
                                SoundUtils.getInstance().playSound(R.raw.confirm01, getContext());
                                renew();
                                confirmDialog.dismiss();
                            }
                        });
                        // All three actions use the same DIALOG_CONFIRM tag for their dialog.
                        confirmDialog.show(context.getSupportFragmentManager().beginTransaction(), DIALOG_CONFIRM);
                        popupWindow.dismiss();
                    }
                });
            }
        });

        // Sell
        view = popupView.findViewById(R.id.sell);
        // Sell and dismiss are enabled only when both field_position and current_position are 0.
        view.setEnabled(player.getField_position() == 0 && player.getCurrent_position() == 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                SoundUtils.getInstance().playSound(R.raw.confirm01, v);
                WSAnimations.playDashboardItemAnimation(v, new Runnable() {
                    @Override
                    public void run() {
                        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(String.format(context.getString(R.string.training_sell_message),
                                player.getFormatedName(), Utils.formatBankMoney((long) (Long.parseLong(player.getValue()) * 0.7f))),
                                context.getString(R.string.training_sell_heading));
                        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClicked() {
                                SoundUtils.getInstance().playSound(R.raw.confirm01, getContext());
                                sell();
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show(context.getSupportFragmentManager().beginTransaction(), DIALOG_CONFIRM);
                        popupWindow.dismiss();
                    }
                });
            }
        });

        // Dismiss
        view = popupView.findViewById(R.id.dismiss);
        view.setEnabled(player.getField_position() == 0 && player.getCurrent_position() == 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                SoundUtils.getInstance().playSound(R.raw.confirm01, v);
                WSAnimations.playDashboardItemAnimation(v, new Runnable() {
                    @Override
                    public void run() {
                        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(String.format(context.getString(R.string.training_dismiss_message),
                                player.getFormatedName()) + "\n" + context.getString(R.string.breach_of_contracr) + " " +
                                Utils.formatBankMoney((long) (Long.parseLong(player.getValue()) * 0.2f)), context.getString(R.string.training_dismiss_heading));
                        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClicked() {
                                SoundUtils.getInstance().playSound(R.raw.confirm01, getContext());
                                // Calls this card's own dismiss(), which checks money and contacts
                                // the API. The following confirmDialog.dismiss() only closes the
                                // dialog.
                                PlayerView.this.dismiss();
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show(context.getSupportFragmentManager().beginTransaction(), DIALOG_CONFIRM);
                        popupWindow.dismiss();
                    }
                });
            }
        });

        // Measuring with 0, 0 means UNSPECIFIED in both directions, which gives the content's
        // natural size before it is shown. The offset maths below depends on that size.
        popupWindow.getContentView().measure(0, 0);

        int[] location = new int[2];
        getLocationOnScreen(location);
        float x = location[0];
        float y = location[1];
        int h = popupWindow.getContentView().getMeasuredHeight();
        int w = popupWindow.getContentView().getMeasuredWidth();
        DisplayMetrics m = Utils.getScreenSize(context);
        // Starting offset centres the popup on the card vertically. From there it is pushed up
        // when it would run past the screen bottom, or limited to the card's y when it would go
        // above the top. Example: popup 400, card 100, y 1000, screen 1080 gives dy 250; since
        // 1250 > 1080, dy becomes 420 and the popup ends exactly at 1080.
        int dy = h / 2 + getHeight() / 2;
        if (dy + y > m.heightPixels) {
            dy += (int) (dy + y - m.heightPixels);
        } else if (y - dy < 0) {
            dy = (int) y;
        }
        // The popup sits left of the card by its own width, limited to the card's x so it cannot
        // start past the left edge. For example, width 300 at x 150 gives dx 150.
        int dx = w;
        if (dx > x) {
            dx = (int) x;
        }
        // Clipping is turned off so the window does not shift the popup and undo the offsets
        // computed above.
        popupWindow.setClippingEnabled(false);
        popupWindow.showAsDropDown(this, -dx, -dy);
    }

    /**
     * Reads bank money from preferences, defaulting to "0", and requires it to be strictly greater
     * than the price. Equal money fails, e.g. 300 against a price of 300 returns false and shows
     * the no-resources popup.
     */
    private boolean checkMoney(int price) {
        boolean money = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0")) > price;
        if (!money) {
            Utils.showNoResourcesPopUp(context, 3);
        }
        return money;
    }

    /**
     * Subtracts the amount from the stored balance and writes it back as a double string, e.g.
     * "1000.0" minus 200 becomes "800.0". Callers use it only after the server reports success.
     */
    private void setMoney(long amount) {
        double money = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"));
        WSPref.GENERAL.getPref().putString("user_bank_money", Double.toString((money - amount)));
    }

    /**
     * Dismissal costs 20% of value. Money and connectivity are checked before the request, and the
     * local balance is reduced only when the response has no error.
     */
    private void dismiss() {
        if (checkMoney((int) (Long.parseLong(player.getValue()) * 0.2f))) {
            if (!WSApp.isConnectedToInternet) {
                Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            } else {
                // The cast holds because the options popup that leads here is set up only when the
                // context is a SquadActivity.
                final SquadActivity squadActivity = (SquadActivity) context;
                // Loading is switched with false before the request, and every callback path
                // switches it back with true while the activity is still running.
                squadActivity.setInitLoading(false, squadActivity.getString(R.string.loading_dismiss));
                String userId = WSPref.GENERAL.getPref().getString("user_id");
                String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
                WSApp.getApi().dismiss(userId, apiKey, "android", player.getId(), new Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        // A non-null response with a null error counts as success; a non-null
                        // response with an error has its message toasted.
                        if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                            if (!squadActivity.isFinishing()) {
                                Toast.makeText(context, context.getString(R.string.training_dismiss_success), Toast.LENGTH_SHORT).show();
                            }
                            setMoney((long) (Long.parseLong(player.getValue()) * 0.2f));
                            squadActivity.fillFooter();
                        } else {
                            if (trainingOpsResponse != null && !squadActivity.isFinishing()) {
                                Toast.makeText(context, trainingOpsResponse.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (!squadActivity.isFinishing()) {
                            squadActivity.setInitLoading(true);
                        }
                        // The squad is reloaded after any server answer, success or error, so the
                        // list matches the server state.
                        squadActivity.getSquadFromServer(true);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!squadActivity.isFinishing()) {
                            squadActivity.setInitLoading(true);
                        }
                        if (context != null) {
                            Utils.handleErrorResponse(error.getLocalizedMessage(), context, null, null, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Sell needs no money check. The asking price sent is 70% of value as a whole-number string,
     * and no local balance change happens here.
     */
    private void sell() {
        if (!WSApp.isConnectedToInternet) {
            Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
        } else {
            final SquadActivity squadActivity = (SquadActivity) context;
            squadActivity.setInitLoading(false, squadActivity.getString(R.string.sell));
            String userId = WSPref.GENERAL.getPref().getString("user_id");
            String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
            // Same request credentials as dismiss and renew: user id and API key from preferences
            // plus the "android" platform string.
            WSApp.getApi().sell(userId, apiKey, "android", player.getId(), String.valueOf((long) (Long.parseLong(player.getValue()) * 0.7f)), new Callback<TrainingOpsResponse>() {
                @Override
                public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                    if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                        if (!context.isFinishing()) {
                            Toast.makeText(context, context.getString(R.string.training_sell_success), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (trainingOpsResponse != null && !context.isFinishing()) {
                            Toast.makeText(context, trainingOpsResponse.getError(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (!squadActivity.isFinishing()) {
                        squadActivity.setInitLoading(true);
                    }
                    squadActivity.getSquadFromServer(true);
                }

                @Override
                public void failure(RetrofitError error) {
                    if (!squadActivity.isFinishing()) {
                        squadActivity.setInitLoading(true);
                    }
                    if (context != null) {
                        Utils.handleErrorResponse(error.getLocalizedMessage(), context, null, null, null);
                    }
                }
            });
        }
    }

    /**
     * Renewal costs 30% of value. On success the local model is set to 3 contract years and the
     * balance is reduced, but the squad is not reloaded from the server.
     */
    private void renew() {
        if (checkMoney((int) (Long.parseLong(player.getValue()) * 0.3f))) {
            if (!WSApp.isConnectedToInternet) {
                Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            } else {
                final SquadActivity squadActivity = (SquadActivity) context;
                squadActivity.setInitLoading(false, squadActivity.getString(R.string.renew));
                String userId = WSPref.GENERAL.getPref().getString("user_id");
                String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
                WSApp.getApi().renewal(userId, apiKey, "android", player.getId(), new Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        // Loading is switched back before the response is checked, so it happens
                        // on both the success and the error branch.
                        squadActivity.setInitLoading(true);
                        if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                            player.setContract("3");
                            setMoney((long) (Long.parseLong(player.getValue()) * 0.3f));
                            squadActivity.fillFooter();
                        } else {
                            if (trainingOpsResponse != null && !context.isFinishing()) {
                                Toast.makeText(context, trainingOpsResponse.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure, loading is reset only when context is non-null, inside the
                        // same check as the error handler.
                        if (context != null) {
                            squadActivity.setInitLoading(true);
                            Utils.handleErrorResponse(error.getLocalizedMessage(), context, null, null, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Utils.getQuality turns average and level into a quality number. Star players above 5 get a
     * star instead of the quality view: 6 gives silver and anything higher gives gold. Other
     * players are capped at 6, so quality 8 with no star shows as 6.
     */
    private void setQuality(Double average, int level, boolean isIntStar) {
        int quality = Utils.getQuality(average, level);
        if (isIntStar && quality > 5) {
            pqvQuality.setVisibility(GONE);
            if (quality == 6) {
                ivIntStar.setBackgroundResource(R.drawable.star_silver);
            } else if (quality > 6) {
                ivIntStar.setBackgroundResource(R.drawable.star_gold);
            }
        } else {
            if (quality > 6) {
                quality = 6;
            }
            pqvQuality.setQuality(quality);
        }
    }

    /**
     * Morale and condition events carry the circle view and the current activeProperty; info mode
     * (1) carries ivHealth.
     */
    private void sendEventForBusterIncrease(Player player, int numberOfBuster) {
        if (activeProperty != 1) {
            EventBus.getDefault().post(new EbusIncreaseBuster(circleProgressView, player, numberOfBuster, activeProperty));
        } else {
            EventBus.getDefault().post(new EbusIncreaseBuster(ivHealth, player, numberOfBuster, activeProperty));
        }
    }

    /**
     * Only the end value is clamped to 100; the start is used as given. Each frame truncates the
     * animated float and adds "%", so 47.8 shows as "47%".
     */
    private void startValueIncreasing(final TextView tvValue, float fromValue, float toValue, int animDuration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromValue, (toValue > 100) ? 100 : toValue);
        valueAnimator.setDuration(animDuration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                tvValue.setText((int) Float.parseFloat(valueAnimator.getAnimatedValue().toString()) + "%");
            }
        });
        valueAnimator.start();
    }

    /**
     * Groups position texts so that every code in a group shares one colour resource; any other
     * text has no entry.
     */
    private void populateColorPositionsHashMap() {
        colorPositions.put("GK", R.color.position_blue_dark);

        colorPositions.put("DL", R.color.position_blue_normal);
        colorPositions.put("DC", R.color.position_blue_normal);
        colorPositions.put("DR", R.color.position_blue_normal);

        colorPositions.put("DML", R.color.position_blue_light);
        colorPositions.put("DMC", R.color.position_blue_light);
        colorPositions.put("DMR", R.color.position_blue_light);

        colorPositions.put("ML", R.color.position_green);
        colorPositions.put("MC", R.color.position_green);
        colorPositions.put("MR", R.color.position_green);

        colorPositions.put("AML", R.color.position_orange_normal);
        colorPositions.put("AMC", R.color.position_orange_normal);
        colorPositions.put("AMR", R.color.position_orange_normal);

        colorPositions.put("S", R.color.position_orange_dark);
    }

    /**
     * Inflating with this view as root attaches player_layout's children to the card, and the
     * findViewById calls below then resolve inside it.
     */
    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.player_layout, this);
        flPlayerContainer = (FrameLayout) findViewById(R.id.flPlayerContainer);
        tvPlayerName = (TextView) findViewById(R.id.tvName);
        tvPlayerNumber = (TextView) findViewById(R.id.tvNumber);
        tvPlayerYears = (TextView) findViewById(R.id.tvYearsOld);
        tvPositionOne = (TextView) findViewById(R.id.tvPositionOne);
        tvPositionSecond = (TextView) findViewById(R.id.tvPositionSecond);
        tvPositionThree = (TextView) findViewById(R.id.tvPositionThree);
        positionsContainer = (LinearLayout) findViewById(R.id.positionsContainer);
        rlPlayerContainer = (RelativeLayout) findViewById(R.id.rlPlayerContainer);
        rlNameContainer = (RelativeLayout) findViewById(R.id.rlNameContainer);
        ivJersey = (ImageView) findViewById(R.id.ivJersey);
        ivHealth = (ImageView) findViewById(R.id.ivHealth);
        ivWrongPosition = (ImageView) findViewById(R.id.ivWrongPosition);
        vCard = findViewById(R.id.vCard);
        circleProgressView = (CircleProgressView) findViewById(R.id.spvCircleView);
        ivIntStar = (ImageView) findViewById(R.id.ivIntStar);
        ivSpecialSkill = (ImageView) findViewById(R.id.ivSpecialSkill);
        flRating = (ViewGroup) findViewById(R.id.flRating);
        outIndicationRL = (ViewGroup) findViewById(R.id.outIndicationRL);
        tvRating = (TextView) findViewById(R.id.tvRating);
        pqvQuality = (PlayerQualityView) findViewById(R.id.pqvQuality);
    }

    public void setName(String playerName) {
        tvPlayerName.setText(playerName);
    }

    public void setNumber(String playerNumber) {
        tvPlayerNumber.setText(playerNumber);
    }

    public void setYears(String playerYears) {
        // Shows the age in parentheses, e.g. "25" becomes "(25)".
        tvPlayerYears.setText("(" + playerYears + ")");
    }

    /**
     * A red strip wins over yellow. Red is chosen when red cards exist and matchType is null, or
     * when shouldSkipMatch says so for the given type. Yellow needs at least one yellow card. With
     * no cards the strip keeps its layout colour.
     */
    public void setCard() {
        ArrayList<String> redCards = player.getInfo().getRedCards();
        ArrayList<String> yellowCards = player.getInfo().getYellowCards();
        if (redCards.size() > 0 && matchType == null) {
            playerHasRedCard = true;
        } else if (player.getInfo().shouldSkipMatch(matchType)) {
            playerHasRedCard = true;
        }
        if (yellowCards.size() > 0) {
            playerHasYellowCard = true;
        }
        if (playerHasRedCard) {
            vCard.setBackgroundColor(Color.RED);
        } else if (playerHasYellowCard) {
            vCard.setBackgroundColor(Color.YELLOW);
        }
    }

    /**
     * Also records the red flag so hasRedCard reports it afterwards.
     */
    public void showRedCard() {
        vCard.setBackgroundColor(Color.RED);
        playerHasRedCard = true;
    }

    public void showYellowCard() {
        vCard.setBackgroundColor(Color.YELLOW);
    }

    public void showInjury() {
        ivHealth.setVisibility(VISIBLE);
    }

    public void hideAllPositions() {
        positionsContainer.setVisibility(GONE);
    }

    /**
     * Fills up to three slots in list order, so the player must have at most three positions.
     * Opacity is 1.0 minus 0.4 per slot, so an opaque colour gets alpha 255, 153 and 51 in slots
     * one to three.
     */
    public void showALLPositions() {
        positionsContainer.setVisibility(VISIBLE);
        TextView[] tvPositions = new TextView[]{tvPositionOne, tvPositionSecond, tvPositionThree};
        int i = 0;
        LinkedHashMap<String, Position> positionHashMap = player.getPlayerPositions();
        for (Map.Entry<String, Position> pair : positionHashMap.entrySet()) {
            Position position = pair.getValue();
            tvPositions[i].setVisibility(VISIBLE);
            tvPositions[i].setText(position.getTxt());

            String playerPosition = position.getTxt();
            Log.d("playerPosition", playerPosition);
            // The slot's background must be a GradientDrawable, or the cast fails; its fill colour
            // is replaced for each position.
            GradientDrawable bckShape = (GradientDrawable) tvPositions[i].getBackground();
            int colorWithAlpha = adjustAlpha(context.getResources().getColor(colorPositions.get(playerPosition)), 1.0f - i * 0.4f);
            bckShape.setColor(colorWithAlpha);
            i++;
        }
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue, e.g. alpha 255 with factor 0.6
     * becomes 153.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Morale panel: shows the circle in morale colours, hides the other panels, and hides
     * positions only in the FIRST area. getPositionArea requires a PossibilityPositionView parent.
     */
    public void showMoral(Context context) {
        setAlpha(1);
        circleProgressView.setBarColor(context.getResources().getColor(R.color.moral_progress));
        circleProgressView.setTextColor(context.getResources().getColor(R.color.moral_progress));
        circleProgressView.setVisibility(VISIBLE);
        flRating.setVisibility(GONE);
        flPlayerContainer.setVisibility(GONE);
        ivSpecialSkill.setVisibility(GONE);
        if (getPositionArea().equals("FIRST")) {
            positionsContainer.setVisibility(GONE);
        } else {
            positionsContainer.setVisibility(VISIBLE);
        }
        circleProgressView.setMaxValue(100);
        circleProgressView.setValueAnimated(0, Float.parseFloat(player.getMoral()), 1000);
        activeProperty = 3;
    }

    /**
     * Same as showMoral(Context) but animates to the given value without reading the player model.
     */
    public void showMoral(Context context, float newValue) {
        setAlpha(1);
        circleProgressView.setBarColor(context.getResources().getColor(R.color.moral_progress));
        circleProgressView.setTextColor(context.getResources().getColor(R.color.moral_progress));
        circleProgressView.setVisibility(VISIBLE);
        flRating.setVisibility(GONE);
        flPlayerContainer.setVisibility(GONE);
        ivSpecialSkill.setVisibility(GONE);
        if (getPositionArea().equals("FIRST")) {
            positionsContainer.setVisibility(GONE);
        } else {
            positionsContainer.setVisibility(VISIBLE);
        }
        circleProgressView.setMaxValue(100);
        circleProgressView.setValueAnimated(0, newValue, 1000);
        activeProperty = 3;
    }

    /**
     * Condition counterpart of showMoral, using the condition colours and the condition field,
     * with activeProperty 2.
     */
    public void showEnergy(Context context) {
        setAlpha(1);
        circleProgressView.setBarColor(context.getResources().getColor(R.color.condition_progress));
        circleProgressView.setTextColor(context.getResources().getColor(R.color.condition_progress));
        circleProgressView.setVisibility(VISIBLE);
        flPlayerContainer.setVisibility(GONE);
        flRating.setVisibility(GONE);
        ivSpecialSkill.setVisibility(GONE);
        if (getPositionArea().equals("FIRST")) {
            positionsContainer.setVisibility(GONE);
        } else {
            positionsContainer.setVisibility(VISIBLE);
        }
        circleProgressView.setMaxValue(100);
        circleProgressView.setValueAnimated(0, Float.parseFloat(player.getCondition()), 1000);
        activeProperty = 2;
    }

    /**
     * Animates to the supplied condition value instead of the stored one.
     */
    public void showEnergy(Context context, float newValue) {
        setAlpha(1);
        circleProgressView.setBarColor(context.getResources().getColor(R.color.condition_progress));
        circleProgressView.setTextColor(context.getResources().getColor(R.color.condition_progress));
        circleProgressView.setVisibility(VISIBLE);
        flPlayerContainer.setVisibility(GONE);
        flRating.setVisibility(GONE);
        ivSpecialSkill.setVisibility(GONE);
        if (getPositionArea().equals("FIRST")) {
            positionsContainer.setVisibility(GONE);
        } else {
            positionsContainer.setVisibility(VISIBLE);
        }
        circleProgressView.setMaxValue(100);
        circleProgressView.setValueAnimated(0, newValue, 1000);
        activeProperty = 2;
    }

    /**
     * Info panel. In the FIRST area, opacity comes from how well the field position fits the
     * player; elsewhere the card is fully opaque.
     */
    public void showInfo() {
        circleProgressView.setVisibility(GONE);
        ivSpecialSkill.setVisibility(GONE);
        flRating.setVisibility(GONE);
        flPlayerContainer.setVisibility(VISIBLE);
        if (getPositionArea().equals("FIRST")) {
            positionsContainer.setVisibility(GONE);
        } else {
            positionsContainer.setVisibility(VISIBLE);
        }
        activeProperty = 1;
        if (getPositionArea().equals("FIRST")) {
            checkIsOnTheWrongPosition();
        } else {
            setAlpha(1);
        }
    }

    /**
     * Sets the skill view visible in every case. With skill 0 no image is loaded and the positions
     * container keeps its previous visibility.
     */
    public void showSkill(Context context) {
        setAlpha(1);
        activeProperty = 4;
        circleProgressView.setVisibility(GONE);
        flPlayerContainer.setVisibility(GONE);
        flRating.setVisibility(GONE);
        ivSpecialSkill.setVisibility(VISIBLE);
        if (player.getSpecialSkill() != 0) {
            ivSpecialSkill.setVisibility(VISIBLE);
            if (getPositionArea().equals("FIRST")) {
                positionsContainer.setVisibility(GONE);
            } else {
                positionsContainer.setVisibility(VISIBLE);
            }
            Picasso.with(context).load(Utils.getSpecialSkillUrl(player.getSpecialSkill(), true)).into(ivSpecialSkill);
        }
    }

    /**
     * The rating text is set only from minute 25 on and for non-zero ratings; values below 6.0 are
     * red, so 5.9 is red and 6.0 is green. Otherwise tvRating keeps its previous text.
     */
    public void showRating(Context context, double rating, int currentMatchMin) {
        setAlpha(1);
        circleProgressView.setVisibility(GONE);
        flPlayerContainer.setVisibility(GONE);
        ivSpecialSkill.setVisibility(GONE);
        flRating.setVisibility(VISIBLE);
        if (currentMatchMin >= 25 && rating != 0) {
            tvRating.setText(Double.toString(rating));
            if (rating < 6.0) {
                tvRating.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                tvRating.setTextColor(context.getResources().getColor(R.color.rating_green));
            }
        }
    }

    /**
     * The stored moral must be an integer string. The result is clamped at 0, e.g. 30 minus 45
     * gives 0, and both the circle and the model are updated.
     */
    public void decreaseMoral(int value) {
        int currentMoral = Integer.parseInt(player.getMoral());
        int newMoral = currentMoral - value;
        if (newMoral < 0) {
            newMoral = 0;
        }
        circleProgressView.setValueAnimated(currentMoral, newMoral, 1000);
        player.setMoral(String.valueOf(newMoral));
    }

    /**
     * Value is the new absolute condition; it is animated only while the condition panel is
     * showing, and the model is not changed.
     */
    public void decreaseCondition(int min, int value) {
        if (activeProperty == 2) {
            circleProgressView.setValueAnimated(value, 1000);
        }
    }

    /**
     * Morale counterpart: value is the target and is animated only while activeProperty is 3.
     */
    public void decreaseMoral(int min, int value) {
        if (activeProperty == 3) {
            circleProgressView.setValueAnimated(value, 1000);
        }
    }

    public void setOutIndication() {
        outIndicationRL.setVisibility(VISIBLE);
    }

    /**
     * Each call adds another indicator view to the jersey container; earlier ones are not removed.
     */
    public void setInIndication(String playerOutNumber, String playerInNumber) {
        SubInIndicationView subInIndicationView = new SubInIndicationView(context);
        subInIndicationView.setText(playerOutNumber, playerInNumber);
        flPlayerContainer.addView(subInIndicationView);
    }

    /**
     * Compact mode: shows all positions, hides the name row and the wrong-position icon, and
     * shrinks the number, circle text, jersey and card.
     */
    public void showSmall(Context context) {
        showALLPositions();
        ivWrongPosition.setVisibility(GONE);
        tvPlayerNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.jersey_number_small));
        circleProgressView.setTextSize((int) getResources().getDimension(R.dimen.textSizeSmallInCircleProgress));
        rlNameContainer.setVisibility(GONE);
        // The unqualified LayoutParams is FrameLayout.LayoutParams, so rlPlayerContainer's parent
        // must be a FrameLayout for this cast.
        LayoutParams params = (LayoutParams) rlPlayerContainer.getLayoutParams();
        params.height = (int) context.getResources().getDimension(R.dimen.player_view_small_height);
        rlPlayerContainer.setLayoutParams(params);
        rlPlayerContainer.setBackgroundResource(R.drawable.sub_res_background);

        // One LayoutParams object is given to the jersey, the circle and the skill view, so the
        // width set after ivJersey.setLayoutParams also lands in the jersey's params, and a later
        // change to one view's params changes all three.
        final FrameLayout.LayoutParams paramsJersey = (FrameLayout.LayoutParams) ivJersey.getLayoutParams();
        paramsJersey.height = (int) context.getResources().getDimension(R.dimen.jersey_small_size);
        ivJersey.setLayoutParams(paramsJersey);
        paramsJersey.width = (int) context.getResources().getDimension(R.dimen.jersey_small_size);
        circleProgressView.setLayoutParams(paramsJersey);
        ivSpecialSkill.setLayoutParams(paramsJersey);
        FrameLayout.LayoutParams cardLayoutParams = (FrameLayout.LayoutParams) vCard.getLayoutParams();
        cardLayoutParams.height = (int) context.getResources().getDimension(R.dimen.card_height_small);
        cardLayoutParams.width = (int) context.getResources().getDimension(R.dimen.card_width_small);
        vCard.setLayoutParams(cardLayoutParams);
    }

    /**
     * Reverse of showSmall: hides positions, removes the container background with resource 0,
     * shows the name row and applies the large sizes.
     */
    public void showLarge(Context context) {
        hideAllPositions();
        rlPlayerContainer.setBackgroundResource(0);
        tvPlayerNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.jersey_number_large));
        circleProgressView.setTextSize((int) getResources().getDimension(R.dimen.textSizeLargeInCircleProgress));
        rlNameContainer.setVisibility(VISIBLE);
        LayoutParams params = (LayoutParams) rlPlayerContainer.getLayoutParams();
        params.height = (int) context.getResources().getDimension(R.dimen.player_view_large_height);
        rlPlayerContainer.setLayoutParams(params);
        // As in showSmall, the jersey, skill view and circle end up sharing this single params
        // object.
        final FrameLayout.LayoutParams paramsJersey = (FrameLayout.LayoutParams) ivJersey.getLayoutParams();
        paramsJersey.height = (int) context.getResources().getDimension(R.dimen.jersey_large_size);
        ivJersey.setLayoutParams(paramsJersey);
        paramsJersey.width = (int) context.getResources().getDimension(R.dimen.jersey_large_size);
        ivSpecialSkill.setLayoutParams(paramsJersey);
        circleProgressView.setLayoutParams(paramsJersey);
        FrameLayout.LayoutParams cardLayoutParams = (FrameLayout.LayoutParams) vCard.getLayoutParams();
        cardLayoutParams.height = (int) context.getResources().getDimension(R.dimen.card_height_large);
        cardLayoutParams.width = (int) context.getResources().getDimension(R.dimen.card_width_large);
        vCard.setLayoutParams(cardLayoutParams);
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * The card must be attached to a PossibilityPositionView, which holds the area; a different
     * parent fails the cast.
     */
    public String getPositionArea() {
        return ((PossibilityPositionView) getParent()).getPositionArea();
    }

    public void setPositionArea(String positionArea) {
        ((PossibilityPositionView) getParent()).setPositionArea(positionArea);
    }

    public int getActiveProperty() {
        return activeProperty;
    }

    public boolean hasRedCard() {
        return playerHasRedCard;
    }

    /**
     * Recomputes positionQuality, then sets opacity from alphaFactorArray: 0.7, 0.55 or 0.35 for
     * levels 1 to 3. The warning icon appears only at the worst level.
     */
    public void checkIsOnTheWrongPosition() {
        if (!isOnTheBestPosition()) {
            if (positionQuality == WORST_POSITION_QUALITY) {
                ivWrongPosition.setVisibility(VISIBLE);
            } else {
                ivWrongPosition.setVisibility(GONE);
            }
            float alpha = alphaFactorArray[positionQuality];
            setAlpha (alpha);
        } else {
            ivWrongPosition.setVisibility(GONE);
            setAlpha(1);
        }
    }

    /**
     * Walks the player's positions in order until the field position is found; every position
     * passed raises positionQuality by one, and passing "S" or "GK" sets it to the worst quality.
     */
    private boolean isOnTheBestPosition() {
        boolean isOnTheBestPosition = false;
        // Reset on every call so the value reflects only this walk.
        positionQuality = BEST_POSITION_QUALITY;
        PossibilityPositionView possibilityPositionView = (PossibilityPositionView) getParent();
        // An attached parent's position name replaces the constructor's value; a detached card
        // keeps the old one.
        if (possibilityPositionView != null) {
            fieldPositionName = possibilityPositionView.getPositionName();
        }
        LinkedHashMap<String, Position> positionHashMap = player.getPlayerPositions();
        for (Map.Entry<String, Position> pair : positionHashMap.entrySet()) {
            Position position = pair.getValue();
            String posStr = position.getTxt();
            // A match at the first entry leaves quality at 0. For example, with positions MC, AMC
            // and ML placed at ML, two entries are passed and quality becomes 2 (opacity 0.55). A
            // field position not in the list passes every entry.
            if (fieldPositionName.equals(posStr)) {
                break;
            } else if (posStr.equals("S")
                    || posStr.equals("GK")
                    ) {
                // Passing "S" or "GK" jumps straight to the worst quality.
                positionQuality = WORST_POSITION_QUALITY;
            } else {
                // Capped at the worst level. For example, after "S" has set 3, further entries
                // keep it at 3.
                positionQuality = Math.min(positionQuality + 1, WORST_POSITION_QUALITY);
            }
        }
        if (positionQuality == BEST_POSITION_QUALITY) {
            isOnTheBestPosition = true;
        }
        return isOnTheBestPosition;
    }

    /**
     * Returns the area stored by the constructor or setArea, not the parent's area used by
     * getPositionArea.
     */
    public String geArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
