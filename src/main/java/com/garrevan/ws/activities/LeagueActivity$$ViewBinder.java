/*
 * Connects each view field of a LeagueActivity to its view inside the given source, and attaches
 * click handlers that forward to the activity's methods. bind looks up each view by resource id
 * with findRequiredView and casts it to the field's type with castView. For clickable views, it
 * then sets a DebouncingOnClickListener whose doClick calls one method on the target. The string
 * passed to each lookup names the field, and the method where there is one, so a failed lookup can
 * say what it was for. unbind nulls exactly the fields that bind assigned, so adding a bound field
 * means editing both methods.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * The type parameter is bounded by LeagueActivity, so the same binder can fill in a subclass of
 * the activity as well.
 */
public class LeagueActivity$$ViewBinder<T extends LeagueActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order, and findRequiredView throws as soon as a view is missing, so a
   * failure leaves the earlier fields set and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view that
    // was found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.rlHeaderContainer, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rlHeaderContainer, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.ivLeague, "field 'ivLeague' and method 'onLeagueClick'");
    target.ivLeague = finder.castView(view, R.id.ivLeague, "field 'ivLeague'");
    // The debouncing listener filters out rapid repeat clicks before calling doClick, so a double
    // tap does not start the league animation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The lambda-like parameter shadows the outer view, and target is captured because it is
      // final, so the call always reaches the bound activity.
      @Override public void doClick(View view) {
        target.onLeagueClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivChampionLeague, "field 'ivChampionLeague' and method 'onChampionClick'");
    target.ivChampionLeague = finder.castView(view, R.id.ivChampionLeague, "field 'ivChampionLeague'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onChampionClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivCup, "field 'ivCup' and method 'onCupClick'");
    target.ivCup = finder.castView(view, R.id.ivCup, "field 'ivCup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCupClick();
      }
    });
    // v_back_bck is the touch target for exit, while ivBack below is only bound as a field and
    // gets no listener here.
    view = finder.findRequiredView(source, R.id.v_back_bck, "field 'vBackBck' and method 'exit'");
    // No castView is needed because the field is declared as a plain View.
    target.vBackBck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onHelpClick'");
    target.ivHelp = finder.castView(view, R.id.ivHelp, "field 'ivHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onHelpClick();
      }
    });
    // The id and field names differ here: R.id.tvCalendar feeds tvLeagueRound, which
    // setHeaderLabel fills.
    view = finder.findRequiredView(source, R.id.tvCalendar, "field 'tvLeagueRound'");
    target.tvLeagueRound = finder.castView(view, R.id.tvCalendar, "field 'tvLeagueRound'");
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
    view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'showCreditsDialog'");
    target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showCreditsDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivInbox, "field 'ivInbox' and method 'showInboxDialog'");
    target.ivInbox = finder.castView(view, R.id.ivInbox, "field 'ivInbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showInboxDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoney, "field 'ivMoney' and method 'showMoneyBoostersDialog'");
    target.ivMoney = finder.castView(view, R.id.ivMoney, "field 'ivMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showMoneyBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoral, "field 'ivMoral' and method 'showMoralBoostersDialog'");
    target.ivMoral = finder.castView(view, R.id.ivMoral, "field 'ivMoral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showMoralBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHealth, "field 'ivHealth' and method 'showHealthBoostersDialog'");
    target.ivHealth = finder.castView(view, R.id.ivHealth, "field 'ivHealth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showHealthBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy' and method 'showEnergyBoostersDialog'");
    target.ivEnergy = finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showEnergyBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onSettingsClick'");
    target.ivSettings = finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSettingsClick();
      }
    });
    // R.id.tvTime is stored as tvHeaderTime, one of the views handed to MatchManager.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    target.ivHomeTeam = finder.castView(view, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    view = finder.findRequiredView(source, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    target.ivAwayTeam = finder.castView(view, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
    target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
    // R.id.rlNextMatchInfoWithoutType is stored as rlNextMatchDataInfoContainer.
    view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    // The outer retry panel (rl_network_retry) has no listener; only the inner rl_retry below is
    // clickable and calls retry.
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    target.rlTimeoutRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    view = finder.findRequiredView(source, R.id.rl_retry, "field 'rlRetry' and method 'retry'");
    target.rlRetry = finder.castView(view, R.id.rl_retry, "field 'rlRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.retry();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    view = finder.findRequiredView(source, R.id.ivCalendarLeague, "field 'ivCalendarLeague'");
    target.ivCalendarLeague = finder.castView(view, R.id.ivCalendarLeague, "field 'ivCalendarLeague'");
  }

  /**
   * unbind clears all 34 fields that bind assigned, in the same order, so the target no longer
   * holds the views.
   */
  @Override public void unbind(T target) {
    target.rlHeader = null;
    target.ivLeague = null;
    target.ivChampionLeague = null;
    target.ivCup = null;
    target.vBackBck = null;
    target.ivHelp = null;
    target.tvLeagueRound = null;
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
    target.tvHeaderTime = null;
    target.rlMatchBadges = null;
    target.llMatchTimeDate = null;
    target.ivBack = null;
    target.ivHomeTeam = null;
    target.ivAwayTeam = null;
    target.ivMatchType = null;
    target.rlNextMatchDataInfoContainer = null;
    target.tvDay = null;
    target.ivGo = null;
    target.rlTimeoutRetry = null;
    target.rlRetry = null;
    target.tvRetry = null;
    target.ivCalendarLeague = null;
  }
}
