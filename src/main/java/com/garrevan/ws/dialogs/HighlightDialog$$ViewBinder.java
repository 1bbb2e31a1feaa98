/*
 * Wires a HighlightDialog to its views from a source view. bind looks up the image and comment
 * views by id, casts them and stores them on the target, then attaches a debounced click listener
 * to the close view that calls onCloseClick. unbind clears the two stored view fields.
 */
package com.garrevan.ws.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class HighlightDialog$$ViewBinder<T extends com.garrevan.ws.dialogs.HighlightDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivHighlightImage, "field 'ivHighlightImage'");
    target.ivHighlightImage = finder.castView(view, R.id.ivHighlightImage, "field 'ivHighlightImage'");
    view = finder.findRequiredView(source, R.id.tvHighlightComment, "field 'tvHighlightComment'");
    target.tvHighlightComment = finder.castView(view, R.id.tvHighlightComment, "field 'tvHighlightComment'");
    // The close view is looked up only so its listener can be attached. It is never stored on the
    // target, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ivClose, "method 'onCloseClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCloseClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivHighlightImage = null;
    target.tvHighlightComment = null;
  }
}
