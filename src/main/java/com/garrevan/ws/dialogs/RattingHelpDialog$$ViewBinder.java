/*
 * Connects a RattingHelpDialog to the views of its inflated layout. bind looks up each view by
 * resource id, casts it to the type of the matching field and stores it on the target; unbind
 * clears those same fields. Only rl_close also gets behavior: a click listener that calls the
 * dialog's close method. bind must run once the layout exists and before the dialog touches any
 * field. The two methods list the same fields, so a field added to one must be added to the other.
 */
package com.garrevan.ws.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * T is bounded by the dialog class so bind can write its fields directly, which compiles only
 * while those fields stay non-private, since this binder sits in the same package.
 */
public class RattingHelpDialog$$ViewBinder<T extends com.garrevan.ws.dialogs.RattingHelpDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches (here the root view passed in by the dialog), and the
   * single view local is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting the description string when the id is absent
    // from the layout, so a missing view shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.rl_close, "field 'close' and method 'close'");
    // close and myProfile are declared as plain View, so they are stored without a castView step.
    target.close = view;
    // The debouncing listener ignores further clicks until a re-enable it posts to the main thread
    // runs, so a burst of taps starts close() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
    view = finder.findRequiredView(source, R.id.groups, "field 'groups'");
    // castView turns the found View into the field's type and, like the lookup, reports the
    // description on a mismatch; a layout that changes groups away from a LinearLayout fails here.
    target.groups = finder.castView(view, R.id.groups, "field 'groups'");
    view = finder.findRequiredView(source, R.id.ivProfilePhoto, "field 'ivProfilePhoto'");
    target.ivProfilePhoto = finder.castView(view, R.id.ivProfilePhoto, "field 'ivProfilePhoto'");
    view = finder.findRequiredView(source, R.id.ivSign, "field 'ivSign'");
    target.ivSign = finder.castView(view, R.id.ivSign, "field 'ivSign'");
    view = finder.findRequiredView(source, R.id.tvGroup, "field 'tvGroup'");
    target.tvGroup = finder.castView(view, R.id.tvGroup, "field 'tvGroup'");
    view = finder.findRequiredView(source, R.id.myPoints, "field 'myPoints'");
    target.myPoints = finder.castView(view, R.id.myPoints, "field 'myPoints'");
    view = finder.findRequiredView(source, R.id.myProfile, "field 'myProfile'");
    target.myProfile = view;
    view = finder.findRequiredView(source, R.id.tvBonusPoints, "field 'tvBonusPoints'");
    target.tvBonusPoints = finder.castView(view, R.id.tvBonusPoints, "field 'tvBonusPoints'");
    view = finder.findRequiredView(source, R.id.tvLeaguePoints, "field 'tvLeaguePoints'");
    target.tvLeaguePoints = finder.castView(view, R.id.tvLeaguePoints, "field 'tvLeaguePoints'");
    view = finder.findRequiredView(source, R.id.tvChLeaguePoints, "field 'tvChLeaguePoints'");
    target.tvChLeaguePoints = finder.castView(view, R.id.tvChLeaguePoints, "field 'tvChLeaguePoints'");
    view = finder.findRequiredView(source, R.id.tvCupPoints, "field 'tvCupPoints'");
    target.tvCupPoints = finder.castView(view, R.id.tvCupPoints, "field 'tvCupPoints'");
    view = finder.findRequiredView(source, R.id.tvTotalPoints, "field 'tvTotalPoints'");
    target.tvTotalPoints = finder.castView(view, R.id.tvTotalPoints, "field 'tvTotalPoints'");
    // The following lookups fill the point table cells, and each id must exist in the dialog
    // layout even though the dialog only writes text into them.
    view = finder.findRequiredView(source, R.id.lSt1, "field 'lSt1'");
    target.lSt1 = finder.castView(view, R.id.lSt1, "field 'lSt1'");
    view = finder.findRequiredView(source, R.id.lSt2, "field 'lSt2'");
    target.lSt2 = finder.castView(view, R.id.lSt2, "field 'lSt2'");
    view = finder.findRequiredView(source, R.id.lSt3, "field 'lSt3'");
    target.lSt3 = finder.castView(view, R.id.lSt3, "field 'lSt3'");
    view = finder.findRequiredView(source, R.id.lSt4, "field 'lSt4'");
    target.lSt4 = finder.castView(view, R.id.lSt4, "field 'lSt4'");
    view = finder.findRequiredView(source, R.id.lSt5, "field 'lSt5'");
    target.lSt5 = finder.castView(view, R.id.lSt5, "field 'lSt5'");
    view = finder.findRequiredView(source, R.id.lSt6, "field 'lSt6'");
    target.lSt6 = finder.castView(view, R.id.lSt6, "field 'lSt6'");
    view = finder.findRequiredView(source, R.id.lSt7, "field 'lSt7'");
    target.lSt7 = finder.castView(view, R.id.lSt7, "field 'lSt7'");
    view = finder.findRequiredView(source, R.id.lMw, "field 'lMw'");
    target.lMw = finder.castView(view, R.id.lMw, "field 'lMw'");
    view = finder.findRequiredView(source, R.id.clSt1, "field 'clSt1'");
    target.clSt1 = finder.castView(view, R.id.clSt1, "field 'clSt1'");
    view = finder.findRequiredView(source, R.id.clSt2, "field 'clSt2'");
    target.clSt2 = finder.castView(view, R.id.clSt2, "field 'clSt2'");
    view = finder.findRequiredView(source, R.id.clSt3, "field 'clSt3'");
    target.clSt3 = finder.castView(view, R.id.clSt3, "field 'clSt3'");
    view = finder.findRequiredView(source, R.id.clSt4, "field 'clSt4'");
    target.clSt4 = finder.castView(view, R.id.clSt4, "field 'clSt4'");
    view = finder.findRequiredView(source, R.id.clSt5, "field 'clSt5'");
    target.clSt5 = finder.castView(view, R.id.clSt5, "field 'clSt5'");
    view = finder.findRequiredView(source, R.id.clMw, "field 'clMw'");
    target.clMw = finder.castView(view, R.id.clMw, "field 'clMw'");
    view = finder.findRequiredView(source, R.id.cSt1, "field 'cSt1'");
    target.cSt1 = finder.castView(view, R.id.cSt1, "field 'cSt1'");
    view = finder.findRequiredView(source, R.id.cSt2, "field 'cSt2'");
    target.cSt2 = finder.castView(view, R.id.cSt2, "field 'cSt2'");
    view = finder.findRequiredView(source, R.id.cSt3, "field 'cSt3'");
    target.cSt3 = finder.castView(view, R.id.cSt3, "field 'cSt3'");
    view = finder.findRequiredView(source, R.id.cSt4, "field 'cSt4'");
    target.cSt4 = finder.castView(view, R.id.cSt4, "field 'cSt4'");
    view = finder.findRequiredView(source, R.id.cSt5, "field 'cSt5'");
    target.cSt5 = finder.castView(view, R.id.cSt5, "field 'cSt5'");
    view = finder.findRequiredView(source, R.id.cMw, "field 'cMw'");
    target.cMw = finder.castView(view, R.id.cMw, "field 'cMw'");
    view = finder.findRequiredView(source, R.id.lc, "field 'lc'");
    target.lc = finder.castView(view, R.id.lc, "field 'lc'");
    view = finder.findRequiredView(source, R.id.lch, "field 'lch'");
    target.lch = finder.castView(view, R.id.lch, "field 'lch'");
    view = finder.findRequiredView(source, R.id.cc, "field 'cc'");
    target.cc = finder.castView(view, R.id.cc, "field 'cc'");
    view = finder.findRequiredView(source, R.id.lcch, "field 'lcch'");
    target.lcch = finder.castView(view, R.id.lcch, "field 'lcch'");
  }

  /**
   * Clears every field assigned in bind so the dialog stops referring to views of a destroyed
   * layout; the click listener set on close is not removed here and stays with that view.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.groups = null;
    target.ivProfilePhoto = null;
    target.ivSign = null;
    target.tvGroup = null;
    target.myPoints = null;
    target.myProfile = null;
    target.tvBonusPoints = null;
    target.tvLeaguePoints = null;
    target.tvChLeaguePoints = null;
    target.tvCupPoints = null;
    target.tvTotalPoints = null;
    target.lSt1 = null;
    target.lSt2 = null;
    target.lSt3 = null;
    target.lSt4 = null;
    target.lSt5 = null;
    target.lSt6 = null;
    target.lSt7 = null;
    target.lMw = null;
    target.clSt1 = null;
    target.clSt2 = null;
    target.clSt3 = null;
    target.clSt4 = null;
    target.clSt5 = null;
    target.clMw = null;
    target.cSt1 = null;
    target.cSt2 = null;
    target.cSt3 = null;
    target.cSt4 = null;
    target.cSt5 = null;
    target.cMw = null;
    target.lc = null;
    target.lch = null;
    target.cc = null;
    target.lcch = null;
  }
}
