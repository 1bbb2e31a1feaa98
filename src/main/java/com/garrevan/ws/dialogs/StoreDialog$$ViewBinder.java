/*
 * Binds StoreDialog's close icon to its field and sends clicks to close() and update() through
 * debouncing listeners. The update button is looked up only to attach its listener, so unbind has
 * just the close field to clear.
 */
package com.garrevan.ws.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class StoreDialog$$ViewBinder<T extends com.garrevan.ws.dialogs.StoreDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close_dialog, "field 'close' and method 'close'");
    target.close = finder.castView(view, R.id.iv_close_dialog, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.btnUpdate, "method 'update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.update();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.close = null;
  }
}
