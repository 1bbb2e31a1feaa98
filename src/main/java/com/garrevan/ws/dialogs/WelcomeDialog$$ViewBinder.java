/*
 * Binds WelcomeDialog's message text view and its two buttons from the inflated layout. The
 * tutorial button is wired to openTutorial and the play button to playNow, both through debouncing
 * click listeners. unbind clears the three fields. If any of the three ids is missing from the
 * layout, findRequiredView fails during bind.
 */
package com.garrevan.ws.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class WelcomeDialog$$ViewBinder<T extends com.garrevan.ws.dialogs.WelcomeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvWelcomeMessage, "field 'tvWelcomeMessage'");
    target.tvWelcomeMessage = finder.castView(view, R.id.tvWelcomeMessage, "field 'tvWelcomeMessage'");
    // The same view object is stored in btnOpenTutorial and then given the listener, so taps in
    // quick succession reach openTutorial only once.
    view = finder.findRequiredView(source, R.id.btnOpenTutorial, "field 'btnOpenTutorial' and method 'openTutorial'");
    target.btnOpenTutorial = finder.castView(view, R.id.btnOpenTutorial, "field 'btnOpenTutorial'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openTutorial();
        }
      });
    view = finder.findRequiredView(source, R.id.btnPlayNow, "field 'btnPlayNow' and method 'playNow'");
    target.btnPlayNow = finder.castView(view, R.id.btnPlayNow, "field 'btnPlayNow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.playNow();
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvWelcomeMessage = null;
    target.btnOpenTutorial = null;
    target.btnPlayNow = null;
  }
}
