/*
 * Wires the training screen's views to a TrainingActivity instance. bind looks up each view by
 * resource ID in the given source, casts it to the type of the matching activity field, and stores
 * it there. It also attaches click listeners that forward taps to the activity's no-argument
 * handler methods. Every lookup reuses one local View variable, so each listener has to be
 * attached right after its own lookup, before the next one overwrites it. unbind clears the same
 * fields again, in the same order, but leaves the click listeners on the views.
 */
package com.garrevan.ws.mvp.training;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * The type parameter lets this binder serve TrainingActivity or any subclass of it. The fields and
 * handler methods are reached directly from this package, so they cannot be private in the
 * activity.
 */
public class TrainingActivity$$ViewBinder<T extends com.garrevan.ws.mvp.training.TrainingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how an ID is resolved against source. target is final so that the anonymous
   * click listeners below can capture it and call back into the same activity instance they were
   * built for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch reference to the most recently found view. Each findRequiredView call overwrites it,
    // so anything done with a view, such as setting its listener, must happen before the next
    // lookup.
    View view;
    // findRequiredView throws an IllegalStateException that quotes this description when the ID is
    // absent from source. Nothing here catches it, so a missing view stops bind midway: fields
    // assigned so far stay set, and later fields and listeners are never assigned.
    view = finder.findRequiredView(source, R.id.forbidden_icon, "field 'forbidden_icon'");
    // castView converts the found View to the declared type of forbidden_icon. On a type mismatch
    // it throws an IllegalStateException quoting the description, so a widget type change in the
    // layout shows up here rather than at first use.
    target.forbidden_icon = finder.castView(view, R.id.forbidden_icon, "field 'forbidden_icon'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.llTimer, "field 'llTimer'");
    target.llTimer = finder.castView(view, R.id.llTimer, "field 'llTimer'");
    // When one ID backs both a field and a click handler, the description names both. A lookup
    // failure message then points at every binding that depends on this view.
    view = finder.findRequiredView(source, R.id.ivMatchGo, "field 'ivMatchGo' and method 'onMatchGoClick'");
    target.ivMatchGo = finder.castView(view, R.id.ivMatchGo, "field 'ivMatchGo'");
    // The listener goes on the found view rather than through target.ivMatchGo. Both refer to the
    // same object, but using view keeps the call independent of the field's declared type.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a click that arrives before the main thread has run its
        // re-enable message. The flag it checks is shared by all its instances, so a tap on one of
        // these controls also suppresses a near-simultaneous tap on any other.
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view arrives as p0 and is ignored. The handler takes no arguments, so it
          // cannot tell which view fired it from this call alone.
          target.onMatchGoClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvTimer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tvTimer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.rl_loading_booster, "field 'rlLoadingBooster'");
    target.rlLoadingBooster = finder.castView(view, R.id.rl_loading_booster, "field 'rlLoadingBooster'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoader'");
    target.rlLoader = finder.castView(view, R.id.rl_loading, "field 'rlLoader'");
    // The layout ID and the field name differ here: rl_central_area fills prlTrainingDataArea. The
    // description carries the field name, which is the name error messages report.
    view = finder.findRequiredView(source, R.id.rl_central_area, "field 'prlTrainingDataArea'");
    target.prlTrainingDataArea = finder.castView(view, R.id.rl_central_area, "field 'prlTrainingDataArea'");
    view = finder.findRequiredView(source, R.id.rl_match_in_progress, "field 'rlMatchInProgress'");
    target.rlMatchInProgress = finder.castView(view, R.id.rl_match_in_progress, "field 'rlMatchInProgress'");
    view = finder.findRequiredView(source, R.id.rv_training_player, "field 'rvTrainingPlayers'");
    target.rvTrainingPlayers = finder.castView(view, R.id.rv_training_player, "field 'rvTrainingPlayers'");
    // rl_training_button is stored in rlOpenCloseTraining and also routes taps to
    // onOpenCloseTraining. This is the same field-plus-handler pairing used for ivMatchGo above.
    view = finder.findRequiredView(source, R.id.rl_training_button, "field 'rlOpenCloseTraining' and method 'onOpenCloseTraining'");
    target.rlOpenCloseTraining = finder.castView(view, R.id.rl_training_button, "field 'rlOpenCloseTraining'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOpenCloseTraining();
        }
      });
    view = finder.findRequiredView(source, R.id.sv_traing_type_scroll, "field 'svTrainings'");
    target.svTrainings = finder.castView(view, R.id.sv_traing_type_scroll, "field 'svTrainings'");
    view = finder.findRequiredView(source, R.id.iv_open_training_button, "field 'ivOpenTraining'");
    target.ivOpenTraining = finder.castView(view, R.id.iv_open_training_button, "field 'ivOpenTraining'");
    view = finder.findRequiredView(source, R.id.iv_close_training_button, "field 'ivCloseTraining'");
    target.ivCloseTraining = finder.castView(view, R.id.iv_close_training_button, "field 'ivCloseTraining'");
    view = finder.findRequiredView(source, R.id.vt_open_close, "field 'vtOpenClose'");
    target.vtOpenClose = finder.castView(view, R.id.vt_open_close, "field 'vtOpenClose'");
    view = finder.findRequiredView(source, R.id.rlPlayerLoad, "field 'rlPlayerLoad'");
    target.rlPlayerLoad = finder.castView(view, R.id.rlPlayerLoad, "field 'rlPlayerLoad'");
    // Tapping the header area calls onIntensityClick. Like every handler bound here, it runs only
    // after the listener's debounce check lets the click through.
    view = finder.findRequiredView(source, R.id.rl_header_int, "field 'rlHeaderInt' and method 'onIntensityClick'");
    target.rlHeaderInt = finder.castView(view, R.id.rl_header_int, "field 'rlHeaderInt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onIntensityClick();
        }
      });
    // A tap on ivBack calls onBackPress on target. The tapped view is not passed along.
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
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    // ivHelp follows the same field-plus-handler pattern. The method name in this call is the only
    // link to the activity, so renaming onHelpClick there must be mirrored here.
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
    // The header counters tvCredits through tvEnergy are bound as fields only, with no listener.
    // Clicks for these stats are handled through the iv views bound below.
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
    // Each of the credits, inbox, money, moral, health and energy iv views gets a field plus a
    // listener that calls the matching show...Dialog method on the activity. Their tv counterparts
    // above have no handler.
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
    // ivSettings forwards taps to onSettingsClick, which ends the run of header icon bindings.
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
    // The four training tiles (light, standard, master and moral) are each bound with a field and
    // their own click handler. The overlay, loader, text and timer views that follow are fields
    // only and repeat the same four-way split.
    view = finder.findRequiredView(source, R.id.rl_training_light, "field 'rlTrLight' and method 'onTrainingLightClick'");
    target.rlTrLight = finder.castView(view, R.id.rl_training_light, "field 'rlTrLight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTrainingLightClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_training_standard, "field 'rlTrStandard' and method 'onTrainingStandardClick'");
    target.rlTrStandard = finder.castView(view, R.id.rl_training_standard, "field 'rlTrStandard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTrainingStandardClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_training_master, "field 'rlTrMaster' and method 'onTrainingMasterClick'");
    target.rlTrMaster = finder.castView(view, R.id.rl_training_master, "field 'rlTrMaster'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTrainingMasterClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_training_moral, "field 'rlTrMoral' and method 'onTrainingMoralClick'");
    target.rlTrMoral = finder.castView(view, R.id.rl_training_moral, "field 'rlTrMoral'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTrainingMoralClick();
        }
      });
    // The four overlays receive no listener. Within this binder, only the tile containers above
    // call into the activity on a tap.
    view = finder.findRequiredView(source, R.id.training_light_overlay, "field 'rlTrLightOverlay'");
    target.rlTrLightOverlay = finder.castView(view, R.id.training_light_overlay, "field 'rlTrLightOverlay'");
    view = finder.findRequiredView(source, R.id.training_standard_overlay, "field 'rlTrStandardOverlay'");
    target.rlTrStandardOverlay = finder.castView(view, R.id.training_standard_overlay, "field 'rlTrStandardOverlay'");
    view = finder.findRequiredView(source, R.id.training_master_overlay, "field 'rlTrMasterOverlay'");
    target.rlTrMasterOverlay = finder.castView(view, R.id.training_master_overlay, "field 'rlTrMasterOverlay'");
    view = finder.findRequiredView(source, R.id.training_moral_overlay, "field 'rlTrMoralOverlay'");
    target.rlTrMoralOverlay = finder.castView(view, R.id.training_moral_overlay, "field 'rlTrMoralOverlay'");
    // One loader field per tile, in the same light, standard, master, moral order as the tiles
    // themselves.
    view = finder.findRequiredView(source, R.id.rlLoaderTrLight, "field 'rlLoaderTrLight'");
    target.rlLoaderTrLight = finder.castView(view, R.id.rlLoaderTrLight, "field 'rlLoaderTrLight'");
    view = finder.findRequiredView(source, R.id.rlLoaderTrStandard, "field 'rlLoaderTrStandard'");
    target.rlLoaderTrStandard = finder.castView(view, R.id.rlLoaderTrStandard, "field 'rlLoaderTrStandard'");
    view = finder.findRequiredView(source, R.id.rlLoaderTrMaster, "field 'rlLoaderTrMaster'");
    target.rlLoaderTrMaster = finder.castView(view, R.id.rlLoaderTrMaster, "field 'rlLoaderTrMaster'");
    view = finder.findRequiredView(source, R.id.rlLoaderTrMoral, "field 'rlLoaderTrMoral'");
    target.rlLoaderTrMoral = finder.castView(view, R.id.rlLoaderTrMoral, "field 'rlLoaderTrMoral'");
    view = finder.findRequiredView(source, R.id.tv_tr_light_time, "field 'tvTrLightTime'");
    target.tvTrLightTime = finder.castView(view, R.id.tv_tr_light_time, "field 'tvTrLightTime'");
    // ID and field names diverge here: tv_tr_light_health is stored in tvTrLightEnergy. The
    // standard and master rows do the same, so searching by ID alone will not find the field.
    view = finder.findRequiredView(source, R.id.tv_tr_light_health, "field 'tvTrLightEnergy'");
    target.tvTrLightEnergy = finder.castView(view, R.id.tv_tr_light_health, "field 'tvTrLightEnergy'");
    view = finder.findRequiredView(source, R.id.tv_tr_light_points, "field 'tvTrLightPoints'");
    target.tvTrLightPoints = finder.castView(view, R.id.tv_tr_light_points, "field 'tvTrLightPoints'");
    view = finder.findRequiredView(source, R.id.tv_tr_standard_time, "field 'tvTrStandardTime'");
    target.tvTrStandardTime = finder.castView(view, R.id.tv_tr_standard_time, "field 'tvTrStandardTime'");
    view = finder.findRequiredView(source, R.id.tv_tr_standard_health, "field 'tvTrStandardEnergy'");
    target.tvTrStandardEnergy = finder.castView(view, R.id.tv_tr_standard_health, "field 'tvTrStandardEnergy'");
    view = finder.findRequiredView(source, R.id.tv_tr_standard_points, "field 'tvTrStandardPoints'");
    target.tvTrStandardPoints = finder.castView(view, R.id.tv_tr_standard_points, "field 'tvTrStandardPoints'");
    view = finder.findRequiredView(source, R.id.tv_tr_master_time, "field 'tvTrMasterTime'");
    target.tvTrMasterTime = finder.castView(view, R.id.tv_tr_master_time, "field 'tvTrMasterTime'");
    view = finder.findRequiredView(source, R.id.tv_tr_master_health, "field 'tvTrMasterEnergy'");
    target.tvTrMasterEnergy = finder.castView(view, R.id.tv_tr_master_health, "field 'tvTrMasterEnergy'");
    view = finder.findRequiredView(source, R.id.tv_tr_master_points, "field 'tvTrMasterPoints'");
    target.tvTrMasterPoints = finder.castView(view, R.id.tv_tr_master_points, "field 'tvTrMasterPoints'");
    view = finder.findRequiredView(source, R.id.tv_tr_moral_time, "field 'tvTrMoralTime'");
    target.tvTrMoralTime = finder.castView(view, R.id.tv_tr_moral_time, "field 'tvTrMoralTime'");
    // tv_tr_moral_points feeds tvTrMoralPercentage. The moral row has no health view, so it binds
    // two text fields where the light, standard and master rows bind three.
    view = finder.findRequiredView(source, R.id.tv_tr_moral_points, "field 'tvTrMoralPercentage'");
    target.tvTrMoralPercentage = finder.castView(view, R.id.tv_tr_moral_points, "field 'tvTrMoralPercentage'");
    view = finder.findRequiredView(source, R.id.tvTrLightTimer, "field 'tvTrLightTimer'");
    target.tvTrLightTimer = finder.castView(view, R.id.tvTrLightTimer, "field 'tvTrLightTimer'");
    view = finder.findRequiredView(source, R.id.tvTrStandardTimer, "field 'tvTrStandardTimer'");
    target.tvTrStandardTimer = finder.castView(view, R.id.tvTrStandardTimer, "field 'tvTrStandardTimer'");
    view = finder.findRequiredView(source, R.id.tvTrMasterTimer, "field 'tvTrMasterTimer'");
    target.tvTrMasterTimer = finder.castView(view, R.id.tvTrMasterTimer, "field 'tvTrMasterTimer'");
    view = finder.findRequiredView(source, R.id.tvTrMoralTimer, "field 'tvTrMoralTimer'");
    target.tvTrMoralTimer = finder.castView(view, R.id.tvTrMoralTimer, "field 'tvTrMoralTimer'");
    view = finder.findRequiredView(source, R.id.rlTrLightTimer, "field 'rlTrLightTimer'");
    target.rlTrLightTimer = finder.castView(view, R.id.rlTrLightTimer, "field 'rlTrLightTimer'");
    // The ID rlTrStandardTimer fills the field rlTrStandarTimer. The activity refers to the field
    // by exactly that spelling, and unbind clears it under the same name.
    view = finder.findRequiredView(source, R.id.rlTrStandardTimer, "field 'rlTrStandarTimer'");
    target.rlTrStandarTimer = finder.castView(view, R.id.rlTrStandardTimer, "field 'rlTrStandarTimer'");
    view = finder.findRequiredView(source, R.id.rlTrMasterTimer, "field 'rlTrMasterTimer'");
    target.rlTrMasterTimer = finder.castView(view, R.id.rlTrMasterTimer, "field 'rlTrMasterTimer'");
    view = finder.findRequiredView(source, R.id.rlTrMoralTimer, "field 'rlTrMoralTimer'");
    target.rlTrMoralTimer = finder.castView(view, R.id.rlTrMoralTimer, "field 'rlTrMoralTimer'");
    // Only rl_energy_five_percentage_button carries the onEnergyFivePercentage handler. The
    // iv_energy_five icon and the loader bound next are plain fields.
    view = finder.findRequiredView(source, R.id.rl_energy_five_percentage_button, "field 'rlEnergyFiveButton' and method 'onEnergyFivePercentage'");
    target.rlEnergyFiveButton = finder.castView(view, R.id.rl_energy_five_percentage_button, "field 'rlEnergyFiveButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onEnergyFivePercentage();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_energy_five, "field 'ivEnergyFive'");
    target.ivEnergyFive = finder.castView(view, R.id.iv_energy_five, "field 'ivEnergyFive'");
    view = finder.findRequiredView(source, R.id.rl_energy_five_percentage_loader, "field 'rlEnergyFiveLoader'");
    target.rlEnergyFiveLoader = finder.castView(view, R.id.rl_energy_five_percentage_loader, "field 'rlEnergyFiveLoader'");
    // The ID tvTrEnergyTimerMain is stored in tvTrEnergyTimer, while rcEnergyProgress keeps its
    // own name. Neither gets a handler.
    view = finder.findRequiredView(source, R.id.tvTrEnergyTimerMain, "field 'tvTrEnergyTimer'");
    target.tvTrEnergyTimer = finder.castView(view, R.id.tvTrEnergyTimerMain, "field 'tvTrEnergyTimer'");
    view = finder.findRequiredView(source, R.id.rcEnergyProgress, "field 'rcEnergyProgress'");
    target.rcEnergyProgress = finder.castView(view, R.id.rcEnergyProgress, "field 'rcEnergyProgress'");
    // mainLoading and rl_network_retry become rlLoading and rlTimeoutRetry. tvRetry is a separate
    // field, and the tap target that triggers a retry is bound at the end.
    view = finder.findRequiredView(source, R.id.mainLoading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.mainLoading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    target.rlTimeoutRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    view = finder.findRequiredView(source, R.id.actionFilter, "field 'actionFilter'");
    target.actionFilter = finder.castView(view, R.id.actionFilter, "field 'actionFilter'");
    // The club sign, club name and manager name views for both sides are fields only. Home and
    // away are interleaved here rather than grouped by side.
    view = finder.findRequiredView(source, R.id.awayClubSign, "field 'awayClubSign'");
    target.awayClubSign = finder.castView(view, R.id.awayClubSign, "field 'awayClubSign'");
    view = finder.findRequiredView(source, R.id.awayFcName, "field 'awayFcName'");
    target.awayFcName = finder.castView(view, R.id.awayFcName, "field 'awayFcName'");
    view = finder.findRequiredView(source, R.id.tvHomeManagerName, "field 'tvHomeManagerName'");
    target.tvHomeManagerName = finder.castView(view, R.id.tvHomeManagerName, "field 'tvHomeManagerName'");
    view = finder.findRequiredView(source, R.id.clubSign, "field 'clubSign'");
    target.clubSign = finder.castView(view, R.id.clubSign, "field 'clubSign'");
    view = finder.findRequiredView(source, R.id.fcName, "field 'fcName'");
    target.fcName = finder.castView(view, R.id.fcName, "field 'fcName'");
    view = finder.findRequiredView(source, R.id.tvAwayManagerName, "field 'tvAwayManagerName'");
    target.tvAwayManagerName = finder.castView(view, R.id.tvAwayManagerName, "field 'tvAwayManagerName'");
    // rl_retry is bound only for its click. No field stores it, so unbind has nothing to clear for
    // it, and taps reach retry through the debounced listener.
    view = finder.findRequiredView(source, R.id.rl_retry, "method 'retry'");
    // This is the last listener attached. If any earlier required view is missing, bind throws
    // before reaching this point and retry is never wired up.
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
   * Clears every field that bind assigned, so the activity stops referencing the views. The
   * listeners set in bind are not removed and still capture target, so a tap on a view that
   * outlives this call still reaches the activity's handlers.
   */
  @Override public void unbind(T target) {
    // Setting a field to null here does not detach or destroy the view itself. After unbind, any
    // activity code that reads these fields has to allow for null.
    target.forbidden_icon = null;
    target.tvInfo = null;
    target.llTimer = null;
    target.ivMatchGo = null;
    target.tvTimer = null;
    target.rlLoadingBooster = null;
    target.rlLoader = null;
    target.prlTrainingDataArea = null;
    target.rlMatchInProgress = null;
    target.rvTrainingPlayers = null;
    target.rlOpenCloseTraining = null;
    target.svTrainings = null;
    target.ivOpenTraining = null;
    target.ivCloseTraining = null;
    target.vtOpenClose = null;
    target.rlPlayerLoad = null;
    target.rlHeaderInt = null;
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
    target.rlTrLight = null;
    target.rlTrStandard = null;
    target.rlTrMaster = null;
    target.rlTrMoral = null;
    target.rlTrLightOverlay = null;
    target.rlTrStandardOverlay = null;
    target.rlTrMasterOverlay = null;
    target.rlTrMoralOverlay = null;
    target.rlLoaderTrLight = null;
    target.rlLoaderTrStandard = null;
    target.rlLoaderTrMaster = null;
    target.rlLoaderTrMoral = null;
    target.tvTrLightTime = null;
    target.tvTrLightEnergy = null;
    target.tvTrLightPoints = null;
    target.tvTrStandardTime = null;
    target.tvTrStandardEnergy = null;
    target.tvTrStandardPoints = null;
    target.tvTrMasterTime = null;
    target.tvTrMasterEnergy = null;
    target.tvTrMasterPoints = null;
    target.tvTrMoralTime = null;
    target.tvTrMoralPercentage = null;
    target.tvTrLightTimer = null;
    target.tvTrStandardTimer = null;
    target.tvTrMasterTimer = null;
    target.tvTrMoralTimer = null;
    target.rlTrLightTimer = null;
    target.rlTrStandarTimer = null;
    target.rlTrMasterTimer = null;
    target.rlTrMoralTimer = null;
    target.rlEnergyFiveButton = null;
    target.ivEnergyFive = null;
    target.rlEnergyFiveLoader = null;
    target.tvTrEnergyTimer = null;
    target.rcEnergyProgress = null;
    target.rlLoading = null;
    target.rlTimeoutRetry = null;
    target.tvRetry = null;
    target.actionFilter = null;
    target.awayClubSign = null;
    target.awayFcName = null;
    target.tvHomeManagerName = null;
    target.clubSign = null;
    target.fcName = null;
    // Last field cleared. rl_retry has no matching line because bind never stored it in a field.
    target.tvAwayManagerName = null;
  }
}
