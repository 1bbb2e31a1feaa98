/*
 * Wires the tutorial dialog's layout to its fields and click handlers. bind finds ivArrow, cvPts
 * and ivBack in the inflated source and casts each into the matching field of the target. It
 * routes clicks on the circle and back views to goToTrainingPlaterSkils and onBackClick, and
 * unbind nulls the same three fields.
 */
package com.garrevan.ws.dialogs;

import android.view.View;
import android.widget.ImageView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class TutorialTrainingPoenDialog$$ViewBinder<T extends com.garrevan.ws.dialogs.TutorialTrainingPoenDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the id is absent, so the layout
    // must contain all three ids.
    view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.ivArrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.cvPts, "field 'viewCircle' and method 'goToTrainingPlaterSkils'");
    target.viewCircle = finder.castView(view, R.id.cvPts, "field 'viewCircle'");
    // The debouncing listener drops taps that arrive before it re-enables itself, so a quick
    // double tap calls the target method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToTrainingPlaterSkils();
        }
      });
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.ivArrow = null;
    target.viewCircle = null;
    target.ivBack = null;
  }
}
