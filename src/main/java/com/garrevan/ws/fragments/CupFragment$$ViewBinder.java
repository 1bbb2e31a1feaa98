/*
 * Puts the views of an inflated cup layout into a CupFragment's fields and click handlers, and
 * clears those fields again. bind looks up each id through the Finder, casts the view to the
 * field's declared type and stores it on the target. Eight of those views also get a debouncing
 * click listener that calls a no-argument handler on the same target. unbind nulls all thirty
 * fields that bind sets, so the fragment stops referencing the discarded view tree.
 */
package com.garrevan.ws.fragments;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * T is bounded by CupFragment so the binder can write its package-private fields directly, and the
 * anonymous listeners can call its handler methods without a cast.
 */
public class CupFragment$$ViewBinder<T extends com.garrevan.ws.fragments.CupFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, typically the inflated root passed to
   * ButterKnife.bind. The single local view is reused for every lookup, and each field is assigned
   * before the next lookup overwrites it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every field is
    // non-null once bind returns. The quoted description exists only to name the field in that
    // failure message.
    view = finder.findRequiredView(source, R.id.rl_not_qualified_lc, "field 'rlNotQualified'");
    // castView converts the found view to the field's declared type, here PercentRelativeLayout.
    // The id and description are repeated so a type mismatch in the layout reports which field was
    // affected.
    target.rlNotQualified = finder.castView(view, R.id.rl_not_qualified_lc, "field 'rlNotQualified'");
    view = finder.findRequiredView(source, R.id.rl_qualified_and_begin_lc, "field 'rlQualifiedMessage'");
    target.rlQualifiedMessage = finder.castView(view, R.id.rl_qualified_and_begin_lc, "field 'rlQualifiedMessage'");
    view = finder.findRequiredView(source, R.id.tv_new_cup_date, "field 'tvCupBeginTime'");
    target.tvCupBeginTime = finder.castView(view, R.id.tv_new_cup_date, "field 'tvCupBeginTime'");
    view = finder.findRequiredView(source, R.id.rl_main_container, "field 'rlMainContainer'");
    target.rlMainContainer = finder.castView(view, R.id.rl_main_container, "field 'rlMainContainer'");
    view = finder.findRequiredView(source, R.id.rl_lc_loader, "field 'rlLoader'");
    target.rlLoader = finder.castView(view, R.id.rl_lc_loader, "field 'rlLoader'");
    // The description names both the field and the handler because this one view serves as both.
    // The listener is attached to the same view object right after the field is stored.
    view = finder.findRequiredView(source, R.id.rl_menu_1_16, "field 'rlMenuQ16' and method 'onMenuQ16Click'");
    target.rlMenuQ16 = finder.castView(view, R.id.rl_menu_1_16, "field 'rlMenuQ16'");
    // ButterKnife's debouncing listener suppresses rapid repeat taps, so one tap starts only one
    // menu nudge animation.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view p0 is dropped because the fragment's handlers take no arguments.
          target.onMenuQ16Click();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_menu_1_8, "field 'rlMenuQ8' and method 'onMenuQ8Click'");
    target.rlMenuQ8 = finder.castView(view, R.id.rl_menu_1_8, "field 'rlMenuQ8'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuQ8Click();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_menu_1_4, "field 'rlMenuq4' and method 'onMenuQ4Click'");
    target.rlMenuq4 = finder.castView(view, R.id.rl_menu_1_4, "field 'rlMenuq4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuQ4Click();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_menu_1_2, "field 'rlMenuQ2' and method 'onMenuQ2Click'");
    target.rlMenuQ2 = finder.castView(view, R.id.rl_menu_1_2, "field 'rlMenuQ2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuQ2Click();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_menu_final, "field 'rlMenuFinal' and method 'onMenuFinalClick'");
    target.rlMenuFinal = finder.castView(view, R.id.rl_menu_final, "field 'rlMenuFinal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMenuFinalClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_menu_final, "field 'ivMenuFinal'");
    target.ivMenuFinal = finder.castView(view, R.id.iv_menu_final, "field 'ivMenuFinal'");
    view = finder.findRequiredView(source, R.id.tv_Q_16, "field 'tvQ16'");
    target.tvQ16 = finder.castView(view, R.id.tv_Q_16, "field 'tvQ16'");
    view = finder.findRequiredView(source, R.id.tv_1_8, "field 'tvQ8'");
    target.tvQ8 = finder.castView(view, R.id.tv_1_8, "field 'tvQ8'");
    view = finder.findRequiredView(source, R.id.tv_1_4, "field 'tvQ4'");
    target.tvQ4 = finder.castView(view, R.id.tv_1_4, "field 'tvQ4'");
    view = finder.findRequiredView(source, R.id.tv_1_2, "field 'tvQ2'");
    target.tvQ2 = finder.castView(view, R.id.tv_1_2, "field 'tvQ2'");
    // Ids with an rl_ prefix are bound into RecyclerView fields, so the layout must declare
    // RecyclerViews here or castView fails.
    view = finder.findRequiredView(source, R.id.rl_q16_pairs, "field 'rvQ16Pairs'");
    target.rvQ16Pairs = finder.castView(view, R.id.rl_q16_pairs, "field 'rvQ16Pairs'");
    view = finder.findRequiredView(source, R.id.rl_q8_pairs, "field 'rvQ8Pairs'");
    target.rvQ8Pairs = finder.castView(view, R.id.rl_q8_pairs, "field 'rvQ8Pairs'");
    view = finder.findRequiredView(source, R.id.rl_q4_pairs, "field 'rvQ4Pairs'");
    target.rvQ4Pairs = finder.castView(view, R.id.rl_q4_pairs, "field 'rvQ4Pairs'");
    view = finder.findRequiredView(source, R.id.rl_q2_pairs, "field 'rvQ2Pairs'");
    target.rvQ2Pairs = finder.castView(view, R.id.rl_q2_pairs, "field 'rvQ2Pairs'");
    // rv_final is cast to a RelativeLayout, not a list; it holds the single final-match panel.
    view = finder.findRequiredView(source, R.id.rv_final, "field 'rvFinal'");
    target.rvFinal = finder.castView(view, R.id.rv_final, "field 'rvFinal'");
    // The final's club crests are both fields and click targets; their handlers read the
    // fragment's finalMatch.
    view = finder.findRequiredView(source, R.id.iv_final_home, "field 'ivFinalHome' and method 'onFinalHomeClubClick'");
    target.ivFinalHome = finder.castView(view, R.id.iv_final_home, "field 'ivFinalHome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFinalHomeClubClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvHomeClubNameFinal, "field 'tvHomeClubName'");
    target.tvHomeClubName = finder.castView(view, R.id.tvHomeClubNameFinal, "field 'tvHomeClubName'");
    view = finder.findRequiredView(source, R.id.iv_final_away, "field 'ivFinalAway' and method 'onFinalAwayClubClick'");
    target.ivFinalAway = finder.castView(view, R.id.iv_final_away, "field 'ivFinalAway'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFinalAwayClubClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvAwayClubNameFinal, "field 'tvAwayClubName'");
    target.tvAwayClubName = finder.castView(view, R.id.tvAwayClubNameFinal, "field 'tvAwayClubName'");
    view = finder.findRequiredView(source, R.id.rl_match_time, "field 'rlFinalMatchTime'");
    target.rlFinalMatchTime = finder.castView(view, R.id.rl_match_time, "field 'rlFinalMatchTime'");
    // Tapping the score box calls onFinalMatchResultClick, which reads finalMatch.
    view = finder.findRequiredView(source, R.id.rl_match_score, "field 'rlFinalMatchScore' and method 'onFinalMatchResultClick'");
    target.rlFinalMatchScore = finder.castView(view, R.id.rl_match_score, "field 'rlFinalMatchScore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFinalMatchResultClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_final_club1_score, "field 'tvFinalHomeScore'");
    target.tvFinalHomeScore = finder.castView(view, R.id.tv_final_club1_score, "field 'tvFinalHomeScore'");
    view = finder.findRequiredView(source, R.id.tv_final_club2_score, "field 'tvFinalAwayScore'");
    target.tvFinalAwayScore = finder.castView(view, R.id.tv_final_club2_score, "field 'tvFinalAwayScore'");
    view = finder.findRequiredView(source, R.id.tv_match_date, "field 'tvFinalMatchDate'");
    target.tvFinalMatchDate = finder.castView(view, R.id.tv_match_date, "field 'tvFinalMatchDate'");
    view = finder.findRequiredView(source, R.id.tv_match_time, "field 'tvFinalMatchTime'");
    target.tvFinalMatchTime = finder.castView(view, R.id.tv_match_time, "field 'tvFinalMatchTime'");
  }

  /**
   * Nulls the same thirty fields set in bind. The listeners stay attached to the views themselves,
   * and any handler that touches these fields after this call sees null.
   */
  @Override public void unbind(T target) {
    target.rlNotQualified = null;
    target.rlQualifiedMessage = null;
    target.tvCupBeginTime = null;
    target.rlMainContainer = null;
    target.rlLoader = null;
    target.rlMenuQ16 = null;
    target.rlMenuQ8 = null;
    target.rlMenuq4 = null;
    target.rlMenuQ2 = null;
    target.rlMenuFinal = null;
    target.ivMenuFinal = null;
    target.tvQ16 = null;
    target.tvQ8 = null;
    target.tvQ4 = null;
    target.tvQ2 = null;
    target.rvQ16Pairs = null;
    target.rvQ8Pairs = null;
    target.rvQ4Pairs = null;
    target.rvQ2Pairs = null;
    target.rvFinal = null;
    target.ivFinalHome = null;
    target.tvHomeClubName = null;
    target.ivFinalAway = null;
    target.tvAwayClubName = null;
    target.rlFinalMatchTime = null;
    target.rlFinalMatchScore = null;
    target.tvFinalHomeScore = null;
    target.tvFinalAwayScore = null;
    target.tvFinalMatchDate = null;
    target.tvFinalMatchTime = null;
  }
}
