/*
 * Binds each ClubActivity view field to its layout view, wires the activity's click handlers, and
 * clears those fields again on unbind. bind goes through the ids one at a time. For each id it
 * looks the view up in source, casts it to the field's declared type and stores it on target. For
 * clickable ids it also attaches a listener that forwards the tap to a no-argument method of the
 * activity. unbind undoes only the field assignments, and bind needs the activity's layout in
 * place first because every lookup is required.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * Typed on the activity so that ClubActivity or a subclass can be bound. Every field and handler
 * it touches is read or written directly from this class, so none of them may be private in the
 * activity.
 */
public class ClubActivity$$ViewBinder<T extends com.garrevan.ws.activities.ClubActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted description, and a view of another
   * type makes castView fail. A layout change that drops or retypes any of these ids therefore
   * breaks the screen when it binds. The local view is reused for every id, so each listener has
   * to be attached right after its own lookup and before the next lookup overwrites view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the handler, so a failed lookup here reports both
    // members that depend on this id.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // DebouncingOnClickListener drops further clicks on any debounced view until its posted
    // re-enable runs, so a rapid double tap calls onBackClick once. target is final so the
    // anonymous listener can still reach it after bind returns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
    // The id is ivProfilePhoto but the field is ivMyPhoto, and the description quotes the field.
    // Trace an error message by the field name, not the id.
    view = finder.findRequiredView(source, R.id.ivProfilePhoto, "field 'ivMyPhoto'");
    target.ivMyPhoto = finder.castView(view, R.id.ivProfilePhoto, "field 'ivMyPhoto'");
    view = finder.findRequiredView(source, R.id.tvClubName, "field 'tvClubName'");
    target.tvClubName = finder.castView(view, R.id.tvClubName, "field 'tvClubName'");
    view = finder.findRequiredView(source, R.id.tvManagerName, "field 'tvManagerName'");
    target.tvManagerName = finder.castView(view, R.id.tvManagerName, "field 'tvManagerName'");
    view = finder.findRequiredView(source, R.id.ivMyTeamCountry, "field 'ivMyTeamCountry'");
    target.ivMyTeamCountry = finder.castView(view, R.id.ivMyTeamCountry, "field 'ivMyTeamCountry'");
    view = finder.findRequiredView(source, R.id.tvMyTeamCountry, "field 'tvMyTeamCountry'");
    target.tvMyTeamCountry = finder.castView(view, R.id.tvMyTeamCountry, "field 'tvMyTeamCountry'");
    view = finder.findRequiredView(source, R.id.llMyTeamStars, "field 'llMyTeamStars'");
    target.llMyTeamStars = finder.castView(view, R.id.llMyTeamStars, "field 'llMyTeamStars'");
    view = finder.findRequiredView(source, R.id.tvMyTeamStars, "field 'tvMyTeamStars'");
    target.tvMyTeamStars = finder.castView(view, R.id.tvMyTeamStars, "field 'tvMyTeamStars'");
    view = finder.findRequiredView(source, R.id.tvMoralProgress, "field 'tvMoralProgress'");
    target.tvMoralProgress = finder.castView(view, R.id.tvMoralProgress, "field 'tvMoralProgress'");
    // castView uses the declared field type, MagicProgressBar for this field and for
    // llEnergyProgress, so the layout views for both ids must be of that type.
    view = finder.findRequiredView(source, R.id.llMoralProgress, "field 'llMoralProgress'");
    target.llMoralProgress = finder.castView(view, R.id.llMoralProgress, "field 'llMoralProgress'");
    view = finder.findRequiredView(source, R.id.llEnergyProgress, "field 'llEnergyProgress'");
    target.llEnergyProgress = finder.castView(view, R.id.llEnergyProgress, "field 'llEnergyProgress'");
    view = finder.findRequiredView(source, R.id.tvEnergyProgress, "field 'tvEnergyProgress'");
    target.tvEnergyProgress = finder.castView(view, R.id.tvEnergyProgress, "field 'tvEnergyProgress'");
    view = finder.findRequiredView(source, R.id.tvStadium, "field 'tvStadium'");
    target.tvStadium = finder.castView(view, R.id.tvStadium, "field 'tvStadium'");
    view = finder.findRequiredView(source, R.id.tvInterStars, "field 'tvInterStars'");
    target.tvInterStars = finder.castView(view, R.id.tvInterStars, "field 'tvInterStars'");
    view = finder.findRequiredView(source, R.id.tvPosition, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tvPosition, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tvMyTeamLeagueNo, "field 'tvMyTeamLeagueNo'");
    target.tvMyTeamLeagueNo = finder.castView(view, R.id.tvMyTeamLeagueNo, "field 'tvMyTeamLeagueNo'");
    view = finder.findRequiredView(source, R.id.tvMyTeamCupNo, "field 'tvMyTeamCupNo'");
    target.tvMyTeamCupNo = finder.castView(view, R.id.tvMyTeamCupNo, "field 'tvMyTeamCupNo'");
    view = finder.findRequiredView(source, R.id.tvMyTeamCLNo, "field 'tvMyTeamCLNo'");
    target.tvMyTeamCLNo = finder.castView(view, R.id.tvMyTeamCLNo, "field 'tvMyTeamCLNo'");
    view = finder.findRequiredView(source, R.id.tvVictories, "field 'tvVictories'");
    target.tvVictories = finder.castView(view, R.id.tvVictories, "field 'tvVictories'");
    view = finder.findRequiredView(source, R.id.tvDraws, "field 'tvDraws'");
    target.tvDraws = finder.castView(view, R.id.tvDraws, "field 'tvDraws'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tvTotal2, "field 'tvTotal2'");
    target.tvTotal2 = finder.castView(view, R.id.tvTotal2, "field 'tvTotal2'");
    view = finder.findRequiredView(source, R.id.tvWin, "field 'tvWin'");
    target.tvWin = finder.castView(view, R.id.tvWin, "field 'tvWin'");
    // From here to tvBoots, each clickable view is both stored and given a listener. The image
    // taps go to the share methods, and the text taps go to methods that open the item dialogs
    // after a nudge animation.
    view = finder.findRequiredView(source, R.id.ivJersey, "field 'ivJersey' and method 'showShareJersey'");
    target.ivJersey = finder.castView(view, R.id.ivJersey, "field 'ivJersey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showShareJersey();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSign, "field 'ivSign' and method 'showShareSign'");
    target.ivSign = finder.castView(view, R.id.ivSign, "field 'ivSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showShareSign();
      }
    });
    view = finder.findRequiredView(source, R.id.ivBoots, "field 'ivBoots' and method 'showShareBoots'");
    target.ivBoots = finder.castView(view, R.id.ivBoots, "field 'ivBoots'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.showShareBoots();
      }
    });
    // tvBootsDays gets no listener; initClubData makes it visible only from level 3 up.
    view = finder.findRequiredView(source, R.id.tvBootsDays, "field 'tvBootsDays'");
    target.tvBootsDays = finder.castView(view, R.id.tvBootsDays, "field 'tvBootsDays'");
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
    // tvRetry and rl_retry both lead to a reload. tvRetry calls onRetryClick, which always reloads
    // club details, while rl_retry goes through retry and its stored choice.
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'onRetryClick'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onRetryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvJersey, "field 'tvJersey' and method 'setTvJersey'");
    target.tvJersey = finder.castView(view, R.id.tvJersey, "field 'tvJersey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setTvJersey();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSign, "field 'tvSign' and method 'setTvSign'");
    target.tvSign = finder.castView(view, R.id.tvSign, "field 'tvSign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setTvSign();
      }
    });
    view = finder.findRequiredView(source, R.id.tvBoots, "field 'tvBoots' and method 'setTvBoots'");
    target.tvBoots = finder.castView(view, R.id.tvBoots, "field 'tvBoots'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.setTvBoots();
      }
    });
    // Ids and field names differ again in this group, for example club_container is stored in
    // contentContainer. These containers are the ones setInitLoading and the retry flow switch
    // between.
    view = finder.findRequiredView(source, R.id.club_container, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.club_container, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    target.rlNetworkRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.ivCup, "field 'ivCup'");
    target.ivCup = finder.castView(view, R.id.ivCup, "field 'ivCup'");
    view = finder.findRequiredView(source, R.id.ivLeague, "field 'ivLeague'");
    target.ivLeague = finder.castView(view, R.id.ivLeague, "field 'ivLeague'");
    view = finder.findRequiredView(source, R.id.ivChampions, "field 'ivChampions'");
    target.ivChampions = finder.castView(view, R.id.ivChampions, "field 'ivChampions'");
    view = finder.findRequiredView(source, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    target.ivHomeTeam = finder.castView(view, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    view = finder.findRequiredView(source, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    target.ivAwayTeam = finder.castView(view, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
    target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
    view = finder.findRequiredView(source, R.id.tvCredits, "field 'tvCredits'");
    target.tvCredits = finder.castView(view, R.id.tvCredits, "field 'tvCredits'");
    view = finder.findRequiredView(source, R.id.tvBankMoney, "field 'tvBankMoney'");
    target.tvBankMoney = finder.castView(view, R.id.tvBankMoney, "field 'tvBankMoney'");
    view = finder.findRequiredView(source, R.id.tvMoral, "field 'tvMoral'");
    target.tvMoral = finder.castView(view, R.id.tvMoral, "field 'tvMoral'");
    // tvNewMessages is the unread badge that fillFooter shows or hides.
    view = finder.findRequiredView(source, R.id.tvNewMessages, "field 'tvNewMessages'");
    target.tvNewMessages = finder.castView(view, R.id.tvNewMessages, "field 'tvNewMessages'");
    view = finder.findRequiredView(source, R.id.tvHealth, "field 'tvHealth'");
    target.tvHealth = finder.castView(view, R.id.tvHealth, "field 'tvHealth'");
    view = finder.findRequiredView(source, R.id.tvEnergy, "field 'tvEnergy'");
    target.tvEnergy = finder.castView(view, R.id.tvEnergy, "field 'tvEnergy'");
    // tvTime is stored in tvHeaderTime, which the activity hands to MatchManager together with the
    // other next-match views.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
    // Each of the six footer icons gets a listener calling its activity method, and that method
    // runs a nudge animation before opening its screen.
    view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'showCreditsDialog'");
    target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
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
    // These next-match views, along with ivHomeTeam, ivAwayTeam, ivMatchType and tvHeaderTime, are
    // passed to a new MatchManager on each resume.
    view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    // rl_retry has a handler but no field, so it is looked up only to attach the listener and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_retry, "method 'retry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.retry();
      }
    });
  }

  /**
   * Sets each field bound above back to null in the same order, so the activity no longer holds
   * view references. Listeners attached in bind are not removed here and stay on the views. Any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.ivMyPhoto = null;
    target.tvClubName = null;
    target.tvManagerName = null;
    target.ivMyTeamCountry = null;
    target.tvMyTeamCountry = null;
    target.llMyTeamStars = null;
    target.tvMyTeamStars = null;
    target.tvMoralProgress = null;
    target.llMoralProgress = null;
    target.llEnergyProgress = null;
    target.tvEnergyProgress = null;
    target.tvStadium = null;
    target.tvInterStars = null;
    target.tvPosition = null;
    target.tvMyTeamLeagueNo = null;
    target.tvMyTeamCupNo = null;
    target.tvMyTeamCLNo = null;
    target.tvVictories = null;
    target.tvDraws = null;
    target.tvTotal = null;
    target.tvTotal2 = null;
    target.tvWin = null;
    target.ivJersey = null;
    target.ivSign = null;
    target.ivBoots = null;
    target.tvBootsDays = null;
    target.ivSettings = null;
    target.tvRetry = null;
    target.tvJersey = null;
    target.tvSign = null;
    target.tvBoots = null;
    target.contentContainer = null;
    target.rlLoading = null;
    target.rlNetworkRetry = null;
    target.tvLoading = null;
    target.ivCup = null;
    target.ivLeague = null;
    target.ivChampions = null;
    target.ivHomeTeam = null;
    target.ivAwayTeam = null;
    target.ivMatchType = null;
    target.tvCredits = null;
    target.tvBankMoney = null;
    target.tvMoral = null;
    target.tvNewMessages = null;
    target.tvHealth = null;
    target.tvEnergy = null;
    target.tvHeaderTime = null;
    target.ivCredits = null;
    target.ivMoney = null;
    target.ivMoral = null;
    target.ivHealth = null;
    target.ivInbox = null;
    target.ivEnergy = null;
    target.rlMatchBadges = null;
    target.llMatchTimeDate = null;
    target.rlNextMatchDataInfoContainer = null;
    target.tvDay = null;
    target.ivGo = null;
  }
}
