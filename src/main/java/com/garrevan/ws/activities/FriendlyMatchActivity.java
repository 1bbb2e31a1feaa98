/*
 * Runs the friendly-match screen, where a player picks a friend, sees their mutual statistics and
 * schedules a match, or watches the countdown of one already set. onCreate binds views, fills the
 * footer from preferences and builds a MatchManager. If no match is scheduled or in progress, it
 * sets up Facebook login and checks the user type, which leads either to fetching the friends list
 * or to showing a connect button. Picking a friend fills the away side and loads statistics,
 * cached per friend id. Confirming calls the API, stores the returned next match and starts a
 * Counter whose ticks drive onTick through a FriendlyMatchTimer. One login callback serves two
 * flows, chosen by fb_request.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.adapters.FacebookFriendsMatchAdapter;
import com.garrevan.ws.adapters.MatchStatsAdapter;
import com.garrevan.ws.classes.CountDownItem;
import com.garrevan.ws.classes.Counter;
import com.garrevan.ws.classes.PlayerQualityView;
import com.garrevan.ws.dialogs.CompareDialog;
import com.garrevan.ws.dialogs.ConfirmDialog;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.models.ConnectFbResponse;
import com.garrevan.ws.models.Friends;
import com.garrevan.ws.models.MatchData;
import com.garrevan.ws.models.MutualStatistic;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.models.WsFriend;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * MatchManagerInterface is implemented with empty callbacks further down. Counter.OnTickListener
 * is what makes onTick run for each counter tick.
 */
public class FriendlyMatchActivity extends BaseActivity implements MatchManagerInterface, Counter.OnTickListener{

    @Bind(R.id.mainLoading) RelativeLayout rlLoading;
    @Bind(R.id.rl_network_retry) RelativeLayout rlNoNetwork;
    @Bind(R.id.content) RelativeLayout content;
    @Bind(R.id.forbidden_icon)ImageView forbidden_icon;
    @Bind(R.id.llMatchTimer) ViewGroup llMatchTimer;
    @Bind(R.id.tvMatchStarts) TextView tvMatchStarts;
    @Bind(R.id.tvInfo) TextView tvInfo;
    @Bind(R.id.ivMatchGo) ImageView ivMatchGo;
    @Bind(R.id.tvCredits) TextView tvCredits;
    @Bind(R.id.tvBankMoney) TextView tvBankMoney;
    @Bind(R.id.tvMoral) TextView tvMoral;
    @Bind(R.id.tvHealth) TextView tvHealth;
    @Bind(R.id.tvNewMessages) TextView tvNewMessages;
    @Bind(R.id.tvEnergy) TextView tvEnergy;
    @Bind(R.id.ivBack) ImageView ivBack;
    @Bind(R.id.ivHomeTeam) ImageView ivHomeTeam;
    @Bind(R.id.ivAwayTeam) ImageView ivAwayTeam;
    @Bind(R.id.ivCredits) ImageView ivCredits;
    @Bind(R.id.ivMoney) ImageView ivMoney;
    @Bind(R.id.ivMoral) ImageView ivMoral;
    @Bind(R.id.ivHealth) ImageView ivHealth;
    @Bind(R.id.ivEnergy) ImageView ivEnergy;
    @Bind(R.id.ivMatchType) ImageView ivMatchType;
    @Bind(R.id.ivInbox) ImageView ivInbox;
    @Bind(R.id.ivSettings) ImageView ivSettings;
    @Bind(R.id.iv_go) ImageView ivGo;
    @Bind(R.id.fieldCenter) ImageView fieldCenter;
    @Bind(R.id.ball) ImageView ball;
    @Bind(R.id.llMatchTimeDate) LinearLayout llMatchTimeDate;
    @Bind(R.id.tvTime) TextView tvHeaderTime;
    @Bind(R.id.rlMatchBadges) RelativeLayout rlMatchBadges;
    @Bind(R.id.tvDay) TextView tvDay;
    @Bind(R.id.rvFriends) RecyclerView rvFriends;
    @Bind(R.id.inviteFriends) TextView inviteFriends;
    @Bind(R.id.connectToFb) RelativeLayout connectToFb;
    @Bind(R.id.rl_match_in_progress)RelativeLayout rlMatchInProgress;
    @Bind(R.id.rlNextMatchInfoWithoutType) RelativeLayout rlNextMatchDataInfoContainer;
    @Bind(R.id.clubSign) ImageView clubSign;
    @Bind(R.id.profile) ImageView profile;
    @Bind(R.id.fcName) TextView fcName;
    @Bind(R.id.managerName) TextView managerName;
    @Bind(R.id.teamQuality) PlayerQualityView teamQuality;
    @Bind(R.id.awayClubSign) ImageView awayClubSign;
    @Bind(R.id.awayProfile) ImageView awayProfile;
    @Bind(R.id.awayFcName) TextView awayFcName;
    @Bind(R.id.awayManagerName) TextView awayManagerName;
    @Bind(R.id.awayTeamQuality) PlayerQualityView awayTeamQuality;
    @Bind(R.id.friendlyTittle) TextView friendlyTittle;
    @Bind(R.id.friendlyTittleMatch) TextView friendlyTittleMatch;
    @Bind(R.id.rvStatistics) RecyclerView rvStatistics;
    @Bind(R.id.statsContent) View statsContent;
    @Bind(R.id.statsLoading) ViewGroup statsLoading;
    @Bind(R.id.tvNoStatistics) TextView tvNoStatistics;
    @Bind(R.id.homeStatsClubSign) ImageView homeStatsClubSign;
    @Bind(R.id.awayStatsClubSign) ImageView awayStatsClubSign;
    @Bind(R.id.homeWins) TextView homeWins;
    @Bind(R.id.awayWins) TextView awayWins;
    @Bind(R.id.tvGiftBigCredits) TextView tvGiftBigCredits;
    @Bind(R.id.tvGiftBigMoney) TextView tvGiftBigMoney;
    @Bind(R.id.tvGiftBigMoral) TextView tvGiftBigMoral;
    @Bind(R.id.tvGiftBigHealth) TextView tvGiftBigHealth;
    @Bind(R.id.tvGiftBigCondition) TextView tvGiftBigCondition;
    @Bind(R.id.rlGiftBigCredits) RelativeLayout rlGiftBigCredits;
    @Bind(R.id.rlGiftBigMoney) RelativeLayout rlGiftBigMoney;
    @Bind(R.id.rlGiftBigMoral) RelativeLayout rlGiftBigMoral;
    @Bind(R.id.rlGiftBigHealth) RelativeLayout rlGiftBigHealth;
    @Bind(R.id.rlGiftBigCondition) RelativeLayout rlGiftBigCondition;
    @Bind(R.id.statisticsPanel) View statisticsPanel;
    @Bind(R.id.statistics) View statistics;
    @Bind(R.id.iv_close_dialog) View closeStats;
    @Bind(R.id.confirm) TextView confirm;
    @Bind(R.id.loaderMatchLoader)View loaderMatchLoader;
    @Bind(R.id.llAwayTeam) View llAwayTeam;
    @Bind(R.id.listEmpty) TextView listEmpty;
    @Bind(R.id.tvTimer) TextView tvTimer;
    @Bind(R.id.tvMatchTimer) TextView tvMatchTimer;
    @Bind(R.id.llTimer) ViewGroup llTimer;
    @Bind(R.id.ivAwayClubSign) ImageView ivAwayClubSign;
    @Bind(R.id.tvAwayFcName) TextView tvAwayFcName;
    @Bind(R.id.tvAwayManagerName) TextView tvAwayManagerName;
    @Bind(R.id.ivHomeClubSign) ImageView ivHomeClubSign;
    @Bind(R.id.tvHomeFcName) TextView tvHomeFcName;
    @Bind(R.id.tvHomeManagerName) TextView tvHomeManagerName;
    @Bind(R.id.llHomeTeamLayout) PercentRelativeLayout llHomeTeamLayout;

