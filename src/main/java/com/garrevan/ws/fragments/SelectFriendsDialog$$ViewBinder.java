/*
 * Butter Knife binder for SelectFriendsDialog: bind looks up each required view in the source by
 * id, casts it to the type of the matching dialog field and stores it there, and hooks the close
 * and send buttons to the dialog's click methods. unbind clears the same eight fields. If an id is
 * missing, findRequiredView fails with an error that uses the description string passed to it.
 */
package com.garrevan.ws.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class SelectFriendsDialog$$ViewBinder<T extends SelectFriendsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // loadingLayout is declared as a plain View, so it is stored without castView.
    view = finder.findRequiredView(source, R.id.loading, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.maximum, "field 'maximum'");
    target.maximum = finder.castView(view, R.id.maximum, "field 'maximum'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClosekClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // Butter Knife's debouncing listener turns a burst of rapid taps into a single onClosekClick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClosekClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivGift, "field 'ivGift'");
    target.ivGift = finder.castView(view, R.id.ivGift, "field 'ivGift'");
    view = finder.findRequiredView(source, R.id.friend_list, "field 'friendList'");
    target.friendList = finder.castView(view, R.id.friend_list, "field 'friendList'");
    view = finder.findRequiredView(source, R.id.send_gifts_btn, "field 'sendToFriends' and method 'onButtonClick'");
    target.sendToFriends = finder.castView(view, R.id.send_gifts_btn, "field 'sendToFriends'");
    // Like close, the send button gets a debounced listener, so a double tap starts only one
    // request flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvSendToFriends, "field 'tvSendToFriends'");
    target.tvSendToFriends = finder.castView(view, R.id.tvSendToFriends, "field 'tvSendToFriends'");
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.loadingLayout = null;
    target.tvLoading = null;
    target.maximum = null;
    target.close = null;
    target.ivGift = null;
    target.friendList = null;
    target.sendToFriends = null;
    target.tvSendToFriends = null;
  }
}
