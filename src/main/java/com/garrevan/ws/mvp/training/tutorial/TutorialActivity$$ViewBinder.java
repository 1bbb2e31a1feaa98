/*
 * Wires a TutorialActivity's views for ButterKnife. bind looks up each required view id in the
 * source and casts it into the matching target field. It also attaches debounced click listeners
 * that call the activity's next and skip handlers. unbind clears the three view fields again.
 */
package com.garrevan.ws.mvp.training.tutorial;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;
import com.viewpagerindicator.CirclePageIndicator;

@SuppressWarnings("unchecked")
public class TutorialActivity$$ViewBinder<T extends TutorialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is passed so that a failed lookup can name the missing field in its
    // error.
    view = finder.findRequiredView(source, R.id.vp_tutorials, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_tutorials, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.pager_indicator, "field 'vpIndicator'");
    target.vpIndicator = finder.castView(view, R.id.pager_indicator, "field 'vpIndicator'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    // The next and skip rows are not stored in fields, and only their listeners keep a reference
    // to the target, so unbind leaves them alone.
    view = finder.findRequiredView(source, R.id.rl_next, "method 'onNextClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_skip, "method 'onSkipClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSkipClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.vpIndicator = null;
    target.tvNext = null;
  }
}
