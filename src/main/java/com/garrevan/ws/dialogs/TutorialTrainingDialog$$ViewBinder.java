/*
 * Connects a TutorialTrainingDialog's views to its fields through ButterKnife. bind finds ten
 * views by id in the source, casts each one to its field's type, and routes clicks on the train
 * sign to openTraining. unbind clears the same ten fields. Compared with the squad step's binder,
 * this one adds ivSquadSignCircle and ivArrow4 and drops ivArrow3. The plain transfer-buy id goes
 * to the field ivTransferBuy here.
 */
package com.garrevan.ws.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class TutorialTrainingDialog$$ViewBinder<T extends TutorialTrainingDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // As in the squad step, ivCreditSign and ivTransferSign take the circle ids rather than the
    // plain sign ids.
    view = finder.findRequiredView(source, R.id.iv_credit_sign_circle, "field 'ivCreditSign'");
    target.ivCreditSign = finder.castView(view, R.id.iv_credit_sign_circle, "field 'ivCreditSign'");
    view = finder.findRequiredView(source, R.id.iv_buy_player_sign_circle, "field 'ivTransferSign'");
    target.ivTransferSign = finder.castView(view, R.id.iv_buy_player_sign_circle, "field 'ivTransferSign'");
    view = finder.findRequiredView(source, R.id.iv_squad_sign, "field 'ivSquadSign'");
    target.ivSquadSign = finder.castView(view, R.id.iv_squad_sign, "field 'ivSquadSign'");
    view = finder.findRequiredView(source, R.id.iv_squad_sign_circle, "field 'ivSquadSignCircle'");
    target.ivSquadSignCircle = finder.castView(view, R.id.iv_squad_sign_circle, "field 'ivSquadSignCircle'");
    // The train sign is the only view given a click listener here, so openTraining is this
    // dialog's single wired action.
    view = finder.findRequiredView(source, R.id.iv_train_sign, "field 'ivTrainSign' and method 'openTraining'");
    target.ivTrainSign = finder.castView(view, R.id.iv_train_sign, "field 'ivTrainSign'");
    // Debouncing filters rapid repeat taps before they reach openTraining.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openTraining();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_build_stadium, "field 'ivBuildStadion'");
    target.ivBuildStadion = finder.castView(view, R.id.iv_build_stadium, "field 'ivBuildStadion'");
    view = finder.findRequiredView(source, R.id.iv_transfer_buy_sign, "field 'ivTransferBuy'");
    target.ivTransferBuy = finder.castView(view, R.id.iv_transfer_buy_sign, "field 'ivTransferBuy'");
    view = finder.findRequiredView(source, R.id.iv_arrow_tut, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow_tut, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.iv_arrow_tut4, "field 'ivArrow4'");
    target.ivArrow4 = finder.castView(view, R.id.iv_arrow_tut4, "field 'ivArrow4'");
    // rlDialogView must be a RelativeLayout in the layout, or the cast fails and bind stops.
    view = finder.findRequiredView(source, R.id.rl_dialog_view, "field 'rlDialogView'");
    target.rlDialogView = finder.castView(view, R.id.rl_dialog_view, "field 'rlDialogView'");
  }

  /**
   * Clears every field that bind set, so the dialog holds no reference to the old view hierarchy
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivCreditSign = null;
    target.ivTransferSign = null;
    target.ivSquadSign = null;
    target.ivSquadSignCircle = null;
    target.ivTrainSign = null;
    target.ivBuildStadion = null;
    target.ivTransferBuy = null;
    target.ivArrow = null;
    target.ivArrow4 = null;
    target.rlDialogView = null;
  }
}
