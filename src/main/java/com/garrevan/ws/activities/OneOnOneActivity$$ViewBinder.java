/*
 * Wires a OneOnOneActivity to its layout through ButterKnife. bind looks up each view by its
 * resource id, casts it to the declared type of the matching activity field and stores it there.
 * Sixteen of those views also get a debouncing click listener that calls a no-argument method on
 * the activity. The Finder passed in decides how the source object is searched, and unbind writes
 * null back into the bound fields. bind must run after the layout exists, and unbind once the
 * activity no longer uses the views.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * The type bound lets T be OneOnOneActivity or a subclass. Each field and handler is reached
 * directly on target, so none can be private, and each must keep the exact name used here.
 * Renaming one in the activity needs the same rename in both bind and unbind.
 */
public class OneOnOneActivity$$ViewBinder<T extends com.garrevan.ws.activities.OneOnOneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder knows how to search it; target only
   * receives the results. Steps run top to bottom with no rollback. If a lookup or cast fails
   * partway, the exception leaves the earlier fields set and the later ones untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and reassigned before each one. A listener block
    // therefore always attaches to the view found just above it, never to a later one.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the source. The
    // quoted text only names the field, and the method where one is wired, in that error message.
    // Keep it in step with the real names so the message points to the right member.
    view = finder.findRequiredView(source, R.id.tvStarts, "field 'tvStarts'");
    // castView takes its target type from the declared type of tvStarts, inferred from the
    // assignment. If the layout holds a view of another class under this id, the assignment fails
    // with an exception instead of storing a wrong type.
    target.tvStarts = finder.castView(view, R.id.tvStarts, "field 'tvStarts'");
    view = finder.findRequiredView(source, R.id.llTimer, "field 'llTimer'");
    target.llTimer = finder.castView(view, R.id.llTimer, "field 'llTimer'");
    // The description names both the field and onMatchGoClick because this view has two roles: it
    // is stored in ivMatchGo and it also receives the click listener below.
    view = finder.findRequiredView(source, R.id.ivMatchGo, "field 'ivMatchGo' and method 'onMatchGoClick'");
    target.ivMatchGo = finder.castView(view, R.id.ivMatchGo, "field 'ivMatchGo'");
    // The listener goes on view, the same object just stored in ivMatchGo. A
    // DebouncingOnClickListener ignores a click while the re-enable step posted by an earlier
    // accepted click is still pending on the main thread. That guard is shared by all these
    // listeners, so two near-simultaneous taps, even on different controls here, produce one
    // handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view p0 is dropped because onMatchGoClick takes no argument. The handler
        // must find any state it needs in the activity's own fields.
        target.onMatchGoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivRedCircle, "field 'ivRedCircle'");
    target.ivRedCircle = finder.castView(view, R.id.ivRedCircle, "field 'ivRedCircle'");
    view = finder.findRequiredView(source, R.id.ivYellowCircle, "field 'ivYellowCircle'");
    target.ivYellowCircle = finder.castView(view, R.id.ivYellowCircle, "field 'ivYellowCircle'");
    view = finder.findRequiredView(source, R.id.ivBackground, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.ivBackground, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.ivVs, "field 'ivVs'");
    target.ivVs = finder.castView(view, R.id.ivVs, "field 'ivVs'");
    // Ids and field names cross over here. The view with id ivGo goes into field ivGoo, while the
    // view with id iv_go is stored in field ivGo further down. Anyone moving or renaming either
    // one must check both lookups.
    view = finder.findRequiredView(source, R.id.ivGo, "field 'ivGoo'");
    target.ivGoo = finder.castView(view, R.id.ivGo, "field 'ivGoo'");
    // Field names don't always match ids. Here one_container fills container and play_container
    // fills playContainer, so trace a field back to the layout by the id in its lookup.
    view = finder.findRequiredView(source, R.id.one_container, "field 'container'");
    target.container = finder.castView(view, R.id.one_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.play_container, "field 'playContainer'");
    target.playContainer = finder.castView(view, R.id.play_container, "field 'playContainer'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.rlTimeContainer, "field 'rlTimeContainer'");
    target.rlTimeContainer = finder.castView(view, R.id.rlTimeContainer, "field 'rlTimeContainer'");
    // The id rightWrapperOneOnOne is stored as managerContainer, and the two share no wording.
    view = finder.findRequiredView(source, R.id.rightWrapperOneOnOne, "field 'managerContainer'");
    target.managerContainer = finder.castView(view, R.id.rightWrapperOneOnOne, "field 'managerContainer'");
    view = finder.findRequiredView(source, R.id.llTryAgain, "field 'llTryAgain'");
    target.llTryAgain = finder.castView(view, R.id.llTryAgain, "field 'llTryAgain'");
    view = finder.findRequiredView(source, R.id.rlVs, "field 'rlVs'");
    target.rlVs = finder.castView(view, R.id.rlVs, "field 'rlVs'");
    // btnTryAgain is stored and also wired to onTryAgainClick. The llTryAgain view bound above
    // gets no listener from this binder.
    view = finder.findRequiredView(source, R.id.btnTryAgain, "field 'btnTryAgain' and method 'onTryAgainClick'");
    target.btnTryAgain = finder.castView(view, R.id.btnTryAgain, "field 'btnTryAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
    // btnCancel follows the same pattern: it is stored in its field, then given its own debouncing
    // listener that calls onCancelClick.
    view = finder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = finder.castView(view, R.id.btnCancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // ivBack routes taps to onBackClick. Because the debounce guard is shared, a back tap arriving
    // before another wired tap's re-enable step has run is ignored.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The id ivProfilePhoto feeds the field ivMyPhoto, so the id and field names differ.
    view = finder.findRequiredView(source, R.id.ivProfilePhoto, "field 'ivMyPhoto'");
    target.ivMyPhoto = finder.castView(view, R.id.ivProfilePhoto, "field 'ivMyPhoto'");
    // The three timer text views use snake_case ids but camelCase fields. Each is looked up
    // separately, so each must exist as its own view in the layout.
    view = finder.findRequiredView(source, R.id.tv_timer_hours, "field 'tvTimerHours'");
    target.tvTimerHours = finder.castView(view, R.id.tv_timer_hours, "field 'tvTimerHours'");
    view = finder.findRequiredView(source, R.id.tv_timer_minutes, "field 'tvTimerMinutes'");
    target.tvTimerMinutes = finder.castView(view, R.id.tv_timer_minutes, "field 'tvTimerMinutes'");
    view = finder.findRequiredView(source, R.id.tv_timer_seconds, "field 'tvTimerSeconds'");
    target.tvTimerSeconds = finder.castView(view, R.id.tv_timer_seconds, "field 'tvTimerSeconds'");
    view = finder.findRequiredView(source, R.id.forbidden_icon, "field 'ivForbiddenIcon'");
    target.ivForbiddenIcon = finder.castView(view, R.id.forbidden_icon, "field 'ivForbiddenIcon'");
    view = finder.findRequiredView(source, R.id.tvMatchTimer, "field 'tvMatchTimer'");
    target.tvMatchTimer = finder.castView(view, R.id.tvMatchTimer, "field 'tvMatchTimer'");
    view = finder.findRequiredView(source, R.id.tvTimer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tvTimer, "field 'tvTimer'");
    // one_one_forbidden_notice and forbidden_text are distinct ids bound to two separate fields,
    // tvOneOneForbiddenNotice and tvForbiddenText. Both are required even though they look
    // related.
    view = finder.findRequiredView(source, R.id.one_one_forbidden_notice, "field 'tvOneOneForbiddenNotice'");
    target.tvOneOneForbiddenNotice = finder.castView(view, R.id.one_one_forbidden_notice, "field 'tvOneOneForbiddenNotice'");
    view = finder.findRequiredView(source, R.id.forbidden_text, "field 'tvForbiddenText'");
    target.tvForbiddenText = finder.castView(view, R.id.forbidden_text, "field 'tvForbiddenText'");
    // The opponent's views are bound in one run from here. The block starting at tvClubName binds
    // the same kinds of views for the other side, in a slightly different order: tvTotal comes
    // after tvWinPercentage there but before it here. That order has no effect because each lookup
    // is independent.
    view = finder.findRequiredView(source, R.id.ivOpponentPhoto, "field 'ivOpponentPhoto'");
    target.ivOpponentPhoto = finder.castView(view, R.id.ivOpponentPhoto, "field 'ivOpponentPhoto'");
    view = finder.findRequiredView(source, R.id.ivOpponentJersey, "field 'ivOpponentJersey'");
    target.ivOpponentJersey = finder.castView(view, R.id.ivOpponentJersey, "field 'ivOpponentJersey'");
    view = finder.findRequiredView(source, R.id.ivOpponentSign, "field 'ivOpponentSign'");
    target.ivOpponentSign = finder.castView(view, R.id.ivOpponentSign, "field 'ivOpponentSign'");
    view = finder.findRequiredView(source, R.id.tvOpponentClubName, "field 'tvOpponentClubName'");
    target.tvOpponentClubName = finder.castView(view, R.id.tvOpponentClubName, "field 'tvOpponentClubName'");
    view = finder.findRequiredView(source, R.id.tvOpponentManagerName, "field 'tvOpponentManagerName'");
    target.tvOpponentManagerName = finder.castView(view, R.id.tvOpponentManagerName, "field 'tvOpponentManagerName'");
    view = finder.findRequiredView(source, R.id.ivOpponentTeamCountry, "field 'ivOpponentTeamCountry'");
    target.ivOpponentTeamCountry = finder.castView(view, R.id.ivOpponentTeamCountry, "field 'ivOpponentTeamCountry'");
    view = finder.findRequiredView(source, R.id.tvOpponentTeamCountry, "field 'tvOpponentTeamCountry'");
    target.tvOpponentTeamCountry = finder.castView(view, R.id.tvOpponentTeamCountry, "field 'tvOpponentTeamCountry'");
    // Stars, morale and energy each come as a view whose id starts with ll and a text view whose
    // id starts with tv, each with its own id. Both halves are required, so a layout missing
    // either one fails the bind.
    view = finder.findRequiredView(source, R.id.llOpponentTeamStars, "field 'llOpponentTeamStars'");
    target.llOpponentTeamStars = finder.castView(view, R.id.llOpponentTeamStars, "field 'llOpponentTeamStars'");
    view = finder.findRequiredView(source, R.id.tvOpponentTeamStars, "field 'tvOpponentTeamStars'");
    target.tvOpponentTeamStars = finder.castView(view, R.id.tvOpponentTeamStars, "field 'tvOpponentTeamStars'");
    view = finder.findRequiredView(source, R.id.tvOpponentMoralProgress, "field 'tvOpponentMoralProgress'");
    target.tvOpponentMoralProgress = finder.castView(view, R.id.tvOpponentMoralProgress, "field 'tvOpponentMoralProgress'");
    view = finder.findRequiredView(source, R.id.llOpponentMoralProgress, "field 'llOpponentMoralProgress'");
    target.llOpponentMoralProgress = finder.castView(view, R.id.llOpponentMoralProgress, "field 'llOpponentMoralProgress'");
    view = finder.findRequiredView(source, R.id.llOpponentEnergyProgress, "field 'llOpponentEnergyProgress'");
    target.llOpponentEnergyProgress = finder.castView(view, R.id.llOpponentEnergyProgress, "field 'llOpponentEnergyProgress'");
    view = finder.findRequiredView(source, R.id.tvOpponentEnergyProgress, "field 'tvOpponentEnergyProgress'");
    target.tvOpponentEnergyProgress = finder.castView(view, R.id.tvOpponentEnergyProgress, "field 'tvOpponentEnergyProgress'");
    view = finder.findRequiredView(source, R.id.tvOpponentStadium, "field 'tvOpponentStadium'");
    target.tvOpponentStadium = finder.castView(view, R.id.tvOpponentStadium, "field 'tvOpponentStadium'");
    view = finder.findRequiredView(source, R.id.tvOpponentInterStars, "field 'tvOpponentInterStars'");
    target.tvOpponentInterStars = finder.castView(view, R.id.tvOpponentInterStars, "field 'tvOpponentInterStars'");
    view = finder.findRequiredView(source, R.id.tvOpponentPosition, "field 'tvOpponentPosition'");
    target.tvOpponentPosition = finder.castView(view, R.id.tvOpponentPosition, "field 'tvOpponentPosition'");
    view = finder.findRequiredView(source, R.id.tvOpponentVictories, "field 'tvOpponentVictories'");
    target.tvOpponentVictories = finder.castView(view, R.id.tvOpponentVictories, "field 'tvOpponentVictories'");
    view = finder.findRequiredView(source, R.id.tvOpponentTotal, "field 'tvOpponentTotal'");
    target.tvOpponentTotal = finder.castView(view, R.id.tvOpponentTotal, "field 'tvOpponentTotal'");
    view = finder.findRequiredView(source, R.id.tvOpponentWinPercentage, "field 'tvOpponentWinPercentage'");
    target.tvOpponentWinPercentage = finder.castView(view, R.id.tvOpponentWinPercentage, "field 'tvOpponentWinPercentage'");
    view = finder.findRequiredView(source, R.id.tvOpponentCreditsWon, "field 'tvOpponentCreditsWon'");
    target.tvOpponentCreditsWon = finder.castView(view, R.id.tvOpponentCreditsWon, "field 'tvOpponentCreditsWon'");
    view = finder.findRequiredView(source, R.id.tvOpponentTeamLeagueNo, "field 'tvOpponentTeamLeagueNo'");
    target.tvOpponentTeamLeagueNo = finder.castView(view, R.id.tvOpponentTeamLeagueNo, "field 'tvOpponentTeamLeagueNo'");
    view = finder.findRequiredView(source, R.id.tvOpponentTeamCupNo, "field 'tvOpponentTeamCupNo'");
    target.tvOpponentTeamCupNo = finder.castView(view, R.id.tvOpponentTeamCupNo, "field 'tvOpponentTeamCupNo'");
    view = finder.findRequiredView(source, R.id.tvOpponentTeamCLNo, "field 'tvOpponentTeamCLNo'");
    target.tvOpponentTeamCLNo = finder.castView(view, R.id.tvOpponentTeamCLNo, "field 'tvOpponentTeamCLNo'");
    view = finder.findRequiredView(source, R.id.ivOpponentCup, "field 'ivOpponentCup'");
    target.ivOpponentCup = finder.castView(view, R.id.ivOpponentCup, "field 'ivOpponentCup'");
    view = finder.findRequiredView(source, R.id.ivOpponentLeague, "field 'ivOpponentLeague'");
    target.ivOpponentLeague = finder.castView(view, R.id.ivOpponentLeague, "field 'ivOpponentLeague'");
    view = finder.findRequiredView(source, R.id.ivOpponentChampions, "field 'ivOpponentChampions'");
    target.ivOpponentChampions = finder.castView(view, R.id.ivOpponentChampions, "field 'ivOpponentChampions'");
    // The other side's block starts here and mirrors the opponent block above. A view added to one
    // side needs its own lookup here and a matching null in unbind.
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
    view = finder.findRequiredView(source, R.id.tvWinPercentage, "field 'tvWinPercentage'");
    target.tvWinPercentage = finder.castView(view, R.id.tvWinPercentage, "field 'tvWinPercentage'");
    view = finder.findRequiredView(source, R.id.tvTotal, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tvTotal, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tvCreditsWon, "field 'tvCreditsWon'");
    target.tvCreditsWon = finder.castView(view, R.id.tvCreditsWon, "field 'tvCreditsWon'");
    // ivSettings is the only view in this block that gets a listener; it calls onSettingsClick.
    view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onSettingsClick'");
    target.ivSettings = finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    // The id is tvloading with a lowercase l, while the field is tvLoading. The lookup must use
    // the id exactly as it is written in R.
    view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.ivCup, "field 'ivCup'");
    target.ivCup = finder.castView(view, R.id.ivCup, "field 'ivCup'");
    view = finder.findRequiredView(source, R.id.ivLeague, "field 'ivLeague'");
    target.ivLeague = finder.castView(view, R.id.ivLeague, "field 'ivLeague'");
    view = finder.findRequiredView(source, R.id.ivChampions, "field 'ivChampions'");
    target.ivChampions = finder.castView(view, R.id.ivChampions, "field 'ivChampions'");
    // ivHomeTeam and ivAwayTeam each get their own handler, onHomeTeamClick and onAwayTeamClick.
    // The activity learns which side was tapped from which method runs, not from an argument.
    view = finder.findRequiredView(source, R.id.ivHomeTeam, "field 'ivHomeTeam' and method 'onHomeTeamClick'");
    target.ivHomeTeam = finder.castView(view, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHomeTeamClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivAwayTeam, "field 'ivAwayTeam' and method 'onAwayTeamClick'");
    target.ivAwayTeam = finder.castView(view, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAwayTeamClick();
      }
    });
    // The id rlNextMatchInfoWithoutType fills the field rlNextMatchDataInfoContainer.
    view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
    target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
    // The header text views bound from here (credits, bank money, morale, new messages, health,
    // energy, time) get no listeners. Taps in that area reach the activity only through the icon
    // views wired further down.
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
    // The id tvTime is stored as tvHeaderTime, a field separate from tvTimer and tvMatchTimer
    // bound earlier. Don't confuse the three when tracing time display.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.ivMySign, "field 'ivMySign'");
    target.ivMySign = finder.castView(view, R.id.ivMySign, "field 'ivMySign'");
    view = finder.findRequiredView(source, R.id.ivMyJersey, "field 'ivMyJersey'");
    target.ivMyJersey = finder.castView(view, R.id.ivMyJersey, "field 'ivMyJersey'");
    view = finder.findRequiredView(source, R.id.rl_match_in_progress, "field 'rlMatchInProgress'");
    target.rlMatchInProgress = finder.castView(view, R.id.rl_match_in_progress, "field 'rlMatchInProgress'");
    // From btnPlay through ivEnergy every lookup is followed by a listener. That is why each of
    // these descriptions names both the field and its method.
    view = finder.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onPlayClick'");
    target.btnPlay = finder.castView(view, R.id.btnPlay, "field 'btnPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onHelpClick'");
    target.ivHelp = finder.castView(view, R.id.ivHelp, "field 'ivHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHelpClick();
      }
    });
    // The listener only forwards the tap to showCreditsDialog. What that method shows, like the
    // booster and inbox methods below, is up to the activity.
    view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'showCreditsDialog'");
    target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showCreditsDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoney, "field 'ivMoney' and method 'showMoneyBoostersDialog'");
    target.ivMoney = finder.castView(view, R.id.ivMoney, "field 'ivMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMoneyBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoral, "field 'ivMoral' and method 'showMoralBoostersDialog'");
    target.ivMoral = finder.castView(view, R.id.ivMoral, "field 'ivMoral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMoralBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHealth, "field 'ivHealth' and method 'showHealthBoostersDialog'");
    target.ivHealth = finder.castView(view, R.id.ivHealth, "field 'ivHealth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showHealthBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivInbox, "field 'ivInbox' and method 'showInboxDialog'");
    target.ivInbox = finder.castView(view, R.id.ivInbox, "field 'ivInbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showInboxDialog();
      }
    });
    // ivEnergy is the last of the wired icons. A new icon added in this style needs a lookup, a
    // cast, a listener block and a null in unbind.
    view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy' and method 'showEnergyBoostersDialog'");
    target.ivEnergy = finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showEnergyBoostersDialog();
      }
    });
    // rlMatchBadges and llMatchTimeDate are containers looked up like any other view. The type
    // each cast produces comes from its field's declared type.
    view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    // rl_retry is the only view here that reaches onRetryClick. tvRetry and rl_network_retry are
    // stored without listeners from this binder.
    view = finder.findRequiredView(source, R.id.rl_retry, "field 'rlRetry' and method 'onRetryClick'");
    target.rlRetry = finder.castView(view, R.id.rl_retry, "field 'rlRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    target.rlNetworkRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    // The last six lookups fill the away and home club sign, club name and manager name, none with
    // a listener. Because they come last, a missing id among them fails only after all other
    // fields are already set.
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
  }

  /**
   * unbind only writes null into fields and touches neither the views nor their listeners. The
   * listeners installed by bind stay on the views and can still call the activity's handlers,
   * which then find these fields null if they read them.
   */
  @Override public void unbind(T target) {
    // Order here has no effect because each assignment is independent. After this runs, reading
    // any of these fields yields null, so code that may run after unbind must check for it.
    target.tvStarts = null;
    target.llTimer = null;
    target.ivMatchGo = null;
    target.ivRedCircle = null;
    target.ivYellowCircle = null;
    target.ivBackground = null;
    target.ivVs = null;
    // ivGoo and ivGo are two separate fields, cleared on their own lines, matching the two
    // different ids they were filled from.
    target.ivGoo = null;
    target.container = null;
    target.playContainer = null;
    target.rlLoading = null;
    target.rlTimeContainer = null;
    target.managerContainer = null;
    target.llTryAgain = null;
    target.rlVs = null;
    target.btnTryAgain = null;
    target.btnCancel = null;
    target.ivBack = null;
    target.ivMyPhoto = null;
    target.tvTimerHours = null;
    target.tvTimerMinutes = null;
    target.tvTimerSeconds = null;
    target.ivForbiddenIcon = null;
    target.tvMatchTimer = null;
    target.tvTimer = null;
    target.tvOneOneForbiddenNotice = null;
    target.tvForbiddenText = null;
    target.ivOpponentPhoto = null;
    target.ivOpponentJersey = null;
    target.ivOpponentSign = null;
    target.tvOpponentClubName = null;
    target.tvOpponentManagerName = null;
    target.ivOpponentTeamCountry = null;
    target.tvOpponentTeamCountry = null;
    target.llOpponentTeamStars = null;
    target.tvOpponentTeamStars = null;
    target.tvOpponentMoralProgress = null;
    target.llOpponentMoralProgress = null;
    target.llOpponentEnergyProgress = null;
    target.tvOpponentEnergyProgress = null;
    target.tvOpponentStadium = null;
    target.tvOpponentInterStars = null;
    target.tvOpponentPosition = null;
    target.tvOpponentVictories = null;
    target.tvOpponentTotal = null;
    target.tvOpponentWinPercentage = null;
    target.tvOpponentCreditsWon = null;
    target.tvOpponentTeamLeagueNo = null;
    target.tvOpponentTeamCupNo = null;
    target.tvOpponentTeamCLNo = null;
    target.ivOpponentCup = null;
    target.ivOpponentLeague = null;
    target.ivOpponentChampions = null;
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
    target.tvWinPercentage = null;
    target.tvTotal = null;
    target.tvCreditsWon = null;
    target.ivSettings = null;
    target.tvRetry = null;
    target.tvLoading = null;
    target.ivCup = null;
    target.ivLeague = null;
    target.ivChampions = null;
    target.ivHomeTeam = null;
    target.ivAwayTeam = null;
    target.rlNextMatchDataInfoContainer = null;
    target.tvDay = null;
    target.ivGo = null;
    target.ivMatchType = null;
    target.tvCredits = null;
    target.tvBankMoney = null;
    target.tvMoral = null;
    target.tvNewMessages = null;
    target.tvHealth = null;
    target.tvEnergy = null;
    target.tvHeaderTime = null;
    target.ivMySign = null;
    target.ivMyJersey = null;
    target.rlMatchInProgress = null;
    target.btnPlay = null;
    target.ivHelp = null;
    target.ivCredits = null;
    target.ivMoney = null;
    target.ivMoral = null;
    target.ivHealth = null;
    target.ivInbox = null;
    target.ivEnergy = null;
    target.rlMatchBadges = null;
    target.llMatchTimeDate = null;
    target.rlRetry = null;
    target.rlNetworkRetry = null;
    target.ivAwayClubSign = null;
    target.tvAwayFcName = null;
    target.tvAwayManagerName = null;
    target.ivHomeClubSign = null;
    target.tvHomeFcName = null;
    // A field added to bind without a line here keeps holding its view after unbind. Keep the two
    // lists in step.
    target.tvHomeManagerName = null;
  }
}
