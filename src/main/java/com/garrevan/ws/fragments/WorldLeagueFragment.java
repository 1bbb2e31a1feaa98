/*
 * Shows the league's group stage and knockout rounds for the current user inside LeagueActivity.
 * onCreateView binds the views, sets up one RecyclerView per stage with an adapter over a list the
 * fragment owns, then takes the league response from the activity's cache slot 2 or fetches it
 * through the API. handleLeagueData turns the response's round code into a menu number, fills the
 * lists for that round and every earlier one, unlocks those menu items and selects the current
 * round. Menu clicks play a nudge animation and, when it ends, recolor the menu and show the one
 * matching content view. When the user isn't qualified or the league isn't running, an information
 * panel replaces the content.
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
import com.garrevan.ws.adapters.LCAdapter;
import com.garrevan.ws.adapters.LCQAdapter;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.ClubCL;
import com.garrevan.ws.web.responsemodels.GroupCL;
import com.garrevan.ws.web.responsemodels.KnockoutCL;
import com.garrevan.ws.web.responsemodels.LeagueCLData;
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
 * Expects to be hosted by LeagueActivity, whose cache, retry views and header label it uses
 * through casts of getActivity().
 */
public class WorldLeagueFragment extends BaseFragment {


    /**
     * The menu numbers follow round order, from 1 for the groups through 2 for 1/8, 3 for 1/4 and
     * 4 for 1/2 to 5 for the final. getCurrentRound maps the server's round code onto them, and
     * the same numbers select both the highlighted menu item and the visible content view.
     */
    private static final int MENU_FINAL=5;

    private static final int MENU_GROUP=1;

    private static final int MENU_Q2=4;
    private static final int MENU_Q4=3;
    private static final int MENU_Q8=2;

    @Bind(R.id.rl_not_qualified_lc)
    PercentRelativeLayout rlNotQualified;
    @Bind(R.id.rl_qualified_and_begin_lc)
    PercentRelativeLayout rlQualifiedMessage;
    @Bind(R.id.tv_new_lc_date)
    TextView tvLeagueBeginTime;
    @Bind(R.id.rl_main_container)
    PercentRelativeLayout rlMainContainer;
    @Bind(R.id.rl_lc_loader)
    RelativeLayout rlLoader;


    @Bind(R.id.rl_menu_group)
    RelativeLayout rlMenuGroup;
    @Bind(R.id.rl_menu_1_8)
    RelativeLayout rlMenuQ8;
    @Bind(R.id.rl_menu_1_4)
    RelativeLayout rlMenuq4;
    @Bind(R.id.rl_menu_1_2)
    RelativeLayout rlMenuQ2;
    @Bind(R.id.rl_menu_final)
    RelativeLayout rlMenuFinal;

    @Bind(R.id.iv_menu_group_icon)
    ImageView ivMenuGroup;
    @Bind(R.id.iv_menu_final)
    ImageView ivMenuFinal;

    @Bind(R.id.tv_1_8)
    TextView tvQ8;
    @Bind(R.id.tv_1_4)
    TextView tvQ4;
    @Bind(R.id.tv_1_2)
    TextView tvQ2;

    @Bind(R.id.rl_groups)
    RecyclerView rvGroups;
    @Bind(R.id.rl_q2_pairs)
    RecyclerView rvQ2Pairs;
    @Bind(R.id.rl_q4_pairs)
    RecyclerView rvQ4Pairs;
    @Bind(R.id.rl_q8_pairs)
    RecyclerView rvQ8Pairs;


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
     * Both views belong to LeagueActivity and are fetched in onCreateView. The network failure
     * path and onEvent use them to show a retry message.
     */
    private RelativeLayout rlTimeoutRetry;
    private TextView tvRetry;


    /**
     * Holds the menu number that is currently highlighted, starting at MENU_GROUP.
     * setOptionsLayoutOnClick compares against it so that it can skip repainting a knockout item
     * that is already selected.
     */
    private int selectedOption = 1;//groups  -- 2 q8------3 q4--4 q2 --5 final
    /**
     * Holds the furthest round reported by the server, set in handleLeagueData. It decides which
     * stage lists are filled and which menu items accept clicks.
     */
    private int currentRound;



    /**
     * Read once from the general config in onCreateView. Both getWorldLeagueData and
     * handleLeagueData require it to be true before any content is shown.
     */
    boolean isChampionLeagueGoing;//from general entity
    /**
     * Starts from the stored "ch_qualified" preference so that getWorldLeagueData can decide
     * whether to call the API. handleLeagueData then replaces it with the value from the response.
     */
    boolean isQualified = false;// init with general data

    /**
     * Set only by getFinalFromApiResponse, which runs only in the final round. The final home,
     * away and score click handlers all read it.
     */
    MatchKnockoutCL finalMatch;



