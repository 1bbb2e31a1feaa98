package com.garrevan.ws.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.dialogs.CompareDialog;
import com.garrevan.ws.dialogs.ConfirmDialog;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.models.MutualStatistic;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.CompareResponse;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Dialog fragment that asks the server to compare the current user's team with an opponent's. It
 * fills in the user's own team card and six side-by-side statistic rows, and it handles clicks on
 * the close icon and the friend button itself.
 */
public class HomeTeamStatusFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Each form entry's score is compared against these three values in setFormColor; any other
     * string leaves that form square with no background drawn.
     */
    public static final String FORM_WIN = "win";
    public static final String FORM_DRAW = "draw";
    public static final String FORM_LOSS = "lose";
    /**
     * Argument key that newInstance writes the opponent id under and that onCreateView reads it
     * back from.
     */
    public static final String OPPONENT_ID = "opponent_id";
    /**
     * Maps a country short code to its display name. initCountries builds it from the stored
     * config before the request is sent, so it is ready when initMyTeamInfo looks up the user's
     * country.
     */
    private HashMap<String, String> countryMap;
    /**
     * Holds the most recent successful comparison; only the success callback assigns it.
     */
    private CompareResponse compareResponse;
    /**
     * Screen metrics are read once in onCreateView. Every star, form square and skill badge
     * created at runtime is sized as a fraction of widthPixels, so this must be set before any
     * response is rendered.
     */
    private DisplayMetrics metrics;

    private String opponentId;
    /**
     * Friendship state from the compare response, later changed by the add and remove calls.
     * addFriendButton styles "add", "friends" and "forbidden", while onClick acts only on "add"
     * and "friends". It stays null until the compare request succeeds.
     */
    private String mFriendStatus;

    private OnFragmentInteractionListener mListener;
    private PercentRelativeLayout plContent;
    private RelativeLayout rlNoNetwork, rlLoading;
    private LinearLayout llMyForm, llStarsContainer, llMyStarsContainer, llStatistics;
    private TextView tvMyStars, tvMyCountry, tvMyClubName, tvMyDate, tvMyCondition, tvMyPoints, tvMyLeagueTrophies, tvMyCupTrophies, tvMyClTrophies, tvLoading;
    private TextView tvRetry;
    private RecyclerView rvStatistics;
    private ImageView ivMyClubSign, ivMyJersey, ivMyCountry, ivMyBoots, ivClose;
    private CircleImageView ivMyProfile;
    private TextView btnAddFriend;
    /**
     * Receives the opponent id after a removal succeeds, so the owner can update whatever list it
     * shows.
     */
    private CompareDialog.OnFriendRemoved friendRemoveListener;

    /**
     * Set this before the user confirms a removal to get the callback; a null listener is allowed
     * and is simply skipped.
     */
    public void setOnFriendRemovedListener(CompareDialog.OnFriendRemoved listener) {
        this.friendRemoveListener = listener;
    }

    /**
     * Stores the opponent id in the arguments bundle rather than a field, so the value is still
     * there when the framework recreates the fragment through the empty constructor.
     */
    public static HomeTeamStatusFragment newInstance(String opponentId) {
        HomeTeamStatusFragment fragment = new HomeTeamStatusFragment();
        Bundle args = new Bundle();
        args.putString(HomeTeamStatusFragment.OPPONENT_ID, opponentId);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeTeamStatusFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the dialog framework adds the
        // returned view itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.home_team_status, container, false);
        opponentId = getArguments().getString(OPPONENT_ID);
        metrics = Utils.getScreenSize(getActivity());
        // The order matters: views must be bound before getAllCompareInfo calls setInitLoading,
        // which touches plContent and rlLoading, and the country map must exist before a response
        // can be rendered.
        initViews(rootView);
        initCountries();
        getAllCompareInfo(opponentId);
        return rootView;
    }

    /**
     * Binds the views by id, routes the close icon and friend button to onClick, and sets the
     * loading label's text before the request starts.
     */
    private void initViews(View view) {
        rlNoNetwork = (RelativeLayout) view.findViewById(R.id.rl_network_retry);
        rlLoading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        llStarsContainer = (LinearLayout) view.findViewById(R.id.llMyTeamStars);
        llStatistics = (LinearLayout) view.findViewById(R.id.llStatistics);
        plContent = (PercentRelativeLayout) view.findViewById(R.id.contentContainer);
        llMyForm = (LinearLayout) view.findViewById(R.id.llForm);
        tvMyStars = (TextView) view.findViewById(R.id.tvMyTeamStars);
        tvMyCountry = (TextView) view.findViewById(R.id.tvMyTeamCountry);
        tvMyClubName = (TextView) view.findViewById(R.id.tvMyTeamClubName);
        tvMyDate = (TextView) view.findViewById(R.id.tvMyTeamDate);
        tvMyCondition = (TextView) view.findViewById(R.id.tvMyTeamEnergy);
        tvMyPoints = (TextView) view.findViewById(R.id.tvMyTeamBalls);
        tvMyLeagueTrophies = (TextView) view.findViewById(R.id.tvMyTeamLeagueNo);
        tvMyCupTrophies = (TextView) view.findViewById(R.id.tvMyTeamCupNo);
        tvMyClTrophies = (TextView) view.findViewById(R.id.tvMyTeamCLNo);
        tvLoading = (TextView) view.findViewById(R.id.tvloading);
        ivMyProfile = (CircleImageView) view.findViewById(R.id.ivMyTeamProfile);
        ivMyClubSign = (ImageView) view.findViewById(R.id.ivMyTeamClubSign);
        ivMyJersey = (ImageView) view.findViewById(R.id.ivMyTeamClubJersey);
        ivMyCountry = (ImageView) view.findViewById(R.id.ivMyTeamCountry);
        ivMyBoots = (ImageView) view.findViewById(R.id.ivMyTeamShoes);
        ivClose = (ImageView) view.findViewById(R.id.iv_close_dialog);
        ivClose.setOnClickListener(this);
        btnAddFriend = (TextView) view.findViewById(R.id.btn_add_friend);
        btnAddFriend.setOnClickListener(this);
        tvLoading.setText(getString(R.string.compare_loading));
    }


    /**
     * Calls the interaction listener only when one is present; onDetach clears it, so no callback
     * goes to a host that has been detached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Copies each configured country's short code and name into countryMap. If a short code
     * appears twice, the later name wins.
     */
    private void initCountries() {
        Config cf = WSPref.GENERAL.getConfig();
        countryMap = new HashMap<>();
        for (int i = 0; i < cf.getCountries().size(); i++) {
            countryMap.put(cf.getCountries().get(i).getShort_code(), cf.getCountries().get(i).getCountry_name());
        }
    }


    /**
     * Shows the loading panel, then sends the compare request with the stored user id and API key,
     * the device "android", and the Facebook token or its placeholder. On success it keeps the
     * response, renders the team card and then the statistics, and swaps the loading panel for the
     * content. On failure, if the fragment is still attached, it passes the error message and the
     * three panels to Utils.handleErrorResponse and then closes the dialog.
     */
    private void getAllCompareInfo(String opponentId) {
        // false hides the content with INVISIBLE, so its layout space is kept, and shows rlLoading
        // while the request is in flight.
        setInitLoading(false);
        String user_id = WSPref.GENERAL.getPref().getString("user_id");
        String api_key = WSPref.GENERAL.getPref().getString("user_api_key");
        String device = "android";
        WSApp.getApi().compareTwoTeams(user_id, api_key, opponentId, device, getFacebookToken(), new Callback<CompareResponse>() {
            @Override
            public void success(CompareResponse compareResponse, Response response) {
                HomeTeamStatusFragment.this.compareResponse = compareResponse;
                compareResponse.getStadionImage();
                // The team card is filled first; it also sets mFriendStatus and styles the friend
                // button before the content becomes visible.
                initMyTeamInfo(compareResponse);
                initStatistics(compareResponse);
                // The content is shown only after both render steps have finished, so the user
                // never sees a half-filled card.
                setInitLoading(true);
                Utils.getResponseAsString(response);
            }

            @Override
            public void failure(RetrofitError error) {
                // The callback can arrive after the fragment has left its activity; this check
                // keeps the error handler and dismiss from running without one.
                if (getActivity() != null) {
                    Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), plContent, rlLoading, rlNoNetwork);
                    // Any exception thrown while dismissing is swallowed, so the failure path
                    // cannot crash the screen.
                    try {
                        dismiss();
                    } catch (Exception e) {
                    }
                }
            }
        });
    }


    /**
     * Builds six rows from rv_item_compare. Each row has the user's value, the opponent's value
     * and a title, and they are appended to llStatistics in this order: team value, average years,
     * average ranking, stadium level, first-team quality and special-skill count. The loop index
     * picks the field through the switch. A second call would append another six rows rather than
     * replace these.
     */
    private void initStatistics(CompareResponse compareResponse) {
        if (getActivity() != null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < 6; i++) {
                // Inflated with a null parent; llStatistics.addView below attaches each row in
                // loop order.
                View myView = inflater.inflate(R.layout.rv_item_compare, null);
                TextView myTitle = (TextView) myView.findViewById(R.id.my_statistics);
                TextView opponentTitle = (TextView) myView.findViewById(R.id.opponent_statistics);
                TextView title = (TextView) myView.findViewById(R.id.title);
                switch (i) {
                    case 0:
                        // Team value arrives as a string and is parsed to a long before money
                        // formatting. A value that is not numeric throws NumberFormatException
                        // inside the success callback.
                        myTitle.setText(Utils.formatBankMoneyWihoutDecimal(Long.parseLong(compareResponse.getMy().getDetails().getTeam_value())));
                        opponentTitle.setText(Utils.formatBankMoneyWihoutDecimal(Long.parseLong(compareResponse.getOpponent().getDetails().getTeam_value())));
                        title.setText(R.string.team_value);
                        break;
                    case 1:
                        myTitle.setText(compareResponse.getMy().getDetails().getAvg_years());
                        opponentTitle.setText(compareResponse.getOpponent().getDetails().getAvg_years());
                        title.setText(R.string.average_years);
                        break;
                    case 2:
                        myTitle.setText(compareResponse.getMy().getDetails().getAvg_ranking());
                        opponentTitle.setText(compareResponse.getOpponent().getDetails().getAvg_ranking());
                        title.setText(R.string.average_season_rankings);
                        break;
                    case 3:
                        myTitle.setText(compareResponse.getMy().getDetails().getStadium_avg());
                        opponentTitle.setText(compareResponse.getOpponent().getDetails().getStadium_avg());
                        title.setText(R.string.stadium_level);
                        break;
                    case 4:
                        myTitle.setText(compareResponse.getMy().getDetails().getAvg_quality());
                        opponentTitle.setText(compareResponse.getOpponent().getDetails().getAvg_quality());
                        title.setText(R.string.quality_first_team);
                        break;

                    case 5:
                        // Shows the count of special skills rather than the skills themselves,
                        // inside a round badge. Width and height are both widthPixels / 20, for
                        // example 54 px on a 1080 px wide screen, with 16sp text.
                        myTitle.setText("" + compareResponse.getMy().getDetails().getSpecial_skills().size());
                        myTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        myTitle.setWidth(metrics.widthPixels / 20);
                        myTitle.setHeight(metrics.widthPixels / 20);
                        myTitle.setBackgroundResource(R.drawable.oval_skills);
                        opponentTitle.setText("" + compareResponse.getOpponent().getDetails().getSpecial_skills().size());
                        opponentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                        opponentTitle.setWidth(metrics.widthPixels / 20);
                        opponentTitle.setHeight(metrics.widthPixels / 20);
                        opponentTitle.setBackgroundResource(R.drawable.oval_skills);
                        title.setText(R.string.special_skills);
                        break;
                }
                llStatistics.addView(myView);
            }
        }
    }


    /**
     * Fills the user's card from the "my" part of the response, but only while the fragment still
     * has an activity. Text fields come straight from the details, and the country name comes from
     * countryMap. The star row, form squares and images are then added, with Picasso loading
     * images asynchronously into their views.
     */
    private void initMyTeamInfo(CompareResponse compareResponse) {
        if (getActivity() != null) {
            tvMyClubName.setText(compareResponse.getMy().getDetails().getFc_name());
            tvMyCountry.setText(countryMap.get(compareResponse.getMy().getDetails().getCountry()));
            // avg_stars is a decimal string. The label shows its floor, and the icon row below
            // uses an int cast. For non-negative values both give the same count, for example
            // "5.7" gives 5 in the label and 5 icons.
            double starsAvg = Double.parseDouble(compareResponse.getMy().getDetails().getAvg_stars());
            tvMyStars.setText("" + (int) Math.floor(starsAvg));
            tvMyDate.setText(compareResponse.getMy().getDetails().getCreation_date_txt());
            tvMyLeagueTrophies.setText(compareResponse.getMy().getDetails().getTrophies().getLeague());
            tvMyCupTrophies.setText(compareResponse.getMy().getDetails().getTrophies().getCup());
            tvMyClTrophies.setText(compareResponse.getMy().getDetails().getTrophies().getChampions());
            // Boot bonuses are shown with a leading plus and a trailing percent; for example,
            // points 10 becomes "+10%".
            tvMyPoints.setText("+" + compareResponse.getMy().getDetails().getBoots().getPoints() + "%");
            tvMyCondition.setText("+" + compareResponse.getMy().getDetails().getBoots().getCondition() + "%");
            // The status must be stored before addFriendButton runs, because that method switches
            // on the field.
            mFriendStatus = compareResponse.getFriendStatus();
            addFriendButton();
            int starsNo = (int) Double.parseDouble(compareResponse.getMy().getDetails().getAvg_stars());
            addingStarsRanking(starsNo, llStarsContainer);
            addingMyForm(compareResponse);
            Picasso.with(getActivity()).load(compareResponse.getMy().getDetails().getProfile_img()).into(ivMyProfile);
            Picasso.with(getActivity()).load(compareResponse.getMy().getDetails().getSign_image()).into(ivMyClubSign);
            Picasso.with(getActivity()).load(compareResponse.getMy().getDetails().getJersey_image()).into(ivMyJersey);
            Picasso.with(getActivity()).load("https://static.example/public/general/images/flags/" + compareResponse.getMy().getDetails().getCountry() + ".png").into(ivMyCountry);
            // The boots image is requested only when the URL is non-empty; otherwise ivMyBoots
            // keeps whatever the layout gives it.
            if (!compareResponse.getMy().getDetails().getBoots().getUrl().isEmpty()) {
                Picasso.with(getActivity()).load(compareResponse.getMy().getDetails().getBoots().getUrl()).into(ivMyBoots);
            }
        }
    }

    /**
     * Adds one square view per entry in the user's form list, in list order, coloured by
     * setFormColor. Each side is widthPixels / 60, for example 18 px on a 1080 px screen. An empty
     * list adds nothing.
     */
    private void addingMyForm(CompareResponse compareResponse) {
        for (int i = 0; i < compareResponse.getMy().getForm().size(); i++) {
            View v = new View(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 60, metrics.widthPixels / 60);
            v.setLayoutParams(layoutParams);
            setFormColor(v, compareResponse.getMy().getForm().get(i).getScore());
            llMyForm.addView(v);
        }
    }


    /**
     * Picks the background drawable for a form square from its score string: green for a win, gray
     * for a draw, red for a loss.
     */
    private void setFormColor(View view, String formType) {
        switch (formType) {
            case FORM_WIN:
                view.setBackgroundResource(R.drawable.compare_form_green);
                break;
            case FORM_DRAW:
                view.setBackgroundResource(R.drawable.compare_form_gray);
                break;
            case FORM_LOSS:
                view.setBackgroundResource(R.drawable.compare_form_red);
                break;
        }
    }

    /**
     * Adds star icons to the container for a count from 1 to 7. Counts 1 to 4 give that many white
     * stars. A count of 5 gives four white stars and a yellow one, 6 adds an orange star after the
     * yellow, and 7 adds a red star after the orange. Any other count, including 0, adds nothing.
     * Each icon is widthPixels / 40 square, so a 1080 px screen gives 27 px icons.
     */
    private void addingStarsRanking(int numberOfStars, LinearLayout container) {
        switch (numberOfStars) {
            case 1:
            case 2:
            case 3:
            case 4:
                for (int i = 0; i < numberOfStars; i++) {
                    ImageView iv = new ImageView(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    // Every icon after the first gets a negative left margin of widthPixels / 100,
                    // so neighbours overlap; on a 1080 px screen, 27 px icons overlap by 10 px.
                    if (i != 0) {
                        layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    iv.setLayoutParams(layoutParams);
                    Picasso.with(getActivity()).load(R.drawable.star_white).into(iv);
                    container.addView(iv);
                }
                break;
            case 5: {
                for (int i = 0; i < 4; i++) {
                    ImageView iv = new ImageView(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    if (i != 0) {
                        layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    iv.setLayoutParams(layoutParams);
                    Picasso.with(getActivity()).load(R.drawable.star_white).into(iv);
                    container.addView(iv);
                }
                // The coloured star always follows four white ones, so it always takes the
                // overlapping margin.
                ImageView iv = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                iv.setLayoutParams(layoutParams);
                Picasso.with(getActivity()).load(R.drawable.star_yellow).into(iv);
                container.addView(iv);
                break;
            }
            case 6: {
                for (int i = 0; i < 4; i++) {
                    ImageView iv = new ImageView(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    if (i != 0) {
                        layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    iv.setLayoutParams(layoutParams);
                    Picasso.with(getActivity()).load(R.drawable.star_white).into(iv);
                    container.addView(iv);
                }
                // The yellow and orange stars always follow the four white ones, so both get the
                // negative margin without an index check.
                ImageView iv1 = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams1.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                iv1.setLayoutParams(layoutParams1);
                Picasso.with(getActivity()).load(R.drawable.star_yellow).into(iv1);
                container.addView(iv1);
                iv1 = new ImageView(getActivity());
                layoutParams1 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams1.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                iv1.setLayoutParams(layoutParams1);
                Picasso.with(getActivity()).load(R.drawable.star_orange).into(iv1);
                container.addView(iv1);
                break;
            }
            case 7: {
                for (int i = 0; i < 4; i++) {
                    ImageView iv1 = new ImageView(getActivity());
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    if (i != 0) {
                        layoutParams1.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    iv1.setLayoutParams(layoutParams1);
                    Picasso.with(getActivity()).load(R.drawable.star_white).into(iv1);
                    container.addView(iv1);
                }
                // The same as case 6, with a red star added last, for seven icons in total.
                ImageView iv1 = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams1.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                iv1.setLayoutParams(layoutParams1);
                Picasso.with(getActivity()).load(R.drawable.star_yellow).into(iv1);
                container.addView(iv1);
                iv1 = new ImageView(getActivity());
                layoutParams1 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams1.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                iv1.setLayoutParams(layoutParams1);
                Picasso.with(getActivity()).load(R.drawable.star_orange).into(iv1);
                container.addView(iv1);
                iv1 = new ImageView(getActivity());
                layoutParams1 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams1.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                iv1.setLayoutParams(layoutParams1);
                Picasso.with(getActivity()).load(R.drawable.star_red).into(iv1);
                container.addView(iv1);
                break;
            }
        }
    }


    /**
     * true shows the content and removes the loading panel with GONE; false does the reverse, as
     * described where the request starts.
     */
    public void setInitLoading(boolean visible) {
        plContent.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        rlLoading.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Uses the current Facebook access token when the user is logged in through Facebook;
     * otherwise it sends a fixed placeholder, so the request always carries a non-null value.
     */
    private String getFacebookToken() {
        String token = (AccessToken.getCurrentAccessToken() != null) ? AccessToken.getCurrentAccessToken().getToken() : "NoFacebookLogin";
        return token;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Handles the close ids, the friend button and the retry panel. Closing plays an animation on
     * the close icon with a sound at its start and dismisses only at its end, so the dialog stays
     * visible until the animation finishes. The friend button either sends an add request or asks
     * to confirm a removal, depending on mFriendStatus.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_dialog:
            case R.id.rl_close:
                // Both close ids animate ivClose itself, whichever view was clicked.
                ObjectAnimator animator = Utils.nudgeAndColorItUp(ivClose, "#c7c5c5");
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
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
            case R.id.btn_add_friend:
                // Statuses other than "add" and "friends", such as "forbidden", make the click do
                // nothing.
                if (mFriendStatus.equals("add")) {
                    SoundUtils.getInstance().playSound(R.raw.choose, getContext());
                    WSApp.getApi().addFriend(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"), "android", opponentId, new Callback<MutualStatistic>() {
                        @Override
                        public void success(MutualStatistic mutualStatistic, Response response) {
                            // On success the button gets the same look as the "friends" case in
                            // addFriendButton, and the status is switched so the next click offers
                            // removal. A failed request leaves the button and status as they were.
                            btnAddFriend.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.friend_already, 0);
                            btnAddFriend.setBackgroundResource(R.drawable.bck_friend_already);
                            btnAddFriend.setText(R.string.btn_friends);
                            mFriendStatus = "friends";
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                }
                else if (mFriendStatus.equals("friends")) {
                    removeFriend(opponentId);
                }
                break;
            case R.id.rl_retry:
                // Only hides the no-network panel; it does not send the compare request again.
                rlNoNetwork.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows a confirmation dialog as a child fragment and sends the removal request only once the
     * user confirms. On success the status goes back to "add", the button is restyled, the
     * listener gets the opponentId field, and the confirmation dialog closes. The request itself
     * uses the user_id argument. If the request fails, the confirmation dialog stays open.
     */
    public void removeFriend(final String user_id) {
        final ConfirmDialog dialog = ConfirmDialog.getInstance(getString(R.string.are_you_sure), getString(R.string.remove_friend));
        dialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClicked() {
                WSApp.getApi().removeFriend(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"), "android", user_id, new retrofit.Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {
                        mFriendStatus = "add";
                        addFriendButton();
                        if (friendRemoveListener != null) {
                            friendRemoveListener.onFriendRemoved(opponentId);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {

                    }
                });
            }
        });
        // Shown through the child fragment manager, so the confirmation dialog is managed by this
        // fragment.
        dialog.show(getChildFragmentManager().beginTransaction(), "DIALOG_CONFIRIM");
    }

    /**
     * Applies the icon, background and label that match the current friend status. "forbidden"
     * clears the label so only the icon shows, and any other value leaves the button as it is.
     */
    private void addFriendButton() {
        switch (mFriendStatus) {
            case "add":
                btnAddFriend.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.friend_add, 0);
                btnAddFriend.setBackgroundResource(R.drawable.bck_friend_add);
                btnAddFriend.setText(R.string.btn_add_friend);
                break;
            case "friends":
                btnAddFriend.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.friend_already, 0);
                btnAddFriend.setBackgroundResource(R.drawable.bck_friend_already);
                btnAddFriend.setText(R.string.btn_friends);
                break;
            case "forbidden":
                btnAddFriend.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.friend_forbidden, 0);
                btnAddFriend.setBackgroundResource(R.drawable.bck_friend_forbidden);
                btnAddFriend.setText("");
                break;
        }
    }
}
