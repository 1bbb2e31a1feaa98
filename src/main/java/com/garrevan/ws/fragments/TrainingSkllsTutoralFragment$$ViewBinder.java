/*
 * Copies the eight views the training-skills fragment needs from its inflated layout into its
 * fields, looked up by id. Each view is fetched with findRequiredView, which fails with the quoted
 * field name when the id is absent from the layout, and is then cast to the field's declared type
 * by castView. ButterKnife.bind in the fragment's onCreateView runs bind, and unbind clears the
 * same fields so the fragment no longer holds the views.
 */
package com.garrevan.ws.fragments;

import android.view.View;

import com.garrevan.ws.R;

public class TrainingSkllsTutoralFragment$$ViewBinder<T extends com.garrevan.ws.fragments.TrainingSkllsTutoralFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvLeg, "field 'tvLeg'");
    target.tvLeg = finder.castView(view, R.id.tvLeg, "field 'tvLeg'");
    view = finder.findRequiredView(source, R.id.tvHeight, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tvHeight, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tvSalary, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.tvSalary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tscv0, "field 'tscv0'");
    target.tscv0 = finder.castView(view, R.id.tscv0, "field 'tscv0'");
    view = finder.findRequiredView(source, R.id.tscv1, "field 'tscv1'");
    target.tscv1 = finder.castView(view, R.id.tscv1, "field 'tscv1'");
    view = finder.findRequiredView(source, R.id.tscv2, "field 'tscv2'");
    target.tscv2 = finder.castView(view, R.id.tscv2, "field 'tscv2'");
  }

  /**
   * Clears exactly the fields that bind sets, so none of them keeps a view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvLeg = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvValue = null;
    target.tvSalary = null;
    target.tscv0 = null;
    target.tscv1 = null;
    target.tscv2 = null;
  }
}
