/*
 * Shows the player's ranking screen: a horizontal grid of ranked users for one of the lists keyed
 * "ws", "country" and "friends", the player's own rank card, the resource footer and the
 * next-match header. onCreate binds views, reads the stored user id, and fills the footer and next
 * match. It then loads the current list, or shows the league start date instead when no league is
 * running. Each list is fetched through the ranking API and cached in dataCache under rankType,
 * and later pages are appended to the same cached response as the grid scrolls. Tab clicks switch
 * rankType and reuse the cache when present. The friends list may first run a Facebook login,
 * whose result comes back through onActivityResult to the callback registered in setFacebookLogin.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.adapters.RattingAdapter;
import com.garrevan.ws.classes.EndlessRecyclerViewScrollListener;
import com.garrevan.ws.dialogs.EnergyBoostersDialog;
import com.garrevan.ws.dialogs.HealthBoostersDialog;
import com.garrevan.ws.dialogs.InboxDialog;
import com.garrevan.ws.dialogs.MoneyBoostersDialog;
import com.garrevan.ws.dialogs.MoralBoostersDialog;
import com.garrevan.ws.models.ConnectFbResponse;
import com.garrevan.ws.models.MyRank;
import com.garrevan.ws.models.RankingConfig;
import com.garrevan.ws.models.RankingResponse;
import com.garrevan.ws.models.UserRank;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Implements MatchManagerInterface so the MatchManager built in fillNextMatch can call back into
 * this activity.
 */
public class RattingActivity extends BaseActivity implements MatchManagerInterface {
    /**
     * Values for fb_request that tell the shared login callback which flow started the login:
     * FB_LOGIN continues with fbConnect, and FB_PERMISSION retries the list fetch.
     */
    private static final int FB_LOGIN = 0;
    private static final int FB_PERMISSION = 1;

    private RattingAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Key of the list on screen, used for cache lookups, API requests and tab state; starting at
     * "ws" makes onCreate load that list first.
     */
    private String rankType = "ws";
    private CallbackManager callbackManager;
    private int fb_request;
    private boolean isClickActive;
    private FragmentTransaction ft;

    @Bind(R.id.tvTime) TextView tvHeaderTime;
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
    @Bind(R.id.rl_loading) View rlLoading;
    @Bind(R.id.rlMatchBadges) RelativeLayout rlMatchBadges;
    @Bind(R.id.tvDay) TextView tvDay;
    @Bind(R.id.llMatchTimeDate) LinearLayout llMatchTimeDate;
    @Bind(R.id.iv_go) ImageView ivGo;
    @Bind(R.id.rlNextMatchInfoWithoutType) RelativeLayout rlNextMatchDataInfoContainer;
    @Bind(R.id.rvList) RecyclerView rvList;
    @Bind(R.id.wsRanking) View wsRanking;
    @Bind(R.id.countryRanking) View countryRanking;
    @Bind(R.id.friendsRanking) View friendsRanking;
    @Bind(R.id.placeNum) TextView placeNum;
    @Bind(R.id.ivProfilePhoto) ImageView ivProfilePhoto;
    @Bind(R.id.ivSign) ImageView ivSign;
    @Bind(R.id.tvGroup) TextView tvGroup;
    @Bind(R.id.myPoints) TextView myPoints;
    @Bind(R.id.myProfile) View myProfile;
    @Bind(R.id.help) View help;
    @Bind(R.id.rl_network_retry) RelativeLayout rlNoNetwork;
    @Bind(R.id.tv_new_league_date) TextView tvNewLeagueBegin;
    @Bind(R.id.rl_league_begin) PercentRelativeLayout rlLeagueBegin;

    private MatchManager matchManager;
    private DisplayMetrics metrics;
    /**
     * Rank card data from the latest response whose me was non-null; help() needs both, so it does
     * nothing until one arrives.
     */
    private MyRank me;
    private RankingConfig config;
    /**
     * Parsed once in onCreate from the stored user_id and compared with getManager_id in findMe.
     */
    private long myId;

