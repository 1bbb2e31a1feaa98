/*
 * Wires the views of a SignUpStepTwoFragment from an inflated layout into its package-visible
 * fields, attaches click handlers, and clears those fields again. bind looks up each id through
 * the ButterKnife Finder, casts the view to the field's type and stores it on the target. Three of
 * the views also get a DebouncingOnClickListener that forwards taps to onBackClick, signUp and
 * retry. unbind is meant to follow bind and nulls every field that bind set, so the fragment no
 * longer holds views from an old layout.
 */
package com.garrevan.ws.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class SignUpStepTwoFragment$$ViewBinder<T extends SignUpStepTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error carrying the given description if the id is
    // missing from the source, so every id listed here has to exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    // The debouncing listener drops rapid repeat taps, so a quick double tap on back runs
    // onBackClick once rather than starting the animation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.spLanguage, "field 'spLanguage'");
    target.spLanguage = finder.castView(view, R.id.spLanguage, "field 'spLanguage'");
    view = finder.findRequiredView(source, R.id.countryAutocomplete, "field 'countries'");
    target.countries = finder.castView(view, R.id.countryAutocomplete, "field 'countries'");
    view = finder.findRequiredView(source, R.id.ivState, "field 'ivState'");
    target.ivState = finder.castView(view, R.id.ivState, "field 'ivState'");
    view = finder.findRequiredView(source, R.id.etName, "field 'etName'");
    target.etName = finder.castView(view, R.id.etName, "field 'etName'");
    view = finder.findRequiredView(source, R.id.etClubName, "field 'etClubName'");
    target.etClubName = finder.castView(view, R.id.etClubName, "field 'etClubName'");
    view = finder.findRequiredView(source, R.id.input_layout_name, "field 'tinName'");
    target.tinName = finder.castView(view, R.id.input_layout_name, "field 'tinName'");
    view = finder.findRequiredView(source, R.id.input_layout_city, "field 'tinCity'");
    target.tinCity = finder.castView(view, R.id.input_layout_city, "field 'tinCity'");
    view = finder.findRequiredView(source, R.id.input_layout_club, "field 'tinClub'");
    target.tinClub = finder.castView(view, R.id.input_layout_club, "field 'tinClub'");
    view = finder.findRequiredView(source, R.id.etCity, "field 'etCity'");
    target.etCity = finder.castView(view, R.id.etCity, "field 'etCity'");
    view = finder.findRequiredView(source, R.id.btnGoal, "field 'btnGoal' and method 'signUp'");
    target.btnGoal = finder.castView(view, R.id.btnGoal, "field 'btnGoal'");
    // Same wiring for the sign-up button; debouncing keeps a double tap from running validation
    // and the request twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signUp();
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
    // rl_retry is bound both as a field and as a click target; a tap runs retry, which validates
    // and resends the form.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
  }

  /**
   * Nulls the same sixteen fields that bind filled; the click listeners set in bind stay on the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.spLanguage = null;
    target.countries = null;
    target.ivState = null;
    target.etName = null;
    target.etClubName = null;
    target.tinName = null;
    target.tinCity = null;
    target.tinClub = null;
    target.etCity = null;
    target.btnGoal = null;
    target.progress = null;
    target.contentContainer = null;
    target.rlTimeoutRetry = null;
    target.rlRetry = null;
    target.tvRetry = null;
  }
}
