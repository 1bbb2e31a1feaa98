/*
 * Connects the tutorial training skills dialog to its inflated layout. bind looks up each required
 * view by resource id, casts it into the matching field of the target and routes clicks on the
 * close icon to onBackClick. unbind clears the same fields so the dialog no longer holds the
 * views.
 */
package com.garrevan.ws.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class TutorialTrainingSkilsDialog$$ViewBinder<T extends com.garrevan.ws.dialogs.TutorialTrainingSkilsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The close icon is bound into the field ivBack even though its id is ivCloseDash. The
    // description text names both the field and the click method, so a missing view can be
    // reported by name.
    view = finder.findRequiredView(source, R.id.ivCloseDash, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = finder.castView(view, R.id.ivCloseDash, "field 'ivBack'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a rapid double tap runs onBackClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tscv0, "field 'tscv0'");
    target.tscv0 = finder.castView(view, R.id.tscv0, "field 'tscv0'");
    view = finder.findRequiredView(source, R.id.tscv1, "field 'tscv1'");
    target.tscv1 = finder.castView(view, R.id.tscv1, "field 'tscv1'");
    view = finder.findRequiredView(source, R.id.tscv2, "field 'tscv2'");
    target.tscv2 = finder.castView(view, R.id.tscv2, "field 'tscv2'");
    view = finder.findRequiredView(source, R.id.llPoints, "field 'llPoints'");
    target.llPoints = finder.castView(view, R.id.llPoints, "field 'llPoints'");
    view = finder.findRequiredView(source, R.id.pvPoints, "field 'pvPoints'");
    target.pvPoints = finder.castView(view, R.id.pvPoints, "field 'pvPoints'");
    view = finder.findRequiredView(source, R.id.iv_arrow_tut, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.iv_arrow_tut, "field 'arrow'");
    view = finder.findRequiredView(source, R.id.rl_dialog_view, "field 'rlTutorialDialogMenu'");
    target.rlTutorialDialogMenu = finder.castView(view, R.id.rl_dialog_view, "field 'rlTutorialDialogMenu'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the eight fields assigned in bind, so the dialog drops its references to the
    // views.
    target.ivBack = null;
    target.tscv0 = null;
    target.tscv1 = null;
    target.tscv2 = null;
    target.llPoints = null;
    target.pvPoints = null;
    target.arrow = null;
    target.rlTutorialDialogMenu = null;
  }
}
