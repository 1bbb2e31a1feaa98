/*
 * Connects WorldLeagueFragment's annotated view fields and click handlers to an inflated layout,
 * and releases them again. bind looks up each view by resource id through the ButterKnife Finder,
 * casts it to the field's declared type and stores it on the fragment. For eight of those views it
 * also attaches a debouncing click listener that forwards to a fragment method. unbind sets every
 * bound field back to null. bind must run after the layout is inflated and before the fragment
 * reads any of these fields, and after unbind those fields must not be used.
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
 * The type parameter lets the same binder fill the fields of WorldLeagueFragment or of any
 * subclass, since it only touches fields and methods declared on WorldLeagueFragment.
 */
public class WorldLeagueFragment$$ViewBinder<T extends WorldLeagueFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup follows the same two steps: findRequiredView fetches the view from source by id,
   * and castView converts it to the type of the target field. The quoted text names the field, and
   * ButterKnife uses it in the error it raises when the view is absent or has the wrong type. The
   * local variable view is reused, so each listener must be attached right after its own lookup
   * and before the next one overwrites view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_not_qualified_lc, "field 'rlNotQualified'");
    target.rlNotQualified = finder.castView(view, R.id.rl_not_qualified_lc, "field 'rlNotQualified'");
    view = finder.findRequiredView(source, R.id.rl_qualified_and_begin_lc, "field 'rlQualifiedMessage'");
    target.rlQualifiedMessage = finder.castView(view, R.id.rl_qualified_and_begin_lc, "field 'rlQualifiedMessage'");
    view = finder.findRequiredView(source, R.id.tv_new_lc_date, "field 'tvLeagueBeginTime'");
    target.tvLeagueBeginTime = finder.castView(view, R.id.tv_new_lc_date, "field 'tvLeagueBeginTime'");
    view = finder.findRequiredView(source, R.id.rl_main_container, "field 'rlMainContainer'");
    target.rlMainContainer = finder.castView(view, R.id.rl_main_container, "field 'rlMainContainer'");
    view = finder.findRequiredView(source, R.id.rl_lc_loader, "field 'rlLoader'");
    target.rlLoader = finder.castView(view, R.id.rl_lc_loader, "field 'rlLoader'");
    // When a view backs both a field and a click method, the description names both, so a missing
    // view reports both members.
    view = finder.findRequiredView(source, R.id.rl_menu_group, "field 'rlMenuGroup' and method 'onMenuGroupClick'");
    target.rlMenuGroup = finder.castView(view, R.id.rl_menu_group, "field 'rlMenuGroup'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap runs onMenuGroupClick once and not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMenuGroupClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_menu_1_8, "field 'rlMenuQ8' and method 'onMenuQ8Click'");
    target.rlMenuQ8 = finder.castView(view, R.id.rl_menu_1_8, "field 'rlMenuQ8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMenuQ8Click();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_menu_1_4, "field 'rlMenuq4' and method 'onMenuQ4Click'");
    target.rlMenuq4 = finder.castView(view, R.id.rl_menu_1_4, "field 'rlMenuq4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMenuQ4Click();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_menu_1_2, "field 'rlMenuQ2' and method 'onMenuQ2Click'");
    target.rlMenuQ2 = finder.castView(view, R.id.rl_menu_1_2, "field 'rlMenuQ2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMenuQ2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_menu_final, "field 'rlMenuFinal' and method 'onMenuFinalClick'");
    target.rlMenuFinal = finder.castView(view, R.id.rl_menu_final, "field 'rlMenuFinal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMenuFinalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_menu_group_icon, "field 'ivMenuGroup'");
    target.ivMenuGroup = finder.castView(view, R.id.iv_menu_group_icon, "field 'ivMenuGroup'");
    view = finder.findRequiredView(source, R.id.iv_menu_final, "field 'ivMenuFinal'");
    target.ivMenuFinal = finder.castView(view, R.id.iv_menu_final, "field 'ivMenuFinal'");
    view = finder.findRequiredView(source, R.id.tv_1_8, "field 'tvQ8'");
    target.tvQ8 = finder.castView(view, R.id.tv_1_8, "field 'tvQ8'");
    view = finder.findRequiredView(source, R.id.tv_1_4, "field 'tvQ4'");
    target.tvQ4 = finder.castView(view, R.id.tv_1_4, "field 'tvQ4'");
    view = finder.findRequiredView(source, R.id.tv_1_2, "field 'tvQ2'");
    target.tvQ2 = finder.castView(view, R.id.tv_1_2, "field 'tvQ2'");
    // The id rl_groups names a RecyclerView here despite its prefix, and castView checks the view
    // against the RecyclerView type of rvGroups.
    view = finder.findRequiredView(source, R.id.rl_groups, "field 'rvGroups'");
    target.rvGroups = finder.castView(view, R.id.rl_groups, "field 'rvGroups'");
    view = finder.findRequiredView(source, R.id.rl_q8_pairs, "field 'rvQ8Pairs'");
    target.rvQ8Pairs = finder.castView(view, R.id.rl_q8_pairs, "field 'rvQ8Pairs'");
    view = finder.findRequiredView(source, R.id.rl_q4_pairs, "field 'rvQ4Pairs'");
    target.rvQ4Pairs = finder.castView(view, R.id.rl_q4_pairs, "field 'rvQ4Pairs'");
    view = finder.findRequiredView(source, R.id.rl_q2_pairs, "field 'rvQ2Pairs'");
    target.rvQ2Pairs = finder.castView(view, R.id.rl_q2_pairs, "field 'rvQ2Pairs'");
    // The id rv_final is cast to the RelativeLayout type of rvFinal, not to a RecyclerView,
    // because the final match is a single fixed layout and not a list.
    view = finder.findRequiredView(source, R.id.rv_final, "field 'rvFinal'");
    target.rvFinal = finder.castView(view, R.id.rv_final, "field 'rvFinal'");
    view = finder.findRequiredView(source, R.id.iv_final_home, "field 'ivFinalHome' and method 'onFinalHomeClubClick'");
    target.ivFinalHome = finder.castView(view, R.id.iv_final_home, "field 'ivFinalHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFinalHomeClubClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvHomeClubNameFinal, "field 'tvHomeClubName'");
    target.tvHomeClubName = finder.castView(view, R.id.tvHomeClubNameFinal, "field 'tvHomeClubName'");
    view = finder.findRequiredView(source, R.id.iv_final_away, "field 'ivFinalAway' and method 'onFinalAwayClubClick'");
    target.ivFinalAway = finder.castView(view, R.id.iv_final_away, "field 'ivFinalAway'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFinalAwayClubClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvAwayClubNameFinal, "field 'tvAwayClubName'");
    target.tvAwayClubName = finder.castView(view, R.id.tvAwayClubNameFinal, "field 'tvAwayClubName'");
    view = finder.findRequiredView(source, R.id.rl_match_time, "field 'rlFinalMatchTime'");
    target.rlFinalMatchTime = finder.castView(view, R.id.rl_match_time, "field 'rlFinalMatchTime'");
    // A tap on the score layout calls onFinalMatchResultClick, which reads the fragment's
    // finalMatch field, so this view should only be reachable once the final has been loaded.
    view = finder.findRequiredView(source, R.id.rl_match_score, "field 'rlFinalMatchScore' and method 'onFinalMatchResultClick'");
    target.rlFinalMatchScore = finder.castView(view, R.id.rl_match_score, "field 'rlFinalMatchScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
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
   * Clears every field that bind assigned, in the same order, so the fragment no longer holds the
   * views after its layout is gone. The click listeners stay on the views themselves, and any
   * fragment code that runs after this point would find these fields null.
   */
  @Override public void unbind(T target) {
    target.rlNotQualified = null;
    target.rlQualifiedMessage = null;
    target.tvLeagueBeginTime = null;
    target.rlMainContainer = null;
    target.rlLoader = null;
    target.rlMenuGroup = null;
    target.rlMenuQ8 = null;
    target.rlMenuq4 = null;
    target.rlMenuQ2 = null;
    target.rlMenuFinal = null;
    target.ivMenuGroup = null;
    target.ivMenuFinal = null;
    target.tvQ8 = null;
    target.tvQ4 = null;
    target.tvQ2 = null;
    target.rvGroups = null;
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
