/*
 * Connects the fields of TutorialStadiumDialog to views in its inflated layout and wires two click
 * handlers. bind looks up each view by id, casts it to the field's type and stores it on the
 * dialog. unbind clears the same sixteen fields. Some fields carry names that differ from their
 * ids, such as ivArrow for R.id.ivArrowUp, so the id, not the field name, decides which view is
 * bound.
 */
package com.garrevan.ws.dialogs;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.TouchImageView;

import me.grantland.widget.AutofitTextView;

public class TutorialStadiumDialog$$ViewBinder<T extends TutorialStadiumDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through findRequiredView and then castView. A missing id or a view of the wrong
   * type therefore fails at bind time with the quoted field description, not later when the field
   * is used. The dialog calls this through ButterKnife.bind in onCreateView before it touches any
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivArrowUp, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.ivArrowUp, "field 'ivArrow'");
    // ivOpenParts is both a field and a click target, so the same found view is stored and also
    // given a listener that forwards to openParts.
    view = finder.findRequiredView(source, R.id.ivOpenParts, "field 'ivOpenParts' and method 'openParts'");
    target.ivOpenParts = finder.castView(view, R.id.ivOpenParts, "field 'ivOpenParts'");
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled, so a double tap cannot open the parts panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openParts();
      }
    });
    view = finder.findRequiredView(source, R.id.ivWelcomeAssistent, "field 'ivAssistant'");
    target.ivAssistant = finder.castView(view, R.id.ivWelcomeAssistent, "field 'ivAssistant'");
    view = finder.findRequiredView(source, R.id.ivWelcomeMessageTut, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.ivWelcomeMessageTut, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.ivWelcomeMessageArrow, "field 'ivMessageArrow'");
    target.ivMessageArrow = finder.castView(view, R.id.ivWelcomeMessageArrow, "field 'ivMessageArrow'");
    view = finder.findRequiredView(source, R.id.tvPersonalAsistentText, "field 'tvPersonalAsistentText'");
    target.tvPersonalAsistentText = finder.castView(view, R.id.tvPersonalAsistentText, "field 'tvPersonalAsistentText'");
    // ivBack2 is bound to the ivBack field and to onBackClick, which is package-private and
    // reachable here because this binder lives in the same package.
    view = finder.findRequiredView(source, R.id.ivBack2, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = finder.castView(view, R.id.ivBack2, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_build_parts, "field 'rvStadionParts'");
    target.rvStadionParts = finder.castView(view, R.id.rv_build_parts, "field 'rvStadionParts'");
    view = finder.findRequiredView(source, R.id.ivCloseParts, "field 'ivCloseParts'");
    target.ivCloseParts = finder.castView(view, R.id.ivCloseParts, "field 'ivCloseParts'");
    view = finder.findRequiredView(source, R.id.rl_build_parts_area, "field 'rlStadionParts'");
    target.rlStadionParts = finder.castView(view, R.id.rl_build_parts_area, "field 'rlStadionParts'");
    view = finder.findRequiredView(source, R.id.rvStadionInfoArea, "field 'rvStadionInfoArea'");
    target.rvStadionInfoArea = finder.castView(view, R.id.rvStadionInfoArea, "field 'rvStadionInfoArea'");
    view = finder.findRequiredView(source, R.id.scroll_view_bck, "field 'bckImageScrollVeiw'");
    target.bckImageScrollVeiw = finder.castView(view, R.id.scroll_view_bck, "field 'bckImageScrollVeiw'");
    view = finder.findRequiredView(source, R.id.iv_stadion_background, "field 'ivStadionBackground'");
    target.ivStadionBackground = finder.castView(view, R.id.iv_stadion_background, "field 'ivStadionBackground'");
    view = finder.findRequiredView(source, R.id.dialog_menu, "field 'rlTutorialDialogMenu'");
    target.rlTutorialDialogMenu = finder.castView(view, R.id.dialog_menu, "field 'rlTutorialDialogMenu'");
    view = finder.findRequiredView(source, R.id.rl_open_close_progress, "field 'rlBuildProgress'");
    target.rlBuildProgress = finder.castView(view, R.id.rl_open_close_progress, "field 'rlBuildProgress'");
    view = finder.findRequiredView(source, R.id.ivOpenProgres, "field 'ivOpenProgress'");
    target.ivOpenProgress = finder.castView(view, R.id.ivOpenProgres, "field 'ivOpenProgress'");
  }

  /**
   * Clears the sixteen fields set in bind so the dialog no longer holds its views after unbinding.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.ivArrow = null;
    target.ivOpenParts = null;
    target.ivAssistant = null;
    target.ivMessage = null;
    target.ivMessageArrow = null;
    target.tvPersonalAsistentText = null;
    target.ivBack = null;
    target.rvStadionParts = null;
    target.ivCloseParts = null;
    target.rlStadionParts = null;
    target.rvStadionInfoArea = null;
    target.bckImageScrollVeiw = null;
    target.ivStadionBackground = null;
    target.rlTutorialDialogMenu = null;
    target.rlBuildProgress = null;
    target.ivOpenProgress = null;
  }
}
