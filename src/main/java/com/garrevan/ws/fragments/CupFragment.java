/*
 * Shows a five-round knockout cup inside LeagueActivity: four lists of match pairs for the early
 * rounds plus one final panel, switched by a side menu. onCreateView binds the views, reads the
 * cup flags from stored config and prefs, and sets up one adapter per round list. It then reuses
 * CupData cached in the activity's slot 1, or fetches it and caches the response there.
 * handleLeagueData maps the round code to 1–5, fills every round up to it, enables menu entries up
 * to it and selects it; the selection lands when the menu nudge animation ends. Users who are not
 * qualified, or who open it when no cup is running, see a message panel instead.
 */
package com.garrevan.ws.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garrevan.ws.activities.LeagueActivity;
import com.garrevan.ws.adapters.LCQOrangeAdapter;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.CupData;
import com.garrevan.ws.web.responsemodels.KnockoutCL;
import com.garrevan.ws.web.responsemodels.MatchKnockoutCL;
import com.garrevan.ws.web.responsemodels.MatchKnockoutPair;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Must be hosted by LeagueActivity: onCreateView and notQualifiedOrNotOngoing cast getActivity()
 * to it, and that cast throws for any other host.
 */
public class CupFragment extends BaseFragment {

    /**
     * One of four top-level panels, together with rlQualifiedMessage, rlMainContainer and
     * rlLoader. showLoader and notQualifiedOrNotOngoing switch between them.
     */
    @Bind(R.id.rl_not_qualified_lc)
    PercentRelativeLayout rlNotQualified;

    @Bind(R.id.rl_qualified_and_begin_lc)
    PercentRelativeLayout rlQualifiedMessage;

    /**
     * Filled only in the qualified-but-not-running case, with the cup start text taken from
     * config.
     */
    @Bind(R.id.tv_new_cup_date)
    TextView tvCupBeginTime;

    @Bind(R.id.rl_main_container)
    PercentRelativeLayout rlMainContainer;

    @Bind(R.id.rl_lc_loader)
    RelativeLayout rlLoader;

    /**
     * Menu entries for each round. setMenuOptinsClickable enables them up to the current round,
     * and each click handler nudges the matching label before switching lists.
     */
    @Bind(R.id.rl_menu_1_16)
    RelativeLayout rlMenuQ16;

    @Bind(R.id.rl_menu_1_8)
    RelativeLayout rlMenuQ8;

    @Bind(R.id.rl_menu_1_4)
    RelativeLayout rlMenuq4;

    @Bind(R.id.rl_menu_1_2)
    RelativeLayout rlMenuQ2;

    @Bind(R.id.rl_menu_final)
    RelativeLayout rlMenuFinal;

    /**
     * The final entry is an image rather than text, so selection swaps its drawable instead of a
     * text color.
     */
    @Bind(R.id.iv_menu_final)
    ImageView ivMenuFinal;

    @Bind(R.id.tv_Q_16)
    TextView tvQ16;

    @Bind(R.id.tv_1_8)
    TextView tvQ8;

    @Bind(R.id.tv_1_4)
    TextView tvQ4;

    @Bind(R.id.tv_1_2)
    TextView tvQ2;

    /**
     * One vertical list per early round. Each is backed by its own pairs list and adapter, created
     * in the matching init method.
     */
    @Bind(R.id.rl_q16_pairs)
    RecyclerView rvQ16Pairs;

    @Bind(R.id.rl_q8_pairs)
    RecyclerView rvQ8Pairs;

    @Bind(R.id.rl_q4_pairs)
    RecyclerView rvQ4Pairs;

    @Bind(R.id.rl_q2_pairs)
    RecyclerView rvQ2Pairs;

    /**
     * Despite the rv prefix, this is a plain layout holding the single final match, filled by
     * getFinalFromApiResponse.
     */
    @Bind(R.id.rv_final)
    RelativeLayout rvFinal;

    @Bind(R.id.iv_final_home)
    ImageView ivFinalHome;

    @Bind(R.id.tvHomeClubNameFinal)
    TextView tvHomeClubName;

    @Bind(R.id.iv_final_away)
    ImageView ivFinalAway;

    @Bind(R.id.tvAwayClubNameFinal)
    TextView tvAwayClubName;

    /**
     * Time box and score box for the final; getFinalFromApiResponse shows exactly one of them
     * depending on the finished flag.
     */
    @Bind(R.id.rl_match_time)
    RelativeLayout rlFinalMatchTime;

    @Bind(R.id.rl_match_score)
    PercentRelativeLayout rlFinalMatchScore;

    @Bind(R.id.tv_final_club1_score)
    TextView tvFinalHomeScore;

    @Bind(R.id.tv_final_club2_score)
    TextView tvFinalAwayScore;

    @Bind(R.id.tv_match_date)
    TextView tvFinalMatchDate;

    @Bind(R.id.tv_match_time)
    TextView tvFinalMatchTime;


    /**
     * Menu option ids use the same 1–5 numbering as getCurrentRound and showSelectedView. For
     * example, round 4 and MENU_Q2 and view option 4 all mean the semi-final list.
     */
    private static final int MENU_Q16 = 1;
    private static final int MENU_Q8 = 2;
    private static final int MENU_Q4 = 3;
    private static final int MENU_Q2 = 4;
    private static final int MENU_FINAL = 5;

