/*
 * Connects a TutorialDialog's views to its fields through ButterKnife. bind finds each of six
 * views by id in the source, casts it into the matching field, and makes a click on the credit
 * sign call openCredits. unbind clears the same six fields. A view that is missing from the layout
 * or has the wrong type makes bind fail, so these ids must match the inflated layout.
 */
package com.garrevan.ws.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class TutorialDialog$$ViewBinder<T extends TutorialDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failed lookup reports everything
    // that depended on this view.
    view = finder.findRequiredView(source, R.id.iv_credit_sign, "field 'ivCreditSign' and method 'openCredits'");
    target.ivCreditSign = finder.castView(view, R.id.iv_credit_sign, "field 'ivCreditSign'");
    // ButterKnife's debouncing listener filters rapid repeat taps before they reach openCredits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openCredits();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_transfer_buy_sign, "field 'ivTransferSign'");
    target.ivTransferSign = finder.castView(view, R.id.iv_transfer_buy_sign, "field 'ivTransferSign'");
    view = finder.findRequiredView(source, R.id.iv_squad_sign, "field 'ivSquadSign'");
    target.ivSquadSign = finder.castView(view, R.id.iv_squad_sign, "field 'ivSquadSign'");
    view = finder.findRequiredView(source, R.id.iv_train_sign, "field 'ivTrainSign'");
    target.ivTrainSign = finder.castView(view, R.id.iv_train_sign, "field 'ivTrainSign'");
    view = finder.findRequiredView(source, R.id.iv_build_stadium, "field 'ivBuildStadion'");
    target.ivBuildStadion = finder.castView(view, R.id.iv_build_stadium, "field 'ivBuildStadion'");
    view = finder.findRequiredView(source, R.id.iv_arrow_tut, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow_tut, "field 'ivArrow'");
  }

  /**
   * Nulling every bound field drops the dialog's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivCreditSign = null;
    target.ivTransferSign = null;
    target.ivSquadSign = null;
    target.ivTrainSign = null;
    target.ivBuildStadion = null;
    target.ivArrow = null;
  }
}
