/*
 * Connects the six view fields of a TrainingGraphFragment to views in an inflated layout by id,
 * and clears them again when unbound.
 */
package com.garrevan.ws.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.PlayerInfoView;
import com.garrevan.ws.classes.TrainingActionView;

/**
 * bind looks up each id with findRequiredView, which throws if the view is missing, then casts it
 * to the field's type. The quoted string names the field in that error. The three
 * TrainingActionView fields take tav0, tav1 and tav2 in that order.
 */
public class TrainingGraphFragment$$ViewBinder<T extends com.garrevan.ws.fragments.TrainingGraphFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pivLeague, "field 'pivLeague'");
    target.pivLeague = finder.castView(view, R.id.pivLeague, "field 'pivLeague'");
    view = finder.findRequiredView(source, R.id.pivChampionsL, "field 'pivChampionsL'");
    target.pivChampionsL = finder.castView(view, R.id.pivChampionsL, "field 'pivChampionsL'");
    view = finder.findRequiredView(source, R.id.pivCup, "field 'pivCup'");
    target.pivCup = finder.castView(view, R.id.pivCup, "field 'pivCup'");
    view = finder.findRequiredView(source, R.id.tav0, "field 'btRenew'");
    target.btRenew = finder.castView(view, R.id.tav0, "field 'btRenew'");
    view = finder.findRequiredView(source, R.id.tav1, "field 'btSell'");
    target.btSell = finder.castView(view, R.id.tav1, "field 'btSell'");
    view = finder.findRequiredView(source, R.id.tav2, "field 'btDismiss'");
    target.btDismiss = finder.castView(view, R.id.tav2, "field 'btDismiss'");
  }

  /**
   * Nulls each field set in bind, so the fragment keeps no view references after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.pivLeague = null;
    target.pivChampionsL = null;
    target.pivCup = null;
    target.btRenew = null;
    target.btSell = null;
    target.btDismiss = null;
  }
}
