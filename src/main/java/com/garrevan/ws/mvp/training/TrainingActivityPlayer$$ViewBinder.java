/*
 * Connects TrainingActivityPlayer's ButterKnife-annotated fields to the views of its layout. bind
 * looks up each id in the source, casts the view to the field's type and stores it; unbind clears
 * the same ten fields to null. bind has to run before the activity touches any of those fields,
 * and the fields must be reachable from this package for the assignments to compile.
 */
package com.garrevan.ws.mvp.training;

import android.view.View;

import butterknife.ButterKnife;

import com.garrevan.ws.R;

public class TrainingActivityPlayer$$ViewBinder<T extends TrainingActivityPlayer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the field description when the id is missing
    // from the layout, instead of leaving the field null. castView reports a wrong view type the
    // same way.
    view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ivIndicator0, "field 'ivIndicator0'");
    target.ivIndicator0 = finder.castView(view, R.id.ivIndicator0, "field 'ivIndicator0'");
    view = finder.findRequiredView(source, R.id.ivIndicator1, "field 'ivIndicator1'");
    target.ivIndicator1 = finder.castView(view, R.id.ivIndicator1, "field 'ivIndicator1'");
    view = finder.findRequiredView(source, R.id.ibClose, "field 'ibClose'");
    target.ibClose = finder.castView(view, R.id.ibClose, "field 'ibClose'");
    view = finder.findRequiredView(source, R.id.llPoints, "field 'llPoints'");
    target.llPoints = finder.castView(view, R.id.llPoints, "field 'llPoints'");
    view = finder.findRequiredView(source, R.id.pvPoints, "field 'pvPoints'");
    target.pvPoints = finder.castView(view, R.id.pvPoints, "field 'pvPoints'");
    view = finder.findRequiredView(source, R.id.btSave, "field 'btSave'");
    target.btSave = finder.castView(view, R.id.btSave, "field 'btSave'");
    view = finder.findRequiredView(source, R.id.btReset, "field 'btReset'");
    target.btReset = finder.castView(view, R.id.btReset, "field 'btReset'");
  }

  /**
   * Drops the view references so the target no longer holds the old view tree. bind must run again
   * before the fields are used.
   */
  @Override public void unbind(T target) {
    target.tvLoading = null;
    target.rlLoading = null;
    target.viewPager = null;
    target.ivIndicator0 = null;
    target.ivIndicator1 = null;
    target.ibClose = null;
    target.llPoints = null;
    target.pvPoints = null;
    target.btSave = null;
    target.btReset = null;
  }
}
