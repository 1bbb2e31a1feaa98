/*
 * Connects the view fields and click handlers of FriendlyMatchActivity to the views of an inflated
 * layout, and releases those references later. bind looks up each id through the Finder in the
 * given source, casts the view to the field's declared type and stores it on the target. Where a
 * handler exists, it also attaches a click listener that calls a no-argument method on the target.
 * unbind sets back to null every field that bind assigned. Each id and handler name here must
 * match the @Bind and @OnClick annotations on the activity, or binding fails at runtime.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

// Generated code from Butter Knife. Do not modify!
public class FriendlyMatchActivity$$ViewBinder<T extends com.garrevan.ws.activities.FriendlyMatchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder hides where the lookup happens: source is the object searched, such as the activity or
   * a root view. findRequiredView throws when the id is absent, and its message uses the quoted
   * description. castView throws when the found view is not of the field's type. A layout missing
   * any of these ids therefore stops binding at that point, and later fields stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so a listener must be attached right after its own
    // lookup, before the next assignment overwrites view.
    View view;
    view = finder.findRequiredView(source, R.id.forbidden_icon, "field 'forbidden_icon'");
    // castView uses the declared field type, here ImageView, as the cast target. Changing a
    // field's type in the activity without changing the layout element makes this line throw.
    target.forbidden_icon = finder.castView(view, R.id.forbidden_icon, "field 'forbidden_icon'");
    // llMatchTimer, tvMatchStarts and tvInfo are the views onTick swaps out when a match goes
    // live.
    view = finder.findRequiredView(source, R.id.llMatchTimer, "field 'llMatchTimer'");
    target.llMatchTimer = finder.castView(view, R.id.llMatchTimer, "field 'llMatchTimer'");
    view = finder.findRequiredView(source, R.id.tvMatchStarts, "field 'tvMatchStarts'");
    target.tvMatchStarts = finder.castView(view, R.id.tvMatchStarts, "field 'tvMatchStarts'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    // The description names both the field and the method because this one view serves both, and a
    // missing id is reported for both.
    view = finder.findRequiredView(source, R.id.ivMatchGo, "field 'ivMatchGo' and method 'onMatchGoClick'");
    // The field is assigned before the listener is attached, so the handler can already use
    // target.ivMatchGo when it runs.
    target.ivMatchGo = finder.castView(view, R.id.ivMatchGo, "field 'ivMatchGo'");
    // Butter Knife's DebouncingOnClickListener collapses rapid repeat taps, so a double tap calls
    // the handler once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The clicked view p0 is ignored; the handler takes no arguments and reads what it needs
        // from the target's fields.
        @Override public void doClick(
          View p0
        ) {
          // target is a final parameter captured by the anonymous listener, so the listener keeps
          // a reference to the activity for as long as the view holds it.
          target.onMatchGoClick();
        }
      });
    // The footer counters from tvCredits to tvEnergy have no listeners; the activity's fillFooter
    // writes their text from stored preferences.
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
    // Each footer icon from ivCredits to ivEnergy, plus ivInbox, pairs a field with its own
    // handler, and each handler plays a nudge animation before acting.
    view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'showCreditsDialog'");
    target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showCreditsDialog();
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
    // ivMatchType is bound with no click handler; it is passed to the activity's MatchManager
    // constructor.
    view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
    target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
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
    // The resource id iv_go and the field ivGo differ in spelling; the description always uses the
    // field name, and the id only has to match the layout.
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    view = finder.findRequiredView(source, R.id.fieldCenter, "field 'fieldCenter'");
    target.fieldCenter = finder.castView(view, R.id.fieldCenter, "field 'fieldCenter'");
    view = finder.findRequiredView(source, R.id.ball, "field 'ball'");
    target.ball = finder.castView(view, R.id.ball, "field 'ball'");
    view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    // The layout id tvTime feeds the field tvHeaderTime. Renaming either side alone breaks this
    // binding.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    // rvFriends receives its layout manager and adapter only later, in the activity's
    // initFriendsList.
    view = finder.findRequiredView(source, R.id.rvFriends, "field 'rvFriends'");
    target.rvFriends = finder.castView(view, R.id.rvFriends, "field 'rvFriends'");
    view = finder.findRequiredView(source, R.id.inviteFriends, "field 'inviteFriends' and method 'invite'");
    target.inviteFriends = finder.castView(view, R.id.inviteFriends, "field 'inviteFriends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.invite();
        }
      });
    // The field and the click method share the name connectToFb. The field is the RelativeLayout
    // and the method is the handler, so both appear in the description.
    view = finder.findRequiredView(source, R.id.connectToFb, "field 'connectToFb' and method 'connectToFb'");
    target.connectToFb = finder.castView(view, R.id.connectToFb, "field 'connectToFb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.connectToFb();
        }
      });
    // rl_match_in_progress and content are the two panels that the activity's showAvailable
    // switches between.
    view = finder.findRequiredView(source, R.id.rl_match_in_progress, "field 'rlMatchInProgress'");
    target.rlMatchInProgress = finder.castView(view, R.id.rl_match_in_progress, "field 'rlMatchInProgress'");
    // The id mainLoading is stored as rlLoading. The activity later finds a child tvloading inside
    // it to set the loading text.
    view = finder.findRequiredView(source, R.id.mainLoading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.mainLoading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // rlNextMatchInfoWithoutType is stored as rlNextMatchDataInfoContainer, which is handed to the
    // MatchManager along with the header views below.
    view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    view = finder.findRequiredView(source, R.id.clubSign, "field 'clubSign'");
    target.clubSign = finder.castView(view, R.id.clubSign, "field 'clubSign'");
    view = finder.findRequiredView(source, R.id.profile, "field 'profile'");
    target.profile = finder.castView(view, R.id.profile, "field 'profile'");
    view = finder.findRequiredView(source, R.id.fcName, "field 'fcName'");
    target.fcName = finder.castView(view, R.id.fcName, "field 'fcName'");
    view = finder.findRequiredView(source, R.id.managerName, "field 'managerName'");
    target.managerName = finder.castView(view, R.id.managerName, "field 'managerName'");
    view = finder.findRequiredView(source, R.id.teamQuality, "field 'teamQuality'");
    target.teamQuality = finder.castView(view, R.id.teamQuality, "field 'teamQuality'");
    view = finder.findRequiredView(source, R.id.awayClubSign, "field 'awayClubSign'");
    target.awayClubSign = finder.castView(view, R.id.awayClubSign, "field 'awayClubSign'");
    view = finder.findRequiredView(source, R.id.awayProfile, "field 'awayProfile'");
    target.awayProfile = finder.castView(view, R.id.awayProfile, "field 'awayProfile'");
    view = finder.findRequiredView(source, R.id.awayFcName, "field 'awayFcName'");
    target.awayFcName = finder.castView(view, R.id.awayFcName, "field 'awayFcName'");
    view = finder.findRequiredView(source, R.id.awayManagerName, "field 'awayManagerName'");
    target.awayManagerName = finder.castView(view, R.id.awayManagerName, "field 'awayManagerName'");
    view = finder.findRequiredView(source, R.id.awayTeamQuality, "field 'awayTeamQuality'");
    target.awayTeamQuality = finder.castView(view, R.id.awayTeamQuality, "field 'awayTeamQuality'");
    view = finder.findRequiredView(source, R.id.friendlyTittle, "field 'friendlyTittle'");
    target.friendlyTittle = finder.castView(view, R.id.friendlyTittle, "field 'friendlyTittle'");
    view = finder.findRequiredView(source, R.id.friendlyTittleMatch, "field 'friendlyTittleMatch'");
    target.friendlyTittleMatch = finder.castView(view, R.id.friendlyTittleMatch, "field 'friendlyTittleMatch'");
    // rl_network_retry becomes rlNoNetwork, which the activity passes to every error handler as
    // the no-network view.
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNoNetwork'");
    target.rlNoNetwork = finder.castView(view, R.id.rl_network_retry, "field 'rlNoNetwork'");
    view = finder.findRequiredView(source, R.id.rvStatistics, "field 'rvStatistics'");
    target.rvStatistics = finder.castView(view, R.id.rvStatistics, "field 'rvStatistics'");
    // statsContent is declared as a plain View, so the result is stored directly and no castView
    // check is needed.
    view = finder.findRequiredView(source, R.id.statsContent, "field 'statsContent'");
    target.statsContent = view;
    // statsLoading is cast to ViewGroup, and like rlLoading it contains a tvloading child whose
    // text the activity sets.
    view = finder.findRequiredView(source, R.id.statsLoading, "field 'statsLoading'");
    target.statsLoading = finder.castView(view, R.id.statsLoading, "field 'statsLoading'");
    view = finder.findRequiredView(source, R.id.tvNoStatistics, "field 'tvNoStatistics'");
    target.tvNoStatistics = finder.castView(view, R.id.tvNoStatistics, "field 'tvNoStatistics'");
    view = finder.findRequiredView(source, R.id.homeStatsClubSign, "field 'homeStatsClubSign'");
    target.homeStatsClubSign = finder.castView(view, R.id.homeStatsClubSign, "field 'homeStatsClubSign'");
    view = finder.findRequiredView(source, R.id.awayStatsClubSign, "field 'awayStatsClubSign'");
    target.awayStatsClubSign = finder.castView(view, R.id.awayStatsClubSign, "field 'awayStatsClubSign'");
    view = finder.findRequiredView(source, R.id.homeWins, "field 'homeWins'");
    target.homeWins = finder.castView(view, R.id.homeWins, "field 'homeWins'");
    view = finder.findRequiredView(source, R.id.awayWins, "field 'awayWins'");
    target.awayWins = finder.castView(view, R.id.awayWins, "field 'awayWins'");
    // The five tvGiftBig* texts and the five rlGiftBig* rows below form the reward footer of the
    // statistics panel; setStatsFooter shows or hides each row.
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
    // statisticsPanel, statistics and closeStats are plain Views stored without a cast, and
    // showStats and closeStats toggle their visibility.
    view = finder.findRequiredView(source, R.id.statisticsPanel, "field 'statisticsPanel'");
    target.statisticsPanel = view;
    view = finder.findRequiredView(source, R.id.statistics, "field 'statistics' and method 'showStats'");
    target.statistics = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showStats();
        }
      });
    // The layout id iv_close_dialog is shared by the field closeStats and the handler of the same
    // name.
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field 'closeStats' and method 'closeStats'");
    target.closeStats = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closeStats();
        }
      });
    // confirm is both a TextView field and the trigger for friendlyMatchConfirm, which schedules
    // the match.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'friendlyMatchConfirm'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.friendlyMatchConfirm();
        }
      });
    // loaderMatchLoader is stored uncast and is the loading view passed to handleError when
    // scheduling fails.
    view = finder.findRequiredView(source, R.id.loaderMatchLoader, "field 'loaderMatchLoader'");
    target.loaderMatchLoader = view;
    // llAwayTeam is stored uncast. Its click calls compare, which does nothing unless a friend is
    // selected.
    view = finder.findRequiredView(source, R.id.llAwayTeam, "field 'llAwayTeam' and method 'compare'");
    target.llAwayTeam = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.compare();
        }
      });
    view = finder.findRequiredView(source, R.id.listEmpty, "field 'listEmpty'");
    target.listEmpty = finder.castView(view, R.id.listEmpty, "field 'listEmpty'");
    // tvTimer, tvMatchTimer and llTimer show the countdown text that onTick and startTimer update.
    view = finder.findRequiredView(source, R.id.tvTimer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tvTimer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.tvMatchTimer, "field 'tvMatchTimer'");
    target.tvMatchTimer = finder.castView(view, R.id.tvMatchTimer, "field 'tvMatchTimer'");
    view = finder.findRequiredView(source, R.id.llTimer, "field 'llTimer'");
    target.llTimer = finder.castView(view, R.id.llTimer, "field 'llTimer'");
    // The remaining views fill the in-progress panel from the next match data in setTeamsDetails.
    view = finder.findRequiredView(source, R.id.ivAwayClubSign, "field 'ivAwayClubSign'");
    target.ivAwayClubSign = finder.castView(view, R.id.ivAwayClubSign, "field 'ivAwayClubSign'");
    view = finder.findRequiredView(source, R.id.tvAwayFcName, "field 'tvAwayFcName'");
    target.tvAwayFcName = finder.castView(view, R.id.tvAwayFcName, "field 'tvAwayFcName'");
    view = finder.findRequiredView(source, R.id.tvAwayManagerName, "field 'tvAwayManagerName'");
    target.tvAwayManagerName = finder.castView(view, R.id.tvAwayManagerName, "field 'tvAwayManagerName'");
    view = finder.findRequiredView(source, R.id.ivHomeClubSign, "field 'ivHomeClubSign'");
    target.ivHomeClubSign = finder.castView(view, R.id.ivHomeClubSign, "field 'ivHomeClubSign'");
    view = finder.findRequiredView(source, R.id.tvHomeFcName, "field 'tvHomeFcName'");
    target.tvHomeFcName = finder.castView(view, R.id.tvHomeFcName, "field 'tvHomeFcName'");
    view = finder.findRequiredView(source, R.id.tvHomeManagerName, "field 'tvHomeManagerName'");
    target.tvHomeManagerName = finder.castView(view, R.id.tvHomeManagerName, "field 'tvHomeManagerName'");
    view = finder.findRequiredView(source, R.id.llHomeTeamLayout, "field 'llHomeTeamLayout'");
    target.llHomeTeamLayout = finder.castView(view, R.id.llHomeTeamLayout, "field 'llHomeTeamLayout'");
    // rlBack has only a method binding and no field, so nothing is assigned here and unbind has no
    // matching line.
    view = finder.findRequiredView(source, R.id.rlBack, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
  }

  /**
   * Sets to null every field that bind assigned, so the target no longer holds the views. The
   * click listeners attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.forbidden_icon = null;
    target.llMatchTimer = null;
    target.tvMatchStarts = null;
    target.tvInfo = null;
    target.ivMatchGo = null;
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
    target.ivGo = null;
    target.fieldCenter = null;
    target.ball = null;
    target.llMatchTimeDate = null;
    target.tvHeaderTime = null;
    target.rlMatchBadges = null;
    target.tvDay = null;
    target.rvFriends = null;
    target.inviteFriends = null;
    target.connectToFb = null;
    target.rlMatchInProgress = null;
    target.rlLoading = null;
    target.content = null;
    target.rlNextMatchDataInfoContainer = null;
    target.clubSign = null;
    target.profile = null;
    target.fcName = null;
    target.managerName = null;
    target.teamQuality = null;
    target.awayClubSign = null;
    target.awayProfile = null;
    target.awayFcName = null;
    target.awayManagerName = null;
    target.awayTeamQuality = null;
    target.friendlyTittle = null;
    target.friendlyTittleMatch = null;
    target.rlNoNetwork = null;
    target.rvStatistics = null;
    target.statsContent = null;
    target.statsLoading = null;
    target.tvNoStatistics = null;
    target.homeStatsClubSign = null;
    target.awayStatsClubSign = null;
    target.homeWins = null;
    target.awayWins = null;
    target.tvGiftBigCredits = null;
    target.tvGiftBigMoney = null;
    target.tvGiftBigMoral = null;
    target.tvGiftBigHealth = null;
    target.tvGiftBigCondition = null;
    target.rlGiftBigCredits = null;
    target.rlGiftBigMoney = null;
    target.rlGiftBigMoral = null;
    target.rlGiftBigHealth = null;
    target.rlGiftBigCondition = null;
    target.statisticsPanel = null;
    target.statistics = null;
    target.closeStats = null;
    target.confirm = null;
    target.loaderMatchLoader = null;
    target.llAwayTeam = null;
    target.listEmpty = null;
    target.tvTimer = null;
    target.tvMatchTimer = null;
    target.llTimer = null;
    target.ivAwayClubSign = null;
    target.tvAwayFcName = null;
    target.tvAwayManagerName = null;
    target.ivHomeClubSign = null;
    target.tvHomeFcName = null;
    target.tvHomeManagerName = null;
    // The last field cleared matches the last field bound. A field added to bind needs a matching
    // line here, or its view reference outlives unbinding.
    target.llHomeTeamLayout = null;
  }
}
