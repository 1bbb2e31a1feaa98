/*
 * Binds the three SkillColumnView fields of a SkillsFragment to scv_0, scv_1 and scv_2 in its
 * layout, then clears them on unbind. The id order maps to the mental, physical and technical
 * columns, which SkillsFragment relies on when it fills each column.
 */
package com.garrevan.ws.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garrevan.ws.R;

public class SkillsFragment$$ViewBinder<T extends SkillsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scv_0, "field 'scvMental'");
    target.scvMental = finder.castView(view, R.id.scv_0, "field 'scvMental'");
    view = finder.findRequiredView(source, R.id.scv_1, "field 'scvPhysical'");
    target.scvPhysical = finder.castView(view, R.id.scv_1, "field 'scvPhysical'");
    view = finder.findRequiredView(source, R.id.scv_2, "field 'scvTechnical'");
    target.scvTechnical = finder.castView(view, R.id.scv_2, "field 'scvTechnical'");
  }

  @Override public void unbind(T target) {
    target.scvMental = null;
    target.scvPhysical = null;
    target.scvTechnical = null;
  }
}
