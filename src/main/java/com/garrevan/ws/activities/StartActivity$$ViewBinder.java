/*
 * Binds the start screen's loading and retry views to a StartActivity's fields and routes clicks
 * on the retry panel to its retry method. Each lookup is required, so a missing id makes binding
 * fail. unbind sets the same fields to null, but the click listener stays attached to the view.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoader'");
    target.tvLoader = finder.castView(view, R.id.tvloading, "field 'tvLoader'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    target.rlTimeoutRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    // This view serves both as the rlRetry field and as the click source for retry(), so the
    // listener below is set on it before the view variable is reused.
    view = finder.findRequiredView(source, R.id.rl_retry, "field 'rlRetry' and method 'retry'");
    target.rlRetry = finder.castView(view, R.id.rl_retry, "field 'rlRetry'");
    // Debouncing collapses rapid taps, so one burst of taps starts only one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
  }

  @Override public void unbind(T target) {
    target.tvLoader = null;
    target.rlLoading = null;
    target.rlTimeoutRetry = null;
    target.rlRetry = null;
    target.tvRetry = null;
  }
}
