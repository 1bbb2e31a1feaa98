/*
 * Looks up each widget the match screen needs by resource id, stores it in the matching field of
 * the MatchFragment target, and wires the fragment's handler methods to the clickable ones.
 * ButterKnife calls bind with a Finder that knows how to search the given source object, so every
 * lookup and cast goes through that finder. Seven views get click handlers: the five fl stat tabs,
 * tvSaveChangeInFirst and ivCloseSubDialog. unbind reverses the field assignments, so the fragment
 * may only rely on these fields between a bind call and the matching unbind call.
 */
package com.garrevan.ws.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.PlayerSubstitutionView;
import com.garrevan.ws.classes.PossibilityPositionView;

/**
 * The type parameter lets one binder serve MatchFragment or any subclass of it, since every field
 * and handler it touches is reached through target.
 */
public class MatchFragment$$ViewBinder<T extends MatchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run strictly in source order; if a required view is absent or has the wrong type, the
   * finder throws, and fields later in the list stay unassigned while earlier ones already hold
   * views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener calls through the captured target, not
    // this variable, so reassigning view afterwards does not change which handler a listener runs.
    View view;
    // The last string is used only in the error raised when the id is not found, naming the field
    // that needed it.
    view = finder.findRequiredView(source, R.id.tvHomeComment, "field 'tvHomeComment'");
    // castView casts to whatever type the tvHomeComment field declares, inferred from the
    // assignment, and reports a mismatch using the same field description.
    target.tvHomeComment = finder.castView(view, R.id.tvHomeComment, "field 'tvHomeComment'");
    view = finder.findRequiredView(source, R.id.tvHomeCommentMinute, "field 'tvHomeCommentMinute'");
    target.tvHomeCommentMinute = finder.castView(view, R.id.tvHomeCommentMinute, "field 'tvHomeCommentMinute'");
    view = finder.findRequiredView(source, R.id.tvAwayComment, "field 'tvAwayComment'");
    target.tvAwayComment = finder.castView(view, R.id.tvAwayComment, "field 'tvAwayComment'");
    view = finder.findRequiredView(source, R.id.tvAwayCommentMinute, "field 'tvAwayCommentMinute'");
    target.tvAwayCommentMinute = finder.castView(view, R.id.tvAwayCommentMinute, "field 'tvAwayCommentMinute'");
    view = finder.findRequiredView(source, R.id.llHomeCommentContainer, "field 'llHomeCommentContainer'");
    target.llHomeCommentContainer = finder.castView(view, R.id.llHomeCommentContainer, "field 'llHomeCommentContainer'");
    view = finder.findRequiredView(source, R.id.llAwayCommentContainer, "field 'llAwayCommentContainer'");
    target.llAwayCommentContainer = finder.castView(view, R.id.llAwayCommentContainer, "field 'llAwayCommentContainer'");
    // This description names both the field and showPalayersInfo because one view serves as both.
    // A missing flInfo id therefore breaks the field and its click handler together.
    view = finder.findRequiredView(source, R.id.flInfo, "field 'flInfo' and method 'showPalayersInfo'");
    target.flInfo = finder.castView(view, R.id.flInfo, "field 'flInfo'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // turns it back on from a runnable posted to the view. A second tap on this or any other
    // debounced view before that runnable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored and the handler takes no arguments, so each stat tab
        // needs its own listener to tell which one was chosen.
        target.showPalayersInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.flEnergy, "field 'flEnergy' and method 'showPalayersEnergy'");
    target.flEnergy = finder.castView(view, R.id.flEnergy, "field 'flEnergy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPalayersEnergy();
      }
    });
    view = finder.findRequiredView(source, R.id.flMoral, "field 'flMoral' and method 'showPalayersMoral'");
    target.flMoral = finder.castView(view, R.id.flMoral, "field 'flMoral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPalayersMoral();
      }
    });
    view = finder.findRequiredView(source, R.id.flSkill, "field 'flSkill' and method 'showPalayersSkill'");
    target.flSkill = finder.castView(view, R.id.flSkill, "field 'flSkill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPalayersSkill();
      }
    });
    view = finder.findRequiredView(source, R.id.flRating, "field 'flRating' and method 'showPalayersRating'");
    target.flRating = finder.castView(view, R.id.flRating, "field 'flRating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPalayersRating();
      }
    });
    // The twenty-four possiblePosition ids map one to one, in order, onto numbered fields. Adding
    // a slot means adding a lookup here and a matching null assignment in unbind.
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
    // Field names here are plain assignments that must match MatchFragment's declarations exactly.
    // A rename in the fragment has to be mirrored on this line, in its description string, and in
    // unbind.
    view = finder.findRequiredView(source, R.id.possiblePosition23, "field 'ppPossibllityPosition23'");
    target.ppPossibllityPosition23 = finder.castView(view, R.id.possiblePosition23, "field 'ppPossibllityPosition23'");
    view = finder.findRequiredView(source, R.id.possiblePosition24, "field 'ppPossibilityPosition24'");
    target.ppPossibilityPosition24 = finder.castView(view, R.id.possiblePosition24, "field 'ppPossibilityPosition24'");
    // llSubContainer is only stored; it gets no listener in this binder.
    view = finder.findRequiredView(source, R.id.llSubContainer, "field 'llSubContainer'");
    target.llSubContainer = finder.castView(view, R.id.llSubContainer, "field 'llSubContainer'");
    // tvSaveChangeInFirst is both stored and made clickable. It runs saveChangeInFirst under the
    // same shared debounce as the stat tabs, so a tap right after a tab tap can be dropped.
    view = finder.findRequiredView(source, R.id.tvSaveChangeInFirst, "field 'tvSaveChangeInFirst' and method 'saveChangeInFirst'");
    target.tvSaveChangeInFirst = finder.castView(view, R.id.tvSaveChangeInFirst, "field 'tvSaveChangeInFirst'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveChangeInFirst();
      }
    });
    // The substitution dialog views that follow are bound regardless of whether the dialog is
    // shown, so all of them must exist in the layout at bind time.
    view = finder.findRequiredView(source, R.id.llSubstitutionDialog, "field 'llSubstitutionDialog'");
    target.llSubstitutionDialog = finder.castView(view, R.id.llSubstitutionDialog, "field 'llSubstitutionDialog'");
    view = finder.findRequiredView(source, R.id.psvPlayerIn, "field 'psvPlayerIn'");
    target.psvPlayerIn = finder.castView(view, R.id.psvPlayerIn, "field 'psvPlayerIn'");
    view = finder.findRequiredView(source, R.id.psvPlayerOut, "field 'psvPlayerOut'");
    target.psvPlayerOut = finder.castView(view, R.id.psvPlayerOut, "field 'psvPlayerOut'");
    // Only the field is set for tvConfirmSubChange; no click listener is attached to it in this
    // binder.
    view = finder.findRequiredView(source, R.id.tvConfirmSubChange, "field 'tvConfirmSubChange'");
    target.tvConfirmSubChange = finder.castView(view, R.id.tvConfirmSubChange, "field 'tvConfirmSubChange'");
    // ivCloseSubDialog calls onCloaseSubDialog when tapped, under the same debounce as the other
    // listeners.
    view = finder.findRequiredView(source, R.id.ivCloseSubDialog, "field 'ivCloseSubDialog' and method 'onCloaseSubDialog'");
    target.ivCloseSubDialog = finder.castView(view, R.id.ivCloseSubDialog, "field 'ivCloseSubDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloaseSubDialog();
      }
    });
    // The two scale views are stored as plain View with no castView, so any widget type at these
    // ids is accepted.
    view = finder.findRequiredView(source, R.id.scale, "field 'scaleHomeView'");
    target.scaleHomeView = view;
    view = finder.findRequiredView(source, R.id.scaleAway, "field 'scaleAwayView'");
    target.scaleAwayView = view;
  }

  /**
   * unbind clears each of the 44 fields that bind assigned, so the fragment stops holding the old
   * views. It leaves the click listeners on those views as they are.
   */
  @Override public void unbind(T target) {
    // After this runs the fields are null, so any fragment code that reads them must run between
    // bind and unbind or check for null first.
    target.tvHomeComment = null;
    target.tvHomeCommentMinute = null;
    target.tvAwayComment = null;
    target.tvAwayCommentMinute = null;
    target.llHomeCommentContainer = null;
    target.llAwayCommentContainer = null;
    target.flInfo = null;
    target.flEnergy = null;
    target.flMoral = null;
    target.flSkill = null;
    target.flRating = null;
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
    target.llSubContainer = null;
    target.tvSaveChangeInFirst = null;
    target.llSubstitutionDialog = null;
    target.psvPlayerIn = null;
    target.psvPlayerOut = null;
    target.tvConfirmSubChange = null;
    target.ivCloseSubDialog = null;
    // Calling unbind a second time has no further effect, since it only writes null.
    target.scaleHomeView = null;
    target.scaleAwayView = null;
  }
}
