/*
 * Butter Knife view binder for ManualLoginActivity. bind looks up each required view in source,
 * casts it into the matching target field, and attaches four debounced click handlers that call
 * the activity's methods; unbind clears all twelve fields. The activity's fields and handler
 * methods are package-private so that this class, in the same package, can reach them.
 */
package com.garrevan.ws.activities;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class ManualLoginActivity$$ViewBinder<T extends com.garrevan.ws.activities.ManualLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the given description when an id is missing from the layout, so
   * every listed view must exist.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so a double tap does not call onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'loginClick'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    // Debounced like the back button, so a double tap starts one validation and login round, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.loginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.etPassword, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.input_layout_email, "field 'tilEmail'");
    target.tilEmail = finder.castView(view, R.id.input_layout_email, "field 'tilEmail'");
    view = finder.findRequiredView(source, R.id.input_layout_password, "field 'tilPassword'");
    target.tilPassword = finder.castView(view, R.id.input_layout_password, "field 'tilPassword'");
    view = finder.findRequiredView(source, R.id.tvForgotPass, "field 'tvForgotPass' and method 'onForgotPassClick'");
    target.tvForgotPass = finder.castView(view, R.id.tvForgotPass, "field 'tvForgotPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onForgotPassClick();
      }
    });
    view = finder.findRequiredView(source, R.id.progressWaitingWrapper, "field 'progress'");
    target.progress = finder.castView(view, R.id.progressWaitingWrapper, "field 'progress'");
    view = finder.findRequiredView(source, R.id.mainContainer, "field 'contentContainer'");
    target.contentContainer = finder.castView(view, R.id.mainContainer, "field 'contentContainer'");
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    target.rlTimeoutRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
    view = finder.findRequiredView(source, R.id.rl_retry, "field 'rlRetry' and method 'retry'");
    target.rlRetry = finder.castView(view, R.id.rl_retry, "field 'rlRetry'");
    // The retry overlay calls retry, which reruns the field check with the current input.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.retry();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
  }

  /**
   * Only the fields are cleared; listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.btnLogin = null;
    target.etEmail = null;
    target.etPassword = null;
    target.tilEmail = null;
    target.tilPassword = null;
    target.tvForgotPass = null;
    target.progress = null;
    target.contentContainer = null;
    target.rlTimeoutRetry = null;
    target.rlRetry = null;
    target.tvRetry = null;
  }
}