    /**
     * Holds one RankingResponse per rankType key. Later pages are appended into the cached
     * object's users rather than stored apart, so the entry holds every page loaded so far for
     * that key. fbConnect clears it after a successful connect.
     */
    HashMap<String, RankingResponse> dataCache = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When checkVersions returns true, nothing below runs: no layout is set and no views are
        // bound.
        if (!Utils.checkVersions(this, getClass())) {

            setContentView(R.layout.activity_ratting);
            ButterKnife.bind(this);
            // Long.parseLong throws NumberFormatException if the stored user_id is not a number.
            myId = Long.parseLong(WSPref.GENERAL.getPref().getString("user_id"));
            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            SoundUtils.getInstance().fadeOutTheme();

            ((TextView) rlLoading.findViewById(R.id.tvloading)).setText(R.string.loading);

            // The login callback must be registered before any fetch, because loading the friends
            // list can start a login whose result is delivered there.
            setFacebookLogin();
            fillFooter();
            fillNextMatch();

            // While the league is not running, no ranking request is made at all.
            boolean isLeagueStart = WSPref.GENERAL.getConfig().isLeagueGoing();

            if (isLeagueStart) {
                fetchWsRankData();
            } else {
                showLeagueNotStart();
            }
        }
    }

    /**
     * Reveals the begin panel and copies the configured start date text as given; the grid stays
     * empty.
     */
    private void showLeagueNotStart() {
        rlLeagueBegin.setVisibility(View.VISIBLE);

        String leagueBeginDate = WSPref.GENERAL.getConfig().getLeagueStarts();

        tvNewLeagueBegin.setText(leagueBeginDate);

    }

    /**
     * Registers one callback with the shared LoginManager. onSuccess branches on fb_request, so
     * every login started from this class sets fb_request first. Cancel leaves the screen as it
     * is. An error shows its message and, when offline, the no-network dialog as well.
     */
    private void setFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        switch (fb_request) {
                            case FB_LOGIN:
                                fbConnect();
                                break;
                            case FB_PERMISSION:
                                fetchWsRankData();
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(RattingActivity.this, exception.getMessage(),
                                Toast.LENGTH_SHORT).show();

                        if (!WSApp.isConnectedToInternet) {
                            Utils.createNoNetworkDialog(RattingActivity.this);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Facebook SDK delivers login results through the activity result, so forwarding them
        // to callbackManager is what makes the callback from setFacebookLogin fire.
        // callbackManager is null only when onCreate skipped setup.
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks for email and user_friends read permissions; on success, the callback routes to
     * fbConnect.
     */
    public void fbLogin() {
        fb_request = FB_LOGIN;
        LoginManager.getInstance().logInWithReadPermissions(this,
                Arrays.asList("email", "user_friends"));
    }

    /**
     * Links the stored account to the current Facebook token on the server. A response error, or a
     * getLogout value other than "false", shows a message and logs out of Facebook again. Only
     * "false" saves the returned profile, refreshes the footer and reloads the current list.
     */
    public void fbConnect() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        WSApp.getApi().guestFbConnect(userId, apiKey, accessToken.getToken(), "android",
        new Callback<ConnectFbResponse>() {
            @Override
            public void success(ConnectFbResponse object, Response response) {
                String error = object.getError();
                if (error != null) {
                    Toast.makeText(RattingActivity.this, error, Toast.LENGTH_LONG).show();
                    LoginManager.getInstance().logOut();
                } else {
                    if(object.getLogout().equals("false")) {
                        saveData(object);
                        fillFooter();
                        // the cached lists still hold the guests' connect cell
                        dataCache.clear();
                        fetchWsRankData();
                    }
                    else {
                        Toast.makeText(RattingActivity.this, R.string.pls_fb_login, Toast.LENGTH_LONG).show();
                        LoginManager.getInstance().logOut();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On a request failure, the Facebook session is dropped too, and
                // Utils.handleErrorResponse gets the list, loading and retry views to update.
                LoginManager.getInstance().logOut();
                Utils.handleErrorResponse(error.getLocalizedMessage(), RattingActivity.this,
                        rvList, rlLoading, rlNoNetwork);
            }
        });
    }

    /**
     * Stores the connect response in preferences. user_type is later compared with "1" in loadData
     * to choose how friends are fetched, and user_tokens feeds the credits label in fillFooter.
     */
    private void saveData(ConnectFbResponse object) {
        WSPref.GENERAL.getPref().putString("user_tokens", object.getTokens());
        WSPref.GENERAL.getPref().putString("user_fb_id", object.getFb_id());
        WSPref.GENERAL.getPref().putString("user_profile_img", object.getProfile_img());
        WSPref.GENERAL.getPref().putString("user_type", object.getUser_type());
        WSPref.GENERAL.getPref().putString("user_last_login", object.getLast_login());
    }

    /**
     * Loads whichever list rankType selects, not only "ws". A missing cache entry triggers a
     * first-page request (offset 0), and the reply is cached before the card and grid are built. A
     * present entry rebuilds both from the cache with no request.
     */
    private void fetchWsRankData() {

        if (dataCache.get(rankType) == null) {
            loadData(0, new DataLoaded() {
                @Override
                public void onDataLoaded(RankingResponse data) {
                    addToCache(data);
                    setMe(data.getMe(), data.getConfig());
                    setData();
                }
            });
        } else {
            setMe(dataCache.get(rankType).getMe(), dataCache.get(rankType).getConfig());
            setData();
        }
    }

    /**
     * The first response for a key becomes the cached object; each later one has its users
     * appended and its offset copied over. Example: 50 cached users plus a reply of 25 users give
     * 75 users, and the cached offset becomes the reply's, which the scroll listener sends for the
     * next page. rankType is read when the reply arrives, which is why the tabs refuse to switch
     * while loading is shown.
     */
    private void addToCache(RankingResponse data) {
        if (dataCache.get(rankType) == null) {
            dataCache.put(rankType, data);
        } else {
            RankingResponse cachedData = dataCache.get(rankType);
            cachedData.getUsers().addAll(data.getUsers());
            cachedData.setOffset(data.getOffset());
        }
    }

    /**
     * A null me leaves the card, me and config unchanged, so the card keeps the previous list's
     * values.
     */
    private void setMe(MyRank me, RankingConfig config) {
        if (me != null) {
            this.me = me;
            this.config = config;
            Picasso.with(this)
                    .load(me.getProfile_img())
                    .into(ivProfilePhoto);
            Picasso.with(this)
                    .load(me.getSign_image())
                    .into(ivSign);

            // The rank is shown only when it is positive. Otherwise placeNum is hidden, so no
            // value from an earlier type stays shown when the new rank is 0.
            if (me.getRank() > 0){
                placeNum.setText(Long.toString(me.getRank()));
                placeNum.setVisibility(View.VISIBLE);
            } else {
                placeNum.setVisibility(View.INVISIBLE);
            }

            // The group badge's background must be a GradientDrawable so its fill can take the
            // response color; Color.parseColor throws IllegalArgumentException on a string it
            // cannot parse.
            tvGroup.setText(me.getGroup());
            ((GradientDrawable) tvGroup.getBackground())
                    .setColor(Color.parseColor(me.getColor()));

            myPoints.setText(Long.toString(me.getPoints()));

            myProfile.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new adapter from the cached response on each call, passing one third of the screen
     * width in pixels (1080 gives 360). The grid scrolls horizontally with 4 rows per column. The
     * endless listener asks for the next page from the cached offset.
     */
    private void setData() {
        adapter = new RattingAdapter(this, dataCache.get(rankType), metrics.widthPixels / 3);
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.HORIZONTAL,
                false);
        scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The friends list arrives in one request and is never paged.
                if (rankType.compareTo("friends") != 0) {
                    loadData(dataCache.get(rankType).getOffset(), new DataLoaded() {
                        @Override
                        public void onDataLoaded(RankingResponse data) {
                            addToCache(data);
                            // This signals an insert of the rows that came back, at the end of
                            // the cached list they were appended to.
                            int added = data.getUsers().size();
                            adapter.notifyItemRangeInserted(
                                    dataCache.get(rankType).getUsers().size() - added, added);
                        }
                    });
                }
            }
        };
        rvList.addOnScrollListener(scrollListener);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(adapter);
    }

    /**
     * Shows the loading panel, then picks one of three requests. A nonzero offset fetches the next
     * page of the current list. Offset 0 fetches the first page, except for friends, which goes
     * through fetchFriendsData. Success passes the response to runnable before hiding the panel;
     * failure only hides it, so runnable is not called.
     */
    private void loadData(long offset, final DataLoaded runnable) {
        setLoading(true);
        if (offset != 0) {
            WSApp.getApi().ranking(WSPref.GENERAL.getPref().getString("user_id"),
                    WSPref.GENERAL.getPref().getString("user_api_key"),
                    "android", rankType, offset, new Callback<RankingResponse>() {
                        @Override
                        public void success(RankingResponse data, Response response) {
                            runnable.onDataLoaded(data);
                            setLoading(false);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            setLoading(false);
                        }
                    });
        } else {
            if (rankType.compareTo("friends") != 0) {
                WSApp.getApi().ranking(WSPref.GENERAL.getPref().getString("user_id"),
                        WSPref.GENERAL.getPref().getString("user_api_key"),
                        "android", rankType, new Callback<RankingResponse>() {
                            @Override
                            public void success(RankingResponse data, Response response) {
                                runnable.onDataLoaded(data);
                                setLoading(false);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                setLoading(false);
                            }
                        });
            } else {
                // isFbUser is true only when the stored user_type equals "1"; it decides whether a
                // Facebook token is required for the friends request.
                boolean isFbUser =
                        WSPref.GENERAL.getPref().getString("user_type").compareTo("1")
                                == 0;
                fetchFriendsData(isFbUser, runnable);
            }
        }
    }

    /**
     * When isFbUser is set but no access token is current, this starts a login with fb_request set
     * to FB_PERMISSION instead of fetching. The callback then calls fetchWsRankData, which finds
     * the friends cache still empty and comes back here with a token. runnable is not used on that
     * path.
     */
    private void fetchFriendsData(boolean isFbUser, final DataLoaded runnable) {
        if (AccessToken.getCurrentAccessToken() == null && isFbUser) {
            fb_request = RattingActivity.FB_PERMISSION;
            LoginManager.getInstance().logInWithReadPermissions(this,
                    Arrays.asList("email", "user_friends"));
        } else {
            fetchFriendsList(isFbUser, runnable);
        }
    }

    /**
     * Sends the current access token when isFbUser and a fixed literal otherwise. The token is
     * read here, so fetchFriendsData must already have ensured one exists for such a user.
     */
    private void fetchFriendsList(final boolean isFbUser, final DataLoaded runnable) {
        setLoading(true);
        WSApp.getApi().rankingFB(WSPref.GENERAL.getPref().getString("user_id"),
                WSPref.GENERAL.getPref().getString("user_api_key"), "android",
                isFbUser ?
                        AccessToken.getCurrentAccessToken().getToken() : "randomstring",
                new Callback<RankingResponse>() {
                    @Override
                    public void success(RankingResponse data, Response response) {
                        runnable.onDataLoaded(data);
                        setLoading(false);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        setLoading(false);
                    }
                });
    }

    /**
     * The panel's visibility doubles as the loading flag that isLoading reads, so loading state
     * lives only in this view.
     */
    private void setLoading(boolean visible) {
        rlLoading.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean isLoading() {
        return rlLoading.getVisibility() == View.VISIBLE;
    }

    /**
     * Hands the header views to MatchManager, with this activity serving as both its context and
     * its MatchManagerInterface.
     */
    private void fillNextMatch() {
        matchManager = new MatchManager(this, this,
                rlNextMatchDataInfoContainer, ivGo, ivHomeTeam, ivAwayTeam, ivMatchType,
                tvHeaderTime, rlMatchBadges, llMatchTimeDate, tvDay);
        matchManager.setMatchData(true);
    }

    @Override
    public String getScreenName() {
        return "Ratting";
    }

    /**
     * Refreshes the footer labels from preferences; it runs in onCreate and again after fbConnect
     * saves new values.
     */
    @Override
    protected void fillFooter() {
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        // The bank value is parsed as a double before formatting, with "0" passed as the default;
        // a non-numeric stored value throws NumberFormatException.
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(
                WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        // The unread badge is shown with its count when there are unread messages, and hidden
        // otherwise.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setText(Integer.toString(
                    WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
            tvNewMessages.setVisibility(View.VISIBLE);
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    private void scrollToMe() {
        int myPos = findMe();
        rvList.smoothScrollToPosition(myPos);
    }

    /**
     * Searches the cached users of the current list one by one for the entry whose getManager_id
     * equals myId. If none matches, it returns the last loaded index, so scrollToMe goes to the
     * end of what is loaded.
     */
    private int findMe() {
        int myPos;
        ArrayList<UserRank> users = dataCache.get(rankType).getUsers();
        for (myPos = 0; myPos < users.size(); myPos++) {
            if (users.get(myPos).getManager_id() == myId) {
                return myPos;
            }
        }
        return users.size() - 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the latest sticky event of each subscribed type at once.
        // The unregister in onPause pairs with it, so events arrive only while the activity is
        // resumed.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Plays the click sound and, once the item animation's Runnable runs, shows the ranking help
     * for the current config and me; before any rank card data exists, clicks are ignored.
     */
    @OnClick(R.id.help)
    public void help() {
        if (me != null) {
            SoundUtils.getInstance().playSound(R.raw.click, this);
            WSAnimations.playDashboardItemAnimation(help, new Runnable() {
                @Override
                public void run() {
                    Utils.showRankingHelp(RattingActivity.this, config, me);
                }
            });
        }
    }

    /**
     * Ignores a click on the tab already shown, or while a request is pending. Otherwise it
     * recolors the grid and switches rankType at once, then loads the list in the Runnable passed
     * with the tab animation.
     */
    @OnClick(R.id.wsRanking)
    public void wsRanking() {
        if (rankType.compareTo("ws") != 0 && !isLoading()) {
            rvList.setBackgroundResource(R.color.ws_rank);
            rankType = "ws";
            SoundUtils.getInstance().playSound(R.raw.choose, this);
            WSAnimations.playDashboardItemAnimation(wsRanking, new Runnable() {
                @Override
                public void run() {
                    fetchWsRankData();
                }
            });
        }
    }

    /**
     * Same flow as wsRanking for the "country" key and its background color.
     */
    @OnClick(R.id.countryRanking)
    public void countryRanking() {
        if (rankType.compareTo("country") != 0 && !isLoading()) {
            rvList.setBackgroundResource(R.color.cnt_rank);
            rankType = "country";
            SoundUtils.getInstance().playSound(R.raw.choose, this);
            WSAnimations.playDashboardItemAnimation(countryRanking, new Runnable() {
                @Override
                public void run() {
                    fetchWsRankData();
                }
            });
        }
    }

    /**
     * Same flow as wsRanking for the "friends" key, whose first load may start a Facebook login.
     */
    @OnClick(R.id.friendsRanking)
    public void friendsRanking() {
        if (rankType.compareTo("friends") != 0 && !isLoading()) {
            rvList.setBackgroundResource(R.color.fr_rank);
            rankType = "friends";

            SoundUtils.getInstance().playSound(R.raw.choose, this);
            WSAnimations.playDashboardItemAnimation(friendsRanking, new Runnable() {
                @Override
                public void run() {
                    fetchWsRankData();
                }
            });
        }
    }

    /**
     * The activity finishes only in onAnimationEnd, so the back sound and nudge animation play
     * before the screen closes.
     */
    @OnClick(R.id.rlBack)
    public void onBackClick() {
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
     * Shows the settings popup built by Utils directly below ivSettings with zero offsets.
     */
    @OnClick(R.id.ivSettings)
    public void onSettingsClick() {
        SoundUtils.getInstance().playSound(R.raw.small_button, this);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);
        PopupWindow popUp = Utils.showSettingsPopup(this, metrics);
        popUp.showAsDropDown(ivSettings, 0, 0);
    }

    /**
     * This screen takes no action on the match timing callbacks from MatchManager; each of these
     * overrides is empty.
     */
    @Override
    public void setMatchIsToday(long matchTime) {

    }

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

    /**
     * After the nudge animation ends, removes any fragment already tagged "inboxFragment" and
     * shows a new InboxDialog in the same transaction, so the tag maps to one dialog. show commits
     * the transaction, and addToBackStack lets Back pop it.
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
                ft = getSupportFragmentManager().beginTransaction();
                Fragment prev = getSupportFragmentManager()
                        .findFragmentByTag("inboxFragment");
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
     * Success callback for the ranking requests; it is never called when a request fails.
     */
    interface DataLoaded {
        void onDataLoaded(RankingResponse data);
    }

    /**
     * Unlike the other footer items, this opens PaymentActivity rather than a dialog, once the
     * nudge animation ends.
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
                startActivity(new Intent(RattingActivity.this, PaymentActivity.class));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivCredits.startAnimation(optionAnimation);
    }

    /**
     * Same remove-then-show pattern as showInboxDialog, under the "energyBoostersDialog" tag.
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
                Fragment prev = getSupportFragmentManager()
                        .findFragmentByTag("energyBoostersDialog");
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
     * Same remove-then-show pattern as showInboxDialog, under the "moralBoostersDialog" tag.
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
                ft = getSupportFragmentManager()
                        .beginTransaction();
                Fragment prev = getSupportFragmentManager()
                        .findFragmentByTag("moralBoostersDialog");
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
     * Same remove-then-show pattern as showInboxDialog, under the "moneyBoostersDialog" tag.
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
                ft = getSupportFragmentManager()
                        .beginTransaction();
                Fragment prev = getSupportFragmentManager()
                        .findFragmentByTag("moneyBoostersDialog");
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
     * Same remove-then-show pattern as showInboxDialog, under the "healthBoostersDialog" tag.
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
                ft = getSupportFragmentManager()
                        .beginTransaction();
                Fragment prev = getSupportFragmentManager()
                        .findFragmentByTag("healthBoostersDialog");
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
}
