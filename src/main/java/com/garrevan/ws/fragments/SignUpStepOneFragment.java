/*
 * onCreateView binds the fields and sends three clicks to onClick. Back closes the activity, while
 * sign-up and retry both run checkFields. That marks every field, then checks the e-mail format,
 * then calls signUp. signUp hides the form behind the progress view and calls the API. On success
 * it either saves the user and moves to step two, or toasts the server's error text; a failed call
 * is passed to Utils.handleErrorResponse. Event bus delivery is active only between onResume and
 * onPause.
 */
package com.garrevan.ws.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.models.ErrorSignUpModel;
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
public class SignUpStepOneFragment extends BaseFragment implements View.OnClickListener {

    private EditText etEmail, etPassword, etPasswordRepeat, etName;
    /**
     * progress and contentContainer are always shown opposite each other by showContent;
     * rlTimeoutRetry is the retry panel.
     */
    private View progress, contentContainer, rlTimeoutRetry;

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
        View v = inflater.inflate(R.layout.fragment_signup_step_one, container, false);
        etEmail = (EditText) v.findViewById(R.id.etEmail);
        etPassword = (EditText) v.findViewById(R.id.etPassword);
        etPasswordRepeat = (EditText) v.findViewById(R.id.etPasswordRepeat);
        etName = (EditText) v.findViewById(R.id.etName);
        progress = v.findViewById(R.id.progressWaitingWrapper);
        contentContainer = v.findViewById(R.id.mainContainer);
        rlTimeoutRetry = v.findViewById(R.id.rl_network_retry);
        // Retry goes through the same path as the sign-up button, so it resends whatever the
        // fields hold at that moment.
        for (int id : new int[]{R.id.ivBack, R.id.btnSignUp, R.id.rl_retry}) {
            v.findViewById(id).setOnClickListener(this);
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With registerSticky, a sticky event posted before this screen resumed is delivered
        // straight away.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            getActivity().finish();
            return;
        }
        // The retry panel is hidden before each new attempt, including attempts that then fail
        // validation.
        rlTimeoutRetry.setVisibility(View.GONE);
        checkFields();
    }

    /** Marks the field's layout with the message when the value is not valid. */
    private boolean check(int layout, boolean valid, int message) {
        TextInputLayout til = (TextInputLayout) getView().findViewById(layout);
        // Disabling the error on a valid value clears a message left from an earlier attempt.
        til.setErrorEnabled(!valid);
        if (!valid) {
            til.setError(getString(message));
        }
        return valid;
    }

    private void checkFields() {
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        String repeat = etPasswordRepeat.getText().toString();
        String name = etName.getText().toString();
        // Using &= instead of && runs all four checks, so every bad field is marked at once. For
        // example, an empty e-mail and mismatched passwords are both flagged together.
        boolean valid = check(R.id.input_layout_email, !email.isEmpty(), R.string.email_req);
        valid &= check(R.id.input_layout_password, !password.isEmpty(), R.string.pass_req);
        // This only compares the two entries. Two empty passwords pass it, but the check above
        // still fails them.
        valid &= check(R.id.input_layout_password_repeat, password.equals(repeat), R.string.pass_not_match);
        // Lengths 2 to 30 inclusive pass: "A" fails and a 30-character name passes.
        valid &= check(R.id.input_layout_name, name.length() >= 2 && name.length() <= 30, R.string.full_name_error);
        if (!valid) {
            return;
        }
        // The e-mail format is tested only after the required-field checks pass. A badly formed
        // address gets a toast rather than a field error.
        if (Utils.isEmailValid(email)) {
            signUp(email, password, repeat, name);
        } else {
            Toast.makeText(getActivity(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
        }
    }

    private void showContent(boolean content) {
        progress.setVisibility(content ? View.GONE : View.VISIBLE);
        contentContainer.setVisibility(content ? View.VISIBLE : View.GONE);
    }

    /**
     * fullName is final so the callback can hand it to step two.
     */
    private void signUp(String email, String password, String passwordRepeat, final String fullName) {
        showContent(false);
        WSApp.getApi().signUpStep1(email, password, passwordRepeat, fullName, Utils.getUserLanguage(), "android", new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                // The response can arrive after the fragment has left its activity; it is then
                // dropped, and the progress view stays as it is.
                if (getActivity() == null) {
                    return;
                }
                showContent(true);
                // A successful HTTP response can still carry a sign-up error in its body, so the
                // user is saved only when there is none.
                ErrorSignUpModel error = user.getError();
                if (error == null) {
                    WSPref.GENERAL.saveUser(user);
                    // Step two receives the full name that was submitted.
                    getFragmentManager().beginTransaction().replace(R.id.mainContainer,
                            SignUpStepTwoFragment.newInstance(fullName)).commit();
                } else {
                    // The general message is shown first; without it, the e-mail error, and
                    // otherwise the full-name error.
                    String message = error.getMessage() != null ? error.getMessage()
                            : error.getEmail() != null ? error.getEmail() : error.getFull_name();
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() != null) {
                    // Error handling is left to Utils.handleErrorResponse, which is given the
                    // error text and the form, progress and retry views.
                    Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), contentContainer, progress, rlTimeoutRetry);
                }
            }
        });
    }

    public void onEvent(EbusNetworkCancel event) {
        // The retry panel is shown only while no BaseDialog is showing.
        if (!BaseDialog.isDialogShown) {
            rlTimeoutRetry.setVisibility(View.VISIBLE);
            ((TextView) rlTimeoutRetry.findViewById(R.id.tvRetry)).setText(R.string.retry_message);
        }
    }
}
