/*
 * Looks up each view a SquadTutorialActivity needs from a source, stores it in the matching
 * activity field, and wires click handlers that forward to activity methods; unbind later clears
 * those fields. Butter Knife calls bind with a Finder that knows how to search the given source.
 * Each lookup takes the same two steps: find the view by resource id, then cast it to the field's
 * declared type. Clicks go through DebouncingOnClickListener, so a tap calls one no-argument
 * method on the activity. bind must run before the activity reads any of these fields, and after
 * unbind every field listed there is null.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * The type parameter T lets one binder serve SquadTutorialActivity and its subclasses. Fields are
 * written directly on target from this package, so none of them can be private.
 */
public class SquadTutorialActivity$$ViewBinder<T extends SquadTutorialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views. Calls run strictly in sequence, and
   * findRequiredView throws if an id has no view, so a missing view stops bind part way. Fields
   * assigned earlier keep their new values, while the failing field and every later one are left
   * as they were. For example, if the layout had no R.id.tvDay, ivAwayTeam and its listener would
   * already be set, but tvDay, ivGo and everything after them would not.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local holds each looked-up view just long enough to cast it and, where needed,
    // attach a listener. It is reassigned for every id.
    View view;
    // The quoted text describes the field for the error message the library builds when the view
    // is absent or of the wrong type. It plays no part in the lookup itself.
    view = finder.findRequiredView(source, R.id.forbidden_icon, "field 'forbidden_icon'");
    // castView returns the view as the field's declared type, inferred from this assignment. A
    // view of an incompatible class fails here during binding, not later when the field is first
    // used.
    target.forbidden_icon = finder.castView(view, R.id.forbidden_icon, "field 'forbidden_icon'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    // When a view both fills a field and gets a click handler, the description names both, so an
    // error for a missing view also reports the handler that could not be attached.
    view = finder.findRequiredView(source, R.id.ivMatchGo, "field 'ivMatchGo' and method 'onMatchGoClick'");
    target.ivMatchGo = finder.castView(view, R.id.ivMatchGo, "field 'ivMatchGo'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // doClick ignores the clicked view and calls onMatchGoClick with no arguments. The
      // debouncing base class drops a click while an earlier accepted click has not yet been
      // re-enabled on the main thread. That flag is shared by all such listeners, so two very
      // quick taps on different buttons here can run only the first handler.
      @Override public void doClick(View view) {
        target.onMatchGoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.llTimer, "field 'llTimer'");
    target.llTimer = finder.castView(view, R.id.llTimer, "field 'llTimer'");
    view = finder.findRequiredView(source, R.id.tvTimer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tvTimer, "field 'tvTimer'");
    // Same find, cast and listen pattern: ivBack is stored, and its clicks call onBackClick.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBackClick();
      }
    });
    // Each icon from here down to ivEnergy gets its own listener instance bound to a different
    // activity method, so no handler needs to check which view was clicked.
    view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'showCreditsDialog'");
    target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showCreditsDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoney, "field 'ivMoney' and method 'showMoneyBoostersDialog'");
    target.ivMoney = finder.castView(view, R.id.ivMoney, "field 'ivMoney'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showMoneyBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoral, "field 'ivMoral' and method 'showMoralBoostersDialog'");
    target.ivMoral = finder.castView(view, R.id.ivMoral, "field 'ivMoral'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showMoralBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHealth, "field 'ivHealth' and method 'showHealthBoostersDialog'");
    target.ivHealth = finder.castView(view, R.id.ivHealth, "field 'ivHealth'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showHealthBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivInbox, "field 'ivInbox' and method 'showInboxDialog'");
    target.ivInbox = finder.castView(view, R.id.ivInbox, "field 'ivInbox'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showInboxDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy' and method 'showEnergyBoostersDialog'");
    target.ivEnergy = finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showEnergyBoostersDialog();
      }
    });
    // ivSettings is the last header icon with a handler. The text views that follow only receive a
    // reference.
    view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onSettingsClick'");
    target.ivSettings = finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSettingsClick();
      }
    });
    // The counters from tvCredits through tvEnergy are stored without handlers, so no taps on them
    // are wired here.
    view = finder.findRequiredView(source, R.id.tvCredits, "field 'tvCredits'");
    target.tvCredits = finder.castView(view, R.id.tvCredits, "field 'tvCredits'");
    view = finder.findRequiredView(source, R.id.tvBankMoney, "field 'tvBankMoney'");
    target.tvBankMoney = finder.castView(view, R.id.tvBankMoney, "field 'tvBankMoney'");
    view = finder.findRequiredView(source, R.id.tvMoral, "field 'tvMoral'");
    target.tvMoral = finder.castView(view, R.id.tvMoral, "field 'tvMoral'");
    view = finder.findRequiredView(source, R.id.tvNewMessages, "field 'tvNewMessages'");
    target.tvNewMessages = finder.castView(view, R.id.tvNewMessages, "field 'tvNewMessages'");
    view = finder.findRequiredView(source, R.id.tvHealth, "field 'tvHealth'");
    target.tvHealth = finder.castView(view, R.id.tvHealth, "field 'tvHealth'");
    view = finder.findRequiredView(source, R.id.tvEnergy, "field 'tvEnergy'");
    target.tvEnergy = finder.castView(view, R.id.tvEnergy, "field 'tvEnergy'");
    // The id R.id.tvloading and the field tvLoading are paired explicitly on these two lines.
    // Renaming either one means editing this pair as well as the layout or the activity.
    view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    // rlRetry is a container, yet it gets a click handler like the icons. onRetryClick fires for a
    // tap anywhere inside it that a clickable child does not take first.
    view = finder.findRequiredView(source, R.id.rl_retry, "field 'rlRetry' and method 'onRetryClick'");
    target.rlRetry = finder.castView(view, R.id.rl_retry, "field 'rlRetry'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onRetryClick();
      }
    });
    // flInfo through flStrategy are five frames, each forwarding to its own show method under the
    // names as written. This binder keeps no record of which frame was tapped.
    view = finder.findRequiredView(source, R.id.flInfo, "field 'flInfo' and method 'showPalayersInfo'");
    target.flInfo = finder.castView(view, R.id.flInfo, "field 'flInfo'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showPalayersInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.flEnergy, "field 'flEnergy' and method 'showPalayersEnergy'");
    target.flEnergy = finder.castView(view, R.id.flEnergy, "field 'flEnergy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showPalayersEnergy();
      }
    });
    view = finder.findRequiredView(source, R.id.flMoral, "field 'flMoral' and method 'showPalayersMoral'");
    target.flMoral = finder.castView(view, R.id.flMoral, "field 'flMoral'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showPalayersMoral();
      }
    });
    view = finder.findRequiredView(source, R.id.flSkill, "field 'flSkill' and method 'showPalayersSkill'");
    target.flSkill = finder.castView(view, R.id.flSkill, "field 'flSkill'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showPalayersSkill();
      }
    });
    view = finder.findRequiredView(source, R.id.flStrategy, "field 'flStrategy' and method 'showTeamStrategy'");
    target.flStrategy = finder.castView(view, R.id.flStrategy, "field 'flStrategy'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showTeamStrategy();
      }
    });
    // The containers bound from here on are only stored; this binder adds no children, listeners
    // or state to them.
    view = finder.findRequiredView(source, R.id.strategyContainer, "field 'strategyContainer'");
    target.strategyContainer = finder.castView(view, R.id.strategyContainer, "field 'strategyContainer'");
    view = finder.findRequiredView(source, R.id.prlFieldContainer, "field 'prlFieldContainer'");
    target.prlFieldContainer = finder.castView(view, R.id.prlFieldContainer, "field 'prlFieldContainer'");
    view = finder.findRequiredView(source, R.id.rlResContainer, "field 'rlResContainer'");
    target.rlResContainer = finder.castView(view, R.id.rlResContainer, "field 'rlResContainer'");
    // The 24 possiblePosition ids map one to one, in order, onto the position fields numbered 1 to
    // 24. Adding a 25th slot needs a new id, a new field, a find-and-cast pair here and a null
    // assignment in unbind.
    view = finder.findRequiredView(source, R.id.possiblePosition1, "field 'ppPossibilityPosition1'");
    target.ppPossibilityPosition1 = finder.castView(view, R.id.possiblePosition1, "field 'ppPossibilityPosition1'");
    view = finder.findRequiredView(source, R.id.possiblePosition2, "field 'ppPossibilityPosition2'");
    target.ppPossibilityPosition2 = finder.castView(view, R.id.possiblePosition2, "field 'ppPossibilityPosition2'");
    view = finder.findRequiredView(source, R.id.possiblePosition3, "field 'ppPossibilityPosition3'");
    target.ppPossibilityPosition3 = finder.castView(view, R.id.possiblePosition3, "field 'ppPossibilityPosition3'");
    view = finder.findRequiredView(source, R.id.possiblePosition4, "field 'ppPossibilityPosition4'");
    target.ppPossibilityPosition4 = finder.castView(view, R.id.possiblePosition4, "field 'ppPossibilityPosition4'");
    view = finder.findRequiredView(source, R.id.possiblePosition5, "field 'ppPossibilityPosition5'");
    target.ppPossibilityPosition5 = finder.castView(view, R.id.possiblePosition5, "field 'ppPossibilityPosition5'");
    view = finder.findRequiredView(source, R.id.possiblePosition6, "field 'ppPossibilityPosition6'");
    target.ppPossibilityPosition6 = finder.castView(view, R.id.possiblePosition6, "field 'ppPossibilityPosition6'");
    view = finder.findRequiredView(source, R.id.possiblePosition7, "field 'ppPossibilityPosition7'");
    target.ppPossibilityPosition7 = finder.castView(view, R.id.possiblePosition7, "field 'ppPossibilityPosition7'");
    view = finder.findRequiredView(source, R.id.possiblePosition8, "field 'ppPossibilityPosition8'");
    target.ppPossibilityPosition8 = finder.castView(view, R.id.possiblePosition8, "field 'ppPossibilityPosition8'");
    view = finder.findRequiredView(source, R.id.possiblePosition9, "field 'ppPossibilityPosition9'");
    target.ppPossibilityPosition9 = finder.castView(view, R.id.possiblePosition9, "field 'ppPossibilityPosition9'");
    view = finder.findRequiredView(source, R.id.possiblePosition10, "field 'ppPossibilityPosition10'");
    target.ppPossibilityPosition10 = finder.castView(view, R.id.possiblePosition10, "field 'ppPossibilityPosition10'");
    view = finder.findRequiredView(source, R.id.possiblePosition11, "field 'ppPossibilityPosition11'");
    target.ppPossibilityPosition11 = finder.castView(view, R.id.possiblePosition11, "field 'ppPossibilityPosition11'");
    view = finder.findRequiredView(source, R.id.possiblePosition12, "field 'ppPossibilityPosition12'");
    target.ppPossibilityPosition12 = finder.castView(view, R.id.possiblePosition12, "field 'ppPossibilityPosition12'");
    view = finder.findRequiredView(source, R.id.possiblePosition13, "field 'ppPossibilityPosition13'");
    target.ppPossibilityPosition13 = finder.castView(view, R.id.possiblePosition13, "field 'ppPossibilityPosition13'");
    view = finder.findRequiredView(source, R.id.possiblePosition14, "field 'ppPossibilityPosition14'");
    target.ppPossibilityPosition14 = finder.castView(view, R.id.possiblePosition14, "field 'ppPossibilityPosition14'");
    view = finder.findRequiredView(source, R.id.possiblePosition15, "field 'ppPossibilityPosition15'");
    target.ppPossibilityPosition15 = finder.castView(view, R.id.possiblePosition15, "field 'ppPossibilityPosition15'");
    view = finder.findRequiredView(source, R.id.possiblePosition16, "field 'ppPossibilityPosition16'");
    target.ppPossibilityPosition16 = finder.castView(view, R.id.possiblePosition16, "field 'ppPossibilityPosition16'");
    view = finder.findRequiredView(source, R.id.possiblePosition17, "field 'ppPossibilityPosition17'");
    target.ppPossibilityPosition17 = finder.castView(view, R.id.possiblePosition17, "field 'ppPossibilityPosition17'");
    view = finder.findRequiredView(source, R.id.possiblePosition18, "field 'ppPossibilityPosition18'");
    target.ppPossibilityPosition18 = finder.castView(view, R.id.possiblePosition18, "field 'ppPossibilityPosition18'");
    view = finder.findRequiredView(source, R.id.possiblePosition19, "field 'ppPossibilityPosition19'");
    target.ppPossibilityPosition19 = finder.castView(view, R.id.possiblePosition19, "field 'ppPossibilityPosition19'");
    view = finder.findRequiredView(source, R.id.possiblePosition20, "field 'ppPossibilityPosition20'");
    target.ppPossibilityPosition20 = finder.castView(view, R.id.possiblePosition20, "field 'ppPossibilityPosition20'");
    view = finder.findRequiredView(source, R.id.possiblePosition21, "field 'ppPossibilityPosition21'");
    target.ppPossibilityPosition21 = finder.castView(view, R.id.possiblePosition21, "field 'ppPossibilityPosition21'");
    view = finder.findRequiredView(source, R.id.possiblePosition22, "field 'ppPossibilityPosition22'");
    target.ppPossibilityPosition22 = finder.castView(view, R.id.possiblePosition22, "field 'ppPossibilityPosition22'");
    // The field for slot 23 is ppPossibllityPosition23. Its description string and its unbind line
    // use that same name, so all three must change together if it is renamed.
    view = finder.findRequiredView(source, R.id.possiblePosition23, "field 'ppPossibllityPosition23'");
    target.ppPossibllityPosition23 = finder.castView(view, R.id.possiblePosition23, "field 'ppPossibllityPosition23'");
    view = finder.findRequiredView(source, R.id.possiblePosition24, "field 'ppPossibilityPosition24'");
    target.ppPossibilityPosition24 = finder.castView(view, R.id.possiblePosition24, "field 'ppPossibilityPosition24'");
    // rlMatchInProgress, squadContainer and the two container layouts after it are plain
    // references with no click handling.
    view = finder.findRequiredView(source, R.id.rlMatchInProgress, "field 'rlMatchInProgress'");
    target.rlMatchInProgress = finder.castView(view, R.id.rlMatchInProgress, "field 'rlMatchInProgress'");
    view = finder.findRequiredView(source, R.id.squadContainer, "field 'squadContainer'");
    target.squadContainer = finder.castView(view, R.id.squadContainer, "field 'squadContainer'");
    view = finder.findRequiredView(source, R.id.llResContainer, "field 'llResContainer'");
    target.llResContainer = finder.castView(view, R.id.llResContainer, "field 'llResContainer'");
    view = finder.findRequiredView(source, R.id.llSubContainer, "field 'llSubContainer'");
    target.llSubContainer = finder.castView(view, R.id.llSubContainer, "field 'llSubContainer'");
    // tvSaveChangeInFirst is a text view that acts as a button: each accepted tap calls
    // saveChangeInFirst once.
    view = finder.findRequiredView(source, R.id.tvSaveChangeInFirst, "field 'tvSaveChangeInFirst' and method 'saveChangeInFirst'");
    target.tvSaveChangeInFirst = finder.castView(view, R.id.tvSaveChangeInFirst, "field 'tvSaveChangeInFirst'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.saveChangeInFirst();
      }
    });
    // The field tvHeaderTime is filled from id R.id.tvTime. The description follows the field, so
    // an error names tvHeaderTime while the layout must define tvTime.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
    target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
    // Home and away badges get separate handlers, so the activity learns which side was tapped
    // from the method called, not from the view.
    view = finder.findRequiredView(source, R.id.ivHomeTeam, "field 'ivHomeTeam' and method 'onHomeTeamClick'");
    target.ivHomeTeam = finder.castView(view, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onHomeTeamClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivAwayTeam, "field 'ivAwayTeam' and method 'onAwayTeamClick'");
    target.ivAwayTeam = finder.castView(view, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onAwayTeamClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    // Here too the names differ: rlNextMatchDataInfoContainer is filled from id
    // rlNextMatchInfoWithoutType, and errors report the field name.
    view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    // ivGo is only stored, unlike ivMatchGo, which gets a click handler above; this binder
    // attaches no listener to ivGo.
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    // rlNetworkRetry and tvRetry are stored without handlers. Of the retry views, only rlRetry
    // forwards clicks, to onRetryClick.
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    target.rlNetworkRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    view = finder.findRequiredView(source, R.id.rlTutorialSquad, "field 'rlTutorialSquad'");
    target.rlTutorialSquad = finder.castView(view, R.id.rlTutorialSquad, "field 'rlTutorialSquad'");
    // Field iwArrow takes id R.id.arrow, and the next two arrow fields take arrowUp and
    // arrowTopDown. Field and id names differ, so check both sides when renaming.
    view = finder.findRequiredView(source, R.id.arrow, "field 'iwArrow'");
    target.iwArrow = finder.castView(view, R.id.arrow, "field 'iwArrow'");
    view = finder.findRequiredView(source, R.id.arrowUp, "field 'ivArrowUp'");
    target.ivArrowUp = finder.castView(view, R.id.arrowUp, "field 'ivArrowUp'");
    view = finder.findRequiredView(source, R.id.arrowTopDown, "field 'ivArrowTopDown'");
    target.ivArrowTopDown = finder.castView(view, R.id.arrowTopDown, "field 'ivArrowTopDown'");
    // tvAssistantText is filled from id R.id.tvPersonalAsistentText, with the id spelled exactly
    // as it appears in R.
    view = finder.findRequiredView(source, R.id.tvPersonalAsistentText, "field 'tvAssistantText'");
    target.tvAssistantText = finder.castView(view, R.id.tvPersonalAsistentText, "field 'tvAssistantText'");
    view = finder.findRequiredView(source, R.id.ivWelcomeAssistent, "field 'ivWelcomeAssistent'");
    target.ivWelcomeAssistent = finder.castView(view, R.id.ivWelcomeAssistent, "field 'ivWelcomeAssistent'");
    view = finder.findRequiredView(source, R.id.ivWelcomeMessageArrow, "field 'ivWelcomeMessageArrow'");
    target.ivWelcomeMessageArrow = finder.castView(view, R.id.ivWelcomeMessageArrow, "field 'ivWelcomeMessageArrow'");
    // This is the last lookup. Once it succeeds, every field that unbind clears has been assigned.
    view = finder.findRequiredView(source, R.id.ivWelcomeMessageTut, "field 'ivWelcomeMessageTut'");
    target.ivWelcomeMessageTut = finder.castView(view, R.id.ivWelcomeMessageTut, "field 'ivWelcomeMessageTut'");
  }

  /**
   * Sets each field bound above back to null, so the activity stops holding the views through
   * these fields. Listeners attached in bind are not removed, and the views themselves are not
   * changed. Any field read after this returns null, so code using these views must run between
   * bind and unbind. The list mirrors bind one to one, so adding or removing a binding means
   * editing both methods.
   */
  @Override public void unbind(T target) {
    // The assignments are independent, so their order has no effect. Keeping the same order as
    // bind only makes the two lists easy to compare.
    target.forbidden_icon = null;
    target.tvInfo = null;
    target.ivMatchGo = null;
    target.llTimer = null;
    target.tvTimer = null;
    target.ivBack = null;
    target.ivCredits = null;
    target.ivMoney = null;
    target.ivMoral = null;
    target.ivHealth = null;
    target.ivInbox = null;
    target.ivEnergy = null;
    target.ivSettings = null;
    target.tvCredits = null;
    target.tvBankMoney = null;
    target.tvMoral = null;
    target.tvNewMessages = null;
    target.tvHealth = null;
    target.tvEnergy = null;
    target.tvLoading = null;
    target.rlLoading = null;
    target.rlRetry = null;
    target.flInfo = null;
    target.flEnergy = null;
    target.flMoral = null;
    target.flSkill = null;
    target.flStrategy = null;
    target.strategyContainer = null;
    target.prlFieldContainer = null;
    target.rlResContainer = null;
    target.ppPossibilityPosition1 = null;
    target.ppPossibilityPosition2 = null;
    target.ppPossibilityPosition3 = null;
    target.ppPossibilityPosition4 = null;
    target.ppPossibilityPosition5 = null;
    target.ppPossibilityPosition6 = null;
    target.ppPossibilityPosition7 = null;
    target.ppPossibilityPosition8 = null;
    target.ppPossibilityPosition9 = null;
    target.ppPossibilityPosition10 = null;
    target.ppPossibilityPosition11 = null;
    target.ppPossibilityPosition12 = null;
    target.ppPossibilityPosition13 = null;
    target.ppPossibilityPosition14 = null;
    target.ppPossibilityPosition15 = null;
    target.ppPossibilityPosition16 = null;
    target.ppPossibilityPosition17 = null;
    target.ppPossibilityPosition18 = null;
    target.ppPossibilityPosition19 = null;
    target.ppPossibilityPosition20 = null;
    target.ppPossibilityPosition21 = null;
    target.ppPossibilityPosition22 = null;
    target.ppPossibllityPosition23 = null;
    target.ppPossibilityPosition24 = null;
    target.rlMatchInProgress = null;
    target.squadContainer = null;
    target.llResContainer = null;
    target.llSubContainer = null;
    target.tvSaveChangeInFirst = null;
    target.tvHeaderTime = null;
    target.ivMatchType = null;
    target.ivHomeTeam = null;
    target.ivAwayTeam = null;
    target.rlMatchBadges = null;
    target.llMatchTimeDate = null;
    target.rlNextMatchDataInfoContainer = null;
    target.tvDay = null;
    target.ivGo = null;
    target.rlNetworkRetry = null;
    target.tvRetry = null;
    target.rlTutorialSquad = null;
    target.iwArrow = null;
    target.ivArrowUp = null;
    target.ivArrowTopDown = null;
    target.tvAssistantText = null;
    target.ivWelcomeAssistent = null;
    target.ivWelcomeMessageArrow = null;
    // This is the last field cleared. unbind does not check whether bind finished, so after a
    // partial bind it still nulls every field, including ones that were never assigned.
    target.ivWelcomeMessageTut = null;
  }
}
