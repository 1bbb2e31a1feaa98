/*
 * Binds the task-manager screen's views into a TaskManagerActivity. bind looks up each required
 * view by id from the source, casts it into the target's matching field, and attaches click
 * listeners: a tap on the task-manager image calls playNow, and a tap on the "let's go" button
 * calls openTutorial. unbind later sets the same five fields back to null.
 */
package com.garrevan.ws.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.TextViewTypewriter;

public class TaskManagerActivity$$ViewBinder<T extends com.garrevan.ws.activities.TaskManagerActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so all five ids must
    // exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rlWelcomeMessage, "field 'rlWelcomeMessage'");
    target.rlWelcomeMessage = finder.castView(view, R.id.rlWelcomeMessage, "field 'rlWelcomeMessage'");
    view = finder.findRequiredView(source, R.id.iv_taskManager, "field 'ivTaskManager' and method 'playNow'");
    target.ivTaskManager = finder.castView(view, R.id.iv_taskManager, "field 'ivTaskManager'");
    // The listener goes on the same view that was just cast into ivTaskManager.
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so one
    // double tap runs playNow once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.playNow();
        }
      });
    // Stored as a field and also wired to openTutorial, like the image above.
    view = finder.findRequiredView(source, R.id.btnLetsGo, "field 'btnLetsGo' and method 'openTutorial'");
    target.btnLetsGo = finder.castView(view, R.id.btnLetsGo, "field 'btnLetsGo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openTutorial();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tvWelcomeMessage, "field 'tvWelcomeMessage'");
    target.tvWelcomeMessage = finder.castView(view, R.id.tvWelcomeMessage, "field 'tvWelcomeMessage'");
  }

  /**
   * Only the fields are reset here; the listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.rlWelcomeMessage = null;
    target.ivTaskManager = null;
    target.btnLetsGo = null;
    target.ivArrow = null;
    target.tvWelcomeMessage = null;
  }
}
