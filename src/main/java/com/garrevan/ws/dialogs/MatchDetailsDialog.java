/*
 * Shows the statistics of one match in a dialog sized to 80% of the screen, loading them through
 * two chained network calls before filling the views. newInstance stores the match id in the
 * arguments; onCreateView binds the views, reads the id back and starts fetchData, which shows the
 * loading layout and requests the stats using the user id and API key from preferences. If the
 * stats contain no error, fetchShareLink requests a share link with a token built by
 * createShareToken from those same stored fields, so fetchData must run before it. When the link
 * arrives, publishData fills every view and the loading layout is hidden; errors end in a toast or
 * Utils.handleErrorResponse, followed by dismissing the dialog.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.garrevan.ws.R;
import com.garrevan.ws.Security;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.models.matchmodels.MatchStatsDetails;
import com.garrevan.ws.models.matchmodels.ShareLink;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MatchDetailsDialog extends BaseDialog {
    /**
     * Read from the arguments in onCreateView; it stays null if the dialog was created without
     * arguments.
     */
    private String matchID;
    /**
     * userId and apiKey are set in fetchData and read again later by createShareToken when the
     * share token is built.
     */
    private String userId;
    private String apiKey;
    private String clientType;

    /**
     * Bundle key shared by newInstance, which writes the id, and onCreateView, which reads it.
     */
    private static final String MATCH_ID = "matchID";

    /**
     * Filled by MatchDetailsDialog$$ViewBinder during ButterKnife.bind in onCreateView.
     */
    @Bind(R.id.rl_network_retry) RelativeLayout rlNoNetwork;
    @Bind(R.id.rl_loading) RelativeLayout rlLoading;
    @Bind(R.id.details_content) RelativeLayout detailsContent;
    @Bind(R.id.iv_close_dialog) ImageView close;
    @Bind(R.id.fb_share) ShareButton fbShare;
    @Bind(R.id.details_items) ScrollView scrollView;
    @Bind(R.id.ivMyTeamClubSignLeft) ImageView clubSignHome;
    @Bind(R.id.ivMyTeamClubJerseyLeft) ImageView clubJerseyHome;
    @Bind(R.id.tvMyTeamClubNameLeft) TextView clubNameHome;
    @Bind(R.id.ivMyTeamClubSignRight) ImageView clubSignAway;
    @Bind(R.id.ivMyTeamClubJerseyRight) ImageView clubJerseyAway;
    @Bind(R.id.tvMyTeamClubNameRight) TextView clubNameAway;
    @Bind(R.id.match_result) TextView matchResult;
    @Bind(R.id.attendance) TextView attendance;
    @Bind(R.id.time_date) TextView timeDate;
    @Bind(R.id.scorer_home) TextView scorerListHome;
    @Bind(R.id.scorer_away) TextView scorerListAway;

    /**
     * Each stat row holds text views with the ids key, left_value and right_value, which setData
     * fills.
     */
    @Bind(R.id.possession) RelativeLayout possession;
    @Bind(R.id.shoots) RelativeLayout shoots;
    @Bind(R.id.free_kicks) RelativeLayout free_kicks;
    @Bind(R.id.shoots_on_target) RelativeLayout shoots_on_target;
    @Bind(R.id.saves) RelativeLayout saves;
    @Bind(R.id.corners) RelativeLayout corners;
    @Bind(R.id.assist) RelativeLayout assist;
    @Bind(R.id.red_cards) RelativeLayout red_cards;
    @Bind(R.id.yellow_cards) RelativeLayout yellow_cards;
    @Bind(R.id.fouls) RelativeLayout fouls;
    @Bind(R.id.offsides) RelativeLayout offsides;


    /**
     * Passing the id through the arguments Bundle lets it survive when Android recreates the
     * fragment with its no-argument constructor.
     */
    public static MatchDetailsDialog newInstance(final String matchID) {
        MatchDetailsDialog dialog = new MatchDetailsDialog();
        Bundle args = new Bundle();
        args.putString(MATCH_ID, matchID);
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Dismissal waits for the nudge animation to end, so the click gives visible feedback first;
     * the back sound plays as the animation starts.
     */
    @OnClick(R.id.iv_close_dialog)
    public void closeMatchDetails() {
        ObjectAnimator animator = Utils.nudgeAndColorItUp(close, "#c7c5c5");
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, getContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                MatchDetailsDialog.this.dismiss();
            }

            // Cancel and repeat need no handling; the dismiss is tied only to the end callback.
            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Width and height are each 80% of the inherited screen metrics, so a 1080x1920 screen
        // gives an 864x1536 dialog; this runs after super so the dialog window is already set up.
        getDialog().getWindow().setLayout((int) (metrics.widthPixels * 0.8f), (int) (metrics.heightPixels * 0.8f));
    }

    @Override
    public String getScreenName() {
        return "Match Details dialog";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_match_details, container, false);
        // The title feature has to be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Binding must come before fetchData, because setInitLoading writes straight to
        // detailsContent and rlLoading.
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            matchID = getArguments().getString(MATCH_ID);
        }

        // Every call to onCreateView starts a new fetch, so a recreated view loads the data again.
        fetchData();
        return view;
    }

    private void fetchData() {
        userId = WSPref.GENERAL.getPref().getString("user_id");
        apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        clientType = "android";

        // The loading layout stays visible across both requests and is hidden only in the
        // share-link success path or the stats error path.
        setInitLoading(true);
        WSApp.getApi().getMatchStats(apiKey, userId, clientType, matchID, new Callback<MatchStatsDetails>() {
            @Override
            public void success(final MatchStatsDetails matchStatsDetails, Response response) {
                // A null error means usable stats; the views are not filled yet, but wait for the
                // share link so both are published together.
                if (matchStatsDetails.getError() == null) {
                    fetchShareLink(matchStatsDetails);
                } else if (isAdded()) {
                    Toast.makeText(getContext(), matchStatsDetails.getError(), Toast.LENGTH_SHORT).show();
                    dismiss();
                    setInitLoading(false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Utils.handleErrorResponse receives the content, loading and retry layouts to act
                // on, then the dialog closes.
                if (getActivity() != null) {
                    Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), detailsContent, rlLoading, rlNoNetwork);
                    dismiss();
                }
            }
        });
    }

    private void fetchShareLink(final MatchStatsDetails matchStatsDetails) {
        // Scores are turned into strings with toString, so null scores throw here; club names,
        // sign images and the encrypted token travel with them.
        WSApp.getShareApi().getShareLink(matchStatsDetails.getScore().getHome().toString(), matchStatsDetails.getScore().getAway().toString(),
                matchStatsDetails.getDetails().getHome().getFc_name(), matchStatsDetails.getDetails().getAway().getFc_name(),
                matchStatsDetails.getDetails().getHome().getSign_image(), matchStatsDetails.getDetails().getAway().getSign_image(),
                createShareToken(), new Callback<ShareLink>() {
            @Override
            public void success(ShareLink shareLink, Response response) {
                // publishData runs even when the link carries an error, so the stats are still
                // shown and only the share button is hidden.
                if (isAdded()) {
                    publishData(matchStatsDetails, shareLink);
                    if (shareLink.getError() != null) {
                        fbShare.setVisibility(View.GONE);
                        Toast.makeText(getContext(), shareLink.getError(), Toast.LENGTH_SHORT).show();
                    }
                    setInitLoading(false);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() != null) {
                    Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), detailsContent, rlLoading, rlNoNetwork);
                    // This dismiss only runs while the activity is present, like the matching
                    // failure path in fetchData.
                    dismiss();
                }
            }
        });
    }

    private String createShareToken() {
        StringBuilder unencTokenSb = new StringBuilder();
        // Whole seconds since the epoch, for example 12345678 ms becomes 12345; the plain token
        // reads userId-apiKey-seconds.
        long secondsNow = System.currentTimeMillis()/1000;
        unencTokenSb.append(userId).append("-").append(apiKey).append("-")
                .append(secondsNow);

        // If encryption throws, this fallback string is sent as the token unchanged.
        String shareToken = "encrypted";
        try {
            shareToken = Security.encrypt(unencTokenSb.toString(), getString(R.string.share_key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareToken;
    }

    private void publishData(MatchStatsDetails matchStatsDetails, ShareLink shareLink) {
        // Score and attendance use format strings from resources; attendance passes through
        // Html.fromHtml, so its format may contain markup.
        matchResult.setText(String.format(getString(R.string.match_result_format), matchStatsDetails.getScore().getHome(), matchStatsDetails.getScore().getAway()));
        attendance.setText(Html.fromHtml(String.format(getString(R.string.match_attendance_format), matchStatsDetails.getAttendance().getVisits(), matchStatsDetails.getAttendance().getCapacity())));

        clubNameHome.setText(matchStatsDetails.getDetails().getHome().getFc_name());
        // Picasso loads each image asynchronously, so the images may appear after the text has
        // been set.
        Picasso.with(getActivity()).load(matchStatsDetails.getDetails().getHome().getSign_image()).into(clubSignHome);
        Picasso.with(getActivity()).load(matchStatsDetails.getDetails().getHome().getJerseyImage()).into(clubJerseyHome);
        clubNameAway.setText(matchStatsDetails.getDetails().getAway().getFc_name());
        Picasso.with(getActivity()).load(matchStatsDetails.getDetails().getAway().getSign_image()).into(clubSignAway);
        Picasso.with(getActivity()).load(matchStatsDetails.getDetails().getAway().getJerseyImage()).into(clubJerseyAway);

        // Possession gets a percent sign, so 55 shows as 55%; every other stat is converted with
        // toString, so a null value throws.
        setData(possession, getString(R.string.possession), matchStatsDetails.getPossesion().getHome() + "%", matchStatsDetails.getPossesion().getAway() + "%");
        setData(shoots, getString(R.string.shoots), matchStatsDetails.getStats().getHome().getShoots().toString(), matchStatsDetails.getStats().getAway().getShoots().toString());
        setData(free_kicks, getString(R.string.free_kicks), matchStatsDetails.getStats().getHome().getFree_kick().toString(), matchStatsDetails.getStats().getAway().getFree_kick().toString());
        setData(shoots_on_target, getString(R.string.shoots_on_target), matchStatsDetails.getStats().getHome().getOn_target().toString(), matchStatsDetails.getStats().getAway().getOn_target().toString());
        setData(saves, getString(R.string.saves), matchStatsDetails.getStats().getHome().getSaves().toString(), matchStatsDetails.getStats().getAway().getSaves().toString());
        setData(corners, getString(R.string.corners), matchStatsDetails.getStats().getHome().getCorners().toString(), matchStatsDetails.getStats().getAway().getCorners().toString());
        setData(assist, getString(R.string.assists), matchStatsDetails.getStats().getHome().getAssist().toString(), matchStatsDetails.getStats().getAway().getAssist().toString());
        setData(red_cards, getString(R.string.red_cards), matchStatsDetails.getStats().getHome().getRed_card().toString(), matchStatsDetails.getStats().getAway().getRed_card().toString());
        setData(yellow_cards, getString(R.string.yellow_cards), matchStatsDetails.getStats().getHome().getYellow_card().toString(), matchStatsDetails.getStats().getAway().getYellow_card().toString());
        setData(fouls, getString(R.string.fouls), matchStatsDetails.getStats().getHome().getFouls().toString(), matchStatsDetails.getStats().getAway().getFouls().toString());
        setData(offsides, getString(R.string.offsides), matchStatsDetails.getStats().getHome().getOffsides().toString(), matchStatsDetails.getStats().getAway().getOffsides().toString());

        scorerListHome.setText(matchStatsDetails.getScorers().getHomeText());
        scorerListAway.setText(matchStatsDetails.getScorers().getAwayText());

        // The match time is in seconds and is converted in formatTimeDate.
        timeDate.setText(Html.fromHtml(formatTimeDate(matchStatsDetails.getMatchTime())));


        // The share button is set up only when the user_type preference equals 1 and the link has
        // no error; in every other case it is hidden.
        if (WSPref.GENERAL.getPref().getString("user_type").compareTo("1") == 0 && shareLink.getError() == null) {
            ShareContent content = new ShareLinkContent.Builder().setContentUrl(Uri.parse(shareLink.getLink())).build();
            fbShare.setShareContent(content);
        } else {
            fbShare.setVisibility(View.GONE);
        }
    }

    /**
     * The seconds value is multiplied by 1000 into milliseconds, so 90 becomes 90000 ms;
     * SimpleDateFormat uses the device's default locale and time zone.
     */
    private String formatTimeDate(long date) {
        final SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.match_time_date_format));

        return sdf.format(new Date(date * 1000));
    }

    /**
     * Lookups are scoped to the given row, so every row can reuse the same child ids without
     * clashing.
     */
    private void setData(RelativeLayout detailsItem, String title, String leftVal, String rightVal) {
        ((TextView) detailsItem.findViewById(R.id.key)).setText(title);
        ((TextView) detailsItem.findViewById(R.id.left_value)).setText(leftVal.toString());
        ((TextView) detailsItem.findViewById(R.id.right_value)).setText(rightVal.toString());
    }

    /**
     * Toggles only between content and spinner; the no-network layout is left to
     * Utils.handleErrorResponse.
     */
    public void setInitLoading(boolean isLoading) {
        detailsContent.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        rlLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Plays the back sound when the dialog is cancelled, for example by the back key, using the
     * close view as the sound's source, before the normal cancel handling runs.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        SoundUtils.getInstance().playSound(R.raw.back, close);
        super.onCancel(dialog);
    }
}
