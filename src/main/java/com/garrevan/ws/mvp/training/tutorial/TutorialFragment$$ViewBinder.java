/*
 * Binds a TutorialFragment's recycler view by id into its rvTutorials field, failing with the
 * field name if the layout lacks it, and clears the field on unbind.
 */
package com.garrevan.ws.mvp.training.tutorial;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garrevan.ws.R;

@SuppressWarnings("unchecked")
public class TutorialFragment$$ViewBinder<T extends TutorialFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_tutorials, "field 'rvTutorials'");
    target.rvTutorials = finder.castView(view, R.id.rv_tutorials, "field 'rvTutorials'");
  }

  @Override public void unbind(T target) {
    target.rvTutorials = null;
  }
}