    /**
     * Each adapter is built over one of the lists below and keeps that same list instance, so
     * adding to a list and calling notifyDataSetChanged is enough to refresh the screen.
     */
    private LCAdapter lcAdapter;
    private LCQAdapter lcq8Adapter, lcq4Adapter, lcq2Adapter;

    private LinearLayoutManager layoutManagerGroups, layoutManagerQ2, layoutManagerQ4, layoutManagerQ8;


    /**
     * Created in the init methods before any data arrives. The get...FromApiResponse methods add
     * entries to these same instances, and the adapter click callbacks read them by position.
     */
    private ArrayList<GroupCL> groups;
    private ArrayList<MatchKnockoutPair> q8Pairs;
    private ArrayList<MatchKnockoutPair> q4Pairs;
    private ArrayList<MatchKnockoutPair> q2Pairs;


    /**
     * Takes no arguments. The league data comes from the host activity's cache or from the network
     * once the view is created.
     */
    public static WorldLeagueFragment newInstance() {
        WorldLeagueFragment worldLeagueFragment = new WorldLeagueFragment();
        return worldLeagueFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_world_league, container, false);

        // Binding has to come before the init methods, because they call methods on the
        // RecyclerView fields that binding fills.
        ButterKnife.bind(this, rootView);

        // Both flags must be set before the data step below, since getWorldLeagueData checks them
        // before making any request.
        isChampionLeagueGoing = WSPref.GENERAL.getConfig().isChampionsGoing();
        isQualified = WSPref.GENERAL.getPref().getBoolean("ch_qualified");


        // The lists and adapters must exist before handleLeagueData, which adds to the lists and
        // notifies the adapters, possibly within this same call.
        initGroupsRecycleView();
        initQ8PairssRecycleView();
        initQ4PairssRecycleView();
        initQ2PairssRecycleView();

        // The cast requires the host to be LeagueActivity, and a different host raises a
        // ClassCastException here.
        rlTimeoutRetry = ((LeagueActivity) getActivity()).getRlTimeoutRetry();
        tvRetry = ((LeagueActivity) getActivity()).getTvRetry();


        // Slot 2 of the activity cache holds this screen's response, and getWorldLeagueData stores
        // into the same slot on success. Coming back to the screen therefore reuses the earlier
        // response without a new request.
        LeagueCLData data = (LeagueCLData) ((LeagueActivity) getActivity()).getCache(2);
        if (null == data) {
            getWorldLeagueData();
        } else {
            handleLeagueData(data);
        }

