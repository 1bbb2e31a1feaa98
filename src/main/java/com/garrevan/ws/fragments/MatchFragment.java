/*
 * Runs the in-match squad screen. The user's starters sit in 24 fixed pitch slots and the
 * substitutes sit in a container built at run time. Five mode buttons switch what every player
 * view shows: info, energy, morale, skill or rating. Dragging players swaps pitch positions
 * locally or opens a substitution dialog, and each confirmed change is sent to the server through
 * the app's API. setUpSquad builds all views when the enter animation ends, or at once when there
 * is none. It runs again when a transfer event brings a match that is not in progress. EventBus
 * events then drive live condition and morale decay, comment banners, rating refreshes, cards and
 * injuries.
 */
package com.garrevan.ws.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.MatchActivity;
import com.garrevan.ws.classes.PlayerSubstitutionView;
import com.garrevan.ws.classes.PlayerView;
import com.garrevan.ws.classes.PossibilityPositionView;
import com.garrevan.ws.eventbus.EventBusRefreshRating;
import com.garrevan.ws.eventbus.EventBusTransferMatch;
import com.garrevan.ws.eventbus.EventBusUpdateComments;
import com.garrevan.ws.eventbus.EventBusUpdateCondition;
import com.garrevan.ws.eventbus.EventBusUpdateMoral;
import com.garrevan.ws.eventbus.EventBusUpdatePlayerView;
import com.garrevan.ws.models.Player;
import com.garrevan.ws.models.PlayerAfterChange;
import com.garrevan.ws.models.PlayerAfterSubstitution;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.Comment;
import com.garrevan.ws.web.responsemodels.HighlightItem;
import com.garrevan.ws.web.responsemodels.Match;
import com.garrevan.ws.web.responsemodels.MatchMinute;
import com.garrevan.ws.web.responsemodels.Substitution;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every lifecycle callback, button handler and event handler casts getActivity() to MatchActivity,
 * so the fragment must be hosted by that activity. The activity's loading overlay, loading text
 * and match timer minute are read or changed from here.
 */
public class MatchFragment extends BaseFragment {

    /**
     * Key of the argument bundle entry: newInstance writes the Match under it and onCreateView
     * reads it back.
     */
    public static final String MATCH = "MATCH";
    private static final String TAG = MatchFragment.class.getSimpleName();

    @Bind(R.id.scale)
    View scaleHomeView;
    @Bind(R.id.scaleAway)
    View scaleAwayView;

    @Bind(R.id.flInfo)
    FrameLayout flInfo;
    @Bind(R.id.flEnergy)
    FrameLayout flEnergy;
    @Bind(R.id.flMoral)
    FrameLayout flMoral;
    @Bind(R.id.flSkill)
    FrameLayout flSkill;
    @Bind(R.id.flRating)
    FrameLayout flRating;

    @Bind(R.id.ivCloseSubDialog)
    ImageView ivCloseSubDialog;

    @Bind(R.id.tvConfirmSubChange)
    TextView tvConfirmSubChange;

    @Bind(R.id.psvPlayerIn)
    PlayerSubstitutionView psvPlayerIn;
    @Bind(R.id.psvPlayerOut)
    PlayerSubstitutionView psvPlayerOut;

    @Bind(R.id.llSubstitutionDialog)
    ViewGroup llSubstitutionDialog;

    @Bind(R.id.tvSaveChangeInFirst)
    TextView tvSaveChangeInFirst;

    @Bind(R.id.tvHomeComment)
    TextView tvHomeComment;
    @Bind(R.id.tvHomeCommentMinute)
    TextView tvHomeCommentMinute;
    @Bind(R.id.llHomeCommentContainer)
    ViewGroup llHomeCommentContainer;

    @Bind(R.id.tvAwayComment)
    TextView tvAwayComment;
    @Bind(R.id.tvAwayCommentMinute)
    TextView tvAwayCommentMinute;
    @Bind(R.id.llAwayCommentContainer)
    ViewGroup llAwayCommentContainer;

    @Bind(R.id.llSubContainer)
    ViewGroup llSubContainer;

    @Bind(R.id.possiblePosition1)
    PossibilityPositionView ppPossibilityPosition1;
    @Bind(R.id.possiblePosition2)
    PossibilityPositionView ppPossibilityPosition2;
    @Bind(R.id.possiblePosition3)
    PossibilityPositionView ppPossibilityPosition3;
    @Bind(R.id.possiblePosition4)
    PossibilityPositionView ppPossibilityPosition4;
    @Bind(R.id.possiblePosition5)
    PossibilityPositionView ppPossibilityPosition5;
    @Bind(R.id.possiblePosition6)
    PossibilityPositionView ppPossibilityPosition6;
    @Bind(R.id.possiblePosition7)
    PossibilityPositionView ppPossibilityPosition7;
    @Bind(R.id.possiblePosition8)
    PossibilityPositionView ppPossibilityPosition8;
    @Bind(R.id.possiblePosition9)
    PossibilityPositionView ppPossibilityPosition9;
    @Bind(R.id.possiblePosition10)
    PossibilityPositionView ppPossibilityPosition10;
    @Bind(R.id.possiblePosition11)
    PossibilityPositionView ppPossibilityPosition11;
    @Bind(R.id.possiblePosition12)
    PossibilityPositionView ppPossibilityPosition12;
    @Bind(R.id.possiblePosition13)
    PossibilityPositionView ppPossibilityPosition13;
    @Bind(R.id.possiblePosition14)
    PossibilityPositionView ppPossibilityPosition14;
    @Bind(R.id.possiblePosition15)
    PossibilityPositionView ppPossibilityPosition15;
    @Bind(R.id.possiblePosition16)
    PossibilityPositionView ppPossibilityPosition16;
    @Bind(R.id.possiblePosition17)
    PossibilityPositionView ppPossibilityPosition17;
    @Bind(R.id.possiblePosition18)
    PossibilityPositionView ppPossibilityPosition18;
    @Bind(R.id.possiblePosition19)
    PossibilityPositionView ppPossibilityPosition19;
    @Bind(R.id.possiblePosition20)
    PossibilityPositionView ppPossibilityPosition20;
    @Bind(R.id.possiblePosition21)
    PossibilityPositionView ppPossibilityPosition21;
    @Bind(R.id.possiblePosition22)
    PossibilityPositionView ppPossibilityPosition22;
    @Bind(R.id.possiblePosition23)
    PossibilityPositionView ppPossibllityPosition23;
    @Bind(R.id.possiblePosition24)
    PossibilityPositionView ppPossibilityPosition24;
    /**
     * Current match state, read by nearly every display method. It is replaced by transfer events
     * and by the match reloaded after a saved first-squad change.
     */
    private Match match;
    /**
     * Mode button that is currently highlighted. Each mode handler resets this one to the default
     * circle before highlighting itself, and the rating refresh event repaints only while this
     * equals flRating.
     */
    private FrameLayout previousSelectedVerticalButton;
    /**
     * Starter views followed by substitute views. It stays null until setUpFirst creates it, which
     * is why the transfer handler checks for null before clearing views.
     */
    private ArrayList<PlayerView> allPlayerViews;
    /**
     * Player views currently on the pitch. Substitutions move views in and out of it, and the
     * condition, morale and highlight events iterate only over it.
     */
    private ArrayList<PlayerView> firstSquadPlayerViews = new ArrayList<>();
    private ArrayList<PlayerView> subSquadPlayerViews;


    /**
     * Ranking copied from the match at the end of setUpSquad. showPlayerRating reads the ranking
     * from match itself.
     */
    private Map<String, Double> rankingMap;
    /**
     * Slot groups by position name, filled by groupPossibilityPositionViewByPositionNames.
     * detectTheBestPossibilityPositions and undetectTheBestPossibilityPositions use them to
     * highlight every slot that matches a dragged player's best position.
     */
    private ArrayList<PossibilityPositionView> gkPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> dlPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> dcPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> drPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> dmlPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> dmcPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> dmrPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> mlPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> mcPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> mrPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> amlPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> amcPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> amrPossibilityPositionViews = new ArrayList<>();
    private ArrayList<PossibilityPositionView> sPossibilityPositionViews = new ArrayList<>();

    /**
     * Set true by a drop that moves a starter within the pitch, and reset when the save call
     * succeeds. Together with a changed field position, it decides whether the save button appears
     * after a drop.
     */
    private boolean isChangePlayerInFirst = false;

    /**
     * Static, so shared by all instances. It is set to 1 when a save or substitution call fails,
     * and to 2 when the match reload after a successful save fails.
     */
    private static int whichApiCallCanRetry;


