/*
 * Attaches TrainingInjuryiesDialog's close icon and injuries RecyclerView to its fields, and sends
 * debounced clicks on the icon to closeMatchDetails. Each lookup is required, so the layout must
 * hold both ids or binding fails with the quoted field description. unbind clears both fields
 * again.
 */
package com.garrevan.ws.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class TrainingInjuryiesDialog$$ViewBinder<T extends com.garrevan.ws.dialogs.TrainingInjuryiesDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field 'close' and method 'closeMatchDetails'");
    target.close = finder.castView(view, R.id.iv_close_dialog, "field 'close'");
    // Clicks that arrive before the main thread re-enables clicking are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.closeMatchDetails();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_training_player_injury, "field 'rvTrainingInjjury'");
    target.rvTrainingInjjury = finder.castView(view, R.id.rv_training_player_injury, "field 'rvTrainingInjjury'");
  }

  @Override
  public void unbind(T target) {
    target.close = null;
    target.rvTrainingInjjury = null;
  }
}
