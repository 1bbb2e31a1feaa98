/*
 * Looks up each view the gifts screen uses by resource id in the given source, casts it to the
 * type of the matching activity field and stores it there. For tappable views it also attaches a
 * click listener that calls the matching activity method. bind fills the fields and unbind clears
 * the same fields, so the activity stops holding view references after teardown. The quoted
 * description passed with each lookup names the field or method and is what ButterKnife reports
 * when a required view is missing.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class GiftsActivity$$ViewBinder<T extends GiftsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every findRequiredView here is required, so the inflated layout must contain all ids listed
     * or binding fails with the quoted description. The single local view is reused for each
     * lookup, and target is final so the anonymous listeners can capture it.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNoNetwork'");
        target.rlNoNetwork = finder.castView(view, R.id.rl_network_retry, "field 'rlNoNetwork'");
        view = finder.findRequiredView(source, R.id.tvBankMoney, "field 'tvBankMoney'");
        target.tvBankMoney = finder.castView(view, R.id.tvBankMoney, "field 'tvBankMoney'");
        // One view can serve as both a field and a click target; the description names both so a
        // missing ivCredits reports each use.
        view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'showCreditsDialog'");
        target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
        // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
        // been handled, so a quick double tap calls showCreditsDialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showCreditsDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.tvMoral, "field 'tvMoral'");
        target.tvMoral = finder.castView(view, R.id.tvMoral, "field 'tvMoral'");
        view = finder.findRequiredView(source, R.id.tvHealth, "field 'tvHealth'");
        target.tvHealth = finder.castView(view, R.id.tvHealth, "field 'tvHealth'");
        view = finder.findRequiredView(source, R.id.tvEnergy, "field 'tvEnergy'");
        target.tvEnergy = finder.castView(view, R.id.tvEnergy, "field 'tvEnergy'");
        view = finder.findRequiredView(source, R.id.tvNewMessages, "field 'tvNewMessages'");
        target.tvNewMessages = finder.castView(view, R.id.tvNewMessages, "field 'tvNewMessages'");
        // The field name differs from the id here: R.id.tvTime is stored in tvHeaderTime, so
        // search by id when tracing this view in the layout.
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
        target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
        view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
        target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
        view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
        target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        // Same debounced pattern as the credits icon; each of the footer and header icons below
        // gets its own listener instance bound to one activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBackClick();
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
        view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy' and method 'showEnergyBoostersDialog'");
        target.ivEnergy = finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.showEnergyBoostersDialog();
            }
        });
        view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onSettingsClick'");
        target.ivSettings = finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
        // The team logos are both fields, handed later to MatchManager, and click targets that
        // open the manager comparison.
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
        view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
        target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
        view = finder.findRequiredView(source, R.id.tvCredits, "field 'tvCredits'");
        target.tvCredits = finder.castView(view, R.id.tvCredits, "field 'tvCredits'");
        // content is declared as a plain View, so the found view is assigned directly without
        // castView.
        view = finder.findRequiredView(source, R.id.content, "field 'content'");
        target.content = view;
        // The id rlNextMatchInfoWithoutType is stored in rlNextMatchDataInfoContainer; the names
        // do not match.
        view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
        target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
        view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
        target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
        view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
        target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
        // rl_retry is bound only for its click method and has no field, which is why unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.rl_retry, "method 'retry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.retry();
            }
        });
    }

    /**
     * Nulls the same 25 fields that bind assigned, in the same order; the click listeners set in
     * bind are left on the views.
     */
    @Override public void unbind(T target) {
        target.rlNoNetwork = null;
        target.tvBankMoney = null;
        target.ivCredits = null;
        target.tvMoral = null;
        target.tvHealth = null;
        target.tvEnergy = null;
        target.tvNewMessages = null;
        target.tvHeaderTime = null;
        target.rlMatchBadges = null;
        target.llMatchTimeDate = null;
        target.ivBack = null;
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
        target.content = null;
        target.rlNextMatchDataInfoContainer = null;
        target.tvDay = null;
        target.ivGo = null;
    }
}
