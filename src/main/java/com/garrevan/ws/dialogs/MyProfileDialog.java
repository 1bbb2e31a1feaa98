/*
 * Shows a profile-editing dialog that fills name, city, club, country, language, photo and switch
 * settings from WSPref and the config's country and language lists, then checks the edits and
 * sends them to the server. onCreateView binds views, sets the switches, builds the country map
 * and the language list, and fills the fields, in that order. Save runs checkFields, which calls
 * updateProfile only when every field passes. The Retrofit callback then either writes the sent
 * values back to WSPref and dismisses, or shows the form again with the server's error. Music and
 * sound switches are saved at once, and an EbusNetworkCancel received while resumed reveals the
 * retry panel.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EbusThemeSetting;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.models.Country;
import com.garrevan.ws.models.Languages;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.UpdateProfileResponse;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyProfileDialog extends BaseDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private AutoCompleteTextView autoCountries;
    private Spinner spLanguage;
    private EditText etName, etCity, etClubName;
    private ImageView ivBack, ivState, ivMyPhoto;
    private SwitchCompat swMusic, swSound, swAddFriendOption;
    /**
     * Maps each country's display name to its short code. initCountries fills it, and it is used
     * both to check the typed country and to get the code sent to the server.
     */
    private HashMap<String, String> countryMap;
    private ArrayList<String> countryNames;
    /**
     * Short code of the language picked in the spinner, set by the spinner's selection listener.
     * It is sent with the update and saved to WSPref on success.
     */
    private String langCodeChosen;
    private Button btnSave;
    private TextInputLayout tinCity, tinName, tinClub;
    private View view;
    private RelativeLayout rlLoading, rlNoNetwork, rlRetry;
    private PercentRelativeLayout rlContentContainer;
    private TextView tvLoading, tvRetry;
    /**
     * Stays true until setSwitchesStates has applied the stored values, so onCheckedChanged
     * ignores the setChecked calls made during setup.
     */
    private boolean isFirstTime = true;


    /**
     * Arguments are an empty Bundle; all initial form data is read from WSPref instead.
     */
    public static MyProfileDialog newInstance() {
        MyProfileDialog frag = new MyProfileDialog();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.dialog_my_profile, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // initView must run first because every later step uses its views. initCountries must
        // precede fillInitData, because getKeyByCountryName reads countryMap.
        initView();
        setSwitchesStates();
        initCountries();
        initLanguages();
        fillInitData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onPause limits onEvent to the time the
        // dialog is resumed. Sticky registration also delivers any event earlier posted with
        // postSticky.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The guard on getActivity is there because Picasso needs a context. The stored country is a
     * short code, so it is turned back into its display name through getKeyByCountryName. An empty
     * stored photo path falls back to the bundled profile drawable.
     */
    private void fillInitData() {
        if (getActivity() != null) {
            etName.setText(WSPref.GENERAL.getPref().getString("user_full_name"));
            etCity.setText(WSPref.GENERAL.getPref().getString("user_city"));
            etClubName.setText(WSPref.GENERAL.getPref().getString("user_fc_name"));
            Picasso.with(getActivity())
                    .load(Utils.getFlagUrl(WSPref.GENERAL.getPref().getString("user_country"))).fit()
                    .centerCrop().into(ivState);
            if (!TextUtils.isEmpty(WSPref.GENERAL.getPref().getString("user_country"))) {
                autoCountries.setText(getKeyByCountryName(WSPref.GENERAL.getPref().getString("user_country")));

            }
            String imagePath = WSPref.GENERAL.getPref().getString("user_profile_img");
            if (!imagePath.isEmpty()) {
                Picasso.with(getActivity()).load(imagePath).fit().centerCrop().into(ivMyPhoto);
            } else {
                Picasso.with(getActivity()).load(R.drawable.profile).fit().centerCrop().into(ivMyPhoto);
            }
        }
    }

    /**
     * Reverse lookup by linear scan of countryMap. It returns a display name whose code equals
     * value, or null when no entry matches, for example a code absent from the current config.
     */
    private String getKeyByCountryName(String value) {
        for (String s : countryMap.keySet()) {
            if (countryMap.get(s).equals(value)) {
                return s;
            }
        }
        return null;
    }

    /**
     * languages and langCodes are parallel lists, so one spinner position indexes both. The
     * selection listener uses this to turn a position into langCodeChosen.
     */
    private void initLanguages() {
        Config config = WSPref.GENERAL.getConfig();
        final List<String> languages = new ArrayList<>();
        final List<String> langCodes = new ArrayList<>();

        for (int i = 0; i < config.getLangs().size(); i++) {
            languages.add(config.getLangs().get(i).getLang());
            langCodes.add(config.getLangs().get(i).getShort_code());
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, languages);
        dataAdapter.setDropDownViewResource(R.layout.spinner_custom_item);

        spLanguage.setAdapter(dataAdapter);
        spLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                langCodeChosen = langCodes.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        setSelectedLanguage(langCodes);
    }

    /**
     * Preselects the stored language. Nothing is selected when no language is stored or when its
     * code is not in langCodes, since indexOf gives -1; the spinner then keeps its default.
     */
    private void setSelectedLanguage(List<String> langCodes) {
        String language = WSPref.GENERAL.getPref().getString("user_lang", null);
        if (language != null) {
            int index = langCodes.indexOf(language);
            if (index != -1) {

                spLanguage.setSelection(index);
            }
        }
    }

    /**
     * countryNames keeps the config order for the suggestion list, while countryMap holds name to
     * code. If a name appears twice, the map keeps only the last code.
     */
    private void initCountries() {
        Config config = WSPref.GENERAL.getConfig();
        countryMap = new HashMap<>();
        countryNames = new ArrayList<>();
        for (int i = 0; i < config.getCountries().size(); i++) {
            countryNames.add(config.getCountries().get(i).getCountry_name());
            countryMap.put(config.getCountries().get(i).getCountry_name(), config.getCountries().get(i).getShort_code());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_custom_item, countryNames);
        // A threshold of 1 shows suggestions after a single typed character.
        autoCountries.setThreshold(1);
        autoCountries.setAdapter(adapter);
        autoCountries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Takes the clicked row's text, then looks up its code to load the flag. If the
                // name has no code, a toast is shown instead. The keyboard is hidden in both
                // cases.
                TextView tv = (TextView) view.findViewById(R.id.text1);
                String countryCode = countryMap.get(tv.getText().toString());
                if (countryCode != null) {
                    Picasso.with(getActivity())
                            .load(Utils.getFlagUrl(countryCode)).fit()
                            .centerCrop().into(ivState);
                } else {
                    Toast.makeText(getActivity(), R.string.invalid_country, Toast.LENGTH_SHORT).show();
                }

                Utils.hideKeyboard(getActivity());

            }
        });

    }

    /**
     * Binds views and registers this dialog as listener. The switch listeners are attached before
     * setSwitchesStates runs, which is why onCheckedChanged checks isFirstTime.
     */
    private void initView() {
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivState = (ImageView) view.findViewById(R.id.ivState);
        ivMyPhoto = (ImageView) view.findViewById(R.id.ivProfilePhoto);
        spLanguage = (Spinner) view.findViewById(R.id.spLanguage);
        autoCountries = (AutoCompleteTextView) view.findViewById(R.id.autoCountry);
        btnSave = (Button) view.findViewById(R.id.btnSave);
        etName = (EditText) view.findViewById(R.id.etName);
        etCity = (EditText) view.findViewById(R.id.etCity);
        etClubName = (EditText) view.findViewById(R.id.etClubName);
        swMusic = (SwitchCompat) view.findViewById(R.id.switchMusic);
        swSound = (SwitchCompat) view.findViewById(R.id.switchSound);
        swAddFriendOption = (SwitchCompat) view.findViewById(R.id.switchAddFriendOption);
        tinCity = (TextInputLayout) view.findViewById(R.id.input_layout_city);
        tinName = (TextInputLayout) view.findViewById(R.id.input_layout_name);
        tinClub = (TextInputLayout) view.findViewById(R.id.input_layout_club);
        rlLoading = (RelativeLayout) view.findViewById(R.id.progressWaitingWrapper);
        rlContentContainer = (PercentRelativeLayout) view.findViewById(R.id.rlContainer);
        rlNoNetwork = (RelativeLayout) view.findViewById(R.id.rl_network_retry);
        rlRetry = (RelativeLayout) view.findViewById(R.id.rl_retry);
        tvLoading = (TextView) view.findViewById(R.id.tvloading);
        tvRetry = (TextView) view.findViewById(R.id.tvRetry);
        ivBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        swMusic.setOnCheckedChangeListener(this);
        swSound.setOnCheckedChangeListener(this);
        swAddFriendOption.setOnCheckedChangeListener(this);
        rlRetry.setOnClickListener(this);
        tvLoading.setText(getString(R.string.loading_update_profile));
    }

    /**
     * Name, city and club must each be 2 to 30 characters long, and the typed country must be an
     * exact key in countryMap. Only then are errors cleared and updateProfile called. Otherwise
     * each failing field gets its own error and a bad country gets a toast. Example: name "A"
     * (length 1) fails and city "Oslo" (length 4) passes, so only tinName shows an error.
     */
    private void checkFields() {

        int lengthName = etName.getText().toString().length();
        int lengthCityName = etCity.getText().toString().length();
        int lengthClubName = etClubName.getText().toString().length();

        if (!etName.getText().toString().isEmpty() && lengthName <= 30 && lengthName >= 2
                && !etClubName.getText().toString().isEmpty() && lengthCityName <= 30 && lengthCityName >= 2
                && !etCity.getText().toString().isEmpty() && lengthClubName <= 30 && lengthClubName >= 2
                && countryMap.get(autoCountries.getText().toString()) != null) {
            tinCity.setErrorEnabled(false);
            tinName.setErrorEnabled(false);
            tinClub.setErrorEnabled(false);
            updateProfile();
        } else {
            if (etName.getText().toString().isEmpty() || lengthName > 30 || lengthName < 2) {
                tinName.setErrorEnabled(true);
                tinName.setError(lengthName <= 30 && lengthName >= 2 ? getContext().getString(R.string.name_req): getContext().getString(R.string.full_name_error));
            } else {
                tinName.setErrorEnabled(false);
            }
            if (etCity.getText().toString().isEmpty() || lengthCityName > 30 || lengthCityName < 2) {
                tinCity.setErrorEnabled(true);
                tinCity.setError(lengthCityName <= 30 && lengthCityName >= 2 ? getContext().getString(R.string.city_req): getContext().getString(R.string.city_name_error));
            } else {
                tinCity.setErrorEnabled(false);
            }
            if (etClubName.getText().toString().isEmpty() || lengthClubName > 30 || lengthClubName < 2) {
                tinClub.setErrorEnabled(true);
                tinClub.setError(lengthClubName <= 30 && lengthClubName >= 2 ? getContext().getString(R.string.club_req): getContext().getString(R.string.club_name_error));
            } else {
                tinClub.setErrorEnabled(false);
            }
            if (countryMap.get(autoCountries.getText().toString()) == null) {
                Toast.makeText(getActivity(), "Please select country.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Applies the stored music, sound and add-friend values. add_friend is stored as "1" for on;
     * any other string means off. isFirstTime is cleared last, so from then on the switch
     * listeners react only to user changes.
     */
    private void setSwitchesStates() {
        swMusic.setChecked(WSPref.GENERAL.getPref().getBoolean("settings_music"));
        swSound.setChecked(WSPref.GENERAL.getPref().getBoolean("settings_sound"));
        if (WSPref.GENERAL.getPref().getString("add_friend").equals("1")) {
            swAddFriendOption.setChecked(true);
        } else {
            swAddFriendOption.setChecked(false);
        }
        isFirstTime = false;
    }


    /**
     * true shows the form and hides the loading overlay; false does the reverse. updateProfile
     * passes false before the request, and a server-side error passes true.
     */
    public void setInitLoading(boolean loading) {
        // show content
        if (loading) {
            rlContentContainer.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        }
        // show loading
        else {
            rlContentContainer.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls the API in one of two forms. With the add-friend switch on, an extra "1" argument is
     * sent and "1" is recorded on success. With it off, that argument is left out and "0" is
     * recorded. Values are held in finals so the callback stores exactly what was sent.
     */
    private void updateProfile() {
        setInitLoading(false);
        String userId = WSPref.GENERAL.getPref().getString("user_id");
        String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        final String countryCode = countryMap.get(autoCountries.getText().toString());
        final String fullName = etName.getText().toString();
        final String city = etCity.getText().toString();
        final String clubName = etClubName.getText().toString();

        if (swAddFriendOption.isChecked()) {
            WSApp.getApi().updateProfileInfo(userId, apiKey, fullName, countryCode, clubName, langCodeChosen, city, "1", "android", new Callback<UpdateProfileResponse>() {
                @Override
                public void success(UpdateProfileResponse updateProfileResponse, Response response) {
                    profileUpdatedSuccess(updateProfileResponse, city, countryCode, fullName, clubName, "1");
                }

                @Override
                public void failure(RetrofitError error) {
                    // Error handling is skipped once the dialog is detached. Otherwise
                    // Utils.handleErrorResponse gets the content, loading and no-network panels to
                    // switch between.
                    if (getActivity() != null) {
                        Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rlContentContainer, rlLoading, rlNoNetwork);
                    }

                }
            });
        } else {
            WSApp.getApi().updateProfileInfo(userId, apiKey, fullName, countryCode, clubName, langCodeChosen, city, "android", new Callback<UpdateProfileResponse>() {
                @Override
                public void success(UpdateProfileResponse updateProfileResponse, Response response) {
                    profileUpdatedSuccess(updateProfileResponse, city, countryCode, fullName, clubName, "0");
                }

                @Override
                public void failure(RetrofitError error) {
                    if (getActivity() != null) {
                        Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rlContentContainer, rlLoading, rlNoNetwork);
                    }

                }
            });
        }

    }

    /**
     * An error object in the response means the server rejected the update. Without one, the sent
     * values go to WSPref and the dialog is dismissed. With one, the form is shown again and a
     * toast gives the club-name error, or else the country error.
     */
    private void profileUpdatedSuccess(UpdateProfileResponse updateProfileResponse, String city, String countryCode, String fullName, String clubName, String addFriend) {
        if (getActivity() != null) {
            if (updateProfileResponse.getError() == null) {
                // Read before user_lang is overwritten, so a language change can be detected
                // below.
                String oldLang = WSPref.GENERAL.getPref().getString("user_lang", null);
                WSPref.GENERAL.getPref().putString("user_city", city);
                WSPref.GENERAL.getPref().putString("user_country", countryCode);
                WSPref.GENERAL.getPref().putString("user_lang", langCodeChosen);
                WSPref.GENERAL.getPref().putString("user_full_name", fullName);
                WSPref.GENERAL.getPref().putString("user_fc_name", clubName);
                WSPref.GENERAL.getPref().putString("add_friend", addFriend);
                Toast.makeText(getActivity(), R.string.succ_updt_profile, Toast.LENGTH_SHORT).show();
                dismiss();
                // Restarts the app when no language was stored before or the code changed. For
                // example, stored "en" with chosen "de" gives a nonzero compareTo and a restart;
                // the same code skips it.
                if (oldLang == null || oldLang.compareTo(langCodeChosen) != 0) {
                    Utils.restartApp(getActivity());
                }
            } else {
                setInitLoading(true);
                if (updateProfileResponse.getError().getFc_name() != null) {
                    Toast.makeText(getActivity(), updateProfileResponse.getError().getFc_name(), Toast.LENGTH_SHORT).show();
                } else if (updateProfileResponse.getError().getCountry() != null) {
                    Toast.makeText(getActivity(), updateProfileResponse.getError().getCountry(), Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // dismiss is deferred to onAnimationEnd, so the nudge animation and the back sound
                // play before the dialog closes.
                ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        SoundUtils.getInstance().playSound(R.raw.back, getContext());
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.start();

                break;

            case R.id.btnSave:
                // Checking may start the request; the save sound plays whether or not it passes.
                checkFields();
                SoundUtils.getInstance().playSound(R.raw.save, getContext());
                break;

            case R.id.rl_retry:
                // Retry reruns the full check-and-send path and hides the no-network panel.
                checkFields();
                rlNoNetwork.setVisibility(View.GONE);
                break;


        }
    }

    /**
     * After setup, plays the switch sound and saves the music or sound setting. A music change is
     * also posted as EbusThemeSetting. The add-friend switch is not saved here; its value only
     * goes out when the profile is saved.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isFirstTime) {
            SoundUtils.getInstance().playSound(R.raw.big_button, swSound);
        }
        if (!isFirstTime) {
            switch (buttonView.getId()) {
                case R.id.switchMusic:
                    WSPref.GENERAL.getPref().putBoolean("settings_music", isChecked);
                    EventBus.getDefault().post(new EbusThemeSetting(isChecked));
                    break;
                case R.id.switchSound:
                    WSPref.GENERAL.getPref().putBoolean("settings_sound", isChecked);
                    break;
            }
        }
    }

    /**
     * NoNetworkConnectionDialog posts this after sending the user to settings. It shows the retry
     * panel, whose tap reruns checkFields.
     */
    public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
        rlNoNetwork.setVisibility(View.VISIBLE);
        tvRetry.setText(getString(R.string.retry_message));
    }

    @Override
    public String getScreenName() {
        return "My Profile dialog";
    }

    /**
     * A cancel plays the same back sound as the back button before the default cancel handling.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        SoundUtils.getInstance().playSound(R.raw.back, ivBack);
        super.onCancel(dialog);
    }


}
