/*
 * Connects the dashboard activity's layout to its fields and click handlers. bind looks up each
 * widget by resource id in the given source and stores it on the target activity, casting it where
 * the field's type is narrower than View. For some widgets it also attaches a debounced click
 * listener that calls one of the activity's open, show or click methods. unbind later sets the
 * same fields back to null. bind needs the layout to exist already, because every lookup is
 * required and a missing id stops binding with an error that names the field.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * Implements ButterKnife's ViewBinder contract for DashboardActivity and its subclasses. The bound
 * on T lets one binder serve a subclass while still reaching the fields and methods declared on
 * DashboardActivity. Because this class reads and writes them directly, none of those members can
 * be private.
 */
public class DashboardActivity$$ViewBinder<T extends com.garrevan.ws.activities.DashboardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the layout in a fixed order, one widget at a time, and finder decides how each id is
   * resolved against source. Because each lookup is required, the first absent id throws and ends
   * the method. Fields assigned before it stay set, while all later fields and listeners stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. It is reassigned before each use, so each
    // setOnClickListener call below applies to the view found just above it.
    View view;
    // findRequiredView returns the widget with this id or throws. The description string only
    // feeds the error message, so it names the field, and the method where one is bound, that
    // would have received the view.
    view = finder.findRequiredView(source, R.id.image, "field 'ivBackground'");
    // castView converts the plain View to the field's declared type, inferred from the assignment.
    // A widget of the wrong class in the layout fails here with the field description rather than
    // with a bare ClassCastException.
    target.ivBackground = finder.castView(view, R.id.image, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoader'");
    target.rlLoader = finder.castView(view, R.id.rl_loading, "field 'rlLoader'");
    view = finder.findRequiredView(source, R.id.tvClubName, "field 'tvClubName'");
    target.tvClubName = finder.castView(view, R.id.tvClubName, "field 'tvClubName'");
    // Several ids below are spelled differently from their fields, as here. Error messages quote
    // the field name from the description, not the id, so search the layout by the id argument.
    view = finder.findRequiredView(source, R.id.tv_conutry, "field 'tvCountryName'");
    target.tvCountryName = finder.castView(view, R.id.tv_conutry, "field 'tvCountryName'");
    view = finder.findRequiredView(source, R.id.ivCountryClub, "field 'ivCountryClub'");
    target.ivCountryClub = finder.castView(view, R.id.ivCountryClub, "field 'ivCountryClub'");
    view = finder.findRequiredView(source, R.id.ivProfilePhoto, "field 'ivProfilePhoto'");
    target.ivProfilePhoto = finder.castView(view, R.id.ivProfilePhoto, "field 'ivProfilePhoto'");
    view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
    target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
    view = finder.findRequiredView(source, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    target.ivHomeTeam = finder.castView(view, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    view = finder.findRequiredView(source, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    target.ivAwayTeam = finder.castView(view, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.rl_option_container, "field 'rlOptionContainer'");
    target.rlOptionContainer = finder.castView(view, R.id.rl_option_container, "field 'rlOptionContainer'");
    view = finder.findRequiredView(source, R.id.rl_iv_calendar, "field 'rlCalendar'");
    target.rlCalendar = finder.castView(view, R.id.rl_iv_calendar, "field 'rlCalendar'");
    view = finder.findRequiredView(source, R.id.iv_club_opt, "field 'ivClub'");
    target.ivClub = finder.castView(view, R.id.iv_club_opt, "field 'ivClub'");
    // The description lists both the field and the click method because one found view serves
    // both. If the id is missing, neither the field nor the listener gets set.
    view = finder.findRequiredView(source, R.id.rl_club, "field 'rlClub' and method 'openClubScreen'");
    // Assigned without castView, so rlClub must be declared as View or a supertype of it. A
    // narrower declared type would not compile without a cast here.
    target.rlClub = view;
    // DebouncingOnClickListener forwards a click to doClick, then ignores further clicks until it
    // re-enables itself on the next main-thread pass. A quick double tap therefore calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view p0 is unused, because the handler takes no arguments. The anonymous class
      // can capture target only because the bind parameter is final.
      @Override
      public void doClick(View p0) {
        // Runs on the main thread during click dispatch. unbind does not remove this listener, so
        // it keeps its reference to target after the fields are cleared.
        target.openClubScreen();
      }
    });
    // Container rows from here through rl_cup_opt each get both a plain View field and a click
    // handler, so the whole row is tappable, not just an icon inside it.
    view = finder.findRequiredView(source, R.id.rl_con_training, "field 'rlTraining' and method 'openTrainingScreen'");
    target.rlTraining = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTrainingScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_friendly_match, "field 'rlFriendlyMatch' and method 'openFriendlyMatch'");
    target.rlFriendlyMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFriendlyMatch();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_chl_opt, "field 'rlChLeague' and method 'openChLeagueScreen'");
    target.rlChLeague = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openChLeagueScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_cup_opt, "field 'rlCup' and method 'openCupScreen'");
    target.rlCup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCupScreen();
      }
    });
    // These containers, through rl_con_rank, only get a field and no listener. For stadium, squad,
    // league, transfers, credits, budget and rank, the click handler sits on the matching icon
    // further down instead.
    view = finder.findRequiredView(source, R.id.rl_stadion_opt, "field 'rlStadion'");
    target.rlStadion = view;
    view = finder.findRequiredView(source, R.id.rl_squad_opt, "field 'rlSquad'");
    target.rlSquad = view;
    view = finder.findRequiredView(source, R.id.rl_league_opt, "field 'rlLeague'");
    target.rlLeague = view;
    view = finder.findRequiredView(source, R.id.rl_transfers_opt, "field 'rlTransfers'");
    target.rlTransfers = view;
    view = finder.findRequiredView(source, R.id.rl_con_credits, "field 'rlCredits'");
    target.rlCredits = view;
    view = finder.findRequiredView(source, R.id.rl_con_budget, "field 'rlBudget'");
    target.rlBudget = view;
    view = finder.findRequiredView(source, R.id.rl_con_rank, "field 'rlRank'");
    target.rlRank = view;
    // ivRankSign, tvRankLabel and llRankLabel are stored as plain View, unlike tvLabel2, which is
    // cast. The activity can call only View methods on the uncast ones unless it casts them
    // itself.
    view = finder.findRequiredView(source, R.id.iv_rank_sign, "field 'ivRankSign'");
    target.ivRankSign = view;
    view = finder.findRequiredView(source, R.id.tvRankLabel, "field 'tvRankLabel'");
    target.tvRankLabel = view;
    view = finder.findRequiredView(source, R.id.rank_label_2, "field 'tvLabel2'");
    target.tvLabel2 = finder.castView(view, R.id.rank_label_2, "field 'tvLabel2'");
    view = finder.findRequiredView(source, R.id.ll_rank_label, "field 'llRankLabel'");
    target.llRankLabel = view;
    // The icon is cast into ivStadion, and the listener still goes on view, which is the same
    // object. Tapping the stadium icon therefore calls openStadionScreen.
    view = finder.findRequiredView(source, R.id.iv_stadion_opt, "field 'ivStadion' and method 'openStadionScreen'");
    target.ivStadion = finder.castView(view, R.id.iv_stadion_opt, "field 'ivStadion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStadionScreen();
      }
    });
    // The training icon gets no listener. Training opens through the rl_con_training row bound
    // earlier.
    view = finder.findRequiredView(source, R.id.iv_training_opt, "field 'ivTraining'");
    target.ivTraining = finder.castView(view, R.id.iv_training_opt, "field 'ivTraining'");
    view = finder.findRequiredView(source, R.id.iv_one_on_one_opt, "field 'ivOneOnOne' and method 'openOneOnOneScreen'");
    target.ivOneOnOne = finder.castView(view, R.id.iv_one_on_one_opt, "field 'ivOneOnOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOneOnOneScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_league_opt, "field 'ivLeague' and method 'openLeagueScreen'");
    target.ivLeague = finder.castView(view, R.id.iv_league_opt, "field 'ivLeague'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLeagueScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_transfers_opt, "field 'ivTransfer' and method 'openTransfersScreen'");
    target.ivTransfer = finder.castView(view, R.id.iv_transfers_opt, "field 'ivTransfer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTransfersScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_squad_opt, "field 'ivSquad' and method 'openSquadScreen'");
    target.ivSquad = finder.castView(view, R.id.iv_squad_opt, "field 'ivSquad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSquadScreen();
      }
    });
    // The cup and chl icons have no listeners of their own. Their screens open from the rl_cup_opt
    // and rl_chl_opt rows bound above.
    view = finder.findRequiredView(source, R.id.iv_cup_opt, "field 'ivCupOpt'");
    target.ivCupOpt = finder.castView(view, R.id.iv_cup_opt, "field 'ivCupOpt'");
    view = finder.findRequiredView(source, R.id.iv_chl_opt, "field 'ivChlOpt'");
    target.ivChlOpt = finder.castView(view, R.id.iv_chl_opt, "field 'ivChlOpt'");
    view = finder.findRequiredView(source, R.id.iv_credits_opt, "field 'ivCreditOpt' and method 'openCreditsScreen'");
    target.ivCreditOpt = finder.castView(view, R.id.iv_credits_opt, "field 'ivCreditOpt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCreditsScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.iv__opt_budget, "field 'ivBudget' and method 'openBudgetScreen'");
    target.ivBudget = finder.castView(view, R.id.iv__opt_budget, "field 'ivBudget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBudgetScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rank_opt, "field 'ivRankOpt' and method 'openRankScreen'");
    target.ivRankOpt = finder.castView(view, R.id.iv_rank_opt, "field 'ivRankOpt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRankScreen();
      }
    });
    // Both gift icons are display-only fields. The gift actions are wired on the rl_con_gifts
    // containers further down.
    view = finder.findRequiredView(source, R.id.iv_opt_gifts, "field 'ivGifts'");
    target.ivGifts = finder.castView(view, R.id.iv_opt_gifts, "field 'ivGifts'");
    view = finder.findRequiredView(source, R.id.iv_opt_gifts_fb_only, "field 'ivGiftsFbOnly'");
    target.ivGiftsFbOnly = finder.castView(view, R.id.iv_opt_gifts_fb_only, "field 'ivGiftsFbOnly'");
    // Trophy room, strategy and task manager each come as a pair. The container is kept as a plain
    // field, while the inner icon carries the click handler.
    view = finder.findRequiredView(source, R.id.rl_trophy_room, "field 'rlTrophy'");
    target.rlTrophy = view;
    view = finder.findRequiredView(source, R.id.iv_trophy_room, "field 'ivTrophyRoom' and method 'openTrophyRoomScreen'");
    target.ivTrophyRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTrophyRoomScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_strategy, "field 'rlStrategy'");
    target.rlStrategy = view;
    view = finder.findRequiredView(source, R.id.iv_strategy, "field 'ivStrategy' and method 'openStartegyScreen'");
    target.ivStrategy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStartegyScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.rlTaskManager, "field 'rlTaskManager'");
    target.rlTaskManager = view;
    view = finder.findRequiredView(source, R.id.iv_taskManager, "field 'ivTaskManager' and method 'openTaskManagerScreen'");
    target.ivTaskManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTaskManagerScreen();
      }
    });
    // All three gift containers must exist in the layout, since each lookup is required. Each one
    // routes its tap to a different method on the activity.
    view = finder.findRequiredView(source, R.id.rl_con_gifts, "field 'rlGifts' and method 'openGiftsScreen'");
    target.rlGifts = finder.castView(view, R.id.rl_con_gifts, "field 'rlGifts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGiftsScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_con_gifts_fb_only, "field 'rlGiftsFbOnly' and method 'openGiftsFbOnly'");
    target.rlGiftsFbOnly = finder.castView(view, R.id.rl_con_gifts_fb_only, "field 'rlGiftsFbOnly'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGiftsFbOnly();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_con_gifts_fb_connect, "field 'rlGiftsFbConnect' and method 'openGiftsFbConnect'");
    target.rlGiftsFbConnect = finder.castView(view, R.id.rl_con_gifts_fb_connect, "field 'rlGiftsFbConnect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGiftsFbConnect();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_calendar_label, "field 'tvCalendarLabel'");
    target.tvCalendarLabel = finder.castView(view, R.id.tv_calendar_label, "field 'tvCalendarLabel'");
    view = finder.findRequiredView(source, R.id.tvLeaguePosLabel, "field 'tvLeaguePosLabel'");
    target.tvLeaguePosLabel = finder.castView(view, R.id.tvLeaguePosLabel, "field 'tvLeaguePosLabel'");
    // chQualified and cupQualified are stored as plain View, so only View methods apply to them
    // without a cast.
    view = finder.findRequiredView(source, R.id.chQualified, "field 'chQualified'");
    target.chQualified = view;
    view = finder.findRequiredView(source, R.id.cupQualified, "field 'cupQualified'");
    target.cupQualified = view;
    view = finder.findRequiredView(source, R.id.tv_league_level, "field 'tvLeagueLabel'");
    target.tvLeagueLabel = finder.castView(view, R.id.tv_league_level, "field 'tvLeagueLabel'");
    // Notification counters and their holders are bound as two groups. The tv fields below hold
    // the text, and the rl fields after them hold the surrounding layouts, which are cast to
    // whatever types the fields declare.
    view = finder.findRequiredView(source, R.id.tvStadionNotifications, "field 'tvStadionNotifications'");
    target.tvStadionNotifications = finder.castView(view, R.id.tvStadionNotifications, "field 'tvStadionNotifications'");
    view = finder.findRequiredView(source, R.id.tvClubNotifications, "field 'tvClubNotifications'");
    target.tvClubNotifications = finder.castView(view, R.id.tvClubNotifications, "field 'tvClubNotifications'");
    view = finder.findRequiredView(source, R.id.tvTrainingNotifications, "field 'tvTrainingNotifications'");
    target.tvTrainingNotifications = finder.castView(view, R.id.tvTrainingNotifications, "field 'tvTrainingNotifications'");
    view = finder.findRequiredView(source, R.id.tvBudgetNotifications, "field 'tvBudgetNotifications'");
    target.tvBudgetNotifications = finder.castView(view, R.id.tvBudgetNotifications, "field 'tvBudgetNotifications'");
    view = finder.findRequiredView(source, R.id.tvCreditNotifications, "field 'tvCreditsNotifications'");
    target.tvCreditsNotifications = finder.castView(view, R.id.tvCreditNotifications, "field 'tvCreditsNotifications'");
    view = finder.findRequiredView(source, R.id.rl_club_text, "field 'rlClubNotificaitons'");
    target.rlClubNotificaitons = finder.castView(view, R.id.rl_club_text, "field 'rlClubNotificaitons'");
    view = finder.findRequiredView(source, R.id.rl_stadion_text, "field 'rlStadionNotificaitons'");
    target.rlStadionNotificaitons = finder.castView(view, R.id.rl_stadion_text, "field 'rlStadionNotificaitons'");
    view = finder.findRequiredView(source, R.id.rlTrainingNot, "field 'rlTrainingNotificaitons'");
    target.rlTrainingNotificaitons = finder.castView(view, R.id.rlTrainingNot, "field 'rlTrainingNotificaitons'");
    view = finder.findRequiredView(source, R.id.rl_budget_label, "field 'rlBudgetNotifications'");
    target.rlBudgetNotifications = finder.castView(view, R.id.rl_budget_label, "field 'rlBudgetNotifications'");
    view = finder.findRequiredView(source, R.id.rl_credits_label, "field 'rlCreditNotifications'");
    target.rlCreditNotifications = finder.castView(view, R.id.rl_credits_label, "field 'rlCreditNotifications'");
    // The header icons from here through ivEnergy are each cast into a field and wired to a
    // settings or dialog handler on the same view.
    view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onSettingsClick'");
    target.ivSettings = finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'showCreditsDialog'");
    target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCreditsDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivInbox, "field 'ivInbox' and method 'showInboxDialog'");
    target.ivInbox = finder.castView(view, R.id.ivInbox, "field 'ivInbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInboxDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoney, "field 'ivMoney' and method 'showMoneyBoostersDialog'");
    target.ivMoney = finder.castView(view, R.id.ivMoney, "field 'ivMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoneyBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoral, "field 'ivMoral' and method 'showMoralBoostersDialog'");
    target.ivMoral = finder.castView(view, R.id.ivMoral, "field 'ivMoral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMoralBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHealth, "field 'ivHealth' and method 'showHealthBoostersDialog'");
    target.ivHealth = finder.castView(view, R.id.ivHealth, "field 'ivHealth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHealthBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy' and method 'showEnergyBoostersDialog'");
    target.ivEnergy = finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEnergyBoostersDialog();
      }
    });
    // Text fields for the header values beside the icons bound just above. They are display only
    // and get no listeners.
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
    // Only the sale icon is clickable and opens payments through showPaymentsActivity. The
    // surrounding rlSale and the countdown fields after it are display only.
    view = finder.findRequiredView(source, R.id.ivSale, "field 'ivSale' and method 'showPaymentsActivity'");
    target.ivSale = finder.castView(view, R.id.ivSale, "field 'ivSale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPaymentsActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.rlSale, "field 'rlSale'");
    target.rlSale = finder.castView(view, R.id.rlSale, "field 'rlSale'");
    // The countdown is split into separate text fields for days, hours, minutes and seconds, so
    // each unit is written to its own view.
    view = finder.findRequiredView(source, R.id.llSaleTimer, "field 'llSaleTimer'");
    target.llSaleTimer = finder.castView(view, R.id.llSaleTimer, "field 'llSaleTimer'");
    view = finder.findRequiredView(source, R.id.tv_timer_days, "field 'tvTimerDays'");
    target.tvTimerDays = finder.castView(view, R.id.tv_timer_days, "field 'tvTimerDays'");
    view = finder.findRequiredView(source, R.id.tv_timer_hours, "field 'tvTimerHours'");
    target.tvTimerHours = finder.castView(view, R.id.tv_timer_hours, "field 'tvTimerHours'");
    view = finder.findRequiredView(source, R.id.tv_timer_minutes, "field 'tvTimerMinutes'");
    target.tvTimerMinutes = finder.castView(view, R.id.tv_timer_minutes, "field 'tvTimerMinutes'");
    view = finder.findRequiredView(source, R.id.tv_timer_seconds, "field 'tvTimerSeconds'");
    target.tvTimerSeconds = finder.castView(view, R.id.tv_timer_seconds, "field 'tvTimerSeconds'");
    // Play preview is a plain View field with a handler, so the whole preview area responds to
    // taps.
    view = finder.findRequiredView(source, R.id.rlPlayPreview, "field 'rlPlayPreview' and method 'onPlayClick'");
    target.rlPlayPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_hand, "field 'ivSwipeHand'");
    target.ivSwipeHand = finder.castView(view, R.id.swipe_hand, "field 'ivSwipeHand'");
    // hsvDashScroll is cast to whatever scroll type the field declares. A layout widget of another
    // class fails here with this field's description.
    view = finder.findRequiredView(source, R.id.hsvDashScroll, "field 'hsvDashScroll'");
    target.hsvDashScroll = finder.castView(view, R.id.hsvDashScroll, "field 'hsvDashScroll'");
    // This last lookup binds no field, because the calendar icon only gets a listener. Its
    // description names just the method, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_calendar, "method 'openCalendarScreen'");
    // Calendar taps route through openCalendarScreen. The rl_iv_calendar container, bound earlier
    // as rlCalendar, has no listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCalendarScreen();
      }
    });
  }

  /**
   * Reverses the field side of bind, in the same order, by setting each reference to null. Views
   * and their click listeners are left untouched. It does not check that bind ran first, and
   * clearing a field that is already null has no effect.
   */
  @Override public void unbind(T target) {
    // After unbind, activity code that reads these fields must handle null.
    target.ivBackground = null;
    target.rlLoader = null;
    target.tvClubName = null;
    target.tvCountryName = null;
    target.ivCountryClub = null;
    target.ivProfilePhoto = null;
    target.rlNextMatchDataInfoContainer = null;
    target.tvHeaderTime = null;
    target.ivMatchType = null;
    target.ivHomeTeam = null;
    target.ivAwayTeam = null;
    target.ivGo = null;
    target.rlMatchBadges = null;
    target.llMatchTimeDate = null;
    target.tvDay = null;
    target.rlOptionContainer = null;
    target.rlCalendar = null;
    target.ivClub = null;
    // Fields stored as plain View are cleared the same way as cast ones, since the cast only
    // mattered while binding.
    target.rlClub = null;
    target.rlTraining = null;
    target.rlFriendlyMatch = null;
    target.rlChLeague = null;
    target.rlCup = null;
    target.rlStadion = null;
    target.rlSquad = null;
    target.rlLeague = null;
    target.rlTransfers = null;
    target.rlCredits = null;
    target.rlBudget = null;
    target.rlRank = null;
    target.ivRankSign = null;
    target.tvRankLabel = null;
    target.tvLabel2 = null;
    target.llRankLabel = null;
    target.ivStadion = null;
    target.ivTraining = null;
    target.ivOneOnOne = null;
    target.ivLeague = null;
    target.ivTransfer = null;
    target.ivSquad = null;
    target.ivCupOpt = null;
    target.ivChlOpt = null;
    target.ivCreditOpt = null;
    target.ivBudget = null;
    target.ivRankOpt = null;
    target.ivGifts = null;
    target.ivGiftsFbOnly = null;
    target.rlTrophy = null;
    target.ivTrophyRoom = null;
    target.rlStrategy = null;
    target.ivStrategy = null;
    target.rlTaskManager = null;
    target.ivTaskManager = null;
    target.rlGifts = null;
    target.rlGiftsFbOnly = null;
    target.rlGiftsFbConnect = null;
    target.tvCalendarLabel = null;
    target.tvLeaguePosLabel = null;
    target.chQualified = null;
    target.cupQualified = null;
    target.tvLeagueLabel = null;
    target.tvStadionNotifications = null;
    target.tvClubNotifications = null;
    target.tvTrainingNotifications = null;
    target.tvBudgetNotifications = null;
    target.tvCreditsNotifications = null;
    target.rlClubNotificaitons = null;
    target.rlStadionNotificaitons = null;
    target.rlTrainingNotificaitons = null;
    target.rlBudgetNotifications = null;
    target.rlCreditNotifications = null;
    target.ivSettings = null;
    target.ivCredits = null;
    target.ivInbox = null;
    target.ivMoney = null;
    target.ivMoral = null;
    target.ivHealth = null;
    target.ivEnergy = null;
    target.tvCredits = null;
    target.tvBankMoney = null;
    target.tvMoral = null;
    target.tvHealth = null;
    target.tvNewMessages = null;
    target.tvEnergy = null;
    target.ivSale = null;
    target.rlSale = null;
    target.llSaleTimer = null;
    target.tvTimerDays = null;
    target.tvTimerHours = null;
    target.tvTimerMinutes = null;
    target.tvTimerSeconds = null;
    target.rlPlayPreview = null;
    target.ivSwipeHand = null;
    // Every field assigned in bind has a matching line here. A field added to bind needs a line
    // added here too, or the activity keeps that view after unbind.
    target.hsvDashScroll = null;
  }
}
