package com.garrevan.ws.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.PossibilityPositionView;

/** ViewBinder for {@link OpponentFragment}. DO NOT EDIT. */
public class OpponentFragment$$ViewBinder<T extends OpponentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.possiblePosition1, "field 'ppPossibilityPosition1'");
    target.ppPossibilityPosition1 = finder.castView(view, R.id.possiblePosition1, "field 'ppPossibilityPosition1'");
    view = finder.findRequiredView(source, R.id.possiblePosition2, "field 'ppPossibilityPosition2'");
    target.ppPossibilityPosition2 = finder.castView(view, R.id.possiblePosition2, "field 'ppPossibilityPosition2'");
    view = finder.findRequiredView(source, R.id.possiblePosition3, "field 'ppPossibilityPosition3'");
    target.ppPossibilityPosition3 = finder.castView(view, R.id.possiblePosition3, "field 'ppPossibilityPosition3'");
    view = finder.findRequiredView(source, R.id.possiblePosition4, "field 'ppPossibilityPosition4'");
    target.ppPossibilityPosition4 = finder.castView(view, R.id.possiblePosition4, "field 'ppPossibilityPosition4'");
    view = finder.findRequiredView(source, R.id.possiblePosition5, "field 'ppPossibilityPosition5'");
    target.ppPossibilityPosition5 = finder.castView(view, R.id.possiblePosition5, "field 'ppPossibilityPosition5'");
    view = finder.findRequiredView(source, R.id.possiblePosition6, "field 'ppPossibilityPosition6'");
    target.ppPossibilityPosition6 = finder.castView(view, R.id.possiblePosition6, "field 'ppPossibilityPosition6'");
    view = finder.findRequiredView(source, R.id.possiblePosition7, "field 'ppPossibilityPosition7'");
    target.ppPossibilityPosition7 = finder.castView(view, R.id.possiblePosition7, "field 'ppPossibilityPosition7'");
    view = finder.findRequiredView(source, R.id.possiblePosition8, "field 'ppPossibilityPosition8'");
    target.ppPossibilityPosition8 = finder.castView(view, R.id.possiblePosition8, "field 'ppPossibilityPosition8'");
    view = finder.findRequiredView(source, R.id.possiblePosition9, "field 'ppPossibilityPosition9'");
    target.ppPossibilityPosition9 = finder.castView(view, R.id.possiblePosition9, "field 'ppPossibilityPosition9'");
    view = finder.findRequiredView(source, R.id.possiblePosition10, "field 'ppPossibilityPosition10'");
    target.ppPossibilityPosition10 = finder.castView(view, R.id.possiblePosition10, "field 'ppPossibilityPosition10'");
    view = finder.findRequiredView(source, R.id.possiblePosition11, "field 'ppPossibilityPosition11'");
    target.ppPossibilityPosition11 = finder.castView(view, R.id.possiblePosition11, "field 'ppPossibilityPosition11'");
    view = finder.findRequiredView(source, R.id.possiblePosition12, "field 'ppPossibilityPosition12'");
    target.ppPossibilityPosition12 = finder.castView(view, R.id.possiblePosition12, "field 'ppPossibilityPosition12'");
    view = finder.findRequiredView(source, R.id.possiblePosition13, "field 'ppPossibilityPosition13'");
    target.ppPossibilityPosition13 = finder.castView(view, R.id.possiblePosition13, "field 'ppPossibilityPosition13'");
    view = finder.findRequiredView(source, R.id.possiblePosition14, "field 'ppPossibilityPosition14'");
    target.ppPossibilityPosition14 = finder.castView(view, R.id.possiblePosition14, "field 'ppPossibilityPosition14'");
    view = finder.findRequiredView(source, R.id.possiblePosition15, "field 'ppPossibilityPosition15'");
    target.ppPossibilityPosition15 = finder.castView(view, R.id.possiblePosition15, "field 'ppPossibilityPosition15'");
    view = finder.findRequiredView(source, R.id.possiblePosition16, "field 'ppPossibilityPosition16'");
    target.ppPossibilityPosition16 = finder.castView(view, R.id.possiblePosition16, "field 'ppPossibilityPosition16'");
    view = finder.findRequiredView(source, R.id.possiblePosition17, "field 'ppPossibilityPosition17'");
    target.ppPossibilityPosition17 = finder.castView(view, R.id.possiblePosition17, "field 'ppPossibilityPosition17'");
    view = finder.findRequiredView(source, R.id.possiblePosition18, "field 'ppPossibilityPosition18'");
    target.ppPossibilityPosition18 = finder.castView(view, R.id.possiblePosition18, "field 'ppPossibilityPosition18'");
    view = finder.findRequiredView(source, R.id.possiblePosition19, "field 'ppPossibilityPosition19'");
    target.ppPossibilityPosition19 = finder.castView(view, R.id.possiblePosition19, "field 'ppPossibilityPosition19'");
    view = finder.findRequiredView(source, R.id.possiblePosition20, "field 'ppPossibilityPosition20'");
    target.ppPossibilityPosition20 = finder.castView(view, R.id.possiblePosition20, "field 'ppPossibilityPosition20'");
    view = finder.findRequiredView(source, R.id.possiblePosition21, "field 'ppPossibilityPosition21'");
    target.ppPossibilityPosition21 = finder.castView(view, R.id.possiblePosition21, "field 'ppPossibilityPosition21'");
    view = finder.findRequiredView(source, R.id.possiblePosition22, "field 'ppPossibilityPosition22'");
    target.ppPossibilityPosition22 = finder.castView(view, R.id.possiblePosition22, "field 'ppPossibilityPosition22'");
    view = finder.findRequiredView(source, R.id.possiblePosition23, "field 'ppPossibllityPosition23'");
    target.ppPossibllityPosition23 = finder.castView(view, R.id.possiblePosition23, "field 'ppPossibllityPosition23'");
    view = finder.findRequiredView(source, R.id.possiblePosition24, "field 'ppPossibilityPosition24'");
    target.ppPossibilityPosition24 = finder.castView(view, R.id.possiblePosition24, "field 'ppPossibilityPosition24'");
  }

  @Override public void unbind(T target) {
    target.ppPossibilityPosition1 = null;
    target.ppPossibilityPosition2 = null;
    target.ppPossibilityPosition3 = null;
    target.ppPossibilityPosition4 = null;
    target.ppPossibilityPosition5 = null;
    target.ppPossibilityPosition6 = null;
    target.ppPossibilityPosition7 = null;
    target.ppPossibilityPosition8 = null;
    target.ppPossibilityPosition9 = null;
    target.ppPossibilityPosition10 = null;
    target.ppPossibilityPosition11 = null;
    target.ppPossibilityPosition12 = null;
    target.ppPossibilityPosition13 = null;
    target.ppPossibilityPosition14 = null;
    target.ppPossibilityPosition15 = null;
    target.ppPossibilityPosition16 = null;
    target.ppPossibilityPosition17 = null;
    target.ppPossibilityPosition18 = null;
    target.ppPossibilityPosition19 = null;
    target.ppPossibilityPosition20 = null;
    target.ppPossibilityPosition21 = null;
    target.ppPossibilityPosition22 = null;
    target.ppPossibllityPosition23 = null;
    target.ppPossibilityPosition24 = null;
  }
}
