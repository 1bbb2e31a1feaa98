/*
 * Binds the views of WSTVActivity's layout to its fields and wires two click handlers. bind looks
 * up each view by id in source through the Finder, casts it to the field's type and stores it on
 * the target. The close button and the play preview get DebouncingOnClickListeners that call
 * closeMatchDetails and onPlayClick. unbind clears the same thirteen fields so the activity drops
 * its references to the views.
 */
package com.garrevan.ws.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * T can be WSTVActivity or a subclass, so the bound fields must be visible to this class in the
 * same package.
 */
public class WSTVActivity$$ViewBinder<T extends WSTVActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the quoted description names the field, and the method where one is
    // bound, and appears in the error ButterKnife raises when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field 'ivCloseDialog' and method 'closeMatchDetails'");
    target.ivCloseDialog = finder.castView(view, R.id.iv_close_dialog, "field 'ivCloseDialog'");
    // The listener goes on the looked-up view, the same object just stored in ivCloseDialog; the
    // debouncing base class drops clicks that arrive in quick succession, so one tap runs
    // closeMatchDetails once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeMatchDetails();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    target.rlNetworkRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.ivHomeSign, "field 'ivHomeSign'");
    target.ivHomeSign = finder.castView(view, R.id.ivHomeSign, "field 'ivHomeSign'");
    view = finder.findRequiredView(source, R.id.ivAwaySign, "field 'ivAwaySign'");
    target.ivAwaySign = finder.castView(view, R.id.ivAwaySign, "field 'ivAwaySign'");
    view = finder.findRequiredView(source, R.id.tvScoreHome, "field 'tvScoreHome'");
    target.tvScoreHome = finder.castView(view, R.id.tvScoreHome, "field 'tvScoreHome'");
    view = finder.findRequiredView(source, R.id.tvScoreAway, "field 'tvScoreAway'");
    target.tvScoreAway = finder.castView(view, R.id.tvScoreAway, "field 'tvScoreAway'");
    view = finder.findRequiredView(source, R.id.tvMatchMinute, "field 'tvMatchMinute'");
    target.tvMatchMinute = finder.castView(view, R.id.tvMatchMinute, "field 'tvMatchMinute'");
    view = finder.findRequiredView(source, R.id.ivHomeJersey, "field 'ivHomeJersey'");
    target.ivHomeJersey = finder.castView(view, R.id.ivHomeJersey, "field 'ivHomeJersey'");
    view = finder.findRequiredView(source, R.id.ivAwayJersey, "field 'ivAwayJersey'");
    target.ivAwayJersey = finder.castView(view, R.id.ivAwayJersey, "field 'ivAwayJersey'");
    // view is reassigned here, so the next setOnClickListener goes to the play preview image and
    // not to the jersey view looked up before it.
    view = finder.findRequiredView(source, R.id.ivPlayPreview, "field 'ivPlayPreview' and method 'onPlayClick'");
    target.ivPlayPreview = finder.castView(view, R.id.ivPlayPreview, "field 'ivPlayPreview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    view = finder.findRequiredView(source, R.id.goalSelectorContainer, "field 'goalSelectorContainer'");
    target.goalSelectorContainer = finder.castView(view, R.id.goalSelectorContainer, "field 'goalSelectorContainer'");
  }

  /**
   * Must mirror bind field for field; a field added to bind needs a matching null here or the
   * activity keeps holding that view.
   */
  @Override public void unbind(T target) {
    target.ivCloseDialog = null;
    target.rlNetworkRetry = null;
    target.rlLoading = null;
    target.tvLoading = null;
    target.ivHomeSign = null;
    target.ivAwaySign = null;
    target.tvScoreHome = null;
    target.tvScoreAway = null;
    target.tvMatchMinute = null;
    target.ivHomeJersey = null;
    target.ivAwayJersey = null;
    target.ivPlayPreview = null;
    target.goalSelectorContainer = null;
  }
}
