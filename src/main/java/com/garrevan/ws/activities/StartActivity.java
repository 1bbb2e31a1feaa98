/*
 * Runs the launch screen: loads the platform config and then either sends the user to login or
 * refreshes the stored user and opens the dashboard. onResume starts the config request, guarded
 * by the isGettingConfig flag so it does not start twice. Its success path chains into
 * refreshUserData when a user id is stored. Both request failures set the flag back to true, so
 * the next resume retries, and hand the loading and retry panels to Utils.handleErrorResponse. The
 * retry panel can also be shown by a network-cancel event, which arrives only while the activity
 * is registered between onResume and onPause.
 */
package com.garrevan.ws.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.models.UserRefresh;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StartActivity extends AppCompatActivity {
    @Bind(R.id.tvloading)
    TextView tvLoader;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.rl_network_retry)
    RelativeLayout rlTimeoutRetry;
    @Bind(R.id.rl_retry)
    RelativeLayout rlRetry;
    @Bind(R.id.tvRetry)
    TextView tvRetry;

    /**
     * Gate for starting the config request: true means the next onResume should fetch. It starts
     * true so the first resume fetches, and the failure and user-refresh callbacks set it back to
     * true.
     */
    private boolean isGettingConfig = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.checkAppLanguage(this);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        tvLoader.setText(getString(R.string.please_wait));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered as sticky, so a network-cancel event posted while the screen was paused is
        // still delivered when it resumes.
        EventBus.getDefault().registerSticky(this);
        if (isGettingConfig) {
            isGettingConfig = false;
            // Cleared before the call so a resume during the request does not start a second one.
            getConfig();
        }
        // Plays on every resume, not only the first.
        SoundUtils.getInstance().playSound(R.raw.bonuspoint, getBaseContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    void setInitLoading(boolean show) {
        if (show) {
            rlLoading.setVisibility(View.VISIBLE);
        } else {
            rlLoading.setVisibility(View.GONE);
        }
    }

    private void getConfig() {
        setInitLoading(true);

        // Asynchronous; the callbacks run later, so the flow moves on only from success or
        // failure.
        WSApp.getApi().loadConfig("android", new Callback<Config>() {
            @Override
            public void success(Config config, Response response) {
                Log.d("RefreshUser", "Config success");
                WSPref.GENERAL.saveConfig(config);
                // The stored user id and API key decide the route: an empty or absent id goes to
                // login, anything else goes on to refresh that user.
                String userId = WSPref.GENERAL.getPref().getString("user_id");
                String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
                // The refresh flag is cleared once the new config has been saved.
                WSPref.GENERAL.getPref().putBoolean("refresh_config", false);

                if (!TextUtils.isEmpty(userId)) {
                    refreshUserData(userId, apiKey);
                    Log.d("Start activity", "refresh api key");
                } else {
                    startActivity(new Intent(StartActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                isGettingConfig = true;
                // A throwaway View is passed along with the loading and retry panels, which
                // handleErrorResponse uses to show the error state.
                Utils.handleErrorResponse(error.getLocalizedMessage(), StartActivity.this, new View(StartActivity.this), rlLoading, rlTimeoutRetry);
            }
        });
    }

    private void refreshUserData(String userId, String apiKey) {
        // The refresh request is sent only when checkVersions returns false; otherwise this method
        // does nothing more, leaving the next step to whatever checkVersions did.
        if (!Utils.checkVersions(this, getClass())) {

            String token = null;
            // The Facebook token is sent only for Facebook logins; otherwise null is passed as the
            // token.
            if (Utils.isLoggedInWithFacebook())
                token = AccessToken.getCurrentAccessToken().getToken();

            WSApp.getApi().refreshUser(userId, apiKey, token, "android", new Callback<UserRefresh>() {
                @Override
                public void success(UserRefresh user, Response response) {
                    Log.d("RefreshUser", "Success");
                    WSPref.GENERAL.saveRefreshUser(user);
                    WSPref.GENERAL.getPref().putBoolean("refresh_user", false);
                    RateManager.INSTANCE.setIsRated(user.isRate_us());

                    // Reset so that coming back to this screen would fetch the config again.
                    isGettingConfig = true;

                    //start dashboard activity and finish all others
                    setInitLoading(false);
                    Intent intent = new Intent(StartActivity.this, DashboardActivity.class);
                    // NEW_TASK together with CLEAR_TASK makes the dashboard the root of a fresh
                    // task, removing this activity and any others beneath it from the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();

                }

                @Override
                public void failure(RetrofitError error) {

                    isGettingConfig = true;
                    Utils.handleErrorResponse(error, StartActivity.this, new View(StartActivity.this), rlLoading, rlTimeoutRetry);
                }
            });
        }
    }

    @OnClick(R.id.rl_retry)
    void retry() {
        // The flag is cleared directly here because this is an explicit retry, not a resume;
        // getConfig also turns the loading panel back on before the retry panel is hidden.
        isGettingConfig = false;
        getConfig();
        rlTimeoutRetry.setVisibility(View.GONE);
    }

    public void onEvent(EbusNetworkCancel event) {
        // While a dialog is up the retry panel is not shown, so the event has no visible effect in
        // that case.
        if (!BaseDialog.isDialogShown) {
            rlTimeoutRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }


    }
}