    /**
     * Factory that passes the match through the arguments bundle, so Match must be Serializable
     * and the argument survives fragment recreation.
     */
    public static MatchFragment newInstance(Match match) {
        MatchFragment matchFragment = new MatchFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MATCH, match);
        matchFragment.setArguments(bundle);
        return matchFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflation, binding and event registration happen here. The squad is built later,
        // from onCreateAnimation, once the view is on screen.
        View rootView = inflater.inflate(R.layout.fragment_match, container, false);
        ButterKnife.bind(this, rootView);
        // EventBus rejects registering the same subscriber twice, so the guard keeps a repeated
        // onCreateView from failing. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        match = (Match) getArguments().getSerializable(MATCH);
        // Info is the starting mode, so it is the first button the next mode handler resets to the
        // default circle.
        previousSelectedVerticalButton = flInfo;
        flRating.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, final int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        // If the parent supplies no animation, the requested resource is loaded. With neither, the
        // method returns null, no listener exists, and on enter setUpSquad runs directly.
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }
        // The listener shows the loading overlay for the length of the transition and builds the
        // squad when it ends. That way the costly view creation does not run while the fragment
        // slides in.
        if (anim != null) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setInitLoading(true);
                    ((MatchActivity) (getActivity())).setLoadingText(getString(R.string.loading_match_data));
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (match != null) {
                        // The activity's timer minute is passed so setCardsAndInjuries marks cards
                        // and injuries from minutes 0 up to one before it.
                        int currentMatchTimerMinute = ((MatchActivity) (getActivity())).getCurrentMatchTimerMinute();
                        setUpSquad(match, currentMatchTimerMinute);
                    }
                    // The overlay is hidden even when match is null, so the screen is never left
                    // blocked.
                    setInitLoading(false);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else if (enter && match != null) {
            // No animation runs, so nothing would call setUpSquad later. On entry it is called
            // here directly, and on exit nothing is built.
            setUpSquad(match, ((MatchActivity) (getActivity())).getCurrentMatchTimerMinute());
        }
        return anim;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus so no event reaches a destroyed fragment. It also hides the
        // activity's loading overlay, in case a transition or a save left it showing.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        setInitLoading(false);
    }

    @OnClick(R.id.flInfo)
    void showPalayersInfo() {
        SoundUtils.getInstance().playSound(R.raw.choose, flInfo);
        previousSelectedVerticalButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_circle_shape));
        flInfo.setBackgroundDrawable(getResources().getDrawable(R.drawable.info_circle_shape));
        previousSelectedVerticalButton = flInfo;
        WSAnimations.playOnClickAnimationImageVide(getActivity(), flInfo);
        for (PlayerView playerView : allPlayerViews) {
            playerView.showInfo();
        }
    }

    @OnClick(R.id.flEnergy)
    void showPalayersEnergy() {
        SoundUtils.getInstance().playSound(R.raw.choose, flEnergy);
        previousSelectedVerticalButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_circle_shape));
        flEnergy.setBackgroundDrawable(getResources().getDrawable(R.drawable.condition_circle_shape));
        previousSelectedVerticalButton = flEnergy;
        WSAnimations.playOnClickAnimationImageVide(getActivity(), flEnergy);
        // Condition rates come from the match, keyed by player id as a decimal string.
        Map<String, Integer> mapCondition = match.getCondition();
        for (PlayerView playerView : allPlayerViews) {
            // Substitutes show their stored energy unchanged, because only players on the pitch
            // lose condition over time.
            if (!playerView.getPositionArea().equals("FIRST")) {
                playerView.showEnergy(getActivity());
            } else {
                Player player = playerView.getPlayer();
                int playerStartCondition = Integer.parseInt(player.getCondition());
                int playerId = player.getId();
                // A starter with no rate entry is skipped, so its view keeps whatever it showed
                // before.
                if (mapCondition.containsKey(Integer.toString(playerId))) {
                    int minuteCorrection = getMinuteCorrection(playerId);
                    int conditionValue = mapCondition.get(Integer.toString(playerId));
                    // Energy drops in steps every five minutes counted from when the player
                    // entered, because the integer division drops the remainder. For example, a
                    // player with start 90 and rate 2 at minute 37 who started the match gives 37
                    // / 5 = 7 and 2 × 7 = 14, so energy is 76. If the same player came on at
                    // minute 20, (37 − 20) / 5 = 3, so energy is 84.
                    int decreaseConditionValue = conditionValue * (((((MatchActivity) getActivity()).getCurrentMatchTimerMinute()) - minuteCorrection) / 5);
                    int playerNewCondition = playerStartCondition - decreaseConditionValue;
                    // A result below zero shows as 0. For example, rate 12 at minute 45 from start
                    // 90 gives 90 − 108, which is clamped to 0.
                    if (playerNewCondition < 0) {
                        playerNewCondition = 0;
                    }
                    playerView.showEnergy(getActivity(), playerNewCondition);
                }
            }
        }
    }


    @OnClick(R.id.flMoral)
    void showPalayersMoral() {
        SoundUtils.getInstance().playSound(R.raw.choose, flMoral);
        previousSelectedVerticalButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_circle_shape));
        flMoral.setBackgroundDrawable(getResources().getDrawable(R.drawable.moral_circle_shape));
        previousSelectedVerticalButton = flMoral;
        WSAnimations.playOnClickAnimationImageVide(getActivity(), flMoral);
        // Morale uses the same stepped decay as energy, with the morale rate map and the player's
        // start morale.
        Map<String, Integer> mapMoral = match.getMoral();
        for (PlayerView playerView : allPlayerViews) {
            if (!playerView.getPositionArea().equals("FIRST")) {
                playerView.showMoral(getActivity());
            } else {
                Player player = playerView.getPlayer();
                int playerStartMoral = Integer.parseInt(player.getMoral());
                int playerId = player.getId();
                if (mapMoral.containsKey(Integer.toString(playerId))) {
                    int minuteCorrection = getMinuteCorrection(playerId);
                    int moralValue = mapMoral.get(Integer.toString(playerId));
                    // For example, start morale 70 and rate 3 at minute 12 for a starter give 12 /
                    // 5 = 2 and 3 × 2 = 6, so morale is 64. At minute 4 the quotient is 0 and
                    // morale stays at 70.
                    int decreaseMoralValue = moralValue * (((((MatchActivity) getActivity()).getCurrentMatchTimerMinute()) - minuteCorrection) / 5);
                    int playerNewMoral = playerStartMoral - decreaseMoralValue;
                    if (playerNewMoral < 0) {
                        playerNewMoral = 0;
                    }
                    playerView.showMoral(getActivity(), playerNewMoral);
                }
            }
        }
    }

    @OnClick(R.id.flSkill)
    void showPalayersSkill() {
        SoundUtils.getInstance().playSound(R.raw.choose, flSkill);
        previousSelectedVerticalButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_circle_shape));
        flSkill.setBackgroundDrawable(getResources().getDrawable(R.drawable.skill_circle_shape));
        previousSelectedVerticalButton = flSkill;
        WSAnimations.playOnClickAnimationImageVide(getActivity(), flSkill);
        // Skill does not depend on the match minute, so every view, starter or substitute, shows
        // its own stored value.
        for (PlayerView playerView : allPlayerViews) {
            playerView.showSkill(getActivity());
        }
    }

    @OnClick(R.id.flRating)
    void showPalayersRating() {
        SoundUtils.getInstance().playSound(R.raw.choose, flRating);
        previousSelectedVerticalButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.default_circle_shape));
        flRating.setBackgroundDrawable(getResources().getDrawable(R.drawable.rating_circle_shape));
        previousSelectedVerticalButton = flRating;
        WSAnimations.playOnClickAnimationImageVide(getActivity(), flRating);
        // Shares showPlayerRating with the rating refresh event, so a click and a live refresh
        // draw the same numbers.
        showPlayerRating();
    }

    @OnClick(R.id.tvSaveChangeInFirst)
    void saveChangeInFirst() {
        SoundUtils.getInstance().playSound(R.raw.confirm01, tvSaveChangeInFirst);
        if (WSApp.isConnectedToInternet) {
            ArrayList<PlayerAfterChange> firstSquadAfterChange = new ArrayList<>();
            // A fresh map is built, so removing entries while iterating only empties this local
            // copy and leaves the bound slot views alone.
            HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap = getPossibilityPositionViewHashMap();
            for (Iterator<HashMap.Entry<Integer, PossibilityPositionView>> it = possibilityPositionViewHashMap.entrySet().iterator(); it.hasNext(); ) {
                HashMap.Entry<Integer, PossibilityPositionView> pair = it.next();
                PossibilityPositionView possibilityPositionView = pair.getValue();
                if (possibilityPositionView.isPlayerHere()) {
                    // Index 1 is where setUpFirst and the drop handler put the player view, so
                    // child 1 of an occupied slot is always read as its player.
                    PlayerView playerView = (PlayerView) possibilityPositionView.getChildAt(1);
                    int idPlayer = playerView.getPlayer().getId();
                    PlayerAfterChange player = new PlayerAfterChange(idPlayer, possibilityPositionView.getCurrentPosition(), possibilityPositionView.getFieldPosition());
                    firstSquadAfterChange.add(player);
                }
                it.remove();
            }

            // The overlay stays up through the save and the following match reload. It is hidden
            // on a successful reload or on a failed save.
            setInitLoading(true);
            ((MatchActivity) (getActivity())).setLoadingText(getString(R.string.saving));
            Gson gson = new Gson();
            String json = gson.toJson(firstSquadAfterChange);

            // The request carries the stored user id and API key, the client type, the current
            // timer minute as a string, and the JSON array of placements.
            WSApp.getApi().saveFirstSquadInMatch(WSPref.GENERAL.getPref().getString("user_id"),
                    WSPref.GENERAL.getPref().getString("user_api_key"), "android", String.valueOf(((MatchActivity) (getActivity())).getCurrentMatchTimerMinute()), json,
                    new Callback<JSONObject>() {
                        @Override
                        public void success(JSONObject jsonObject, Response response) {
                            tvSaveChangeInFirst.setVisibility(View.GONE);
                            isChangePlayerInFirst = false;
                            // After a successful save the full match is fetched again and handed
                            // to the activity with setMatch(match, true), so local state follows
                            // the server's version.
                            WSApp.getApi().getMatch(WSPref.GENERAL.getPref().getString("user_id"),
                                    WSPref.GENERAL.getPref().getString("user_api_key"), "android", new Callback<Match>() {
                                        @Override
                                        public void success(Match matchResponse, Response response) {
                                            match = matchResponse;
                                            // The fragment may be detached by the time the reply
                                            // arrives. Without the check, the MatchActivity cast
                                            // and the loading call would have no activity to use.
                                            if (getActivity() != null) {
                                                ((MatchActivity) (getActivity())).setMatch(match, true);
                                                setInitLoading(false);
                                            }
                                        }

                                        @Override
                                        public void failure(RetrofitError error) {
                                            // Value 2 records that the save went through but the
                                            // reload failed.
                                            whichApiCallCanRetry = 2;
                                            if (getActivity() != null) {
                                                Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), llSubContainer, null, null);
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Value 1 records that the save call itself failed. The button and
                            // isChangePlayerInFirst stay as they were, so the user can try again.
                            whichApiCallCanRetry = 1;
                            if (getActivity() != null) {
                                setInitLoading(false);
                                Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), llSubContainer, null, null);
                            }
                        }
                    }
            );

            // The save button is hidden and the change flag reset only when the save succeeds.
            WSAnimations.playOnClickAnimationImageVide(getActivity(), tvSaveChangeInFirst);
        } else {
            // Offline, nothing is sent and the pending change flag is kept, so the save button
            // stays available.
            Toast.makeText(getActivity(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.ivCloseSubDialog)
    void onCloaseSubDialog() {
        WSAnimations.playOnClickAnimationImageVide(getActivity(), tvConfirmSubChange);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        llSubstitutionDialog.startAnimation(fadeOutAnimation);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llSubstitutionDialog.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void setUpSquad(Match match, int currentMatchTimerMinute) {
        // Order matters here. setUpFirst removes occupied slots from the map, so
        // setUpEmptyPositionsOnField sees only the vacant ones. setUpSub appends to the
        // allPlayerViews list that setUpFirst creates, so it must run second. Cards and injuries
        // are applied last, once every player view exists.
        HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap = getPossibilityPositionViewHashMap();
        groupPossibilityPositionViewByPositionNames();
        setUpFirst(match, possibilityPositionViewHashMap);
        setUpEmptyPositionsOnField(possibilityPositionViewHashMap);
        setUpSub(match);
        setCardsAndInjuries(currentMatchTimerMinute);
        rankingMap = match.getRanking();
    }

    private void setUpFirst(Match match, HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap) {
        // Both lists are replaced, not cleared, so views from an earlier build are dropped from
        // them. Their removal from the layout is done by clearSquadViews.
        ArrayList<Player> firstSquad = match.getTeam().getFirst();
        firstSquadPlayerViews = new ArrayList<>();
        allPlayerViews = new ArrayList<>();
        for (Player player : firstSquad) {
            Log.d("DECREASE_CONDITION", "playerId " + player.getId() + " name : " + player.getLast_name() + " playerCondition: " + player.getCondition() + " playerNewCondition: " + "onMatchClick");
            // Each starter is placed in the slot keyed by its field position, 1 to 24 as built in
            // getPossibilityPositionViewHashMap. Removing the key marks the slot as taken for
            // setUpEmptyPositionsOnField.
            PossibilityPositionView possibilityPositionView = possibilityPositionViewHashMap.get(player.getField_position());
            possibilityPositionViewHashMap.remove(player.getField_position());
            possibilityPositionView.setIsPlayerHere(true);
            possibilityPositionView.setOnDragListener(new PlayerDragListener());
            String jersey;
            // The back of the jersey is taken from the user's side of the match: "home" picks the
            // home team's details, and any other value picks the away team's.
            if (match.getMyTeam().equals("home")) {
                jersey = match.getHomeTeamDetails().getJerseyBack();
            } else {
                jersey = match.getAwayTeamDetails().getJerseyBack();
            }
            PlayerView playerView = new PlayerView(getActivity(), player, jersey, possibilityPositionView.getPositionName(), "FIRST", match.getMatch_type());
            // A starter is drawn with the slot's position name and the area "FIRST".
            // checkIsOnTheWrongPosition lets the view compare its player with that slot.
            playerView.hideAllPositions();
            playerView.checkIsOnTheWrongPosition();
            playerView.setOnLongClickListener(new PlayerTouchListener());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // In RelativeLayout, -1 is the TRUE value for a verb rule, so the player is centred in
            // its slot.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            playerView.setLayoutParams(params);
            // Inserted at index 1, the position every other method reads back with getChildAt(1).
            possibilityPositionView.addView(playerView, 1);
            firstSquadPlayerViews.add(playerView);
        }
        allPlayerViews.addAll(firstSquadPlayerViews);
    }

    private void setUpEmptyPositionsOnField(HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap) {
        // Vacant slots still get a drag listener, so a starter can be dropped onto an empty
        // position. Their flag is set false so a drop treats them as empty.
        for (Iterator<HashMap.Entry<Integer, PossibilityPositionView>> it = possibilityPositionViewHashMap.entrySet().iterator(); it.hasNext(); ) {
            HashMap.Entry<Integer, PossibilityPositionView> pair = it.next();
            PossibilityPositionView possibilityPositionView = pair.getValue();
            possibilityPositionView.setOnDragListener(new PlayerDragListener());
            possibilityPositionView.setIsPlayerHere(false);
            it.remove();
        }
    }

    private void setUpSub(Match match) {
        // Each substitute gets its own slot, created in code with area "SUB" and appended to
        // llSubContainer. clearSquadViews later removes such slots by checking their parent.
        ArrayList<Player> subSquad = match.getTeam().getSub();
        subSquadPlayerViews = new ArrayList<>();
        for (Player subPlayer : subSquad) {
            PossibilityPositionView possibilityPositionView = new PossibilityPositionView(getActivity(), "SUB", null);
            possibilityPositionView.setIsPlayerHere(true);
            possibilityPositionView.setOnDragListener(new PlayerDragListener());
            String jersey;
            if (match.getMyTeam().equals("home")) {
                jersey = match.getHomeTeamDetails().getJerseyBack();
            } else {
                jersey = match.getAwayTeamDetails().getJerseyBack();
            }
            PlayerView playerView = new PlayerView(getActivity(), subPlayer, jersey, possibilityPositionView.getPositionName(), "SUB", match.getMatch_type());

            // Substitutes are shown small and with all their positions listed, unlike starters,
            // whose position list is hidden.
            playerView.showALLPositions();
            playerView.showSmall(getActivity());
            playerView.setOnLongClickListener(new PlayerTouchListener());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            // The same params object centres the player in its slot and lays the slot out in the
            // container.
            possibilityPositionView.addView(playerView, 1, params);
            llSubContainer.addView(possibilityPositionView, params);
            // A substitute already taken off earlier in the match, meaning its id appears as an
            // out id in the substitutions, shows the out marker.
            if (isPlayerSubstituted(subPlayer.getId())) {
                playerView.setOutIndication();
            }
            subSquadPlayerViews.add(playerView);
        }
        allPlayerViews.addAll(subSquadPlayerViews);
    }

    private Map<Integer, String> getCardsAndInjuries(int currentMatchTimerMinute) {
        // Collects, per player id, the last card or injury for the user's team before the given
        // minute. Minute 0 or less returns an empty map.
        Map<Integer, String> mapCardsAndInjuries = new HashMap<>();
        if (currentMatchTimerMinute > 0) {
            Map<Integer, MatchMinute> map = match.getComments();
            // Minutes 0 to current − 1 are scanned, so events in the current minute are not yet
            // shown. At minute 30, the scan covers keys 0 to 29.
            for (int min = 0; min <= currentMatchTimerMinute - 1; min++) {
                if (map.containsKey(min)) {
                    MatchMinute matchMinute = map.get(min);
                    String team = matchMinute.getTeam();
                    // Comment minutes belonging to the opponent are skipped, so only the user's
                    // players are marked.
                    if (match.getMyTeam().equals(team)) {
                        ArrayList<Comment> matchMinuteCommentList = matchMinute.getCommentList();
                        for (Comment comment : matchMinuteCommentList) {
                            Map<String, HighlightItem> mapHighlights = comment.getHighlights();
                            // Each comment yields at most one entry, with priority injury, then
                            // red card, then yellow card. A later comment for the same player
                            // overwrites the earlier entry. For example, a yellow card at minute
                            // 10 and a red card at minute 30 for player 7, scanned at minute 40,
                            // leave "red_card" for 7.
                            if (!mapHighlights.isEmpty()) {
                                if (mapHighlights.containsKey("injury")) {
                                    mapCardsAndInjuries.put(Integer.parseInt(mapHighlights.get("injury").getPlayerId()), "injury");
                                } else if (mapHighlights.containsKey("red_card")) {
                                    mapCardsAndInjuries.put(Integer.parseInt(mapHighlights.get("red_card").getPlayerId()), "red_card");
                                } else if (mapHighlights.containsKey("yellow_card")) {
                                    mapCardsAndInjuries.put(Integer.parseInt(mapHighlights.get("yellow_card").getPlayerId()), "yellow_card");
                                }
                            }
                        }
                    }
                }
            }
        }
        return mapCardsAndInjuries;
    }

    private void setCardsAndInjuries(int currentMatchTimerMinute) {
        // Applies the collected cards and injuries to every player view, starters and substitutes
        // alike.
        Map<Integer, String> mapCardsAndInjuries = getCardsAndInjuries(currentMatchTimerMinute);
        if (!mapCardsAndInjuries.isEmpty()) {
            for (PlayerView playerView : allPlayerViews) {
                int playerId = playerView.getPlayer().getId();
                if (mapCardsAndInjuries.containsKey(playerId)) {
                    String item = mapCardsAndInjuries.get(playerId);
                    if (item.equals("yellow_card")) {
                        playerView.showYellowCard();
                    } else if (item.equals("red_card")) {
                        // A sent-off player can no longer be long-pressed to start a drag. Its
                        // slot loses its drag listener, so nothing can be dropped there either.
                        playerView.showRedCard();
                        playerView.setOnLongClickListener(null);
                        ((PossibilityPositionView) playerView.getParent()).setOnDragListener(null);
                    } else if (item.equals("injury")) {
                        playerView.showInjury();
                    }
                }
            }
        }
    }

    /**
     * Returns the minute at which the player came on as a substitute, or 0 for a player who
     * started. It is the start point of the condition and morale decay. Substitutions are keyed by
     * minute as a decimal string.
     */
    private int getMinuteCorrection(int playerId) {

        int minuteCorrection = 0;

        for (Map.Entry<String, Substitution> entry : match.getSubs().entrySet()) {
            int min = Integer.valueOf(entry.getKey());
            Substitution substitution = entry.getValue();
            int inId = substitution.getInId();
            // The search stops at the first substitution that brought this player in. If a player
            // came on more than once, the entry found depends on the map's iteration order.
            if (playerId == inId) {
                minuteCorrection = min;
                break;
            }
        }
        return minuteCorrection;
    }

    private HashMap<Integer, PossibilityPositionView> getPossibilityPositionViewHashMap() {
        // Built fresh on every call because callers remove entries from it. Keys are field
        // positions 1 to 24, matching Player.getField_position.
        HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap = new HashMap<>();
        possibilityPositionViewHashMap.put(1, ppPossibilityPosition1);
        possibilityPositionViewHashMap.put(2, ppPossibilityPosition2);
        possibilityPositionViewHashMap.put(3, ppPossibilityPosition3);
        possibilityPositionViewHashMap.put(4, ppPossibilityPosition4);
        possibilityPositionViewHashMap.put(5, ppPossibilityPosition5);
        possibilityPositionViewHashMap.put(6, ppPossibilityPosition6);
        possibilityPositionViewHashMap.put(7, ppPossibilityPosition7);
        possibilityPositionViewHashMap.put(8, ppPossibilityPosition8);
        possibilityPositionViewHashMap.put(9, ppPossibilityPosition9);
        possibilityPositionViewHashMap.put(10, ppPossibilityPosition10);
        possibilityPositionViewHashMap.put(11, ppPossibilityPosition11);
        possibilityPositionViewHashMap.put(12, ppPossibilityPosition12);
        possibilityPositionViewHashMap.put(13, ppPossibilityPosition13);
        possibilityPositionViewHashMap.put(14, ppPossibilityPosition14);
        possibilityPositionViewHashMap.put(15, ppPossibilityPosition15);
        possibilityPositionViewHashMap.put(16, ppPossibilityPosition16);
        possibilityPositionViewHashMap.put(17, ppPossibilityPosition17);
        possibilityPositionViewHashMap.put(18, ppPossibilityPosition18);
        possibilityPositionViewHashMap.put(19, ppPossibilityPosition19);
        possibilityPositionViewHashMap.put(20, ppPossibilityPosition20);
        possibilityPositionViewHashMap.put(21, ppPossibilityPosition21);
        possibilityPositionViewHashMap.put(22, ppPossibilityPosition22);
        possibilityPositionViewHashMap.put(23, ppPossibllityPosition23);
        possibilityPositionViewHashMap.put(24, ppPossibilityPosition24);

        return possibilityPositionViewHashMap;
    }

    /**
     * Groups slots by position name: 1 is GK, 2 DL, 3 to 5 DC, 6 DR, 7 DML, 8 to 10 DMC, 11 DMR,
     * 12 ML, 13 to 15 MC, 16 MR, 17 AML, 18 to 20 AMC, 21 AMR, and 22 to 24 S. The lists are
     * appended to, not replaced, on each call.
     */
    public void groupPossibilityPositionViewByPositionNames() {
        gkPossibilityPositionViews.add(ppPossibilityPosition1);

        dlPossibilityPositionViews.add(ppPossibilityPosition2);
        dcPossibilityPositionViews.add(ppPossibilityPosition3);
        dcPossibilityPositionViews.add(ppPossibilityPosition4);
        dcPossibilityPositionViews.add(ppPossibilityPosition5);

        drPossibilityPositionViews.add(ppPossibilityPosition6);

        dmlPossibilityPositionViews.add(ppPossibilityPosition7);
        dmcPossibilityPositionViews.add(ppPossibilityPosition8);
        dmcPossibilityPositionViews.add(ppPossibilityPosition9);
        dmcPossibilityPositionViews.add(ppPossibilityPosition10);
        dmrPossibilityPositionViews.add(ppPossibilityPosition11);

        mlPossibilityPositionViews.add(ppPossibilityPosition12);
        mcPossibilityPositionViews.add(ppPossibilityPosition13);
        mcPossibilityPositionViews.add(ppPossibilityPosition14);
        mcPossibilityPositionViews.add(ppPossibilityPosition15);
        mrPossibilityPositionViews.add(ppPossibilityPosition16);

        amlPossibilityPositionViews.add(ppPossibilityPosition17);
        amcPossibilityPositionViews.add(ppPossibilityPosition18);
        amcPossibilityPositionViews.add(ppPossibilityPosition19);
        amcPossibilityPositionViews.add(ppPossibilityPosition20);
        amrPossibilityPositionViews.add(ppPossibilityPosition21);

        sPossibilityPositionViews.add(ppPossibilityPosition22);
        sPossibilityPositionViews.add(ppPossibllityPosition23);
        sPossibilityPositionViews.add(ppPossibilityPosition24);

    }

    private void updateComment(EventBusUpdateComments eventBusUpdateComments, TextView tvComment, TextView tvCommentMinute, final ViewGroup llCommentContainer) {
        // Shows one comment in a banner and animates it over the comment line duration D. The text
        // lines set here are replaced further down before the animation starts.
        tvCommentMinute.setText("min: " + eventBusUpdateComments.getCurrentMatchMinute() + " com: " + eventBusUpdateComments.getComment().getText());
        long commentLineDuration = (long) eventBusUpdateComments.getCommentLineDuration();
        // Timing: the in set slides up from 150 px below over D/4 while fading from 0.2 to 1 over
        // D/2, so it lasts D/2. The out set then slides up to −150 over D/4 while fading back over
        // D/2. With D = 4000 ms, the slide in ends at 1000, the out set starts at 2000, and the
        // slide out ends at 3000.
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(llCommentContainer, "alpha", 1F, 0.2F);
        fadeOut.setDuration(commentLineDuration / 2);
        ObjectAnimator translateIn = ObjectAnimator.ofFloat(llCommentContainer, "translationY", 150f, 0f);
        translateIn.setDuration(commentLineDuration / 4);
        ObjectAnimator translateOut = ObjectAnimator.ofFloat(llCommentContainer, "translationY", 0f, -150f);
        translateOut.setDuration(commentLineDuration / 4);
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(llCommentContainer, "alpha", 0.2F, 1F);
        fadeIn.setDuration(commentLineDuration / 2);
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet animatorSetIN = new AnimatorSet();
        AnimatorSet animatorSetOUT = new AnimatorSet();
        animatorSetIN.playTogether(translateIn, fadeIn);
        animatorSetOUT.playTogether(translateOut, fadeOut);
        // The set built here is started once the out listener is attached.
        animatorSet.play(animatorSetOUT).after(animatorSetIN);
        // The container is made visible before starting, since an earlier banner may have left it
        // INVISIBLE.
        llCommentContainer.setVisibility(View.VISIBLE);
        tvCommentMinute.setText("'" + eventBusUpdateComments.getCurrentMatchMinute());
        tvComment.setText(eventBusUpdateComments.getComment().getText());
        // When the slide out ends, at 3/4 of D from the start, the banner is hidden even though
        // its fade has a quarter of D left to run.
        translateOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                llCommentContainer.setVisibility(View.INVISIBLE);
            }
        });

        animatorSet.start();

        // Hides the banner again at D as a backstop. new Handler() binds to the calling thread's
        // looper, so this must run on a thread that has one, such as the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llCommentContainer.setVisibility(View.INVISIBLE);
            }
        }, commentLineDuration);
    }

    /**
     * Shows or hides the host activity's loading overlay. The fragment must be attached to a
     * MatchActivity when this is called.
     */
    public void setInitLoading(boolean isVisible) {
        ((MatchActivity) (getActivity())).setLoadingVisibility(isVisible);
    }

    private void showPlayerRating() {
        // Rating is looked up by player id as a string and is 0.0 when the ranking has no entry.
        // The current timer minute is passed along with it to every player view.
        for (PlayerView playerView : allPlayerViews) {
            String idKey = Integer.toString(playerView.getPlayer().getId());
            double rating = 0d;
            if (match.getRanking().containsKey(idKey)) {
                rating = match.getRanking().get(idKey);
            }
            playerView.showRating(getActivity(), rating, ((MatchActivity) (getActivity())).getCurrentMatchTimerMinute());
        }
    }

    /**
     * Handles a starter (request) dropped on a substitute's slot (response) after isSubOutPossible
     * allowed it. The dialog is filled with both players' name, number, jersey back, quality,
     * energy and morale. The confirm listener is replaced on each call, so only the latest drop is
     * confirmed.
     */
    private void showOutSubstitutionDialog(final PlayerView playerViewRequestChange, final PossibilityPositionView currentPositionView, final PossibilityPositionView possibilityPositionView) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        llSubstitutionDialog.setVisibility(View.VISIBLE);
        llSubstitutionDialog.startAnimation(fadeInAnimation);

        // The substitute is child 1 of the target slot, where setUpSub put it.
        final PlayerView playerViewResponseChange = (PlayerView) possibilityPositionView.getChildAt(1);
        final Player playerOut = playerViewRequestChange.getPlayer();
        final Player playerIn = playerViewResponseChange.getPlayer();

        psvPlayerIn.setName(playerIn.getLast_name());
        psvPlayerOut.setName(playerOut.getLast_name());
        psvPlayerIn.setNumber(playerIn.getShirt_number());
        psvPlayerOut.setNumber(playerOut.getShirt_number());
        psvPlayerIn.setJersey(getMyJerseyBack());
        psvPlayerOut.setJersey(getMyJerseyBack());
        // Average, condition and morale arrive as strings and are parsed here. A value that is not
        // numeric throws before the dialog is complete.
        psvPlayerIn.setQuality(Double.valueOf(playerIn.getAverage()), playerIn.isIntStar());
        psvPlayerOut.setQuality(Double.valueOf(playerOut.getAverage()), playerOut.isIntStar());
        psvPlayerIn.setQvalityValue(playerIn.getAverage());
        psvPlayerOut.setQvalityValue(playerOut.getAverage());
        psvPlayerIn.setEnergyProgress(Integer.parseInt(playerIn.getCondition()));
        psvPlayerOut.setEnergyProgress(Integer.parseInt(playerOut.getCondition()));

        psvPlayerIn.setEnergyValue(playerIn.getCondition());
        psvPlayerOut.setEnergyValue(playerOut.getCondition());

        psvPlayerIn.setMoralProgress(Integer.parseInt(playerIn.getMoral()));
        psvPlayerOut.setMoralProgress(Integer.parseInt(playerOut.getMoral()));
        psvPlayerIn.setMoralValue(playerIn.getMoral());
        psvPlayerOut.setMoralValue(playerOut.getMoral());

        tvConfirmSubChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button is made unclickable at once, so a second tap cannot send the
                // same substitution twice.
                tvConfirmSubChange.setClickable(false);
                SoundUtils.getInstance().playSound(R.raw.confirm01, v);
                WSAnimations.playOnClickAnimationImageVide(getActivity(), tvConfirmSubChange);

                Player playerOut = playerViewRequestChange.getPlayer();
                Player playerIn = playerViewResponseChange.getPlayer();

                final int playerOutFieldPosition = playerOut.getField_position();
                final int playerInFieldPosition = playerIn.getField_position();
                ArrayList<PlayerAfterSubstitution> playersForMakeSub = new ArrayList<>();
                // Each player takes over the other's current position and field position. For
                // example, a starter in field position 7 on DML swapped for a substitute gives the
                // incoming record (substitute id, DML, 7), while the outgoing record gets the
                // substitute's own stored position and field position.
                PlayerAfterSubstitution outPlayerAfterChange = new PlayerAfterSubstitution(playerOut.getId(), playerIn.getCurrent_position(), playerInFieldPosition);
                PlayerAfterSubstitution inPlayerAfterChange = new PlayerAfterSubstitution(playerIn.getId(), playerOut.getCurrent_position(), playerOutFieldPosition);
                // The incoming player is listed first, then the outgoing one, serialized with Gson
                // as one JSON array.
                playersForMakeSub.add(inPlayerAfterChange);
                playersForMakeSub.add(outPlayerAfterChange);

                String clientType = "android";
                Gson gson = new Gson();
                String json = gson.toJson(playersForMakeSub);

                int currMin = ((MatchActivity) (getActivity())).getCurrentMatchTimerMinute();

                // The current timer minute is sent as a string, so the server records when the
                // substitution happened.
                WSApp.getApi().saveSubstitution(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"), clientType, json, String.valueOf(currMin), new Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, Response response) {
                        setInitLoading(false);
                        ((ViewGroup) playerViewRequestChange.getParent()).removeView(playerViewRequestChange);
                        currentPositionView.removeView(playerViewRequestChange);
                        possibilityPositionView.addView(playerViewRequestChange);
                        possibilityPositionView.setIsPlayerHere(true);
                        currentPositionView.setIsPlayerHere(true);

                        ((ViewGroup) playerViewResponseChange.getParent()).removeView(playerViewResponseChange);
                        // The substitute goes into the emptied pitch slot at index 1, where
                        // getChildAt(1) will find it.
                        currentPositionView.addView(playerViewResponseChange, 1);

                        // The list and area updates keep later drags and the condition and morale
                        // events in step: the starter is now "SUB" and the substitute is now
                        // "FIRST".
                        playerGoFromFirstToSub(playerViewRequestChange, playerViewResponseChange);
                        firstSquadPlayerViews.remove(playerViewRequestChange);
                        firstSquadPlayerViews.add(playerViewResponseChange);

                        llSubstitutionDialog.setVisibility(View.VISIBLE);
                        llSubstitutionDialog.startAnimation(fadeOutAnimation);
                        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The in and out markers are drawn only after the fade ends, both
                                // using the two shirt numbers taken from the players at that
                                // moment.
                                llSubstitutionDialog.setVisibility(View.GONE);

                                playerViewRequestChange.setOutIndication();
                                playerViewResponseChange.setInIndication(playerViewRequestChange.getPlayer().getShirt_number(), playerViewResponseChange.getPlayer().getShirt_number());
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On failure nothing moves and the dialog stays open, showing the error
                        // handled by Utils.handleErrorResponse.
                        whichApiCallCanRetry = 1;
                        Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), llSubContainer, null, null);
                    }
                });
                WSAnimations.playOnClickAnimationImageVide(getActivity(), tvSaveChangeInFirst);
            }
        });
    }

    /**
     * Mirror of showOutSubstitutionDialog for a substitute (request) dropped on a starter's slot
     * (response). Here the request is the incoming player and the response is the outgoing one.
     * The long press has already checked isSubInPossible before this drag could start.
     */
    private void showInSubstitutionDialog(final PlayerView playerViewRequestChange, final PossibilityPositionView currentPositionView, final PossibilityPositionView possibilityPositionView) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        final Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        llSubstitutionDialog.setVisibility(View.VISIBLE);
        llSubstitutionDialog.startAnimation(fadeInAnimation);

        // The starter is child 1 of the pitch slot it was dropped on.
        final PlayerView playerViewResponseChange = (PlayerView) possibilityPositionView.getChildAt(1);
        final Player playerIn = playerViewRequestChange.getPlayer();
        final Player playerOut = playerViewResponseChange.getPlayer();

        psvPlayerIn.setName(playerIn.getLast_name());
        psvPlayerOut.setName(playerOut.getLast_name());
        psvPlayerIn.setNumber(playerIn.getShirt_number());
        psvPlayerOut.setNumber(playerOut.getShirt_number());
        psvPlayerIn.setJersey(getMyJerseyBack());
        psvPlayerOut.setJersey(getMyJerseyBack());

        psvPlayerIn.setEnergyProgress(Integer.parseInt(playerIn.getCondition()));
        psvPlayerOut.setEnergyProgress(Integer.parseInt(playerOut.getCondition()));

        psvPlayerIn.setEnergyValue(playerIn.getCondition());
        psvPlayerOut.setEnergyValue(playerOut.getCondition());

        psvPlayerIn.setQuality(Double.valueOf(playerIn.getAverage()), playerIn.isIntStar());
        psvPlayerOut.setQuality(Double.valueOf(playerOut.getAverage()), playerOut.isIntStar());

        psvPlayerIn.setQvalityValue(playerIn.getAverage());
        psvPlayerOut.setQvalityValue(playerOut.getAverage());

        psvPlayerIn.setMoralProgress(Integer.parseInt(playerIn.getMoral()));
        psvPlayerOut.setMoralProgress(Integer.parseInt(playerOut.getMoral()));
        psvPlayerIn.setMoralValue(playerIn.getMoral());
        psvPlayerOut.setMoralValue(playerOut.getMoral());

        tvConfirmSubChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locks the button at once, so repeated taps send only one request.
                tvConfirmSubChange.setClickable(false);
                SoundUtils.getInstance().playSound(R.raw.confirm01, v);

                final Player playerIn = playerViewRequestChange.getPlayer();
                final Player playerOut = playerViewResponseChange.getPlayer();

                final int playerOutFieldPosition = playerOut.getField_position();
                final int playerInFieldPosition = playerIn.getField_position();
                ArrayList<PlayerAfterSubstitution> playersForMakeSub = new ArrayList<>();
                // Position swap as in the out case: the incoming substitute takes the starter's
                // current position and field position, and the starter takes the substitute's.
                PlayerAfterSubstitution outPlayerAfterChange = new PlayerAfterSubstitution(playerOut.getId(), playerIn.getCurrent_position(), playerInFieldPosition);
                PlayerAfterSubstitution inPlayerAfterChange = new PlayerAfterSubstitution(playerIn.getId(), playerOut.getCurrent_position(), playerOutFieldPosition);
                playersForMakeSub.add(inPlayerAfterChange);
                playersForMakeSub.add(outPlayerAfterChange);

                String clientType = "android";
                Gson gson = new Gson();
                String json = gson.toJson(playersForMakeSub);

                int currMin = ((MatchActivity) (getActivity())).getCurrentMatchTimerMinute();
                WSApp.getApi().saveSubstitution(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"), clientType, json, String.valueOf(currMin), new Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, Response response) {
                        setInitLoading(false);
                        //set IN Player
                        ((ViewGroup) playerViewRequestChange.getParent()).removeView(playerViewRequestChange);
                        possibilityPositionView.addView(playerViewRequestChange);
                        possibilityPositionView.setIsPlayerHere(true);
                        currentPositionView.setIsPlayerHere(true);

                        //set Out Player
                        ((ViewGroup) playerViewResponseChange.getParent()).removeView(playerViewResponseChange);
                        // The starter fills the vacated substitute slot at index 1, the index
                        // every reader expects.
                        currentPositionView.addView(playerViewResponseChange, 1);

                        playerGoFromSubToFirst(playerViewRequestChange, playerViewResponseChange);
                        llSubstitutionDialog.setVisibility(View.VISIBLE);

                        // From here on, the starter's view stops receiving condition, morale and
                        // highlight updates, and the new player's view starts receiving them.
                        firstSquadPlayerViews.remove(playerViewResponseChange);
                        firstSquadPlayerViews.add(playerViewRequestChange);

                        llSubstitutionDialog.startAnimation(fadeOutAnimation);
                        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                llSubstitutionDialog.setVisibility(View.GONE);

                                // Markers are set after the fade: out on the starter now on the
                                // bench, in on the substitute now on the pitch.
                                playerViewResponseChange.setOutIndication();
                                playerViewRequestChange.setInIndication(playerViewResponseChange.getPlayer().getShirt_number(), playerViewRequestChange.getPlayer().getShirt_number());
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                    }


                    @Override
                    public void failure(RetrofitError error) {
                        // As in the out case, failure leaves both views in place and records retry
                        // code 1.
                        whichApiCallCanRetry = 1;
                        Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), llSubContainer, null, null);
                    }
                });
                WSAnimations.playOnClickAnimationImageVide(getActivity(), tvSaveChangeInFirst);
            }
        });
    }

    /**
     * Restyles both views after a starter goes off. The leaving player is shown small with alpha
     * reset to 1, and the new starter is shown large and checked against its slot. The area labels
     * are swapped so the next long press applies the right rules.
     */
    private void playerGoFromFirstToSub(PlayerView playerViewRequestChange, PlayerView playerViewResponseChange) {
        playerViewRequestChange.showSmall(getActivity());
        playerViewRequestChange.setAlpha(1f);
        playerViewResponseChange.showLarge(getActivity());
        playerViewResponseChange.checkIsOnTheWrongPosition();
        playerViewRequestChange.setArea("SUB");
        playerViewResponseChange.setArea("FIRST");
    }

    /**
     * Same restyling with the roles reversed: the request view came from the bench and the
     * response view leaves the pitch.
     */
    private void playerGoFromSubToFirst(PlayerView playerViewRequestChange, PlayerView playerViewResponseChange) {
        playerViewRequestChange.showLarge(getActivity());
        playerViewResponseChange.showSmall(getActivity());
        playerViewResponseChange.setAlpha(1f);
        playerViewRequestChange.checkIsOnTheWrongPosition();
        playerViewRequestChange.setArea("FIRST");
        playerViewResponseChange.setArea("SUB");
    }

    /**
     * Front of the jersey for the user's team, with the same rule as getMyJerseyBack: "home" picks
     * home details, and anything else picks away.
     */
    public String getMyJerseyFront() {
        String jersey;
        if (match.getMyTeam().equals("home")) {
            jersey = match.getHomeTeamDetails().getJersey();

        } else {
            jersey = match.getAwayTeamDetails().getJersey();

        }
        return jersey;
    }

    /**
     * Back of the jersey for the user's team, used by both substitution dialogs.
     */
    public String getMyJerseyBack() {
        String jersey;
        if (match.getMyTeam().equals("home")) {
            jersey = match.getHomeTeamDetails().getJerseyBack();

        } else {
            jersey = match.getAwayTeamDetails().getJerseyBack();

        }
        return jersey;
    }

    /**
     * Allows a substitute to be dragged on only while fewer than 3 substitutions have been made,
     * and only if this player was never taken off. For example, with subsNum 2 and player 5 listed
     * as out at minute 60, this returns false. With subsNum 3 it returns false for everyone.
     */
    private boolean isSubInPossible(int inPlayerId) {
        boolean result = false;

        Map<String, Substitution> subsMap = match.getSubs();
        int subsNumber = match.getSubsNum();
        if (subsNumber < 3) {
            result = true;
            for (Map.Entry<String, Substitution> entry : subsMap.entrySet()) {
                Substitution substitution = entry.getValue();
                int outId = substitution.getOutId();
                if (outId == inPlayerId) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Applies the same limit of fewer than 3 substitutions. It returns false when the player given
     * as inPlayerId, the one in the target substitute slot, was already taken off, so that player
     * cannot come back.
     */
    private boolean isSubOutPossible(int outPlayerId, int inPlayerId) {
        boolean result = false;

        Map<String, Substitution> subsMap = match.getSubs();
        int subsNumber = match.getSubsNum();
        if (subsNumber < 3) {
            result = true;
            for (Map.Entry<String, Substitution> entry : subsMap.entrySet()) {
                Substitution substitution = entry.getValue();
                int outId = substitution.getOutId();
                if (outId == inPlayerId) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * True when any recorded substitution took this player off. The scan is skipped when the
     * substitution count is 0.
     */
    private boolean isPlayerSubstituted(int playerId) {
        boolean substituted = false;
        Map<String, Substitution> subsMap = match.getSubs();
        int subsNumber = match.getSubsNum();
        if (subsNumber > 0) {
            for (Map.Entry<String, Substitution> entry : subsMap.entrySet()) {
                Substitution substitution = entry.getValue();
                int outId = substitution.getOutId();
                if (outId == playerId) {
                    substituted = true;
                    break;
                }
            }
        }
        return substituted;
    }

    private void clearSquadViews() {
        // Detaches every player view before a rebuild. Substitute slots exist only in
        // llSubContainer and are removed too, so setUpSub does not stack duplicates. Pitch slots
        // come from the layout and stay.
        for (PlayerView playerView : allPlayerViews) {
            ViewGroup slot = (ViewGroup) playerView.getParent();
            slot.removeView(playerView);
            if (slot.getParent() == llSubContainer) {
                llSubContainer.removeView(slot);
            }
        }
    }

    /**
     * Always adopts the new match. The squad is rebuilt only when the match is not in progress,
     * using the match's own current minute rather than the activity's timer.
     */
    public void onEvent(EventBusTransferMatch eventBusTransferMatch) {
        match = eventBusTransferMatch.getMatch();
        if (!eventBusTransferMatch.isMatchInProgress()) {
            if (allPlayerViews != null) {
                clearSquadViews();
            }
            setUpSquad(match, match.getCurrMin());
        }
    }

    /**
     * Applies condition decay at the event's minute to starters only, using the rates carried by
     * the event. For example, start 80, rate 1, minute 50 and came on at minute 25 give (50 − 25)
     * / 5 = 5, so condition is 75.
     */
    public void onEvent(EventBusUpdateCondition eventBusUpdateCondition) {
        Log.d("MATCH_CONDITION |match", "decrease  - " + eventBusUpdateCondition.getMin());
        for (PlayerView playerView : firstSquadPlayerViews) {
            int playerId = playerView.getPlayer().getId();
            int min = eventBusUpdateCondition.getMin();
            if (eventBusUpdateCondition.getCondition().containsKey(Integer.toString(playerId))) {
                int playerStartCondition = Integer.parseInt(playerView.getPlayer().getCondition());
                int minuteCorrection = getMinuteCorrection(playerId);
                int conditionValue = eventBusUpdateCondition.getCondition().get(Integer.toString(playerId));
                // Same stepped formula as showPalayersEnergy, but using the minute carried by the
                // event, not the activity timer.
                int decreaseConditionValue = conditionValue * ((eventBusUpdateCondition.getMin() - minuteCorrection) / 5);
                int playerNewCondition = playerStartCondition - decreaseConditionValue;
                if (playerNewCondition < 0) {
                    playerNewCondition = 0;
                }
                // The minute and the already clamped value are handed to the view together.
                playerView.decreaseCondition(min, playerNewCondition);
                Log.d("MATCH_CONDITION |match", "decrease  --  " + playerId + "  ==  " + playerStartCondition + " =====> " + playerNewCondition);
            }
        }
    }

    /**
     * Morale counterpart of the condition event: same per-starter formula with the event's morale
     * rates and minute. Results below zero are clamped to 0.
     */
    public void onEvent(EventBusUpdateMoral eventBusUpdateMoral) {
        for (PlayerView playerView : firstSquadPlayerViews) {
            int playerId = playerView.getPlayer().getId();
            int min = eventBusUpdateMoral.getMin();
            if (eventBusUpdateMoral.getMoral().containsKey(Integer.toString(playerId))) {
                int playerStartMoral = Integer.parseInt(playerView.getPlayer().getMoral());
                int minuteCorrection = getMinuteCorrection(playerId);
                int moralValue = eventBusUpdateMoral.getMoral().get(Integer.toString(playerId));
                int decreaseMoralValue = moralValue * ((eventBusUpdateMoral.getMin() - minuteCorrection) / 5);
                int playerNewMoral = playerStartMoral - decreaseMoralValue;
                if (playerNewMoral < 0) {
                    playerNewMoral = 0;
                }
                playerView.decreaseMoral(min, playerNewMoral);
            }
        }
    }

    /**
     * Any team value other than "home" goes to the away banner.
     */
    public void onEvent(EventBusUpdateComments eventBusUpdateComments) {
        if (eventBusUpdateComments.getTeam().equals("home")) {
            updateComment(eventBusUpdateComments, tvHomeComment, tvHomeCommentMinute, llHomeCommentContainer);
            Log.d("MATCH_COMMENT", "home min: " + eventBusUpdateComments.getCurrentMatchMinute() + " com: " + eventBusUpdateComments.getComment().getText());

        } else {
            updateComment(eventBusUpdateComments, tvAwayComment, tvAwayCommentMinute, llAwayCommentContainer);
            Log.d("MATCH_COMMENT", "away min: " + eventBusUpdateComments.getCurrentMatchMinute() + " com: " + eventBusUpdateComments.getComment().getText());
        }
    }

    /**
     * Refreshes ratings only while rating mode is selected, so another mode's display is not
     * overwritten.
     */
    public void onEvent(EventBusRefreshRating eventBusRefreshRating) {
        if (previousSelectedVerticalButton == flRating) {
            showPlayerRating();
        }
    }

    /**
     * Applies a live card or injury to the matching starter only. The player id arrives as a
     * string and is parsed for comparison.
     */
    public void onEvent(EventBusUpdatePlayerView eventBusUpdatePlayerView) {
        String playerId = eventBusUpdatePlayerView.getPlayerId();
        String highlightType = eventBusUpdatePlayerView.getHighlightType();
        for (PlayerView playerView : firstSquadPlayerViews) {
            if (playerView.getPlayer().getId() == Integer.parseInt(playerId)) {
                if (highlightType.equals("yellow_card")) {
                    playerView.showYellowCard();
                } else if (highlightType.equals("red_card")) {
                    // As in setCardsAndInjuries, a red card disables both dragging the player and
                    // dropping onto its slot.
                    playerView.showRedCard();
                    playerView.setOnLongClickListener(null);
                    ((PossibilityPositionView) playerView.getParent()).setOnDragListener(null);
                } else if (highlightType.equals("injury")) {
                    playerView.showInjury();
                }
            }
        }
    }

    /**
     * Highlights every pitch slot whose position name equals the given one. A name outside the
     * fourteen cases highlights nothing. It is called on long press with the player's best
     * position, and undone by undetectTheBestPossibilityPositions when the drag ends.
     */
    void detectTheBestPossibilityPositions(String bestPlayerPosition) {
        switch (bestPlayerPosition) {
            case "GK":
                showTheBestPossibilityPositions(gkPossibilityPositionViews);
                break;
            case "DL":
                showTheBestPossibilityPositions(dlPossibilityPositionViews);
                break;
            case "DC":
                showTheBestPossibilityPositions(dcPossibilityPositionViews);
                break;
            case "DR":
                showTheBestPossibilityPositions(drPossibilityPositionViews);
                break;
            case "DML":
                showTheBestPossibilityPositions(dmlPossibilityPositionViews);
                break;
            case "DMC":
                showTheBestPossibilityPositions(dmcPossibilityPositionViews);
                break;
            case "DMR":
                showTheBestPossibilityPositions(dmrPossibilityPositionViews);
                break;
            case "ML":
                showTheBestPossibilityPositions(mlPossibilityPositionViews);
                break;
            case "MC":
                showTheBestPossibilityPositions(mcPossibilityPositionViews);
                break;
            case "MR":
                showTheBestPossibilityPositions(mrPossibilityPositionViews);
                break;
            case "AML":
                showTheBestPossibilityPositions(amlPossibilityPositionViews);
                break;
            case "AMC":
                showTheBestPossibilityPositions(amcPossibilityPositionViews);
                break;
            case "AMR":
                showTheBestPossibilityPositions(amrPossibilityPositionViews);
                break;
            case "S":
                showTheBestPossibilityPositions(sPossibilityPositionViews);
                break;

        }
    }

    /**
     * Clears the highlight set by detectTheBestPossibilityPositions for the same position name.
     */
    void undetectTheBestPossibilityPositions(String bestPlayerPosition) {
        switch (bestPlayerPosition) {
            case "GK":
                hideTheBestPossibilityPositions(gkPossibilityPositionViews);
                break;
            case "DL":
                hideTheBestPossibilityPositions(dlPossibilityPositionViews);
                break;
            case "DC":
                hideTheBestPossibilityPositions(dcPossibilityPositionViews);
                break;
            case "DR":
                hideTheBestPossibilityPositions(drPossibilityPositionViews);
                break;
            case "DML":
                hideTheBestPossibilityPositions(dmlPossibilityPositionViews);
                break;
            case "DMC":
                hideTheBestPossibilityPositions(dmcPossibilityPositionViews);
                break;
            case "DMR":
                hideTheBestPossibilityPositions(dmrPossibilityPositionViews);
                break;
            case "ML":
                hideTheBestPossibilityPositions(mlPossibilityPositionViews);
                break;
            case "MC":
                hideTheBestPossibilityPositions(mcPossibilityPositionViews);
                break;
            case "MR":
                hideTheBestPossibilityPositions(mrPossibilityPositionViews);
                break;
            case "AML":
                hideTheBestPossibilityPositions(amlPossibilityPositionViews);
                break;
            case "AMC":
                hideTheBestPossibilityPositions(amcPossibilityPositionViews);
                break;
            case "AMR":
                hideTheBestPossibilityPositions(amrPossibilityPositionViews);
                break;
            case "S":
                hideTheBestPossibilityPositions(sPossibilityPositionViews);
                break;

        }
    }

    /**
     * Sets the slot's own view background, separate from the possibility background that the drag
     * listener changes on enter and exit.
     */
    private void showTheBestPossibilityPositions(ArrayList<PossibilityPositionView> possibilityPositionViews) {
        for (int p = 0; p < possibilityPositionViews.size(); p++) {
            possibilityPositionViews.get(p).setBackgroundResource(R.drawable.hight_position_background);

        }
    }

    private void hideTheBestPossibilityPositions(ArrayList<PossibilityPositionView> possibilityPositionViews) {
        for (int p = 0; p < possibilityPositionViews.size(); p++) {
            // Resource 0 removes the background entirely.
            possibilityPositionViews.get(p).setBackgroundResource(0);
        }
    }

    @Override
    public String getScreenName() {
        // Fixed screen label returned through the BaseFragment override.
        return "Match";
    }

    /**
     * Drag shadow that copies the dragged view at full size.
     */
    public class CustomDragShadowBuilder extends View.DragShadowBuilder {
        private Point _offset;


        /**
         * Constructor for a CustomDragShadowBuilder.
         *
         * @param view A View object in the UI.
         */
        public CustomDragShadowBuilder(View view) {
            // Stores the View parameter in the superclass
            super(view);
        }

        public CustomDragShadowBuilder(View viewIn, Point offset){
            super(viewIn);
            _offset = offset;
        }

        // Defines a callback that sends the drag shadow dimensions and touch point
        // back to the system.
        @Override
        public void onProvideShadowMetrics(Point size, Point touch) {
            size.set(getView().getWidth(),getView().getHeight());

            // The touch point is placed at the view's bottom-right corner, so the shadow is drawn
            // up and to the left of the finger.
            touch.set(getView().getWidth(),getView().getHeight());
        }
    }

    /**
     * Sets the home scale bar's width as a percent-layout fraction, for example 0.5f for half,
     * then requests layout. The view's params must be PercentRelativeLayout params. The null check
     * covers calls made before the views are bound.
     */
    public void setScale(float scale) {
        if (scaleHomeView != null) {
            PercentLayoutHelper.PercentLayoutInfo info =
                    ((PercentRelativeLayout.LayoutParams)scaleHomeView.getLayoutParams()).getPercentLayoutInfo();
            info.widthPercent = scale;
            scaleHomeView.requestLayout();
        }
    }

    /**
     * One instance is attached to each slot. Every slot with a listener receives the start and end
     * of every drag, and only the slots under the finger get enter, exit and drop. The dragged
     * PlayerView arrives as the drag's local state.
     */
    private class PlayerDragListener implements View.OnDragListener {

        Drawable enterShape;
        Drawable normalShape;
        Drawable hightPositionBackground;
        Drawable optimalPositionBackground;
        Drawable lowPositionBackground;

        /**
         * Drawables are loaded on ACTION_DRAG_STARTED, which each listener receives before any
         * enter event of the same drag, so the enter and exit branches always have them.
         */
        @Override
        public boolean onDrag(View v, DragEvent event) {
            PlayerView playerViewRequestChange = (PlayerView) event.getLocalState();
            if (playerViewRequestChange != null) {
                PossibilityPositionView possibilityPositionView = ((PossibilityPositionView) v);
                // The dragged view's parent is the slot it came from. Comparing that slot's area
                // with the target's area, "FIRST" or "SUB", picks the action.
                PossibilityPositionView currentPositionView = ((PossibilityPositionView) playerViewRequestChange.getParent());
                String currentPositionArea = currentPositionView.getPositionArea();
                String possibilityPositionArea = possibilityPositionView.getPositionArea();
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED:
                        normalShape = getResources().getDrawable(R.drawable.drag_target_state_in_first);
                        enterShape = getResources().getDrawable(R.drawable.drop_target_state);
                        hightPositionBackground = getResources().getDrawable(R.drawable.hight_position_background);
                        optimalPositionBackground = getResources().getDrawable(R.drawable.optimal_position_background);
                        lowPositionBackground = getResources().getDrawable(R.drawable.low_position_background);
                        possibilityPositionView.setPossibilityPositionBackground(normalShape);
                        break;
                    // Every slot runs this at the end. Pitch slots holding a player lose their
                    // drag background, and substitute slots return to the normal shape. The
                    // dragged view, hidden when the drag began, is shown again whether or not it
                    // was dropped.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (!possibilityPositionView.isEmptyViewInResOrSub() && possibilityPositionArea.equals("FIRST")) {
                            possibilityPositionView.setPossibilityPositionBackground(null);
                        } else if (!possibilityPositionArea.equals("FIRST")) {
                            normalShape = getResources().getDrawable(R.drawable.drag_target_state_in_first);
                            possibilityPositionView.setPossibilityPositionBackground(normalShape);
                        }
                        playerViewRequestChange.setVisibility(View.VISIBLE);
                        playerViewRequestChange.setBackgroundResource(0);
                        // Removes the best-position highlight that the long press added.
                        undetectTheBestPossibilityPositions(playerViewRequestChange.getPlayer().getHighPositionName());
                        break;
                    case DragEvent.ACTION_DROP:
                        // Dropping on an occupied slot: a starter onto a substitute opens the out
                        // dialog if isSubOutPossible allows it. A substitute onto a starter opens
                        // the in dialog. A starter onto a starter swaps them at once, locally.
                        // Substitute onto substitute does nothing.
                        if (possibilityPositionView.isPlayerHere()) {
                            PlayerView playerViewResponseChange = (PlayerView) possibilityPositionView.getChildAt(1);
                            boolean isSubOutPossible = isSubOutPossible(playerViewRequestChange.getPlayer().getId(), playerViewResponseChange.getPlayer().getId());
                            if (currentPositionArea.equals("FIRST") && possibilityPositionArea.equals("SUB") && isSubOutPossible) {
                                showOutSubstitutionDialog(playerViewRequestChange, currentPositionView, possibilityPositionView);
                            } else if (currentPositionArea.equals("SUB") && possibilityPositionArea.equals("FIRST")) {
                                showInSubstitutionDialog(playerViewRequestChange, currentPositionView, possibilityPositionView);
                            } else if (currentPositionArea.equals("FIRST") && possibilityPositionArea.equals("FIRST")) {
                                // The dragged starter is appended to the target, the target's
                                // player is removed, and that player is put back at index 1 of the
                                // source slot. Both slots end with their player at child 1.
                                currentPositionView.removeView(playerViewRequestChange);
                                possibilityPositionView.addView(playerViewRequestChange);
                                possibilityPositionView.setIsPlayerHere(true);
                                currentPositionView.setIsPlayerHere(true);

                                possibilityPositionView.removeView(playerViewResponseChange);
                                currentPositionView.addView(playerViewResponseChange, 1);
                                playerViewRequestChange.checkIsOnTheWrongPosition();
                                playerViewResponseChange.checkIsOnTheWrongPosition();
                                // The swap is only local until saved, so the pending flag is set
                                // for the save button.
                                isChangePlayerInFirst = true;
                            }
                        } else {
                            // Dropping on an empty slot moves only a starter, only onto a pitch
                            // slot, and never out of the GK slot, so the goalkeeper position
                            // cannot be left empty.
                            if (currentPositionArea.equals("FIRST") && !currentPositionView.getPositionName().equals("GK")
                                    && !possibilityPositionArea.equals("SUB") && possibilityPositionArea.equals("FIRST")) {
                                currentPositionView.setIsPlayerHere(false);
                                currentPositionView.removeView(playerViewRequestChange);
                                possibilityPositionView.addView(playerViewRequestChange);
                                possibilityPositionView.setIsPlayerHere(true);
                                playerViewRequestChange.checkIsOnTheWrongPosition();
                                isChangePlayerInFirst = true;
                            }
                        }
                        // The save button appears only when the player actually moved to another
                        // field position and a local change is pending. Dropping on its own slot
                        // shows nothing new.
                        if (currentPositionView.getFieldPosition() != possibilityPositionView.getFieldPosition() && isChangePlayerInFirst) {
                            tvSaveChangeInFirst.setVisibility(View.VISIBLE);
                        }
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        break;
                    // On a pitch slot, the colour shows how well the slot fits the player: high
                    // with the good sound, optimal, low, or otherwise the enter shape with the bad
                    // sound. A starter over an occupied substitute slot shows high. A substitute
                    // over an empty slot in another area shows the bad shape.
                    case DragEvent.ACTION_DRAG_ENTERED:
                        if (possibilityPositionArea.equals("FIRST")) {
                            if (possibilityPositionView.getPositionName().equals(playerViewRequestChange.getPlayer().getHighPositionName())) {
                                possibilityPositionView.setPossibilityPositionBackground(hightPositionBackground);
                                SoundUtils.getInstance().playSound(R.raw.goodposition, v);
                            } else if (possibilityPositionView.getPositionName().equals(playerViewRequestChange.getPlayer().getOptimalPositionName())) {
                                possibilityPositionView.setPossibilityPositionBackground(optimalPositionBackground);
                            } else if (possibilityPositionView.getPositionName().equals(playerViewRequestChange.getPlayer().getLowPositionName())) {
                                possibilityPositionView.setPossibilityPositionBackground(lowPositionBackground);
                            } else {
                                possibilityPositionView.setPossibilityPositionBackground(enterShape);
                                SoundUtils.getInstance().playSound(R.raw.badposition, v);
                            }
                        } else if (possibilityPositionArea.equals("SUB") && possibilityPositionView.isPlayerHere() && currentPositionArea.equals("FIRST")) {
                            possibilityPositionView.setPossibilityPositionBackground(hightPositionBackground);
                            SoundUtils.getInstance().playSound(R.raw.goodposition, v);
                        } else if (!currentPositionArea.equals("FIRST") && !possibilityPositionView.isPlayerHere() && !currentPositionArea.equals(possibilityPositionArea)) {
                            possibilityPositionView.setPossibilityPositionBackground(enterShape);
                            SoundUtils.getInstance().playSound(R.raw.badposition, v);
                        }
                        break;
                    // Restores the normal shape on leaving any pitch or substitute slot.
                    case DragEvent.ACTION_DRAG_EXITED:
                        if (possibilityPositionArea.equals("FIRST") || possibilityPositionArea.equals("SUB")) {
                            possibilityPositionView.setPossibilityPositionBackground(normalShape);
                        } else if (!(currentPositionArea.equals("FIRST") || possibilityPositionView.isPlayerHere() || currentPositionArea.equals(possibilityPositionArea))) {
                            possibilityPositionView.setPossibilityPositionBackground(normalShape);
                        }
                        break;
                }
            }
            // Returning true for every action keeps this slot receiving the rest of the drag,
            // including the drop and the end. This also holds when the local state is null.
            return true;
        }
    }

   /**
    * A long press starts a drag for a starter, or for a substitute allowed by isSubInPossible, but
    * not for a player with a red card. The drag starts only when getActiveProperty() returns 1;
    * other values start nothing.
    */
   private class PlayerTouchListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(final View view) {
            SoundUtils.getInstance().playSound(R.raw.drag_and_drop, view);
            PlayerView playerView = ((PlayerView) view);
            String area = playerView.geArea();
            boolean playerHasRadCard = playerView.hasRedCard();
            if ((area.equals("FIRST") || (area.equals("SUB") && isSubInPossible(playerView.getPlayer().getId()))) && !playerHasRadCard) {
                if (playerView.getActiveProperty() == 1) {
                    // Highlights the slots matching the player's best position. PlayerDragListener
                    // clears them on ACTION_DRAG_ENDED.
                    detectTheBestPossibilityPositions(playerView.getPlayer().getHighPositionName());
                    Log.d("THE_BEST_POSITION", "SHOW");
                    view.setBackgroundResource(R.drawable.draggering_state);
                    // The clip data is empty because the listener reads the dragged view from the
                    // local state passed as the third argument of startDrag.
                    ClipData data = ClipData.newPlainText("", "");
                    CustomDragShadowBuilder shadowBuilder = new CustomDragShadowBuilder(view);
                    view.startDrag(data, shadowBuilder, view, 0);
                    // The original view is hidden while its shadow is dragged. ACTION_DRAG_ENDED
                    // makes it visible again.
                    view.setVisibility(View.INVISIBLE);

                } else if (playerView.getActiveProperty() == 3) {

                }
            }
            // Returning true consumes the long press even when no drag starts, so no other click
            // handling follows.
            return true;
        }
    }
}
