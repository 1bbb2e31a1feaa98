/*
 * Connects CalendarActivity's fields and click handlers to the views of its inflated layout. bind
 * looks up each id in source through the Finder, casts the view to the field's declared type and
 * stores it on the target. For ten of the views it also attaches a DebouncingOnClickListener that
 * calls the matching activity method. unbind nulls every field that bind set, so the fields are
 * only usable between the two calls; CalendarActivity calls ButterKnife.bind right after
 * setContentView, which leads here.
 */
package com.garrevan.ws.activities;

import android.support.percent.PercentRelativeLayout;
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
 * The class must stay in com.garrevan.ws.activities because it writes the activity's
 * package-private fields directly and calls the package-private showInboxDialog. The type bound
 * lets it serve CalendarActivity or any subclass of it.
 */
public class CalendarActivity$$ViewBinder<T extends CalendarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for views. findRequiredView throws when an id is
   * absent, and its error message carries the description string, so every id listed here must
   * exist in the layout CalendarActivity sets before binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just found,
    // before view is reassigned, so moving a setOnClickListener block below the next lookup would
    // put the handler on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.tvCredits, "field 'tvCredits'");
    // castView converts the view to the field's type and throws, naming the description, when the
    // layout's view is of another type. For example, this happens if tvCredits stopped being a
    // TextView in the layout.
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
    // Here the id and the field name differ (tvTime feeds tvHeaderTime). The description uses the
    // field name so errors point at the Java field. The same holds for tvloading, rl_loading,
    // rl_network_retry, iv_go, tvCalendar, rlNextMatchInfoWithoutType, calendarRecycleView,
    // tv_new_league_date and rl_league_begin.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tvTime, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.tvDay, "field 'tvDay'");
    target.tvDay = finder.castView(view, R.id.tvDay, "field 'tvDay'");
    // A description that names both a field and a method means this one view serves as a bound
    // field and as a click target.
    view = finder.findRequiredView(source, R.id.tvDayLeft, "field 'tvDayLeft' and method 'onTodayClick'");
    target.tvDayLeft = finder.castView(view, R.id.tvDayLeft, "field 'tvDayLeft'");
    // ButterKnife's DebouncingOnClickListener turns off clicks for all debounced views until the
    // main thread's next posted step. A quick double tap therefore calls onTodayClick once rather
    // than scrolling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTodayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    view = finder.findRequiredView(source, R.id.rlBack, "field 'rlBack' and method 'onBackClick'");
    // rlBack is declared as a plain View, so no cast is needed and the found view is assigned as
    // it is.
    target.rlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    target.rlMatchBadges = finder.castView(view, R.id.rlMatchBadges, "field 'rlMatchBadges'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNoNetwork'");
    target.rlNoNetwork = finder.castView(view, R.id.rl_network_retry, "field 'rlNoNetwork'");
    // The retry handler sits on the rl_retry container, while tvRetry is bound separately so its
    // text can be changed by the activity.
    view = finder.findRequiredView(source, R.id.rl_retry, "field 'rlRetry' and method 'onRetryClick'");
    target.rlRetry = finder.castView(view, R.id.rl_retry, "field 'rlRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onRetryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.contentWrapper, "field 'contentWrapper'");
    target.contentWrapper = finder.castView(view, R.id.contentWrapper, "field 'contentWrapper'");
    view = finder.findRequiredView(source, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    target.llMatchTimeDate = finder.castView(view, R.id.llMatchTimeDate, "field 'llMatchTimeDate'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    target.ivHomeTeam = finder.castView(view, R.id.ivHomeTeam, "field 'ivHomeTeam'");
    view = finder.findRequiredView(source, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    target.ivAwayTeam = finder.castView(view, R.id.ivAwayTeam, "field 'ivAwayTeam'");
    view = finder.findRequiredView(source, R.id.ivCredits, "field 'ivCredits' and method 'onCreditsClick'");
    target.ivCredits = finder.castView(view, R.id.ivCredits, "field 'ivCredits'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCreditsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoney, "field 'ivMoney' and method 'onMoneyClick'");
    target.ivMoney = finder.castView(view, R.id.ivMoney, "field 'ivMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onMoneyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMoral, "field 'ivMoral' and method 'onMoralClick'");
    target.ivMoral = finder.castView(view, R.id.ivMoral, "field 'ivMoral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onMoralClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivHealth, "field 'ivHealth' and method 'onHealthClick'");
    target.ivHealth = finder.castView(view, R.id.ivHealth, "field 'ivHealth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onHealthClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivEnergy, "field 'ivEnergy' and method 'onEnergyClick'");
    target.ivEnergy = finder.castView(view, R.id.ivEnergy, "field 'ivEnergy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onEnergyClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivMatchType, "field 'ivMatchType'");
    target.ivMatchType = finder.castView(view, R.id.ivMatchType, "field 'ivMatchType'");
    // showInboxDialog has no public modifier in the activity. This call compiles only because the
    // binder shares its package.
    view = finder.findRequiredView(source, R.id.ivInbox, "field 'ivInbox' and method 'showInboxDialog'");
    target.ivInbox = finder.castView(view, R.id.ivInbox, "field 'ivInbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showInboxDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSettings, "field 'ivSettings' and method 'onSettingsClick'");
    target.ivSettings = finder.castView(view, R.id.ivSettings, "field 'ivSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSettingsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_go, "field 'ivGo'");
    target.ivGo = finder.castView(view, R.id.iv_go, "field 'ivGo'");
    view = finder.findRequiredView(source, R.id.tvCalendar, "field 'tvLeagueRound'");
    target.tvLeagueRound = finder.castView(view, R.id.tvCalendar, "field 'tvLeagueRound'");
    view = finder.findRequiredView(source, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    target.rlNextMatchDataInfoContainer = finder.castView(view, R.id.rlNextMatchInfoWithoutType, "field 'rlNextMatchDataInfoContainer'");
    // Binding only stores the RecyclerView reference. The adapter and layout manager are attached
    // later by fillRecycleView once the match list has loaded.
    view = finder.findRequiredView(source, R.id.calendarRecycleView, "field 'rvCalendar'");
    target.rvCalendar = finder.castView(view, R.id.calendarRecycleView, "field 'rvCalendar'");
    view = finder.findRequiredView(source, R.id.tv_new_league_date, "field 'tvNewLeagueBegin'");
    target.tvNewLeagueBegin = finder.castView(view, R.id.tv_new_league_date, "field 'tvNewLeagueBegin'");
    view = finder.findRequiredView(source, R.id.rl_league_begin, "field 'rlLeagueBegin'");
    target.rlLeagueBegin = finder.castView(view, R.id.rl_league_begin, "field 'rlLeagueBegin'");
  }

  /**
   * Each of the 35 fields assigned in bind is nulled, in the same order. Adding a bound field
   * means adding it in both methods. Only the fields are cleared; the click listeners stay set on
   * their views.
   */
  @Override public void unbind(T target) {
    target.tvCredits = null;
    target.tvBankMoney = null;
    target.tvMoral = null;
    target.tvHealth = null;
    target.tvNewMessages = null;
    target.tvEnergy = null;
    target.tvHeaderTime = null;
    target.tvDay = null;
    target.tvDayLeft = null;
    target.tvLoading = null;
    target.tvRetry = null;
    target.rlBack = null;
    target.rlMatchBadges = null;
    target.rlLoading = null;
    target.rlNoNetwork = null;
    target.rlRetry = null;
    target.contentWrapper = null;
    target.llMatchTimeDate = null;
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
    target.tvLeagueRound = null;
    target.rlNextMatchDataInfoContainer = null;
    target.rvCalendar = null;
    target.tvNewLeagueBegin = null;
    target.rlLeagueBegin = null;
  }
}
