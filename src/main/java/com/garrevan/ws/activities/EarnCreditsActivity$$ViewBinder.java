/*
 * Wires the earn-credits layout into an EarnCreditsActivity instance. bind looks up each view id
 * in source as a required view, casts it to the field's declared type and stores it on the target.
 * For ids tied to a handler it also installs a click listener that forwards to the target's
 * method. unbind undoes only the field assignments, setting every field that bind assigned back to
 * null. The two methods share no state beyond the target: bind must run before the activity
 * touches these fields, and after unbind the fields read as null.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * Generic over T, so the same binder serves EarnCreditsActivity and any subclass of it. Fields are
 * assigned directly rather than through setters, so they must be visible from this package.
 */
public class EarnCreditsActivity$$ViewBinder<T extends EarnCreditsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * view is reused as scratch for every lookup, so each click listener has to be installed right
   * after its own lookup and before view is reassigned by the next one. Each description string
   * names the field or method, and the finder uses it if a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error naming the field if the id is absent from the
    // inflated layout, and castView does the same when the view is not of the field's type. So
    // every id listed here must exist in the layout with a compatible view class.
    view = finder.findRequiredView(source, R.id.down_arrow, "field 'ivDownArrow'");
    target.ivDownArrow = finder.castView(view, R.id.down_arrow, "field 'ivDownArrow'");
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
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.tv_timer_days, "field 'tvTimerDays'");
    target.tvTimerDays = finder.castView(view, R.id.tv_timer_days, "field 'tvTimerDays'");
    view = finder.findRequiredView(source, R.id.tv_timer_hours, "field 'tvTimerHours'");
    target.tvTimerHours = finder.castView(view, R.id.tv_timer_hours, "field 'tvTimerHours'");
    view = finder.findRequiredView(source, R.id.tv_timer_minutes, "field 'tvTimerMinutes'");
    target.tvTimerMinutes = finder.castView(view, R.id.tv_timer_minutes, "field 'tvTimerMinutes'");
    view = finder.findRequiredView(source, R.id.tv_timer_seconds, "field 'tvTimerSeconds'");
    target.tvTimerSeconds = finder.castView(view, R.id.tv_timer_seconds, "field 'tvTimerSeconds'");
    view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
    // When the description names both a field and a method, one lookup serves both: the same view
    // is stored in ivBack and then receives the click listener below.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackPress'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending on the main loop, so a fast double tap calls onBackPress once. The View
    // argument is dropped because the activity handlers take no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target is captured as a final by the anonymous listener, so the view keeps a reference
        // to the activity for as long as it holds this listener.
        target.onBackPress();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHomeTeam, "field 'ivHomeTeam' and method 'onHomeTeamClick'");
    target.ivHomeTeam = finder.castView(view, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHomeTeamClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivAwayTeam, "field 'ivAwayTeam' and method 'onAwayTeamClick'");
    target.ivAwayTeam = finder.castView(view, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAwayTeamClick();
      }
    });
    // ivMatchType is bound as a field only; no click on it is routed to the activity from this
    // binder.
    view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
    target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
    view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'showCreditsDialog'");
    target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showCreditsDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivInbox, "field 'ivInbox' and method 'showInboxDialog'");
    target.ivInbox = finder.castView(view, R.id.ivInbox, "field 'ivInbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showInboxDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoney, "field 'ivMoney' and method 'showMoneyBoostersDialog'");
    target.ivMoney = finder.castView(view, R.id.ivMoney, "field 'ivMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showMoneyBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoral, "field 'ivMoral' and method 'showMoralBoostersDialog'");
    target.ivMoral = finder.castView(view, R.id.ivMoral, "field 'ivMoral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showMoralBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHealth, "field 'ivHealth' and method 'showHealthBoostersDialog'");
    target.ivHealth = finder.castView(view, R.id.ivHealth, "field 'ivHealth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showHealthBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy' and method 'showEnergyBoostersDialog'");
    target.ivEnergy = finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showEnergyBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onSettingsClick'");
    target.ivSettings = finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSettingsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onHelpClick'");
    target.ivHelp = finder.castView(view, R.id.ivHelp, "field 'ivHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHelpClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivCalendarWait, "field 'ivCalendarWait'");
    target.ivCalendarWait = finder.castView(view, R.id.ivCalendarWait, "field 'ivCalendarWait'");
    view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    view = finder.findRequiredView(source, R.id.rl_timer_area, "field 'rlTimerArea'");
    target.rlTimerArea = finder.castView(view, R.id.rl_timer_area, "field 'rlTimerArea'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    view = finder.findRequiredView(source, R.id.rv_credits, "field 'rvCredits'");
    target.rvCredits = finder.castView(view, R.id.rv_credits, "field 'rvCredits'");
    view = finder.findRequiredView(source, R.id.rv_win_credits, "field 'rvWinCredits'");
    target.rvWinCredits = finder.castView(view, R.id.rv_win_credits, "field 'rvWinCredits'");
    // The field name does not follow the id: contentContainer is the view with id rvContractArea,
    // the panel the activity swaps with the loading view.
    view = finder.findRequiredView(source, R.id.rvContractArea, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.rvContractArea, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    target.rlTimeoutRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    // rl_retry serves both as the rlRetry field and as the click source for retry(). The separate
    // rl_network_retry view is what the activity shows and hides as rlTimeoutRetry.
    view = finder.findRequiredView(source, R.id.rl_retry, "field 'rlRetry' and method 'retry'");
    target.rlRetry = finder.castView(view, R.id.rl_retry, "field 'rlRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.retry();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    // The handler name onByCredits is used exactly as the activity declares it, since the call
    // must match that method.
    view = finder.findRequiredView(source, R.id.ivBuyCredits, "field 'ivBuyCredits' and method 'onByCredits'");
    target.ivBuyCredits = finder.castView(view, R.id.ivBuyCredits, "field 'ivBuyCredits'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onByCredits();
      }
    });
    view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    view = finder.findRequiredView(source, R.id.rl_match_in_progress, "field 'rlMatchInProgress'");
    target.rlMatchInProgress = finder.castView(view, R.id.rl_match_in_progress, "field 'rlMatchInProgress'");
    // Tapping the connect layout calls onFbConnect, which plays a click animation and then starts
    // the login flow in the activity.
    view = finder.findRequiredView(source, R.id.fb_connect_layout, "field 'fbConnectLayout' and method 'onFbConnect'");
    target.fbConnectLayout = finder.castView(view, R.id.fb_connect_layout, "field 'fbConnectLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFbConnect();
      }
    });
    view = finder.findRequiredView(source, R.id.rvVideoAd, "field 'rvVideoAd' and method 'onVideoAdClick'");
    target.rvVideoAd = finder.castView(view, R.id.rvVideoAd, "field 'rvVideoAd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onVideoAdClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rvFacebookLike, "field 'rvFacebookLike' and method 'onFacebookLikeClick'");
    target.rvFacebookLike = finder.castView(view, R.id.rvFacebookLike, "field 'rvFacebookLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onFacebookLikeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rvTwitter, "field 'rvTwitter' and method 'onTwitterClick'");
    target.rvTwitter = finder.castView(view, R.id.rvTwitter, "field 'rvTwitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTwitterClick();
      }
    });
    // v_back_bck is looked up only to attach the exit() listener. It has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.v_back_bck, "method 'exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.exit();
      }
    });
  }

  /**
   * Clears, in the same order as bind, each reference bind stored, so the views are no longer
   * reachable through the target. Click listeners stay attached to the views, and any code that
   * runs after this must expect these fields to be null.
   */
  @Override public void unbind(T target) {
    target.ivDownArrow = null;
    target.tvCredits = null;
    target.tvBankMoney = null;
    target.tvMoral = null;
    target.tvHealth = null;
    target.tvNewMessages = null;
    target.tvEnergy = null;
    target.tvHeaderTime = null;
    target.tvTimerDays = null;
    target.tvTimerHours = null;
    target.tvTimerMinutes = null;
    target.tvTimerSeconds = null;
    target.tvLoading = null;
    target.ivBack = null;
    target.ivHomeTeam = null;
    target.ivAwayTeam = null;
    target.ivMatchType = null;
    target.ivCredits = null;
    target.ivInbox = null;
    target.ivMoney = null;
    target.ivMoral = null;
    target.ivHealth = null;
    target.ivEnergy = null;
    target.ivSettings = null;
    target.ivHelp = null;
    target.ivCalendarWait = null;
    target.rlMatchBadges = null;
    target.rlTimerArea = null;
    target.rlLoading = null;
    target.llMatchTimeDate = null;
    target.rvCredits = null;
    target.rvWinCredits = null;
    target.contentContainer = null;
    target.rlTimeoutRetry = null;
    target.rlRetry = null;
    target.tvRetry = null;
    target.ivBuyCredits = null;
    target.rlNextMatchDataInfoContainer = null;
    target.tvDay = null;
    target.ivGo = null;
    target.rlMatchInProgress = null;
    target.fbConnectLayout = null;
    target.rvVideoAd = null;
    target.rvFacebookLike = null;
    target.rvTwitter = null;
  }
}
