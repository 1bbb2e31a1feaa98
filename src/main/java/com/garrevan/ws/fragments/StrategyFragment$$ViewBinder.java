/*
 * Wires the strategy screen's widgets into the fields of a StrategyFragment. It binds four image
 * and spinner pairs plus one shared preview image. bind looks up each required view in the given
 * source, casts it to the field's type and assigns it. unbind sets the same nine fields back to
 * null, so the fragment stops holding views once they are released.
 */
package com.garrevan.ws.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.garrevan.ws.R;

public class StrategyFragment$$ViewBinder<T extends com.garrevan.ws.fragments.StrategyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup and cast alternate for each field, reusing one local. The quoted description is the
   * field name ButterKnife reports if a required view is absent or has the wrong type. Absence
   * fails right here, before any later field is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivDefence, "field 'ivDefence'");
    target.ivDefence = (ImageView) finder.castView(view, R.id.ivDefence, "field 'ivDefence'");
    view = (View) finder.findRequiredView(source, R.id.spinnerDefence, "field 'spinnerDefence'");
    target.spinnerDefence = (Spinner) finder.castView(view, R.id.spinnerDefence, "field 'spinnerDefence'");
    view = (View) finder.findRequiredView(source, R.id.ivPasses, "field 'ivPasses'");
    target.ivPasses = (ImageView) finder.castView(view, R.id.ivPasses, "field 'ivPasses'");
    view = (View) finder.findRequiredView(source, R.id.spinnerPasses, "field 'spinnerPasses'");
    target.spinnerPasses = (Spinner) finder.castView(view, R.id.spinnerPasses, "field 'spinnerPasses'");
    view = (View) finder.findRequiredView(source, R.id.ivMiddle, "field 'ivMiddle'");
    target.ivMiddle = (ImageView) finder.castView(view, R.id.ivMiddle, "field 'ivMiddle'");
    view = (View) finder.findRequiredView(source, R.id.spinnerMiddle, "field 'spinnerMiddle'");
    target.spinnerMiddle = (Spinner) finder.castView(view, R.id.spinnerMiddle, "field 'spinnerMiddle'");
    view = (View) finder.findRequiredView(source, R.id.ivAttack, "field 'ivAttack'");
    target.ivAttack = (ImageView) finder.castView(view, R.id.ivAttack, "field 'ivAttack'");
    view = (View) finder.findRequiredView(source, R.id.spinnerAttack, "field 'spinnerAttack'");
    target.spinnerAttack = (Spinner) finder.castView(view, R.id.spinnerAttack, "field 'spinnerAttack'");
    view = (View) finder.findRequiredView(source, R.id.ivDefenceSel, "field 'ivDefenceSel'");
    target.ivDefenceSel = (ImageView) finder.castView(view, R.id.ivDefenceSel, "field 'ivDefenceSel'");
  }

  /**
   * Clears exactly the fields bind assigned, in the same order. A later use of any of these fields
   * before another bind would meet null.
   */
  @Override public void unbind(T target) {
    target.ivDefence = null;
    target.spinnerDefence = null;
    target.ivPasses = null;
    target.spinnerPasses = null;
    target.ivMiddle = null;
    target.spinnerMiddle = null;
    target.ivAttack = null;
    target.spinnerAttack = null;
    target.ivDefenceSel = null;
  }
}
