/*
 * Connects an EndSeasonPopup to its inflated views: bind looks up the close icon, image, share
 * button and popup container by id and stores them in the target's fields. It attaches debounced
 * click handlers that call close() and onImageClick(), and unbind clears all four fields.
 * findRequiredView fails at bind time if any id is absent.
 */
package com.garrevan.ws.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.share.widget.ShareButton;
import com.garrevan.ws.R;

public class EndSeasonPopup$$ViewBinder<T extends EndSeasonPopup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field 'close' and method 'close'");
    target.close = finder.castView(view, R.id.iv_close_dialog, "field 'close'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls close() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'ivImage' and method 'onImageClick'");
    target.ivImage = finder.castView(view, R.id.image, "field 'ivImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onImageClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fb_share, "field 'fbShare'");
    target.fbShare = finder.castView(view, R.id.fb_share, "field 'fbShare'");
    view = finder.findRequiredView(source, R.id.popup, "field 'popup'");
    target.popup = view;
  }

  /**
   * Clearing the fields lets the popup drop its references to the view hierarchy once it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.ivImage = null;
    target.fbShare = null;
    target.popup = null;
  }
}
