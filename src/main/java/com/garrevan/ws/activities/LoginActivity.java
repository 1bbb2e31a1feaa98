/*
 * Login screen that offers Facebook sign-in, guest play, and links to the sign-up and email-login
 * screens. Both server logins go through WSApp.getApi() with a Retrofit callback. A successful
 * callback saves the returned User, sets the rate flag, and then uses the redirect_url value to
 * open the dashboard in a fresh task or to send the user elsewhere. setInitLoading swaps the
 * content for a loading overlay around each request, and transport failures are handed to
 * Utils.handleErrorResponse together with the container, loading and no-network views. EventBus
 * and the registration-broadcast receiver are attached in onResume and released in onPause, while
 * Facebook results reach the callback registered in facebookLogin through onActivityResult.
 */
package com.garrevan.ws.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.gcm.GCMHelper;
import com.garrevan.ws.gcm.GCMIntentService;
import com.garrevan.ws.models.ErrorSignUpModel;
import com.garrevan.ws.models.User;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";
    /**
     * Action name of the local broadcast that the receiver created in registerGCM listens for.
     */
    public static final String REGISTRATION_COMPLETE = "gcm_registration_complete";


    /**
     * Non-null only between registerGCM and the next onPause, which unregisters it and clears it
     * so it is never unregistered twice.
     */
    private BroadcastReceiver broadcastReceiver;
    /**
     * Created in facebookLogin, which onCreate calls, and fed by onActivityResult; that is why
     * onActivityResult checks it for null first.
     */
    CallbackManager callbackManager;
    private LoginButton btnFBOrigin;
    private TextView btnLogin;
    private TextView btnSignUp;
    private TextView btnPlayAsGuest;
    private TextView tvTerms;
    private RelativeLayout rlNoNetwork, rlRetry, rlLoading;
    private LinearLayout llContainer;
    private TextView tvRetry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tvRetry = (TextView) findViewById(R.id.tvRetry);

        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        rlLoading = (RelativeLayout) findViewById(R.id.rl_loading);
        rlNoNetwork = (RelativeLayout) findViewById(R.id.rl_network_retry);
        rlRetry = (RelativeLayout) findViewById(R.id.rl_retry);
        btnFBOrigin = (LoginButton) findViewById(R.id.btnFacebook);
        btnPlayAsGuest = (TextView) findViewById(R.id.btPlayAsGuest);
        btnSignUp = (TextView) findViewById(R.id.btnSignUp);
        btnLogin = (TextView) findViewById(R.id.btnLogin);
        tvTerms = (TextView) findViewById(R.id.tvTerms);


        // The retry overlay is the only view routed through this activity's own onClick switch;
        // the other buttons get anonymous listeners below.
        rlRetry.setOnClickListener(this);


        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation is not run directly but handed to the animation helper as a
                // Runnable, and the other buttons here use the same pattern.
                WSAnimations.playOnClickAnimationImageVide(LoginActivity.this, btnSignUp, new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getBaseContext(), SignUpActivity.class);
                        LoginActivity.this.startActivity(intent);
                    }
                });
            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WSAnimations.playOnClickAnimationImageVide(LoginActivity.this, btnLogin, new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(getBaseContext(), ManualLoginActivity.class);
                        LoginActivity.this.startActivity(intent);
                    }
                });
            }
        });

        // The terms resource holds HTML markup, so it is rendered with Html.fromHtml rather than
        // set as plain text.
        tvTerms.setText(Html.fromHtml(getString(R.string.terms)));
        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WSAnimations.playOnClickAnimationImageVide(LoginActivity.this, tvTerms, new Runnable() {
                    @Override
                    public void run() {
                        Utils.showTermsOfUsePopup(LoginActivity.this);
                    }
                });
            }
        });

        btnPlayAsGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WSAnimations.playOnClickAnimationImageVide(LoginActivity.this, btnPlayAsGuest, new Runnable() {
                    @Override
                    public void run() {
                        playAsGuest();
                    }
                });
            }
        });

        // A caller can pass a reason under the extra key "1": "logout" shows the login-again
        // dialog and "no_connection" shows the no-network dialog, while any other value or a
        // missing key (default "") shows nothing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String error = extras.getString("1", "");
            if (error.compareTo("logout") == 0) {
                Utils.showLoginAgainDialog(LoginActivity.this);
            } else if (error.compareTo("no_connection") == 0) {
                Utils.createNoNetworkDialog(LoginActivity.this);
            }
        }
        // Registers the Facebook callback during creation, so a result delivered later through
        // onActivityResult has a handler waiting.
        facebookLogin();

    }


    /**
     * Identifies the device by IMEI with type "imei" when Utils.isIMEI accepts the value;
     * otherwise it falls back to the Android ID with type "id". That pair, the user language and
     * "android" are sent to guestLogin.
     */
    private void playAsGuest() {
        setInitLoading(false);
        String type = "imei";
        final String finalDeviceId;
        final String finalType;
        String deviceId = Utils.getIMEI(LoginActivity.this);


        if (!Utils.isIMEI(deviceId)) {
            type = "id";
            deviceId = Utils.getAndrID(LoginActivity.this);
        }

        Utils.fabricEvent("GUEST TRY LOGIN", "DEV_ID | TYPE", deviceId + " | " + type);

        // The callback captures effectively final copies because deviceId and type may be
        // reassigned above.
        finalDeviceId = deviceId;
        finalType = type;
        WSApp.getApi().guestLogin(deviceId, type, Utils.getUserLanguage(), "android", new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                // The server reports login errors inside a successful response, so a null
                // getError() is the only case treated as a real login.
                if (user.getError() == null) {
                    Utils.fabricEvent("GUEST LOGIN SUCCESS", "DEV_ID | TYPE", finalDeviceId + " | " + finalType);
                    WSPref.GENERAL.saveUser(user);
                    RateManager.INSTANCE.setIsRated(user.isRate_us());
                    // A "fc-name" redirect opens the name dialog and keeps this screen. Any other
                    // redirect opens the dashboard.
                    if (user.getRedirect_url().equals("fc-name")) {
                        Utils.openFcNameDialog(LoginActivity.this);
                    } else {
                        Intent dashboardIntent = new Intent(LoginActivity.this, DashboardActivity.class);
                        // NEW_TASK with CLEAR_TASK empties the back stack, so Back from the
                        // dashboard cannot return to this login screen; finish() also ends this
                        // activity.
                        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        LoginActivity.this.startActivity(dashboardIntent);
                        finish();
                    }
                } else {
                    Utils.fabricEvent("GUEST LOGIN ERROR", "DEV_ID (type) | MESSAGE", finalDeviceId + "(" + finalType + ") | " + user.getError().getMessage());
                    Toast.makeText(LoginActivity.this, user.getError().getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Restores the content after both the success and error branches, so a toast-only
                // error leaves the buttons usable again.
                setInitLoading(true);
            }

            @Override
            public void failure(RetrofitError error) {
                // The loading overlay is not reset here; the views are passed to
                // handleErrorResponse to toggle instead.
                Utils.fabricEvent("GUEST LOGIN ERROR", "DEV_ID (type) | MESSAGE",finalDeviceId + "(" + finalType + ") | " + error.getMessage());
                Utils.handleErrorResponse(error.getLocalizedMessage(), LoginActivity.this, llContainer, rlLoading, rlNoNetwork);
            }
        });
    }

    @Override
    public String getScreenName() {
        return "Login";

    }

    @Override
    protected void fillFooter() {

    }

    @Override
    public void onResume() {
        super.onResume();
        SoundUtils.getInstance().stopTheme();
        // A sticky registration also delivers an EbusNetworkCancel posted while this screen was
        // paused, so the retry overlay still appears on return.
        EventBus.getDefault().registerSticky(this);
        registerGCM();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with registerSticky in onResume, so events are not delivered while paused.
        EventBus.getDefault().unregister(this);
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(LoginActivity.this).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    /**
     * Acts only when Play services are available and the helper reports no registration yet or a
     * pending refresh. It then listens for REGISTRATION_COMPLETE and starts GCMIntentService; the
     * receiver only logs.
     */
    private void registerGCM() {
        if (GCMHelper.isPlayServicesAvailable(LoginActivity.this)) {
            if (!GCMHelper.isRegistered() || GCMHelper.isPendingRefresh()) {
                // A new receiver is created and registered on each onResume that needs
                // registration, and onPause unregisters it.
                broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        Log.d(TAG, "onReceive: gcm");
                    }
                };
                LocalBroadcastManager.getInstance(LoginActivity.this).registerReceiver(broadcastReceiver,
                        new IntentFilter(REGISTRATION_COMPLETE));
                Intent intent = new Intent(LoginActivity.this, GCMIntentService.class);
                startService(intent);
            }
        }
    }

    /**
     * Asks for the email read permission on the Facebook button and registers the callback on the
     * LoginManager singleton. Success starts the server login, cancel does nothing, and an error
     * shows the no-network dialog only when WSApp.isConnectedToInternet is false.
     */
    private void facebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        Log.d(TAG, "facebookLogin: ");

        btnFBOrigin.setReadPermissions(Arrays.asList("email"));
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        login();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException e) {
                        if (!WSApp.isConnectedToInternet) {
                            Utils.createNoNetworkDialog(LoginActivity.this);

                        }
                        Log.d("test", e.getMessage());
                    }
                });
    }


    private void login() {
        // Reads the token the Facebook SDK holds after onSuccess and sends it to the server with
        // the language and platform.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        setInitLoading(false);
        WSApp.getApi().login(accessToken.getToken(), Utils.getUserLanguage(), "android", new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                ErrorSignUpModel error = user.getError();
                if (error == null) {
                    WSPref.GENERAL.saveUser(user);
                    RateManager.INSTANCE.setIsRated(user.isRate_us());

                    // Only a "game" redirect goes to the dashboard. Any other value opens
                    // SignUpActivity with the server's full_name, and this screen stays underneath
                    // it.
                    if (user.getRedirect_url().compareTo("game") == 0) {
                        Intent dashboardIntent = new Intent(LoginActivity.this, DashboardActivity.class);
                        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        LoginActivity.this.startActivity(dashboardIntent);
                        finish();
                    } else {
                        Intent intent = new Intent(getBaseContext(), SignUpActivity.class);
                        intent.putExtra("full_name", user.getFull_name());
                        LoginActivity.this.startActivity(intent);
                    }
                } else {
                    // On a server error that carries a message, the Facebook session is logged out
                    // so the next tap starts a fresh Facebook login. An error without a message
                    // shows no toast.
                    if (user.getError().getMessage() != null) {
                        LoginManager.getInstance().logOut();
                        Toast.makeText(LoginActivity.this, user.getError().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                setInitLoading(true);
            }

            @Override
            public void failure(RetrofitError error) {
                // Transport failures also log out of Facebook, keeping the SDK session from
                // outliving a failed server login.
                LoginManager.getInstance().logOut();
                Utils.handleErrorResponse(error.getLocalizedMessage(), LoginActivity.this, llContainer, rlLoading, rlNoNetwork);
            }
        });
    }


    /**
     * true means loading is done: the content is shown and the overlay hidden. false shows the
     * overlay and hides the content.
     */
    public void setInitLoading(boolean visibility) {
        if (visibility) {

            rlLoading.setVisibility(View.GONE);
            llContainer.setVisibility(View.VISIBLE);
        } else {
            rlLoading.setVisibility(View.VISIBLE);
            llContainer.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * EventBus calls this for each EbusNetworkCancel. The retry overlay is shown only when no
     * BaseDialog is open, so it does not stack on a dialog.
     */
    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        if (!BaseDialog.isDialogShown) {
            rlNoNetwork.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }

    }

    @Override
    public void onClick(View v) {
        // Retry replays a click on the Facebook button, starting the Facebook login again, and
        // hides the overlay.
        switch (v.getId()) {
            case R.id.rl_retry:
                btnFBOrigin.callOnClick();
                rlNoNetwork.setVisibility(View.GONE);
                break;
        }
    }


}
