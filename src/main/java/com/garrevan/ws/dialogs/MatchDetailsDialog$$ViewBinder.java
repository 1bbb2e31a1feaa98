/*
 * Binds each view field of a MatchDetailsDialog to its view in the dialog's layout through a
 * ButterKnife Finder, and clears those fields again. bind looks up every id with findRequiredView,
 * which fails with the given description if the view is absent, then castView casts the result to
 * the field's declared type. The close icon also gets a click listener that calls the dialog's
 * closeMatchDetails. unbind nulls the same fields, so the dialog keeps no view references after
 * its view is released.
 */
package com.garrevan.ws.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class MatchDetailsDialog$$ViewBinder<T extends com.garrevan.ws.dialogs.MatchDetailsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused only for the close icon, whose view is needed twice: once to cast into the field and
    // once to attach the click listener.
    View view;
    // Each lookup is independent of the others, so their order does not matter; a single missing
    // id stops binding at that line and leaves the later fields unset.
    target.rlNoNetwork = finder.castView((View)finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNoNetwork'"), R.id.rl_network_retry, "field 'rlNoNetwork'");
    target.rlLoading = finder.castView((View)finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'"), R.id.rl_loading, "field 'rlLoading'");
    target.detailsContent = finder.castView((View)finder.findRequiredView(source, R.id.details_content, "field 'detailsContent'"), R.id.details_content, "field 'detailsContent'");
    // The description names both the field and the click method, so a missing view reports every
    // use it would have served.
    view = (View)finder.findRequiredView(source, R.id.iv_close_dialog, "field 'close' and method 'closeMatchDetails'");
    target.close = finder.castView(view, R.id.iv_close_dialog, "field 'close'");
    // ButterKnife's debouncing listener ignores further clicks that arrive before the previous one
    // has been handled, so a quick double tap runs closeMatchDetails only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The listener calls the dialog's own method, so the closing animation, sound and
          // dismiss all stay in MatchDetailsDialog.
          target.closeMatchDetails();
        }
      });
    target.fbShare = finder.castView((View)finder.findRequiredView(source, R.id.fb_share, "field 'fbShare'"), R.id.fb_share, "field 'fbShare'");
    target.scrollView = finder.castView((View)finder.findRequiredView(source, R.id.details_items, "field 'scrollView'"), R.id.details_items, "field 'scrollView'");
    target.clubSignHome = finder.castView((View)finder.findRequiredView(source, R.id.ivMyTeamClubSignLeft, "field 'clubSignHome'"), R.id.ivMyTeamClubSignLeft, "field 'clubSignHome'");
    target.clubJerseyHome = finder.castView((View)finder.findRequiredView(source, R.id.ivMyTeamClubJerseyLeft, "field 'clubJerseyHome'"), R.id.ivMyTeamClubJerseyLeft, "field 'clubJerseyHome'");
    target.clubNameHome = finder.castView((View)finder.findRequiredView(source, R.id.tvMyTeamClubNameLeft, "field 'clubNameHome'"), R.id.tvMyTeamClubNameLeft, "field 'clubNameHome'");
    target.clubSignAway = finder.castView((View)finder.findRequiredView(source, R.id.ivMyTeamClubSignRight, "field 'clubSignAway'"), R.id.ivMyTeamClubSignRight, "field 'clubSignAway'");
    target.clubJerseyAway = finder.castView((View)finder.findRequiredView(source, R.id.ivMyTeamClubJerseyRight, "field 'clubJerseyAway'"), R.id.ivMyTeamClubJerseyRight, "field 'clubJerseyAway'");
    target.clubNameAway = finder.castView((View)finder.findRequiredView(source, R.id.tvMyTeamClubNameRight, "field 'clubNameAway'"), R.id.tvMyTeamClubNameRight, "field 'clubNameAway'");
    target.matchResult = finder.castView((View)finder.findRequiredView(source, R.id.match_result, "field 'matchResult'"), R.id.match_result, "field 'matchResult'");
    target.attendance = finder.castView((View)finder.findRequiredView(source, R.id.attendance, "field 'attendance'"), R.id.attendance, "field 'attendance'");
    target.timeDate = finder.castView((View)finder.findRequiredView(source, R.id.time_date, "field 'timeDate'"), R.id.time_date, "field 'timeDate'");
    // Scorer fields are plain text views that the dialog fills with each side's scorer list.
    target.scorerListHome = finder.castView((View)finder.findRequiredView(source, R.id.scorer_home, "field 'scorerListHome'"), R.id.scorer_home, "field 'scorerListHome'");
    target.scorerListAway = finder.castView((View)finder.findRequiredView(source, R.id.scorer_away, "field 'scorerListAway'"), R.id.scorer_away, "field 'scorerListAway'");
    // From here on each stat field is a whole row layout rather than a text view; the dialog's
    // setData finds and fills the text views inside each row.
    target.possession = finder.castView((View)finder.findRequiredView(source, R.id.possession, "field 'possession'"), R.id.possession, "field 'possession'");
    target.shoots = finder.castView((View)finder.findRequiredView(source, R.id.shoots, "field 'shoots'"), R.id.shoots, "field 'shoots'");
    target.free_kicks = finder.castView((View)finder.findRequiredView(source, R.id.free_kicks, "field 'free_kicks'"), R.id.free_kicks, "field 'free_kicks'");
    target.shoots_on_target = finder.castView((View)finder.findRequiredView(source, R.id.shoots_on_target, "field 'shoots_on_target'"), R.id.shoots_on_target, "field 'shoots_on_target'");
    target.saves = finder.castView((View)finder.findRequiredView(source, R.id.saves, "field 'saves'"), R.id.saves, "field 'saves'");
    target.corners = finder.castView((View)finder.findRequiredView(source, R.id.corners, "field 'corners'"), R.id.corners, "field 'corners'");
    target.assist = finder.castView((View)finder.findRequiredView(source, R.id.assist, "field 'assist'"), R.id.assist, "field 'assist'");
    target.red_cards = finder.castView((View)finder.findRequiredView(source, R.id.red_cards, "field 'red_cards'"), R.id.red_cards, "field 'red_cards'");
    target.yellow_cards = finder.castView((View)finder.findRequiredView(source, R.id.yellow_cards, "field 'yellow_cards'"), R.id.yellow_cards, "field 'yellow_cards'");
    target.fouls = finder.castView((View)finder.findRequiredView(source, R.id.fouls, "field 'fouls'"), R.id.fouls, "field 'fouls'");
    target.offsides = finder.castView((View)finder.findRequiredView(source, R.id.offsides, "field 'offsides'"), R.id.offsides, "field 'offsides'");
  }

  /**
   * Nulls exactly the fields set in bind; any field added to bind needs a matching line here, or
   * the dialog would keep a stale view after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.rlNoNetwork = null;
    target.rlLoading = null;
    target.detailsContent = null;
    target.close = null;
    target.fbShare = null;
    target.scrollView = null;
    target.clubSignHome = null;
    target.clubJerseyHome = null;
    target.clubNameHome = null;
    target.clubSignAway = null;
    target.clubJerseyAway = null;
    target.clubNameAway = null;
    target.matchResult = null;
    target.attendance = null;
    target.timeDate = null;
    target.scorerListHome = null;
    target.scorerListAway = null;
    target.possession = null;
    target.shoots = null;
    target.free_kicks = null;
    target.shoots_on_target = null;
    target.saves = null;
    target.corners = null;
    target.assist = null;
    target.red_cards = null;
    target.yellow_cards = null;
    target.fouls = null;
    target.offsides = null;
  }
}
