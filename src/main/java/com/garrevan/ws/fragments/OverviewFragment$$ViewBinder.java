/*
 * Binds OverviewFragment's single view field: bind finds the RecyclerView with id rvOverview under
 * source and fails with the quoted field name if it is missing, and unbind sets the field back to
 * null.
 */
package com.garrevan.ws.fragments;

import android.view.View;

import com.garrevan.ws.R;

// Generated code from Butter Knife. Do not modify!
public class OverviewFragment$$ViewBinder<T extends com.garrevan.ws.fragments.OverviewFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvOverview, "field 'rvOverview'");
    target.rvOverview = finder.castView(view, R.id.rvOverview, "field 'rvOverview'");
  }

  @Override public void unbind(T target) {
    target.rvOverview = null;
  }
}
