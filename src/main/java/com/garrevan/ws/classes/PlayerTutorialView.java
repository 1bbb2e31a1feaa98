/*
 * A FrameLayout card that shows one squad player or one opponent: jersey, name, shirt number, age,
 * quality stars, cards and playable positions, and it can also show condition, moral, skill or
 * match rating in place of the jersey. Each constructor first inflates player_layout and caches
 * the child views, then fills them from the model it receives. In a SquadTutorialActivity, the
 * player constructor also wires popups that count booster spending for health, condition and moral
 * and post EbusIncreaseBuster events. The show* methods switch the visible panel and record it in
 * activeProperty, which the booster popup and the decrease methods read later. Many methods cast
 * getParent() to PossibilityPositionView, so they need the card attached to one.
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
import com.garrevan.ws.activities.SquadTutorialActivity;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PlayerTutorialView extends FrameLayout {

    /**
     * Ranks for how well the player's listed positions match the field slot, from 0 (exact first
     * match) to 3 (worst). The rank is also the index into alphaFactorArray.
     */
    private static final int BEST_POSITION_QUALITY = 0;
    private static final int OPTIMAL_POSITION_QUALITY = 1;
    private static final int LOW_POSITION_QUALITY = 2;
    private static final int WORST_POSITION_QUALITY = 3;

    /**
     * Card opacity per position rank, indexed by positionQuality; for example, rank 2 dims the
     * card to 0.55.
     */
    private float[] alphaFactorArray = new float[]{1.0f, 0.7f, 0.55f, 0.35f};

    /**
     * Fragment tag used for every ConfirmDialog that the options popup shows.
     */
    private final static String DIALOG_CONFIRM = "confirm_dl";

    private FrameLayout flPlayerContainer;
    private TextView tvPlayerName;
    private TextView tvPlayerNumber;
    private TextView tvPlayerYears;
    private TextView tvPositionOne;
    private TextView tvPositionSecond;
    private TextView tvPositionThree;
    private LinearLayout positionsContainer;
    private RelativeLayout rlPlayerContainer;
    private RelativeLayout rlNameContainer;
    private ImageView ivJersey;
    private ImageView ivHealth;
    private ImageView ivIntStar;
    private ImageView ivSpecialSkill;
    private ImageView ivWrongPosition;
    private View vCard;
    private CircleProgressView circleProgressView;
    private PlayerQualityView pqvQuality;
    private ViewGroup outIndicationRL;
    private ViewGroup flRating;
    private TextView tvRating;

    /**
     * Maps a position abbreviation to a colour resource id for the position badges. Only the
     * player constructor fills it.
     */
    private HashMap<String, Integer> colorPositions = new HashMap<String, Integer>();
    private String jerseyImage;

    private FragmentActivity context;
    private Player player;
    /**
     * Read by the booster popup's switch, by sendEventForBusterIncrease and by
     * decreaseCondition/decreaseMoral to decide what to show or animate.
     */
    private int activeProperty = 1; //1 - info , 2 - condition, 3 - moral, 4 - skill
    private String area;
    /**
     * Set by setCard and showRedCard and never cleared here; hasRedCard reports it.
     */
    private boolean playerHasRedCard = false;
    private boolean playerHasYellowCard = false;
    private String matchType;
    /**
     * Written only by isOnTheBestPosition, which resets it to BEST and then raises it;
     * checkIsOnTheWrongPosition reads it right after that call.
     */
    private int positionQuality;
    /**
     * Starts from the constructor argument, but isOnTheBestPosition replaces it with the parent's
     * position name whenever a parent is attached.
     */
    private String fieldPositionName;

    /**
     * Layout-style constructor. The player stays null here, so setCard, showALLPositions and the
     * show* methods that read the player need the player constructor instead.
     */
    public PlayerTutorialView(FragmentActivity context, AttributeSet attrs) {
        super(context, attrs);
        // Views must be looked up before any setter touches them, so inflation comes first in
        // every constructor.
        initializeViews(context);
        this.context = context;
    }

    /**
     * Builds a squad player card. In a SquadTutorialActivity it also attaches the booster popups
     * to the card and to the progress dial.
     */
    public PlayerTutorialView(final FragmentActivity context, final Player player, String jerseyImage, String fieldPositionName, String area, String matchType) {
        super(context);
        initializeViews(context);
        this.context = context;
        this.player = player;
        this.fieldPositionName = fieldPositionName;
        this.area = area;
        this.matchType = matchType;
        // Must run before showALLPositions, which looks up each position text in this map.
        this.populateColorPositionsHashMap();
        Picasso.with(context).load(jerseyImage).into(ivJersey);
        // Builds an initial plus surname, for example "J.Smith". An empty first name makes
        // substring throw.
        setName(player.getFirst_name().substring(0, 1) + "." + player.getLast_name());
        setNumber(player.getShirt_number());
        setCard();
        setYears(player.getYears());
        // The user level is stored as a string preference, so a missing or non-numeric value makes
        // parseInt throw.
        int level = Integer.parseInt(WSPref.GENERAL.getPref().getString("level"));
        setQuality(Double.valueOf(player.getAverage()), level, player.isIntStar());

        // Shows only the first position in the LinkedHashMap's insertion order; an empty position
        // map makes next() throw NoSuchElementException.
        Map.Entry<String, Position> entry = player.getPlayerPositions().entrySet().iterator().next();
        tvPositionOne.setText(entry.getValue().getTxt());

        // Booster popups are wired only when hosted by the squad tutorial screen; in other hosts
        // the card has no click behaviour from this constructor.
        if (context instanceof SquadTutorialActivity) {
            if (player.getInfo().isInjury()) {
                ivHealth.setVisibility(View.VISIBLE);
                // For an injured player, a tap anywhere on the card opens the health booster
                // popup.
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundUtils.getInstance().playSound(R.raw.choose, v);
                        showHealthPopup();
                    }

                    // Inflates health_popup beside the dial and lets the user queue health
                    // boosters, one per injury day, then posts the total when confirmed.
                    private void showHealthPopup() {
                        WSAnimations.playOnClickAnimationImageVide(context, ivHealth);
                        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View popupView = layoutInflater.inflate(R.layout.health_popup, null);
                        int popupWidth = (int) (getResources().getDimension(R.dimen.popup_width));
                        int popupHeight = (int) (getResources().getDimension(R.dimen.popup_height));
                        final PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);
                        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        popupWindow.setOutsideTouchable(true);
                        // A negative x offset of the popup's width puts it to the left of the
                        // dial. The y offset lifts it by half its height plus half the dial's
                        // height so both centres line up; for example, popup 300 and dial 80 give
                        // -190.
                        popupWindow.showAsDropDown(circleProgressView, -popupWindow.getWidth(), -(popupWindow.getHeight() / 2) - circleProgressView.getHeight() / 2);
                        final ImageView ivIncrease = (ImageView) popupView.findViewById(R.id.ivIncrease);
                        final TextView tvDayValue = (TextView) popupView.findViewById(R.id.tvDayValue);
                        final TextView tvBusterNumber = (TextView) popupView.findViewById(R.id.tvBusterNumber);
                        final TextView tvConfirmNumBuster = (TextView) popupView.findViewById(R.id.tvConfirmNumBuster);
                        tvDayValue.setText(Integer.toString(player.getInfo().getInjuryLast()));

                        ivIncrease.setOnClickListener(new View.OnClickListener() {

                            // The owned booster count, requested count and remaining injury days
                            // are captured when the popup opens and live only as long as this
                            // listener.
                            int numberOfMyBuster = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_health_busters"));
                            int numberOfRequestBusterForHealth = 0;
                            int injuryLast = player.getInfo().getInjuryLast();

                            @Override
                            public void onClick(View v) {
                                SoundUtils.getInstance().playSound(R.raw.add, v);
                                WSAnimations.playOnClickAnimationImageVide(context, ivIncrease);
                                // Each tap spends one booster for one day, but only while days
                                // remain. For example, with 2 boosters and 3 injury days, two taps
                                // give 1 day and 2 requested; a third tap shows the no-resources
                                // popup of type 2.
                                if (numberOfMyBuster > numberOfRequestBusterForHealth) {
                                    if (injuryLast > 0) {
                                        injuryLast--;
                                        numberOfRequestBusterForHealth++;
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
                                // The requested total is read back from the counter text, because
                                // the count itself lives inside the other listener.
                                int numberOfBuster = Integer.parseInt(tvBusterNumber.getText().toString());
                                WSAnimations.playOnClickAnimationImageVide(context, tvConfirmNumBuster);
                                if (numberOfBuster > 0) {
                                    // Type code 1 marks a health booster, matching
                                    // sendEventForBusterIncrease's use of ivHealth for property 1.
                                    EventBus.getDefault().post(new EbusIncreaseBuster(ivHealth, player, numberOfBuster, 1));
                                }
                                // The popup closes on confirm even when nothing was requested.
                                popupWindow.dismiss();
                            }
                        });
                    }
                });
            } else if (context instanceof SquadTutorialActivity) {
                // player has no injury
                setOnClickListener(new OnClickListener() {
                    // Uninjured players get an empty listener, so a tap on the card does nothing.
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            // A tap on the dial opens the condition or moral booster popup, depending on which
            // property is active.
            circleProgressView.setOnClickListener(new View.OnClickListener() {

                // The popup's running value, including queued boosts. The switch sets it and the
                // increase listener raises it.
                public float currentValue;

                @Override
                public void onClick(View v) {
                    SoundUtils.getInstance().playSound(R.raw.choose, v);
                    WSAnimations.playOnClickAnimationImageVide(context, circleProgressView);
                    showPopup();
                }

                // The local circleProgressView declared below shadows the field. The
                // showAsDropDown call before it still anchors to the card's own dial, while the
                // lines after it drive the popup's dial.
                private void showPopup() {
                    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popupView = layoutInflater.inflate(R.layout.popup_moral_energy, null);
                    int popupWidth = (int) (getResources().getDimension(R.dimen.popup_width));
                    int popupHeight = (int) (getResources().getDimension(R.dimen.popup_height));
                    final PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.showAsDropDown(circleProgressView, -popupWindow.getWidth(), -(popupWindow.getHeight() / 2) - circleProgressView.getHeight() / 2);
                    final CircleProgressView circleProgressView = (CircleProgressView) popupView.findViewById(R.id.spvCircleView);
                    final TextView tvValue = (TextView) popupView.findViewById(R.id.tvValue);
                    final TextView tvBusterNumber = (TextView) popupView.findViewById(R.id.tvBusterNumber);
                    final TextView tvConfirmNumBuster = (TextView) popupView.findViewById(R.id.tvConfirmNumBuster);
                    final RelativeLayout rlConfirmLeftContainer = (RelativeLayout) popupView.findViewById(R.id.rlConfirmLeftContainer);
                    final ImageView ivIncrease = (ImageView) popupView.findViewById(R.id.ivIncrease);
                    final ImageView iconConfirm = (ImageView) popupView.findViewById(R.id.iconConfirm);

                    circleProgressView.setMaxValue(100);

                    // Only property 2 (condition) and 3 (moral) set colours, icons and an increase
                    // listener. For info or skill the popup opens with no way to add boosters.
                    switch (activeProperty) {
                        case 2:
                            circleProgressView.setBarColor(context.getResources().getColor(R.color.condition_progress));
                            tvValue.setTextColor(context.getResources().getColor(R.color.condition_progress));
                            ivIncrease.setImageDrawable(context.getResources().getDrawable(R.drawable.energy_button));
                            iconConfirm.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_confirm_energy));
                            // The dial and its percentage text both animate from 0 up to the
                            // stored value over one second.
                            circleProgressView.setValueAnimated(0, Float.parseFloat(player.getCondition()), 1000);
                            startValueIncreasing(tvValue, 0, Float.parseFloat(player.getCondition()), 1000);
                            currentValue = Float.parseFloat(player.getCondition());
                            ivIncrease.setOnClickListener(new View.OnClickListener() {

                                // Condition boosters owned, read once when this case runs.
                                int numberOfMyBuster = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_condition_busters"));
                                int numberOfRequestBuster = 0;

                                @Override
                                public void onClick(View v) {
                                    SoundUtils.getInstance().playSound(R.raw.add, v);
                                    WSAnimations.playOnClickAnimationImageVide(context, ivIncrease);
                                    if (numberOfMyBuster > numberOfRequestBuster) {
                                        // Each booster adds 20 while the value is below 100, so
                                        // the last step can pass 100. For example, 55 goes to 75,
                                        // 95 and then 115; after that the guard stops further
                                        // taps. The text stays capped at 100 by
                                        // startValueIncreasing.
                                        if (currentValue < 100) {
                                            currentValue = currentValue + 20;
                                            numberOfRequestBuster++;
                                            circleProgressView.setValueAnimated(currentValue, 300);
                                            startValueIncreasing(tvValue, currentValue - 20, currentValue, 300);
                                            tvBusterNumber.setText(Integer.toString(numberOfRequestBuster));
                                        }
                                    } else {
                                        // Resource type 1 is used for missing condition boosters.
                                        Utils.showNoResourcesPopUp(context, 1);
                                    }
                                }
                            });
                            break;
                        case 3:
                            circleProgressView.setBarColor(context.getResources().getColor(R.color.moral_progress));
                            tvValue.setTextColor(context.getResources().getColor(R.color.moral_progress));
                            ivIncrease.setImageDrawable(context.getResources().getDrawable(R.drawable.moral_button));
                            iconConfirm.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_confirm_health));
                            rlConfirmLeftContainer.setBackgroundResource(R.drawable.confirm_moral_left_background);
                            tvConfirmNumBuster.setBackgroundResource(R.drawable.confirm_moral_right_background);
                            circleProgressView.setValueAnimated(0, Float.parseFloat(player.getMoral()), 1000);
                            startValueIncreasing(tvValue, 0, Float.parseFloat(player.getMoral()), 1000);
                            currentValue = Float.parseFloat(player.getMoral());
                            ivIncrease.setOnClickListener(new View.OnClickListener() {

                                // Moral boosters owned, read once when this case runs.
                                int numberOfMyBuster = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_moral_busters"));
                                int numberOfRequestBuster = 0;

                                @Override
                                public void onClick(View v) {
                                    SoundUtils.getInstance().playSound(R.raw.add, v);
                                    WSAnimations.playOnClickAnimationImageVide(context, ivIncrease);
                                    if (numberOfMyBuster > numberOfRequestBuster) {
                                        if (currentValue < 100) {
                                            currentValue = currentValue + 20;
                                            numberOfRequestBuster++;
                                            circleProgressView.setValueAnimated(currentValue, 300);
                                            startValueIncreasing(tvValue, currentValue - 20, currentValue, 300);
                                            tvBusterNumber.setText(Integer.toString(numberOfRequestBuster));
                                        }
                                    } else {
                                        // Resource type 4 is used for missing moral boosters.
                                        Utils.showNoResourcesPopUp(context, 4);
                                    }
                                }
                            });
                            break;
                    }

                    tvConfirmNumBuster.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SoundUtils.getInstance().playSound(R.raw.confirm01, v);
                            // The counter text holds the total queued in this popup;
                            // sendEventForBusterIncrease picks the target view from
                            // activeProperty.
                            int numberOfBuster = Integer.parseInt(tvBusterNumber.getText().toString());
                            WSAnimations.playOnClickAnimationImageVide(context, tvConfirmNumBuster);
                            if (numberOfBuster > 0) {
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
     * Builds a read-only card for an opponent. No player, booster listeners, card colour or
     * position colour map are set, so player-based methods are not usable on this instance.
     */
    public PlayerTutorialView(FragmentActivity context, Opponent opponent, String jerseyImage, int level) {
        super(context);
        initializeViews(context);
        this.context = context;

        Picasso.with(context).load(jerseyImage).into(ivJersey);
        setName(opponent.getFirstName().substring(0, 1) + "." + opponent.getLastName());
        setNumber(opponent.getShirtNumber());
        setYears(String.valueOf(opponent.getYears()));
        // The level comes from the caller here, not from the stored preference as in the player
        // constructor.
        setQuality(opponent.getAverage(), level, opponent.isIntStar());
    }

    //region OPTIONS

    private void showOptionsPopup() {
        // Builds the contract options popup. It shows the contract length and prices derived from
        // the player's value: sell at 70%, dismissal fee at 20% and renewal at 30%. For example, a
        // value of 1,000,000 gives 700,000, 200,000 and 300,000. Each option asks for confirmation
        // before calling sell, dismiss or renew.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.options_popup, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        popupView.setLayoutParams(params);
        // Size and focus are set separately after construction; focusable plus outside-touchable
        // lets a tap outside close the popup.
        final PopupWindow popupWindow = new PopupWindow(popupView);
        int popupWidth = (int) (getResources().getDimension(R.dimen.popup_width));
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        ((TextView) popupView.findViewById(R.id.signedFor))
                .setText(player.getContract() + " " + context.getString(R.string.training_renew_years));

        ((TextView) popupView.findViewById(R.id.sellAmount))
                .setText(Utils.formatBankMoney((long) (Long.parseLong(player.getValue()) * 0.7f)));

        ((TextView) popupView.findViewById(R.id.dismissAmount))
                .setText(Utils.formatBankMoney((long) (Long.parseLong(player.getValue()) * 0.2f)));

        // Renewal is offered only when fewer than 3 contract years remain and the player is
        // younger than 34.
        View view = popupView.findViewById(R.id.renew);
        view.setEnabled(Integer.parseInt(player.getContract()) < 3 && Integer.parseInt(player.getYears()) < 34);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundUtils.getInstance().playSound(R.raw.confirm01, v);
                WSAnimations.playDashboardItemAnimation(v, new Runnable() {
                    @Override
                    public void run() {
                        String signTextLow = context.getString(R.string.budget_item_signcontract).toLowerCase();
                        // Lowercases the whole label and then capitalises only its first
                        // character, so the sentence reads naturally before the number 3.
                        signTextLow = signTextLow.substring(0, 1).toUpperCase() + signTextLow.substring(1, signTextLow.length());
                        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(signTextLow + " 3 "
                                + context.getString(R.string.label_training_years) + " (" + Utils.formatBankMoney((int) (Long.parseLong(player.getValue()) * 0.3f)) + ")",
                                context.getString(R.string.renew).toUpperCase());
                        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClicked() {
                                SoundUtils.getInstance().playSound(R.raw.confirm01, getContext());
                                renew();
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show(context.getSupportFragmentManager().beginTransaction(), DIALOG_CONFIRM);
                        // The options popup closes as soon as the confirmation dialog is shown,
                        // whatever the user picks there.
                        popupWindow.dismiss();
                    }
                });
            }
        });

        view = popupView.findViewById(R.id.sell);
        // Selling and dismissing are enabled only when both the field position and the current
        // position are 0.
        view.setEnabled(player.getField_position() == 0 && player.getCurrent_position() == 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundUtils.getInstance().playSound(R.raw.confirm01, v);
                WSAnimations.playDashboardItemAnimation(v, new Runnable() {
                    @Override
                    public void run() {
                        // The sell message repeats the 70% price that sell() sends to the server.
                        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(
                                String.format(context.getString(R.string.training_sell_message), player.getFormatedName(),
                                        Utils.formatBankMoney((long) (Long.parseLong(player.getValue()) * 0.7f))),
                                context.getString(R.string.training_sell_heading));
                        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClicked() {
                                SoundUtils.getInstance().playSound(R.raw.confirm01, getContext());
                                PlayerTutorialView.this.sell();
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show(context.getSupportFragmentManager().beginTransaction(), DIALOG_CONFIRM);
                        popupWindow.dismiss();
                    }
                });
            }
        });

        view = popupView.findViewById(R.id.dismiss);
        view.setEnabled(player.getField_position() == 0 && player.getCurrent_position() == 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundUtils.getInstance().playSound(R.raw.confirm01, v);
                WSAnimations.playDashboardItemAnimation(v, new Runnable() {
                    @Override
                    public void run() {
                        // The dismiss message adds the 20% breach-of-contract fee that dismiss()
                        // checks and deducts.
                        final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(
                                String.format(context.getString(R.string.training_dismiss_message), player.getFormatedName())
                                        + "\n" + context.getString(R.string.breach_of_contracr) + " "
                                        + Utils.formatBankMoney((long) (Long.parseLong(player.getValue()) * 0.2f)),
                                context.getString(R.string.training_dismiss_heading));
                        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClicked() {
                                SoundUtils.getInstance().playSound(R.raw.confirm01, getContext());
                                PlayerTutorialView.this.dismiss();
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show(context.getSupportFragmentManager().beginTransaction(), DIALOG_CONFIRM);
                        popupWindow.dismiss();
                    }
                });
            }
        });

        // The content is measured before showing, because its size is needed for the placement
        // maths below.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        PlayerTutorialView.this.getLocationOnScreen(location);
        float x = location[0];
        float y = location[1];
        int h = popupWindow.getContentView().getMeasuredHeight();
        int w = popupWindow.getContentView().getMeasuredWidth();

        DisplayMetrics metrics = Utils.getScreenSize(context);

        int dx = w;
        // Start by centring the popup vertically on the card: half the popup's height plus half
        // the card's height.
        int dy = (h / 2) + (getHeight() / 2);

        // If the popup would run past the bottom of the screen, the overflow is added to the lift.
        // For example, with screen 1920, y 1800 and dy 250, the overflow is 130, so dy becomes
        // 380. If it would run past the top instead, the lift is limited to the card's screen y.
        if (dy + y > metrics.heightPixels) {
            dy += (int) (dy + y - metrics.heightPixels);
        } else if (y - dy < 0) {
            dy = (int) y;
        }

        // The popup sits left of the card by its own width, but never by more than the card's x,
        // which keeps its left edge on screen.
        if (dx > x) {
            dx = (int) x;
        }

        // Clipping is off so the negative offsets can place the window outside the anchor's usual
        // bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.showAsDropDown(PlayerTutorialView.this, -dx, -dy);
    }

    /**
     * Passes only when the stored bank balance is strictly greater than the price, so an exact
     * balance fails. A missing balance counts as "0". On failure it shows the no-resources popup
     * of type 3.
     */
    private boolean checkMoney(int price) {
        boolean success = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0")) > price;
        if (!success) {
            Utils.showNoResourcesPopUp(context, 3);
        }

        return success;
    }

    /**
     * Changes only the locally stored balance string; the server call that costs the money is made
     * separately, by the callers.
     */
    private void setMoney(long amount) {
        double money = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"));
        WSPref.GENERAL.getPref().putString("user_bank_money", Double.toString(money - amount));
    }

    /**
     * Order of checks: first the 20% fee against the local balance, then connectivity, then the
     * API call. The cast needs the host to be a SquadTutorialActivity.
     */
    private void dismiss() {
        if (checkMoney((int) (Long.parseLong(player.getValue()) * 0.2f))) {
            if (!WSApp.isConnectedToInternet) {
                Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            } else {
                final SquadTutorialActivity squadActivity = (SquadTutorialActivity) context;
                // Called with false and a message before the request, and with true when it
                // finishes, on both the success and the failure path.
                squadActivity.setInitLoading(false, squadActivity.getString(R.string.loading_dismiss));

                String userId = WSPref.GENERAL.getPref().getString("user_id");
                String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
                WSApp.getApi().dismiss(userId, apiKey, "android", player.getId(), new Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        // A null body or a body with an error counts as failure. The fee is
                        // deducted locally and the footer refreshed only on a clean response.
                        if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                            //if there is no errors
                            if (!squadActivity.isFinishing()) {
                                Toast.makeText(context, context.getString(R.string.training_dismiss_success), Toast.LENGTH_SHORT).show();
                            }
                            setMoney((long) (Long.parseLong(player.getValue()) * 0.2f));
                            squadActivity.fillFooter();
                        } else {
                            if (!squadActivity.isFinishing() && trainingOpsResponse != null) {
                                // Shown only when a response carrying an error was received.
                                Toast.makeText(context, trainingOpsResponse.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        if (!squadActivity.isFinishing()) {
                            squadActivity.setInitLoading(true);
                        }

                        // The squad is reloaded after every response that reaches success,
                        // including error responses, so the dismissed player's card is rebuilt
                        // from server data.
                        squadActivity.getSquadFromServer(true);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (!squadActivity.isFinishing()) {
                            squadActivity.setInitLoading(true);
                        }
                        if (PlayerTutorialView.this.context != null) {
                            Utils.handleErrorResponse(error.getLocalizedMessage(), PlayerTutorialView.this.context, null, null, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Selling has no local money check, because it pays the club. The price is sent as a string
     * and no local balance change is made; the squad reload carries the result.
     */
    private void sell() {
        if (!WSApp.isConnectedToInternet) {
            Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
        } else {
            final SquadTutorialActivity squadActivity = (SquadTutorialActivity) context;
            squadActivity.setInitLoading(false, squadActivity.getString(R.string.sell));

            String userId = WSPref.GENERAL.getPref().getString("user_id");
            String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");

            WSApp.getApi().sell(userId, apiKey, "android", player.getId(),
                    String.valueOf(Long.parseLong(player.getValue()) * 0.7f), new Callback<TrainingOpsResponse>() {
                @Override
                public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                    if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                        //if there is no errors
                        if (!context.isFinishing()) {
                            Toast.makeText(context, context.getString(R.string.training_sell_success), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!context.isFinishing() && trainingOpsResponse != null) {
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
                    if (PlayerTutorialView.this.context != null) {
                        Utils.handleErrorResponse(error.getLocalizedMessage(), PlayerTutorialView.this.context, null, null, null);
                    }
                }
            });
        }
    }

    /**
     * Renewal checks the 30% fee locally, then calls the API. Unlike sell and dismiss, it does not
     * reload the squad afterwards.
     */
    private void renew() {
        if (checkMoney((int) (Long.parseLong(player.getValue()) * 0.3f))) {
            if (!WSApp.isConnectedToInternet) {
                Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            } else {
                final SquadTutorialActivity squadActivity = (SquadTutorialActivity) context;
                squadActivity.setInitLoading(false, squadActivity.getString(R.string.renew));

                String userId = WSPref.GENERAL.getPref().getString("user_id");
                String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
                WSApp.getApi().renewal(userId, apiKey, "android", player.getId(), new Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        // The loading state is cleared first on every callback that reaches
                        // success, before the response is inspected.
                        squadActivity.setInitLoading(true);
                        if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                            //if there is no errors
                            player.setContract("3");
                            PlayerTutorialView.this.setMoney((long) (Long.parseLong(player.getValue()) * 0.3f));
                            squadActivity.fillFooter();
                        } else {
                            if (!context.isFinishing() && trainingOpsResponse != null) {
                                Toast.makeText(context, trainingOpsResponse.getError(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (PlayerTutorialView.this.context != null) {
                            squadActivity.setInitLoading(true);
                            Utils.handleErrorResponse(error.getLocalizedMessage(), PlayerTutorialView.this.context, null, null, null);
                        }
                    }
                });
            }
        }
    }
    //endregion

    private void setQuality(Double average, int level, boolean isIntStar) {
        // Utils.getQuality turns the average and user level into a quality number. International
        // star players above 5 show a star in place of the quality view: silver at exactly 6, gold
        // above 6. Other players are capped at 6; for example, 8 shows as 6.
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
     * Property 1 (info) targets the health icon and any other property targets the dial, so the
     * event handler can animate the right view; the property code travels with the event.
     */
    private void sendEventForBusterIncrease(Player player, int numberOfBuster) {
        if (activeProperty != 1) {
            EventBus.getDefault().post(new EbusIncreaseBuster(circleProgressView, player, numberOfBuster, activeProperty));
        } else {
            EventBus.getDefault().post(new EbusIncreaseBuster(ivHealth, player, numberOfBuster, activeProperty));
        }
    }

    /**
     * Animates the percentage text from one value to another over the given time, with the end
     * capped at 100 and shown truncated to a whole number. For example, 95 to 115 counts up from
     * 95% to 100%.
     */
    private void startValueIncreasing(final TextView tvValue, float fromValue, float toValue, int animDuration) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromValue, toValue > 100 ? 100 : toValue);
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
     * Every position text that showALLPositions displays must be one of these keys, since the
     * looked-up colour id is unboxed directly.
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
     * inflate(layout, this) attaches player_layout as this view's child, so the lookups below
     * search that inflated tree.
     */
    private void initializeViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.player_layout, this);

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


    //region SETS
    public void setName(String playerName) {
        // Sets the name line; the constructors pass an initial-dot-surname string.
        tvPlayerName.setText(playerName);
    }

    public void setNumber(String playerNumber) {
        tvPlayerNumber.setText(playerNumber);
    }

    public void setYears(String playerYears) {
        // The age is shown in parentheses, for example "(23)".
        tvPlayerYears.setText("(" + playerYears + ")");
    }

    /**
     * Needs the player constructor. A red card is marked when red cards exist and there is no
     * match type, or when the player's info says to skip that match type. Red takes priority over
     * yellow for the colour. The flags are only ever set to true here.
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

    public void showRedCard() {
        // Unlike showYellowCard, this also sets the flag that hasRedCard reports.
        vCard.setBackgroundColor(Color.RED);
        playerHasRedCard = true;
    }

    public void showYellowCard() {
        vCard.setBackgroundColor(Color.YELLOW);
    }

    public void showInjury() {
        ivHealth.setVisibility(View.VISIBLE);
    }

    public void hideAllPositions() {
        positionsContainer.setVisibility(View.GONE);
    }

    /**
     * Shows up to three positions in map order, each badge more transparent than the last: alpha
     * factors 1.0, 0.6 and 0.2 for the first, second and third. A fourth position would index past
     * the three views.
     */
    public void showALLPositions() {
        positionsContainer.setVisibility(View.VISIBLE);
        TextView[] tvPositions = {tvPositionOne, tvPositionSecond, tvPositionThree};
        int i = 0;
        LinkedHashMap<String, Position> positionHashMap = player.getPlayerPositions();

        for (Iterator<Map.Entry<String, Position>> it = positionHashMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Position> pair = it.next();
            Position position = pair.getValue();
            tvPositions[i].setVisibility(View.VISIBLE);
            tvPositions[i].setText(position.getTxt());

            String playerPosition = position.getTxt();
            Log.d("playerPosition", playerPosition);
            // The badge background must be a GradientDrawable for the cast to succeed; its fill
            // colour is replaced with the faded position colour.
            GradientDrawable bckShape = (GradientDrawable) tvPositions[i].getBackground();
            int colorWithAlpha = adjustAlpha(context.getResources().getColor(colorPositions.get(playerPosition)), 1.0f - (i * 0.4f));
            bckShape.setColor(colorWithAlpha);

            i++;
        }
    }

    /**
     * Scales only the alpha channel and keeps RGB; for example, an opaque colour (255) with factor
     * 0.6 gets alpha 153.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Switches the card to the moral dial and animates it from 0 to the player's stored moral.
     * Positions stay hidden in the FIRST area. Setting activeProperty to 3 routes later dial taps
     * and decreaseMoral(min, value) to moral.
     */
    public void showMoral(Context context) {
        setAlpha(1.0f);
        circleProgressView.setBarColor(context.getResources().getColor(R.color.moral_progress));
        circleProgressView.setTextColor(context.getResources().getColor(R.color.moral_progress));
        circleProgressView.setVisibility(VISIBLE);
        flRating.setVisibility(View.GONE);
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
     * Same as showMoral(Context) but animates to the given value, leaving the stored moral
     * unchanged.
     */
    public void showMoral(Context context, float newValue) {
        setAlpha(1.0f);
        circleProgressView.setBarColor(context.getResources().getColor(R.color.moral_progress));
        circleProgressView.setTextColor(context.getResources().getColor(R.color.moral_progress));
        circleProgressView.setVisibility(VISIBLE);
        flRating.setVisibility(View.GONE);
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
     * Switches the card to the condition dial, animates from 0 to the stored condition and marks
     * condition (2) as active.
     */
    public void showEnergy(Context context) {
        setAlpha(1.0f);
        circleProgressView.setBarColor(context.getResources().getColor(R.color.condition_progress));
        circleProgressView.setTextColor(context.getResources().getColor(R.color.condition_progress));
        circleProgressView.setVisibility(VISIBLE);
        flPlayerContainer.setVisibility(GONE);
        flRating.setVisibility(View.GONE);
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
     * Same as showEnergy(Context) but animates to the given value, leaving the stored condition
     * unchanged.
     */
    public void showEnergy(Context context, float newValue) {
        setAlpha(1.0f);
        circleProgressView.setBarColor(context.getResources().getColor(R.color.condition_progress));
        circleProgressView.setTextColor(context.getResources().getColor(R.color.condition_progress));
        circleProgressView.setVisibility(VISIBLE);
        flPlayerContainer.setVisibility(GONE);
        flRating.setVisibility(View.GONE);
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
     * Returns to the jersey view. In the FIRST area the card's opacity and wrong-position marker
     * come from how well the player fits the slot; elsewhere the card is fully opaque.
     */
    public void showInfo() {
        circleProgressView.setVisibility(GONE);
        ivSpecialSkill.setVisibility(GONE);
        flRating.setVisibility(View.GONE);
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
            setAlpha(1.0f);
        }
    }

    /**
     * The skill icon is made visible before the check. The position visibility and the image load
     * happen only for a nonzero skill id.
     */
    public void showSkill(Context context) {
        setAlpha(1.0f);
        activeProperty = 4;
        circleProgressView.setVisibility(GONE);
        flPlayerContainer.setVisibility(GONE);
        flRating.setVisibility(View.GONE);
        ivSpecialSkill.setVisibility(View.VISIBLE);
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
     * The rating and its colour are updated only from minute 25 on with a nonzero rating: red
     * below 6, green otherwise. Earlier calls leave any previous text in place.
     */
    public void showRating(Context context, double rating, int currentMatchMin) {
        setAlpha(1.0f);
        circleProgressView.setVisibility(GONE);
        flPlayerContainer.setVisibility(GONE);
        ivSpecialSkill.setVisibility(GONE);
        flRating.setVisibility(View.VISIBLE);
        if (currentMatchMin >= 25 && rating != 0) {
            tvRating.setText(Double.toString(rating));
            if (rating < 6) {
                tvRating.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                tvRating.setTextColor(context.getResources().getColor(R.color.rating_green));
            }
        }
    }

    public void decreaseMoral(int value) {
        // The moral string must parse as an int here, while other paths parse it as a float.
        int currentMoral = Integer.parseInt(player.getMoral());
        int newMoral = currentMoral - value;
        // Moral is clamped at 0; for example, 30 minus 45 becomes 0. The dial animates down from
        // the old value and the new value is stored on the player.
        if (newMoral < 0) {
            newMoral = 0;
        }
        circleProgressView.setValueAnimated(currentMoral, newMoral, 1000);
        player.setMoral(String.valueOf(newMoral));
    }

    /**
     * Here value is the new absolute level, not an amount to subtract. The dial moves only while
     * condition is the displayed property.
     */
    public void decreaseCondition(int min, int value) {
        if (activeProperty == 2) {
            circleProgressView.setValueAnimated(value, 1000);
        }
    }

    /**
     * Same as decreaseCondition, but for moral and only while moral is displayed. The player's
     * stored moral is not changed by this overload.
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
     * Each call adds a new substitution badge to the jersey container.
     */
    public void setInIndication(String playerOutNumber, String playerInNumber) {
        SubInIndicationView subInIndicationView = new SubInIndicationView(context);
        subInIndicationView.setText(playerOutNumber, playerInNumber);
        flPlayerContainer.addView(subInIndicationView);
    }

    /**
     * Compact layout: it shows all position badges, hides the name row and the wrong-position
     * marker, and shrinks the text, jersey, dial, skill icon and card.
     */
    public void showSmall(Context context) {
        showALLPositions();
        ivWrongPosition.setVisibility(GONE);
        tvPlayerNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.jersey_number_small));
        circleProgressView.setTextSize((int) getResources().getDimension(R.dimen.textSizeSmallInCircleProgress));
        rlNameContainer.setVisibility(GONE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlPlayerContainer.getLayoutParams();
        params.height = (int) context.getResources().getDimension(R.dimen.player_view_small_height);
        rlPlayerContainer.setLayoutParams(params);
        rlPlayerContainer.setBackgroundResource(R.drawable.sub_res_background);
        FrameLayout.LayoutParams paramsJersey = (FrameLayout.LayoutParams) ivJersey.getLayoutParams();
        paramsJersey.height = (int) context.getResources().getDimension(R.dimen.jersey_small_size);
        ivJersey.setLayoutParams(paramsJersey);
        // The jersey, dial and skill icon share this one LayoutParams object, so setting the width
        // after the jersey's setLayoutParams call still reaches the jersey.
        paramsJersey.width = (int) context.getResources().getDimension(R.dimen.jersey_small_size);
        circleProgressView.setLayoutParams(paramsJersey);
        ivSpecialSkill.setLayoutParams(paramsJersey);
        FrameLayout.LayoutParams cardLayoutParams = (FrameLayout.LayoutParams) vCard.getLayoutParams();
        cardLayoutParams.height = (int) context.getResources().getDimension(R.dimen.card_height_small);
        cardLayoutParams.width = (int) context.getResources().getDimension(R.dimen.card_width_small);
        vCard.setLayoutParams(cardLayoutParams);
    }

    /**
     * The reverse of showSmall: badges hidden, name row shown, sizes set from the large
     * dimensions. The three icon views again share one LayoutParams object.
     */
    public void showLarge(Context context) {
        hideAllPositions();
        rlPlayerContainer.setBackgroundResource(0);
        tvPlayerNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.jersey_number_large));
        circleProgressView.setTextSize((int) getResources().getDimension(R.dimen.textSizeLargeInCircleProgress));
        rlNameContainer.setVisibility(VISIBLE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlPlayerContainer.getLayoutParams();
        params.height = (int) context.getResources().getDimension(R.dimen.player_view_large_height);
        rlPlayerContainer.setLayoutParams(params);
        FrameLayout.LayoutParams paramsJersey = (FrameLayout.LayoutParams) ivJersey.getLayoutParams();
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
    //endregion

    //region GETS AND SETS

    public Player getPlayer() {
        return player;
    }

    /**
     * The area is held by the parent, so the card must be a direct child of a
     * PossibilityPositionView when this runs.
     */
    public String getPositionArea() {
        return ((PossibilityPositionView) this.getParent()).getPositionArea();
    }

    public void setPositionArea(String positionArea) {
        ((PossibilityPositionView) this.getParent()).setPositionArea(positionArea);
    }

    public int getActiveProperty() {
        return activeProperty;
    }

    public boolean hasRedCard() {
        return playerHasRedCard;
    }

    //endregion

    public void checkIsOnTheWrongPosition() {
        // Calls isOnTheBestPosition first, which updates positionQuality. Only the worst rank
        // shows the wrong-position marker, but every non-best rank dims the card.
        if (!isOnTheBestPosition()) {
            if (positionQuality == WORST_POSITION_QUALITY) {
                ivWrongPosition.setVisibility(VISIBLE);
            } else {
                ivWrongPosition.setVisibility(GONE);
            }
            // positionQuality indexes alphaFactorArray directly; isOnTheBestPosition keeps it
            // within 0..3.
            float alpha = alphaFactorArray[positionQuality];
            setAlpha(alpha);
        } else {
            ivWrongPosition.setVisibility(GONE);
            setAlpha(1);
        }
    }

    /**
     * Walks the player's positions in order until one equals the slot name. Each mismatch before
     * it adds one rank, capped at 3, and a mismatched S or GK jumps straight to 3. For example,
     * positions DC, MC, DMC in slot MC give rank 1 and alpha 0.7; in slot AMC, none match, so the
     * rank is 3. The result is true only when the first position matches.
     */
    private boolean isOnTheBestPosition() {
        boolean isOnTheBestPosition = false;
        positionQuality = BEST_POSITION_QUALITY;
        PossibilityPositionView possibilityPositionView = (PossibilityPositionView) this.getParent();
        // With no parent, the name from the constructor or the last lookup is kept; it must not be
        // null for the comparison below.
        if (possibilityPositionView != null) {
            fieldPositionName = possibilityPositionView.getPositionName();
        }
        LinkedHashMap<String, Position> positionHashMap = player.getPlayerPositions();
        for (Iterator<Map.Entry<String, Position>> it = positionHashMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Position> pair = it.next();
            Position position = pair.getValue();
            String posStr = position.getTxt();
            if (fieldPositionName.equals(posStr)) {
                break;
            } else {
                if (posStr.equals("S") || posStr.equals("GK")) {
                    positionQuality = WORST_POSITION_QUALITY;
                } else {
                    positionQuality = Math.min(positionQuality + 1, WORST_POSITION_QUALITY);
                }
            }
        }
        if (positionQuality == BEST_POSITION_QUALITY) {
            isOnTheBestPosition = true;
        }

        return isOnTheBestPosition;
    }

    /**
     * Returns the area from the player constructor or setArea; the opponent constructor leaves it
     * null.
     */
    public String geArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
