/*
 * Shows a credit-purchase screen whose packages come from the stored config, sorted by credit
 * count. In onCreate it binds to the Play in-app billing service; once connected, it decides
 * whether to show the Facebook connect button, builds the horizontal payment list and consumes any
 * purchases still owned. Tapping a package starts a Play purchase, while tapping the position one
 * past the last package starts an mp PaymentRequest. Play purchases are consumed and posted to the
 * backend, and on success the stored user_tokens value is increased and a footer refresh event is
 * posted. Footer stats and next-match info are reloaded from WSPref and MatchManager on every
 * resume.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.adapters.PaymentsAdapter;
import com.garrevan.ws.eventbus.EbusFillFooter;
import com.garrevan.ws.eventbus.EbusRefreshNextMatchInfo;
import com.garrevan.ws.models.ConnectFbResponse;
import com.garrevan.ws.models.Payment;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.matchmanager.MatchManager;
import com.garrevan.ws.viewutils.matchmanager.MatchManagerInterface;
import com.garrevan.ws.web.WSAnimations;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FlipInRightYAnimator;

import mp.MpUtils;
import mp.PaymentRequest;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PaymentActivity extends BaseActivity implements MatchManagerInterface {

    @Bind(R.id.tvCredits)
    TextView tvCredits;

    @Bind(R.id.tvBankMoney)
    TextView tvBankMoney;

    @Bind(R.id.tvMoral)
    TextView tvMoral;

    @Bind(R.id.tvHealth)
    TextView tvHealth;

    @Bind(R.id.tvNewMessages)
    TextView tvNewMessages;

    @Bind(R.id.tvEnergy)
    TextView tvEnergy;

    @Bind(R.id.rvPaymentsArea)
    PercentRelativeLayout contentContainer;


    @Bind(R.id.rl_network_retry)
    RelativeLayout rlTimeoutRetry;

    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;

    @Bind(R.id.rlNextMatchInfoWithoutType)
    RelativeLayout rlNextMatchDataInfoContainer;

    @Bind(R.id.tvDay)
    TextView tvDay;

    @Bind(R.id.iv_go)
    ImageView ivGo;

    @Bind(R.id.rl_match_in_progress)
    RelativeLayout rlMatchInProgress;

    @Bind(R.id.ivHomeTeam)
    ImageView ivHomeTeam;

    @Bind(R.id.ivAwayTeam)
    ImageView ivAwayTeam;

    @Bind(R.id.ivMatchType)
    ImageView ivMatchType;

    @Bind(R.id.tvTime)
    TextView tvHeaderTime;

    @Bind(R.id.rlMatchBadges)
    RelativeLayout rlMatchBadges;

    @Bind(R.id.llMatchTimeDate)
    LinearLayout llMatchTimeDate;

    @Bind(R.id.ivBuyCredits)
    ImageView ivBuyCredits;

    @Bind(R.id.rv_payments)
    RecyclerView rvPayments;

    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Bind(R.id.tvloading)
    TextView tvLoading;

    @Bind(R.id.ivSettings)
    ImageView ivSettings;

    @Bind(R.id.fb_connect_layout)
    RelativeLayout fbConnectLayout;

    private PaymentsAdapter paymentsAdapter;

    private MatchManager matchManager;

    private DisplayMetrics metrics;
    /**
     * Sorted ascending by credits in getPaymentsFromConfig. Adapter positions 0..size-1 index into
     * this list, and position size is the extra item handled by startFortumoPayment.
     */
    private List<Payment> payments;
    /**
     * Null until fbLogin creates it, so onActivityResult forwards results to it only after a login
     * has started.
     */
    private CallbackManager callbackManager;

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected. Every billing call
     * dereferences it, and onDestroy unbinds only while it is set.
     */
    IInAppBillingService mService;
    /**
     * Written by checkIfGuestUser before initRecycleView hands it to the adapter, which is why
     * onServiceConnected calls those two in that order.
     */
    private boolean fortumoEnabled;
    /**
     * The same FacebookCallback receives both the read-permission login and the later
     * publish-permission login. This flag keeps the second success from calling fbConnect again.
     */
    private boolean publishPermRequested;


    @Override
    public String getScreenName() {
        return "Payment Screen";
    }

    /**
     * Views must be bound before init, because init writes to tvLoading and ivBuyCredits. The
     * payment list gets no adapter here; it is built only when the billing service connects.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments);
        ButterKnife.bind(this);
        init();
        Utils.increaseClickAreaFor(ivBack, 170);

        // Registers the mp library's payment broadcast under the given permission string.
        MpUtils.enablePaymentBroadcast(this, "com.garrevan.ws.live.PAYMENT_BROADCAST_PERMISSION");

        bindGoogleBillingService();
    }

    /**
     * setPackage restricts the implicit bind intent to the Play Store app. BIND_AUTO_CREATE starts
     * the service if needed, and the connection result arrives in mBillingServiceConn.
     */
    private void bindGoogleBillingService() {
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mBillingServiceConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the service was never connected, or has since disconnected, mService is null and no
        // unbind is attempted.
        if (mService != null) {
            unbindService(mBillingServiceConn);
        }
    }

    /**
     * Runs once from onCreate. payments must be loaded and sorted here, before initRecycleView
     * reads it later from the service callback. metrics is filled for onSettingsClick and
     * getMetrics.
     */
    private void init() {
        tvLoading.setText(getString(R.string.please_wait));
        ivBuyCredits.setVisibility(View.GONE);

        getPaymentsFromConfig();

        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    ServiceConnection mBillingServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        // Runs on the main thread after bindService succeeds. checkIfGuestUser must come before
        // initRecycleView so fortumoEnabled is already set when the adapter is created.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            checkIfGuestUser();
            initRecycleView();
            checkPurchasedNonConsumed();
        }
    };

    // Consume purchases that are still owned and report them to the backend
    void checkPurchasedNonConsumed() {
        try {
            // Calls billing API version 3 for "inapp" items. RESPONSE_CODE 0 is the success code,
            // and any other code skips the loop silently.
            Bundle ownedItems = mService.getPurchases(3, getPackageName(), "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            if (response == 0) {
                ArrayList<String> purchaseDataList =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList =
                        ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                if (purchaseDataList != null) {
                    // The purchase-data and signature lists are parallel, so index i pairs each
                    // purchase with its own signature. A consume failure shows a toast and moves
                    // on to the next purchase.
                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        String signature = signatureList.get(i);
                        JSONObject jo = new JSONObject(purchaseData);
                        String token = jo.getString("purchaseToken");
                        int status = mService.consumePurchase(3, getPackageName(), token);
                        if (status == 0) {
                            notifyServer(purchaseData, signature, jo.getString("productId"));
                        } else {
                            Toast.makeText(getBaseContext(), R.string.consume_error, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getProductsList() {
        ArrayList<String> skuList = new ArrayList<String>();
        skuList.add("product0");
        skuList.add("product1");
        skuList.add("produc2");
        skuList.add("product3");
        skuList.add("product4");
        skuList.add("product5");
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

        try {
            Bundle skuDetails = mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);
            int response = skuDetails.getInt("RESPONSE_CODE");
            if (response == 0) {
                ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                for (String thisResponse : responseList) {
                    JSONObject object = new JSONObject(thisResponse);
                    String sku = object.getString("productId");
                    String price = object.getString("price");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * index is an adapter position below payments.size(); that payment's product id is the item
     * bought. The Play purchase UI is launched from the returned PendingIntent, and its result
     * comes back to onActivityResult under request code 1001.
     */
    void purchaseGoogleItem(int index) {
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                    payments.get(index).getProduct_id(), "inapp", "devPayload");
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            startIntentSenderForResult(pendingIntent.getIntentSender(),
                    1001, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts ascending by credits. For example, credits 500, 100, 1000 become 100, 500, 1000.
     * Collections.sort is stable, so packages with equal credits keep their config order.
     */
    private void getPaymentsFromConfig() {
        payments = WSPref.GENERAL.getConfig().getPayments();

        Collections.sort(payments, new Comparator<Payment>() {
            @Override
            public int compare(Payment first, Payment second) {
                return first.getCredits() > second.getCredits() ? 1 : (first.getCredits() < second.getCredits() ? -1 : 0);
            }
        });
    }

    /**
     * Sound and payment dispatch run only in the runnable that follows the click animation. With
     * four packages, positions 0 to 3 buy through Play and position 4 calls startFortumoPayment.
     */
    PaymentsAdapter.OnPaymentClick listener = new PaymentsAdapter.OnPaymentClick() {
        @Override
        public void onPaymentClick(final View view, final int position) {
            WSAnimations.playOnClickAnimationImageVide(PaymentActivity.this, view, new Runnable() {
                @Override
                public void run() {
                    SoundUtils.getInstance().playSound(R.raw.big_button, view);
                    if (position == payments.size()) {
                        startFortumoPayment();
                    } else {
                        purchaseGoogleItem(position);
                    }
                }
            });
        }
    };

    /**
     * The list scrolls horizontally and uses a flip-in item animator. fortumoEnabled is read at
     * construction, so a later change needs a new adapter, as fbConnect does.
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        paymentsAdapter = new PaymentsAdapter(this, payments, listener, fortumoEnabled);
        FlipInRightYAnimator animator = new FlipInRightYAnimator();
        rvPayments.setItemAnimator(animator);
        rvPayments.setLayoutManager(layoutManager);
        rvPayments.setAdapter(paymentsAdapter);
        paymentsAdapter.setOnPaymentClickListener(listener);
    }

    /**
     * The service id and secret come from string resources, and the stored user id is sent as the
     * product name. The result returns under request code 101, and onActivityResult finishes the
     * screen on RESULT_OK.
     */
    private void startFortumoPayment() {
        PaymentRequest.PaymentRequestBuilder builder = new PaymentRequest.PaymentRequestBuilder();
        builder.setService(getString(R.string.fortumo_service_id), getString(R.string.fortumo_secret));
        builder.setDisplayString("Dispaly string");
        builder.setProductName(WSPref.GENERAL.getPref().getString("user_id"));
        builder.setType(0);
        builder.setIcon(R.mipmap.ws2017_launcher);

        PaymentRequest pr = builder.build();
        startActivityForResult(pr.toIntent(this), 101);
    }

    /**
     * The popup receives metrics, which init has already filled. It is anchored directly below
     * ivSettings with no offset.
     */
    @OnClick(R.id.ivSettings)
    public void onSettingsClick() {
        SoundUtils.getInstance().playSound(R.raw.small_button, ivSettings);
        WSAnimations.playOnClickAnimationImageVide(getBaseContext(), ivSettings);
        PopupWindow popUp = Utils.showSettingsPopup(this, metrics);
        popUp.showAsDropDown(ivSettings, 0, 0);
    }

    /**
     * compareTo equal to 0 means string equality. When user_type is "31", the connect layout is
     * shown and fortumoEnabled is false; for any other value, the layout is hidden and the flag is
     * true.
     */
    private void checkIfGuestUser() {
        String userType = WSPref.GENERAL.getPref().getString("user_type");
        fbConnectLayout.setVisibility(userType.compareTo("31") == 0 ? View.VISIBLE : View.GONE);
        fortumoEnabled = userType.compareTo("31") != 0;
    }


    /**
     * registerSticky immediately delivers the latest sticky event of each subscribed type, so
     * refreshes posted while the screen was paused are still handled. A fresh MatchManager is
     * created on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        SoundUtils.getInstance().setInBackground(true);
        EventBus.getDefault().registerSticky(this);
        SoundUtils.getInstance().fadeOutTheme();
        fillFooter();
        fillNextMatch();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Stops the timer of the MatchManager created in the most recent onResume. The next resume
        // replaces that manager.
        matchManager.cancelTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 101) { // fortumo payment
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {

                try {
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                    JSONObject jo = new JSONObject(purchaseData);
                    String token = jo.getString("purchaseToken");
                    // The purchase is consumed at once so the same product can be bought again.
                    // The backend is notified only if consumption returns 0.
                    int status = mService.consumePurchase(3, getPackageName(), token);
                    if (status == 0) {
                        notifyServer(purchaseData, signature, jo.getString("productId"));
                    } else {
                        Toast.makeText(getBaseContext(), R.string.consume_error, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    // Postback to server if purchased successful
    private void notifyServer(String jsonData,
                              String signature,
                              String productId) {
        // The loading view replaces the content until the API call returns, and both callbacks
        // switch the content back.
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        setInitLoading(false);
        Payment consumed = null;
        // The first package whose product id matches productId decides how many credits are added.
        for (Payment payment : payments) {
            if (payment.getProduct_id().equals(productId)) {
                consumed = payment;
                break;
            }
        }
        final String credits = Integer.toString(consumed.getCredits());
        WSApp.getApi().googlePayment(userId, apiKey, jsonData, signature, "android", new retrofit.Callback<Object>() {
                    @Override
                    public void success(Object result, Response response) {
                        setInitLoading(true);
                        // user_tokens is stored as a string. For example, "120" plus a 50-credit
                        // package is saved as "170", and the posted EbusFillFooter then asks
                        // subscribers to redraw the footer.
                        int tokens = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens")) + Integer.parseInt(credits);
                        WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(tokens));
                        EventBus.getDefault().post(new EbusFillFooter());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        setInitLoading(true);
                    }
                }
        );
    }


    /**
     * Hands the header views to MatchManager so it can fill them. onResume calls this with true,
     * while onEvent later reuses the same manager with false.
     */
    private void fillNextMatch() {
        matchManager = new MatchManager(this, this, rlNextMatchDataInfoContainer, ivGo, ivHomeTeam, ivAwayTeam,
                ivMatchType, tvHeaderTime, rlMatchBadges, llMatchTimeDate, tvDay);
        matchManager.setMatchData(true);
    }

    /**
     * This screen takes no action on any of the MatchManagerInterface timing callbacks.
     */
    @Override
    public void setMatchIsToday(long matchStarTime) {

    }

    @Override
    public void setMatchIsTomorow(long matchStarTime) {

    }

    @Override
    public void setMatchisForFewDays(long matchStarTime) {

    }

    @Override
    public void setMatchStartForHourAndLess(long matchStarTime) {

    }

    @Override
    public void setMatchStartMinutes(long matchStarTime) {

    }

    @Override
    public void setMatchStartForMinut(long matchStarTime) {

    }

    @Override
    public void setMatchIsInProgress(long matchStarTime) {

    }

    /**
     * Exactly one of contentContainer and rlLoading is visible at a time: true shows the content,
     * false shows the loading view.
     */
    public void setInitLoading(boolean showContetn) {
        if (showContetn) {
            contentContainer.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        } else {
            contentContainer.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ivBack)
    void onBackPress() {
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

    @OnClick(R.id.fb_connect_layout)
    public void onFbConnect() {
        // The login starts only after the click animation completes.
        WSAnimations.playOnClickAnimationImageVide(this, fbConnectLayout, new Runnable() {
            @Override
            public void run() {
                fbLogin();
            }
        });
    }

    public void fbLogin() {
        // A new CallbackManager is created and registered on each call; onActivityResult forwards
        // results to it. Resetting publishPermRequested lets the first successful "email" login
        // trigger fbConnect.
        callbackManager = CallbackManager.Factory.create();
        publishPermRequested = false;
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (!publishPermRequested) {
                    fbConnect();
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                // The no-network dialog appears only when the app-wide connectivity flag is false;
                // other login errors, and cancellations, are ignored.
                if (!WSApp.isConnectedToInternet) {
                    Utils.createNoNetworkDialog(PaymentActivity.this);
                }
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }

    public void fbConnect() {

        // Reads the token from the login that has just succeeded.
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");

        setInitLoading(false);

        WSApp.getApi().guestFbConnect(userId, apiKey,
                accessToken.getToken(), "android",
                new retrofit.Callback<ConnectFbResponse>() {
                    @Override
                    public void success(ConnectFbResponse object, Response response) {
                        String error = object.getError();
                        // A non-null error shows the server message, logs out of Facebook and
                        // restores the content view.
                        if (error != null) {
                            Toast.makeText(PaymentActivity.this,
                                    error, Toast.LENGTH_LONG).show();
                            LoginManager.getInstance().logOut();
                            setInitLoading(true);
                        } else {
                            // When logout is "false", the connect button is hidden and the adapter
                            // is rebuilt with its flag set to true. The new profile is stored and
                            // the footer redrawn. publishPermRequested is set before the
                            // publish-permission login so that login's success does not call
                            // fbConnect again.
                            if (object.getLogout().equals("false")) {
                                fbConnectLayout.setVisibility(View.GONE);
                                rvPayments.setAdapter(new PaymentsAdapter(PaymentActivity.this, payments, listener, true));
                                saveData(object);
                                fillFooter();
                                publishPermRequested = true;
                                LoginManager.getInstance().logInWithPublishPermissions(PaymentActivity.this, Arrays.asList("publish_actions"));
                            } else {
                                Toast.makeText(PaymentActivity.this,
                                        R.string.pls_fb_login, Toast.LENGTH_LONG).show();
                                LoginManager.getInstance().logOut();
                            }
                            setInitLoading(true);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Logs out of Facebook so the next attempt starts clean.
                        // handleErrorResponse receives the content, loading and retry views.
                        LoginManager.getInstance().logOut();
                        Utils.handleErrorResponse(error.getLocalizedMessage(),
                                PaymentActivity.this, contentContainer, rlLoading, rlTimeoutRetry);
                    }
                });
    }

    /**
     * Overwrites user_type among other fields, so the next checkIfGuestUser call sees the type
     * returned by the server.
     */
    private void saveData(ConnectFbResponse object) {
        WSPref.GENERAL.getPref().putString("user_tokens", object.getTokens());
        WSPref.GENERAL.getPref().putString("user_fb_id", object.getFb_id());
        WSPref.GENERAL.getPref().putString("user_profile_img", object.getProfile_img());
        WSPref.GENERAL.getPref().putString("user_type", object.getUser_type());
        WSPref.GENERAL.getPref().putString("user_last_login", object.getLast_login());
    }


    @Override
    protected void fillFooter() {
        // Every value is read from WSPref, so updates made by notifyServer or saveData appear only
        // once this method runs again.
        tvCredits.setText(WSPref.GENERAL.getPref().getString("user_tokens"));
        // user_bank_money defaults to "0" before parsing, so a missing value is displayed as
        // formatted zero.
        tvBankMoney.setText(Utils.formatBankMoney(Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"))));
        tvMoral.setText(WSPref.GENERAL.getPref().getString("user_moral_busters"));
        tvHealth.setText(WSPref.GENERAL.getPref().getString("user_health_busters"));
        tvEnergy.setText(WSPref.GENERAL.getPref().getString("user_condition_busters"));
        // The unread badge is shown only for a count above zero; otherwise it is hidden.
        if (WSPref.GENERAL.getPref().getInt("user_unread_inbox") > 0) {
            tvNewMessages.setText(Integer.toString(WSPref.GENERAL.getPref().getInt("user_unread_inbox")));
            tvNewMessages.setVisibility(View.VISIBLE);
        } else {
            tvNewMessages.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus finds this handler by the name onEvent and the parameter type. It redraws the match
     * data through the manager from the last resume.
     */
    public void onEvent(EbusRefreshNextMatchInfo event) {
        matchManager.setMatchData(false);
    }

    public DisplayMetrics getMetrics() {
        return metrics;
    }

    /**
     * The system back button finishes through super right away and then plays the sound, without
     * the nudge animation used by ivBack.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SoundUtils.getInstance().playSound(R.raw.back, ivBack);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Utils.checkAppLanguage(this);
    }
}