    private CallbackManager callbackManager;
    /**
     * Holds FB_LOGIN or FB_PERMISSION and is set just before each login request, so the single
     * registered callback knows whether to link the account or reload the friends list.
     */
    private int fb_request;
    private static final int FB_LOGIN = 0;
    private static final int FB_PERMISSION = 1;
    /**
     * Keeps the last transaction built to show a footer dialog and is replaced on each dialog
     * opening.
     */
    private FragmentTransaction ft;
    /**
     * Read from matchManager in fillNextMatch; its match_time sets the countdown target when a
     * match already exists at onCreate.
     */
    private NextMatch nextMatch;
    private boolean isClickActive;
    /**
     * The last friends response that was marked available. Its friend list is changed in place by
     * removeFromList.
     */
    private Friends friendsWithWS;
    /**
     * Replaced by every fillNextMatch call. Callers cancel the old manager's timer first, except
     * onCreate, which has no previous manager.
     */
    private MatchManager matchManager;
    private Counter counter;
    /**
     * Stays null until a countdown is needed. onResume restarts the counter only when it is set.
     */
    private FriendlyMatchTimer cnt;
    /**
     * Mutual statistics keyed by friend user id. It is created only on the branch of onCreate
     * where no match is scheduled or in progress.
     */
    private SparseArray<MutualStatistic> statsKesh;
    private WsFriend selectedFriend;
    private DisplayMetrics metrics;
    /**
     * Becomes true only when a scheduling request from this instance succeeds. A match already
     * scheduled when onCreate ran leaves it false.
     */
    private boolean matchScheduled = false;
    private boolean matchInProgress = false;

    public boolean isMatchScheduled() {
        return matchScheduled;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup below runs only when Utils.checkVersions returns false; otherwise no layout is
        // set here.
        if (!Utils.checkVersions(FriendlyMatchActivity.this, this.getClass())) {
            setContentView(R.layout.activity_friendly_match);
            // Must run before any field access. fillFooter on the next lines writes into bound
            // TextViews.
            ButterKnife.bind(this);
                counter = new Counter(this);
            fillFooter();
            fillNextMatch();

            metrics = new DisplayMetrics();
            // The display metrics are kept for onSettingsClick, which passes them to the settings
            // popup builder.
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // With no match scheduled or in progress the friend picker is prepared. Otherwise the
            // in-progress panel and a countdown are shown instead.
            if ((!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress())) {
                statsKesh = new SparseArray<MutualStatistic>();
                setFacebookLogin();
                checkUserType();
            } else {
                showAvailable(false);
                cnt = new FriendlyMatchTimer();
                // The target is the parsed match_time minus 10. For example, "1000" gives 990, so
                // the countdown ends 10 units early. Long.parseLong throws on a value that is not
                // numeric.
                cnt.setTarget(Long.parseLong(nextMatch.getMatch_time()) - 10);
                counter.start();
                // Confirm is hidden because a match already exists and another cannot be scheduled
                // from this state.
                confirm.setVisibility(View.INVISIBLE);
            }
            ((TextView) rlLoading.findViewById(R.id.tvloading)).setText(R.string.loading);
            ((TextView) statsLoading.findViewById(R.id.tvloading)).setText(R.string.loading);
        }
    }

    private void setFacebookLogin() {
        // The callback is registered on a new CallbackManager. onActivityResult forwards results
        // to it only when it exists, that is, only after this method has run.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // FB_LOGIN continues into fbConnect to link the account. FB_PERMISSION
                        // re-runs checkUserType, which now finds a current token and fetches the
                        // friends list.
                        switch(fb_request){
                            case FB_LOGIN:
                                fbConnect();
                                break;
                            case FB_PERMISSION:
                                checkUserType();
                                break;
                        }
                    }

