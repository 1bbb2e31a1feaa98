/*
 * Email and password login screen. A login tap runs checkFields, which marks empty fields or
 * rejects a malformed email, and only valid input reaches login. login calls manualLogin and, on
 * success, saves the user, sets the rate flag and opens the dashboard in a fresh task. Server-side
 * errors come back as toasts, transport failures go to Utils.handleErrorResponse, and an
 * EbusNetworkCancel event shows a retry overlay whose tap reruns the same check.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.models.User;
import com.garrevan.ws.mvp.training.ratescreen.RateManager;
import com.garrevan.ws.storage.WSPref;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ManualLoginActivity extends BaseActivity {

    /**
     * Package-private rather than private so the generated ViewBinder can assign these fields.
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.btnLogin)
    Button btnLogin;
    @Bind(R.id.etEmail)
    EditText etEmail;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.input_layout_email)
    TextInputLayout tilEmail;
    @Bind(R.id.input_layout_password)
    TextInputLayout tilPassword;
    @Bind(R.id.tvForgotPass)
    TextView tvForgotPass;
    @Bind(R.id.progressWaitingWrapper)
    RelativeLayout progress;
    @Bind(R.id.mainContainer)
    RelativeLayout contentContainer;
    @Bind(R.id.rl_network_retry)
    RelativeLayout rlTimeoutRetry;
    @Bind(R.id.rl_retry)
    RelativeLayout rlRetry;
    @Bind(R.id.tvRetry)
    TextView tvRetry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_login);
        // Must come after setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public String getScreenName() {
        return "Manual login";
    }

    @Override
    protected void fillFooter() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also delivers an EbusNetworkCancel posted while the screen was
        // paused.
        EventBus.getDefault().registerSticky(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * When either field is empty, each empty field gets an error on its TextInputLayout and a
     * filled one has its error cleared, with no request sent. For example, a filled email with an
     * empty password clears the email error and shows pass_req. With both filled, the email format
     * is checked before login is called.
     */
    private void checkFields() {
        if (etEmail.getText().toString().isEmpty() || etPassword.getText().toString().isEmpty()) {
            if (etEmail.getText().toString().isEmpty()) {
                tilEmail.setErrorEnabled(true);
                tilEmail.setError(getString(R.string.email_req));
            } else {
                tilEmail.setErrorEnabled(false);
            }
            if (etPassword.getText().toString().isEmpty()) {
                tilPassword.setErrorEnabled(true);
                tilPassword.setError(getString(R.string.pass_req));
            } else {
                tilPassword.setErrorEnabled(false);
            }
        } else {
            if (Utils.isEmailValid(etEmail.getText().toString())) {
                login(etEmail.getText().toString(), etPassword.getText().toString());
            } else {
                Toast.makeText(this, getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * true shows the form and hides the progress view, and false does the reverse while a request
     * runs.
     */
    private void showAndHideContent(boolean visibility) {
        if (visibility) {
            progress.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        } else {

            progress.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        // finish() runs only from onAnimationEnd, so the nudge is seen before the screen closes; a
        // cancelled animation does not finish it.
        ObjectAnimator upAnimator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        upAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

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
        upAnimator.start();
    }

    @OnClick(R.id.tvForgotPass)
    void onForgotPassClick() {
        Toast.makeText(this, "FORGOT PASSWORD", Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.btnLogin)
    void loginClick() {
        checkFields();
    }

    @OnClick(R.id.rl_retry)
    void retry() {
        // Validation runs again on the current text before the overlay is hidden, so bad input
        // leaves the field errors visible.
        checkFields();
        rlTimeoutRetry.setVisibility(View.GONE);
    }

    private void login(String email, String password) {
        showAndHideContent(false);
        WSApp.getApi().manualLogin(email, password, Utils.getUserLanguage(), "android", new Callback<User>() {
            @Override
            public void success(User user, Response response) {

                // A null error means success. Otherwise the form is restored, and the toast uses
                // the general message first and the email error second; if both are null, no toast
                // is shown.
                if (user.getError() == null) {
                    WSPref.GENERAL.saveUser(user);
                    RateManager.INSTANCE.setIsRated(user.isRate_us());
                    Intent dashboardIntent = new Intent(ManualLoginActivity.this, DashboardActivity.class);
                    dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ManualLoginActivity.this.startActivity(dashboardIntent);
                    finish();
                } else {
                    showAndHideContent(true);
                    if (user.getError().getMessage() != null) {
                        showAndHideContent(true);
                        Toast.makeText(ManualLoginActivity.this, user.getError().getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (user.getError().getEmail() != null) {
                        showAndHideContent(true);
                        Toast.makeText(ManualLoginActivity.this, user.getError().getEmail(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The progress view is not reset here; the views are passed to handleErrorResponse
                // to toggle instead.
                Utils.handleErrorResponse(error.getLocalizedMessage(), ManualLoginActivity.this, contentContainer, progress, rlTimeoutRetry);
            }
        });
    }

    /**
     * The retry overlay appears only when no BaseDialog is open, so it does not sit on top of a
     * dialog.
     */
    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        if (!BaseDialog.isDialogShown) {
            rlTimeoutRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }
}