    /**
     * Starts at 1, the Q16 option. The Q8 through final cases of setOptionsLayoutOnClick use it to
     * skip re-applying a selection that is already shown.
     */
    private int selectedOption = 1;
    /**
     * Holds 0–5, set only in handleLeagueData: 0 for an empty round code, otherwise 1 for Q1
     * through 5 for F.
     */
    private int currentRound;
    /**
     * Read from stored config when the view is created. Both this and isQualified must be true
     * before data is fetched or the bracket is shown.
     */
    boolean isCupLeagueGoing;
    /**
     * Seeded from the "cup_qualified" pref, then overwritten by each CupData passed to
     * handleLeagueData.
     */
    boolean isQualified = false;

    /**
     * Assigned only by getFinalFromApiResponse, which runs only when the round is 5. It is read by
     * the final's score and crest click handlers.
     */
    MatchKnockoutCL finalMatch;
    private LCQOrangeAdapter lcq16Adapter;
    /**
     * Passed to lcq16Adapter at construction. getQ16FromApiResponse appends to it and notifies the
     * adapter, and the click callbacks index it with the adapter position.
     */
    private ArrayList<MatchKnockoutPair> q16Pairs;
    private LinearLayoutManager layoutManagerQ16;

    private LCQOrangeAdapter lcq8Adapter;
    private ArrayList<MatchKnockoutPair> q8Pairs;
    private LinearLayoutManager layoutManagerQ8;

    private LCQOrangeAdapter lcq4Adapter;
    private ArrayList<MatchKnockoutPair> q4Pairs;
    private LinearLayoutManager layoutManagerQ4;

    private LCQOrangeAdapter lcq2Adapter;
    private ArrayList<MatchKnockoutPair> q2Pairs;
    private LinearLayoutManager layoutManagerQ2;

    /**
     * Retry views owned by LeagueActivity and fetched in onCreateView. onEvent uses them to show
     * the retry panel, and they are passed to the API failure handler.
     */
    private TextView tvRetry;
    private RelativeLayout rlTimeoutRetry;


    public static CupFragment newInstance() {
        CupFragment  cupFragment = new CupFragment();
        return cupFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_cup, container , false);
        // Binding must come before the init calls below, because they configure the RecyclerView
        // fields that this sets.
        ButterKnife.bind(this,rootView);
        // Both flags are read before any data is used, since getCupDataAPI and handleLeagueData
        // check them.
        isCupLeagueGoing = WSPref.GENERAL.getConfig().isCupGoing();
        isQualified = WSPref.GENERAL.getPref().getBoolean("cup_qualified");

        initQ16PairssRecycleView();
        initQ8PairssRecycleView();
        initQ4PairssRecycleView();
        initQ2PairssRecycleView();

        // The retry panel belongs to the activity, so every fragment it hosts shares the same
        // retry controls.
        rlTimeoutRetry = ((LeagueActivity)getActivity()).getRlTimeoutRetry();
        tvRetry = ((LeagueActivity)getActivity()).getTvRetry();

        // Slot 1 is the same slot the success callback writes to. Recreating the view within the
        // same activity therefore renders the cached response without a network call.
        CupData cupData = (CupData) ((LeagueActivity)getActivity()).getCache(1);
        if(cupData == null){
            getCupDataAPI();
        }else{
            handleLeagueData(cupData);
        }

        ((LeagueActivity)getActivity()).changeColorBackground(1);


