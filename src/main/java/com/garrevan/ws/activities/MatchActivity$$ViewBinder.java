/*
 * Binds the match screen's layout views to the fields of a MatchActivity and wires its two click
 * handlers, back and retry. bind looks up each view by resource id in the given source, casts it
 * to the field's declared type and stores it on the target. Each lookup is required, so a layout
 * that lacks one of these ids makes binding fail rather than leave a null field. unbind clears the
 * same fields again so the views are no longer held through the activity once it no longer needs
 * them.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * Generic over T so that subclasses of MatchActivity reuse this binder, with the fields reached
 * through the target's own declarations.
 */
public class MatchActivity$$ViewBinder<T extends MatchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup; each find-then-cast pair must stay
   * together, because the next lookup overwrites the variable.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the field in the error raised when the id is missing or the
    // view has the wrong type.
    view = finder.findRequiredView(source, R.id.flContainer, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.flContainer, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.flContainerLive, "field 'flContainerLive'");
    target.flContainerLive = finder.castView(view, R.id.flContainerLive, "field 'flContainerLive'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.opponentMatchItem, "field 'opponentMatchItem'");
    target.opponentMatchItem = finder.castView(view, R.id.opponentMatchItem, "field 'opponentMatchItem'");
    view = finder.findRequiredView(source, R.id.strategyMatchItem, "field 'strategyMatchItem'");
    target.strategyMatchItem = finder.castView(view, R.id.strategyMatchItem, "field 'strategyMatchItem'");
    view = finder.findRequiredView(source, R.id.commentsMatchItem, "field 'commentsMatchItem'");
    target.commentsMatchItem = finder.castView(view, R.id.commentsMatchItem, "field 'commentsMatchItem'");
    view = finder.findRequiredView(source, R.id.overviewMatchItem, "field 'overviewMatchItem'");
    target.overviewMatchItem = finder.castView(view, R.id.overviewMatchItem, "field 'overviewMatchItem'");
    view = finder.findRequiredView(source, R.id.statisticMatchItem, "field 'statisticMatchItem'");
    target.statisticMatchItem = finder.castView(view, R.id.statisticMatchItem, "field 'statisticMatchItem'");
    view = finder.findRequiredView(source, R.id.matchMatchItem, "field 'matchMatchItem'");
    target.matchMatchItem = finder.castView(view, R.id.matchMatchItem, "field 'matchMatchItem'");
    view = finder.findRequiredView(source, R.id.liveMatchMatchItem, "field 'liveMatchMatchItem'");
    target.liveMatchMatchItem = finder.castView(view, R.id.liveMatchMatchItem, "field 'liveMatchMatchItem'");
    // The description names both the field and the method because this one view feeds the ivBack
    // field and also the back click handler.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // The listener goes on the view just found; it must be set before the next lookup overwrites
    // the view variable. The debouncing listener drops rapid repeat taps, so a double tap calls
    // onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final in bind, which lets the anonymous listener reach the activity whenever
        // the click happens.
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHomeSign, "field 'ivHomeSign'");
    target.ivHomeSign = finder.castView(view, R.id.ivHomeSign, "field 'ivHomeSign'");
    view = finder.findRequiredView(source, R.id.ivHomeJersey, "field 'ivHomeJersey'");
    target.ivHomeJersey = finder.castView(view, R.id.ivHomeJersey, "field 'ivHomeJersey'");
    view = finder.findRequiredView(source, R.id.tvHomeClubName, "field 'tvHomeClubName'");
    target.tvHomeClubName = finder.castView(view, R.id.tvHomeClubName, "field 'tvHomeClubName'");
    view = finder.findRequiredView(source, R.id.ivAwaySign, "field 'ivAwaySign'");
    target.ivAwaySign = finder.castView(view, R.id.ivAwaySign, "field 'ivAwaySign'");
    view = finder.findRequiredView(source, R.id.ivAwayJersey, "field 'ivAwayJersey'");
    target.ivAwayJersey = finder.castView(view, R.id.ivAwayJersey, "field 'ivAwayJersey'");
    view = finder.findRequiredView(source, R.id.tvAwayClubName, "field 'tvAwayClubName'");
    target.tvAwayClubName = finder.castView(view, R.id.tvAwayClubName, "field 'tvAwayClubName'");
    view = finder.findRequiredView(source, R.id.tvHomeGoalScoreInHeader, "field 'tvHomeGoalScoreInHeader'");
    target.tvHomeGoalScoreInHeader = finder.castView(view, R.id.tvHomeGoalScoreInHeader, "field 'tvHomeGoalScoreInHeader'");
    view = finder.findRequiredView(source, R.id.tvAwayGoalScoreInHeader, "field 'tvAwayGoalScoreInHeader'");
    target.tvAwayGoalScoreInHeader = finder.castView(view, R.id.tvAwayGoalScoreInHeader, "field 'tvAwayGoalScoreInHeader'");
    view = finder.findRequiredView(source, R.id.tvMatchTimer, "field 'tvMatchTimer'");
    target.tvMatchTimer = finder.castView(view, R.id.tvMatchTimer, "field 'tvMatchTimer'");
    view = finder.findRequiredView(source, R.id.tvVisit, "field 'tvVisit'");
    target.tvVisit = finder.castView(view, R.id.tvVisit, "field 'tvVisit'");
    view = finder.findRequiredView(source, R.id.tvCapacity, "field 'tvCapacity'");
    target.tvCapacity = finder.castView(view, R.id.tvCapacity, "field 'tvCapacity'");
    // vHomeOnlineStatus is kept as a plain View, so no cast is needed and the found view is stored
    // directly.
    view = finder.findRequiredView(source, R.id.vHomeOnlineStatus, "field 'vHomeOnlineStatus'");
    target.vHomeOnlineStatus = view;
    view = finder.findRequiredView(source, R.id.vAwayOnlineStatus, "field 'vAwayOnlineStatus'");
    target.vAwayOnlineStatus = view;
    view = finder.findRequiredView(source, R.id.tvSubsValue, "field 'tvSubsValue'");
    target.tvSubsValue = finder.castView(view, R.id.tvSubsValue, "field 'tvSubsValue'");
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    target.rlNetworkRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    view = finder.findRequiredView(source, R.id.rlMatchInProgress, "field 'rlMatchInProgress'");
    target.rlMatchInProgress = finder.castView(view, R.id.rlMatchInProgress, "field 'rlMatchInProgress'");
    view = finder.findRequiredView(source, R.id.rlNoMatch, "field 'rlNoMatch'");
    target.rlNoMatch = finder.castView(view, R.id.rlNoMatch, "field 'rlNoMatch'");
    view = finder.findRequiredView(source, R.id.tv_no_match, "field 'tvNoMatch'");
    target.tvNoMatch = finder.castView(view, R.id.tv_no_match, "field 'tvNoMatch'");
    view = finder.findRequiredView(source, R.id.sChatHome, "field 'sChatHome'");
    target.sChatHome = finder.castView(view, R.id.sChatHome, "field 'sChatHome'");
    view = finder.findRequiredView(source, R.id.sChatAway, "field 'sChatAway'");
    target.sChatAway = finder.castView(view, R.id.sChatAway, "field 'sChatAway'");
    view = finder.findRequiredView(source, R.id.tvHomeTeamMessage1, "field 'tvHomeTeamMessage1'");
    target.tvHomeTeamMessage1 = finder.castView(view, R.id.tvHomeTeamMessage1, "field 'tvHomeTeamMessage1'");
    view = finder.findRequiredView(source, R.id.tvHomeTeamMessage2, "field 'tvHomeTeamMessage2'");
    target.tvHomeTeamMessage2 = finder.castView(view, R.id.tvHomeTeamMessage2, "field 'tvHomeTeamMessage2'");
    view = finder.findRequiredView(source, R.id.tvOppMessage, "field 'tvOppMessage'");
    target.tvOppMessage = finder.castView(view, R.id.tvOppMessage, "field 'tvOppMessage'");
    view = finder.findRequiredView(source, R.id.tvOppMessageStrategy, "field 'tvOppMessageStrategy'");
    target.tvOppMessageStrategy = finder.castView(view, R.id.tvOppMessageStrategy, "field 'tvOppMessageStrategy'");
    view = finder.findRequiredView(source, R.id.tvAwayTeamMessage1, "field 'tvAwayTeamMessage1'");
    target.tvAwayTeamMessage1 = finder.castView(view, R.id.tvAwayTeamMessage1, "field 'tvAwayTeamMessage1'");
    view = finder.findRequiredView(source, R.id.tvAwayTeamMessage2, "field 'tvAwayTeamMessage2'");
    target.tvAwayTeamMessage2 = finder.castView(view, R.id.tvAwayTeamMessage2, "field 'tvAwayTeamMessage2'");
    // rl_retry has no field, only a click handler, so it is looked up purely to attach the
    // listener and has no matching line in unbind.
    view = finder.findRequiredView(source, R.id.rl_retry, "method 'onRetryClick'");
    // As with the back button, taps in quick succession are collapsed into a single onRetryClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick();
      }
    });
  }

  /**
   * Sets to null the fields that bind assigned; the click listeners set on ivBack and rl_retry are
   * left on their views.
   */
  @Override public void unbind(T target) {
    target.flContainer = null;
    target.flContainerLive = null;
    target.rlLoading = null;
    target.tvLoading = null;
    target.opponentMatchItem = null;
    target.strategyMatchItem = null;
    target.commentsMatchItem = null;
    target.overviewMatchItem = null;
    target.statisticMatchItem = null;
    target.matchMatchItem = null;
    target.liveMatchMatchItem = null;
    target.ivBack = null;
    target.ivHomeSign = null;
    target.ivHomeJersey = null;
    target.tvHomeClubName = null;
    target.ivAwaySign = null;
    target.ivAwayJersey = null;
    target.tvAwayClubName = null;
    target.tvHomeGoalScoreInHeader = null;
    target.tvAwayGoalScoreInHeader = null;
    target.tvMatchTimer = null;
    target.tvVisit = null;
    target.tvCapacity = null;
    target.vHomeOnlineStatus = null;
    target.vAwayOnlineStatus = null;
    target.tvSubsValue = null;
    target.rlNetworkRetry = null;
    target.tvRetry = null;
    target.rlMatchInProgress = null;
    target.rlNoMatch = null;
    target.tvNoMatch = null;
    target.sChatHome = null;
    target.sChatAway = null;
    target.tvHomeTeamMessage1 = null;
    target.tvHomeTeamMessage2 = null;
    target.tvOppMessage = null;
    target.tvOppMessageStrategy = null;
    target.tvAwayTeamMessage1 = null;
    target.tvAwayTeamMessage2 = null;
  }
}
