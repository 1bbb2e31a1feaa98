/*
 * Connects ReceivedGiftsDialog's view fields to the inflated layout and wires its close button.
 * bind looks up each id under source, casts it to the field's type and assigns it, and unbind
 * clears the same five fields. findRequiredView fails with the quoted description when an id is
 * absent, so the layout must contain all five ids.
 */
package com.garrevan.ws.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class ReceivedGiftsDialog$$ViewBinder<T extends com.garrevan.ws.dialogs.ReceivedGiftsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClosekClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // Repeat taps that land before the main thread re-enables clicking are dropped instead of
    // reaching onClosekClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClosekClick();
      }
    });
    view = finder.findRequiredView(source, R.id.no_received_gifts, "field 'noGifts'");
    target.noGifts = finder.castView(view, R.id.no_received_gifts, "field 'noGifts'");
    view = finder.findRequiredView(source, R.id.friend_list, "field 'friendList'");
    target.friendList = finder.castView(view, R.id.friend_list, "field 'friendList'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references once the view is gone lets the old view hierarchy be garbage
    // collected while the dialog object lives on.
    target.loadingLayout = null;
    target.tvLoading = null;
    target.close = null;
    target.noGifts = null;
    target.friendList = null;
  }
}