        ((LeagueActivity) getActivity()).changeColorBackground(2);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        Utils.checkVersions(this,getClass());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering as sticky delivers the most recent sticky EbusNetworkCancel right away, and
        // the matching unregister in onPause limits delivery to the time the fragment is resumed.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Groups scroll horizontally, one item per GroupCL. The adapter reports which of four club
     * slots was tapped together with the group position, and each callback turns that into a club
     * from the groups list.
     */
    private void initGroupsRecycleView() {
        groups = new ArrayList<>();

        this.lcAdapter = new LCAdapter(getActivity(), groups);
        this.layoutManagerGroups = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        rvGroups.setLayoutManager(layoutManagerGroups);
        rvGroups.setAdapter(lcAdapter);
        rvGroups.setHasFixedSize(true);
        lcAdapter.SetOnGroupClick(new LCAdapter.onGroupClick() {
            @Override
            public void onClub1Click(View view, int position) {
                // Skips the whole action once the fragment is detached, since showing a screen or
                // a toast needs the activity. Every click handler in this fragment uses the same
                // guard.
                if (null != getActivity()) {
                    // Callback number n reads club index n - 1. For example, onClub3Click at
                    // position 2 reads groups.get(2).getClubs().get(2), so each group needs at
                    // least as many clubs as the slot that was tapped.
                    ClubCL club = groups.get(position).getClubs().get(0);
                    // The compare screen opens for any manager other than the signed-in user. A
                    // tap on the user's own club shows a toast instead, and TextUtils.equals also
                    // treats two null ids as equal.
                    if (!TextUtils.equals(club.getManagerId(), WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), club.getManagerId());
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    // The sound plays in both branches, whether the compare screen opened or the
                    // toast was shown.
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onClub2Click(View view, int position) {
                if (null != getActivity()) {
                    ClubCL club = groups.get(position).getClubs().get(1);
                    if (!TextUtils.equals(club.getManagerId(), WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), club.getManagerId());
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onClub3Click(View view, int position) {
                if (null != getActivity()) {
                    ClubCL club = groups.get(position).getClubs().get(2);
                    if (!TextUtils.equals(club.getManagerId(), WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), club.getManagerId());
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onClub4Click(View view, int position) {

                if (null != getActivity()) {
                    ClubCL club = groups.get(position).getClubs().get(3);
                    if (!TextUtils.equals(club.getManagerId(), WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), club.getManagerId());
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }
        });
    }

    /**
     * The 1/8 rows are listed vertically, one MatchKnockoutPair per row. Each row holds two
     * matches, and the callbacks choose the first or second match and its home or away side before
     * reusing the own-club check from the group list.
     */
    private void initQ8PairssRecycleView() {
        q8Pairs = new ArrayList<>();

        this.lcq8Adapter = new LCQAdapter(getActivity(), q8Pairs);
        this.layoutManagerQ8 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        rvQ8Pairs.setLayoutManager(layoutManagerQ8);
        rvQ8Pairs.setAdapter(lcq8Adapter);
        rvQ8Pairs.setHasFixedSize(true);
        lcq8Adapter.SetOnPairClick(new LCQAdapter.onPairClick() {
            @Override
            public void onPair1Club1Click(View view, int position) {
                if (null != getActivity()) {
                    // The callback name selects the match and the side. For example,
                    // onPair2Club2Click at position 3 reads
                    // q8Pairs.get(3).getSecondMatch().getAwayUserId().
                    String clubId = q8Pairs.get(position).getFirstMatch().getHomeUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onPair1Club2Click(View view, int position) {
                if (null != getActivity()) {
                    String clubId = q8Pairs.get(position).getFirstMatch().getAwayUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onPair2Club1Click(View view, int position) {
                if (null != getActivity()) {
                    String clubId = q8Pairs.get(position).getSecondMatch().getHomeUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onPair2Club2Click(View view, int position) {
                if (null != getActivity()) {
                    String clubId = q8Pairs.get(position).getSecondMatch().getAwayUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onPair1MatchResultClick(View view, int position) {
                if (null != getActivity()) {
                    MatchKnockoutCL match = q8Pairs.get(position).getFirstMatch();
                    // getFinished must hold an integer string, or Integer.parseInt throws
                    // NumberFormatException. Only a value of 1 opens the match details, and any
                    // other number shows the not-finished toast; the slide sound plays either way.
                    if (Integer.parseInt(match.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), match.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.slide,getContext());
                }
            }

            @Override
            public void onPair2MatchResultClick(View view, int position) {
                if (null != getActivity()) {
                    MatchKnockoutCL match = q8Pairs.get(position).getSecondMatch();
                    if (Integer.parseInt(match.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), match.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.slide,getContext());
                }
            }


        });
    }

    /**
     * Mirrors the 1/8 setup over q4Pairs and lcq4Adapter, with the same slot-to-match mapping,
     * own-club check and finished check.
     */
    private void initQ4PairssRecycleView() {
        q4Pairs = new ArrayList<>();

        this.lcq4Adapter = new LCQAdapter(getActivity(), q4Pairs);
        this.layoutManagerQ4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        rvQ4Pairs.setLayoutManager(layoutManagerQ4);
        rvQ4Pairs.setAdapter(lcq4Adapter);
        rvQ4Pairs.setHasFixedSize(true);
        lcq4Adapter.SetOnPairClick(new LCQAdapter.onPairClick() {
            @Override
            public void onPair1Club1Click(View view, int position) {
                if (null != getActivity()) {
                    String clubId = q4Pairs.get(position).getFirstMatch().getHomeUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onPair1Club2Click(View view, int position) {
                if (null != getActivity()) {
                    String clubId = q4Pairs.get(position).getFirstMatch().getAwayUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }


            @Override
            public void onPair2Club1Click(View view, int position) {
                if (null != getActivity()) {
                    String clubId = q4Pairs.get(position).getSecondMatch().getHomeUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onPair2Club2Click(View view, int position) {
                if (null != getActivity()) {
                    String clubId = q4Pairs.get(position).getSecondMatch().getAwayUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onPair1MatchResultClick(View view, int position) {
                if (null != getActivity()) {
                    MatchKnockoutCL match = q4Pairs.get(position).getFirstMatch();
                    if (Integer.parseInt(match.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), match.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.slide,getContext());
                }
            }

            @Override
            public void onPair2MatchResultClick(View view, int position) {
                if (null != getActivity()) {
                    MatchKnockoutCL match = q4Pairs.get(position).getSecondMatch();
                    if (Integer.parseInt(match.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), match.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.slide,getContext());
                }
            }
        });
    }

    /**
     * Mirrors the 1/8 setup a third time, over q2Pairs and lcq2Adapter.
     */
    private void initQ2PairssRecycleView() {
        q2Pairs = new ArrayList<>();

        this.lcq2Adapter = new LCQAdapter(getActivity(), q2Pairs);
        this.layoutManagerQ2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        rvQ2Pairs.setLayoutManager(layoutManagerQ2);
        rvQ2Pairs.setAdapter(lcq2Adapter);
        rvQ2Pairs.setHasFixedSize(true);
        lcq2Adapter.SetOnPairClick(new LCQAdapter.onPairClick() {
            @Override
            public void onPair1Club1Click(View view, int position) {
                if (null != getActivity()) {
                    String clubId = q2Pairs.get(position).getFirstMatch().getHomeUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onPair1Club2Click(View view, int position) {
                if (null != getActivity()) {
                    String clubId = q2Pairs.get(position).getFirstMatch().getAwayUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onPair2Club1Click(View view, int position) {
                if (null != getActivity()) {
                    String clubId = q2Pairs.get(position).getSecondMatch().getHomeUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onPair2Club2Click(View view, int position) {
                if (null != getActivity()) {
                    String clubId = q2Pairs.get(position).getSecondMatch().getAwayUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onPair1MatchResultClick(View view, int position) {
                if (null != getActivity()) {
                    MatchKnockoutCL match = q2Pairs.get(position).getFirstMatch();
                    if (Integer.parseInt(match.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), match.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.slide,getContext());
                }
            }

            @Override
            public void onPair2MatchResultClick(View view, int position) {
                if (null != getActivity()) {
                    MatchKnockoutCL match = q2Pairs.get(position).getSecondMatch();
                    if (Integer.parseInt(match.getFinished()) == 1) {
                        Utils.showMatchDetails(getActivity(), match.getMatchId());
                    } else {
                        Toast.makeText(getActivity(), R.string.match_is_not_finished_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.slide,getContext());
                }
            }
        });
    }


    /**
     * Maps the server's round code to a menu number: "Q1" gives 2, "Q2" gives 3, "S" gives 4 and
     * "F1" gives 5. An empty, null or unknown code gives 1, the group stage. For example, "S"
     * returns MENU_Q2, which is 4.
     */
    private int getCurrentRound(String round) {
        int currentRound = 1;
        if (!TextUtils.isEmpty(round)) {
            if (TextUtils.equals(round, "Q1")) {
                currentRound = MENU_Q8;
            } else if (TextUtils.equals(round, "Q2")) {
                currentRound = MENU_Q4;
            } else if (TextUtils.equals(round, "S")) {
                currentRound = MENU_Q2;
            } else if (TextUtils.equals(round, "F1")) {
                currentRound = MENU_FINAL;
            }
        }
        return currentRound;
    }

    /**
     * Makes the group item and every round up to currentRound clickable and leaves later rounds
     * disabled. For example, currentRound 3 enables group, 1/8 and 1/4 and disables 1/2 and the
     * final. A value outside 1 to 5 leaves the clickable state as it was.
     */
    private void setMenuOptinsClickable() {
        if (currentRound == MENU_GROUP) {
            rlMenuGroup.setClickable(true);
            rlMenuQ8.setClickable(false);
            rlMenuq4.setClickable(false);
            rlMenuQ2.setClickable(false);
            rlMenuFinal.setClickable(false);
        } else if (currentRound == MENU_Q8) {
            rlMenuGroup.setClickable(true);
            rlMenuQ8.setClickable(true);
            rlMenuq4.setClickable(false);
            rlMenuQ2.setClickable(false);
            rlMenuFinal.setClickable(false);
        } else if (currentRound == MENU_Q4) {
            rlMenuGroup.setClickable(true);
            rlMenuQ8.setClickable(true);
            rlMenuq4.setClickable(true);
            rlMenuQ2.setClickable(false);
            rlMenuFinal.setClickable(false);
        } else if (currentRound == MENU_Q2) {
            rlMenuGroup.setClickable(true);
            rlMenuQ8.setClickable(true);
            rlMenuq4.setClickable(true);
            rlMenuQ2.setClickable(true);
            rlMenuFinal.setClickable(false);
        } else if (currentRound == MENU_FINAL) {
            rlMenuGroup.setClickable(true);
            rlMenuQ8.setClickable(true);
            rlMenuq4.setClickable(true);
            rlMenuQ2.setClickable(true);
            rlMenuFinal.setClickable(true);

        }

    }


    /**
     * Plays the click sound on every call, then repaints the menu so that only the chosen item is
     * blue and shows its content view. The group case repaints on every call, while the knockout
     * cases do nothing when that option is already selected.
     */
    private void setOptionsLayoutOnClick(int option) {
        SoundUtils.getInstance().playSound(R.raw.click,getContext());
        switch (option) {

            case MENU_GROUP:
                    ivMenuGroup.setImageResource(R.drawable.champions_left_menu_group_blue);
                    tvQ8.setTextColor(getResources().getColor(R.color.white));
                    tvQ4.setTextColor(getResources().getColor(R.color.white));
                    tvQ2.setTextColor(getResources().getColor(R.color.white));
                    ivMenuFinal.setImageResource(R.drawable.champions_left_menu_final);
               selectedOption = MENU_GROUP;
                    showSelectedView(MENU_GROUP);
                break;
            case MENU_Q8:
                // For example, selectedOption starts at 1, so the first call with MENU_Q8 passes
                // this check, paints tvQ8 blue, stores 2 and shows the 1/8 list. A second call
                // with MENU_Q8 changes nothing.
                if (selectedOption != MENU_Q8) {
                    ivMenuGroup.setImageResource(R.drawable.champions_left_menu_group);
                    tvQ8.setTextColor(getResources().getColor(R.color.blue_bck_lc));
                    tvQ4.setTextColor(getResources().getColor(R.color.white));
                    tvQ2.setTextColor(getResources().getColor(R.color.white));
                    ivMenuFinal.setImageResource(R.drawable.champions_left_menu_final);
                    selectedOption = MENU_Q8;
                    showSelectedView(MENU_Q8);
                }
                break;
            case MENU_Q4:

                if (selectedOption != MENU_Q4) {
                    ivMenuGroup.setImageResource(R.drawable.champions_left_menu_group);
                    tvQ8.setTextColor(getResources().getColor(R.color.white));
                    tvQ4.setTextColor(getResources().getColor(R.color.blue_bck_lc));
                    tvQ2.setTextColor(getResources().getColor(R.color.white));
                    ivMenuFinal.setImageResource(R.drawable.champions_left_menu_final);
                    selectedOption = MENU_Q4;
                    showSelectedView(MENU_Q4);
                }
                break;
            case MENU_Q2:
                if (selectedOption != MENU_Q2) {
                    ivMenuGroup.setImageResource(R.drawable.champions_left_menu_group);
                    tvQ8.setTextColor(getResources().getColor(R.color.white));
                    tvQ4.setTextColor(getResources().getColor(R.color.white));
                    tvQ2.setTextColor(getResources().getColor(R.color.blue_bck_lc));
                    ivMenuFinal.setImageResource(R.drawable.champions_left_menu_final);
                    selectedOption = MENU_Q2;
                    showSelectedView(MENU_Q2);
                }

                break;
            case MENU_FINAL:
                if (selectedOption != MENU_FINAL) {
                    ivMenuGroup.setImageResource(R.drawable.champions_left_menu_group);
                    tvQ8.setTextColor(getResources().getColor(R.color.white));
                    tvQ4.setTextColor(getResources().getColor(R.color.white));
                    tvQ2.setTextColor(getResources().getColor(R.color.white));
                    ivMenuFinal.setImageResource(R.drawable.champions_left_menu_final_blue);

                    selectedOption = MENU_FINAL;

                    showSelectedView(MENU_FINAL);
                }
                break;

        }

    }

    /**
     * Shows exactly one of the five content views and hides the rest. Any number outside 1 to 5
     * leaves visibility unchanged.
     */
    private void showSelectedView(int optionType) {
        switch (optionType) {
            case MENU_GROUP:
                rvGroups.setVisibility(View.VISIBLE);
                rvQ8Pairs.setVisibility(View.GONE);
                rvQ4Pairs.setVisibility(View.GONE);
                rvQ2Pairs.setVisibility(View.GONE);
                rvFinal.setVisibility(View.GONE);
                break;
            case MENU_Q8:

                rvGroups.setVisibility(View.GONE);
                rvQ8Pairs.setVisibility(View.VISIBLE);
                rvQ4Pairs.setVisibility(View.GONE);
                rvQ2Pairs.setVisibility(View.GONE);
                rvFinal.setVisibility(View.GONE);
                break;
            case MENU_Q4:
                rvGroups.setVisibility(View.GONE);
                rvQ8Pairs.setVisibility(View.GONE);
                rvQ4Pairs.setVisibility(View.VISIBLE);
                rvQ2Pairs.setVisibility(View.GONE);
                rvFinal.setVisibility(View.GONE);
                break;
            case MENU_Q2:
                rvGroups.setVisibility(View.GONE);
                rvQ8Pairs.setVisibility(View.GONE);
                rvQ4Pairs.setVisibility(View.GONE);
                rvQ2Pairs.setVisibility(View.VISIBLE);
                rvFinal.setVisibility(View.GONE);
                break;
            case MENU_FINAL:
                rvGroups.setVisibility(View.GONE);
                rvQ8Pairs.setVisibility(View.GONE);
                rvQ4Pairs.setVisibility(View.GONE);
                rvQ2Pairs.setVisibility(View.GONE);
                rvFinal.setVisibility(View.VISIBLE);

                break;

        }
    }


    /**
     * Passing true hides the main content and both info panels behind the loader. Passing false
     * only swaps the loader for the main content and leaves the info panels as they are.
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
     * Opens the final's details only when getFinished parses to 1, and does nothing otherwise.
     * finalMatch is assigned only when the final round was loaded, and the score layout is visible
     * only for a finished final.
     */
    @OnClick(R.id.rl_match_score)
    public void onFinalMatchResultClick() {
        if (Integer.parseInt(finalMatch.getFinished()) == 1) {
            Utils.showMatchDetails(getActivity(), finalMatch.getMatchId());
            SoundUtils.getInstance().playSound(R.raw.slide,getContext());
        }
    }

    /**
     * The nudge animation runs first, and the menu switch happens in onAnimationEnd, so the
     * visible content changes only after the animation finishes. handleLeagueData also calls this
     * method and the other menu click methods to select the current round in code.
     */
    @OnClick(R.id.rl_menu_group)
    public void onMenuGroupClick() {
        ObjectAnimator animator = Utils.nudgeViews2(ivMenuGroup);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setOptionsLayoutOnClick(MENU_GROUP);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();

    }

    /**
     * Same flow as the group item, but it animates the 1/8 label and selects MENU_Q8 once the
     * animation ends.
     */
    @OnClick(R.id.rl_menu_1_8)
    public void onMenuQ8Click() {
        ObjectAnimator animator = Utils.nudgeViews2(tvQ8);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setOptionsLayoutOnClick(MENU_Q8);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();

    }

    @OnClick(R.id.rl_menu_1_4)
    public void onMenuQ4Click() {
        ObjectAnimator animator = Utils.nudgeViews2(tvQ4);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setOptionsLayoutOnClick(MENU_Q4);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    @OnClick(R.id.rl_menu_1_2)
    public void onMenuQ2Click() {
        ObjectAnimator animator = Utils.nudgeViews2(tvQ2);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setOptionsLayoutOnClick(MENU_Q2);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    @OnClick(R.id.rl_menu_final)
    public void onMenuFinalClick() {
        ObjectAnimator animator = Utils.nudgeViews2(ivMenuFinal);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setOptionsLayoutOnClick(MENU_FINAL);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * The compare screen for the final's home manager opens after the nudge animation ends.
     * finalMatch is read at that moment and not at the time of the click.
     */
    @OnClick(R.id.iv_final_home)
    public void onFinalHomeClubClick() {
        ObjectAnimator animator = Utils.nudgeViews2(ivFinalHome);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (null != getActivity()) {
                    String clubId = finalMatch.getHomeUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    @OnClick(R.id.iv_final_away)
    public void onFinalAwayClubClick() {
        ObjectAnimator animator = Utils.nudgeViews2(ivFinalAway);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (null != getActivity()) {
                    String clubId = finalMatch.getAwayUserId();
                    if (!TextUtils.equals(clubId, WSPref.GENERAL.getPref().getString("user_id"))) {
                        Utils.showCompareScreen(getActivity(), clubId);
                    } else {
                        Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                    }
                    SoundUtils.getInstance().playSound(R.raw.open_player,getContext());
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }

    /**
     * Shows the loader, then requests the league data only when the user is qualified and the
     * league is running. The user id and API key come from the general preferences. Otherwise it
     * goes straight to the information panel without any request.
     */
    public void getWorldLeagueData() {
        showLoader(true);

        if (isQualified && isChampionLeagueGoing) {
            WSApp.getApi().getChampionLeagueData(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"), "android", new Callback<LeagueCLData>() {
                @Override
                public void success(LeagueCLData leagueData, Response response) {
                    // The response is stored only while the fragment is still attached. It goes
                    // into the cache before it is shown, so a later onCreateView reads it from
                    // slot 2.
                    if (null != getActivity()) {
                        ((LeagueActivity) getActivity()).setCache(2, leagueData);
                        handleLeagueData(leagueData);
                    }
                }

                @Override
                public void failure(RetrofitError error) {

                    if (null != getActivity()) {

                        // Utils.handleErrorResponse receives the container, loader and retry views
                        // so it can switch the screen to its error state.
                        Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rlMainContainer, rlLoader, rlTimeoutRetry);
                    }
                }
            });
        } else {
            // With no request made, the loader shown above is hidden again by
            // notQualifiedOrNotOngoing.
            notQualifiedOrNotOngoing();
        }

    }

    /**
     * Handles both cached and fresh responses. It returns early when the fragment is not added,
     * because the views, getString and the activity cast below all need an attached fragment.
     */
    private void handleLeagueData(LeagueCLData leagueData) {
        if (isAdded() && getActivity() != null) {

            // When the data comes from the cache, this is the only place the loader is shown,
            // since getWorldLeagueData is skipped.
            showLoader(true);
            currentRound = getCurrentRound(leagueData.getCurentRound());
            // isQualified from the response replaces the preference value, so a cached or fresh
            // response can switch the screen to the not-qualified panel.
            isQualified = leagueData.isQualified();
            String headerLabel = "";
            if (isQualified && isChampionLeagueGoing) {
                // Each round also loads every earlier stage, so every menu item that
                // setMenuOptinsClickable enables has data behind it. For example, round 3 fills
                // the groups, the 1/8 and the 1/4 lists and then selects 1/4.
                switch (currentRound) {
                    case MENU_GROUP:
                        getGroupsFromApiResponse(leagueData);
                        // Calling the click method selects the round through the animation path,
                        // so selectedOption and the visible list change only after the animation
                        // ends.
                        onMenuGroupClick();
                        headerLabel = getString(R.string.group);
                        break;
                    case MENU_Q8:
                        getGroupsFromApiResponse(leagueData);
                        getQ8FromApiResponse(leagueData);
                        onMenuQ8Click();
                        headerLabel = "1 / 8";
                        break;
                    case MENU_Q4:
                        getGroupsFromApiResponse(leagueData);
                        getQ8FromApiResponse(leagueData);
                        getQ4FromApiResponse(leagueData);
                        onMenuQ4Click();
                        headerLabel = "1 / 4";
                        break;
                    case MENU_Q2:
                        getGroupsFromApiResponse(leagueData);
                        getQ8FromApiResponse(leagueData);
                        getQ4FromApiResponse(leagueData);
                        getQ2FromApiResponse(leagueData);
                        onMenuQ2Click();
                        headerLabel = "1 / 2";
                        break;
                    case MENU_FINAL:
                        getGroupsFromApiResponse(leagueData);
                        getQ8FromApiResponse(leagueData);
                        getQ4FromApiResponse(leagueData);
                        getQ2FromApiResponse(leagueData);
                        getFinalFromApiResponse(leagueData);
                        onMenuFinalClick();
                        headerLabel = getString(R.string.final_);
                        break;
                }
                rlNotQualified.setVisibility(View.GONE);
                rlQualifiedMessage.setVisibility(View.GONE);
                // Runs after currentRound has been set above, so the clickable items match the
                // round that was loaded.
                setMenuOptinsClickable();


                ((LeagueActivity) getActivity()).setHeaderLabel(headerLabel);
                showLoader(false);
            } else {
                // Reached when the response reports that the user is not qualified or the config
                // says the league is not running.
                notQualifiedOrNotOngoing();

            }
        }
    }

    /**
     * If the user is qualified, the league is not running yet, so it shows the qualified panel
     * with the start text from the config. Otherwise it shows the not-qualified panel. In both
     * cases the main content and the loader are hidden and the header label is cleared.
     */
    private void notQualifiedOrNotOngoing() {
        if (isQualified) {
            rlMainContainer.setVisibility(View.GONE);
            rlLoader.setVisibility(View.GONE);
            rlNotQualified.setVisibility(View.GONE);
            rlQualifiedMessage.setVisibility(View.VISIBLE);
            String worldLeagueStart = WSPref.GENERAL.getConfig().getChampionsStarts();
            tvLeagueBeginTime.setText(worldLeagueStart);

        } else {
            rlMainContainer.setVisibility(View.GONE);
            rlLoader.setVisibility(View.GONE);
            rlNotQualified.setVisibility(View.VISIBLE);
            rlQualifiedMessage.setVisibility(View.GONE);
        }
        ((LeagueActivity) getActivity()).setHeaderLabel("");
    }

    /**
     * The final sits at knockout index 3, and only its first match is used. A sign image is loaded
     * only when its URL is non-empty, and the club_sign drawable serves as both the placeholder
     * and the error image.
     */
    private void getFinalFromApiResponse(LeagueCLData leagueData) {
        KnockoutCL finalKnockout = leagueData.getKnockouts().get(3);
        ArrayList<MatchKnockoutCL> finalMatches = finalKnockout.getMatches();
        finalMatch = finalMatches.get(0);

        if (!TextUtils.isEmpty(finalMatch.getHomeSignImage())) {
            Picasso.with(getActivity()).load(finalMatch.getHomeSignImage()).fit().centerInside().placeholder(R.drawable.club_sign).error(R.drawable.club_sign).into(ivFinalHome);
        }

        if (!TextUtils.isEmpty(finalMatch.getAwaySignImage())) {
            Picasso.with(getActivity()).load(finalMatch.getAwaySignImage()).fit().centerInside().placeholder(R.drawable.club_sign).error(R.drawable.club_sign).into(ivFinalAway);
        }
        tvHomeClubName.setText(finalMatch.getHomeFcName());
        tvAwayClubName.setText(finalMatch.getAwayFcName());
        // A finished final, with getFinished equal to "1", shows the score layout. Otherwise the
        // scheduled date and time are shown instead.
        if (TextUtils.equals(finalMatch.getFinished(), "1")) {
            rlFinalMatchTime.setVisibility(View.GONE);
            rlFinalMatchScore.setVisibility(View.VISIBLE);
            tvFinalHomeScore.setText(finalMatch.getScoreHome());
            tvFinalAwayScore.setText(finalMatch.getScoreAway());
        } else {

            rlFinalMatchTime.setVisibility(View.VISIBLE);
            rlFinalMatchScore.setVisibility(View.GONE);
            // getMatchTime holds seconds, so it is multiplied by 1000 to get milliseconds. For
            // example, "90" becomes 90000 ms. Both formatters use the device's default time zone,
            // and "M" prints the month without a leading zero.
            SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm");
            SimpleDateFormat formatterDate = new SimpleDateFormat("dd/M/yyyy");
            Long time = Long.parseLong(finalMatch.getMatchTime()) * 1000L;
            tvFinalMatchTime.setText(formatterTime.format(new Date(time)));
            tvFinalMatchDate.setText(formatterDate.format(time));
        }
    }

    /**
     * The 1/2 stage sits at knockout index 2 and needs at least four matches. Matches 0 and 1 form
     * the first pair, and matches 2 and 3 form the second.
     */
    private void getQ2FromApiResponse(LeagueCLData leagueData) {
        KnockoutCL q2Knockout = leagueData.getKnockouts().get(2);
        ArrayList<MatchKnockoutCL> q2Matches = q2Knockout.getMatches();

        MatchKnockoutPair pair1_q2 = new MatchKnockoutPair(q2Matches.get(0), q2Matches.get(1));
        MatchKnockoutPair pair2_q2 = new MatchKnockoutPair(q2Matches.get(2), q2Matches.get(3));


        q2Pairs.add(pair1_q2);
        q2Pairs.add(pair2_q2);
        lcq2Adapter.notifyDataSetChanged();
    }

    /**
     * The 1/4 stage sits at knockout index 1. Its eight matches form four pairs of consecutive
     * matches, from (0,1) through (6,7).
     */
    private void getQ4FromApiResponse(LeagueCLData leagueData) {
        KnockoutCL q4Knockout = leagueData.getKnockouts().get(1);
        ArrayList<MatchKnockoutCL> q4Matches = q4Knockout.getMatches();

        MatchKnockoutPair pair1_q4 = new MatchKnockoutPair(q4Matches.get(0), q4Matches.get(1));
        MatchKnockoutPair pair2_q4 = new MatchKnockoutPair(q4Matches.get(2), q4Matches.get(3));
        MatchKnockoutPair pair3_q4 = new MatchKnockoutPair(q4Matches.get(4), q4Matches.get(5));
        MatchKnockoutPair pair4_q4 = new MatchKnockoutPair(q4Matches.get(6), q4Matches.get(7));

        q4Pairs.add(pair1_q4);
        q4Pairs.add(pair2_q4);
        q4Pairs.add(pair3_q4);
        q4Pairs.add(pair4_q4);

        lcq4Adapter.notifyDataSetChanged();
    }

    /**
     * The 1/8 stage sits at knockout index 0. Its sixteen matches form eight pairs of consecutive
     * matches; for example, pair5 holds matches 8 and 9.
     */
    private void getQ8FromApiResponse(LeagueCLData leagueData) {
        KnockoutCL q8Knockout = leagueData.getKnockouts().get(0);
        ArrayList<MatchKnockoutCL> q8Matches = q8Knockout.getMatches();

        MatchKnockoutPair pair1 = new MatchKnockoutPair(q8Matches.get(0), q8Matches.get(1));
        MatchKnockoutPair pair2 = new MatchKnockoutPair(q8Matches.get(2), q8Matches.get(3));
        MatchKnockoutPair pair3 = new MatchKnockoutPair(q8Matches.get(4), q8Matches.get(5));
        MatchKnockoutPair pair4 = new MatchKnockoutPair(q8Matches.get(6), q8Matches.get(7));
        MatchKnockoutPair pair5 = new MatchKnockoutPair(q8Matches.get(8), q8Matches.get(9));
        MatchKnockoutPair pair6 = new MatchKnockoutPair(q8Matches.get(10), q8Matches.get(11));
        MatchKnockoutPair pair7 = new MatchKnockoutPair(q8Matches.get(12), q8Matches.get(13));
        MatchKnockoutPair pair8 = new MatchKnockoutPair(q8Matches.get(14), q8Matches.get(15));


        q8Pairs.add(pair1);
        q8Pairs.add(pair2);
        q8Pairs.add(pair3);
        q8Pairs.add(pair4);
        q8Pairs.add(pair5);
        q8Pairs.add(pair6);
        q8Pairs.add(pair7);
        q8Pairs.add(pair8);

        lcq8Adapter.notifyDataSetChanged();

    }

    /**
     * Copies the response's groups in their original order into the list that lcAdapter shows,
     * then refreshes the adapter.
     */
    private void getGroupsFromApiResponse(LeagueCLData leagueData) {
        for (int i = 0 ; i < leagueData.getGroups().size() ; i++) {
            groups.add(leagueData.getGroups().get(i));
        }

        lcAdapter.notifyDataSetChanged();
    }

    //EVENT BUS
    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        // A network cancel shows the activity's retry bar with the retry message, unless a dialog
        // is already on screen.
        if (!BaseDialog.isDialogShown) {
            rlTimeoutRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }

    @Override
    public String getScreenName() {
        // Returns a fixed name for this screen, the same on every call.
        return "World League";
    }
}
