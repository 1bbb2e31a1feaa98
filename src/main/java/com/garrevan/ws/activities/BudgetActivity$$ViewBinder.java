/*
 * Connects each widget of the budget screen layout to a field of a BudgetActivity and routes
 * clicks to its handler methods. bind takes each view in turn from source through the Finder,
 * casts it to the field's type and stores it in the target. Clickable views also get a
 * DebouncingOnClickListener that calls one no-argument method on the target. unbind sets every
 * field that bind filled back to null. So bind has to run once the layout is in place and before
 * any field is read, and after unbind the target's view fields are null.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * Typed on T extends BudgetActivity, so it works on that activity or any subclass. It writes the
 * target's fields and calls its methods directly, so each bound field and handler must be
 * reachable from this package, which rules out private members.
 */
public class BudgetActivity$$ViewBinder<T extends BudgetActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each widget takes the same two steps. findRequiredView locates the view by id in source and
     * fails with the quoted description if the layout lacks it. castView then assigns it to the
     * field and fails if the view's runtime class does not fit the field's type. A failure
     * part-way leaves the earlier fields set and the later ones untouched.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup. Each click listener below is attached to view before the next
        // findRequiredView overwrites it.
        View view;
        // The third argument only names the field, and the method where there is one, for the
        // error text. It does not affect which view is found.
        view = finder.findRequiredView(source, R.id.forbidden_icon, "field 'forbidden_icon'");
        target.forbidden_icon = finder.castView(view, R.id.forbidden_icon, "field 'forbidden_icon'");
        view = finder.findRequiredView(source, R.id.tvInfo, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.tvInfo, "field 'tvInfo'");
        // When a view also has a click handler, the description names both the field and the
        // method, so a missing id reports both.
        view = finder.findRequiredView(source, R.id.ivMatchGo, "field 'ivMatchGo' and method 'onMatchGoClick'");
        target.ivMatchGo = finder.castView(view, R.id.ivMatchGo, "field 'ivMatchGo'");
        // DebouncingOnClickListener filters out a further click that arrives before the previous
        // one has been handled, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The clicked view p0 is ignored because the target method takes no arguments.
            @Override public void doClick(View p0) {
                target.onMatchGoClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        // Same pattern: the back arrow forwards its clicks to onBackClick on the target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'showCreditsDialog'");
        target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
        // The credits icon forwards to showCreditsDialog, which on the target opens a payment
        // screen rather than a dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showCreditsDialog();
            }
        });
        // The layout id iv_budget_back differs from the field name ivBackground. Lookups go by the
        // id, and the field name only appears in the description text.
        view = finder.findRequiredView(source, R.id.iv_budget_back, "field 'ivBackground'");
        target.ivBackground = finder.castView(view, R.id.iv_budget_back, "field 'ivBackground'");
        // Footer items ivMoney, ivMoral, ivHealth, ivInbox and ivEnergy each get a field plus a
        // listener that forwards to the matching show method on the target.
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
        view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy' and method 'showEnergyBoostersDialog'");
        target.ivEnergy = finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showEnergyBoostersDialog();
            }
        });
        // The settings icon forwards to onSettingsClick, and the two team images below forward to
        // the home and away handlers.
        view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onSettingsClick'");
        target.ivSettings = finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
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
        // A run of plain fields with no click handlers starts here: image, text and container
        // views that the activity only reads or updates.
        view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
        target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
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
        // The id tvTime is stored in tvHeaderTime, another place where the id and the field name
        // differ.
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
        target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
        // The four countdown text views for days, hours, minutes and seconds are looked up by
        // snake_case ids into camelCase fields.
        view = finder.findRequiredView(source, R.id.tv_timer_days, "field 'tvTimerDays'");
        target.tvTimerDays = finder.castView(view, R.id.tv_timer_days, "field 'tvTimerDays'");
        view = finder.findRequiredView(source, R.id.tv_timer_hours, "field 'tvTimerHours'");
        target.tvTimerHours = finder.castView(view, R.id.tv_timer_hours, "field 'tvTimerHours'");
        view = finder.findRequiredView(source, R.id.tv_timer_minutes, "field 'tvTimerMinutes'");
        target.tvTimerMinutes = finder.castView(view, R.id.tv_timer_minutes, "field 'tvTimerMinutes'");
        view = finder.findRequiredView(source, R.id.tv_timer_seconds, "field 'tvTimerSeconds'");
        target.tvTimerSeconds = finder.castView(view, R.id.tv_timer_seconds, "field 'tvTimerSeconds'");
        view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
        target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
        view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
        target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
        // timeContainer is both stored as a field and made clickable, with its clicks forwarded to
        // onTimerAreaClick.
        view = finder.findRequiredView(source, R.id.timeContainer, "field 'timeContainer' and method 'onTimerAreaClick'");
        target.timeContainer = finder.castView(view, R.id.timeContainer, "field 'timeContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onTimerAreaClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
        target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
        view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
        target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
        // The id rvBudgetContracts fills rvBudget, and rl_network_retry below fills
        // rlTimeoutRetry.
        view = finder.findRequiredView(source, R.id.rvBudgetContracts, "field 'rvBudget'");
        target.rvBudget = finder.castView(view, R.id.rvBudgetContracts, "field 'rvBudget'");
        view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
        target.rlTimeoutRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
        // Only rl_retry triggers retry. The rlTimeoutRetry container looked up just above gets no
        // listener here.
        view = finder.findRequiredView(source, R.id.rl_retry, "field 'rlRetry' and method 'retry'");
        target.rlRetry = finder.castView(view, R.id.rl_retry, "field 'rlRetry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.retry();
            }
        });
        view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
        target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
        view = finder.findRequiredView(source, R.id.rl_match_in_progress, "field 'rlMatchInProgress'");
        target.rlMatchInProgress = finder.castView(view, R.id.rl_match_in_progress, "field 'rlMatchInProgress'");
        view = finder.findRequiredView(source, R.id.budgetContainer, "field 'budgetContainer'");
        target.budgetContainer = finder.castView(view, R.id.budgetContainer, "field 'budgetContainer'");
        view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
        target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
        view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
        target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
        view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
        target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
        // The help icon and the fragment back arrow below are both stored and clickable.
        view = finder.findRequiredView(source, R.id.ivHelp, "field 'ivHelp' and method 'onHelpClick'");
        target.ivHelp = finder.castView(view, R.id.ivHelp, "field 'ivHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onHelpClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ivFragmentBack, "field 'ivFragmentBack' and method 'onFragmentBackClick'");
        target.ivFragmentBack = finder.castView(view, R.id.ivFragmentBack, "field 'ivFragmentBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onFragmentBackClick();
            }
        });
        // For these radio buttons the click listener runs after the button has toggled its checked
        // state, so the target's handlers read the new selection.
        view = finder.findRequiredView(source, R.id.rbLeftFragment, "field 'rbLeftFragment' and method 'onRadioButtonLeftClick'");
        target.rbLeftFragment = finder.castView(view, R.id.rbLeftFragment, "field 'rbLeftFragment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRadioButtonLeftClick();
            }
        });
        view = finder.findRequiredView(source, R.id.rbRightFragment, "field 'rbRightFragment' and method 'onRadioButtonRightClick'");
        target.rbRightFragment = finder.castView(view, R.id.rbRightFragment, "field 'rbRightFragment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onRadioButtonRightClick();
            }
        });
        // The RadioGroup itself gets no listener. Selection changes reach the target only through
        // the clicks on the two buttons above.
        view = finder.findRequiredView(source, R.id.rgRadioButtons, "field 'rgRadioButtons'");
        target.rgRadioButtons = finder.castView(view, R.id.rgRadioButtons, "field 'rgRadioButtons'");
        view = finder.findRequiredView(source, R.id.flContainerLeft, "field 'flContainerLeft'");
        target.flContainerLeft = finder.castView(view, R.id.flContainerLeft, "field 'flContainerLeft'");
        view = finder.findRequiredView(source, R.id.flContainerRight, "field 'flContainerRight'");
        target.flContainerRight = finder.castView(view, R.id.flContainerRight, "field 'flContainerRight'");
        view = finder.findRequiredView(source, R.id.rvBudgetInfo, "field 'rvBudgetInfo'");
        target.rvBudgetInfo = finder.castView(view, R.id.rvBudgetInfo, "field 'rvBudgetInfo'");
        // Team crest, club name and manager name views for the match panel are plain lookups that
        // the target fills later.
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
        // tvTimer and llTimer are the last lookups. A required view missing earlier makes bind
        // fail before it gets here.
        view = finder.findRequiredView(source, R.id.tvTimer, "field 'tvTimer'");
        target.tvTimer = finder.castView(view, R.id.tvTimer, "field 'tvTimer'");
        view = finder.findRequiredView(source, R.id.llTimer, "field 'llTimer'");
        target.llTimer = finder.castView(view, R.id.llTimer, "field 'llTimer'");
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order, so the target no longer
     * refers to the views. The click listeners that bind set stay on the views.
     */
    @Override public void unbind(T target) {
        target.forbidden_icon = null;
        target.tvInfo = null;
        target.ivMatchGo = null;
        target.ivBack = null;
        target.ivCredits = null;
        target.ivBackground = null;
        target.ivMoney = null;
        target.ivMoral = null;
        target.ivHealth = null;
        target.ivInbox = null;
        target.ivEnergy = null;
        target.ivSettings = null;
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
        target.tvTimerDays = null;
        target.tvTimerHours = null;
        target.tvTimerMinutes = null;
        target.tvTimerSeconds = null;
        target.tvLoading = null;
        target.rlMatchBadges = null;
        target.timeContainer = null;
        target.rlLoading = null;
        target.llMatchTimeDate = null;
        target.rvBudget = null;
        target.rlTimeoutRetry = null;
        target.rlRetry = null;
        target.tvRetry = null;
        target.rlMatchInProgress = null;
        target.budgetContainer = null;
        target.rlNextMatchDataInfoContainer = null;
        target.tvDay = null;
        target.ivGo = null;
        target.ivHelp = null;
        target.ivFragmentBack = null;
        target.rbLeftFragment = null;
        target.rbRightFragment = null;
        target.rgRadioButtons = null;
        target.flContainerLeft = null;
        target.flContainerRight = null;
        target.rvBudgetInfo = null;
        target.ivAwayClubSign = null;
        target.tvAwayFcName = null;
        target.tvAwayManagerName = null;
        target.ivHomeClubSign = null;
        target.tvHomeFcName = null;
        target.tvHomeManagerName = null;
        target.llHomeTeamLayout = null;
        target.tvTimer = null;
        target.llTimer = null;
    }
}
