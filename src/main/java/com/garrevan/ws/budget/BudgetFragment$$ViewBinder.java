/*
 * Binds the fragment's rvBudgetFragment field to the view with that id found in the source,
 * raising an error that names the field if the view is absent; unbind sets the field back to null.
 */
package com.garrevan.ws.budget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garrevan.ws.R;

public class BudgetFragment$$ViewBinder<T extends BudgetFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvBudgetFragment, "field 'rvBudgetFragment'");
    target.rvBudgetFragment = finder.castView(view, R.id.rvBudgetFragment, "field 'rvBudgetFragment'");
  }

  @Override public void unbind(T target) {
    target.rvBudgetFragment = null;
  }
}
