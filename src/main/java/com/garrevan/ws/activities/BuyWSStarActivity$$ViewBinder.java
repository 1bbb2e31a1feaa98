/*
 * Wires the buy-star screen's views into its fields and clears them again. bind looks up each view
 * by id in the given source, casts it to the field's type and stores it on the target. unbind
 * nulls the same fourteen fields so the screen no longer holds its views. The description string
 * passed with each lookup only names the field in the error raised when a required view is
 * missing.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

public class BuyWSStarActivity$$ViewBinder<T extends com.garrevan.ws.activities.BuyWSStarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The footer price view is stored in the tvPrice field, so the id and field names differ here.
    view = finder.findRequiredView(source, R.id.tvFooterPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvFooterPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.cbnb_buy_now, "field 'cbnbBuyNow'");
    target.cbnbBuyNow = finder.castView(view, R.id.cbnb_buy_now, "field 'cbnbBuyNow'");
    view = finder.findRequiredView(source, R.id.brvBidResult, "field 'brvBidResult'");
    target.brvBidResult = finder.castView(view, R.id.brvBidResult, "field 'brvBidResult'");
    view = finder.findRequiredView(source, R.id.rlWon, "field 'rlWon'");
    // rlWon, rlOngoing and rlError are declared as plain View, so the found view is assigned
    // without a cast.
    target.rlWon = view;
    view = finder.findRequiredView(source, R.id.rlOngoing, "field 'rlOngoing'");
    target.rlOngoing = view;
    view = finder.findRequiredView(source, R.id.rlError, "field 'rlError'");
    target.rlError = view;
    view = finder.findRequiredView(source, R.id.ivErrorClose, "field 'ivErrorClose'");
    target.ivErrorClose = finder.castView(view, R.id.ivErrorClose, "field 'ivErrorClose'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.rl_loading_bid, "field 'rlLoadingBid'");
    target.rlLoadingBid = finder.castView(view, R.id.rl_loading_bid, "field 'rlLoadingBid'");
    view = finder.findRequiredView(source, R.id.tvLoadingBid, "field 'tvLoadingBid'");
    target.tvLoadingBid = finder.castView(view, R.id.tvLoadingBid, "field 'tvLoadingBid'");
    view = finder.findRequiredView(source, R.id.rl_retry, "field 'rlRetry' and method 'onRetryClick'");
    target.rlRetry = finder.castView(view, R.id.rl_retry, "field 'rlRetry'");
    // The retry layout gets a debouncing listener, which drops repeat taps that arrive in quick
    // succession before it calls onRetryClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onRetryClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlNetworkRetry'");
    target.rlNetworkRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlNetworkRetry'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; listeners already set on the views are left in place.
    target.tvPrice = null;
    target.cbnbBuyNow = null;
    target.brvBidResult = null;
    target.rlWon = null;
    target.rlOngoing = null;
    target.rlError = null;
    target.ivErrorClose = null;
    target.rlLoading = null;
    target.content = null;
    target.rlLoadingBid = null;
    target.tvLoadingBid = null;
    target.rlRetry = null;
    target.tvRetry = null;
    target.rlNetworkRetry = null;
  }
}
