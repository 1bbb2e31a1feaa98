/*
 * Shows a dialog comparing the user's club with an opponent club, driven by one web request per
 * dialog. onCreateView binds the views, builds a country-code-to-name map from stored config,
 * reads the opponent id from the arguments and starts the request. On success the callback copies
 * squad data into fields, then creates a three-page pager (statistics, stadium, players) whose
 * fragments are built from those fields, and fills the header with club details, star icons and
 * recent form. On failure it passes the error views to a shared handler and dismisses the dialog.
 * A sticky network-cancel event, delivered only between onResume and onPause, reveals a retry
 * panel.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.fragments.HomeTeamStatusFragment;
import com.garrevan.ws.fragments.OpponentPlayersFragment;
import com.garrevan.ws.fragments.OpponentStadiumFragment;
import com.garrevan.ws.models.Config;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.CompareResponse;
import com.garrevan.ws.web.responsemodels.Opponent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Acts as the click listener for the close and retry controls, and implements the interaction
 * listener declared by HomeTeamStatusFragment.
 */
public class CompareDialog extends BaseDialog implements View.OnClickListener, HomeTeamStatusFragment.OnFragmentInteractionListener {

    /**
     * Bundle key that newInstance writes the opponent id under and onCreateView reads it back
     * from.
     */
    public static final String OPPONENT_ID = "opponent_id";
    /**
     * The number of pages shown in the opponent pager.
     */
    private static final int NUM_PAGES = 3;
    /**
     * The pager widget, which handles animation and allows swiping horizontally to access previous
     * and next pages.
     */
    private ViewPager mPager;
    private PercentRelativeLayout plContent;
    private RelativeLayout rlClose;
    private RelativeLayout rlLoading;
    private RelativeLayout rlNoNetwork;
    private RelativeLayout rlRetry;
    private RecyclerView rvStatistics;
    private LinearLayout llStatistics, llOpponentForm, llStarsContainer;
    private ImageView ivClose;
    private Button btnAddFriend;
    private PagerAdapter mPagerAdapter;
    private DisplayMetrics metrics;
    private ImageView ivIndicator0, ivIndicator1, ivIndicator2;
    private TextView tvOpponentClubName, tvOpponentCountry, tvOpponentStars, tvOpponentDate, tvOpponentLeagueTrophies, tvOpponentCupTrophies, tvOpponentClTrophies, tvOpponentCondition, tvOpponentPoints, tvRetry;
    private CircleImageView ivOpponentProfile;
    private ImageView ivOpponentClubSign, ivOpponentJersey, ivOpponentCountry, ivOpponentBoots;
    private static final int PAGER_STATISTICS = 0;
    private static final int PAGER_STADIUM= 1;
    private static final int PAGER_PLAYERS = 2;
    private String mFriendStatus;
    /**
     * The three form constants are matched exactly against each form entry's score in
     * setFormColor; a score equal to none of them leaves that square without a background.
     */
    public static final String FORM_WIN = "win";
    public static final String FORM_DRAW = "draw";
    public static final String FORM_LOSS = "lose";
    private View decorView;
    /**
     * Maps a country short code to its display name; filled by initCountries before the request
     * starts and read by initOpponentInfo.
     */
    private HashMap<String, String> countryMap;
    /**
     * The squad and the parallel lists below are filled in the success callback, where index i in
     * each list and in the averages array refers to squad member i.
     */
    private ArrayList<Opponent> opponentSquadList = new ArrayList<>();
    private ArrayList<String> opponentShirtNumberList = new ArrayList<>(), opponentFirstNameList = new ArrayList<>(), opponentLastNameList = new ArrayList<>();
    /**
     * Replaced in the success callback by an array sized to the returned squad, so the initial
     * length of 11 holds only until a response arrives.
     */
    private double[] opponentAverageArray = new double[11];
    private ArrayList<Integer> opponentFieldPositionList = new ArrayList<>(), opponentYearsList = new ArrayList<>();
    /**
     * Copied from the arguments in onCreateView and passed to the statistics page when the pager
     * creates it.
     */
    private String opponentId;
    /**
     * Set in the success callback before the adapter exists, because getItem reads it when
     * building the stadium page.
     */
    private String stadiumImage;
    private CompareResponse compareResponse;

