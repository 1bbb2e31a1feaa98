/*
 * Connects each view of the stadium screen layout to its field in StadionActivity and sends button
 * taps to the activity's handler methods. For each id, bind looks up the view in source, casts it
 * to the field's declared type and stores it on target. For ids that have a handler, it also puts
 * a DebouncingOnClickListener on that same view, and the listener calls the handler method. bind
 * needs the layout to be in place already, which StadionActivity ensures by calling
 * ButterKnife.bind right after setContentView. unbind clears each field that bind set and leaves
 * the click listeners on the views.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * Typed by T, so any StadionActivity subtype can be bound. It writes straight into package-visible
 * fields and calls package-visible methods, which works because it sits in the same package as the
 * activity.
 */
public class StadionActivity$$ViewBinder<T extends com.garrevan.ws.activities.StadionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object views are searched in, finder decides how to search, and target receives
   * the results. Every lookup is required, so one missing id in the layout stops binding with an
   * exception that quotes that entry's description string, and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below must be attached right after
    // its own lookup and before view is reassigned.
    View view;
    // The third argument only describes the entry for error messages and has no effect on the
    // lookup. The field name bckImageScrollVeiw must match the activity's declaration exactly,
    // spelling included.
    view = finder.findRequiredView(source, R.id.scroll_view_bck, "field 'bckImageScrollVeiw'");
    // castView casts to the type of the field being assigned, here HorizontalScrollView, so a
    // layout change to another view class fails here at bind time rather than later.
    target.bckImageScrollVeiw = finder.castView(view, R.id.scroll_view_bck, "field 'bckImageScrollVeiw'");
    view = finder.findRequiredView(source, R.id.iv_stadion_background, "field 'ivStadionBackground'");
    target.ivStadionBackground = finder.castView(view, R.id.iv_stadion_background, "field 'ivStadionBackground'");
    // When an id has both a field and a handler, the description names both, and the field is
    // assigned before the listener is attached to the same view object.
    view = finder.findRequiredView(source, R.id.ivOpenParts, "field 'ivOpenParts' and method 'openParts'");
    target.ivOpenParts = finder.castView(view, R.id.ivOpenParts, "field 'ivOpenParts'");
    // DebouncingOnClickListener ignores clicks, on this or any other debounced view, that arrive
    // before its re-enable step posted to the main thread has run, so a quick double tap calls
    // openParts once. The p0 argument is ignored; each listener only forwards to one target
    // method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openParts();
        }
      });
    // ivCloseParts and ivOpenParts are swapped in and out by showParts in the activity, so both
    // need fields here.
    view = finder.findRequiredView(source, R.id.ivCloseParts, "field 'ivCloseParts' and method 'hideParts'");
    target.ivCloseParts = finder.castView(view, R.id.ivCloseParts, "field 'ivCloseParts'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.hideParts();
        }
      });
    // Field names and ids do not always match: rl_build_parts_area fills rlStadionParts, and
    // rv_build_parts below fills rvStadionParts. A rename has to change the id, the field and this
    // string together.
    view = finder.findRequiredView(source, R.id.rl_build_parts_area, "field 'rlStadionParts'");
    target.rlStadionParts = finder.castView(view, R.id.rl_build_parts_area, "field 'rlStadionParts'");
    view = finder.findRequiredView(source, R.id.rvStadionInfoArea, "field 'rvStadionInfoArea'");
    target.rvStadionInfoArea = finder.castView(view, R.id.rvStadionInfoArea, "field 'rvStadionInfoArea'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoader'");
    target.rlLoader = finder.castView(view, R.id.rl_loading, "field 'rlLoader'");
    view = finder.findRequiredView(source, R.id.rl_open_close_progress, "field 'rlBuildProgress'");
    target.rlBuildProgress = finder.castView(view, R.id.rl_open_close_progress, "field 'rlBuildProgress'");
    // The id is spelled ivOpenProgres while the field is ivOpenProgress. The binding follows the
    // id, so the id spelling must stay unless the layout changes too.
    view = finder.findRequiredView(source, R.id.ivOpenProgres, "field 'ivOpenProgress' and method 'openProgressBuildProgressInfo'");
    target.ivOpenProgress = finder.castView(view, R.id.ivOpenProgres, "field 'ivOpenProgress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openProgressBuildProgressInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.rlBuildNowConfirDialog, "field 'rlBuildNowConfirDialog'");
    target.rlBuildNowConfirDialog = finder.castView(view, R.id.rlBuildNowConfirDialog, "field 'rlBuildNowConfirDialog'");
    // This close button and rlConfirmFastBuild below both act on the fast build dialog. The
    // confirm target is a whole RelativeLayout made clickable by its listener.
    view = finder.findRequiredView(source, R.id.ivCloseConfirmDialog, "field 'ivCloseConfirmDialog' and method 'onCloseConfirmDialog'");
    target.ivCloseConfirmDialog = finder.castView(view, R.id.ivCloseConfirmDialog, "field 'ivCloseConfirmDialog'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCloseConfirmDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.rlConfirmFastBuild, "field 'rlConfirmFastBuild' and method 'onConfirmFastBuild'");
    target.rlConfirmFastBuild = finder.castView(view, R.id.rlConfirmFastBuild, "field 'rlConfirmFastBuild'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onConfirmFastBuild();
        }
      });
    view = finder.findRequiredView(source, R.id.loaderConfirmFastBuild, "field 'loaderConfirmFastBuild'");
    target.loaderConfirmFastBuild = finder.castView(view, R.id.loaderConfirmFastBuild, "field 'loaderConfirmFastBuild'");
    // Holds the finish-build question; onBuildNow in the activity writes into it before the dialog
    // fades in.
    view = finder.findRequiredView(source, R.id.tvDoyouWantToFinish, "field 'tvtvDoyouWantToFinish'");
    target.tvtvDoyouWantToFinish = finder.castView(view, R.id.tvDoyouWantToFinish, "field 'tvtvDoyouWantToFinish'");
    view = finder.findRequiredView(source, R.id.rlGiftsClaimItDialog, "field 'rlGiftsClaimItDialog'");
    target.rlGiftsClaimItDialog = finder.castView(view, R.id.rlGiftsClaimItDialog, "field 'rlGiftsClaimItDialog'");
    view = finder.findRequiredView(source, R.id.rlGiftBigCredits, "field 'rlGiftBigCredits'");
    target.rlGiftBigCredits = finder.castView(view, R.id.rlGiftBigCredits, "field 'rlGiftBigCredits'");
    view = finder.findRequiredView(source, R.id.rlGiftBigMoney, "field 'rlGiftBigMoney'");
    target.rlGiftBigMoney = finder.castView(view, R.id.rlGiftBigMoney, "field 'rlGiftBigMoney'");
    view = finder.findRequiredView(source, R.id.rlGiftBigMoral, "field 'rlGiftBigMoral'");
    target.rlGiftBigMoral = finder.castView(view, R.id.rlGiftBigMoral, "field 'rlGiftBigMoral'");
    view = finder.findRequiredView(source, R.id.rlGiftBigHealth, "field 'rlGiftBigHealth'");
    target.rlGiftBigHealth = finder.castView(view, R.id.rlGiftBigHealth, "field 'rlGiftBigHealth'");
    view = finder.findRequiredView(source, R.id.rlGiftBigCondition, "field 'rlGiftBigCondition'");
    target.rlGiftBigCondition = finder.castView(view, R.id.rlGiftBigCondition, "field 'rlGiftBigCondition'");
    // The claim button of the gift panel whose rows are bound around it. Its listener starts the
    // gift request in onClaimIt.
    view = finder.findRequiredView(source, R.id.rlClaimIt, "field 'rlClaimIt' and method 'onClaimIt'");
    target.rlClaimIt = finder.castView(view, R.id.rlClaimIt, "field 'rlClaimIt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClaimIt();
        }
      });
    view = finder.findRequiredView(source, R.id.tvGiftBigCredits, "field 'tvGiftBigCredits'");
    target.tvGiftBigCredits = finder.castView(view, R.id.tvGiftBigCredits, "field 'tvGiftBigCredits'");
    view = finder.findRequiredView(source, R.id.tvGiftBigMoney, "field 'tvGiftBigMoney'");
    target.tvGiftBigMoney = finder.castView(view, R.id.tvGiftBigMoney, "field 'tvGiftBigMoney'");
    view = finder.findRequiredView(source, R.id.tvGiftBigMoral, "field 'tvGiftBigMoral'");
    target.tvGiftBigMoral = finder.castView(view, R.id.tvGiftBigMoral, "field 'tvGiftBigMoral'");
    view = finder.findRequiredView(source, R.id.tvGiftBigHealth, "field 'tvGiftBigHealth'");
    target.tvGiftBigHealth = finder.castView(view, R.id.tvGiftBigHealth, "field 'tvGiftBigHealth'");
    view = finder.findRequiredView(source, R.id.tvGiftBigCondition, "field 'tvGiftBigCondition'");
    target.tvGiftBigCondition = finder.castView(view, R.id.tvGiftBigCondition, "field 'tvGiftBigCondition'");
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
    // The footer icons from here to ivEnergy each call their own handler. Those handlers run an
    // animation before acting, so the debounce here only guards the tap itself.
    view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'showCreditsDialog'");
    target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showCreditsDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ivInbox, "field 'ivInbox' and method 'showInboxDialog'");
    target.ivInbox = finder.castView(view, R.id.ivInbox, "field 'ivInbox'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showInboxDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ivMoney, "field 'ivMoney' and method 'showMoneyBoostersDialog'");
    target.ivMoney = finder.castView(view, R.id.ivMoney, "field 'ivMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showMoneyBoostersDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ivMoral, "field 'ivMoral' and method 'showMoralBoostersDialog'");
    target.ivMoral = finder.castView(view, R.id.ivMoral, "field 'ivMoral'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showMoralBoostersDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ivHealth, "field 'ivHealth' and method 'showHealthBoostersDialog'");
    target.ivHealth = finder.castView(view, R.id.ivHealth, "field 'ivHealth'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showHealthBoostersDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy' and method 'showEnergyBoostersDialog'");
    target.ivEnergy = finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showEnergyBoostersDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onSettingsClick'");
    target.ivSettings = finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSettingsClick();
        }
      });
    // ivBack calls onBackPress, which is a separate method from the activity's onBackPressed
    // override, so the system back key and this icon take different paths.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackPress'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackPress();
        }
      });
    view = finder.findRequiredView(source, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    target.ivHomeTeam = finder.castView(view, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    view = finder.findRequiredView(source, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    target.ivAwayTeam = finder.castView(view, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
    target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
    view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    // tvTime is stored as tvHeaderTime, and rlNextMatchInfoWithoutType as
    // rlNextMatchDataInfoContainer below. The activity later hands these header views to
    // MatchManager.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    view = finder.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onHelpClick'");
    target.ivHelp = finder.castView(view, R.id.ivHelp, "field 'ivHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHelpClick();
        }
      });
    // The RecyclerView itself, separate from its container rl_build_parts_area, which is bound as
    // rlStadionParts above.
    view = finder.findRequiredView(source, R.id.rv_build_parts, "field 'rvStadionParts'");
    target.rvStadionParts = finder.castView(view, R.id.rv_build_parts, "field 'rvStadionParts'");
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    target.rlTimeoutRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    // ivCloseProgress and rl_retry have handlers but no field, so only a listener is attached and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ivCloseProgress, "method 'closeProgressBuildProgressInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closeProgressBuildProgressInfo();
        }
      });
    // The tap target of the retry panel; the message view inside it is bound as tvRetry above.
    view = finder.findRequiredView(source, R.id.rl_retry, "method 'retry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.retry();
        }
      });
  }

  /**
   * Sets every field assigned in bind back to null, in the same order, so the activity holds no
   * view references after unbinding. Listeners set in bind are not removed and stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.bckImageScrollVeiw = null;
    target.ivStadionBackground = null;
    target.ivOpenParts = null;
    target.ivCloseParts = null;
    target.rlStadionParts = null;
    target.rvStadionInfoArea = null;
    target.rlLoader = null;
    target.rlBuildProgress = null;
    target.ivOpenProgress = null;
    target.rlBuildNowConfirDialog = null;
    target.ivCloseConfirmDialog = null;
    target.rlConfirmFastBuild = null;
    target.loaderConfirmFastBuild = null;
    target.tvtvDoyouWantToFinish = null;
    target.rlGiftsClaimItDialog = null;
    target.rlGiftBigCredits = null;
    target.rlGiftBigMoney = null;
    target.rlGiftBigMoral = null;
    target.rlGiftBigHealth = null;
    target.rlGiftBigCondition = null;
    target.rlClaimIt = null;
    target.tvGiftBigCredits = null;
    target.tvGiftBigMoney = null;
    target.tvGiftBigMoral = null;
    target.tvGiftBigHealth = null;
    target.tvGiftBigCondition = null;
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
    target.ivHelp = null;
    target.rvStadionParts = null;
    target.rlTimeoutRetry = null;
    target.tvRetry = null;
  }
}
