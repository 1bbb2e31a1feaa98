/*
 * Looks up every view the training screen's activity uses inside a given source, casts each one to
 * its field's type and stores it in that field, and clears those fields again on unbind. bind goes
 * through the layout ids one at a time with findRequiredView. A missing id stops binding with an
 * exception whose message carries the quoted field description, and castView fails the same way
 * when the view has another type. Two ids, ivMatchGo and ivBack, also get click listeners that
 * call back into the activity. unbind nulls exactly the fields bind fills, so the two lists must
 * change together whenever a field is added or removed.
 */
package com.garrevan.ws.activities;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.garrevan.ws.R;
import com.garrevan.ws.classes.ActionCompoundFilterButton;
import com.garrevan.ws.classes.VerticalTextView;

/**
 * Accepts TrainingTutorialActivity or a subclass. The fields it writes are package-private members
 * of that activity, which is why this class must sit in the same package.
 */
public class TrainingTutorialActivity$$ViewBinder<T extends TrainingTutorialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches. For ButterKnife.bind(this) on an activity, as called in
   * onCreate, that is the activity itself, so binding must follow setContentView or every lookup
   * below fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found view from findRequiredView
    // to castView and, for two ids, to the listener setup.
    View view;
    // findRequiredView throws rather than returning null, so once bind returns every field
    // assigned here is non-null until unbind runs. The quoted text is used only in that
    // exception's message.
    view = finder.findRequiredView(source, R.id.forbidden_icon, "field 'forbidden_icon'");
    // castView casts to the type of the receiving field (ImageView here). If the layout holds a
    // view of another type under this id, it raises an error naming the field.
    target.forbidden_icon = finder.castView(view, R.id.forbidden_icon, "field 'forbidden_icon'");
    view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.llTimer, "field 'llTimer'");
    target.llTimer = finder.castView(view, R.id.llTimer, "field 'llTimer'");
    // The description names both the field and the click method because one view serves both
    // bindings. If the id were absent, both would fail in this single lookup.
    view = finder.findRequiredView(source, R.id.ivMatchGo, "field 'ivMatchGo' and method 'onMatchGoClick'");
    target.ivMatchGo = finder.castView(view, R.id.ivMatchGo, "field 'ivMatchGo'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // Clicks pass through DebouncingOnClickListener, which drops further clicks arriving in
        // the same frame. A fast double tap therefore starts MatchActivity once, not twice.
        @Override public void doClick(
          View p0
        ) {
          // Calls the activity's package-private onMatchGoClick. Making that method private or
          // renaming it breaks this call.
          target.onMatchGoClick();
        }
      });
    // The activity shows and hides rlLoadingBooster through showBoosterLoader and
    // hideBoosterLoader around its dismiss, sell and renew requests.
    view = finder.findRequiredView(source, R.id.rl_loading_booster, "field 'rlLoadingBooster'");
    target.rlLoadingBooster = finder.castView(view, R.id.rl_loading_booster, "field 'rlLoadingBooster'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoader'");
    target.rlLoader = finder.castView(view, R.id.rl_loading, "field 'rlLoader'");
    // The receiving field is a PercentRelativeLayout, so the view with this id must be one.
    // handleApiErrorGetTrainingData passes it to Utils.handleErrorResponse together with rlLoader
    // and rlTimeoutRetry.
    view = finder.findRequiredView(source, R.id.rl_central_area, "field 'prlTrainingDataArea'");
    target.prlTrainingDataArea = finder.castView(view, R.id.rl_central_area, "field 'prlTrainingDataArea'");
    view = finder.findRequiredView(source, R.id.rl_match_in_progress, "field 'rlMatchInProgress'");
    target.rlMatchInProgress = finder.castView(view, R.id.rl_match_in_progress, "field 'rlMatchInProgress'");
    // Only the view is bound here. The activity gives this list its layout manager and adapter
    // later, in initializeTrainingPlayerRecycleView.
    view = finder.findRequiredView(source, R.id.rv_training_player, "field 'rvTrainingPlayers'");
    target.rvTrainingPlayers = finder.castView(view, R.id.rv_training_player, "field 'rvTrainingPlayers'");
    // The activity passes this view as the view argument of the sound played when a player row is
    // clicked.
    view = finder.findRequiredView(source, R.id.rl_training_button, "field 'rlOpenCloseTraining'");
    target.rlOpenCloseTraining = finder.castView(view, R.id.rl_training_button, "field 'rlOpenCloseTraining'");
    // svTrainings, ivOpenTraining, ivCloseTraining and vtOpenClose make up the slide-out training
    // panel. showInjuriesDialog hides the panel, swaps the two buttons and sets vtOpenClose's text
    // from a string resource.
    view = finder.findRequiredView(source, R.id.sv_traing_type_scroll, "field 'svTrainings'");
    target.svTrainings = finder.castView(view, R.id.sv_traing_type_scroll, "field 'svTrainings'");
    view = finder.findRequiredView(source, R.id.iv_open_training_button, "field 'ivOpenTraining'");
    target.ivOpenTraining = finder.castView(view, R.id.iv_open_training_button, "field 'ivOpenTraining'");
    view = finder.findRequiredView(source, R.id.iv_close_training_button, "field 'ivCloseTraining'");
    target.ivCloseTraining = finder.castView(view, R.id.iv_close_training_button, "field 'ivCloseTraining'");
    view = finder.findRequiredView(source, R.id.vt_open_close, "field 'vtOpenClose'");
    target.vtOpenClose = finder.castView(view, R.id.vt_open_close, "field 'vtOpenClose'");
    // onResume hides rlPlayerLoad every time the screen comes back.
    view = finder.findRequiredView(source, R.id.rlPlayerLoad, "field 'rlPlayerLoad'");
    target.rlPlayerLoad = finder.castView(view, R.id.rlPlayerLoad, "field 'rlPlayerLoad'");
    view = finder.findRequiredView(source, R.id.rl_header_int, "field 'rlHeaderInt'");
    target.rlHeaderInt = finder.castView(view, R.id.rl_header_int, "field 'rlHeaderInt'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // Same pattern as ivMatchGo: the view is stored and its clicks call onBackClick.
        // Debouncing keeps a double tap within one frame from starting two back animations.
        @Override public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
    // ivHomeTeam through ivGo, together with rlNextMatchDataInfoContainer, are handed as a group
    // to the MatchManager built in fillNextMatch. All of them must be bound before onCreate calls
    // fillNextMatch.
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
    view = finder.findRequiredView(source, R.id.ivHelp, "field 'ivHelp'");
    target.ivHelp = finder.castView(view, R.id.ivHelp, "field 'ivHelp'");
    // fillFooter fills these footer texts from the general preferences. It hides tvNewMessages
    // when the unread count is zero or less.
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
    // Only the fields of the footer icons are set; no listener is attached to them here.
    view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits'");
    target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
    view = finder.findRequiredView(source, R.id.ivInbox, "field 'ivInbox'");
    target.ivInbox = finder.castView(view, R.id.ivInbox, "field 'ivInbox'");
    view = finder.findRequiredView(source, R.id.ivMoney, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.ivMoney, "field 'ivMoney'");
    view = finder.findRequiredView(source, R.id.ivMoral, "field 'ivMoral'");
    target.ivMoral = finder.castView(view, R.id.ivMoral, "field 'ivMoral'");
    view = finder.findRequiredView(source, R.id.ivHealth, "field 'ivHealth'");
    target.ivHealth = finder.castView(view, R.id.ivHealth, "field 'ivHealth'");
    view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy'");
    target.ivEnergy = finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
    view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings'");
    target.ivSettings = finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
    // The four training tiles. For each tile, the overlay, loader and timer container bound below
    // are switched by the activity's showTr*Overlay and hideTr*Overlay methods.
    view = finder.findRequiredView(source, R.id.rl_training_light, "field 'rlTrLight'");
    target.rlTrLight = finder.castView(view, R.id.rl_training_light, "field 'rlTrLight'");
    view = finder.findRequiredView(source, R.id.rl_training_standard, "field 'rlTrStandard'");
    target.rlTrStandard = finder.castView(view, R.id.rl_training_standard, "field 'rlTrStandard'");
    view = finder.findRequiredView(source, R.id.rl_training_master, "field 'rlTrMaster'");
    target.rlTrMaster = finder.castView(view, R.id.rl_training_master, "field 'rlTrMaster'");
    view = finder.findRequiredView(source, R.id.rl_training_moral, "field 'rlTrMoral'");
    target.rlTrMoral = finder.castView(view, R.id.rl_training_moral, "field 'rlTrMoral'");
    // An overlay stays over its tile while that training is unavailable. The HIDE_BOTH option
    // removes the overlay together with its loader and timer.
    view = finder.findRequiredView(source, R.id.training_light_overlay, "field 'rlTrLightOverlay'");
    target.rlTrLightOverlay = finder.castView(view, R.id.training_light_overlay, "field 'rlTrLightOverlay'");
    view = finder.findRequiredView(source, R.id.training_standard_overlay, "field 'rlTrStandardOverlay'");
    target.rlTrStandardOverlay = finder.castView(view, R.id.training_standard_overlay, "field 'rlTrStandardOverlay'");
    view = finder.findRequiredView(source, R.id.training_master_overlay, "field 'rlTrMasterOverlay'");
    target.rlTrMasterOverlay = finder.castView(view, R.id.training_master_overlay, "field 'rlTrMasterOverlay'");
    view = finder.findRequiredView(source, R.id.training_moral_overlay, "field 'rlTrMoralOverlay'");
    target.rlTrMoralOverlay = finder.castView(view, R.id.training_moral_overlay, "field 'rlTrMoralOverlay'");
    // Inside an overlay, SHOW_TRAINING_LOADER shows the loader and SHOW_TRAINING_TIMER hides it
    // again.
    view = finder.findRequiredView(source, R.id.rlLoaderTrLight, "field 'rlLoaderTrLight'");
    target.rlLoaderTrLight = finder.castView(view, R.id.rlLoaderTrLight, "field 'rlLoaderTrLight'");
    view = finder.findRequiredView(source, R.id.rlLoaderTrStandard, "field 'rlLoaderTrStandard'");
    target.rlLoaderTrStandard = finder.castView(view, R.id.rlLoaderTrStandard, "field 'rlLoaderTrStandard'");
    view = finder.findRequiredView(source, R.id.rlLoaderTrMaster, "field 'rlLoaderTrMaster'");
    target.rlLoaderTrMaster = finder.castView(view, R.id.rlLoaderTrMaster, "field 'rlLoaderTrMaster'");
    view = finder.findRequiredView(source, R.id.rlLoaderTrMoral, "field 'rlLoaderTrMoral'");
    target.rlLoaderTrMoral = finder.castView(view, R.id.rlLoaderTrMoral, "field 'rlLoaderTrMoral'");
    // setTrainingnInfo fills these info texts. The ids ending in health are bound to fields named
    // Energy, and setTrainingnInfo writes each training's condition value into them.
    view = finder.findRequiredView(source, R.id.tv_tr_light_time, "field 'tvTrLightTime'");
    target.tvTrLightTime = finder.castView(view, R.id.tv_tr_light_time, "field 'tvTrLightTime'");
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
    // The moral tile has no energy text. Its points id is bound to tvTrMoralPercentage, which
    // receives the moral value with a leading plus sign.
    view = finder.findRequiredView(source, R.id.tv_tr_moral_points, "field 'tvTrMoralPercentage'");
    target.tvTrMoralPercentage = finder.castView(view, R.id.tv_tr_moral_points, "field 'tvTrMoralPercentage'");
    // onTick rewrites these countdown texts on every tick in HH:MM:SS form.
    view = finder.findRequiredView(source, R.id.tvTrLightTimer, "field 'tvTrLightTimer'");
    target.tvTrLightTimer = finder.castView(view, R.id.tvTrLightTimer, "field 'tvTrLightTimer'");
    view = finder.findRequiredView(source, R.id.tvTrStandardTimer, "field 'tvTrStandardTimer'");
    target.tvTrStandardTimer = finder.castView(view, R.id.tvTrStandardTimer, "field 'tvTrStandardTimer'");
    view = finder.findRequiredView(source, R.id.tvTrMasterTimer, "field 'tvTrMasterTimer'");
    target.tvTrMasterTimer = finder.castView(view, R.id.tvTrMasterTimer, "field 'tvTrMasterTimer'");
    view = finder.findRequiredView(source, R.id.tvTrMoralTimer, "field 'tvTrMoralTimer'");
    target.tvTrMoralTimer = finder.castView(view, R.id.tvTrMoralTimer, "field 'tvTrMoralTimer'");
    // These are the containers around those countdowns. The field for the standard one is spelled
    // rlTrStandarTimer, and the activity uses that same spelling.
    view = finder.findRequiredView(source, R.id.rlTrLightTimer, "field 'rlTrLightTimer'");
    target.rlTrLightTimer = finder.castView(view, R.id.rlTrLightTimer, "field 'rlTrLightTimer'");
    view = finder.findRequiredView(source, R.id.rlTrStandardTimer, "field 'rlTrStandarTimer'");
    target.rlTrStandarTimer = finder.castView(view, R.id.rlTrStandardTimer, "field 'rlTrStandarTimer'");
    view = finder.findRequiredView(source, R.id.rlTrMasterTimer, "field 'rlTrMasterTimer'");
    target.rlTrMasterTimer = finder.castView(view, R.id.rlTrMasterTimer, "field 'rlTrMasterTimer'");
    view = finder.findRequiredView(source, R.id.rlTrMoralTimer, "field 'rlTrMoralTimer'");
    target.rlTrMoralTimer = finder.castView(view, R.id.rlTrMoralTimer, "field 'rlTrMoralTimer'");
    // The activity shows and hides rlEnergyFiveLoader through showEnergyFiveLoader and
    // hideEnergyFiveLoader.
    view = finder.findRequiredView(source, R.id.rl_energy_five_percentage_button, "field 'rlEnergyFiveButton'");
    target.rlEnergyFiveButton = finder.castView(view, R.id.rl_energy_five_percentage_button, "field 'rlEnergyFiveButton'");
    view = finder.findRequiredView(source, R.id.iv_energy_five, "field 'ivEnergyFive'");
    target.ivEnergyFive = finder.castView(view, R.id.iv_energy_five, "field 'ivEnergyFive'");
    view = finder.findRequiredView(source, R.id.rl_energy_five_percentage_loader, "field 'rlEnergyFiveLoader'");
    target.rlEnergyFiveLoader = finder.castView(view, R.id.rl_energy_five_percentage_loader, "field 'rlEnergyFiveLoader'");
    // The id tvTrEnergyTimerMain fills the field tvTrEnergyTimer, which onTick sets to the energy
    // refill countdown.
    view = finder.findRequiredView(source, R.id.tvTrEnergyTimerMain, "field 'tvTrEnergyTimer'");
    target.tvTrEnergyTimer = finder.castView(view, R.id.tvTrEnergyTimerMain, "field 'tvTrEnergyTimer'");
    // onTick advances this bar by one each tick, and setEnergyProfresBarValue sets it outright
    // when the refill resets.
    view = finder.findRequiredView(source, R.id.rcEnergyProgress, "field 'rcEnergyProgress'");
    target.rcEnergyProgress = finder.castView(view, R.id.rcEnergyProgress, "field 'rcEnergyProgress'");
    // The EbusNetworkCancel handler shows this retry area and sets tvRetry's text, but only when
    // no BaseDialog is on screen.
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    target.rlTimeoutRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    // onCreate attaches the activity's expand and filter listeners to this button only when no
    // match is pending. Its current filter string drives the player list filtering.
    view = finder.findRequiredView(source, R.id.actionFilter, "field 'actionFilter'");
    target.actionFilter = finder.castView(view, R.id.actionFilter, "field 'actionFilter'");
    // onTick writes the header countdown here only while a match timer exists.
    view = finder.findRequiredView(source, R.id.tvTimer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tvTimer, "field 'tvTimer'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops holding the views.
   * The click listeners set in bind stay on the views and still refer to the target.
   */
  @Override public void unbind(T target) {
    target.forbidden_icon = null;
    target.tvInfo = null;
    target.llTimer = null;
    target.ivMatchGo = null;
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
    target.rlTimeoutRetry = null;
    target.tvRetry = null;
    target.actionFilter = null;
    target.tvTimer = null;
  }
}
