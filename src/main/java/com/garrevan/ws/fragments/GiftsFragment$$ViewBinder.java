/*
 * Looks up each view GiftsFragment needs in the source by id, casts it to the field's type, stores
 * it on the target, and hooks two of those views to click handlers. The lookups are required, so
 * an absent id stops binding at that point instead of leaving a null field. unbind sets all twelve
 * fields back to null so the fragment does not keep its old views.
 */
package com.garrevan.ws.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liulishuo.magicprogresswidget.MagicProgressBar;
import com.garrevan.ws.R;

import me.grantland.widget.AutofitTextView;

public class GiftsFragment$$ViewBinder<T extends GiftsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The send button is stored and given a debounced listener that calls onButtonClick, so rapid
    // repeated taps collapse into one call.
    view = finder.findRequiredView(source, R.id.send_gifts_btn, "field 'sendGift' and method 'onButtonClick'");
    target.sendGift = finder.castView(view, R.id.send_gifts_btn, "field 'sendGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.time_left, "field 'timeLeft'");
    target.timeLeft = finder.castView(view, R.id.time_left, "field 'timeLeft'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.progressBar_label, "field 'progressBarLabel'");
    target.progressBarLabel = finder.castView(view, R.id.progressBar_label, "field 'progressBarLabel'");
    view = finder.findRequiredView(source, R.id.credits_count, "field 'creditsCount'");
    target.creditsCount = finder.castView(view, R.id.credits_count, "field 'creditsCount'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loadingLayout'");
    // No castView here, because loadingLayout is declared as a plain View and takes the found view
    // as is.
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.gifts_content, "field 'giftsConetnt'");
    target.giftsConetnt = finder.castView(view, R.id.gifts_content, "field 'giftsConetnt'");
    view = finder.findRequiredView(source, R.id.gift_list, "field 'giftList'");
    target.giftList = finder.castView(view, R.id.gift_list, "field 'giftList'");
    // The gift button gets its own debounced listener calling onGiftButtonClick, which opens the
    // received-gifts dialog.
    view = finder.findRequiredView(source, R.id.gift_btn, "field 'giftButton' and method 'onGiftButtonClick'");
    target.giftButton = finder.castView(view, R.id.gift_btn, "field 'giftButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onGiftButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.gift_header, "field 'giftHeader'");
    target.giftHeader = finder.castView(view, R.id.gift_header, "field 'giftHeader'");
    view = finder.findRequiredView(source, R.id.point_bobble, "field 'pointBobble'");
    target.pointBobble = finder.castView(view, R.id.point_bobble, "field 'pointBobble'");
  }

  /**
   * Clears every field set in bind so the fragment stops referencing the old view tree; any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.sendGift = null;
    target.tvLoading = null;
    target.timeLeft = null;
    target.progressBar = null;
    target.progressBarLabel = null;
    target.creditsCount = null;
    target.loadingLayout = null;
    target.giftsConetnt = null;
    target.giftList = null;
    target.giftButton = null;
    target.giftHeader = null;
    target.pointBobble = null;
  }
}
