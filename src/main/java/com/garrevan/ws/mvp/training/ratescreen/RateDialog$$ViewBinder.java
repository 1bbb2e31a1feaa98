/*
 * Wires the rating dialog's views to its fields and click handlers. bind looks up nine views in
 * the dialog's layout and stores six of them in the dialog's fields: the close icon and the five
 * rating icons. It gives each of the nine views a click listener that calls the matching dialog
 * method. unbind clears only those six fields, and the listeners stay on the views.
 */
package com.garrevan.ws.mvp.training.ratescreen;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class RateDialog$$ViewBinder<T extends RateDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with a message built from its description string if the id is missing from
   * the layout passed as source. Every one of these ids must therefore exist in the inflated
   * dialog layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field 'close' and method 'closeMatchDetails'");
    target.close = finder.castView(view, R.id.iv_close_dialog, "field 'close'");
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a fast
    // double tap on the icon calls closeMatchDetails once. The listener captures target, not the
    // reused view variable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeMatchDetails();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rate_1, "field 'ivRate1' and method 'onRate1Click'");
    target.ivRate1 = finder.castView(view, R.id.iv_rate_1, "field 'ivRate1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRate1Click();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rate_2, "field 'ivRate2' and method 'onRate2Click'");
    target.ivRate2 = finder.castView(view, R.id.iv_rate_2, "field 'ivRate2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRate2Click();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rate_3, "field 'ivRate3' and method 'onRate3Click'");
    target.ivRate3 = finder.castView(view, R.id.iv_rate_3, "field 'ivRate3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRate3Click();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rate_4, "field 'ivRate4' and method 'onRate4Click'");
    target.ivRate4 = finder.castView(view, R.id.iv_rate_4, "field 'ivRate4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRate4Click();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rate_5, "field 'ivRate5' and method 'onRate5Click'");
    target.ivRate5 = finder.castView(view, R.id.iv_rate_5, "field 'ivRate5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRate5Click();
      }
    });
    // The three action rows are bound only for clicks and the dialog keeps no field for them, so
    // unbind has nothing to clear for these rows.
    view = finder.findRequiredView(source, R.id.rlRateUs, "method 'onRateUsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRateUsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_no_thanks, "method 'onNoThanks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNoThanks();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_remind_me_later, "method 'onRemindMeLater'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRemindMeLater();
      }
    });
  }

  /**
   * Nulls the six fields set in bind. Code that touches close or the rating icons after this point
   * gets null.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.ivRate1 = null;
    target.ivRate2 = null;
    target.ivRate3 = null;
    target.ivRate4 = null;
    target.ivRate5 = null;
  }
}
