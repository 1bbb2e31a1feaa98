/*
 * Shows a football match calendar as a RecyclerView list of three row kinds: a date header, a
 * match row, and an empty row for null entries. getItemViewType picks the kind from the list, and
 * onBindViewHolder fills the row. A match row gets the type icon, team names, badges loaded with
 * Picasso, the kick-off time, and the score once the match is finished. Each match row builds its
 * own click listener, which opens the paid or free replay, match details, or the manager compare
 * screen. The only shared state is the match list, which setItems replaces, and the hosting
 * activity, which is used for resources, dialogs and starting activities.
 */
package com.garrevan.ws.adapters;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.activities.WSTVActivity;
import com.garrevan.ws.dialogs.PayForReplay;
import com.garrevan.ws.models.DashPreview;
import com.garrevan.ws.models.MatchCalendar;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every row reads its data from nextMatches by adapter position, and position 0 is always a header
 * row.
 */
public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final long MILLIS_IN_DAY = 86400000;

    private FragmentActivity fragmentActivity;
    public static final int EMPTY_VIEW = 0;
    public static final int NORMAL_VIEW = 1;
    public static final int HEADER_VIEW = 2;

    private static final String MATCH_TYPE_LEAGUE = "league";
    private static final String MATCH_TYPE_CUP = "cup";
    private static final String MATCH_TYPE_CHAMPIONS = "champions";
    private static final String MATCH_TYPE_FRIENDLY = "friendly";
    private static final String MATCH_TYPE_ONE_ON_ONE = "oneonone";

    private static final String MATCH_TYPE_SUPERLEAGUE = "superleague";


    /**
     * May hold null entries, and those are shown as empty rows.
     */
    private List<MatchCalendar> nextMatches;


    /**
     * Keeps a reference to the caller's list, so later changes to that list show here only after a
     * notify call.
     */
    public CalendarAdapter(List<MatchCalendar> _nextMAtches, FragmentActivity fragmentActivity) {
        this.nextMatches = _nextMAtches;
        this.fragmentActivity = fragmentActivity;

    }

    /**
     * Copies items into a fresh ArrayList, so the caller's list is not shared after this call,
     * then redraws every row.
     */
    public void setItems(List<MatchCalendar> items) {
        nextMatches = new ArrayList<>();
        nextMatches.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == NORMAL_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_calendar, parent, false);
            viewHolder = new CalendarHolder(view);
        } else if (viewType == HEADER_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_calendar_date, parent, false);
            viewHolder = new CalendarHeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_calendar_empty, parent, false);
            viewHolder = new CalendarViewHolderLast(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Null entries are skipped here because their rows use the empty layout and have nothing
        // to bind.
        if (nextMatches.get(position) != null) {
            final MatchCalendar nextMatch = nextMatches.get(position);
            // Calls getViewType directly instead of getItemViewType, because null entries were
            // already filtered out above.
            if (getViewType(position) == NORMAL_VIEW) {
                final CalendarHolder calendarHolder = (CalendarHolder) holder;

                // Each of the five type strings maps to its own drawable, and the string is
                // compared case-sensitively.
                if (nextMatch.getMatchType().equals(MATCH_TYPE_LEAGUE)) {
                    calendarHolder.ivMatchType.setImageResource(R.drawable.calendar_league);
                } else if (nextMatch.getMatchType().equals(MATCH_TYPE_CUP)) {
                    calendarHolder.ivMatchType.setImageResource(R.drawable.calendar_cup);
                } else if (nextMatch.getMatchType().equals(MATCH_TYPE_CHAMPIONS)) {
                    calendarHolder.ivMatchType.setImageResource(R.drawable.calendar_champions_league);
                } else if (nextMatch.getMatchType().equals(MATCH_TYPE_FRIENDLY)) {
                    calendarHolder.ivMatchType.setImageResource(R.drawable.calendar_friendly);
                } else if (nextMatch.getMatchType().equals(MATCH_TYPE_ONE_ON_ONE)) {
                    calendarHolder.ivMatchType.setImageResource(R.drawable.calendar_one_on_one);
                }
                // INVISIBLE rather than GONE keeps the row layout the same whether or not a replay
                // exists.
                calendarHolder.ivWSTV.setVisibility(nextMatch.havePreview() ? View.VISIBLE : View.INVISIBLE);
                // The lock only shows for a match that has a preview and still needs payment, and
                // it is hidden otherwise so a recycled holder does not keep an old lock.
                if (nextMatch.havePreview()) {
                    calendarHolder.ivLock.setVisibility(nextMatch.needToPay() ? View.VISIBLE : View.INVISIBLE);
                } else {
                    calendarHolder.ivLock.setVisibility(View.INVISIBLE);
                }

                calendarHolder.tvTeamHome.setText(nextMatch.getHomeFcName());
                calendarHolder.tvTeamAway.setText(nextMatch.getAwayFcName());

                // finishedMatch must be a numeric string, because parseInt throws on anything
                // else, and only the value 1 counts as finished. For example, "0" shows "-" : "-".
                if (Integer.parseInt(nextMatch.getFinishedMatch()) == 1) {
                    calendarHolder.tvScoreHome.setText(nextMatch.getScoreHome());
                    calendarHolder.tvScoreAway.setText(nextMatch.getScoreAway());
                } else {
                    calendarHolder.tvScoreHome.setText("-");
                    calendarHolder.tvScoreAway.setText("-");
                }

                // Formats the kick-off as 24-hour time in the device's default time zone, so a
                // match at 18:05 local time shows "18:05".
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                calendarHolder.tvMatchTime.setText(formatter.format(new Date(nextMatch.getMatchTimeInMiliseconds())));
                Picasso.with(fragmentActivity).load(nextMatch.getHomeSignImage()).into(calendarHolder.ivBadgeHome);
                Picasso.with(fragmentActivity).load(nextMatch.getAwaySignImage()).into(calendarHolder.ivBadgeAway);


                // A new listener is made on every bind. It captures this row's match and the bound
                // position, which onPaid later uses to refresh the row.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.ivWSTV:
                                WSAnimations.playDashboardItemAnimation(calendarHolder.ivWSTV, null);
                                // When the replay is locked, the pay dialog opens. On success, the
                                // preview is marked as paid, the row is redrawn so the lock
                                // disappears, and any stored dashboard notice for this match is
                                // dropped.
                                if (nextMatch.needToPay()) {
                                    Utils.showPayForReplay(fragmentActivity, nextMatch, new PayForReplay.HighlightPaidListener() {
                                        @Override
                                        public void onPaid() {
                                            nextMatch.getPreview().setNeed_to_pay(false);
                                            notifyItemChanged(position);
                                            removeNoticeFromDashboardIfNeeded(nextMatch);
                                        }
                                    });
                                } else {
                                    showReplayScreen(nextMatch);
                                }
                                break;
                            case R.id.score:
                                // Tapping the score area only opens details once the match is
                                // finished, and for an unfinished match the tap does nothing.
                                if (Integer.parseInt(nextMatch.getFinishedMatch()) == 1) {
                                    SoundUtils.getInstance().playSound(R.raw.click, fragmentActivity);
                                    Utils.showMatchDetails(fragmentActivity, nextMatch.getMatchId());
                                }
                                break;

                            case R.id.ivBadgeHome:
                            case R.id.tvTeamHome:
                                // The stored user id is compared as a string with the manager id
                                // converted to text. Tapping your own team returns before any
                                // animation or sound.
                                if (TextUtils.equals(Integer.toString(nextMatch.getHomeManagerId()), WSPref.GENERAL.getPref().getString("user_id"))) {
                                    return;
                                }
                                animate(v);
                                String managerId = Integer.toString(nextMatch.getHomeManagerId());
                                String userIdCompare = WSPref.GENERAL.getPref().getString("user_id");
                                // Integer.toString never yields an empty string, so this branch is
                                // reached for every manager id.
                                if (!managerId.isEmpty()) {
                                    if (TextUtils.equals(managerId, userIdCompare)) {
                                        Toast.makeText(fragmentActivity, R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                                    } else {
                                        SoundUtils.getInstance().playSound(R.raw.choose, fragmentActivity);
                                        Utils.showCompareScreen(fragmentActivity, managerId);
                                    }
                                }
                                break;
                            case R.id.ivBadgeAway:
                            case R.id.tvTeamAway:
                                if (TextUtils.equals(Integer.toString(nextMatch.getAwayManagerId()), WSPref.GENERAL.getPref().getString("user_id"))) {
                                    return;
                                }
                                // On the away side, the nudge animation runs after the compare
                                // screen is requested, while the home side runs it before.
                                managerId = Integer.toString(nextMatch.getAwayManagerId());
                                userIdCompare = WSPref.GENERAL.getPref().getString("user_id");
                                if (!managerId.isEmpty()) {
                                    if (TextUtils.equals(managerId, userIdCompare)) {
                                        Toast.makeText(fragmentActivity, R.string.no_compare_with_you_message, Toast.LENGTH_SHORT).show();
                                    } else {
                                        SoundUtils.getInstance().playSound(R.raw.choose, fragmentActivity);

                                        Utils.showCompareScreen(fragmentActivity, managerId);
                                    }
                                }
                                animate(v);
                                break;
                        }
                    }
                };


                calendarHolder.tvTeamHome.setOnClickListener(onClickListener);
                calendarHolder.tvTeamAway.setOnClickListener(onClickListener);
                calendarHolder.ivBadgeHome.setOnClickListener(onClickListener);
                calendarHolder.ivBadgeAway.setOnClickListener(onClickListener);
                // viewResult is the view with id R.id.score, which is the id the score case of the
                // switch matches.
                calendarHolder.viewResult.setOnClickListener(onClickListener);

                calendarHolder.ivWSTV.setOnClickListener(onClickListener);

                // Both branches set the background and all three text colours, because a recycled
                // holder would otherwise keep the previous match's styling.
                if (Integer.parseInt(nextMatch.getFinishedMatch()) == 1) {
                    calendarHolder.viewResult.setBackgroundResource(R.drawable.bck_calendar_result);
                    calendarHolder.tvScoreHome.setTextColor(fragmentActivity.getResources().getColor(android.R.color.white));
                    calendarHolder.tvScoreAway.setTextColor(fragmentActivity.getResources().getColor(android.R.color.white));
                    calendarHolder.tvTwoDots.setTextColor(fragmentActivity.getResources().getColor(android.R.color.white));
                } else {
                    calendarHolder.viewResult.setBackgroundColor(fragmentActivity.getResources().getColor(android.R.color.transparent));
                    calendarHolder.tvScoreHome.setTextColor(fragmentActivity.getResources().getColor(R.color.grayText));
                    calendarHolder.tvScoreAway.setTextColor(fragmentActivity.getResources().getColor(R.color.grayText));
                    calendarHolder.tvTwoDots.setTextColor(fragmentActivity.getResources().getColor(R.color.grayText));
                }
            } else {
                // A header row shows only the date of the match at its position, formatted in the
                // current configuration locale.
                final CalendarHeaderViewHolder calendarHeaderViewHolder = (CalendarHeaderViewHolder) holder;


                Locale current = fragmentActivity.getResources().getConfiguration().locale;
                String matchDate = Utils.convertDateToString(nextMatch.getMatchTimeInMiliseconds(), current);
                String todayDate = Utils.convertDateToString(System.currentTimeMillis(), current);


                calendarHeaderViewHolder.tvDate.setText(matchDate);

                // The match counts as today when both timestamps produce the same formatted
                // string. Today's date is drawn bold in the league blue, and any other date is
                // drawn in the regular face and gray.
                boolean isToday = matchDate.compareTo(todayDate) == 0;

                calendarHeaderViewHolder.tvDate.setTypeface(isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

                calendarHeaderViewHolder.tvDate.setTextColor(
                        fragmentActivity.getResources().getColor(
                                isToday ? R.color.darkBlueLeague : R.color.gray_selected));

                // Forces a redraw and a new layout pass after the typeface and colour changes, so
                // the header's size is measured again.
                calendarHeaderViewHolder.tvDate.invalidate();
                calendarHeaderViewHolder.tvDate.forceLayout();

            }
        }
    }

    /**
     * Reads the DashPreview stored under "match_preview_id" and deletes that key only when its
     * match id compares equal to this match's id. Otherwise the stored preview is left in place.
     */
    private void removeNoticeFromDashboardIfNeeded(MatchCalendar match) {
        if (WSPref.GENERAL.getPref().contains("match_preview_id")) {
            DashPreview dashPreview = (DashPreview) WSPref.GENERAL.getPref().getObject("match_preview_id", DashPreview.class);
            if (dashPreview.getMatch_id().compareTo(match.getMatchId()) == 0) {
                WSPref.GENERAL.getPref().remove("match_preview_id");
            }
        }
    }

    /**
     * Opens the replay screen with the whole match passed as the "MATCH" extra, so MatchCalendar
     * must be Parcelable or Serializable for this putExtra call.
     */
    private void showReplayScreen(MatchCalendar nextMatch) {
        Intent intent = new Intent(fragmentActivity, WSTVActivity.class);
        intent.putExtra("MATCH", nextMatch);
        fragmentActivity.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return nextMatches.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry becomes EMPTY_VIEW. Any other entry is a header or a normal row, depending
        // on its date and the previous entry's date.
        return nextMatches.get(position) == null ? EMPTY_VIEW : getViewType(position);
    }

    private int getViewType(int position) {
        if (position == 0) {
            // first row in section always should have title
            return HEADER_VIEW;
        } else {
            // check if current match on this position has the same date as match on previous position
            Calendar c1 = Calendar.getInstance();
            // Both calendars use the default time zone, so the day boundary is the device's local
            // midnight.
            Calendar c2 = Calendar.getInstance();

            c1.setTimeInMillis(nextMatches.get(position).getMatchTimeInMiliseconds());
            c2.setTimeInMillis(nextMatches.get(position - 1).getMatchTimeInMiliseconds());

            // A header is returned only when compareCalendarsByDate gives a positive result for
            // this match against the previous one. When the two matches compare as the same date,
            // the result is 0 and the row is a normal match row.
            return Utils.compareCalendarsByDate(c1, c2) > 0 ? HEADER_VIEW : NORMAL_VIEW;
        }
    }


    /**
     * Starts the nudge animator returned by Utils.nudgeViews3 on the tapped view. The attached
     * listener reacts to no animation events.
     */
    private void animate(View v) {
        ObjectAnimator nudgeAnimation = Utils.nudgeViews3(v);
        nudgeAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        nudgeAnimation.start();
    }


    /**
     * Holds the date text of a header row. The date container is looked up but not used by the
     * binding code.
     */
    class CalendarHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView tvDate;
        private LinearLayout calendarDateContainer;

        public CalendarHeaderViewHolder(View itemView) {
            super(itemView);

            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            calendarDateContainer = (LinearLayout) itemView.findViewById(R.id.rl_calendar_date_container);
        }
    }

    /**
     * Placeholder holder for null entries, and it binds nothing.
     */
    class CalendarViewHolderLast extends RecyclerView.ViewHolder {

        public CalendarViewHolderLast(View itemView) {
            super(itemView);
        }

    }

    /**
     * Caches every view of a match row once per inflated layout, so binding does not repeat
     * findViewById. The team and badge views and the score view receive the click listener on each
     * bind.
     */
    class CalendarHolder extends RecyclerView.ViewHolder {

        private LinearLayout calendarContainer;
        private TextView tvMatchTime;
        private TextView tvScoreAway;
        private TextView tvScoreHome;
        private TextView tvTeamHome;
        private TextView tvTeamAway;
        private ImageView ivBadgeAway;
        private ImageView ivBadgeHome;
        private ImageView ivMatchType;
        private ImageView ivWSTV;
        private ImageView ivLock;
        private TextView tvTwoDots;
        private View viewResult;

        public CalendarHolder(View itemView) {
            super(itemView);
            calendarContainer = (LinearLayout) itemView.findViewById(R.id.rl_calendar_container);
            tvMatchTime = (TextView) itemView.findViewById(R.id.tvMatchTime);
            tvScoreAway = (TextView) itemView.findViewById(R.id.tvScoreAway);
            tvScoreHome = (TextView) itemView.findViewById(R.id.tvScoreHome);
            tvTeamHome = (TextView) itemView.findViewById(R.id.tvTeamHome);
            tvTeamAway = (TextView) itemView.findViewById(R.id.tvTeamAway);
            ivBadgeAway = (ImageView) itemView.findViewById(R.id.ivBadgeAway);
            ivBadgeHome = (ImageView) itemView.findViewById(R.id.ivBadgeHome);
            ivMatchType = (ImageView) itemView.findViewById(R.id.ivMatchType);
            ivWSTV = (ImageView) itemView.findViewById(R.id.ivWSTV);
            ivLock = (ImageView) itemView.findViewById(R.id.ivLock);
            tvTwoDots = (TextView) itemView.findViewById(R.id.tvTwoDots);
            viewResult = itemView.findViewById(R.id.score);
        }
    }
}
