/*
 * Binds the views of SquadActivity's layout to the activity's fields and wires click handlers to
 * its methods, using ButterKnife's ViewBinder contract. bind looks up each view by its resource id
 * through the supplied Finder, casts it to the type of the matching field and stores it on the
 * target. Where a view also drives an action, the same view gets a DebouncingOnClickListener that
 * calls one target method. unbind clears the same 77 fields so the activity stops pointing at
 * views it no longer shows. bind must run before any code reads these fields, and unbind only
 * after that code is done with them.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * Writes directly to the target's fields and calls its handler methods, so every field and method
 * named here must stay visible within this package. Making one private, or renaming it on one side
 * only, breaks this class rather than failing quietly at run time.
 */
public class SquadActivity$$ViewBinder<T extends SquadActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder and target are final because the anonymous click listeners below capture them. source
     * is the object the finder searches for views. Steps run top to bottom, and a failure partway
     * leaves earlier fields set and later ones untouched.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached before view is
        // reassigned by the next lookup.
        View view;
        // findRequiredView fails with an exception rather than returning null when the id is
        // absent from the searched layout. The quoted text only feeds that error message.
        view = finder.findRequiredView(source, R.id.forbidden_icon, "field 'forbidden_icon'");
        // castView casts to whatever type the target field declares. A layout element of another
        // type fails here, and the message names the field.
        target.forbidden_icon = finder.castView(view, R.id.forbidden_icon, "field 'forbidden_icon'");
        view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
        view = finder.findRequiredView(source, R.id.llTimer, "field 'llTimer'");
        target.llTimer = finder.castView(view, R.id.llTimer, "field 'llTimer'");
        // The description names both the field and the handler method because this one view serves
        // both, so a missing-view error points at both uses.
        view = finder.findRequiredView(source, R.id.ivMatchGo, "field 'ivMatchGo' and method 'onMatchGoClick'");
        target.ivMatchGo = finder.castView(view, R.id.ivMatchGo, "field 'ivMatchGo'");
        // The debouncing listener lets the first click through and drops further clicks until the
        // main thread has handled that one. A quick double tap therefore reaches onMatchGoClick
        // once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The clicked view passed in is ignored. The handler receives no arguments, so it must
            // not rely on knowing which view fired.
            @Override public void doClick(View p0) {
                // Calls back into the activity on the main thread, through the captured final
                // target.
                target.onMatchGoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.tvTimer, "field 'tvTimer'");
        target.tvTimer = finder.castView(view, R.id.tvTimer, "field 'tvTimer'");
        // ivBack gets both a field and a back handler. Removing either the field or onBackClick
        // from the activity breaks this binding.
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // From here to ivSettings, each icon in the header bar opens its own dialog or handler on
        // the activity. The pattern is the same each time: look up, store, then attach a listener.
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
        // ivInbox opens the inbox dialog. The unread count lives in tvNewMessages, which is bound
        // further down without a click handler.
        view = finder.findRequiredView(source, R.id.ivInbox, "field 'ivInbox' and method 'showInboxDialog'");
        target.ivInbox = finder.castView(view, R.id.ivInbox, "field 'ivInbox'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showInboxDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy' and method 'showEnergyBoostersDialog'");
        target.ivEnergy = finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showEnergyBoostersDialog();
            }
        });
        // ivSettings is the last header icon with a handler. The text views that follow are
        // display-only and get no listener.
        view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onSettingsClick'");
        target.ivSettings = finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
        // The text fields from tvCredits to tvEnergy only show values. Nothing here sets their
        // text, so the activity must fill them after bind returns.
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
        // The resource id is tvloading in lower case while the field is tvLoading. Renaming either
        // one means updating both lines here and the unbind entry.
        view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
        target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
        // rl_loading and rl_retry map to the camel-case fields rlLoading and rlRetry. The id and
        // the field name differ in form, so search for both when changing either.
        view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
        target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
        // Only rlRetry carries onRetryClick. rlNetworkRetry and tvRetry further down are stored
        // without any listener, so taps on them reach no handler from this class.
        view = finder.findRequiredView(source, R.id.rl_retry, "field 'rlRetry' and method 'onRetryClick'");
        target.rlRetry = finder.castView(view, R.id.rl_retry, "field 'rlRetry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRetryClick();
            }
        });
        // The five fl containers from flInfo to flStrategy each call a separate activity method.
        // The method names are used exactly as the activity declares them.
        view = finder.findRequiredView(source, R.id.flInfo, "field 'flInfo' and method 'showPalayersInfo'");
        target.flInfo = finder.castView(view, R.id.flInfo, "field 'flInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showPalayersInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.flEnergy, "field 'flEnergy' and method 'showPalayersEnergy'");
        target.flEnergy = finder.castView(view, R.id.flEnergy, "field 'flEnergy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showPalayersEnergy();
            }
        });
        view = finder.findRequiredView(source, R.id.flMoral, "field 'flMoral' and method 'showPalayersMoral'");
        target.flMoral = finder.castView(view, R.id.flMoral, "field 'flMoral'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showPalayersMoral();
            }
        });
        // flSkill calls showPalayersSkill. The spelling must match the activity's method exactly
        // or this class stops compiling.
        view = finder.findRequiredView(source, R.id.flSkill, "field 'flSkill' and method 'showPalayersSkill'");
        target.flSkill = finder.castView(view, R.id.flSkill, "field 'flSkill'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showPalayersSkill();
            }
        });
        // flStrategy calls showTeamStrategy, while the view that strategy content goes into is the
        // separately bound strategyContainer.
        view = finder.findRequiredView(source, R.id.flStrategy, "field 'flStrategy' and method 'showTeamStrategy'");
        target.flStrategy = finder.castView(view, R.id.flStrategy, "field 'flStrategy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showTeamStrategy();
            }
        });
        // strategyContainer, prlFieldContainer and rlResContainer are plain containers with no
        // handlers. The activity decides what to add to them.
        view = finder.findRequiredView(source, R.id.strategyContainer, "field 'strategyContainer'");
        target.strategyContainer = finder.castView(view, R.id.strategyContainer, "field 'strategyContainer'");
        view = finder.findRequiredView(source, R.id.prlFieldContainer, "field 'prlFieldContainer'");
        target.prlFieldContainer = finder.castView(view, R.id.prlFieldContainer, "field 'prlFieldContainer'");
        view = finder.findRequiredView(source, R.id.rlResContainer, "field 'rlResContainer'");
        target.rlResContainer = finder.castView(view, R.id.rlResContainer, "field 'rlResContainer'");
        // The ids possiblePosition1 through possiblePosition24 map one to one onto 24 numbered
        // fields. For example, possiblePosition7 ends up in ppPossibilityPosition7. Adding a 25th
        // slot needs a layout id, a field, a lookup pair here and a line in unbind.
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
        // Slot 23 binds to the field spelled ppPossibllityPosition23, exactly as declared on the
        // activity. The id still follows the possiblePositionN pattern.
        view = finder.findRequiredView(source, R.id.possiblePosition23, "field 'ppPossibllityPosition23'");
        target.ppPossibllityPosition23 = finder.castView(view, R.id.possiblePosition23, "field 'ppPossibllityPosition23'");
        view = finder.findRequiredView(source, R.id.possiblePosition24, "field 'ppPossibilityPosition24'");
        target.ppPossibilityPosition24 = finder.castView(view, R.id.possiblePosition24, "field 'ppPossibilityPosition24'");
        // The containers from rlMatchInProgress to llSubContainer are looked up like the others
        // and carry no behaviour of their own here.
        view = finder.findRequiredView(source, R.id.rlMatchInProgress, "field 'rlMatchInProgress'");
        target.rlMatchInProgress = finder.castView(view, R.id.rlMatchInProgress, "field 'rlMatchInProgress'");
        view = finder.findRequiredView(source, R.id.squadContainer, "field 'squadContainer'");
        target.squadContainer = finder.castView(view, R.id.squadContainer, "field 'squadContainer'");
        view = finder.findRequiredView(source, R.id.llResContainer, "field 'llResContainer'");
        target.llResContainer = finder.castView(view, R.id.llResContainer, "field 'llResContainer'");
        view = finder.findRequiredView(source, R.id.llSubContainer, "field 'llSubContainer'");
        target.llSubContainer = finder.castView(view, R.id.llSubContainer, "field 'llSubContainer'");
        // tvSaveChangeInFirst is a text view that also acts as a button calling saveChangeInFirst,
        // with the same debouncing as the icons.
        view = finder.findRequiredView(source, R.id.tvSaveChangeInFirst, "field 'tvSaveChangeInFirst' and method 'saveChangeInFirst'");
        target.tvSaveChangeInFirst = finder.castView(view, R.id.tvSaveChangeInFirst, "field 'tvSaveChangeInFirst'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.saveChangeInFirst();
            }
        });
        // The id tvTime lands in the field tvHeaderTime. Code that looks for a field named tvTime
        // will not find one.
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
        target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
        view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
        target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
        // ivHomeTeam and ivAwayTeam each get their own handler. The club crest images
        // ivHomeClubSign and ivAwayClubSign below are separate views and get no listener.
        view = finder.findRequiredView(source, R.id.ivHomeTeam, "field 'ivHomeTeam' and method 'onHomeTeamClick'");
        target.ivHomeTeam = finder.castView(view, R.id.ivHomeTeam, "field 'ivHomeTeam'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onHomeTeamClick();
            }
        });
        // onAwayTeamClick is the last handler attached. Each of the 18 listeners in bind is
        // created fresh per call, so binding twice replaces the listeners rather than stacking
        // them.
        view = finder.findRequiredView(source, R.id.ivAwayTeam, "field 'ivAwayTeam' and method 'onAwayTeamClick'");
        target.ivAwayTeam = finder.castView(view, R.id.ivAwayTeam, "field 'ivAwayTeam'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAwayTeamClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
        target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
        view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
        target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
        // The id rlNextMatchInfoWithoutType is stored in the field rlNextMatchDataInfoContainer.
        // The names differ, so match them by this line, not by spelling.
        view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
        target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
        view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
        target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
        // iv_go is stored in ivGo with no listener. Only ivMatchGo above is wired to
        // onMatchGoClick.
        view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
        target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
        // rl_network_retry and tvRetry are only stored. Any behaviour they have must be set up by
        // the activity itself.
        view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNetworkRetry'");
        target.rlNetworkRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlNetworkRetry'");
        view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
        target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
        // The away team's crest, club name and manager name come first, then the home team's. That
        // order has no effect on the result, because each lookup is independent.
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
        // llHomeTeamLayout is the last required view. Reaching the end of bind means all 77
        // lookups and casts succeeded.
        view = finder.findRequiredView(source, R.id.llHomeTeamLayout, "field 'llHomeTeamLayout'");
        target.llHomeTeamLayout = finder.castView(view, R.id.llHomeTeamLayout, "field 'llHomeTeamLayout'");
    }

    /**
     * Sets every field bound above to null so the activity no longer holds on to its views. After
     * this call any code touching these fields throws a NullPointerException. Click listeners set
     * in bind are not removed here.
     */
    @Override public void unbind(T target) {
        // The order matches bind, which makes it easy to check that no field is left out when one
        // is added or removed.
        target.forbidden_icon = null;
        target.tvInfo = null;
        target.llTimer = null;
        target.ivMatchGo = null;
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
        // The 24 position slots are cleared the same way as they were set, one field per slot.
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
        // Clears the slot-23 field under its declared spelling, the same as in bind.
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
        target.ivAwayClubSign = null;
        target.tvAwayFcName = null;
        target.tvAwayManagerName = null;
        target.ivHomeClubSign = null;
        target.tvHomeFcName = null;
        target.tvHomeManagerName = null;
        // The last field cleared. It must match the last field assigned in bind, or a view would
        // stay referenced after unbind.
        target.llHomeTeamLayout = null;
    }
}
