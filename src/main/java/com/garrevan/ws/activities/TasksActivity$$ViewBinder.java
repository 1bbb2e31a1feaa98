/*
 * Binds TasksActivity's views: bind finds each required view by id and casts it into its field. It
 * also installs click listeners that call closeDialog for the close area and playNow for the
 * task-manager image. That image is looked up only to attach its listener; no field holds it,
 * which is why unbind clears seven fields.
 */
package com.garrevan.ws.activities;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class TasksActivity$$ViewBinder<T extends com.garrevan.ws.activities.TasksActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_tasks, "field 'rvTasks'");
    target.rvTasks = finder.castView(view, R.id.rv_tasks, "field 'rvTasks'");
    view = finder.findRequiredView(source, R.id.rvTaskArea, "field 'rvTaskArea'");
    target.rvTaskArea = finder.castView(view, R.id.rvTaskArea, "field 'rvTaskArea'");
    // rlClose is both stored and wired to closeDialog. The ivCloseDialog image below is only
    // stored, so taps reach closeDialog through rlClose's listener.
    view = finder.findRequiredView(source, R.id.rlClose, "field 'rlClose' and method 'closeDialog'");
    target.rlClose = finder.castView(view, R.id.rlClose, "field 'rlClose'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closeDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.ivCloseDialog, "field 'close'");
    target.close = finder.castView(view, R.id.ivCloseDialog, "field 'close'");
    // The id activity_task_ma fills contentContainer. castView fails with the given description if
    // the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.activity_task_ma, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.activity_task_ma, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    target.rlNetworkRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    // Still a required lookup, so bind fails if the layout lacks iv_taskManager, even though no
    // field takes it.
    view = finder.findRequiredView(source, R.id.iv_taskManager, "method 'playNow'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.playNow();
        }
      });
  }

  /**
   * The listeners set in bind are left in place; only the references are dropped.
   */
  @Override public void unbind(T target) {
    target.rvTasks = null;
    target.rvTaskArea = null;
    target.rlClose = null;
    target.close = null;
    target.contentContainer = null;
    target.rlLoading = null;
    target.rlNetworkRetry = null;
  }
}
