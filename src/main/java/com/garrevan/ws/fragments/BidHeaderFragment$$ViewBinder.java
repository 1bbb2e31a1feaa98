/*
 * Binds each @Bind field of BidHeaderFragment to the view with its id inside the given source, and
 * clears those fields again in unbind. For every one of the twenty-one fields, bind first looks
 * the view up as required and then casts it to the field's type; the quoted string names the field
 * for the finder's error message when a view is missing or has the wrong type. The lookups run in
 * a fixed list, so a layout missing any one of these ids stops binding at that field.
 */
package com.garrevan.ws.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garrevan.ws.R;

/**
 * The type parameter lets this binder fill any subclass of BidHeaderFragment, since it only
 * touches fields declared there.
 */
public class BidHeaderFragment$$ViewBinder<T extends com.garrevan.ws.fragments.BidHeaderFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached from ButterKnife.bind(this, view) in BidHeaderFragment.onCreateView, so source is the
   * inflated layout root and target is the fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds only the latest found view until that view is cast into
    // its field.
    View view;
    view = finder.findRequiredView(source, R.id.ibClose, "field 'ibClose'");
    target.ibClose = finder.castView(view, R.id.ibClose, "field 'ibClose'");
    // The field ivMyPhoto is bound to the layout id ivProfilePhoto, so field name and id differ
    // here and must stay paired when either is renamed.
    view = finder.findRequiredView(source, R.id.ivProfilePhoto, "field 'ivMyPhoto'");
    target.ivMyPhoto = finder.castView(view, R.id.ivProfilePhoto, "field 'ivMyPhoto'");
    view = finder.findRequiredView(source, R.id.ivIntStar, "field 'ivIntStar'");
    target.ivIntStar = finder.castView(view, R.id.ivIntStar, "field 'ivIntStar'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvYears, "field 'tvYears'");
    target.tvYears = finder.castView(view, R.id.tvYears, "field 'tvYears'");
    view = finder.findRequiredView(source, R.id.ivFlag, "field 'ivFlag'");
    target.ivFlag = finder.castView(view, R.id.ivFlag, "field 'ivFlag'");
    // Likewise the field tvCountry maps to the id tvCountrie; the id spelling must match the
    // layout exactly.
    view = finder.findRequiredView(source, R.id.tvCountrie, "field 'tvCountry'");
    target.tvCountry = finder.castView(view, R.id.tvCountrie, "field 'tvCountry'");
    // All three position views are required here, even though initViews only makes visible as many
    // slots as the player has positions.
    view = finder.findRequiredView(source, R.id.ppv0, "field 'ppv0'");
    target.ppv0 = finder.castView(view, R.id.ppv0, "field 'ppv0'");
    view = finder.findRequiredView(source, R.id.ppv1, "field 'ppv1'");
    target.ppv1 = finder.castView(view, R.id.ppv1, "field 'ppv1'");
    view = finder.findRequiredView(source, R.id.ppv2, "field 'ppv2'");
    target.ppv2 = finder.castView(view, R.id.ppv2, "field 'ppv2'");
    view = finder.findRequiredView(source, R.id.pqvQuality, "field 'pqvQuality'");
    target.pqvQuality = finder.castView(view, R.id.pqvQuality, "field 'pqvQuality'");
    view = finder.findRequiredView(source, R.id.tvQuality, "field 'tvQuality'");
    target.tvQuality = finder.castView(view, R.id.tvQuality, "field 'tvQuality'");
    view = finder.findRequiredView(source, R.id.rlHeader, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rlHeader, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.tvHeight, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tvHeight, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.tvLeg, "field 'tvLeg'");
    target.tvLeg = finder.castView(view, R.id.tvLeg, "field 'tvLeg'");
    view = finder.findRequiredView(source, R.id.tvValue, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tvValue, "field 'tvValue'");
    view = finder.findRequiredView(source, R.id.tvSalary, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.tvSalary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.ivSpecSkills, "field 'ivSpecSkills'");
    target.ivSpecSkills = finder.castView(view, R.id.ivSpecSkills, "field 'ivSpecSkills'");
    view = finder.findRequiredView(source, R.id.rlDetails, "field 'rlDetails'");
    target.rlDetails = finder.castView(view, R.id.rlDetails, "field 'rlDetails'");
    view = finder.findRequiredView(source, R.id.tvWatchers, "field 'tvWatchers'");
    target.tvWatchers = finder.castView(view, R.id.tvWatchers, "field 'tvWatchers'");
  }

  @Override public void unbind(T target) {
    target.ibClose = null;
    target.ivMyPhoto = null;
    target.ivIntStar = null;
    target.tvName = null;
    target.tvYears = null;
    target.ivFlag = null;
    target.tvCountry = null;
    target.ppv0 = null;
    target.ppv1 = null;
    target.ppv2 = null;
    target.pqvQuality = null;
    target.tvQuality = null;
    target.rlHeader = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvLeg = null;
    target.tvValue = null;
    target.tvSalary = null;
    target.ivSpecSkills = null;
    target.rlDetails = null;
    target.tvWatchers = null;
  }
}