                    // A cancelled login changes nothing; the screen keeps whatever panel it
                    // showed.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException e) {
                        // The login error message is always shown. The no-network dialog is added
                        // only when the app's connectivity flag is false.
                        Toast.makeText(FriendlyMatchActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        if (!WSApp.isConnectedToInternet) {
                            Utils.createNoNetworkDialog(FriendlyMatchActivity.this);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        // The current theme is faded out before crossfading to the background loop for this
        // screen.
        SoundUtils.getInstance().fadeOutTheme();
        SoundUtils.getInstance().crossFadeToTheme(R.raw.backgroundloop, this);
        // registerSticky delivers any sticky events at once; onPause unregisters to match.
        EventBus.getDefault().registerSticky(this);
        super.onResume();
        // Re-reads the footer values from preferences, so changes made while this screen was
        // hidden appear on return.
        fillFooter();
        // Builds a new MatchManager on every resume, which replaces the previous one after its
        // timer is cancelled. onPause cancels this one's timer.
        matchManager.cancelTimer();
        fillNextMatch();
        // Ticking restarts only if a countdown exists; stop then start resumes the counter that
        // onPause stopped.
        if (cnt != null) {
            counter.stop();
            counter.start();
        }
        // Evaluated on the fresh MatchManager, so a match scheduled elsewhere while this screen
        // was hidden switches it to the in-progress panel.
        if ((!matchManager.getIsMatchScheduled() && !matchManager.getIsMatchInProgress())) {
            showAvailable(true);
            isClickActive = false;
        } else {
            showAvailable(false);
        }
    }

    @Override
    protected void onPause() {
        SoundUtils.getInstance().stopTheme();
        super.onPause();
        // Unregistration mirrors the sticky registration in onResume.
        EventBus.getDefault().unregister(this);
        // Both timers are stopped so they do not tick while the screen is hidden. The counter is
        // restarted in onResume.
        matchManager.cancelTimer();
        counter.stop();
    }

    /**
     * true shows the connect button and hides invite with INVISIBLE, keeping its space. false
     * hides connect with GONE and shows invite.
     */
    private void showConnectToFb(boolean show) {
        inviteFriends.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        connectToFb.setVisibility(show ? View.VISIBLE : View.GONE);
        // Invalidating and forcing layout on the decor view makes the visibility swap redraw at
        // once.
        getWindow().getDecorView().invalidate();
        getWindow().getDecorView().forceLayout();
    }

    /**
     * user_type "1" counts as a Facebook user. Example: "1" gives showFriendsList(true) and
     * showConnectToFb(false). Any other value gives showFriendsList(false), which still fetches
     * friends, plus the connect button.
     */
    private void checkUserType() {
        String type = WSPref.GENERAL.getPref().getString("user_type");
        showFriendsList(type.compareTo("1") == 0);
        showConnectToFb(type.compareTo("1") != 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title view is redrawn and re-laid out each time the activity starts.
        friendlyTittleMatch.invalidate();
        friendlyTittleMatch.forceLayout();
    }

    /**
     * Swaps the spinner and the content. INVISIBLE keeps the hidden view's layout space.
     */
    private void setLoading(boolean show) {
        rlLoading.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        content.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * A Facebook user without a current token is sent to log in first. fb_request is set to
     * FB_PERMISSION, so on success checkUserType runs again and this time reaches
     * fetchFriendsList.
     */
    private void showFriendsList(boolean isFbUser) {
        if (AccessToken.getCurrentAccessToken() == null && isFbUser) {
            fb_request = FB_PERMISSION;
            LoginManager.getInstance().logInWithReadPermissions(FriendlyMatchActivity.this, Arrays.asList("email", "user_friends"));
        } else {
            fetchFriendsList(isFbUser);
        }
    }

    /**
     * Asks for confirmation, then calls the API. Only a successful removal updates the list and
     * dismisses the dialog. On failure the dialog stays open and the shared error handler runs.
     */
    public void removeFriend(final int user_id) {
        final ConfirmDialog dialog = ConfirmDialog.getInstance(getString(R.string.are_you_sure), getString(R.string.remove_friend));
        dialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClicked() {
                WSApp.getApi().removeFriend(
                        WSPref.GENERAL.getPref().getString("user_id"),
                        WSPref.GENERAL.getPref().getString("user_api_key"), "android",
                        Integer.toString(user_id),
                        new Callback<Object>() {
                            @Override
                            public void success(Object s, Response response) {
                                removeFromList(user_id);
                                dialog.dismiss();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Utils.handleErrorResponse(error.getLocalizedMessage(), FriendlyMatchActivity.this, content, rlLoading, rlNoNetwork);
                            }
                        });
            }
        });
        dialog.show(getSupportFragmentManager().beginTransaction(), "DIALOG_CONFIRIM");
    }

    /**
     * Scans every entry and keeps the last index with the id. Example: ids [5, 8, 3] with user_id
     * 8 give pos 1. No match leaves pos at -1 and changes nothing.
     */
    private void removeFromList(int user_id) {
        int pos = -1;
        for (int i = 0; i < friendsWithWS.getWsFriends().size(); i++) {
            if (friendsWithWS.getWsFriends().get(i).getUser_id() == user_id) {
                pos = i;
            }
        }
        if (pos != -1) {
            friendsWithWS.getWsFriends().remove(pos);
            // The item is removed from the list first, and the adapter is then told the row at the
            // same position is gone.
            rvFriends.getAdapter().notifyItemRemoved(pos);
            if (selectedFriend != null) {
                if (selectedFriend.getUser_id() == user_id) {
                    // Removing the selected friend clears the away side, so confirm and statistics
                    // hide and cannot act on a removed friend.
                    setAwayTeam(null);
                }
            }
        }
    }

    /**
     * Facebook users send their current access token. Others send the fixed literal in its place.
     * The spinner stays up until either callback runs.
     */
    private void fetchFriendsList(boolean isFacebook) {
        setLoading(true);
        WSApp.getApi().getFriends(
                WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"), "android", isFacebook ? AccessToken.getCurrentAccessToken().getToken() : "randomstring",
                new Callback<Friends>() {
                    @Override
                    public void success(Friends s, Response response) {
                        setLoading(false);
                        // Availability drives the panel switch even when the friends data itself
                        // is not used.
                        showAvailable(s.isAvailable());
                        if (s.isAvailable()) {
                            friendsWithWS = s;
                            initFriendsList();
                            setHomeTeam();
                            // The server reports whether the friends permission is present. If it
                            // is not, the token's permissions are checked and the login may be
                            // repeated.
                            if (!s.isPermission()) {
                                requestFbFriendsPermission();
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        Utils.handleErrorResponse(error.getLocalizedMessage(), FriendlyMatchActivity.this, content, rlLoading, rlNoNetwork);
                    }
                });
    }

    /**
     * Asks again only when a token exists and lacks user_friends. The follow-up login uses
     * FB_PERMISSION, so success fetches the friends list again.
     */
    private void requestFbFriendsPermission() {
        AccessToken tokenR = AccessToken.getCurrentAccessToken();
        if(tokenR!=null) {
            Set<String> permissions = tokenR.getPermissions();
            if (!permissions.contains("user_friends")) {
                fb_request = FB_PERMISSION;
                LoginManager.getInstance().logInWithReadPermissions(FriendlyMatchActivity.this, Arrays.asList("email", "user_friends"));
            }
        }
    }

    private void showAvailable(boolean show) {
        // Refreshes the in-progress team details from matchManager's data before every panel
        // switch, whichever panel ends up visible.
        setTeamsDetails(matchManager.getMathcData());
        rlMatchInProgress.setVisibility(show ? View.GONE : View.VISIBLE);
        content.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the home side from the "me" part of the friends response. The profile image is fitted
     * and center-cropped, while the club sign loads as is.
     */
    private void setHomeTeam() {
        profile.setVisibility(View.VISIBLE);
        fcName.setVisibility(View.VISIBLE);
        managerName.setVisibility(View.VISIBLE);
        teamQuality.setVisibility(View.VISIBLE);
        String sign = friendsWithWS.getMe().getSign_image();
        String img = friendsWithWS.getMe().getProfile_img();
        Picasso.with(FriendlyMatchActivity.this).load(sign).into(clubSign);
        Picasso.with(FriendlyMatchActivity.this).load(img).fit().centerCrop().into(profile);
        fcName.setText(friendsWithWS.getMe().getFc_name());
        managerName.setText(friendsWithWS.getMe().getFull_name());
        teamQuality.setQuality(friendsWithWS.getMe().getStars());
    }


    /**
     * null hides the away details, confirm and the statistics button. selectedFriend is set before
     * statistics load, so the callbacks in setStatistics compare against the newest choice.
     */
    public void setAwayTeam(WsFriend friend){
        statistics.setVisibility(friend == null ? View.INVISIBLE : View.VISIBLE);
        confirm.setVisibility(friend == null ? View.INVISIBLE : View.VISIBLE);
        awayProfile.setVisibility(friend == null ? View.INVISIBLE : View.VISIBLE);
        awayFcName.setVisibility(friend == null ? View.INVISIBLE : View.VISIBLE);
        awayManagerName.setVisibility(friend == null ? View.INVISIBLE : View.VISIBLE);
        awayTeamQuality.setVisibility(friend == null ? View.INVISIBLE : View.VISIBLE);

        selectedFriend = friend;

        if(friend == null){
            // Without a friend the away crest falls back to the default friendly-match drawable.
            awayClubSign.setImageResource(R.drawable.fmatch_sign);
        }else {
            String profileImage = friend.getProfile_img();
            // Only the profile image is null-checked. When it is null, awayProfile is cleared.
            if (profileImage != null) {
                Picasso.with(FriendlyMatchActivity.this).load(profileImage).fit().centerCrop().into(awayProfile);
            } else {
                Picasso.with(FriendlyMatchActivity.this).cancelRequest(awayProfile);
                awayProfile.setImageDrawable(null);
            }
            String sign = friend.getSign_image();
            Picasso.with(FriendlyMatchActivity.this).load(sign).into(awayClubSign);
            awayFcName.setText(friend.getFc_name());
            awayManagerName.setText(friend.getFull_name());
            awayTeamQuality.setQuality(friend.getStars());
            setStatistics(friend);
        }
    }

    /**
     * A cached entry is shown at once. Otherwise the loader shows and the API is called. If friend
     * A is picked and then B before A's response arrives, A's result is cached but not displayed.
     */
    private void setStatistics(final WsFriend friend) {
        if (statsKesh.get(friend.getUser_id()) != null) {
            setLoadStatistics(false);
            setStatisticsData(statsKesh.get(friend.getUser_id()));
        } else {
            setLoadStatistics(true);
            WSApp.getApi().getStats(WSPref.GENERAL.getPref().getString("user_id"),
                    WSPref.GENERAL.getPref().getString("user_api_key"), "android", Integer.toString(friend.getUser_id()),
                    new Callback<MutualStatistic>() {
                        @Override
                        public void success(MutualStatistic mutualStatistic, Response response) {
                            if (selectedFriend != null && selectedFriend.getUser_id() == friend.getUser_id()) {
                                setLoadStatistics(false);
                                setStatisticsData(mutualStatistic);
                            }
                            // Cached under the friend captured at request time, even if another
                            // friend has been selected since.
                            statsKesh.put(friend.getUser_id(), mutualStatistic);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // On failure the loader is hidden and the shared error handler runs.
                            // Nothing is cached, so the next selection asks again.
                            setLoadStatistics(false);
                            Utils.handleErrorResponse(error.getLocalizedMessage(), FriendlyMatchActivity.this, content, rlLoading, rlNoNetwork);
                        }
                    });
        }
    }

    /**
     * A null or empty match list shows the no-statistics text. Otherwise a new layout manager and
     * adapter are built on every call, replacing earlier ones.
     */
    private void setStatisticsData(MutualStatistic mutualStatistic) {
        if (mutualStatistic.getMatches() != null && mutualStatistic.getMatches().size() != 0) {
            statsContent.setVisibility(View.VISIBLE);
            tvNoStatistics.setVisibility(View.GONE);
            rvStatistics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvStatistics.setAdapter(new MatchStatsAdapter(this, rvStatistics, mutualStatistic));
            setStatsHeader(mutualStatistic);
            setStatsFooter(mutualStatistic);
        } else {
            statsContent.setVisibility(View.GONE);
            tvNoStatistics.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The credits row is always hidden. Each other reward row shows only for a value above zero,
     * so 0 or a negative value hides it.
     */
    private void setStatsFooter(MutualStatistic mutualStatistic) {
        int condition = mutualStatistic.getRewards().getCondition();
        double money = mutualStatistic.getRewards().getMoney();
        int moral = mutualStatistic.getRewards().getMoral();
        int health = mutualStatistic.getRewards().getHealth();
        rlGiftBigCredits.setVisibility(View.GONE);
        if (condition > 0) {
            rlGiftBigCondition.setVisibility(View.VISIBLE);
            tvGiftBigCondition.setText("+ " + Integer.toString(condition));
        } else {
            rlGiftBigCondition.setVisibility(View.GONE);
        }

        if (money > 0) {
            // A US currency format with its symbol blanked gives grouping and two decimals without
            // a currency sign. For example, 1234.5 becomes "+ 1,234.50".
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.US);
            DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
            symbols.setCurrencySymbol("");
            formatter.setDecimalFormatSymbols(symbols);
            rlGiftBigMoney.setVisibility(View.VISIBLE);
            tvGiftBigMoney.setText("+ " + formatter.format(money));
        } else {
            rlGiftBigMoney.setVisibility(View.GONE);
        }

        if (moral > 0) {
            rlGiftBigMoral.setVisibility(View.VISIBLE);
            tvGiftBigMoral.setText("+ " + Integer.toString(moral));
        } else {
            rlGiftBigMoral.setVisibility(View.GONE);
        }

        if (health > 0) {
            rlGiftBigHealth.setVisibility(View.VISIBLE);
            tvGiftBigHealth.setText("+ " + Integer.toString(health));
        } else {
            rlGiftBigHealth.setVisibility(View.GONE);
        }
    }

    /**
     * Crests load through Picasso, and win counts are written as plain integers for each side.
     */
    private void setStatsHeader(MutualStatistic mutualStatistic) {
        Picasso.with(this).load(mutualStatistic.getMe().getSign_image()).into(homeStatsClubSign);
        Picasso.with(this).load(mutualStatistic.getFriend().getSign_image()).into(awayStatsClubSign);
        homeWins.setText(Integer.toString(mutualStatistic.getMe().getWins()));
        awayWins.setText(Integer.toString(mutualStatistic.getFriend().getWins()));
    }

    /**
     * true shows only the loader. false makes both statsContent and tvNoStatistics visible, and a
     * following setStatisticsData hides the one that does not apply.
     */
    private void setLoadStatistics(boolean isLoad) {
        statsContent.setVisibility(isLoad ? View.GONE : View.VISIBLE);
        statsLoading.setVisibility(isLoad ? View.VISIBLE : View.GONE);
        tvNoStatistics.setVisibility(isLoad ? View.GONE : View.VISIBLE);
    }

    /**
     * The empty indicator shows for a null or empty friend list. The adapter receives the
     * recycler's current height at the moment of this call.
     */
    private void initFriendsList() {
        listEmpty.setVisibility(friendsWithWS.getWsFriends() == null || friendsWithWS.getWsFriends().size() == 0 ?
                View.VISIBLE : View.INVISIBLE);
        rvFriends.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvFriends.setAdapter(new FacebookFriendsMatchAdapter(this, rvFriends, friendsWithWS, rvFriends.getHeight()));
    }

    @Override
    public String getScreenName() {
        // The fixed name this screen reports through BaseActivity's getScreenName.
        return "Friendly Match";
    }

    /**
     * Builds a new MatchManager over the header views, has it set its match data, and reads the
     * next match back from it into nextMatch.
     */
    private void fillNextMatch() {
        matchManager = new MatchManager(this, this, rlNextMatchDataInfoContainer, ivGo, ivHomeTeam,
                ivAwayTeam, ivMatchType, tvHeaderTime, rlMatchBadges, llMatchTimeDate, tvDay);
        matchManager.setMatchData(true);
        nextMatch = matchManager.getMathcData();
    }

    @Override
    protected void fillFooter() {
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        // Bank money defaults to "0" when missing and is parsed as a double before formatting; a
        // stored value that is not numeric would throw here.
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        // The badge is hidden at zero and shown again for a nonzero count.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setVisibility(View.VISIBLE);
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * The whistle plays and MatchActivity opens; this screen stays on the back stack.
     */
    @OnClick(R.id.ivMatchGo)
    void onMatchGoClick() {
        SoundUtils.getInstance().playSound(R.raw.whistlebutton, ivMatchGo);
        final Intent intent = new Intent(getApplicationContext(), MatchActivity.class);
        startActivity(intent);
    }

    /**
     * Nothing happens without a selected friend. Otherwise the compare dialog opens after the
     * click animation. A removal reported by that dialog comes back as a string id and is parsed
     * to an int for removeFromList.
     */
    @OnClick(R.id.llAwayTeam)
    public void compare() {
        if (selectedFriend != null) {
            SoundUtils.getInstance().playSound(R.raw.check, this);
            WSAnimations.playOnClickAnimationImageVide(this, llAwayTeam, new Runnable() {
                @Override
                public void run() {
                    CompareDialog compare = Utils.showCompareScreen(FriendlyMatchActivity.this, Integer.toString(selectedFriend.getUser_id()));
                    compare.setOnFriendRemovedListener(new CompareDialog.OnFriendRemoved() {
                        @Override
                        public void onFriendRemoved(String user_id) {
                            removeFromList(Integer.parseInt(user_id));
                        }
                    });
                }
            });

        }
    }

    /**
     * Both views flip: the panel opens while the statistics button hides, and a second call
     * reverses it.
     */
    @OnClick(R.id.statistics)
    public void showStats() {
        SoundUtils.getInstance().playSound(R.raw.slideopen, this);
        WSAnimations.playOnClickAnimationImageVide(this, statistics);
        statisticsPanel.setVisibility(statisticsPanel.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
        statistics.setVisibility(statistics.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The login starts only after the click animation finishes.
     */
    @OnClick(R.id.connectToFb)
    public void connectToFb() {
        SoundUtils.getInstance().playSound(R.raw.check, this);
        WSAnimations.playOnClickAnimationImageVide(this, connectToFb, new Runnable() {
            @Override
            public void run() {
                fbLogin();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the login CallbackManager only when one was created in setFacebookLogin.
        super.onActivityResult(requestCode, resultCode, data);
        if(callbackManager!=null)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * FB_LOGIN makes a successful login continue into fbConnect.
     */
    public void fbLogin() {
        fb_request = FB_LOGIN;
        LoginManager.getInstance().logInWithReadPermissions(FriendlyMatchActivity.this, Arrays.asList("email", "user_friends"));
    }

    /**
     * Sends the current token to link the account. The response has three outcomes: an error
     * string shows a toast and logs out; logout "false" saves the data and refreshes the screen;
     * any other logout value asks the user to log in again and logs out.
     */
    public void fbConnect() {
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        WSApp.getApi().guestFbConnect(userId, apiKey, accessToken.getToken(), "android",
                new Callback<ConnectFbResponse>() {
                    @Override
                    public void success(ConnectFbResponse object, Response response) {
                        String err = object.getError();
                        if (err != null) {
                            Toast.makeText(FriendlyMatchActivity.this, err, Toast.LENGTH_LONG).show();
                            LoginManager.getInstance().logOut();
                        } else if (object.getLogout().equals("false")) {
                            saveData(object);
                            fillFooter();
                            // saveData has just stored a new user_type, so checkUserType may now
                            // switch from the connect button to the friends list.
                            checkUserType();
                        } else {
                            Toast.makeText(FriendlyMatchActivity.this, R.string.pls_fb_login, Toast.LENGTH_LONG).show();
                            LoginManager.getInstance().logOut();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A failed request logs out of Facebook, so the next connect tap starts a
                        // new login.
                        LoginManager.getInstance().logOut();
                        Utils.handleErrorResponse(error.getLocalizedMessage(), FriendlyMatchActivity.this, content, rlLoading, rlNoNetwork);
                    }
                });
    }

    /**
     * Stores five fields from the link response. user_type is the one that changes how
     * checkUserType routes this screen.
     */
    private void saveData(ConnectFbResponse object) {
        WSPref.GENERAL.getPref().putString("user_tokens", object.getTokens());
        WSPref.GENERAL.getPref().putString("user_fb_id", object.getFb_id());
        WSPref.GENERAL.getPref().putString("user_profile_img", object.getProfile_img());
        WSPref.GENERAL.getPref().putString("user_type", object.getUser_type());
        WSPref.GENERAL.getPref().putString("user_last_login", object.getLast_login());
    }

    @OnClick(R.id.inviteFriends)
    public void invite() {
        SoundUtils.getInstance().playSound(R.raw.check, this);
        WSAnimations.playOnClickAnimationImageVide(this, inviteFriends);
        // The false argument is passed unchanged to the shared friends dialog.
        Utils.showSelectFriendsDialog(this, false);
    }

    /**
     * Unlike the toggle in showStats, this always closes the panel and restores the statistics
     * button.
     */
    @OnClick(R.id.iv_close_dialog)
    public void closeStats() {
        SoundUtils.getInstance().playSound(R.raw.slideopen, this);
        WSAnimations.playOnClickAnimationImageVide(this, closeStats);
        statisticsPanel.setVisibility(View.INVISIBLE);
        statistics.setVisibility(View.VISIBLE);
    }

    /**
     * The loader replaces confirm while the request runs, and the field-center animation plays
     * alongside. On failure the loader goes away, confirm comes back, and the error handler
     * receives loaderMatchLoader as the loading view.
     */
    @OnClick(R.id.confirm)
    public void friendlyMatchConfirm() {
        SoundUtils.getInstance().playSound(R.raw.matched, this);
        WSAnimations.playOnClickAnimationImageVide(this, confirm);
        showConfirmLoader(true);
        startRotateAnimation();
        WSApp.getApi().scheduleFriendlyMatch(
                WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"), "android",
                Integer.toString(selectedFriend.getUser_id()), new Callback<NextMatch>() {
                    @Override
                    public void success(NextMatch next_match, Response response) {
                        showConfirmLoader(false);
                        // showConfirmLoader(false) has just made confirm visible again. startTimer
                        // then hides it, so a scheduled match leaves no confirm button. This order
                        // must be kept.
                        refreshNextMatch(next_match);
                        startTimer(next_match);

                        matchScheduled = true;
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showConfirmLoader(false);
                        handleError(error.getLocalizedMessage(), loaderMatchLoader);
                    }
                });
    }

    /**
     * Plays one cycle of about 600 ms centered on the view: scale up from 0 to 300 ms, scale down
     * from 300 ms, and a full turn over 601 ms. Both scales start from the view's current scale,
     * so 1.0 gives 1.0→1.2 and 1.0→0.8.
     */
    private void startRotateAnimation() {
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new LinearInterpolator());

        ScaleAnimation scaleUp = new ScaleAnimation(fieldCenter.getScaleX(), fieldCenter.getScaleX() + .2f, fieldCenter.getScaleY(), fieldCenter.getScaleY() + .2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleUp.setDuration(300);
        ScaleAnimation scaleDown = new ScaleAnimation(fieldCenter.getScaleX(), fieldCenter.getScaleX() - .2f, fieldCenter.getScaleY(), fieldCenter.getScaleY() - .2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleDown.setDuration(300);
        scaleDown.setStartOffset(300);

        RotateAnimation anim = new RotateAnimation(0f, 360f,
                RotateAnimation.RELATIVE_TO_SELF, .5f,
                RotateAnimation.RELATIVE_TO_SELF, .5f);
        anim.setDuration(601);

        set.addAnimation(scaleUp);
        set.addAnimation(scaleDown);
        set.addAnimation(anim);

        fieldCenter.startAnimation(set);
    }

    /**
     * Uses the same minus-10 target as onCreate. It writes the first remaining time to tvTimer
     * right away instead of waiting for a tick. For example, 1 h 5 min 9 s shows as "01:05:09".
     */
    private void startTimer(NextMatch next_match) {
        cnt = new FriendlyMatchTimer();
        cnt.setTarget(Long.parseLong(next_match.getMatch_time()) - 10);
        counter.start();
        confirm.setVisibility(View.INVISIBLE);

        CountDownItem.RemainingTime rt = cnt.getRemainingTime();
        llTimer.setVisibility(View.VISIBLE);
        tvTimer.setText(String.format("%1$02d:%2$02d:%3$02d",
                rt.getHours(), rt.getMinutes(), rt.getSeconds()));
    }

    /**
     * The new match is saved and the old manager's timer is cancelled before fillNextMatch
     * replaces the manager, so no stale timer keeps running.
     */
    private void refreshNextMatch(NextMatch next_match) {
        WSPref.GENERAL.saveNextMatch(next_match);
        matchManager.cancelTimer();
        fillNextMatch();
    }

    /**
     * The loader and confirm always show opposite states.
     */
    private void showConfirmLoader(boolean show) {
        loaderMatchLoader.setVisibility(show ? View.VISIBLE : View.GONE);
        confirm.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @OnClick(R.id.rlBack)
    public void onBackClick(){
        // The back icon nudges and tints. The activity finishes only when this animation ends
        // normally; a cancelled animation leaves the screen open.
        ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, ivBack);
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
        animator.start();

    }

    /**
     * The popup is built with the metrics captured in onCreate and drops down under ivSettings
     * with no offset.
     */
    @OnClick(R.id.ivSettings)
    public void onSettingsClick(){
        SoundUtils.getInstance().playSound(R.raw.small_button, this);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);
        PopupWindow popUp = Utils.showSettingsPopup(this, metrics);
        popUp.showAsDropDown(ivSettings, 0, 0);
    }

    /**
     * These MatchManager timing callbacks are empty, so this screen ignores the manager's timing
     * stages and relies on its own Counter.
     */
    @Override
    public void setMatchIsToday(long timeStamp) {

    }

    @Override
    public void setMatchIsTomorow(long timeStamp) {

    }

    @Override
    public void setMatchisForFewDays(long timeStamp) {

    }

    @Override
    public void setMatchStartForHourAndLess(long timeStamp) {

    }

    @Override
    public void setMatchStartMinutes(long timeStamp) {

    }

    @Override
    public void setMatchStartForMinut(long timeStamp) {

    }

    @Override
    public void setMatchIsInProgress(long matchTime) {

    }

    /**
     * Unlike the other error calls, the caller chooses the loading view to hide, such as
     * loaderMatchLoader for scheduling.
     */
    public void handleError(String message, View loading){
        Utils.handleErrorResponse(message, this, content, loading, rlNoNetwork);
    }

    /**
     * The dialog opens only when the nudge animation ends. The tag "inboxFragment" is used both to
     * find the old dialog and to show the new one, so the two strings must stay equal.
     */
    @OnClick(R.id.ivInbox)
    void showInboxDialog() {
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivInbox);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // DialogFragment.show() will take care of adding the fragment
                // in a transaction.  We also want to remove any currently showing
                // dialog, so make our own transaction and take care of that here.
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("inboxFragment");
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
     * Unlike the other footer icons, this opens PaymentActivity when the nudge ends rather than
     * showing a dialog.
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
                Intent intent = new Intent(FriendlyMatchActivity.this, PaymentActivity.class);
                startActivity(intent);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivCredits.startAnimation(optionAnimation);
    }

    /**
     * Follows the inbox pattern with the tag "energyBoostersDialog". Any earlier instance is
     * removed in the same transaction that adds the new one.
     */
    @OnClick(R.id.ivEnergy)
    void showEnergyBoostersDialog(){
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivEnergy);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // DialogFragment.show() will take care of adding the fragment
                // in a transaction.  We also want to remove any currently showing
                // dialog, so make our own transaction and take care of that here.
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("energyBoostersDialog");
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
     * Follows the same pattern with the tag "moralBoostersDialog".
     */
    @OnClick(R.id.ivMoral)
    void showMoralBoostersDialog(){
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivMoral);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // DialogFragment.show() will take care of adding the fragment
                // in a transaction.  We also want to remove any currently showing
                // dialog, so make our own transaction and take care of that here.
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("moralBoostersDialog");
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
     * Follows the same pattern with the tag "moneyBoostersDialog".
     */
    @OnClick(R.id.ivMoney)
    void showMoneyBoostersDialog(){
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivMoney);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // DialogFragment.show() will take care of adding the fragment
                // in a transaction.  We also want to remove any currently showing
                // dialog, so make our own transaction and take care of that here.
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("moneyBoostersDialog");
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
     * Follows the same pattern with the tag "healthBoostersDialog".
     */
    @OnClick(R.id.ivHealth)
    void showHealthBoostersDialog(){
        Animation optionAnimation = WSAnimations.nudgeFooterItem(getBaseContext());
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isClickActive = true;
                SoundUtils.getInstance().playSound(R.raw.small_button, ivHealth);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // DialogFragment.show() will take care of adding the fragment
                // in a transaction.  We also want to remove any currently showing
                // dialog, so make our own transaction and take care of that here.
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager().findFragmentByTag("healthBoostersDialog");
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

    /**
     * CountDownItem.setCurrent() runs before remaining time is read on every tick. Once the match
     * is in progress, the countdown views give way to a blinking go button. Before that, both
     * timer texts are rewritten each tick.
     */
    @Override
    public void onTick() {
        CountDownItem.setCurrent();
        CountDownItem.RemainingTime rt = cnt.getRemainingTime();
        // The check on GONE makes the swap run once: after it, ivMatchGo is VISIBLE, so later
        // ticks skip this block.
        if(matchManager.getIsMatchInProgress() && ivMatchGo.getVisibility()==View.GONE){
            tvInfo.setVisibility(View.GONE);
            tvMatchStarts.setVisibility(View.GONE);
            llMatchTimer.setVisibility(View.GONE);
            forbidden_icon.setVisibility(View.INVISIBLE);
            tvMatchTimer.setVisibility(View.GONE);
            ivMatchGo.setVisibility(View.VISIBLE);
            startBlinkAnimation();
        }
        if(cnt != null) {
            if(!matchManager.getIsMatchInProgress()){
                // If tvTimer is INVISIBLE, the countdown views are shown again and the go button
                // hidden before the new time is written.
                if(tvTimer.getVisibility()==View.INVISIBLE){
                    ivMatchGo.setVisibility(View.INVISIBLE);
                    tvMatchStarts.setVisibility(View.VISIBLE);
                    tvInfo.setVisibility(View.VISIBLE);
                    tvMatchTimer.setVisibility(View.VISIBLE);
                    forbidden_icon.setVisibility(View.VISIBLE);
                }
                tvMatchTimer.setText(String.format("%1$02d:%2$02d:%3$02d",
                        rt.getHours(), rt.getMinutes(), rt.getSeconds()));
                tvTimer.setText(String.format("%1$02d:%2$02d:%3$02d",
                        rt.getHours(), rt.getMinutes(), rt.getSeconds()));
            }
            // When zero seconds remain, ticking stops and the scheduling timer row is hidden. With
            // 1 s left the row stays, and the next tick at 0 hides it.
            if (rt.getTotalSeconds() == 0) {
                counter.stop();
                llTimer.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The match id is converted to a string for the shared details dialog.
     */
    public void showMatchDetails(MatchData data) {
        Utils.showMatchDetails(this, Integer.toString(data.getMatch_id()));
    }

    /**
     * Fills both sides of the in-progress panel from the next match data. Crests load through
     * Picasso, and the name fields are set from the match data.
     */
    private void setTeamsDetails(NextMatch matchData) {
            ivHomeClubSign.setVisibility(View.VISIBLE);
            tvHomeFcName.setVisibility(View.VISIBLE);
            String signUrlHome = matchData.getHome_sign_image();
            Picasso.with(FriendlyMatchActivity.this).load(signUrlHome).into(ivHomeClubSign);
            tvHomeManagerName.setText(matchData.getHome_manager_id());
            tvHomeFcName.setText(matchData.getHome_fc_name());

            ivAwayClubSign.setVisibility(View.VISIBLE);
            tvAwayFcName.setVisibility(View.VISIBLE);
            String signUrlAway = matchData.getAway_sign_image();
            Picasso.with(FriendlyMatchActivity.this).load(signUrlAway).into(ivAwayClubSign);
            tvAwayManagerName.setText(matchData.getAway_manager_id());
            tvAwayFcName.setText(matchData.getAway_fc_name());

    }

        /**
         * Fades between 0.7 and 1.0 alpha, reversing each time and never ending, after a 70 ms
         * delay. It runs until another animation replaces it on ivMatchGo.
         */
        private void startBlinkAnimation() {

        Animation anim = new AlphaAnimation(.7f, 1.0f);
        anim.setDuration(200); //You can manage the time of the blink with this parameter
        anim.setStartOffset(70);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        ivMatchGo.startAnimation(anim);
    }

    /**
     * A minimal CountDownItem that only stores the target. Remaining time is computed by the base
     * class from this target.
     */
    public static class FriendlyMatchTimer extends CountDownItem{

        /**
         * Set from a match_time minus 10 in onCreate and startTimer.
         */
        private long target;

        @Override
        public long getTarget() {
            return target;
        }

        @Override
        public void setTarget(long time) {
            this.target = time;
        }
    }
}
