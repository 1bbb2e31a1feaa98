/*
 * Collects the second sign-up step, which is the user's name, club name, city, country and
 * language, then sends it to the API and opens the dashboard. onCreateView pre-fills name and club
 * from the fullname argument, builds the country autocomplete and language spinner from the stored
 * Config, and starts a background geo lookup that may fill in country and city. A tap on the goal
 * button runs checkFields, which either marks the bad inputs or calls signUpStep2. The request
 * hides the form behind the progress view until its callback saves the returned profile or
 * restores the form. While resumed, the fragment listens on the EventBus so that a network-cancel
 * event can show the retry panel.
 */
package com.garrevan.ws.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.DashboardActivity;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.models.GeoData;
import com.garrevan.ws.models.User;
import com.garrevan.ws.storage.WSPref;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SignUpStepTwoFragment extends BaseFragment {

    /**
     * Argument key under which newInstance stores the full name that onCreateView reads back.
     */
    private static final String FULL_NAME = "fullname";
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.spLanguage)
    Spinner spLanguage;
    @Bind(R.id.countryAutocomplete)
    AutoCompleteTextView countries;
    @Bind(R.id.ivState)
    ImageView ivState;
    @Bind(R.id.etName)
    EditText etName;
    @Bind(R.id.etClubName)
    EditText etClubName;
    @Bind(R.id.input_layout_name)
    TextInputLayout tinName;
    @Bind(R.id.input_layout_city)
    TextInputLayout tinCity;
    @Bind(R.id.input_layout_club)
    TextInputLayout tinClub;
    @Bind(R.id.etCity)
    EditText etCity;
    @Bind(R.id.btnGoal)
    Button btnGoal;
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
    /**
     * Parallel lists filled by setStates: index i in countryNames and countryNamesShort refers to
     * the same country, which the geo lookup relies on to turn a code into a display name.
     */
    private List<String> countryNames;
    private List<String> countryNamesShort;
    /**
     * Maps display name to short code; a country counts as chosen only when the autocomplete text
     * matches one of these keys exactly.
     */
    private HashMap<String, String> countryMap;
    /**
     * Set only by the language spinner listener; it stays null until the spinner reports a
     * selection and is sent as is in the sign-up request.
     */
    private String langCodeChosen;

    /**
     * The name travels in the arguments Bundle, which Android keeps when it recreates the
     * fragment, so onCreateView can still read it.
     */
    public static SignUpStepTwoFragment newInstance(String fullName) {
        SignUpStepTwoFragment signUpStepTwoFragment = new SignUpStepTwoFragment();
        Bundle args = new Bundle();
        args.putString(SignUpStepTwoFragment.FULL_NAME, fullName);
        signUpStepTwoFragment.setArguments(args);
        return signUpStepTwoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_signup_step_two, container, false);

        ButterKnife.bind(this, rootView);
        // With a full name of "Ana", the club field starts as "FC Ana" and the name field as
        // "Ana".
        etClubName.setText("FC " + getArguments().getString(FULL_NAME));
        etName.setText(getArguments().getString(FULL_NAME));

        // setStates creates countryNames and countryNamesShort, which the geo callback started
        // below reads.
        setStates();
        setLanguages();
        trySetUserCurrentState();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the most recent sticky event at once, so a cancel posted
        // while the fragment was paused still reaches onEvent on resume.
        EventBus.getDefault().registerSticky(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register in onResume, so onEvent touches the retry views only while the
        // fragment is resumed.
        EventBus.getDefault().unregister(this);
    }


    private void trySetUserCurrentState() {
        // The geo lookup runs in doInBackground off the main thread; onPostExecute runs on the
        // main thread, where it may update views.
        new AsyncTask<Object, Object, GeoData>() {
            @Override
            protected GeoData doInBackground(Object... params) {
                return Utils.getUserCountry(SignUpStepTwoFragment.this.getContext());
            }

            @Override
            protected void onPostExecute(GeoData geo) {
            if(geo != null) {

                    String countryCode = geo.getGeoplugin_countryCode();
                    // The code must match a config short code exactly: with short codes
                    // ["DE","FR"] and a lookup result of "FR", id is 1 and the field shows
                    // countryNames.get(1). An unknown code gives -1 and leaves country and city
                    // untouched.
                    int id = countryNamesShort.indexOf(countryCode);
                    if (id != -1) {
                        countries.setText(countryNames.get(id));
                        // The task can finish after the fragment has left its activity; Picasso
                        // and Toast need a context, so they are skipped then, though the text
                        // fields are still set.
                        if (getActivity() != null) {
                            // A null code can reach here only if some config country has a null
                            // short code, since indexOf matched it.
                            if (countryCode != null)
                                Picasso.with(getActivity()).load(Utils.getFlagUrl(countryCode)).fit().centerCrop().into(ivState);
                            else
                                Toast.makeText(getActivity(), R.string.invalid_country, Toast.LENGTH_SHORT).show();
                        }
                        etCity.setText(geo.getGeoplugin_city());
                    }
                }

            }

        }.execute();
    }

    /**
     * Builds language names and codes as two parallel lists from the stored Config, so a spinner
     * position selects the code at the same index.
     */
    private void setLanguages() {
        Config config = WSPref.GENERAL.getConfig();

        final List<String> languages = new ArrayList<>();
        final List<String> langCodes = new ArrayList<>();

        for (int i = 0; i < config.getLangs().size(); i++) {
            languages.add(config.getLangs().get(i).getLang());
            langCodes.add(config.getLangs().get(i).getShort_code());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, languages);

        // The closed spinner uses the platform item layout, while the open drop-down uses the
        // app's own item layout.
        dataAdapter.setDropDownViewResource(R.layout.spinner_custom_item);
        spLanguage.setAdapter(dataAdapter);

        spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes langCodes directly, which holds because the adapter was built
                // from languages in the same order.
                langCodeChosen = langCodes.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The selection is applied after the listener is attached; the listener, not this method,
        // records langCodeChosen.
        setSelectedLanguage(langCodes);
    }

    private void setSelectedLanguage(List<String> langCodes) {

        // The stored value is compared against the config short codes; a missing key or a code not
        // in the list leaves the spinner at its default position.
        String language = WSPref.GENERAL.getPref().getString("user_lang", null);
        if (language != null) {
            int index = langCodes.indexOf(language);
            if (index != -1) {
                spLanguage.setSelection(index);
            }
        }
    }

    /**
     * Rebuilds the country map and both lists on every call, so they always reflect the current
     * Config.
     */
    private void setStates() {

        Config config = WSPref.GENERAL.getConfig();
        countryMap = new HashMap<>();

        countryNames = new ArrayList<>();
        countryNamesShort = new ArrayList<>();
        for (int i = 0; i < config.getCountries().size(); i++) {
            countryNames.add(config.getCountries().get(i).getCountry_name());
            countryNamesShort.add(config.getCountries().get(i).getShort_code());
            // If two config entries share a name, the map keeps only the later short code, while
            // both entries stay in the lists.
            countryMap.put(config.getCountries().get(i).getCountry_name(), config.getCountries().get(i).getShort_code());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_custom_item, countryNames);
        // With a threshold of 1, suggestions appear after a single typed character.
        countries.setThreshold(1);
        countries.setAdapter(adapter);
        countries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name is read back from the tapped row's text1 view, so spinner_custom_item
                // must contain a TextView with that id.
                TextView tv = ((TextView) view.findViewById(R.id.text1));
                String countryCode = countryMap.get(tv.getText().toString());
                if (countryCode != null) {
                    Picasso.with(getActivity()).load(Utils.getFlagUrl(countryCode)).fit().centerCrop().into(ivState);
                } else {
                    Toast.makeText(getActivity(), R.string.invalid_country, Toast.LENGTH_SHORT).show();
                }
                Utils.hideKeyboard(getActivity());
            }
        });

    }


    /**
     * Reads the three text fields and the country text, marks each failing one, and calls
     * signUpStep2 with the raw field texts only when all of them pass.
     */
    private void checkFields() {
        int lengthName = etName.getText().toString().length();
        int lengthCityName = etCity.getText().toString().length();
        int lengthClubName = etClubName.getText().toString().length();

        // A field passes only with a length from 2 to 30 characters inclusive: "A" (1 character)
        // and a 31-character name fail, while "Al" passes.
        if (etName.getText().toString().isEmpty() || lengthName > 30 || lengthName < 2 ||
                etClubName.getText().toString().isEmpty() || lengthCityName > 30 || lengthCityName < 2 ||
                etCity.getText().toString().isEmpty() || lengthClubName > 30 || lengthClubName < 2 ||
                countryMap.get(countries.getText().toString()) == null) {

            if (etName.getText().toString().isEmpty() || lengthName > 30 || lengthName < 2) {
                tinName.setErrorEnabled(true);
                String errorMessage = (lengthName > 30 || lengthName < 2) ? getContext().getString(R.string.full_name_error) : getContext().getString(R.string.name_req);
                tinName.setError(errorMessage);
            } else {
                tinName.setErrorEnabled(false);
            }

            if (etCity.getText().toString().isEmpty() || lengthCityName > 30 || lengthCityName < 2) {
                tinCity.setErrorEnabled(true);
                String errorMessage1 = (lengthCityName > 30 || lengthCityName < 2) ? getContext().getString(R.string.city_name_error) : getContext().getString(R.string.city_req);
                tinCity.setError(errorMessage1);
            } else {
                tinCity.setErrorEnabled(false);
            }


            if (etClubName.getText().toString().isEmpty() || lengthClubName > 30 || lengthClubName < 2) {
                tinClub.setErrorEnabled(true);
                String errorMessage2 = (lengthClubName > 30 || lengthClubName < 2) ? getContext().getString(R.string.club_name_error) : getContext().getString(R.string.club_req);
                tinClub.setError(errorMessage2);
            } else {
                tinClub.setErrorEnabled(false);
            }

            // The country must be an exact key of countryMap, so hand-typed text that differs from
            // a listed name in case or spacing fails here.
            if (countryMap.get(countries.getText().toString()) == null) {
                Toast.makeText(getActivity(), "Please select country.", Toast.LENGTH_SHORT).show();
            }

        } else {

            // Clears all three error marks before sending, so messages from an earlier failed
            // attempt do not stay on screen.
            tinCity.setErrorEnabled(false);
            tinName.setErrorEnabled(false);
            tinClub.setErrorEnabled(false);
            signUpStep2(etName.getText().toString(), etCity.getText().toString(), etClubName.getText().toString());

        }
    }

    /**
     * true shows the form and hides the progress wrapper, false does the opposite; the two views
     * are always switched together.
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
        // A user_type of "1" is also logged out of Facebook through LoginManager before the screen
        // closes.
        if (WSPref.GENERAL.getPref().getString("user_type").compareTo("1") == 0) {
            LoginManager.getInstance().logOut();
        }
        // The activity is finished in onAnimationEnd, so the nudge animation plays out before the
        // screen closes.
        final ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                getActivity().finish();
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

    @OnClick(R.id.btnGoal)
    void signUp() {
        checkFields();
    }

    @OnClick(R.id.rl_retry)
    void retry() {
        // Hides the timeout panel after validating, whether or not the fields pass.
        checkFields();
        rlTimeoutRetry.setVisibility(View.GONE);
    }

    private void signUpStep2(String fullName, String city, String clubName) {
        // The user id and API key are read from preferences and sent with the form to identify the
        // account.
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");

        String countryCode = countryMap.get(countries.getText().toString());

        // An empty code is rejected as well as a missing one, and shows the invalid-country toast
        // instead of sending a request.
        if (countryCode != null && !countryCode.isEmpty()) {

            // The form stays hidden until the callback restores it or the activity finishes.
            showAndHideContent(false);

            // Retrofit delivers success and failure on the Android main thread, so both may touch
            // views; "android" is sent as a fixed value.
            WSApp.getApi().signUpStep2(userId, apiKey, fullName, clubName, countryCode, langCodeChosen, city, "android", new Callback<User>() {
                @Override
                public void success(User user, Response response) {
                    // A response that arrives after the fragment has left its activity is dropped
                    // without changing anything.
                    if (getActivity() != null) {
                        // A null error means success: the returned profile fields are saved to
                        // preferences before the dashboard opens.
                        if (user.getError() == null) {
                            WSPref.GENERAL.getPref().putString("user_city", user.getCity());
                            WSPref.GENERAL.getPref().putString("user_country", user.getCountry());
                            WSPref.GENERAL.getPref().putString("user_lang", user.getLang());
                            WSPref.GENERAL.getPref().putString("user_profile_img", user.getProfile_img());
                            WSPref.GENERAL.getPref().putString("user_fc_name", user.getFc_name());
                            WSPref.GENERAL.getPref().putString("user_full_name", user.getFull_name());

                            Intent dashboardIntent = new Intent(getActivity(), DashboardActivity.class);
                            // NEW_TASK together with CLEAR_TASK starts the dashboard in a fresh
                            // task and removes the existing activities, so back from the dashboard
                            // does not return here.
                            dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(dashboardIntent);

                            WSPref.GENERAL.setLoadWelcome(true);

                            getActivity().finish();
                        } else {
                            // An error with neither message nor full_name set restores the form
                            // without a toast.
                            showAndHideContent(true);
                            // When both are set, the general message wins over the full_name
                            // message.
                            if (user.getError().getMessage() != null) {
                                showAndHideContent(true);
                                Toast.makeText(getActivity(), user.getError().getMessage(), Toast.LENGTH_SHORT).show();
                            } else if (user.getError().getFull_name() != null) {
                                showAndHideContent(true);
                                Toast.makeText(getActivity(), user.getError().getFull_name(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // Passes the message together with the form, progress and timeout views to
                    // Utils.handleErrorResponse, which decides what is shown after the failure.
                    Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), contentContainer, progress, rlTimeoutRetry);
                }
            });
        } else {
            Toast.makeText(getActivity(), R.string.invalid_country, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getScreenName() {
        return "Sign Up Step Two";
    }

    /**
     * EventBus calls this for each EbusNetworkCancel while the fragment is registered; if a
     * BaseDialog is already shown, the event is ignored.
     */
    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        if (!BaseDialog.isDialogShown) {
            rlTimeoutRetry.setVisibility(View.VISIBLE);
            tvRetry.setText(getString(R.string.retry_message));
        }
    }

}