        return rootView;
    }


    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Utils.checkVersions(this, getClass());
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky delivers the most recently posted sticky EbusNetworkCancel at once, then
        // later posts until onPause unregisters. A timeout posted while this screen was paused
        // still shows the retry panel on return.
        EventBus.getDefault().registerSticky(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The Q16 list uses a vertical LinearLayoutManager and a fixed-size flag. Its click callbacks
     * look up q16Pairs at the clicked position, so the list order must match the adapter's item
     * order.
     */
    private void initQ16PairssRecycleView() {
        q16Pairs = new ArrayList<>();
        lcq16Adapter = new LCQOrangeAdapter(getActivity(), q16Pairs);
        layoutManagerQ16 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvQ16Pairs.setLayoutManager(layoutManagerQ16);
        rvQ16Pairs.setAdapter(lcq16Adapter);
        rvQ16Pairs.setHasFixedSize(true);

        lcq16Adapter.SetOnPairClick(new LCQOrangeAdapter.onPairClick() {
            @Override
            public void onPair1Club1Click(View view, int position) {
                // After the fragment detaches, getActivity() returns null; the guard makes a late
                // click do nothing.
                if (getActivity() != null) {
                    // Each pair holds two matches; "Pair1" callbacks read the first match and
                    // "Pair2" callbacks read the second, with Club1 as home and Club2 as away.
                    String team1Id = q16Pairs.get(position).getFirstMatch().getHomeUserId();
                    // Compared against the stored "user_id". Tapping your own club shows a toast
                    // instead of a comparison screen, and TextUtils.equals also treats two null
                    // ids as equal, giving the toast.
                    if (!TextUtils.equals(team1Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team1Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    // The sound plays in both branches, including the toast case.
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair1Club2Click(View view, int position) {
                if (getActivity() != null) {
                    String team2Id = q16Pairs.get(position).getFirstMatch().getAwayUserId();
                    if (!TextUtils.equals(team2Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team2Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair2Club1Click(View view, int position) {
                if (getActivity() != null) {
                    String team1Id = q16Pairs.get(position).getSecondMatch().getHomeUserId();
                    if (!TextUtils.equals(team1Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team1Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair2Club2Click(View view, int position) {
                if (getActivity() != null) {
                    String team2Id = q16Pairs.get(position).getSecondMatch().getAwayUserId();
                    if (!TextUtils.equals(team2Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team2Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair1MatchResultClick(View view, int position) {
                if (getActivity() != null) {
                    MatchKnockoutCL matchKnockoutCL = q16Pairs.get(position).getFirstMatch();
                    // The finished flag arrives as text and must parse as an integer; only the
                    // value 1 opens match details, and parseInt throws on null or non-numeric
                    // text.
                    if (Integer.parseInt(matchKnockoutCL.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), matchKnockoutCL.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    // The slide sound plays whether or not details were opened.
                    SoundUtils.getInstance().playSound(R.raw.slide, getContext());
                }
            }

            @Override
            public void onPair2MatchResultClick(View view, int position) {
                if (getActivity() != null) {
                    MatchKnockoutCL matchKnockoutCL = q16Pairs.get(position).getSecondMatch();
                    if (Integer.parseInt(matchKnockoutCL.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), matchKnockoutCL.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.slide, getContext());
                }
            }
        });
    }

    /**
     * Same wiring as the Q16 list, backed by q8Pairs and lcq8Adapter.
     */
    private void initQ8PairssRecycleView() {
        q8Pairs = new ArrayList<>();
        lcq8Adapter = new LCQOrangeAdapter(getActivity(), q8Pairs);
        layoutManagerQ8 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvQ8Pairs.setLayoutManager(layoutManagerQ8);
        rvQ8Pairs.setAdapter(lcq8Adapter);
        rvQ8Pairs.setHasFixedSize(true);

        lcq8Adapter.SetOnPairClick(new LCQOrangeAdapter.onPairClick() {
            @Override
            public void onPair1Club1Click(View view, int position) {
                if (getActivity() != null) {
                    String team1Id = q8Pairs.get(position).getFirstMatch().getHomeUserId();
                    if (!TextUtils.equals(team1Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team1Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair1Club2Click(View view, int position) {
                if (getActivity() != null) {
                    String team2Id = q8Pairs.get(position).getFirstMatch().getAwayUserId();
                    if (!TextUtils.equals(team2Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team2Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair2Club1Click(View view, int position) {
                if (getActivity() != null) {
                    String team1Id = q8Pairs.get(position).getSecondMatch().getHomeUserId();
                    if (!TextUtils.equals(team1Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team1Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair2Club2Click(View view, int position) {
                if (getActivity() != null) {
                    String team2Id = q8Pairs.get(position).getSecondMatch().getAwayUserId();
                    if (!TextUtils.equals(team2Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team2Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair1MatchResultClick(View view, int position) {
                if (getActivity() != null) {
                    MatchKnockoutCL matchKnockoutCL = q8Pairs.get(position).getFirstMatch();
                    if (Integer.parseInt(matchKnockoutCL.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), matchKnockoutCL.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.slide, getContext());
                }
            }

            @Override
            public void onPair2MatchResultClick(View view, int position) {
                if (getActivity() != null) {
                    MatchKnockoutCL matchKnockoutCL = q8Pairs.get(position).getSecondMatch();
                    if (Integer.parseInt(matchKnockoutCL.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), matchKnockoutCL.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.slide, getContext());
                }
            }
        });
    }

    /**
     * Same wiring as the Q16 list, backed by q4Pairs and lcq4Adapter.
     */
    private void initQ4PairssRecycleView() {
        q4Pairs = new ArrayList<>();
        lcq4Adapter = new LCQOrangeAdapter(getActivity(), q4Pairs);
        layoutManagerQ4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvQ4Pairs.setLayoutManager(layoutManagerQ4);
        rvQ4Pairs.setAdapter(lcq4Adapter);
        rvQ4Pairs.setHasFixedSize(true);

        lcq4Adapter.SetOnPairClick(new LCQOrangeAdapter.onPairClick() {
            @Override
            public void onPair1Club1Click(View view, int position) {
                if (getActivity() != null) {
                    String team1Id = q4Pairs.get(position).getFirstMatch().getHomeUserId();
                    if (!TextUtils.equals(team1Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team1Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair1Club2Click(View view, int position) {
                if (getActivity() != null) {
                    String team2Id = q4Pairs.get(position).getFirstMatch().getAwayUserId();
                    if (!TextUtils.equals(team2Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team2Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair2Club1Click(View view, int position) {
                if (getActivity() != null) {
                    String team1Id = q4Pairs.get(position).getSecondMatch().getHomeUserId();
                    if (!TextUtils.equals(team1Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team1Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair2Club2Click(View view, int position) {
                if (getActivity() != null) {
                    String team2Id = q4Pairs.get(position).getSecondMatch().getAwayUserId();
                    if (!TextUtils.equals(team2Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team2Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair1MatchResultClick(View view, int position) {
                if (getActivity() != null) {
                    MatchKnockoutCL matchKnockoutCL = q4Pairs.get(position).getFirstMatch();
                    if (Integer.parseInt(matchKnockoutCL.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), matchKnockoutCL.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.slide, getContext());
                }
            }

            @Override
            public void onPair2MatchResultClick(View view, int position) {
                if (getActivity() != null) {
                    MatchKnockoutCL matchKnockoutCL = q4Pairs.get(position).getSecondMatch();
                    if (Integer.parseInt(matchKnockoutCL.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), matchKnockoutCL.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.slide, getContext());
                }
            }
        });
    }

    /**
     * Same wiring as the Q16 list, backed by q2Pairs and lcq2Adapter; this is the semi-final list.
     */
    private void initQ2PairssRecycleView() {
        q2Pairs = new ArrayList<>();
        lcq2Adapter = new LCQOrangeAdapter(getActivity(), q2Pairs);
        layoutManagerQ2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvQ2Pairs.setLayoutManager(layoutManagerQ2);
        rvQ2Pairs.setAdapter(lcq2Adapter);
        rvQ2Pairs.setHasFixedSize(true);

        lcq2Adapter.SetOnPairClick(new LCQOrangeAdapter.onPairClick() {
            @Override
            public void onPair1Club1Click(View view, int position) {
                if (getActivity() != null) {
                    String team1Id = q2Pairs.get(position).getFirstMatch().getHomeUserId();
                    if (!TextUtils.equals(team1Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team1Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair1Club2Click(View view, int position) {
                if (getActivity() != null) {
                    String team2Id = q2Pairs.get(position).getFirstMatch().getAwayUserId();
                    if (!TextUtils.equals(team2Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team2Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair2Club1Click(View view, int position) {
                if (getActivity() != null) {
                    String team1Id = q2Pairs.get(position).getSecondMatch().getHomeUserId();
                    if (!TextUtils.equals(team1Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team1Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair2Club2Click(View view, int position) {
                if (getActivity() != null) {
                    String team2Id = q2Pairs.get(position).getSecondMatch().getAwayUserId();
                    if (!TextUtils.equals(team2Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team2Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
                }
            }

            @Override
            public void onPair1MatchResultClick(View view, int position) {
                if (getActivity() != null) {
                    MatchKnockoutCL matchKnockoutCL = q2Pairs.get(position).getFirstMatch();
                    if (Integer.parseInt(matchKnockoutCL.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), matchKnockoutCL.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.slide, getContext());
                }
            }

            @Override
            public void onPair2MatchResultClick(View view, int position) {
                if (getActivity() != null) {
                    MatchKnockoutCL matchKnockoutCL = q2Pairs.get(position).getSecondMatch();
                    if (Integer.parseInt(matchKnockoutCL.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), matchKnockoutCL.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.slide, getContext());
                }
            }
        });
    }


    /**
     * Maps the server round code to 0–5 with exact, case-sensitive matching: "Q1"→1, "Q2"→2,
     * "Q3"→3, "S"→4, "F"→5, and empty or null→0. Any other text, such as "Q4", falls through to
     * the default 1. A result of 0 matches no case in handleLeagueData's switch.
     */
    private int getCurrentRound(String round) {
        int roundInt = 1;
        if (TextUtils.isEmpty(round)) {
            roundInt = 0;
        } else if (TextUtils.equals(round, "Q1")) {
            roundInt = 1;
        } else if (TextUtils.equals(round, "Q2")) {
            roundInt = 2;
        } else if (TextUtils.equals(round, "Q3")) {
            roundInt = 3;
        } else if (TextUtils.equals(round, "S")) {
            roundInt = 4;
        } else if (TextUtils.equals(round, "F")) {
            roundInt = 5;
        }
        return roundInt;
    }

    /**
     * Enables menu entries from Q16 up to the current round and disables later ones. For example,
     * round 3 leaves Q16, 1/8 and 1/4 clickable. Round 0 matches no branch, so clickability stays
     * as the layout set it.
     */
    private void setMenuOptinsClickable() {
        if (currentRound == 1) {
            rlMenuQ16.setClickable(true);
            rlMenuQ8.setClickable(false);
            rlMenuq4.setClickable(false);
            rlMenuQ2.setClickable(false);
            rlMenuFinal.setClickable(false);
        } else if (currentRound == 2) {
            rlMenuQ16.setClickable(true);
            rlMenuQ8.setClickable(true);
            rlMenuq4.setClickable(false);
            rlMenuQ2.setClickable(false);
            rlMenuFinal.setClickable(false);
        } else if (currentRound == 3) {
            rlMenuQ16.setClickable(true);
            rlMenuQ8.setClickable(true);
            rlMenuq4.setClickable(true);
            rlMenuQ2.setClickable(false);
            rlMenuFinal.setClickable(false);
        } else if (currentRound == 4) {
            rlMenuQ16.setClickable(true);
            rlMenuQ8.setClickable(true);
            rlMenuq4.setClickable(true);
            rlMenuQ2.setClickable(true);
            rlMenuFinal.setClickable(false);
        } else if (currentRound == 5) {
            rlMenuQ16.setClickable(true);
            rlMenuQ8.setClickable(true);
            rlMenuq4.setClickable(true);
            rlMenuQ2.setClickable(true);
            rlMenuFinal.setClickable(true);
        }
    }

    /**
     * Runs at the end of a menu nudge animation. It always plays the click sound, highlights the
     * chosen entry in orange, resets the others to white, and shows the matching panel.
     */
    private void setOptionsLayoutOnClick(int option) {
        SoundUtils.getInstance().playSound(R.raw.click, getContext());
        switch (option) {
            // Unlike the other cases, Q16 has no selectedOption guard, so choosing it again
            // re-applies colors and visibility.
            case MENU_Q16:
                tvQ16.setTextColor(getResources().getColor(R.color.orange_cup));
                tvQ8.setTextColor(getResources().getColor(R.color.white));
                tvQ4.setTextColor(getResources().getColor(R.color.white));
                tvQ2.setTextColor(getResources().getColor(R.color.white));
                // Every non-final choice restores the default final icon, undoing the orange icon
                // set when the final was selected.
                ivMenuFinal.setImageResource(R.drawable.champions_left_menu_final);
                selectedOption = 1;
                showSelectedView(1);
                break;
            case MENU_Q8:
                if (selectedOption != 2) {
                    tvQ16.setTextColor(getResources().getColor(R.color.white));
                    tvQ8.setTextColor(getResources().getColor(R.color.orange_cup));
                    tvQ4.setTextColor(getResources().getColor(R.color.white));
                    tvQ2.setTextColor(getResources().getColor(R.color.white));
                    ivMenuFinal.setImageResource(R.drawable.champions_left_menu_final);
                    selectedOption = 2;
                    showSelectedView(2);
                }
                break;
            case MENU_Q4:
                if (selectedOption != 3) {
                    tvQ16.setTextColor(getResources().getColor(R.color.white));
                    tvQ8.setTextColor(getResources().getColor(R.color.white));
                    tvQ4.setTextColor(getResources().getColor(R.color.orange_cup));
                    tvQ2.setTextColor(getResources().getColor(R.color.white));
                    ivMenuFinal.setImageResource(R.drawable.champions_left_menu_final);
                    selectedOption = 3;
                    showSelectedView(3);
                }
                break;
            case MENU_Q2:
                if (selectedOption != 4) {
                    tvQ16.setTextColor(getResources().getColor(R.color.white));
                    tvQ8.setTextColor(getResources().getColor(R.color.white));
                    tvQ4.setTextColor(getResources().getColor(R.color.white));
                    tvQ2.setTextColor(getResources().getColor(R.color.orange_cup));
                    ivMenuFinal.setImageResource(R.drawable.champions_left_menu_final);
                    selectedOption = 4;
                    showSelectedView(4);
                }
                break;
            case MENU_FINAL:
                if (selectedOption != 5) {
                    tvQ16.setTextColor(getResources().getColor(R.color.white));
                    tvQ8.setTextColor(getResources().getColor(R.color.white));
                    tvQ4.setTextColor(getResources().getColor(R.color.white));
                    tvQ2.setTextColor(getResources().getColor(R.color.white));
                    // The final is highlighted by swapping to an orange drawable because its menu
                    // entry is an image.
                    ivMenuFinal.setImageResource(R.drawable.cup_left_menu_final_orange);
                    selectedOption = 5;
                    showSelectedView(5);
                }
                break;
        }
    }

    /**
     * For options 1–5 exactly one of the four lists or the final panel is visible. Any other value
     * leaves visibility unchanged.
     */
    private void showSelectedView(int optionType) {
        switch (optionType) {
            case 1:
                rvQ16Pairs.setVisibility(View.VISIBLE);
                rvQ8Pairs.setVisibility(View.GONE);
                rvQ4Pairs.setVisibility(View.GONE);
                rvQ2Pairs.setVisibility(View.GONE);
                rvFinal.setVisibility(View.GONE);
                break;
            case 2:
                rvQ16Pairs.setVisibility(View.GONE);
                rvQ8Pairs.setVisibility(View.VISIBLE);
                rvQ4Pairs.setVisibility(View.GONE);
                rvQ2Pairs.setVisibility(View.GONE);
                rvFinal.setVisibility(View.GONE);
                break;
            case 3:
                rvQ16Pairs.setVisibility(View.GONE);
                rvQ8Pairs.setVisibility(View.GONE);
                rvQ4Pairs.setVisibility(View.VISIBLE);
                rvQ2Pairs.setVisibility(View.GONE);
                rvFinal.setVisibility(View.GONE);
                break;
            case 4:
                rvQ16Pairs.setVisibility(View.GONE);
                rvQ8Pairs.setVisibility(View.GONE);
                rvQ4Pairs.setVisibility(View.GONE);
                rvQ2Pairs.setVisibility(View.VISIBLE);
                rvFinal.setVisibility(View.GONE);
                break;
            case 5:
                rvQ16Pairs.setVisibility(View.GONE);
                rvQ8Pairs.setVisibility(View.GONE);
                rvQ4Pairs.setVisibility(View.GONE);
                rvQ2Pairs.setVisibility(View.GONE);
                rvFinal.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * true shows only the loader, hiding the main container and both message panels. false swaps
     * the loader for the main container and leaves the message panels hidden, as they were.
     */
    private void showLoader(boolean show) {
        if (show) {
            rlLoader.setVisibility(View.VISIBLE);
            rlMainContainer.setVisibility(View.GONE);
            rlNotQualified.setVisibility(View.GONE);
            rlQualifiedMessage.setVisibility(View.GONE);
        } else {
            rlLoader.setVisibility(View.GONE);
            rlMainContainer.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Opens match details only when the final is finished. Unlike the list callbacks it shows no
     * toast and plays no sound otherwise. It relies on finalMatch having been loaded.
     */
    @OnClick(R.id.rl_match_score)
    public void onFinalMatchResultClick() {
        if (Integer.parseInt(finalMatch.getFinished()) == 1) {
            Utils.showMatchDetails(getActivity(), finalMatch.getMatchId());
            SoundUtils.getInstance().playSound(R.raw.slide, getContext());
        }
    }

    /**
     * Nudges the label and defers the actual selection to onAnimationEnd. Colors and the visible
     * list change only after the animation finishes. handleLeagueData also calls this method to
     * select the current round.
     */
    @OnClick(R.id.rl_menu_1_16)
    public void onMenuQ16Click() {
        ObjectAnimator animator = Utils.nudgeViews2(tvQ16);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationEnd after a cancel as well, so the selection is still
                // applied if the nudge is interrupted.
                setOptionsLayoutOnClick(MENU_Q16);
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

    @OnClick(R.id.rl_menu_1_8)
    public void onMenuQ8Click() {
        // Same deferred selection as onMenuQ16Click, for the 1/8 list.
        ObjectAnimator animator = Utils.nudgeViews2(tvQ8);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setOptionsLayoutOnClick(MENU_Q8);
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

    @OnClick(R.id.rl_menu_1_4)
    public void onMenuQ4Click() {
        // Same deferred selection, for the 1/4 list.
        ObjectAnimator animator = Utils.nudgeViews2(tvQ4);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setOptionsLayoutOnClick(MENU_Q4);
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

    @OnClick(R.id.rl_menu_1_2)
    public void onMenuQ2Click() {
        // Same deferred selection, for the semi-final list.
        ObjectAnimator animator = Utils.nudgeViews2(tvQ2);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setOptionsLayoutOnClick(MENU_Q2);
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

    @OnClick(R.id.rl_menu_final)
    public void onMenuFinalClick() {
        // The final entry nudges its icon rather than a text label.
        ObjectAnimator animator = Utils.nudgeViews2(ivMenuFinal);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setOptionsLayoutOnClick(MENU_FINAL);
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

    @OnClick(R.id.iv_final_home)
    public void onFinalHomeClubClick() {
        // Nudges the home crest, then runs the same self-check and comparison flow as the list
        // callbacks, using finalMatch's home user.
        ObjectAnimator animator = Utils.nudgeViews2(ivFinalHome);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The fragment can detach while the animation runs, so the activity is checked at
                // the end, not at the tap.
                if (getActivity() != null) {
                    String team1Id = finalMatch.getHomeUserId();
                    if (!TextUtils.equals(team1Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team1Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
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


    @OnClick(R.id.iv_final_away)
    public void onFinalAwayClubClick() {
        // Mirror of the home crest handler for the away user; the local is named team1Id but holds
        // the away id.
        ObjectAnimator animator = Utils.nudgeViews2(ivFinalAway);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() != null) {
                    String team1Id = finalMatch.getAwayUserId();
                    if (!TextUtils.equals(team1Id, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), team1Id);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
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

    /**
     * Shows the loader first, then fetches only when both isQualified and isCupLeagueGoing are
     * true. Before any response, isQualified comes from the stored pref.
     */
    public void getCupDataAPI() {
        showLoader(true);
        if (isQualified && isCupLeagueGoing) {
            // The request sends the stored user id and API key; the result is delivered to the
            // callback.
            WSApp.getApi().getCupData(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"), "android", new Callback<CupData>() {
                @Override
                public void success(CupData cupData, Response response) {
                    // The response can arrive after the fragment has detached; in that case it is
                    // neither cached nor shown.
                    if (getActivity() != null) {
                        ((LeagueActivity)getActivity()).setCache(1,cupData);
                        handleLeagueData(cupData);

                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() != null) {
                        // Error display is handed the main container, loader and retry panel so it
                        // can switch between them.
                        Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rlMainContainer, rlLoader,rlTimeoutRetry);
                    }
                }
            });
        } else {
            // Without a fetch, the loader shown above is replaced by the appropriate message
            // panel.
            notQualifiedOrNotOngoing();
        }

    }

    /**
     * Used for both cached and fresh data. It keeps the loader up while filling lists, and isAdded
     * guards against a response landing after detach. Example: a round code of "Q3" gives round 3.
     * That fills the Q16, Q8 and Q4 lists, nudges and selects 1/4, enables the first three menu
     * entries, sets the header to "1 / 4", and hides the loader.
     */
    private void handleLeagueData(CupData cupData){
        if (isAdded() && getActivity() != null) {
            showLoader(true);
            // The response's qualification replaces the pref value read at creation, so a stale
            // "cup_qualified" is corrected here.
            isQualified = cupData.isQualified();

            if (isQualified && isCupLeagueGoing) {
                String headerLabel = "";
                // Every earlier round is filled too, so the user can move back through the
                // bracket; only the current round is selected.
                currentRound = getCurrentRound(cupData.getCurentRound());
                switch (currentRound) {
                    case 1:
                        getQ16FromApiResponse(cupData);
                        // Lists are filled before the menu click, so the selected list already has
                        // items when the animation ends and reveals it.
                        onMenuQ16Click();
                        headerLabel = "1 / 16";
                        break;
                    case 2:
                        getQ16FromApiResponse(cupData);
                        getQ8FromApiResponse(cupData);
                        onMenuQ8Click();
                        headerLabel = "1 / 8";
                        break;
                    case 3:
                        getQ16FromApiResponse(cupData);
                        getQ8FromApiResponse(cupData);
                        getQ4FromApiResponse(cupData);
                        onMenuQ4Click();
                        headerLabel = "1 / 4";
                        break;
                    case 4:
                        getQ16FromApiResponse(cupData);
                        getQ8FromApiResponse(cupData);
                        getQ4FromApiResponse(cupData);
                        getQ2FromApiResponse(cupData);
                        onMenuQ2Click();
                        headerLabel = "1 / 2";
                        break;
                    case 5:
                        getQ16FromApiResponse(cupData);
                        getQ8FromApiResponse(cupData);
                        getQ4FromApiResponse(cupData);
                        getQ2FromApiResponse(cupData);
                        getFinalFromApiResponse(cupData);
                        onMenuFinalClick();
                        // The final's header comes from a string resource, while the earlier
                        // rounds use fixed fraction text.
                        headerLabel = getString(R.string.final_);
                        break;
                }

                // Runs after the switch, so round 0 still reaches here: it selects nothing, leaves
                // clickability unchanged, sets an empty header, and shows an empty main container.
                setMenuOptinsClickable();
                ((LeagueActivity)getActivity()).setHeaderLabel(headerLabel);
                showLoader(false);
            } else {
                notQualifiedOrNotOngoing();
            }

        }

    }

    /**
     * If the user is qualified, only the cup is not running, so the qualified message shows with
     * the configured start text. If not qualified, the not-qualified panel shows. Either way the
     * activity header is cleared.
     */
    private void notQualifiedOrNotOngoing() {
        if (isQualified) {
            rlMainContainer.setVisibility(View.GONE);
            rlLoader.setVisibility(View.GONE);
            rlNotQualified.setVisibility(View.GONE);
            rlQualifiedMessage.setVisibility(View.VISIBLE);
            // The start text comes from config and is shown as-is, without date formatting.
            String cupBegin = WSPref.GENERAL.getConfig().getCupStarts();
            tvCupBeginTime.setText(cupBegin);
        } else {
            rlMainContainer.setVisibility(View.GONE);
            rlLoader.setVisibility(View.GONE);
            rlNotQualified.setVisibility(View.VISIBLE);
            rlQualifiedMessage.setVisibility(View.GONE);
        }
        ((LeagueActivity)getActivity()).setHeaderLabel("");
    }


    /**
     * Reads knockout index 4 and takes its first match as the final. A crest loads only when its
     * URL is non-empty. The club_sign drawable is the placeholder during loading and the fallback
     * on error.
     */
    private void getFinalFromApiResponse(CupData cupdata) {
        KnockoutCL finalKnockout = cupdata.getKnockouts().get(4);
        ArrayList<MatchKnockoutCL> finalMatches = finalKnockout.getMatches();
        finalMatch = finalMatches.get(0);

        if (!TextUtils.isEmpty(finalMatch.getHomeSignImage())) {
            Picasso.with(getActivity())
                    .load(finalMatch.getHomeSignImage())
                    .fit().centerInside()
                    .placeholder(R.drawable.club_sign)
                    .error(R.drawable.club_sign)
                    .into(ivFinalHome);
        }

        if (!TextUtils.isEmpty(finalMatch.getAwaySignImage())) {
            Picasso.with(getActivity())
                    .load(finalMatch.getAwaySignImage())
                    .fit().centerInside()
                    .placeholder(R.drawable.club_sign)
                    .error(R.drawable.club_sign)
                    .into(ivFinalAway);
        }

        tvHomeClubName.setText(finalMatch.getHomeFcName());
        tvAwayClubName.setText(finalMatch.getAwayFcName());

        // Here the finished flag must equal the exact text "1". If it does, the score box replaces
        // the time box.
        if (TextUtils.equals(finalMatch.getFinished(), "1")) {
            //show score
            rlFinalMatchTime.setVisibility(View.GONE);
            rlFinalMatchScore.setVisibility(View.VISIBLE);
            tvFinalHomeScore.setText(finalMatch.getScoreHome());
            tvFinalAwayScore.setText(finalMatch.getScoreAway());
        } else {
            //show time match
            rlFinalMatchTime.setVisibility(View.VISIBLE);
            rlFinalMatchScore.setVisibility(View.GONE);
            // Both formatters use the device's default locale and time zone.
            SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm");
            SimpleDateFormat formatterDate = new SimpleDateFormat("dd/M/yyyy");
            // The match time is in seconds, so it is scaled to milliseconds; for example "3600"
            // becomes 3600000.
            Long time = Long.parseLong(finalMatch.getMatchTime()) * 1000L;
            tvFinalMatchTime.setText(formatterTime.format(new Date(time)));
            // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the boxed Long
            // formats the same instant as the Date above.
            tvFinalMatchDate.setText(formatterDate.format(time));
        }
    }

    /**
     * Reads knockout index 3 and needs at least four matches: matches 0 and 1 form the first pair
     * and matches 2 and 3 the second. Fewer matches throw IndexOutOfBoundsException.
     */
    private void getQ2FromApiResponse(CupData cupData) {
        KnockoutCL q2Knockout = cupData.getKnockouts().get(3);
        ArrayList<MatchKnockoutCL> q2Matches = q2Knockout.getMatches();
        MatchKnockoutPair pair1_q2 = new MatchKnockoutPair(q2Matches.get(0), q2Matches.get(1));
        MatchKnockoutPair pair2_q2 = new MatchKnockoutPair(q2Matches.get(2), q2Matches.get(3));

        this.q2Pairs.add(pair1_q2);
        this.q2Pairs.add(pair2_q2);

        lcq2Adapter.notifyDataSetChanged();
    }

    /**
     * Reads knockout index 2: eight matches become four pairs, with matches 2k and 2k+1 forming
     * pair k.
     */
    private void getQ4FromApiResponse(CupData cupdata) {
        KnockoutCL q4Knockout = cupdata.getKnockouts().get(2);
        ArrayList<MatchKnockoutCL> q4Matches = q4Knockout.getMatches();
        MatchKnockoutPair pair1_q4 = new MatchKnockoutPair(q4Matches.get(0), q4Matches.get(1));
        MatchKnockoutPair pair2_q4 = new MatchKnockoutPair(q4Matches.get(2), q4Matches.get(3));
        MatchKnockoutPair pair3_q4 = new MatchKnockoutPair(q4Matches.get(4), q4Matches.get(5));
        MatchKnockoutPair pair4_q4 = new MatchKnockoutPair(q4Matches.get(6), q4Matches.get(7));

        this.q4Pairs.add(pair1_q4);
        this.q4Pairs.add(pair2_q4);
        this.q4Pairs.add(pair3_q4);
        this.q4Pairs.add(pair4_q4);
        lcq4Adapter.notifyDataSetChanged();
    }

    /**
     * Reads knockout index 1: sixteen matches become eight pairs, in the same consecutive pairing
     * as the other rounds.
     */
    private void getQ8FromApiResponse(CupData cupData) {
        KnockoutCL q8Knockout = cupData.getKnockouts().get(1);
        ArrayList<MatchKnockoutCL> q8Matches = q8Knockout.getMatches();
        MatchKnockoutPair pair1 = new MatchKnockoutPair(q8Matches.get(0), q8Matches.get(1));
        MatchKnockoutPair pair2 = new MatchKnockoutPair(q8Matches.get(2), q8Matches.get(3));
        MatchKnockoutPair pair3 = new MatchKnockoutPair(q8Matches.get(4), q8Matches.get(5));
        MatchKnockoutPair pair4 = new MatchKnockoutPair(q8Matches.get(6), q8Matches.get(7));
        MatchKnockoutPair pair5 = new MatchKnockoutPair(q8Matches.get(8), q8Matches.get(9));
        MatchKnockoutPair pair6 = new MatchKnockoutPair(q8Matches.get(10), q8Matches.get(11));
        MatchKnockoutPair pair7 = new MatchKnockoutPair(q8Matches.get(12), q8Matches.get(13));
        MatchKnockoutPair pair8 = new MatchKnockoutPair(q8Matches.get(14), q8Matches.get(15));

        this.q8Pairs.add(pair1);
        this.q8Pairs.add(pair2);
        this.q8Pairs.add(pair3);
        this.q8Pairs.add(pair4);
        this.q8Pairs.add(pair5);
        this.q8Pairs.add(pair6);
        this.q8Pairs.add(pair7);
        this.q8Pairs.add(pair8);

        lcq8Adapter.notifyDataSetChanged();
    }

    /**
     * Reads knockout index 0 and needs thirty-two matches, which become sixteen pairs. For
     * example, matches 30 and 31 form the last pair.
     */
    private void getQ16FromApiResponse(CupData cupData) {
        KnockoutCL q16Knockout = cupData.getKnockouts().get(0);
        ArrayList<MatchKnockoutCL> q16Matches = q16Knockout.getMatches();
        MatchKnockoutPair pair1 = new MatchKnockoutPair(q16Matches.get(0), q16Matches.get(1));
        MatchKnockoutPair pair2 = new MatchKnockoutPair(q16Matches.get(2), q16Matches.get(3));
        MatchKnockoutPair pair3 = new MatchKnockoutPair(q16Matches.get(4), q16Matches.get(5));
        MatchKnockoutPair pair4 = new MatchKnockoutPair(q16Matches.get(6), q16Matches.get(7));
        MatchKnockoutPair pair5 = new MatchKnockoutPair(q16Matches.get(8), q16Matches.get(9));
        MatchKnockoutPair pair6 = new MatchKnockoutPair(q16Matches.get(10), q16Matches.get(11));
        MatchKnockoutPair pair7 = new MatchKnockoutPair(q16Matches.get(12), q16Matches.get(13));
        MatchKnockoutPair pair8 = new MatchKnockoutPair(q16Matches.get(14), q16Matches.get(15));
        MatchKnockoutPair pair9 = new MatchKnockoutPair(q16Matches.get(16), q16Matches.get(17));
        MatchKnockoutPair pair10 = new MatchKnockoutPair(q16Matches.get(18), q16Matches.get(19));
        MatchKnockoutPair pair11 = new MatchKnockoutPair(q16Matches.get(20), q16Matches.get(21));
        MatchKnockoutPair pair12 = new MatchKnockoutPair(q16Matches.get(22), q16Matches.get(23));
        MatchKnockoutPair pair13 = new MatchKnockoutPair(q16Matches.get(24), q16Matches.get(25));
        MatchKnockoutPair pair14 = new MatchKnockoutPair(q16Matches.get(26), q16Matches.get(27));
        MatchKnockoutPair pair15 = new MatchKnockoutPair(q16Matches.get(28), q16Matches.get(29));
        MatchKnockoutPair pair16 = new MatchKnockoutPair(q16Matches.get(30), q16Matches.get(31));

        this.q16Pairs.add(pair1);
        this.q16Pairs.add(pair2);
        this.q16Pairs.add(pair3);
        this.q16Pairs.add(pair4);
        this.q16Pairs.add(pair5);
        this.q16Pairs.add(pair6);
        this.q16Pairs.add(pair7);
        this.q16Pairs.add(pair8);
        this.q16Pairs.add(pair9);
        this.q16Pairs.add(pair10);
        this.q16Pairs.add(pair11);
        this.q16Pairs.add(pair12);
        this.q16Pairs.add(pair13);
        this.q16Pairs.add(pair14);
        this.q16Pairs.add(pair15);
        this.q16Pairs.add(pair16);
        // The adapter is notified once, after all sixteen pairs are added.
        lcq16Adapter.notifyDataSetChanged();
    }

    /**
     * EventBus finds this handler by its onEvent name and parameter type. It shows the activity's
     * retry panel with the retry message, unless a dialog is currently showing.
     */
    public void onEvent(EbusNetworkCancel ebusNetworkCancel){
        if(!BaseDialog.isDialogShown){
            rlTimeoutRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }

    /**
     * The fixed name this screen reports to BaseFragment.
     */
    @Override
    public String getScreenName() {
        return "Cup";
    }
}
