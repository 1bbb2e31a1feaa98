/*
 * Connects a TutorialRedirectToSquadDialog's views to its fields through ButterKnife. bind finds
 * nine views by id in the source, casts each one to its field's type, and makes the squad sign
 * call openSquad on click. unbind clears the same nine fields. The field names do not follow the
 * ids one to one: ivCreditSign and ivTransferSign take the circle ids, and the plain transfer-buy
 * id goes to ivTransferBuySign.
 */
package com.garrevan.ws.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class TutorialRedirectToSquadDialog$$ViewBinder<T extends TutorialRedirectToSquadDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This binder gives ivCreditSign the circle variant of the credit id, while TutorialDialog's
    // binder uses the plain credit sign.
    view = finder.findRequiredView(source, R.id.iv_credit_sign_circle, "field 'ivCreditSign'");
    target.ivCreditSign = finder.castView(view, R.id.iv_credit_sign_circle, "field 'ivCreditSign'");
    view = finder.findRequiredView(source, R.id.iv_buy_player_sign_circle, "field 'ivTransferSign'");
    target.ivTransferSign = finder.castView(view, R.id.iv_buy_player_sign_circle, "field 'ivTransferSign'");
    view = finder.findRequiredView(source, R.id.iv_squad_sign, "field 'ivSquadSign' and method 'openSquad'");
    target.ivSquadSign = finder.castView(view, R.id.iv_squad_sign, "field 'ivSquadSign'");
    // The debounced listener filters rapid repeat taps. openSquad adds its own flag on top, to
    // cover taps that arrive while the nudge animation is still running.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openSquad();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_train_sign, "field 'ivTrainSign'");
    target.ivTrainSign = finder.castView(view, R.id.iv_train_sign, "field 'ivTrainSign'");
    view = finder.findRequiredView(source, R.id.iv_build_stadium, "field 'ivBuildStadion'");
    target.ivBuildStadion = finder.castView(view, R.id.iv_build_stadium, "field 'ivBuildStadion'");
    view = finder.findRequiredView(source, R.id.iv_arrow_tut, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow_tut, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.iv_transfer_buy_sign, "field 'ivTransferBuySign'");
    target.ivTransferBuySign = finder.castView(view, R.id.iv_transfer_buy_sign, "field 'ivTransferBuySign'");
    view = finder.findRequiredView(source, R.id.iv_arrow_tut3, "field 'ivArrow3'");
    target.ivArrow3 = finder.castView(view, R.id.iv_arrow_tut3, "field 'ivArrow3'");
    // rlDialogView is cast to RelativeLayout, so the layout must declare this id on a
    // RelativeLayout or bind fails.
    view = finder.findRequiredView(source, R.id.rl_dialog_view, "field 'rlDialogView'");
    target.rlDialogView = finder.castView(view, R.id.rl_dialog_view, "field 'rlDialogView'");
  }

  /**
   * All nine fields set in bind are nulled here, in the same set, so none keeps a view reference
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivCreditSign = null;
    target.ivTransferSign = null;
    target.ivSquadSign = null;
    target.ivTrainSign = null;
    target.ivBuildStadion = null;
    target.ivArrow = null;
    target.ivTransferBuySign = null;
    target.ivArrow3 = null;
    target.rlDialogView = null;
  }
}
