/*
 * Binds TutorialCompleteDialog's typewriter text view and play button, and sends debounced clicks
 * on the button to playNow. findRequiredView throws with the quoted description if either id is
 * missing, and castView checks the view against the field type. unbind nulls both fields.
 */
package com.garrevan.ws.dialogs;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.TextViewTypewriter;

public class TutorialCompleteDialog$$ViewBinder<T extends com.garrevan.ws.dialogs.TutorialCompleteDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvWelcomeMessage, "field 'tvWelcomeMessage'");
    target.tvWelcomeMessage = finder.castView(view, R.id.tvWelcomeMessage, "field 'tvWelcomeMessage'");
    view = finder.findRequiredView(source, R.id.btnPlayNow, "field 'btnPlayNow' and method 'playNow'");
    target.btnPlayNow = finder.castView(view, R.id.btnPlayNow, "field 'btnPlayNow'");
    // Quick repeated taps collapse into one playNow call until clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.playNow();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvWelcomeMessage = null;
    target.btnPlayNow = null;
  }
}
