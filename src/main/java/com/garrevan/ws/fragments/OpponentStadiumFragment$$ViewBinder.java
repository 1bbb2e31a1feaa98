/*
 * Connects each @Bind field of OpponentStadiumFragment to its view. bind finds every view by
 * resource id under source and casts it to the field's declared type, and unbind clears the same
 * eleven fields. ButterKnife.bind in the fragment's onCreateView triggers bind, so the fields can
 * only be used after that call.
 */
package com.garrevan.ws.fragments;

import android.view.View;

import com.garrevan.ws.R;

// Generated code from Butter Knife. Do not modify!
public class OpponentStadiumFragment$$ViewBinder<T extends com.garrevan.ws.fragments.OpponentStadiumFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one view by id and assigns it. If the layout lacks that id,
   * findRequiredView throws an exception that names the field from the quoted string, so every id
   * listed here must exist in the inflated layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_view_bck, "field 'bckImageScrollVeiw'");
    // castView checks the found view against the field's declared type, here HorizontalScrollView.
    // If the layout holds a different view class at that id, it fails with the same field
    // description.
    target.bckImageScrollVeiw = finder.castView(view, R.id.scroll_view_bck, "field 'bckImageScrollVeiw'");
    view = finder.findRequiredView(source, R.id.iv_stadion_background, "field 'ivStadionBackground'");
    target.ivStadionBackground = finder.castView(view, R.id.iv_stadion_background, "field 'ivStadionBackground'");
    view = finder.findRequiredView(source, R.id.rvStadionInfoArea, "field 'rvStadionInfoArea'");
    target.rvStadionInfoArea = finder.castView(view, R.id.rvStadionInfoArea, "field 'rvStadionInfoArea'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoader'");
    target.rlLoader = finder.castView(view, R.id.rl_loading, "field 'rlLoader'");
    view = finder.findRequiredView(source, R.id.rlBuildNowConfirDialog, "field 'rlBuildNowConfirDialog'");
    target.rlBuildNowConfirDialog = finder.castView(view, R.id.rlBuildNowConfirDialog, "field 'rlBuildNowConfirDialog'");
    view = finder.findRequiredView(source, R.id.ivCloseConfirmDialog, "field 'ivCloseConfirmDialog'");
    target.ivCloseConfirmDialog = finder.castView(view, R.id.ivCloseConfirmDialog, "field 'ivCloseConfirmDialog'");
    view = finder.findRequiredView(source, R.id.rlConfirmFastBuild, "field 'rlConfirmFastBuild'");
    target.rlConfirmFastBuild = finder.castView(view, R.id.rlConfirmFastBuild, "field 'rlConfirmFastBuild'");
    view = finder.findRequiredView(source, R.id.loaderConfirmFastBuild, "field 'loaderConfirmFastBuild'");
    target.loaderConfirmFastBuild = finder.castView(view, R.id.loaderConfirmFastBuild, "field 'loaderConfirmFastBuild'");
    // The field name tvtvDoyouWantToFinish differs from its id tvDoyouWantToFinish, and both must
    // stay in step with the fragment's @Bind annotation.
    view = finder.findRequiredView(source, R.id.tvDoyouWantToFinish, "field 'tvtvDoyouWantToFinish'");
    target.tvtvDoyouWantToFinish = finder.castView(view, R.id.tvDoyouWantToFinish, "field 'tvtvDoyouWantToFinish'");
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    target.rlTimeoutRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
  }

  /**
   * Nulls every field that bind sets, in the same order, so the target no longer holds the views
   * after unbind. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.bckImageScrollVeiw = null;
    target.ivStadionBackground = null;
    target.rvStadionInfoArea = null;
    target.rlLoader = null;
    target.rlBuildNowConfirDialog = null;
    target.ivCloseConfirmDialog = null;
    target.rlConfirmFastBuild = null;
    target.loaderConfirmFastBuild = null;
    target.tvtvDoyouWantToFinish = null;
    target.rlTimeoutRetry = null;
    target.tvRetry = null;
  }
}
