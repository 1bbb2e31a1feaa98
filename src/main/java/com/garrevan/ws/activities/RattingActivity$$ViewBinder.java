/*
 * Connects RattingActivity's view fields and click handlers to its inflated layout. bind looks up
 * each view by id, casts it to the field's declared type unless that type is plain View, and
 * stores it on the target. For views that also carry a handler, it wraps the target method in a
 * DebouncingOnClickListener. unbind sets back to null every field that bind assigned, so bind must
 * have run first, and those fields hold no view references afterward.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * The bound T lets one binder serve RattingActivity and any subclass, since it only writes fields
 * and calls methods that RattingActivity declares.
 */
public class RattingActivity$$ViewBinder<T extends RattingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are looked up and source is where they are looked up. The target's
   * layout must already be in place when this runs, which is why RattingActivity binds right after
   * setContentView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the description string, when the id is absent, so a layout
    // without any of these ids fails here instead of leaving a null field. castView then checks
    // the view against the field's type and fails the same way on a mismatch.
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
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    target.ivHomeTeam = finder.castView(view, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    view = finder.findRequiredView(source, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    target.ivAwayTeam = finder.castView(view, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    // For views that have both a field and a handler, the description names both members, so a
    // failure message points at everything that depends on the id.
    view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'showCreditsDialog'");
    target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable it posts after the previous click, so a fast double tap calls showCreditsDialog
    // once. Every handler below uses the same wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showCreditsDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoney, "field 'ivMoney' and method 'showMoneyBoostersDialog'");
    target.ivMoney = finder.castView(view, R.id.ivMoney, "field 'ivMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showMoneyBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoral, "field 'ivMoral' and method 'showMoralBoostersDialog'");
    target.ivMoral = finder.castView(view, R.id.ivMoral, "field 'ivMoral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showMoralBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHealth, "field 'ivHealth' and method 'showHealthBoostersDialog'");
    target.ivHealth = finder.castView(view, R.id.ivHealth, "field 'ivHealth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showHealthBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy' and method 'showEnergyBoostersDialog'");
    target.ivEnergy = finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showEnergyBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
    target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
    view = finder.findRequiredView(source, R.id.ivInbox, "field 'ivInbox' and method 'showInboxDialog'");
    target.ivInbox = finder.castView(view, R.id.ivInbox, "field 'ivInbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showInboxDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onSettingsClick'");
    target.ivSettings = finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSettingsClick();
      }
    });
    // rlLoading, the three ranking tabs, myProfile and help are declared as plain View, so they
    // are stored without castView.
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = view;
    // Here, as with several later entries, the field name differs from the layout id (tvTime goes
    // to tvHeaderTime). The description carries the field name and R.id carries the layout id.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rvList, "field 'rvList'");
    // The tab views share their name with their handler method, so one view is both the stored
    // field and the click target.
    view = finder.findRequiredView(source, R.id.wsRanking, "field 'wsRanking' and method 'wsRanking'");
    target.wsRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.wsRanking();
      }
    });
    view = finder.findRequiredView(source, R.id.countryRanking, "field 'countryRanking' and method 'countryRanking'");
    target.countryRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.countryRanking();
      }
    });
    view = finder.findRequiredView(source, R.id.friendsRanking, "field 'friendsRanking' and method 'friendsRanking'");
    target.friendsRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.friendsRanking();
      }
    });
    view = finder.findRequiredView(source, R.id.placeNum, "field 'placeNum'");
    target.placeNum = finder.castView(view, R.id.placeNum, "field 'placeNum'");
    view = finder.findRequiredView(source, R.id.ivProfilePhoto, "field 'ivProfilePhoto'");
    target.ivProfilePhoto = finder.castView(view, R.id.ivProfilePhoto, "field 'ivProfilePhoto'");
    view = finder.findRequiredView(source, R.id.ivSign, "field 'ivSign'");
    target.ivSign = finder.castView(view, R.id.ivSign, "field 'ivSign'");
    view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.myPoints, "field 'myPoints'");
    target.myPoints = finder.castView(view, R.id.myPoints, "field 'myPoints'");
    view = finder.findRequiredView(source, R.id.myProfile, "field 'myProfile'");
    target.myProfile = view;
    view = finder.findRequiredView(source, R.id.help, "field 'help' and method 'help'");
    target.help = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.help();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNoNetwork'");
    target.rlNoNetwork = finder.castView(view, R.id.rl_network_retry, "field 'rlNoNetwork'");
    view = finder.findRequiredView(source, R.id.tv_new_league_date, "field 'tvNewLeagueBegin'");
    target.tvNewLeagueBegin = finder.castView(view, R.id.tv_new_league_date, "field 'tvNewLeagueBegin'");
    view = finder.findRequiredView(source, R.id.rl_league_begin, "field 'rlLeagueBegin'");
    target.rlLeagueBegin = finder.castView(view, R.id.rl_league_begin, "field 'rlLeagueBegin'");
    // rlBack is only a click target: its handler is attached but no field stores it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rlBack, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
  }

  /**
   * Clears the fields in the order bind assigned them; the activity must not read these fields
   * again until bind runs.
   */
  @Override public void unbind(T target) {
    target.tvCredits = null;
    target.tvBankMoney = null;
    target.tvMoral = null;
    target.tvHealth = null;
    target.tvNewMessages = null;
    target.tvEnergy = null;
    target.ivBack = null;
    target.ivHomeTeam = null;
    target.ivAwayTeam = null;
    target.ivCredits = null;
    target.ivMoney = null;
    target.ivMoral = null;
    target.ivHealth = null;
    target.ivEnergy = null;
    target.ivMatchType = null;
    target.ivInbox = null;
    target.ivSettings = null;
    target.rlLoading = null;
    target.tvHeaderTime = null;
    target.rlMatchBadges = null;
    target.tvDay = null;
    target.llMatchTimeDate = null;
    target.ivGo = null;
    target.rlNextMatchDataInfoContainer = null;
    target.rvList = null;
    target.wsRanking = null;
    target.countryRanking = null;
    target.friendsRanking = null;
    target.placeNum = null;
    target.ivProfilePhoto = null;
    target.ivSign = null;
    target.tvGroup = null;
    target.myPoints = null;
    target.myProfile = null;
    target.help = null;
    target.rlNoNetwork = null;
    target.tvNewLeagueBegin = null;
    target.rlLeagueBegin = null;
  }
}
