/*
 * Shows a league table in a RecyclerView, one row per Club in the given list; a null entry gets a
 * separate row layout with nothing bound to it. Binding a club row fills its stats and rank, picks
 * the row style from its zero-based position, highlights the club whose user id matches the id
 * given to the constructor, and colours up to eight recent-result slots. Each result slot is
 * coloured from that club's point of view by comparing scores and team ids. Images load through
 * Picasso, and pending loads are cancelled where a row falls back to a fixed image. Row clicks go
 * to the callback set by SetOnClubClickListener.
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
import com.garrevan.ws.models.FormData;
import com.garrevan.ws.web.responsemodels.Club;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class LeagueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns EMPTY_VIEW for a null list entry and NORMAL_VIEW otherwise;
     * onCreateViewHolder inflates the rv_item_league_last layout for anything that is not
     * NORMAL_VIEW.
     */
    public final static int EMPTY_VIEW = 0;
    public final static int NORMAL_VIEW = 1;
    /**
     * Codes returned by calculateFormResult; setFormColor turns them into red, gray and green
     * backgrounds.
     */
    private static final int FORM_LOSS = 0;
    private static final int FORM_DRAWN = 1;
    private static final int FORM_WIN = 2;

    private ArrayList<Club> clubs;
    private Context context;
    /**
     * Compared in setColor with each club's parsed user id; the matching row gets the highlight
     * colours.
     */
    private int userIdFromPref;
    /**
     * Stays null until SetOnClubClickListener is called; ClubViewHolder.onClick calls it directly.
     */
    onClubClickListener onClubClickListener;

    public interface onClubClickListener {
        /**
         * Receives the clicked row view and that row's layout position.
         */
        public void onClubClik(View view, int adapter_position);
    }

    public LeagueAdapter(Context context, ArrayList<Club> clubs, int userId) {
        this.context = context;
        this.clubs = clubs;
        this.userIdFromPref = userId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder viewHolder;
        // The viewType comes from getItemViewType, so a null list entry gets a ClubViewHolderLast
        // that has no view fields.
        if (viewType == NORMAL_VIEW) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_league, viewGroup, false);
            viewHolder = new ClubViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_item_league_last, viewGroup, false);
            viewHolder = new ClubViewHolderLast(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder vHolder, int i) {

        // A null entry was given a ClubViewHolderLast, so skipping it keeps the cast to
        // ClubViewHolder below valid.
        if (clubs.get(i) != null) {
            Club club = clubs.get(i);
            ClubViewHolder holder = (ClubViewHolder) vHolder;
            holder.tvClubName.setText(club.getFcName());
            // The rank is index plus one, so it follows list order and not the points value.
            holder.tvPosition.setText(Integer.toString(i + 1));
            holder.tvP.setText(club.getMathcesPlayed());
            holder.tvW.setText(club.getWins());
            holder.tvD.setText(club.getDraws());
            holder.tvL.setText(club.getLosses());
            holder.tvF.setText(club.getGoalsFor());
            holder.tvA.setText(club.getGoalsAgainst());
            holder.tvGD.setText(club.getGoalDiff());
            holder.tvPts.setText(club.getPoints());

            // setColor and setForm each reset every style they touch, so a recycled row keeps none
            // of another club's colours or form slots. The club's user id is parsed with
            // Integer.parseInt, which throws NumberFormatException for text that is not a number.
            setColor(holder, i);
            setForm(holder, club.getForm(), Integer.parseInt(club.getUserId()));

            // With no sign image the default sign is shown.
            if (!TextUtils.isEmpty(club.getSignImage())) {
                // The club_sign drawable shows while the image loads and also if the load fails.
                Picasso.with(context).load(club.getSignImage()).fit().centerCrop()
                        .placeholder(R.drawable.club_sign)
                        .error(R.drawable.club_sign).into(holder.ivClubIcon);
            } else {
                // A recycled holder may still have a load pending for an earlier club. Cancelling
                // it stops that image from replacing the default sign later.
                Picasso.with(context).cancelRequest(holder.ivClubIcon);
                holder.ivClubIcon.setImageResource(R.drawable.club_sign);
            }

            //Show UP/ Down
            switch (club.getPositionUpDown()) {
                // For an empty value, any pending arrow load is cancelled before the image is
                // cleared. Otherwise an old arrow from a recycled row could come back.
                case "":
                    Picasso.with(context).cancelRequest(holder.ivPositionUpDown);
                    holder.ivPositionUpDown.setImageDrawable(null);
                    break;
                case "up":
                    Picasso.with(context).load(R.drawable.league_up).fit()
                            .placeholder(R.drawable.league_up).into(holder.ivPositionUpDown);
                    break;
                case "down":
                    Picasso.with(context).load(R.drawable.league_down).fit()
                            .placeholder(R.drawable.league_down).into(holder.ivPositionUpDown);
                    break;
                case "same":
                    Picasso.with(context).load(R.drawable.league_equal).fit()
                            .placeholder(R.drawable.league_equal).into(holder.ivPositionUpDown);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries mark the last-style row. Every other entry is drawn as a normal club row.
        return clubs.get(position) != null ? NORMAL_VIEW : EMPTY_VIEW;
    }

    @Override
    public int getItemCount() {
        // Null entries count as rows too.
        return clubs.size();
    }

    /**
     * Goes through the forms in list order, and entry i colours slot i+1. Every entry is scored,
     * but only the first eight have a slot to colour. The slot count passed on is clamped to 8, so
     * showFormData only ever gets a value from 0 to 8.
     */
    private void setForm(ClubViewHolder holder, ArrayList<FormData> forms, int userId) {
        int win = 2;
        for (int i = 0; i < forms.size(); i++) {
            win = calculateFormResult(forms.get(i), userId);
            switch (i) {
                case 0:
                    setFormColor(holder.vForm1, win);
                    break;
                case 1:
                    setFormColor(holder.vForm2, win);
                    break;
                case 2:
                    setFormColor(holder.vForm3, win);
                    break;
                case 3:
                    setFormColor(holder.vForm4, win);
                    break;
                case 4:
                    setFormColor(holder.vForm5, win);
                    break;
                case 5:
                    setFormColor(holder.vForm6, win);
                    break;
                case 6:
                    setFormColor(holder.vForm7, win);
                    break;
                case 7:
                    setFormColor(holder.vForm8, win);
                    break;
            }
        }
        // Visibility is set after coloring so unused slots from a recycled row are hidden; a list
        // longer than eight shows all eight slots.
        showFormData(holder, Math.min(forms.size(), 8));
    }

    /**
     * Shows the first size slots and hides the rest, so a short list hides slots left visible by a
     * recycled row. For example, size 3 shows vForm1 to vForm3 and hides vForm4 to vForm8. A size
     * outside 0 to 8 matches no case and changes nothing.
     */
    private void showFormData(ClubViewHolder holder, int size) {
        switch (size) {
            case 0:
                holder.vForm1.setVisibility(View.GONE);
                holder.vForm2.setVisibility(View.GONE);
                holder.vForm3.setVisibility(View.GONE);
                holder.vForm4.setVisibility(View.GONE);
                holder.vForm5.setVisibility(View.GONE);
                holder.vForm6.setVisibility(View.GONE);
                holder.vForm7.setVisibility(View.GONE);
                holder.vForm8.setVisibility(View.GONE);
                break;
            case 1:
                holder.vForm1.setVisibility(View.VISIBLE);
                holder.vForm2.setVisibility(View.GONE);
                holder.vForm3.setVisibility(View.GONE);
                holder.vForm4.setVisibility(View.GONE);
                holder.vForm5.setVisibility(View.GONE);
                holder.vForm6.setVisibility(View.GONE);
                holder.vForm7.setVisibility(View.GONE);
                holder.vForm8.setVisibility(View.GONE);
                break;
            case 2:
                holder.vForm1.setVisibility(View.VISIBLE);
                holder.vForm2.setVisibility(View.VISIBLE);
                holder.vForm3.setVisibility(View.GONE);
                holder.vForm4.setVisibility(View.GONE);
                holder.vForm5.setVisibility(View.GONE);
                holder.vForm6.setVisibility(View.GONE);
                holder.vForm7.setVisibility(View.GONE);
                holder.vForm8.setVisibility(View.GONE);
                break;
            case 3:
                holder.vForm1.setVisibility(View.VISIBLE);
                holder.vForm2.setVisibility(View.VISIBLE);
                holder.vForm3.setVisibility(View.VISIBLE);
                holder.vForm4.setVisibility(View.GONE);
                holder.vForm5.setVisibility(View.GONE);
                holder.vForm6.setVisibility(View.GONE);
                holder.vForm7.setVisibility(View.GONE);
                holder.vForm8.setVisibility(View.GONE);
                break;
            case 4:
                holder.vForm1.setVisibility(View.VISIBLE);
                holder.vForm2.setVisibility(View.VISIBLE);
                holder.vForm3.setVisibility(View.VISIBLE);
                holder.vForm4.setVisibility(View.VISIBLE);
                holder.vForm5.setVisibility(View.GONE);
                holder.vForm6.setVisibility(View.GONE);
                holder.vForm7.setVisibility(View.GONE);
                holder.vForm8.setVisibility(View.GONE);
                break;
            case 5:
                holder.vForm1.setVisibility(View.VISIBLE);
                holder.vForm2.setVisibility(View.VISIBLE);
                holder.vForm3.setVisibility(View.VISIBLE);
                holder.vForm4.setVisibility(View.VISIBLE);
                holder.vForm5.setVisibility(View.VISIBLE);
                holder.vForm6.setVisibility(View.GONE);
                holder.vForm7.setVisibility(View.GONE);
                holder.vForm8.setVisibility(View.GONE);
                break;
            case 6:
                holder.vForm1.setVisibility(View.VISIBLE);
                holder.vForm2.setVisibility(View.VISIBLE);
                holder.vForm3.setVisibility(View.VISIBLE);
                holder.vForm4.setVisibility(View.VISIBLE);
                holder.vForm5.setVisibility(View.VISIBLE);
                holder.vForm6.setVisibility(View.VISIBLE);
                holder.vForm7.setVisibility(View.GONE);
                holder.vForm8.setVisibility(View.GONE);
                break;
            case 7:
                holder.vForm1.setVisibility(View.VISIBLE);
                holder.vForm2.setVisibility(View.VISIBLE);
                holder.vForm3.setVisibility(View.VISIBLE);
                holder.vForm4.setVisibility(View.VISIBLE);
                holder.vForm5.setVisibility(View.VISIBLE);
                holder.vForm6.setVisibility(View.VISIBLE);
                holder.vForm7.setVisibility(View.VISIBLE);
                holder.vForm8.setVisibility(View.GONE);
                break;
            case 8:
                holder.vForm1.setVisibility(View.VISIBLE);
                holder.vForm2.setVisibility(View.VISIBLE);
                holder.vForm3.setVisibility(View.VISIBLE);
                holder.vForm4.setVisibility(View.VISIBLE);
                holder.vForm5.setVisibility(View.VISIBLE);
                holder.vForm6.setVisibility(View.VISIBLE);
                holder.vForm7.setVisibility(View.VISIBLE);
                holder.vForm8.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Scores a match from the point of view of the club with the given userId. A level score is
     * always a draw. Otherwise the winning side's id must equal userId for a win. For example, 2–1
     * with userId equal to homeId gives FORM_WIN, 2–1 with userId equal to awayId gives FORM_LOSS,
     * and 1–1 gives FORM_DRAWN without checking ids. If the id matches neither team, any decided
     * match counts as a loss. All four values are parsed with Integer.parseInt.
     */
    private int calculateFormResult(FormData data, int userId) {
        // A win returns this starting value unchanged; the other branches assign FORM_LOSS or
        // FORM_DRAWN before returning.
        int result = FORM_WIN;
        int scoreHome = Integer.parseInt(data.getScoreHome());
        int scoreAway = Integer.parseInt(data.getScoreAway());
        int homeId = Integer.parseInt(data.getHomeId());
        int awayId = Integer.parseInt(data.getAwayId());

        if (scoreHome > scoreAway) {
            if (userId == homeId) {
                return result;
            } else {
                return result = FORM_LOSS;
            }
        } else if (scoreHome == scoreAway) {
            return result = FORM_DRAWN;

        } else {
            if (awayId == userId)
                return result;
            else
                return result = FORM_LOSS;
        }
    }

    /**
     * Any result code other than the three constants leaves the view's background as it was.
     */
    private void setFormColor(View view, int result) {
        switch (result) {
            case FORM_LOSS:
                view.setBackgroundResource(R.drawable.league_form_red);
                break;
            case FORM_DRAWN:
                view.setBackgroundResource(R.drawable.league_form_gray);
                break;
            case FORM_WIN:
                view.setBackgroundResource(R.drawable.league_form_green);
                break;
            default:
                break;
        }
    }

    //Init type of UI item
    private void setColor(ClubViewHolder holder, int position) {

        // Position is zero-based. Indexes 0–2 (ranks 1–3) get the first band style with all three
        // dots. Indexes 3–6 (ranks 4–7) get the second band with two dots. Index 7 and up gets
        // gray text and no dots. The points column stays header blue in all three bands.
        if (position < 3) {
            holder.rlPosition.setBackgroundResource(R.drawable.bck_league_position_1_3);
            holder.vBackGround.setBackgroundResource(R.drawable.bck_league_item_1_3);
            holder.vDotOne.setVisibility(View.VISIBLE);
            holder.vDotTwo.setVisibility(View.VISIBLE);
            holder.vDotTree.setVisibility(View.VISIBLE);

            holder.tvClubName.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvP.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvW.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvD.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvL.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvF.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvA.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvGD.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvPts.setTextColor(context.getResources().getColor(R.color.league_list_header_blue));

        } else if (position < 7) {
            holder.rlPosition.setBackgroundResource(R.drawable.bck_league_position_4_7);
            holder.vBackGround.setBackgroundResource(R.drawable.bck_league_item_4_7);
            holder.vDotOne.setVisibility(View.VISIBLE);
            holder.vDotTwo.setVisibility(View.VISIBLE);
            holder.vDotTree.setVisibility(View.GONE);

            holder.tvClubName.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvP.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvW.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvD.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvL.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvF.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvA.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvGD.setTextColor(context.getResources().getColor(R.color.league_text_blue));
            holder.tvPts.setTextColor(context.getResources().getColor(R.color.league_list_header_blue));
        } else {
            holder.rlPosition.setBackgroundResource(R.drawable.bck_league_position_8_end);
            holder.vBackGround.setBackgroundResource(R.drawable.bck_league_item_8_end);
            holder.vDotOne.setVisibility(View.GONE);
            holder.vDotTwo.setVisibility(View.GONE);
            holder.vDotTree.setVisibility(View.GONE);

            holder.tvClubName.setTextColor(context.getResources().getColor(R.color.league_text_gray));
            holder.tvP.setTextColor(context.getResources().getColor(R.color.league_text_gray));
            holder.tvW.setTextColor(context.getResources().getColor(R.color.league_text_gray));
            holder.tvD.setTextColor(context.getResources().getColor(R.color.league_text_gray));
            holder.tvL.setTextColor(context.getResources().getColor(R.color.league_text_gray));
            holder.tvF.setTextColor(context.getResources().getColor(R.color.league_text_gray));
            holder.tvA.setTextColor(context.getResources().getColor(R.color.league_text_gray));
            holder.tvGD.setTextColor(context.getResources().getColor(R.color.league_text_gray));
            holder.tvPts.setTextColor(context.getResources().getColor(R.color.league_list_header_blue));
        }

        // Runs after the band styling, so the user's own row overrides the band background and
        // text colours. The position cell and dots keep their band style. Each band sets every
        // colour again, which removes this highlight when a recycled row is bound to another club.
        int userId = Integer.parseInt(clubs.get(position).getUserId());
        if (userId == userIdFromPref) {
            holder.vBackGround.setBackgroundResource(R.color.league_item_blue_my);
            holder.tvClubName.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvP.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvW.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvD.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvL.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvF.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvA.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvGD.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvPts.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    /**
     * Holder for null list entries; it keeps no view references and onBindViewHolder binds nothing
     * to it.
     */
    class ClubViewHolderLast extends RecyclerView.ViewHolder {

        public ClubViewHolderLast(View vItem) {
            super(vItem);
        }
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values. The
     * holder listens for clicks on the whole row.
     */
    class ClubViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View vBackGround;
        public PercentRelativeLayout rlPosition;
        public RelativeLayout rlClubName;
        public RelativeLayout rlP;
        public RelativeLayout rlW;
        public RelativeLayout rlD;
        public RelativeLayout rlL;
        public RelativeLayout rlF;
        public RelativeLayout rlA;
        public RelativeLayout rlGD;
        public RelativeLayout rlPTS;
        public RelativeLayout rlForm;
        public ImageView ivClubIcon;
        public ImageView ivPositionUpDown;
        public View vDotOne;
        public View vDotTwo;
        public View vDotTree;
        public View vForm1;
        public View vForm2;
        public View vForm3;
        public View vForm4;
        public View vForm5;
        public View vForm6;
        public View vForm7;
        public View vForm8;
        public TextView tvPosition;
        public TextView tvClubName;
        public TextView tvP;
        public TextView tvW;
        public TextView tvD;
        public TextView tvL;
        public TextView tvF;
        public TextView tvA;
        public TextView tvGD;
        public TextView tvPts;

        public ClubViewHolder(View vItem) {
            super(vItem);

            // The ids must exist in rv_item_league; findViewById returns null for a missing id,
            // and later setters on that field would then fail.
            vBackGround = vItem.findViewById(R.id.v_row_background);
            rlPosition = (PercentRelativeLayout) vItem.findViewById(R.id.rl_col_pos);
            rlClubName = (RelativeLayout) vItem.findViewById(R.id.rl_col_club_name);
            rlP = (RelativeLayout) vItem.findViewById(R.id.rl_col_p);
            rlW = (RelativeLayout) vItem.findViewById(R.id.rl_col_w);
            rlD = (RelativeLayout) vItem.findViewById(R.id.rl_col_d);
            rlL = (RelativeLayout) vItem.findViewById(R.id.rl_col_l);
            rlF = (RelativeLayout) vItem.findViewById(R.id.rl_col_f);
            rlA = (RelativeLayout) vItem.findViewById(R.id.rl_col_a);
            rlGD = (RelativeLayout) vItem.findViewById(R.id.rl_col_gd);
            rlPTS = (RelativeLayout) vItem.findViewById(R.id.rl_col_pts);
            rlForm = (RelativeLayout) vItem.findViewById(R.id.rl_col_form);
            ivClubIcon = (ImageView) vItem.findViewById(R.id.iv_club_iv);
            ivPositionUpDown = (ImageView) vItem.findViewById(R.id.iv_pos_up_down);

            vDotOne = vItem.findViewById(R.id.v_first_dot);
            vDotTwo = vItem.findViewById(R.id.v_second_dot);
            vDotTree = vItem.findViewById(R.id.v_third_dot);

            // The eight form slots are ordinary Views. Only their background and visibility are
            // changed, through setFormColor and showFormData.
            vForm1 = vItem.findViewById(R.id.rl_first_score);
            vForm2 = vItem.findViewById(R.id.rl_second_score);
            vForm3 = vItem.findViewById(R.id.rl_third_score);
            vForm4 = vItem.findViewById(R.id.rl_forth_score);
            vForm5 = vItem.findViewById(R.id.rl_five_score);
            vForm6 = vItem.findViewById(R.id.rl_six_score);
            vForm7 = vItem.findViewById(R.id.rl_seven_score);
            vForm8 = vItem.findViewById(R.id.rl_eight_score);


            tvPosition = (TextView) vItem.findViewById(R.id.tv_club_position);
            tvClubName = (TextView) vItem.findViewById(R.id.tv_club_name);
            tvP = (TextView) vItem.findViewById(R.id.tv_p);
            tvW = (TextView) vItem.findViewById(R.id.tv_w);
            tvD = (TextView) vItem.findViewById(R.id.tv_d);
            tvL = (TextView) vItem.findViewById(R.id.tv_l);
            tvF = (TextView) vItem.findViewById(R.id.tv_f);
            tvA = (TextView) vItem.findViewById(R.id.tv_a);
            tvGD = (TextView) vItem.findViewById(R.id.tvv_gd);
            tvPts = (TextView) vItem.findViewById(R.id.tv_pts);

            // The click target is the whole row, not any single column.
            vItem.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition is read at click time, so the callback gets the row's current
            // position even after the holder has been recycled.
            onClubClickListener.onClubClik(v, getLayoutPosition());
        }
    }

    /**
     * Stores the callback that every ClubViewHolder click passes on to.
     */
    public void SetOnClubClickListener(onClubClickListener onClubClickListener) {
        this.onClubClickListener = onClubClickListener;
    }

}
