/*
 * Binds WelcomeTutorialDialog's task-manager image and its button from the inflated layout. A tap
 * on the image calls playNow, which only closes the dialog, and a tap on the button calls
 * openTutorial. unbind sets both fields back to null.
 */
package com.garrevan.ws.dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class WelcomeTutorialDialog$$ViewBinder<T extends com.garrevan.ws.dialogs.WelcomeTutorialDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_taskManager, "field 'ivTaskManager' and method 'playNow'");
    target.ivTaskManager = finder.castView(view, R.id.iv_taskManager, "field 'ivTaskManager'");
    // The debouncing listener keeps a fast double tap from calling playNow twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.playNow();
        }
      });
    view = finder.findRequiredView(source, R.id.btnLetsGo, "field 'btnLetsGo' and method 'openTutorial'");
    target.btnLetsGo = finder.castView(view, R.id.btnLetsGo, "field 'btnLetsGo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openTutorial();
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivTaskManager = null;
    target.btnLetsGo = null;
  }
}
