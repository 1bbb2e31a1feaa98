/*
 * Connects ClubShareDialog's annotated view fields to views in its inflated layout and clears them
 * again afterwards. bind looks up each required id in source, casts the view into the matching
 * field and gives the close view a click handler that calls closeShare; unbind nulls those same
 * five fields.
 */
package com.garrevan.ws.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.share.widget.ShareButton;
import com.garrevan.ws.R;

public class ClubShareDialog$$ViewBinder<T extends com.garrevan.ws.dialogs.ClubShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // lacking any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.club_image, "field 'ivClubImage'");
    target.ivClubImage = finder.castView(view, R.id.club_image, "field 'ivClubImage'");
    view = finder.findRequiredView(source, R.id.fb_share, "field 'bFBShare'");
    target.bFBShare = finder.castView(view, R.id.fb_share, "field 'bFBShare'");
    view = finder.findRequiredView(source, R.id.message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'closeShare'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // The debouncing listener ignores extra taps that arrive before it re-enables itself, which
    // limits a quick double tap to one closeShare call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.closeShare();
      }
    });
    view = finder.findRequiredView(source, R.id.ivBackground, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.ivBackground, "field 'ivBackground'");
  }

  /**
   * Only the field references are cleared; the click listener set on close during bind stays
   * attached to the view.
   */
  @Override public void unbind(T target) {
    target.ivClubImage = null;
    target.bFBShare = null;
    target.tvMessage = null;
    target.close = null;
    target.ivBackground = null;
  }
}
