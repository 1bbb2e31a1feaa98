/*
 * Binds a CommentsFragment's comment list and new-comment label from the given source and wires
 * the label's click to showNewComments; unbind clears both fields so the fragment no longer holds
 * those views.
 */
package com.garrevan.ws.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class CommentsFragment$$ViewBinder<T extends CommentsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvComment, "field 'rvComment'");
    target.rvComment = finder.castView(view, R.id.rvComment, "field 'rvComment'");
    // One lookup serves both the tvNewComment field and the debounced click listener, so a missing
    // id fails once for both.
    view = finder.findRequiredView(source, R.id.tvNewComment, "field 'tvNewComment' and method 'showNewComments'");
    target.tvNewComment = finder.castView(view, R.id.tvNewComment, "field 'tvNewComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showNewComments();
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvComment = null;
    target.tvNewComment = null;
  }
}
