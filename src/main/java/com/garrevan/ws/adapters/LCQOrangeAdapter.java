/*
 * Binds a list of two-leg knockout pairings to RecyclerView rows, one rv_item_knockout row per
 * MatchKnockoutPair. onBindViewHolder takes the pair's first and second match and fills the row in
 * a fixed order: club names, emblems loaded with Picasso, then score or kickoff time for each
 * match. It then highlights the stored user's clubs and, once both matches are finished, shows the
 * aggregate winner's emblem. PairHolder looks its views up once and sends taps on the four club
 * blocks and two score blocks to the onPairClick listener. SetOnPairClick must supply that
 * listener before the first tap, since onClick calls it without a null check.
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

public class LCQOrangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int CREDITS_INFO_TYPE = 0;
    public static final int CREDITS_CONFIRM_TYPE = 1;

    private Context context;
    /**
     * Stored by reference, not copied, so later edits to the caller's list reach the rows only
     * after the usual notify calls; getItemCount reads its size each time.
     */
    private ArrayList<MatchKnockoutPair> pairs;
    /**
     * Null until SetOnPairClick is called; shared by every PairHolder, which reads it on each tap.
     */
    onPairClick onPairClickListener;

    /**
     * Pair1 means the row's first match and Pair2 its second; Club1 is that match's home club and
     * Club2 its away club. position is the holder's layout position at tap time.
     */
    public interface onPairClick {
        void onPair1MatchResultClick(View v, int position);
        void onPair2MatchResultClick(View v, int position);
        void onPair1Club1Click(View v, int position);
        void onPair2Club1Click(View v, int position);
        void onPair1Club2Click(View v, int position);
        void onPair2Club2Click(View v, int position);
    }


    public LCQOrangeAdapter(Context context, ArrayList<MatchKnockoutPair> pairs) {
        this.pairs = pairs;
        this.context = context;

    }

    /**
     * The view type i is ignored, so every row uses the same layout and PairHolder. attachToRoot
     * is false because RecyclerView adds the view itself, while the parent still supplies layout
     * params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView;
        RecyclerView.ViewHolder viewHolder;
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_knockout, viewGroup, false);
        viewHolder = new PairHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each step below sets its views on both branches of its checks, so a recycled holder does
        // not keep visible text, images, colours or visibility from an earlier pair.
        MatchKnockoutPair pair = pairs.get(position);
        MatchKnockoutCL match1 = pair.getFirstMatch();
        MatchKnockoutCL match2 = pair.getSecondMatch();
        PairHolder pairgroupHolder = (PairHolder) holder;

        setClubName(match1, match2, pairgroupHolder);
        setClubsEmblem(match1, match2, pairgroupHolder);
        setScoreOrTime(match1, match2, pairgroupHolder);
        setTeamColors(pairgroupHolder, pair);

        // The winner emblem appears only when both legs report finished as "1"; otherwise it is
        // hidden and findWinner is not called.
        if (isBothMatchFinished(match1, match2)) {
            pairgroupHolder.ivWinnerEmblem.setVisibility(View.VISIBLE);
            ClubResult winner = findWinner(match1, match2);
            // When the winner has no emblem, any pending request is cancelled and ivWinnerEmblem
            // shows the default club sign.
            if (!TextUtils.isEmpty(winner.getEmblem())) {
                Picasso.with(context).load(winner.getEmblem())
                        .fit()
                        .centerInside()
                        .placeholder(R.drawable.club_sign)
                        .error(R.drawable.club_sign)
                        .into(pairgroupHolder.ivWinnerEmblem);
            } else {
                clearEmblem(pairgroupHolder.ivWinnerEmblem);
            }
        } else {
            pairgroupHolder.ivWinnerEmblem.setVisibility(View.GONE);
        }
    }

    /**
     * Compares each of the four club slots with the "user_id" string from the general preferences.
     * A matching home or away user gets the orange background and white name text, and any other
     * club gets the neutral background and blue name text. Both branches always set both the
     * background and the text colour, so recycled rows are repainted.
     */
    private void setTeamColors(PairHolder holder, MatchKnockoutPair pair) {
        MatchKnockoutCL match1 = pair.getFirstMatch();
        MatchKnockoutCL match2 = pair.getSecondMatch();

        //Players pair1 clubs
        if (TextUtils.equals(match1.getHomeUserId(),
                WSPref.GENERAL.getPref().getString("user_id"))) {
            holder.rlP1Club1.setBackgroundResource(R.drawable.bck_knockout_my_orange);
            holder.tvP1club1Name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.rlP1Club1.setBackgroundResource(R.drawable.bck_knockout_other);
            holder.tvP1club1Name.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
        }

        if (TextUtils.equals(match1.getAwayUserId(),
                WSPref.GENERAL.getPref().getString("user_id"))) {
            holder.rlP1Club2.setBackgroundResource(R.drawable.bck_knockout_my_orange);
            holder.tvP1club2Name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.rlP1Club2.setBackgroundResource(R.drawable.bck_knockout_other);
            holder.tvP1club2Name.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
        }

        //Players pair2 clubs
        if (TextUtils.equals(match2.getHomeUserId(),
                WSPref.GENERAL.getPref().getString("user_id"))) {
            holder.rlP2Club1.setBackgroundResource(R.drawable.bck_knockout_my_orange);
            holder.tvP2club1Name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.rlP2Club1.setBackgroundResource(R.drawable.bck_knockout_other);
            holder.tvP2club1Name.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
        }

        if (TextUtils.equals(match2.getAwayUserId(),
                WSPref.GENERAL.getPref().getString("user_id"))) {
            holder.rlP2Club2.setBackgroundResource(R.drawable.bck_knockout_my_orange);
            holder.tvP2club2Name.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.rlP2Club2.setBackgroundResource(R.drawable.bck_knockout_other);
            holder.tvP2club2Name.setTextColor(context.getResources().getColor(R.color.blue_lc_club_name));
        }

    }

    /**
     * A match counts as finished only when getFinished is exactly "1"; null or any other string
     * reads as unfinished. The result is true only when both matches are finished.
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


    /**
     * Adds each club's goals across both legs, taking the first match's home club as club 1 and
     * the second match's home club as club 2. This pairing holds when the second leg swaps home
     * and away. Example: a first leg of 2-1 and a second leg of 1-1 give club 1 2+1=3 and club 2
     * 1+1=2, so club 1 is returned. On equal totals the comparison returns club 2. A null or
     * non-numeric score makes Integer.parseInt throw NumberFormatException.
     */
    private ClubResult findWinner(MatchKnockoutCL match1, MatchKnockoutCL match2) {

        int club1Score = Integer.parseInt(match1.getScoreHome())
                + Integer.parseInt(match2.getScoreAway());

        int club2Score = Integer.parseInt(match1.getScoreAway())
                + Integer.parseInt(match2.getScoreHome());

        ClubResult clubResult1 = new ClubResult(match1.getHomeFcName(),
                match1.getHomeSignImage(), club1Score);
        ClubResult clubResult2 = new ClubResult(match2.getHomeFcName(),
                match2.getHomeSignImage(), club2Score);

        return clubResult1.getPoints() > clubResult2.getPoints() ? clubResult1 : clubResult2;

    }


    private void setClubName(MatchKnockoutCL match1, MatchKnockoutCL match2, PairHolder pairgroupHolder) {
        pairgroupHolder.tvP1club1Name.setText(match1.getHomeFcName());
        pairgroupHolder.tvP1club2Name.setText(match1.getAwayFcName());
        pairgroupHolder.tvP2club1Name.setText(match2.getHomeFcName());
        pairgroupHolder.tvP2club2Name.setText(match2.getAwayFcName());
    }

    /**
     * Loads all four emblems the same way. fit() waits for the ImageView's measured size and
     * scales the image inside it, and club_sign shows while loading and after a failed load. A
     * null or empty URL goes to clearEmblem instead.
     */
    private void setClubsEmblem(MatchKnockoutCL match1, MatchKnockoutCL match2, PairHolder pairgroupHolder) {

        //Pair1
        if (!TextUtils.isEmpty(match1.getHomeSignImage())) {
            Picasso.with(context).load(match1.getHomeSignImage())
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.club_sign)
                    .error(R.drawable.club_sign)
                    .into(pairgroupHolder.ivP1club1Emblem);
        } else {
            clearEmblem(pairgroupHolder.ivP1club1Emblem);
        }
        if (!TextUtils.isEmpty(match1.getAwaySignImage())) {
            Picasso.with(context).load(match1.getAwaySignImage())
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.club_sign)
                    .error(R.drawable.club_sign)
                    .into(pairgroupHolder.ivP1club2Emblem);
        } else {
            clearEmblem(pairgroupHolder.ivP1club2Emblem);
        }

        //Pair2
        if (!TextUtils.isEmpty(match2.getHomeSignImage())) {
            Picasso.with(context).load(match2.getHomeSignImage())
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.club_sign)
                    .error(R.drawable.club_sign)
                    .into(pairgroupHolder.ivP2club1Emblem);
        } else {
            clearEmblem(pairgroupHolder.ivP2club1Emblem);
        }
        if (!TextUtils.isEmpty(match2.getAwaySignImage())) {
            Picasso.with(context).load(match2.getAwaySignImage())
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.club_sign)
                    .error(R.drawable.club_sign)
                    .into(pairgroupHolder.ivP2club2Emblem);
        } else {
            clearEmblem(pairgroupHolder.ivP2club2Emblem);
        }
    }

    /**
     * Cancels any Picasso request still aimed at this recycled ImageView before setting club_sign.
     * Without this, a load started for an earlier pair could finish later and replace the default
     * image.
     */
    private void clearEmblem(ImageView view) {
        Picasso.with(context).cancelRequest(view);
        view.setImageResource(R.drawable.club_sign);
    }

    /**
     * Handles each match on its own. A finished match shows its score block and hides the time
     * block, and any other match shows kickoff time and date instead. Because GONE views receive
     * no clicks, the match result callbacks can fire only for finished matches.
     */
    private void setScoreOrTime(MatchKnockoutCL match1, MatchKnockoutCL match2,
                                PairHolder pairgroupHolder) {

        if (TextUtils.equals(match1.getFinished(), "1")) {
            pairgroupHolder.rlP1matchScore.setVisibility(View.VISIBLE);
            pairgroupHolder.rlP1matchTime.setVisibility(View.GONE);

            pairgroupHolder.tvP1club1Score.setText(match1.getScoreHome());
            pairgroupHolder.tvP1club2Score.setText(match1.getScoreAway());
        } else {
            pairgroupHolder.rlP1matchScore.setVisibility(View.GONE);
            pairgroupHolder.rlP1matchTime.setVisibility(View.VISIBLE);

            SimpleDateFormat formatterTime = new SimpleDateFormat("HH:mm");
            SimpleDateFormat formatterDate = new SimpleDateFormat("dd/M/yyyy");
            // getMatchTime holds seconds since the epoch, and multiplying by 1000 gives
            // milliseconds, so "1500000000" becomes 1500000000000. Long.parseLong throws on a null
            // or non-numeric value.
            Long time = Long.parseLong(match1.getMatchTime()) * 1000;

            pairgroupHolder.tvP1matchTime.setText(formatterTime.format(new Date(time)));
            // DateFormat.format accepts the boxed Long as epoch milliseconds. Both formatters use
            // the device's default time zone and locale, and "dd/M/yyyy" leaves single-digit
            // months unpadded.
            pairgroupHolder.tvP1matchDate.setText(formatterDate.format(time));
        }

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
            // Same seconds-to-milliseconds conversion as for the first match, with the same
            // failure on null or non-numeric text.
            Long time = Long.parseLong(match2.getMatchTime()) * 1000;

            pairgroupHolder.tvP2matchTime.setText(formatterTime.format(new Date(time)));
            pairgroupHolder.tvP2matchDate.setText(formatterDate.format(time));
        }
    }

    /**
     * One row per pair; an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return pairs.size();
    }

    /**
     * Looks up every view once when the holder is created, so binding does no lookups. It also
     * registers itself as the click listener for the four club blocks and both score blocks.
     */
    class PairHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RelativeLayout rlP1Club1, rlP1Club2, rlP2Club1, rlP2Club2,
                rlP1matchTime,
                rlP2matchTime;


        private PercentRelativeLayout rlP1matchScore, rlP2matchScore;

        private ImageView ivWinnerEmblem,
                ivP1club1Emblem, ivP1club2Emblem,
                ivP2club1Emblem, ivP2club2Emblem;

        private TextView tvP1club1Name, tvP1club2Name,
                tvP2club1Name, tvP2club2Name,
                tvP1club1Score, tvP1club2Score,
                tvP2club1Score, tvP2club2Score,
                tvP1matchDate, tvP2matchDate,
                tvP1matchTime, tvP2matchTime;

        public PairHolder(final View itemView) {
            super(itemView);

            rlP1Club1 = (RelativeLayout) itemView.findViewById(R.id.rl_p1_club1);
            rlP1Club2 = (RelativeLayout) itemView.findViewById(R.id.rl_p1_club2);
            rlP2Club1 = (RelativeLayout) itemView.findViewById(R.id.rl_p2_club1);
            rlP2Club2 = (RelativeLayout) itemView.findViewById(R.id.rl_p2_club2);

            rlP1matchTime = (RelativeLayout) itemView.findViewById(R.id.rl_match_time);
            rlP2matchTime = (RelativeLayout) itemView.findViewById(R.id.rl_match_time_p2);

            rlP1matchScore = (PercentRelativeLayout) itemView.findViewById(R.id.rl_match_score);
            rlP2matchScore = (PercentRelativeLayout) itemView.findViewById(R.id.rl_match_score_p2);

            ivWinnerEmblem = (ImageView) itemView.findViewById(R.id.iv_winner);

            ivP1club1Emblem = (ImageView) itemView.findViewById(R.id.iv_p1_c1);
            ivP1club2Emblem = (ImageView) itemView.findViewById(R.id.iv_p1_c2);
            ivP2club1Emblem = (ImageView) itemView.findViewById(R.id.iv_p2_c1);
            ivP2club2Emblem = (ImageView) itemView.findViewById(R.id.iv_p2_c2);

            tvP1club1Name = (TextView) itemView.findViewById(R.id.tv_p1_c1);
            tvP1club2Name = (TextView) itemView.findViewById(R.id.tv_p1_c2);
            tvP2club1Name = (TextView) itemView.findViewById(R.id.tv_p2_c1);
            tvP2club2Name = (TextView) itemView.findViewById(R.id.tv_p2_c2);

            tvP1club1Score = (TextView) itemView.findViewById(R.id.tv_p1_club1_score);
            tvP1club2Score = (TextView) itemView.findViewById(R.id.tv_p1_club2_score);
            tvP2club1Score = (TextView) itemView.findViewById(R.id.tv_p2_club1_score);
            tvP2club2Score = (TextView) itemView.findViewById(R.id.tv_p2_club2_score);

            tvP1matchDate = (TextView) itemView.findViewById(R.id.tv_match_date);
            tvP2matchDate = (TextView) itemView.findViewById(R.id.tv_match_date_p2);
            tvP1matchTime = (TextView) itemView.findViewById(R.id.tv_match_time);
            tvP2matchTime = (TextView) itemView.findViewById(R.id.tv_match_time_p2);

            rlP1Club1.setOnClickListener(this);
            rlP1Club2.setOnClickListener(this);
            rlP2Club1.setOnClickListener(this);
            rlP2Club2.setOnClickListener(this);
            rlP1matchScore.setOnClickListener(this);
            rlP2matchScore.setOnClickListener(this);


        }

        /**
         * Dispatches by view id, so these cases must match the views registered in the
         * constructor. Positions come from getLayoutPosition at tap time, so they reflect the
         * current layout rather than the position at bind time.
         */
        @Override
        public void onClick(View v) {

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
            // Runs after dispatch for whichever of the six registered views was tapped, starting
            // what Utils.nudgeViews returns for it.
            Utils.nudgeViews(v).start();

        }
    }

    /**
     * Replaces the single listener. Holders read the field on each tap, so existing rows use the
     * new listener without a rebind.
     */
    public void SetOnPairClick(onPairClick onPairClick) {
        onPairClickListener = onPairClick;

    }

}
