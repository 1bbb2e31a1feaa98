/*
 * Binds the dialog's menu layout and close icon from the inflated view into its fields, and clears
 * both fields again on unbind.
 */
package com.garrevan.ws.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garrevan.ws.R;

public class TutorialTrainingStarsDialog$$ViewBinder<T extends TutorialTrainingStarsDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if the id is absent, and the quoted text names the field in that error;
   * castView converts the found view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_menu, "field 'rlTutorialDialogMenu'");
    target.rlTutorialDialogMenu = finder.castView(view, R.id.dialog_menu, "field 'rlTutorialDialogMenu'");
    view = finder.findRequiredView(source, R.id.ivClose, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.ivClose, "field 'ivClose'");
  }

  @Override public void unbind(T target) {
    target.rlTutorialDialogMenu = null;
    target.ivClose = null;
  }
}
