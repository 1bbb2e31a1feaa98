/*
 * Shows the player's gift screen: how many gifts have been sent with a progress bar, a countdown
 * before sending is allowed again, a points badge on the gift button and a list of gift packs.
 * onCreateView binds the views, adds the layout listener that places the badge, and starts
 * fetchGiftData; a successful reply runs initGiftItems to fill labels, start the timer and build
 * the pack list. Sending goes through a friend picker, and a Facebook user_friends login runs
 * first when a token lacks that permission; its result reaches the callback manager through
 * onActivityResult. The public collectPack posts a pack choice, saves the returned stock and
 * refetches. Server errors end the activity, and network failures go to GiftsActivity.handleError.
 */
package com.garrevan.ws.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.GiftsActivity;
import com.garrevan.ws.adapters.GiftPackAdapter;
import com.garrevan.ws.dialogs.ReceivedGiftsDialog;
import com.garrevan.ws.fragments.SelectFriendsDialog;
import com.garrevan.ws.models.GiftPack;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.Gifts;
import com.garrevan.ws.web.responsemodels.GiftsCollect;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import me.grantland.widget.AutofitTextView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GiftsFragment extends BaseFragment {
    /**
     * Formats remaining seconds as hours:minutes:seconds; checkTimer sets it to UTC so an
     * epoch-based Date prints the plain duration.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    @Bind(R.id.send_gifts_btn)
    TextView sendGift;
    @Bind(R.id.tvloading)
    TextView tvLoading;
    @Bind(R.id.time_left)
    TextView timeLeft;
    @Bind(R.id.progressBar)
    MagicProgressBar progressBar;
    @Bind(R.id.progressBar_label)
    TextView progressBarLabel;
    @Bind(R.id.credits_count)
    TextView creditsCount;
    @Bind(R.id.loading)
    View loadingLayout;

    @Bind(R.id.gifts_content)
    LinearLayout giftsConetnt;

    @Bind(R.id.gift_list)
    RecyclerView giftList;

    @Bind(R.id.gift_btn)
    ImageView giftButton;

    @Bind(R.id.gift_header)
    RelativeLayout giftHeader;

    @Bind(R.id.point_bobble)
    AutofitTextView pointBobble;

    private List<GiftPack> giftPacks;
    private String userId;
    private String apiKey;
    private View rootView;
    /**
     * Seconds left before sending is allowed again; secDec counts it down once per second through
     * checkTimer.
     */
    private int left_time;
    private String clientType;

    /**
     * Created in onCreateView and fed from onActivityResult, so the Facebook login callback
     * registered in checkFBPPermissionAndShowFriends receives its result.
     */
    private CallbackManager callbackManager;
    private DisplayMetrics metrics;

    public GiftsFragment() {
    }

    public static GiftsFragment newInstance() {
        return new GiftsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gifts, container, false);
        ButterKnife.bind(this, rootView);
        callbackManager = CallbackManager.Factory.create();
        initView();
        fetchGiftData(true);

        return rootView;
    }

    /**
     * Reads the stored user id and API key on every call and keeps them in fields that collectPack
     * reuses, so collectPack depends on a fetch having run first.
     */
    private void fetchGiftData(boolean showLoading) {
        userId = WSPref.GENERAL.getPref().getString("user_id");
        apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        clientType = "android";

        // Refreshes after dialogs pass false, which keeps the current content on screen while
        // reloading.
        if (showLoading) setLoading(true);

        WSApp.getApi().getGifts(apiKey, userId, clientType, new Callback<Gifts>() {
            @Override
            public void success(Gifts gifts, Response response) {
                setLoading(false);
                // A null error marks a usable reply; error text is shown and the whole activity
                // finished, but only while the fragment is still attached.
                if (gifts.getError() == null) {
                    initGiftItems(gifts);
                } else if (getActivity() != null) {
                    Toast.makeText(getContext(), gifts.getError(), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // setLoading is not called on failure, so the loading view stays up; that view is
                // handed to handleError along with the message.
                if (getActivity() != null) {
                    ((GiftsActivity) getActivity()).handleError(error.getLocalizedMessage(), loadingLayout);
                }
            }
        });
    }

    /**
     * Zero points disables the gift button and hides the badge; any other value enables it and
     * shows the number, so 7 points shows as "7".
     */
    private void showPointsBobble(int points, float paddingRight) {
        if (points == 0) {
            giftButton.setEnabled(false);
            pointBobble.setVisibility(View.GONE);
        } else {
            pointBobble.setVisibility(View.VISIBLE);
            giftButton.setEnabled(true);

            String pointsStr = Integer.toString(points);
            pointBobble.setText(pointsStr);
        }
    }

    private void adjustBobble(int points, float paddingRight) {
        pointBobble.getLayoutParams().width = (int) (paddingRight * 0.9f);
        pointBobble.getLayoutParams().height = (int) (paddingRight * 0.9f);
        String pointsStr = Integer.toString(points);
        pointBobble.setText(pointsStr);

        float x = giftButton.getRight() - (paddingRight * 0.9f) - (pointBobble.getLayoutParams().width / 2);
        float y = giftButton.getTop() - (pointBobble.getLayoutParams().width / 2);

        pointBobble.setX(x);
        pointBobble.setY(y);
        pointBobble.bringToFront();
        pointBobble.invalidate();
        pointBobble.forceLayout();
    }

    /**
     * Loading and content swap visibility. Because the fetch success calls this with false before
     * initGiftItems, the badge is shown first and then hidden again by showPointsBobble when
     * points are zero.
     */
    private void setLoading(boolean loading) {
        loadingLayout.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
        giftsConetnt.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        pointBobble.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
    }

    public void initView() {
        tvLoading.setText(getString(R.string.loading_gifts));

        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);

        // Runs after every layout pass of the content, so the badge's size and position follow the
        // gift button's current size.
        giftsConetnt.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The badge side is 60% of the button height, so a 100 px button gives a 60 px
                // badge.
                pointBobble.setWidth((int) (giftButton.getHeight() * 0.6f));
                pointBobble.setHeight((int) (giftButton.getHeight() * 0.6f));

                // Adds the content and header offsets to the button's edge and subtracts half the
                // badge, centring it on the button's top-right corner: content x 10, header x 20,
                // button right 200 and a 60 px badge give x = 10 + 20 + 200 - 30 = 210.
                float x = giftsConetnt.getX() + giftHeader.getX() + giftButton.getRight() - (pointBobble.getWidth() / 2);
                float y = giftsConetnt.getY() + giftHeader.getY() + giftButton.getTop() - (pointBobble.getHeight() / 2);

                pointBobble.setX(x);
                pointBobble.setY(y);
                pointBobble.bringToFront();


                // Compares heights (top minus bottom), not positions, so pack items are resized
                // only when the content height changes and an adapter already exists; the item
                // size comes from the list's current height.
                if (giftList.getAdapter() != null && (oldTop-oldBottom) != (top-bottom)) {
                    ((GiftPackAdapter) giftList.getAdapter()).setItemSize(giftList.getHeight());
                    giftList.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Guards against a reply arriving after the fragment has left its activity, when getString
     * would throw.
     */
    private void initGiftItems(Gifts gifts) {
        if (!isAdded() || getActivity() == null) return;

        // Pack definitions come from the stored config, while the sent count, timer and points
        // come from this reply.
        giftPacks = WSPref.GENERAL.getConfig().getGift_packs();

        progressBarLabel.setText(String.format(getString(R.string.num_sent), gifts.getNum_sent()));
        // The sent count becomes a fraction of 100, so 25 sent gives 0.25; the float divisor keeps
        // it from truncating to zero.
        progressBar.setPercent(gifts.getNum_sent() / (float) 100);
        left_time = gifts.getLeft_time();
        checkTimer(left_time);
        adjustLayout(gifts.getPoints());
        // A new layout manager and adapter are built on every fetch, replacing the previous ones;
        // the adapter receives this fragment and the list's current height.
        giftList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        giftList.setAdapter(new GiftPackAdapter(this, giftPacks, gifts, giftList.getHeight()));
    }

    private void adjustLayout(int points) {
        // Button width is a third of the list height, and the content gets right and top margins
        // of 20% of that: a 600 px list gives a 200 px button and 40 px margins.
        int size = (int) ((giftList.getHeight() / 3));
        giftButton.getLayoutParams().width = size;

        int paddingRight = (int) ((size * 0.2f));
        ((RelativeLayout.LayoutParams) giftsConetnt.getLayoutParams()).rightMargin = paddingRight;
        ((RelativeLayout.LayoutParams) giftsConetnt.getLayoutParams()).topMargin = paddingRight;

        showPointsBobble(points, paddingRight);
        giftsConetnt.invalidate();
        giftsConetnt.forceLayout();
    }

    /**
     * Stores the new remaining time. While it is positive, it shows the time, blocks sending and
     * schedules the next tick. At zero or below, it hides the timer and allows sending again.
     */
    private void checkTimer(int left_time) {
        if (!isDetached()) {
            this.left_time = left_time;
            if (left_time > 0) {
                // The seconds become epoch milliseconds, and formatting in UTC turns 3725 into
                // 01:02:05.
                Date time = new Date(left_time * 1000);
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                timeLeft.setText(timeFormat.format(time));

                timeLeft.setVisibility(View.VISIBLE);
                sendGift.setClickable(false);
                // Removing any pending tick before posting keeps a single countdown running when a
                // new fetch calls checkTimer again.
                timeLeft.removeCallbacks(secDec);
                timeLeft.postDelayed(secDec, 1000);
            } else {
                timeLeft.setVisibility(View.INVISIBLE);
                sendGift.setClickable(true);
            }
        }
    }

    // Counts the remaining time down by one second.
    Runnable secDec = new Runnable() {
        @Override
        public void run() {
            // Reads the field rather than a captured value, so a fetch that resets left_time
            // restarts the count from the new value.
            checkTimer(left_time - 1);
        }
    };

    @OnClick(R.id.gift_btn)
    void onGiftButtonClick() {
        SoundUtils.getInstance().playSound(R.raw.choose, getContext());
        WSAnimations.playOnClickAnimationImageVide(getContext(), giftButton);
        // When the received-gifts dialog closes, data is reloaded without the loading screen so
        // points and counts reflect any change made there.
        Utils.shoiwReceivedGiftsDialog(getContext()).setListener(new ReceivedGiftsDialog.OnDialogDismissed() {
            @Override
            public void dialogDismissed() {
                fetchGiftData(false);
            }
        });
    }

    @OnClick(R.id.send_gifts_btn)
    void onButtonClick() {
        SoundUtils.getInstance().playSound(R.raw.slideopen, getContext());
        WSAnimations.playOnClickAnimationImageVide(getContext(), sendGift);
        checkFBPPermissionAndShowFriends();
    }

    @Override
    public String getScreenName() {
        return "Gifts";
    }

    /**
     * A missing token, or one already granted user_friends, opens the friend picker at once;
     * otherwise a read-permission login starts and the picker opens only after it succeeds.
     */
    private void checkFBPPermissionAndShowFriends() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null || accessToken.getPermissions().contains("user_friends")) {
            Utils.showSelectFriendsDialog(getContext(), true).setListener(new SelectFriendsDialog.OnDialogDismissed() {
                @Override
                public void dialogDismissed() {
                    fetchGiftData(false);
                }
            });
        } else {

            // The callback is registered on the shared LoginManager before the login starts,
            // because its result comes back through onActivityResult into callbackManager.
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            Utils.showSelectFriendsDialog(getContext(), true).setListener(new SelectFriendsDialog.OnDialogDismissed() {
                                @Override
                                public void dialogDismissed() {
                                    fetchGiftData(false);
                                }
                            });

                        }

                        @Override
                        public void onCancel() {
                            // A cancelled login shows a message instead of the picker.
                            Toast.makeText(getContext(), R.string.cant_show_friends, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onError(FacebookException e) {

                        }
                    });
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_friends"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // callbackManager is null only before onCreateView has run.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * packIndex is sent as a string together with the credentials cached by the last fetch; the
     * loading view covers the screen until the reply arrives.
     */
    public void collectPack(int packIndex) {
        setLoading(true);
        WSApp.getApi().getGiftsCollect(apiKey, userId, Integer.toString(packIndex), clientType, new Callback<GiftsCollect>() {
            @Override
            public void success(GiftsCollect giftsCollect, Response response) {
                // On success the returned stock is saved first, then the activity footer is
                // refreshed and gift data refetched so counts and points update.
                if (giftsCollect.getError() == null) {

                    saveData(giftsCollect);
                    if (getActivity() != null) {
                        ((GiftsActivity) getActivity()).fillFooter();
                    }
                    fetchGiftData(false);
                } else if (getActivity() != null) {
                    Toast.makeText(getContext(), giftsCollect.getError(), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
                // Runs for both the saved case and the error case, hiding the loading view.
                setLoading(false);
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() != null) {
                    ((GiftsActivity) getActivity()).handleError(error.getLocalizedMessage(), loadingLayout);
                }
                setLoading(true);
            }
        });
    }

    /**
     * Each returned value is stored as a string under its own fixed preference key.
     */
    private void saveData(GiftsCollect giftsCollect) {
        WSPref.GENERAL.getPref().putString("user_bank_money", giftsCollect.getBank_money());
        WSPref.GENERAL.getPref().putString("user_moral_busters", giftsCollect.getMoral_busters());
        WSPref.GENERAL.getPref().putString("user_health_busters", giftsCollect.getHealth_busters());
        WSPref.GENERAL.getPref().putString("user_condition_busters", giftsCollect.getCondition_busters());
    }
}