    public CompareDialog() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead as shown below
    }

    /**
     * Putting the id into the arguments bundle rather than a field lets the framework recreate the
     * fragment with the same id; onCreateView reads it from there.
     */
    public static CompareDialog newInstance(String opponentId) {
        CompareDialog frag = new CompareDialog();
        Bundle args = new Bundle();
        args.putString(OPPONENT_ID,opponentId);
        frag.setArguments(args);
        return frag;
    }

    /**
     * The order matters: views must be bound and countryMap built before getOpponentInfo, because
     * its callback writes to those views and looks up country names. Any exception here is logged
     * and the method returns null, so the dialog shows no content.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.dialog_compare, container, false);
            // Window features must be requested before the window's content is set, which is why
            // this comes right after inflating and before the view is returned.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(R.color.compare_bck);
            decorView = getDialog().getWindow().getDecorView();
            // Screen metrics are kept because star and form views are sized later as fractions of
            // the screen width.
            metrics = Utils.getScreenSize(getActivity());
            initViews(view);
            initCountries();

            opponentId=getArguments().getString(OPPONENT_ID);

            getOpponentInfo(opponentId);

        } catch (Exception e) {
            Log.e("error", e.toString());
            view = null;
        }

        return view;
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        Log.e("b","m");
    }

    /**
     * Lights the dot for the given page and dims the other two; it is driven by onPageSelected,
     * and an index outside 0 to 2 leaves every dot unchanged.
     */
    private void setIndicator(int i) {
        switch (i) {
            case 0:
                ivIndicator0.setImageResource(R.drawable.icon_view_pager_indicator_active);
                ivIndicator1.setImageResource(R.drawable.icon_view_pager_indicator_inactive);
                ivIndicator2.setImageResource(R.drawable.icon_view_pager_indicator_inactive);
                break;
            case 1:
                ivIndicator0.setImageResource(R.drawable.icon_view_pager_indicator_inactive);
                ivIndicator1.setImageResource(R.drawable.icon_view_pager_indicator_active);
                ivIndicator2.setImageResource(R.drawable.icon_view_pager_indicator_inactive);
                break;
            case 2:
                ivIndicator0.setImageResource(R.drawable.icon_view_pager_indicator_inactive);
                ivIndicator1.setImageResource(R.drawable.icon_view_pager_indicator_inactive);
                ivIndicator2.setImageResource(R.drawable.icon_view_pager_indicator_active);
                break;
        }
    }

    /**
     * Builds countryMap with one entry per configured country; if two entries share a short code,
     * HashMap.put keeps the later name.
     */
    private void initCountries() {
        Config config = WSPref.GENERAL.getConfig();
        countryMap = new HashMap<>();
        for (int i = 0; i < config.getCountries().size(); i++) {
            countryMap.put(config.getCountries().get(i).getShort_code(), config.getCountries().get(i).getCountry_name());
        }
    }

    /**
     * Binds every view field from the inflated layout, then registers this dialog as click
     * listener on the three views whose ids onClick handles.
     */
    private void initViews( View view ) {
        rlNoNetwork = (RelativeLayout) view.findViewById(R.id.rl_network_retry);
        rlLoading = (RelativeLayout) view.findViewById(R.id.rl_loading);
        rlClose = (RelativeLayout) view.findViewById(R.id.rl_close);
        rlRetry = (RelativeLayout) view.findViewById(R.id.rl_retry);
        ivClose = (ImageView) view.findViewById(R.id.iv_close_dialog);
        mPager = (ViewPager) view.findViewById(R.id.opponentPager);
        llStarsContainer = (LinearLayout) view.findViewById(R.id.llOpponentTeamStars);
        plContent = (PercentRelativeLayout) view.findViewById(R.id.contentContainer);
        tvRetry = (TextView) view.findViewById(R.id.tvRetry);
        llOpponentForm = (LinearLayout) view.findViewById(R.id.llOpponentForm);
        tvOpponentClubName = (TextView) view.findViewById(R.id.tvOpponentTeamClubName);
        tvOpponentCountry = (TextView) view.findViewById(R.id.tvOpponentTeamCountry);
        tvOpponentStars = (TextView) view.findViewById(R.id.tvOpponentTeamStars);
        tvOpponentDate = (TextView) view.findViewById(R.id.tvOpponentTeamDate);
        tvOpponentLeagueTrophies = (TextView) view.findViewById(R.id.tvOpponentTeamLeagueNo);
        tvOpponentCupTrophies = (TextView) view.findViewById(R.id.tvOpponentTeamCupNo);
        tvOpponentClTrophies = (TextView) view.findViewById(R.id.tvOpponentTeamCLNo);
        tvOpponentCondition = (TextView) view.findViewById(R.id.tvOpponentTeamEnergy);
        tvOpponentPoints = (TextView) view.findViewById(R.id.tvOpponentTeamBalls);
        ivOpponentProfile = (CircleImageView) view.findViewById(R.id.ivOpponentTeamProfile);
        ivOpponentClubSign = (ImageView) view.findViewById(R.id.ivOpponentTeamClubSign);
        ivOpponentJersey = (ImageView) view.findViewById(R.id.ivOpponentTeamClubJersey);
        ivOpponentCountry = (ImageView) view.findViewById(R.id.ivOpponentTeamCountry);
        ivOpponentBoots = (ImageView) view.findViewById(R.id.ivOpponentTeamShoes);
        ivIndicator0 = (ImageView) view.findViewById(R.id.ivIndicator0);
        ivIndicator1 = (ImageView) view.findViewById(R.id.ivIndicator1);
        ivIndicator2 = (ImageView) view.findViewById(R.id.ivIndicator2);

        ivClose.setOnClickListener(this);
        rlClose.setOnClickListener(this);
        rlRetry.setOnClickListener(this);

    }

    /**
     * Passing true shows the content and false hides it as INVISIBLE, which keeps its space in the
     * layout.
     */
    public void setInitLoading( boolean b ) {
        plContent.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky also delivers the most recent sticky event at once, so a network cancel
        // posted before the dialog resumed still shows the retry panel.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here pairs with onResume, so no events reach the dialog while it is
        // paused.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this handler by its onEvent name and parameter type; it shows the no-network
     * panel with the retry message.
     */
    public void onEvent( EbusNetworkCancel ebusNetworkCancel ) {
        rlNoNetwork.setVisibility(View.VISIBLE);
        tvRetry.setText(getString(R.string.retry_message));
    }

    /**
     * Reads the stored user id and API key, then calls the compare endpoint with the opponent id,
     * the fixed client type and the current login token; all further work happens in the callback.
     */
    private void getOpponentInfo( String opponentId) {
        String user_id=WSPref.GENERAL.getPref().getString("user_id");
        String user_api_key=WSPref.GENERAL.getPref().getString("user_api_key");
        String client_type="android";
        WSApp.getApi().compareTwoTeams(user_id, user_api_key, opponentId, client_type, getFacebookToken(), new Callback<CompareResponse>() {
            @Override
            public void success( CompareResponse compareResponse, Response response ) {
                // Skipped when detached, because the pager needs the child fragment manager.
                if (getActivity() == null) {
                    return;
                }
                // Stores the response first, then copies out the stadium image and squad, which
                // the pager adapter reads when it builds its pages.
                CompareDialog.this.compareResponse = compareResponse;
                stadiumImage = compareResponse.getOpponent().getStadium().getImage();
                opponentSquadList = compareResponse.getOpponent().getSquad();
                opponentAverageArray = new double[opponentSquadList.size()];

                // Fills the five parallel lists and the averages array from the squad in one pass,
                // keeping the same index for the same player.
                for (int i = 0; i < opponentSquadList.size(); i++) {
                    opponentShirtNumberList.add(opponentSquadList.get(i).getShirtNumber());
                    opponentAverageArray[i] = opponentSquadList.get(i).getAverage();
                    opponentFieldPositionList.add(opponentSquadList.get(i).getFieldPosition());
                    opponentYearsList.add(opponentSquadList.get(i).getYears());
                    opponentFirstNameList.add(opponentSquadList.get(i).getFirstName());
                    opponentLastNameList.add(opponentSquadList.get(i).getLastName());
                }

                // The adapter is created only now, after stadiumImage and opponentSquadList are
                // set, because its getItem reads them. The child fragment manager nests the pages
                // inside this dialog.
                mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
                mPager.setAdapter(mPagerAdapter);

                // Only page selection is handled, keeping the indicator dots in step with the
                // visible page.
                mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        setIndicator(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Called last because it needs the attached activity, countryMap and the bound
                // header views, all of which are ready by this point.
                initOpponentInfo(compareResponse);

                Utils.getResponseAsString(response);
            }

            @Override
            public void failure( RetrofitError error ) {
                // Only acts while attached; the shared handler gets the content, loading and
                // no-network views to show the error state, and any exception thrown by dismiss is
                // swallowed so the callback cannot crash.
                if (getActivity() != null) {
                    Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), plContent, rlLoading, rlNoNetwork);
                    try {
                        dismiss();
                    } catch (Exception ignored) {
                    }
                }

            }
        });
    }

    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
            case R.id.iv_close_dialog:
            case R.id.rl_close:
                // The animation always runs on ivClose, even when the surrounding close area was
                // the view tapped.
                ObjectAnimator animator = Utils.nudgeAndColorItUp(ivClose, "#c7c5c5");
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart( Animator animation ) {
                        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
                    }

                    @Override
                    public void onAnimationEnd( Animator animation ) {
                        dismiss();
                    }

                    @Override
                    public void onAnimationCancel( Animator animation ) {

                    }

                    @Override
                    public void onAnimationRepeat( Animator animation ) {

                    }
                });
                animator.start();
                break;
            // The retry control only hides the no-network panel.
            case R.id.rl_retry:
                rlNoNetwork.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public String getScreenName() {
        return "Club Compare dialog";
    }

    /**
     * Callback that receives a friend id; the instance given to setOnFriendRemovedListener is
     * handed to the statistics page when the pager creates it.
     */
    public interface OnFriendRemoved {
        void onFriendRemoved(String friend_id);
    }


    /**
     * Cancelling with back or an outside touch plays the same sound as the close control but
     * dismisses at once, with no animation.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
        super.onCancel(dialog);
    }

    /**
     * A simple pager adapter that represents the statistics, stadium and players pages, in
     * sequence.
     */
    private class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when the manager holds no fragment for the position
         * yet, so each page reads the fields as they stand when it is first created.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment ret = null;
            switch (position) {
                case PAGER_STATISTICS:
                    ret = HomeTeamStatusFragment.newInstance(opponentId);
                    ((HomeTeamStatusFragment) ret).setOnFriendRemovedListener(friendRemoveListener);
                    break;
                case PAGER_STADIUM:
                    ret = OpponentStadiumFragment.newInstance(stadiumImage);
                    break;
                case PAGER_PLAYERS:
                    ret = OpponentPlayersFragment.newInstance(opponentSquadList);
                    break;
                default:
                    ret = HomeTeamStatusFragment.newInstance(opponentId);
                    break;
            }
            return ret;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    /**
     * Must be called before the statistics page is created for the listener to reach that page.
     */
    public void setOnFriendRemovedListener( OnFriendRemoved listener ) {
        this.friendRemoveListener = listener;
    }

    private OnFriendRemoved friendRemoveListener;


    /**
     * Returns the login SDK's current access token, or the literal "NoFacebookLogin" when no user
     * is logged in.
     */
    private String getFacebookToken() {//Facebook Token
        return (AccessToken.getCurrentAccessToken() != null) ? AccessToken.getCurrentAccessToken().getToken() : "NoFacebookLogin";
    }

    private void initOpponentInfo(CompareResponse compareResponse) {
        // Runs only while attached, because the Picasso loads and the dynamically created star and
        // form views need the activity as their context.
        if (getActivity() != null) {
            tvOpponentClubName.setText(compareResponse.getOpponent().getDetails().getFc_name());
            // An unknown country code returns null from the map, and TextView shows null as empty
            // text.
            tvOpponentCountry.setText(countryMap.get(compareResponse.getOpponent().getDetails().getCountry()));
            // The average star count arrives as a string; it is parsed and floored for display, so
            // "4.7" shows as 4, and a non-numeric value throws NumberFormatException.
            double starsAvg = Double.parseDouble(compareResponse.getOpponent().getDetails().getAvg_stars());
            tvOpponentStars.setText("" + (int) Math.floor(starsAvg));
            tvOpponentDate.setText(compareResponse.getOpponent().getDetails().getCreation_date_txt());
            tvOpponentLeagueTrophies.setText(compareResponse.getOpponent().getDetails().getTrophies().getLeague());
            tvOpponentCupTrophies.setText(compareResponse.getOpponent().getDetails().getTrophies().getCup());
            tvOpponentClTrophies.setText(compareResponse.getOpponent().getDetails().getTrophies().getChampions());
            tvOpponentPoints.setText("+" + compareResponse.getOpponent().getDetails().getBoots().getPoints() + "%");
            tvOpponentCondition.setText("+" + compareResponse.getOpponent().getDetails().getBoots().getCondition() + "%");
            // The int cast drops the fraction, which equals the floor above for non-negative
            // values; for example 5.9 becomes 5, which picks the five-star row.
            int x = (int) Double.parseDouble(compareResponse.getOpponent().getDetails().getAvg_stars());

            addingStarsRanking(x, llStarsContainer);
            addingOpponentForm(compareResponse);

            Picasso.with(getActivity()).load(compareResponse.getOpponent().getDetails().getProfile_img()).into(ivOpponentProfile);
            Picasso.with(getActivity()).load(compareResponse.getOpponent().getDetails().getSign_image()).into(ivOpponentClubSign);
            Picasso.with(getActivity()).load(compareResponse.getOpponent().getDetails().getJersey_image()).into(ivOpponentJersey);
            // The flag image address is built by appending the country code and ".png" to a fixed
            // path.
            Picasso.with(getActivity()).load("https://cdn.game-host.example/public/general/images/flags/" + compareResponse.getOpponent().getDetails().getCountry() + ".png").into(ivOpponentCountry);
            // The boots image is loaded only when its URL is non-empty; otherwise the view keeps
            // its layout image.
            if ((!compareResponse.getOpponent().getDetails().getBoots().getUrl().isEmpty())) {
                Picasso.with(getActivity()).load(compareResponse.getOpponent().getDetails().getBoots().getUrl()).into(ivOpponentBoots);
            }
        }
    }

    /**
     * Adds one square per form entry to llOpponentForm, each widthPixels / 60 on a side (18 px on
     * a 1080-pixel-wide screen), coloured by setFormColor from the entry's score.
     */
    private void addingOpponentForm(CompareResponse compareResponse) {
        for (int i = 0; i < compareResponse.getOpponent().getForm().size(); i++) {
            View v = new View(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 60, metrics.widthPixels / 60);
            v.setLayoutParams(layoutParams);
            setFormColor(v, compareResponse.getOpponent().getForm().get(i).getScore());
            llOpponentForm.addView(v);
        }
    }

    /**
     * Draws the opponent's star rank as icons widthPixels / 40 wide (27 px at 1080). Every icon
     * after the first gets a negative left margin of widthPixels / 100 (10 px), so the icons
     * overlap. Values 1 to 4 draw that many white stars, and 5, 6 and 7 each draw four white stars
     * plus 1, 2 or 3 coloured ones. Any other value draws nothing.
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
                    if (i != 0) {
                        layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    iv.setLayoutParams(layoutParams);
                    Picasso.with(getActivity()).load(R.drawable.star_white).into(iv);
                    container.addView(iv);
                }
                break;
            // Five is drawn as four white stars and one yellow star.
            case 5:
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
                ImageView iv = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                iv.setLayoutParams(layoutParams);
                Picasso.with(getActivity()).load(R.drawable.star_yellow).into(iv);
                container.addView(iv);
                break;
            // Six adds an orange star after the yellow one.
            case 6:
                for (int i = 0; i < 4; i++) {
                    ImageView iv4 = new ImageView(getActivity());
                    LinearLayout.LayoutParams layoutParamsIn = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    if (i != 0) {
                        layoutParamsIn.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    iv4.setLayoutParams(layoutParamsIn);
                    Picasso.with(getActivity()).load(R.drawable.star_white).into(iv4);
                    container.addView(iv4);
                }
                ImageView iv5 = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams5.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                iv5.setLayoutParams(layoutParams5);
                Picasso.with(getActivity()).load(R.drawable.star_yellow).into(iv5);
                container.addView(iv5);
                ImageView iv6 = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams6.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                iv6.setLayoutParams(layoutParams6);
                Picasso.with(getActivity()).load(R.drawable.star_orange).into(iv6);
                container.addView(iv6);
                break;
            // Seven adds a red star after the orange one, for seven icons in all.
            case 7:
                for (int i = 0; i < 4; i++) {
                    ImageView iv4 = new ImageView(getActivity());
                    LinearLayout.LayoutParams layoutParamsIn = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                    if (i != 0) {
                        layoutParamsIn.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                    }
                    iv4.setLayoutParams(layoutParamsIn);
                    Picasso.with(getActivity()).load(R.drawable.star_white).into(iv4);
                    container.addView(iv4);
                }
                ImageView iv55 = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams55 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams55.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                iv55.setLayoutParams(layoutParams55);
                Picasso.with(getActivity()).load(R.drawable.star_yellow).into(iv55);
                container.addView(iv55);
                ImageView iv66 = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams66 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams66.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                iv66.setLayoutParams(layoutParams66);
                Picasso.with(getActivity()).load(R.drawable.star_orange).into(iv66);
                container.addView(iv66);
                ImageView iv7 = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(metrics.widthPixels / 40, metrics.widthPixels / 40);
                layoutParams2.setMargins(-(metrics.widthPixels / 100), 0, 0, 0);
                iv7.setLayoutParams(layoutParams2);
                Picasso.with(getActivity()).load(R.drawable.star_red).into(iv7);
                container.addView(iv7);
                break;
        }
    }

    /**
     * A string switch throws NullPointerException for a null score; any other unmatched value
     * leaves the view without a background.
     */
    private void setFormColor(View view, String win) {
        switch (win) {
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
}
