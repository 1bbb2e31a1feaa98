/*
 * Connects TrophyRoomActivity's layout to that activity's fields and click handlers. bind looks up
 * each view by resource id in the source, casts it to the field's declared type and stores it on
 * the target. For the five footer icons, the settings icon and the back area, bind also attaches a
 * click listener that calls the matching target method. unbind sets all 26 stored view fields back
 * to null. The layout must already be in place when bind runs, because every lookup is required
 * and fails on a missing id, so the activity calls ButterKnife.bind right after setContentView.
 */
package com.garrevan.ws.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * The bound T extends TrophyRoomActivity so the target's package-private fields and click methods
 * can be reached directly from this same package; a field or handler made private there could no
 * longer be set or called from here.
 */
public class TrophyRoomActivity$$ViewBinder<T extends TrophyRoomActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and finder decides how that search is done; the
   * single local view is reused for every lookup in turn.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent,
    // so a layout without tvCredits stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tvCredits, "field 'tvCredits'");
    // castView checks the found view against TextView and reports the same description if the view
    // has another type.
    target.tvCredits = (TextView) finder.castView(view, R.id.tvCredits, "field 'tvCredits'");
    view = finder.findRequiredView(source, R.id.tvBankMoney, "field 'tvBankMoney'");
    target.tvBankMoney = (TextView) finder.castView(view, R.id.tvBankMoney, "field 'tvBankMoney'");
    view = finder.findRequiredView(source, R.id.tvMoral, "field 'tvMoral'");
    target.tvMoral = (TextView) finder.castView(view, R.id.tvMoral, "field 'tvMoral'");
    view = finder.findRequiredView(source, R.id.tvHealth, "field 'tvHealth'");
    target.tvHealth = (TextView) finder.castView(view, R.id.tvHealth, "field 'tvHealth'");
    view = finder.findRequiredView(source, R.id.tvNewMessages, "field 'tvNewMessages'");
    target.tvNewMessages = (TextView) finder.castView(view, R.id.tvNewMessages, "field 'tvNewMessages'");
    view = finder.findRequiredView(source, R.id.tvEnergy, "field 'tvEnergy'");
    target.tvEnergy = (TextView) finder.castView(view, R.id.tvEnergy, "field 'tvEnergy'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // The description names both the field and the click method, so a missing ivCredits is
    // reported with both uses that depend on it.
    view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'showCreditsDialog'");
    target.ivCredits = (ImageView) finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
    // target is final so the anonymous listener can call it later; DebouncingOnClickListener
    // filters clicks that come in quick succession before forwarding one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showCreditsDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoney, "field 'ivMoney' and method 'showMoneyBoostersDialog'");
    target.ivMoney = (ImageView) finder.castView(view, R.id.ivMoney, "field 'ivMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMoneyBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoral, "field 'ivMoral' and method 'showMoralBoostersDialog'");
    target.ivMoral = (ImageView) finder.castView(view, R.id.ivMoral, "field 'ivMoral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showMoralBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHealth, "field 'ivHealth' and method 'showHealthBoostersDialog'");
    target.ivHealth = (ImageView) finder.castView(view, R.id.ivHealth, "field 'ivHealth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showHealthBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy' and method 'showEnergyBoostersDialog'");
    target.ivEnergy = (ImageView) finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showEnergyBoostersDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivInbox, "field 'ivInbox' and method 'showInboxDialog'");
    target.ivInbox = (ImageView) finder.castView(view, R.id.ivInbox, "field 'ivInbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showInboxDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onSettingsClick'");
    target.ivSettings = (ImageView) finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    target.ivHomeTeam = (ImageView) finder.castView(view, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    view = finder.findRequiredView(source, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    target.ivAwayTeam = (ImageView) finder.castView(view, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
    target.ivMatchType = (ImageView) finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
    // The layout id and the field name differ here: rlNextMatchInfoWithoutType fills
    // rlNextMatchDataInfoContainer, and renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    target.rlNextMatchDataInfoContainer = (RelativeLayout) finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = (TextView) finder.castView(view, R.id.tvDay, "field 'tvDay'");
    // Same kind of pairing: iv_go fills ivGo, and below tvTime fills tvHeaderTime.
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = (ImageView) finder.castView(view, R.id.iv_go, "field 'ivGo'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
    target.tvHeaderTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    target.rlMatchBadges = (RelativeLayout) finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    target.llMatchTimeDate = (LinearLayout) finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    view = finder.findRequiredView(source, R.id.rvTrophyList, "field 'rvTrophyList'");
    target.rvTrophyList = (RecyclerView) finder.castView(view, R.id.rvTrophyList, "field 'rvTrophyList'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    // rlLoading is declared as a plain View, so the found view is stored without a castView type
    // check.
    target.rlLoading = view;
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNoNetwork'");
    target.rlNoNetwork = (RelativeLayout) finder.castView(view, R.id.rl_network_retry, "field 'rlNoNetwork'");
    // v_back_bck is bound only for its click, with no field, so unbind has nothing to clear for
    // it; the back animation itself runs on ivBack.
    view = finder.findRequiredView(source, R.id.v_back_bck, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views, and
   * the target is not dereferenced afterwards by this class.
   */
  @Override public void unbind(T target) {
    target.tvCredits = null;
    target.tvBankMoney = null;
    target.tvMoral = null;
    target.tvHealth = null;
    target.tvNewMessages = null;
    target.tvEnergy = null;
    target.ivBack = null;
    target.ivCredits = null;
    target.ivMoney = null;
    target.ivMoral = null;
    target.ivHealth = null;
    target.ivEnergy = null;
    target.ivInbox = null;
    target.ivSettings = null;
    target.ivHomeTeam = null;
    target.ivAwayTeam = null;
    target.ivMatchType = null;
    target.rlNextMatchDataInfoContainer = null;
    target.tvDay = null;
    target.ivGo = null;
    target.tvHeaderTime = null;
    target.rlMatchBadges = null;
    target.llMatchTimeDate = null;
    target.rvTrophyList = null;
    target.rlLoading = null;
    target.rlNoNetwork = null;
  }
}
