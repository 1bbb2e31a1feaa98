/*
 * Fills HelpDialog's five view fields from its layout and routes clicks on the OK text to
 * closeHelpDetails. findRequiredView reports the given description if an id is missing from the
 * layout. unbind sets every field back to null.
 */
package com.garrevan.ws.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class HelpDialog$$ViewBinder<T extends HelpDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvHelpOk, "field 'tvOk' and method 'closeHelpDetails'");
    target.tvOk = finder.castView(view, R.id.tvHelpOk, "field 'tvOk'");
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive in quick succession,
    // so closeHelpDetails is not started twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.closeHelpDetails();
      }
    });
    view = finder.findRequiredView(source, R.id.tvHelpTitle, "field 'tvHelpTitle'");
    target.tvHelpTitle = finder.castView(view, R.id.tvHelpTitle, "field 'tvHelpTitle'");
    view = finder.findRequiredView(source, R.id.tvHelpText, "field 'tvHelpText'");
    target.tvHelpText = finder.castView(view, R.id.tvHelpText, "field 'tvHelpText'");
    view = finder.findRequiredView(source, R.id.tvHelpFirstLine, "field 'tvHelpFirstLine'");
    target.tvHelpFirstLine = finder.castView(view, R.id.tvHelpFirstLine, "field 'tvHelpFirstLine'");
    view = finder.findRequiredView(source, R.id.ivHelpImage, "field 'ivHelpImage'");
    target.ivHelpImage = finder.castView(view, R.id.ivHelpImage, "field 'ivHelpImage'");
  }

  /**
   * After unbind the fields are null, so any later use of them in HelpDialog throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvOk = null;
    target.tvHelpTitle = null;
    target.tvHelpText = null;
    target.tvHelpFirstLine = null;
    target.ivHelpImage = null;
  }
}
