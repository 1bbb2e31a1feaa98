package com.garrevan.ws.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garrevan.ws.storage.WSPref;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * First sign-up screen: e-mail, password twice and full name go to the sign-up call; the new user
 * is saved and step two follows with the full name.
 */
public class SignUpStepOneFragment extends BaseFragment {

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.etEmail)
    EditText etEmail;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.etPasswordRepeat)
    EditText etPasswordRepeat;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.input_layout_email)
    TextInputLayout tilEmail;
    @Bind(R.id.input_layout_password)
    TextInputLayout tilPassword;
    @Bind(R.id.input_layout_password_repeat)
    TextInputLayout tilPasswordRepeat;
    @Bind(R.id.input_layout_name)
    TextInputLayout tilName;
    @Bind(R.id.btnSignUp)
    Button btnSignUp;
    @Bind(R.id.progressWaitingWrapper)
    RelativeLayout progress;
    @Bind(R.id.mainContainer)
    RelativeLayout contentContainer;
    @Bind(R.id.rl_network_retry)
    RelativeLayout rlTimeoutRetry;
    @Bind(R.id.tvRetry)
    TextView tvRetry;

    public static SignUpStepOneFragment newInstance() {
        return new SignUpStepOneFragment();
    }

    @Override
    public String getScreenName() {
        return "Sign Up Step One";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_signup_step_one, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private boolean check(TextInputLayout layout, boolean valid, int message) {
        layout.setErrorEnabled(!valid);
        if (!valid) {
            layout.setError(getString(message));
        }
        return valid;
    }

    private void checkFields() {
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        String name = etName.getText().toString();
        boolean valid = check(tilEmail, !email.isEmpty(), R.string.email_req);
        valid &= check(tilPassword, !password.isEmpty(), R.string.pass_req);
        valid &= check(tilPasswordRepeat, password.equals(etPasswordRepeat.getText().toString()), R.string.pass_not_match);
        valid &= check(tilName, name.length() >= 2 && name.length() <= 30, R.string.full_name_error);
        if (!valid) {
            return;
        }
        if (Utils.isEmailValid(email)) {
            signUp(email, password, etPasswordRepeat.getText().toString(), name);
        } else {
            Toast.makeText(getActivity(), getString(R.string.invalid_email), Toast.LENGTH_SHORT).show();
        }
    }

    private void showAndHideContent(boolean visibility) {
        progress.setVisibility(visibility ? View.GONE : View.VISIBLE);
        contentContainer.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        getActivity().finish();
    }

    @OnClick(R.id.btnSignUp)
    void signUpClick() {
        checkFields();
    }

    @OnClick(R.id.rl_retry)
    void retry() {
        checkFields();
        rlTimeoutRetry.setVisibility(View.GONE);
    }

    private void signUp(String email, String password, String passwordRepeat, final String fullName) {
        showAndHideContent(false);
        WSApp.getApi().signUpStep1(email, password, passwordRepeat, fullName, Utils.getUserLanguage(), "android", new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                if (getActivity() == null) {
                    return;
                }
                showAndHideContent(true);
                if (user.getError() == null) {
                    WSPref.GENERAL.saveUser(user);
                    getFragmentManager().beginTransaction().replace(R.id.mainContainer,
                            SignUpStepTwoFragment.newInstance(fullName)).commit();
                } else if (user.getError().getMessage() != null) {
                    Toast.makeText(getActivity(), user.getError().getMessage(), Toast.LENGTH_SHORT).show();
                } else if (user.getError().getEmail() != null) {
                    Toast.makeText(getActivity(), user.getError().getEmail(), Toast.LENGTH_SHORT).show();
                } else if (user.getError().getFull_name() != null) {
                    Toast.makeText(getActivity(), user.getError().getFull_name(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() != null) {
                    Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), contentContainer, progress, rlTimeoutRetry);
                }
            }
        });
    }

    public void onEvent(EbusNetworkCancel event) {
        if (!BaseDialog.isDialogShown) {
            rlTimeoutRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }
}
