/*
 * Looks up every view a TutorialTreningDialog needs inside its inflated layout and stores each one
 * into the dialog's package-visible fields. It also attaches click listeners to the back arrow,
 * the open/close training tab and the training types panel. bind has to run after the layout is
 * inflated and before any of those fields is touched; the dialog calls it through ButterKnife.bind
 * in onCreateView. unbind clears the same fields again so the dialog no longer holds on to the
 * views.
 */
package com.garrevan.ws.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class TutorialTreningDialog$$ViewBinder<T extends com.garrevan.ws.dialogs.TutorialTreningDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through two steps. findRequiredView fails with the quoted description if the id
   * is absent from the layout, and castView then converts the view to the field's declared type.
   * So a layout edit that renames or retypes a view fails here, during bind, rather than later in
   * a click handler.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPersonalAsistentText, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tvPersonalAsistentText, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.ivArrow, "field 'ivArrowLeft'");
    target.ivArrowLeft = finder.castView(view, R.id.ivArrow, "field 'ivArrowLeft'");
    view = finder.findRequiredView(source, R.id.ivArrowUp, "field 'ivArrowUp'");
    target.ivArrowUp = finder.castView(view, R.id.ivArrowUp, "field 'ivArrowUp'");
    // The description names both the field and the method because this one view backs both. The
    // local variable is reused for setOnClickListener below, so the listener must be attached
    // before view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // The debouncing listener drops a second tap that lands in quick succession, so a fast double
    // tap reaches onBackClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      });
    // A tap on the tab calls onOpenCloseTraining, which only acts while the training list is still
    // hidden.
    view = finder.findRequiredView(source, R.id.rl_training_button, "field 'rlOpenCloseTraining' and method 'onOpenCloseTraining'");
    target.rlOpenCloseTraining = finder.castView(view, R.id.rl_training_button, "field 'rlOpenCloseTraining'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOpenCloseTraining();
        }
      });
    view = finder.findRequiredView(source, R.id.sv_traing_type_scroll, "field 'svTrainings'");
    target.svTrainings = finder.castView(view, R.id.sv_traing_type_scroll, "field 'svTrainings'");
    view = finder.findRequiredView(source, R.id.iv_open_training_button, "field 'ivOpenTraining'");
    target.ivOpenTraining = finder.castView(view, R.id.iv_open_training_button, "field 'ivOpenTraining'");
    view = finder.findRequiredView(source, R.id.iv_close_training_button, "field 'ivCloseTraining'");
    target.ivCloseTraining = finder.castView(view, R.id.iv_close_training_button, "field 'ivCloseTraining'");
    view = finder.findRequiredView(source, R.id.vt_open_close, "field 'vtOpenClose'");
    target.vtOpenClose = finder.castView(view, R.id.vt_open_close, "field 'vtOpenClose'");
    view = finder.findRequiredView(source, R.id.rl_training_light, "field 'rlTrLight'");
    target.rlTrLight = finder.castView(view, R.id.rl_training_light, "field 'rlTrLight'");
    view = finder.findRequiredView(source, R.id.rl_training_standard, "field 'rlTrStandard'");
    target.rlTrStandard = finder.castView(view, R.id.rl_training_standard, "field 'rlTrStandard'");
    view = finder.findRequiredView(source, R.id.rl_training_master, "field 'rlTrMaster'");
    target.rlTrMaster = finder.castView(view, R.id.rl_training_master, "field 'rlTrMaster'");
    view = finder.findRequiredView(source, R.id.rl_training_moral, "field 'rlTrMoral'");
    target.rlTrMoral = finder.castView(view, R.id.rl_training_moral, "field 'rlTrMoral'");
    // The whole types panel is a single click target: a tap anywhere inside it advances the
    // tutorial through goToNextStep.
    view = finder.findRequiredView(source, R.id.rl_training_types, "field 'rlTrTypes' and method 'goToNextStep'");
    target.rlTrTypes = finder.castView(view, R.id.rl_training_types, "field 'rlTrTypes'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goToNextStep();
        }
      });
    // The four overlay views are stored like the others but get no listener here.
    view = finder.findRequiredView(source, R.id.training_light_overlay, "field 'rlTrLightOverlay'");
    target.rlTrLightOverlay = finder.castView(view, R.id.training_light_overlay, "field 'rlTrLightOverlay'");
    view = finder.findRequiredView(source, R.id.training_standard_overlay, "field 'rlTrStandardOverlay'");
    target.rlTrStandardOverlay = finder.castView(view, R.id.training_standard_overlay, "field 'rlTrStandardOverlay'");
    view = finder.findRequiredView(source, R.id.training_master_overlay, "field 'rlTrMasterOverlay'");
    target.rlTrMasterOverlay = finder.castView(view, R.id.training_master_overlay, "field 'rlTrMasterOverlay'");
    view = finder.findRequiredView(source, R.id.training_moral_overlay, "field 'rlTrMoralOverlay'");
    target.rlTrMoralOverlay = finder.castView(view, R.id.training_moral_overlay, "field 'rlTrMoralOverlay'");
  }

  /**
   * Nulls exactly the eighteen fields that bind set; the click listeners are not removed from the
   * views here.
   */
  @Override public void unbind(T target) {
    target.tvText = null;
    target.ivArrowLeft = null;
    target.ivArrowUp = null;
    target.ivBack = null;
    target.rlOpenCloseTraining = null;
    target.svTrainings = null;
    target.ivOpenTraining = null;
    target.ivCloseTraining = null;
    target.vtOpenClose = null;
    target.rlTrLight = null;
    target.rlTrStandard = null;
    target.rlTrMaster = null;
    target.rlTrMoral = null;
    target.rlTrTypes = null;
    target.rlTrLightOverlay = null;
    target.rlTrStandardOverlay = null;
    target.rlTrMasterOverlay = null;
    target.rlTrMoralOverlay = null;
  }
}
