/*
 * Binds a list of knockout pairings into RecyclerView rows, where each row shows the two matches
 * of one pair with club names, emblems, and either the score or the scheduled kick-off time. Each
 * bind reads both matches from the pair and fills the row through several helpers. Clubs whose
 * user id equals the stored "user_id" preference are shown in a highlighted style. Once both
 * matches are finished, the row also shows the emblem of the club with the higher aggregate score.
 * Taps on club blocks and score blocks go to the listener given to SetOnPairClick, along with the
 * row position.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.models.ClubResult;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.MatchKnockoutCL;
import com.garrevan.ws.web.responsemodels.MatchKnockoutPair;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LCQAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int CREDITS_INFO_TYPE = 0;
    public static final int CREDITS_CONFIRM_TYPE = 1;
    private Context context;
    /**
     * The list is kept by reference, so getItemCount and each bind read its current contents.
     */
    private ArrayList<MatchKnockoutPair> pairs;
    /**
     * Read directly in PairHolder.onClick, so it must be set through SetOnPairClick before any row
     * can be tapped.
     */
    onPairClick onPairClickListener;

    /**
     * Stores both arguments as given. The context is used for Picasso loads and for colour lookups
     * during binding.
     */
    public LCQAdapter(Context context, ArrayList<MatchKnockoutPair> pairs) {
        this.pairs = pairs;
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;
        RecyclerView.ViewHolder viewHolder;
        // There is a single view type: viewType is ignored and every row inflates the same
        // knockout layout.
        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_knockout, viewGroup, false);
        viewHolder = new PairHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each row needs both matches of its pair, because every helper below reads fields from
        // both.
        MatchKnockoutPair pair = pairs.get(position);
        MatchKnockoutCL match1 = pair.getFirstMatch();
        MatchKnockoutCL match2 = pair.getSecondMatch();


        // The cast holds because onCreateViewHolder only ever creates PairHolder instances.
        PairHolder pairgroupHolder = (PairHolder) holder;

        //Set Club names
        setClubName(match1, match2, pairgroupHolder);

        //Set Clubs Emblem
        setClubsEmblem(match1, match2, pairgroupHolder);

        //Set score or time
        setScoreOrTime(match1, match2, pairgroupHolder);

        //Set user color
        setTeamColors(pairgroupHolder, pair);

        //Set Winner logo on background if exists
        if (isBothMatchFinished(match1, match2)) {
            // Visibility is set on both branches because rows are recycled, and a row last bound
            // to a finished pair would otherwise keep showing a stale winner.
            pairgroupHolder.ivWinnerEmblem.setVisibility(View.VISIBLE);
            // findWinner parses all four scores as integers, so this runs only after both matches
            // are confirmed finished.
            ClubResult winner = findWinner(match1, match2);
            // With no emblem URL the winner view stays visible and shows the default club sign.
            if (!TextUtils.isEmpty(winner.getEmblem())) {
                Picasso.with(context)
                        .load(winner.getEmblem())
                        .fit()
                        .centerInside()
                        .placeholder(R.drawable.club_sign)
                        .error(R.drawable.club_sign)
                        .into(pairgroupHolder.ivWinnerEmblem);
            } else {
                // This cancels any pending load from an earlier binding of this recycled row, so
                // the default sign is not overwritten later.
                clearEmblem(pairgroupHolder.ivWinnerEmblem);
            }
        } else {
            pairgroupHolder.ivWinnerEmblem.setVisibility(View.GONE);
        }
    }

    /**
     * Each of the four club slots gets one of two styles, and both branches set the background and
     * the text colour. A recycled row therefore never keeps the highlight from a previous pair.
     */
    private void setTeamColors(PairHolder holder, MatchKnockoutPair pair) {
        MatchKnockoutCL match1 = pair.getFirstMatch();
        MatchKnockoutCL match2 = pair.getSecondMatch();
        /*If it's one of my teams*/
        if (TextUtils.equals(match1.getHomeUserId(), WSPref.GENERAL.getPref().getString("user_id"))) {
            holder.rlP1Club1.setBackgroundResource(R.drawable.bck_knockout_my_blue);
            holder.tvP1club1Name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.rlP1Club1.setBackgroundResource(R.drawable.bck_knockout_other);
            holder.tvP1club1Name.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
        }
        if (TextUtils.equals(match1.getAwayUserId(), WSPref.GENERAL.getPref().getString("user_id"))) {
            holder.rlP1Club2.setBackgroundResource(R.drawable.bck_knockout_my_blue);
            holder.tvP1club2Name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.rlP1Club2.setBackgroundResource(R.drawable.bck_knockout_other);
            holder.tvP1club2Name.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
        }
        if (TextUtils.equals(match2.getHomeUserId(), WSPref.GENERAL.getPref().getString("user_id"))) {
            holder.rlP2Club1.setBackgroundResource(R.drawable.bck_knockout_my_blue);
            holder.tvP2club1Name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.rlP2Club1.setBackgroundResource(R.drawable.bck_knockout_other);
            holder.tvP2club1Name.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
        }
        if (TextUtils.equals(match2.getAwayUserId(), WSPref.GENERAL.getPref().getString("user_id"))) {
            holder.rlP2Club2.setBackgroundResource(R.drawable.bck_knockout_my_blue);
            holder.tvP2club2Name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.rlP2Club2.setBackgroundResource(R.drawable.bck_knockout_other);
            holder.tvP2club2Name.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
        }
    }

    /**
     * Only the exact string "1" counts as finished. A null value or any other value leaves that
     * match unfinished, so the winner emblem stays hidden.
     */
    private boolean isBothMatchFinished(MatchKnockoutCL match1, MatchKnockoutCL match2) {
        boolean isFirstFinished = false;
        boolean isSecondFinished = false;
        if (TextUtils.equals(match1.getFinished(), "1")) {
            isFirstFinished = true;
        }
        if (TextUtils.equals(match2.getFinished(), "1")) {
            isSecondFinished = true;
        }
        return isSecondFinished && isFirstFinished;
    }

    private ClubResult findWinner(MatchKnockoutCL match1, MatchKnockoutCL match2) {
        // The aggregate treats the first match's home club as the second match's away club. For
        // example, 2-1 then 0-1 gives club1 2+1=3 and club2 1+0=1. Non-numeric scores make
        // Integer.parseInt throw NumberFormatException.
        int club1Score = Integer.parseInt(match1.getScoreHome()) + Integer.parseInt(match2.getScoreAway());
        int club2Score = Integer.parseInt(match1.getScoreAway()) + Integer.parseInt(match2.getScoreHome());
        ClubResult clubResult1 = new ClubResult(match1.getHomeFcName(), match1.getHomeSignImage(), club1Score);
        // The second club is identified by the second match's home name and sign, which matches
        // the score sum on the line above.
        ClubResult clubResult2 = new ClubResult(match2.getHomeFcName(), match2.getHomeSignImage(), club2Score);
        // The comparison is strict, so a tied aggregate returns clubResult2. For example, 1-1 and
        // 1-1 give 2 against 2, and the second match's home club is chosen.
        if (clubResult1.getPoints() > clubResult2.getPoints()) return clubResult1;
        return clubResult2;
    }


    private void setClubName(MatchKnockoutCL match1, MatchKnockoutCL match2, PairHolder pairgroupHolder) {
        // Slot naming: P1 is the first match and P2 the second, while club1 and club2 are home and
        // away within that match.
        pairgroupHolder.tvP1club1Name.setText(match1.getHomeFcName());
        pairgroupHolder.tvP1club2Name.setText(match1.getAwayFcName());
        pairgroupHolder.tvP2club1Name.setText(match2.getHomeFcName());
        pairgroupHolder.tvP2club2Name.setText(match2.getAwayFcName());
    }

    /**
     * Each of the four slots follows the same pattern. A non-empty URL is loaded with the default
     * sign as placeholder and as the image on error; otherwise clearEmblem resets the view.
     */
    private void setClubsEmblem(MatchKnockoutCL match1, MatchKnockoutCL match2, PairHolder pairgroupHolder) {
        // An emblem is loaded only when a URL is present. With an empty URL the view shows the
        // default club sign.
        if (!TextUtils.isEmpty(match1.getHomeSignImage()))
            Picasso.with(context)
                    .load(match1.getHomeSignImage())
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.club_sign)
                    .error(R.drawable.club_sign)
                    .into(pairgroupHolder.ivP1club1Emblem);
        else clearEmblem(pairgroupHolder.ivP1club1Emblem);

        if (!TextUtils.isEmpty(match1.getAwaySignImage()))
            Picasso.with(context)
                    .load(match1.getAwaySignImage())
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.club_sign)
                    .error(R.drawable.club_sign)
                    .into(pairgroupHolder.ivP1club2Emblem);
        else clearEmblem(pairgroupHolder.ivP1club2Emblem);

        if (!TextUtils.isEmpty(match2.getHomeSignImage()))
            Picasso.with(context)
                    .load(match2.getHomeSignImage())
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.club_sign)
                    .error(R.drawable.club_sign)
                    .into(pairgroupHolder.ivP2club1Emblem);
        else clearEmblem(pairgroupHolder.ivP2club1Emblem);

        if (!TextUtils.isEmpty(match2.getAwaySignImage()))
            Picasso.with(context)
                    .load(match2.getAwaySignImage())
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.club_sign)
                    .error(R.drawable.club_sign)
                    .into(pairgroupHolder.ivP2club2Emblem);
        else clearEmblem(pairgroupHolder.ivP2club2Emblem);
    }

    /**
     * The pending request is cancelled before the image is set. Otherwise a slow load started by
     * an earlier bind of the same recycled view could replace the default sign afterwards.
     */
    private void clearEmblem(ImageView view) {
        Picasso.with(context).cancelRequest(view);
        view.setImageResource(R.drawable.club_sign);
    }

    /**
     * Each match independently shows either its score block or its time block, and the other block
     * is set to GONE. Because the score blocks are the click targets for the result callbacks,
     * those callbacks can only fire for finished matches.
     */
    private void setScoreOrTime(MatchKnockoutCL match1, MatchKnockoutCL match2, PairHolder pairgroupHolder) {
        if (TextUtils.equals(match1.getFinished(), "1")) {
            pairgroupHolder.rlP1matchScore.setVisibility(View.VISIBLE);
            pairgroupHolder.rlP1matchTime.setVisibility(View.GONE);
            pairgroupHolder.tvP1club1Score.setText(match1.getScoreHome());
            pairgroupHolder.tvP1club2Score.setText(match1.getScoreAway());
        } else {
            pairgroupHolder.rlP1matchScore.setVisibility(View.GONE);
            pairgroupHolder.rlP1matchTime.setVisibility(View.VISIBLE);
            // Both formatters use the device's default locale and time zone. In the date pattern
            // the day is zero-padded and the month is not, so the fifth of March prints as 05/3
            // followed by the four-digit year.
            SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm");
            SimpleDateFormat formatterDate = new SimpleDateFormat("dd/M/yyyy");
            // The match time is parsed as whole seconds and scaled to milliseconds for Date; "60"
            // becomes 60000 ms, which is one minute after the epoch. A null or non-numeric value
            // makes Long.parseLong throw.
            Long time = Long.parseLong(match1.getMatchTime()) * 1000;
            pairgroupHolder.tvP1matchTime.setText(formatterTime.format(new Date(time)));
            // DateFormat.format accepts a Number as epoch milliseconds, so the boxed Long gives
            // the same instant as the Date used on the line above.
            pairgroupHolder.tvP1matchDate.setText(formatterDate.format(time));
        }
        // This branch repeats the same score-or-time rule for the second match, using the P2
        // views.
        if (TextUtils.equals(match2.getFinished(), "1")) {
            pairgroupHolder.rlP2matchScore.setVisibility(View.VISIBLE);
            pairgroupHolder.rlP2matchTime.setVisibility(View.GONE);
            pairgroupHolder.tvP2club1Score.setText(match2.getScoreHome());
            pairgroupHolder.tvP2club2Score.setText(match2.getScoreAway());
        } else {
            pairgroupHolder.rlP2matchScore.setVisibility(View.GONE);
            pairgroupHolder.rlP2matchTime.setVisibility(View.VISIBLE);
            SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm");
            SimpleDateFormat formatterDate = new SimpleDateFormat("dd/M/yyyy");
            Long time = Long.parseLong(match2.getMatchTime()) * 1000;
            pairgroupHolder.tvP2matchTime.setText(formatterTime.format(new Date(time)));
            pairgroupHolder.tvP2matchDate.setText(formatterDate.format(time));
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared pairs list, one row per pair.
        return this.pairs.size();
    }

    /**
     * Holds the views of one row, and acts as the click listener for the four club blocks and the
     * two score blocks.
     */
    class PairHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout rlP1Club1;
        private RelativeLayout rlP1Club2;
        private RelativeLayout rlP2Club1;
        private RelativeLayout rlP2Club2;
        private PercentRelativeLayout rlP1matchScore;
        private PercentRelativeLayout rlP2matchScore;
        private RelativeLayout rlP1matchTime;
        private RelativeLayout rlP2matchTime;
        private ImageView ivP1club1Emblem;
        private ImageView ivP1club2Emblem;
        private ImageView ivP2club1Emblem;
        private ImageView ivP2club2Emblem;
        private TextView tvP1club1Name;
        private TextView tvP1club2Name;
        private TextView tvP2club1Name;
        private TextView tvP2club2Name;
        private TextView tvP1matchDate;
        private ImageView ivWinnerEmblem;
        private TextView tvP2matchDate;
        private TextView tvP1matchTime;
        private TextView tvP2matchTime;
        private TextView tvP1club1Score;
        private TextView tvP1club2Score;
        private TextView tvP2club1Score;
        private TextView tvP2club2Score;


        public PairHolder(View itemView) {
            super(itemView);
            // The lookups rely on the item layout containing each of these ids; the time blocks
            // are found here but are never made clickable.
            rlP1Club1 = itemView.findViewById(R.id.rl_p1_club1);
            rlP1Club2 = itemView.findViewById(R.id.rl_p1_club2);
            rlP2Club1 = itemView.findViewById(R.id.rl_p2_club1);
            rlP2Club2 = itemView.findViewById(R.id.rl_p2_club2);
            rlP1matchTime = itemView.findViewById(R.id.rl_match_time);
            rlP2matchTime = itemView.findViewById(R.id.rl_match_time_p2);
            rlP1matchScore = itemView.findViewById(R.id.rl_match_score);
            rlP2matchScore = itemView.findViewById(R.id.rl_match_score_p2);
            ivWinnerEmblem = itemView.findViewById(R.id.iv_winner);
            ivP1club1Emblem = itemView.findViewById(R.id.iv_p1_c1);
            ivP1club2Emblem = itemView.findViewById(R.id.iv_p1_c2);
            ivP2club1Emblem = itemView.findViewById(R.id.iv_p2_c1);
            ivP2club2Emblem = itemView.findViewById(R.id.iv_p2_c2);
            tvP1club1Name = itemView.findViewById(R.id.tv_p1_c1);
            tvP1club2Name = itemView.findViewById(R.id.tv_p1_c2);
            tvP2club1Name = itemView.findViewById(R.id.tv_p2_c1);
            tvP2club2Name = itemView.findViewById(R.id.tv_p2_c2);
            tvP1club1Score = itemView.findViewById(R.id.tv_p1_club1_score);
            tvP1club2Score = itemView.findViewById(R.id.tv_p1_club2_score);
            tvP2club1Score = itemView.findViewById(R.id.tv_p2_club1_score);
            tvP2club2Score = itemView.findViewById(R.id.tv_p2_club2_score);
            tvP1matchDate = itemView.findViewById(R.id.tv_match_date);
            tvP2matchDate = itemView.findViewById(R.id.tv_match_date_p2);
            tvP1matchTime = itemView.findViewById(R.id.tv_match_time);
            tvP2matchTime = itemView.findViewById(R.id.tv_match_time_p2);
            // Only these six containers are registered, and they are exactly the ids that onClick
            // dispatches on.
            rlP1Club1.setOnClickListener(this);
            rlP1Club2.setOnClickListener(this);
            rlP2Club1.setOnClickListener(this);
            rlP2Club2.setOnClickListener(this);
            rlP1matchScore.setOnClickListener(this);
            rlP2matchScore.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The click is routed by view id to the matching callback. getLayoutPosition supplies
            // the row index as currently laid out, which the listener can use to look up the pair.
            switch (v.getId()) {
                case R.id.rl_p1_club1:
                    onPairClickListener.onPair1Club1Click(v, getLayoutPosition());
                    break;
                case R.id.rl_p1_club2:
                    onPairClickListener.onPair1Club2Click(v, getLayoutPosition());
                    break;
                case R.id.rl_p2_club1:
                    onPairClickListener.onPair2Club1Click(v, getLayoutPosition());
                    break;
                case R.id.rl_p2_club2:
                    onPairClickListener.onPair2Club2Click(v, getLayoutPosition());
                    break;
                case R.id.rl_match_score:
                    onPairClickListener.onPair1MatchResultClick(v, getLayoutPosition());
                    break;
                case R.id.rl_match_score_p2:
                    onPairClickListener.onPair2MatchResultClick(v, getLayoutPosition());
                    break;
            }
            // Runs after the switch for every registered view, starting whatever Utils.nudgeViews
            // builds for the tapped view.
            Utils.nudgeViews(v).start();
        }
    }

    /**
     * Replaces any earlier listener, since only one is held at a time and every row's holder reads
     * this same field.
     */
    public void SetOnPairClick(onPairClick onPairClick) {
        onPairClickListener = onPairClick;
    }

    /**
     * Six callbacks, one per clickable block. Each receives the tapped view and the row position;
     * in the names, Pair1 and Pair2 mean the row's first and second match.
     */
    public interface onPairClick {
        void onPair1Club1Click(View view, int position);

        void onPair1Club2Click(View view, int position);

        void onPair1MatchResultClick(View view, int position);

        void onPair2Club1Click(View view, int position);

        void onPair2Club2Click(View view, int position);

        void onPair2MatchResultClick(View view, int position);
    }
}
