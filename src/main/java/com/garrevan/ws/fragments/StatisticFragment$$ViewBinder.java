/*
 * Connects the six annotated view fields of a StatisticFragment to views in its inflated layout,
 * and later clears them. bind looks up each view by resource ID through the Finder and casts it to
 * the field's type, and unbind nulls the same fields so the fragment stops holding views once its
 * layout is released.
 */
package com.garrevan.ws.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.share.widget.ShareButton;
import com.garrevan.ws.R;

public class StatisticFragment$$ViewBinder<T extends StatisticFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these IDs fails here. The quoted string
   * names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvStatistic, "field 'rvStatistic'");
    target.rvStatistic = finder.castView(view, R.id.rvStatistic, "field 'rvStatistic'");
    view = finder.findRequiredView(source, R.id.llFooter, "field 'llFooter'");
    target.llFooter = finder.castView(view, R.id.llFooter, "field 'llFooter'");
    view = finder.findRequiredView(source, R.id.tvHealthValue, "field 'tvHealthValue'");
    target.tvHealthValue = finder.castView(view, R.id.tvHealthValue, "field 'tvHealthValue'");
    view = finder.findRequiredView(source, R.id.tvMoralValue, "field 'tvMoralValue'");
    target.tvMoralValue = finder.castView(view, R.id.tvMoralValue, "field 'tvMoralValue'");
    view = finder.findRequiredView(source, R.id.tvEnergyValue, "field 'tvEnergyValue'");
    target.tvEnergyValue = finder.castView(view, R.id.tvEnergyValue, "field 'tvEnergyValue'");
    view = finder.findRequiredView(source, R.id.fb_share, "field 'fbShare'");
    target.fbShare = finder.castView(view, R.id.fb_share, "field 'fbShare'");
  }

  /**
   * Resets exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.rvStatistic = null;
    target.llFooter = null;
    target.tvHealthValue = null;
    target.tvMoralValue = null;
    target.tvEnergyValue = null;
    target.fbShare = null;
  }
}
