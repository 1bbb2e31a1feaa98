/*
 * Connects TransfersActivity to its inflated layout. bind looks up each view by resource id and
 * casts it into the matching activity field. For clickable views it also installs a listener that
 * forwards the tap to an activity method, and unbind later clears the field references. The
 * activity reaches bind through ButterKnife.bind in onCreate, right after setContentView, so every
 * field and handler it uses is in place before any listener setup or loading there. A missing or
 * wrongly typed view makes bind fail at once, with the quoted description naming the field.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * Generic over T, so the same binder serves TransfersActivity and any subclass of it; ButterKnife
 * finds it by the activity's class name plus the $$ViewBinder suffix.
 */
public class TransfersActivity$$ViewBinder<T extends TransfersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views; here it is the activity itself, as
   * ButterKnife.bind(this, this) passes it. The single view local is reused for every lookup, so
   * each setOnClickListener must follow its own findRequiredView before view is reassigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, putting the quoted text in the message;
    // castView then converts the view to the field's declared type, here
    // PlayerQualityCompoundFilterButton.
    view = finder.findRequiredView(source, R.id.pqfb_player_quality_filter, "field 'pqfbPlayerQualityFilter'");
    target.pqfbPlayerQualityFilter = finder.castView(view, R.id.pqfb_player_quality_filter, "field 'pqfbPlayerQualityFilter'");
    // The field named ppfbPlayerQualityFilter receives the position filter view
    // R.id.ppfb_player_position_filter, and the activity declares it as
    // PlayerPositionCompoundFilterButton.
    view = finder.findRequiredView(source, R.id.ppfb_player_position_filter, "field 'ppfbPlayerQualityFilter'");
    target.ppfbPlayerQualityFilter = finder.castView(view, R.id.ppfb_player_position_filter, "field 'ppfbPlayerQualityFilter'");
    view = finder.findRequiredView(source, R.id.btn_filter, "field 'btnFilterToggle'");
    target.btnFilterToggle = finder.castView(view, R.id.btn_filter, "field 'btnFilterToggle'");
    view = finder.findRequiredView(source, R.id.fab_watch_list, "field 'fabWatchList'");
    target.fabWatchList = finder.castView(view, R.id.fab_watch_list, "field 'fabWatchList'");
    view = finder.findRequiredView(source, R.id.tv_watch_list, "field 'tvWatchList'");
    target.tvWatchList = finder.castView(view, R.id.tv_watch_list, "field 'tvWatchList'");
    view = finder.findRequiredView(source, R.id.ivCreditsHead, "field 'ivHeadLineCredits'");
    target.ivHeadLineCredits = finder.castView(view, R.id.ivCreditsHead, "field 'ivHeadLineCredits'");
    // Two ids are easy to mix up: R.id.tvTimer goes to the field tvTime, the headline view toggled
    // with ivHeadLineCredits, while R.id.tvTime further down goes to tvHeaderTime in the
    // next-match header.
    view = finder.findRequiredView(source, R.id.tvTimer, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTimer, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_filters, "field 'rlFilterContainer'");
    target.rlFilterContainer = finder.castView(view, R.id.rl_filters, "field 'rlFilterContainer'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.rv_transfers, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_transfers, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvErrorMessage, "field 'tvErrorMessage'");
    target.tvErrorMessage = finder.castView(view, R.id.tvErrorMessage, "field 'tvErrorMessage'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tvCredits, "field 'tvCredits'");
    target.tvCredits = finder.castView(view, R.id.tvCredits, "field 'tvCredits'");
    view = finder.findRequiredView(source, R.id.tvBankMoney, "field 'tvBankMoney'");
    target.tvBankMoney = finder.castView(view, R.id.tvBankMoney, "field 'tvBankMoney'");
    view = finder.findRequiredView(source, R.id.tvMoral, "field 'tvMoral'");
    target.tvMoral = finder.castView(view, R.id.tvMoral, "field 'tvMoral'");
    view = finder.findRequiredView(source, R.id.tvHealth, "field 'tvHealth'");
    target.tvHealth = finder.castView(view, R.id.tvHealth, "field 'tvHealth'");
    view = finder.findRequiredView(source, R.id.tvNewMessages, "field 'tvNewMessages'");
    target.tvNewMessages = finder.castView(view, R.id.tvNewMessages, "field 'tvNewMessages'");
    view = finder.findRequiredView(source, R.id.tvEnergy, "field 'tvEnergy'");
    target.tvEnergy = finder.castView(view, R.id.tvEnergy, "field 'tvEnergy'");
    // A view that also carries a handler gets both the field and a click listener, and the
    // description names both bindings so a missing view reports everything that depends on it.
    view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'showCreditsDialog'");
    target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
    // DebouncingOnClickListener drops clicks that arrive before the reset it posts to the main
    // thread has run. Butter Knife shares that gate across all such listeners, so a quick double
    // tap on two footer icons runs only the first handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick ignores the clicked view p0 and calls the no-argument handler on the captured
        // target.
        @Override public void doClick(
          View p0
        ) {
          target.showCreditsDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ivInbox, "field 'ivInbox' and method 'showInboxDialog'");
    target.ivInbox = finder.castView(view, R.id.ivInbox, "field 'ivInbox'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showInboxDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ivMoney, "field 'ivMoney' and method 'showMoneyBoostersDialog'");
    target.ivMoney = finder.castView(view, R.id.ivMoney, "field 'ivMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showMoneyBoostersDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ivMoral, "field 'ivMoral' and method 'showMoralBoostersDialog'");
    target.ivMoral = finder.castView(view, R.id.ivMoral, "field 'ivMoral'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showMoralBoostersDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ivHealth, "field 'ivHealth' and method 'showHealthBoostersDialog'");
    target.ivHealth = finder.castView(view, R.id.ivHealth, "field 'ivHealth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showHealthBoostersDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy' and method 'showEnergyBoostersDialog'");
    target.ivEnergy = finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showEnergyBoostersDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onSettingsClick'");
    target.ivSettings = finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSettingsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onHelpClick'");
    target.ivHelp = finder.castView(view, R.id.ivHelp, "field 'ivHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHelpClick();
        }
      });
    // ivBack gets no listener of its own; taps on the back area arrive through R.id.v_back_bck
    // further down, whose handler animates ivBack.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivHomeTeam, "field 'ivHomeTeam' and method 'onHomeTeamClick'");
    target.ivHomeTeam = finder.castView(view, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHomeTeamClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ivAwayTeam, "field 'ivAwayTeam' and method 'onAwayTeamClick'");
    target.ivAwayTeam = finder.castView(view, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAwayTeamClick();
        }
      });
    view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
    target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
    view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    // tvHeaderTime is the next-match time text that the activity hands to MatchManager, not the
    // headline timer bound from R.id.tvTimer.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    view = finder.findRequiredView(source, R.id.rlPlayerLoad, "field 'rlPlayerLoad'");
    target.rlPlayerLoad = finder.castView(view, R.id.rlPlayerLoad, "field 'rlPlayerLoad'");
    // rl_retry is only the tap target that calls onRetryClick; the rlNetworkRetry overlay that the
    // handler hides is bound separately below.
    view = finder.findRequiredView(source, R.id.rl_retry, "field 'rlRetry' and method 'onRetryClick'");
    target.rlRetry = finder.castView(view, R.id.rl_retry, "field 'rlRetry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onRetryClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    target.rlNetworkRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    // v_back_bck binds only a method, so no field is assigned here and unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.v_back_bck, "method 'onBackPress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackPress();
        }
      });
  }

  /**
   * Sets each field bound above back to null so the activity stops referencing the views; the
   * click listeners installed in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.pqfbPlayerQualityFilter = null;
    target.ppfbPlayerQualityFilter = null;
    target.btnFilterToggle = null;
    target.fabWatchList = null;
    target.tvWatchList = null;
    target.ivHeadLineCredits = null;
    target.tvTime = null;
    target.rlFilterContainer = null;
    target.rlContainer = null;
    target.rlLoading = null;
    target.recyclerView = null;
    target.tvErrorMessage = null;
    target.tvPrice = null;
    target.tvCredits = null;
    target.tvBankMoney = null;
    target.tvMoral = null;
    target.tvHealth = null;
    target.tvNewMessages = null;
    target.tvEnergy = null;
    target.ivCredits = null;
    target.ivInbox = null;
    target.ivMoney = null;
    target.ivMoral = null;
    target.ivHealth = null;
    target.ivEnergy = null;
    target.ivSettings = null;
    target.ivHelp = null;
    target.ivBack = null;
    target.ivHomeTeam = null;
    target.ivAwayTeam = null;
    target.ivMatchType = null;
    target.rlMatchBadges = null;
    target.llMatchTimeDate = null;
    target.tvHeaderTime = null;
    target.rlNextMatchDataInfoContainer = null;
    target.tvDay = null;
    target.ivGo = null;
    target.rlPlayerLoad = null;
    target.rlRetry = null;
    target.tvRetry = null;
    target.rlNetworkRetry = null;
  }
}
