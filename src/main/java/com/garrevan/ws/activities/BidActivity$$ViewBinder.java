/*
 * Binds the views of BidActivity's layout to the activity's fields and wires the retry click.
 * `bind` runs once per binding: for each id it calls `findRequiredView`, then `castView` to the
 * field's declared type. Fields declared as plain `View` are assigned the found view without a
 * cast. `unbind` clears every field that `bind` set, so the activity holds no view references
 * afterwards. The description strings name the field (and method) so a missing view can be
 * reported by field name.
 */
package com.garrevan.ws.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

/**
 * Generic over subclasses of BidActivity, so one binder serves the activity and any subclass; the
 * fields it writes must be package-visible, which is why BidActivity declares them without
 * `private`.
 */
public class BidActivity$$ViewBinder<T extends BidActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each assignment below reads it before the next lookup overwrites
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.vpPager, "field 'vpPager'");
    target.vpPager = finder.castView(view, R.id.vpPager, "field 'vpPager'");
    view = finder.findRequiredView(source, R.id.ivIndicator0, "field 'ivIndicator0'");
    target.ivIndicator0 = finder.castView(view, R.id.ivIndicator0, "field 'ivIndicator0'");
    view = finder.findRequiredView(source, R.id.ivIndicator1, "field 'ivIndicator1'");
    target.ivIndicator1 = finder.castView(view, R.id.ivIndicator1, "field 'ivIndicator1'");
    view = finder.findRequiredView(source, R.id.cbnb_buy_now, "field 'cbnbBuyNow'");
    target.cbnbBuyNow = finder.castView(view, R.id.cbnb_buy_now, "field 'cbnbBuyNow'");
    view = finder.findRequiredView(source, R.id.cbb_bid, "field 'cbbBid'");
    target.cbbBid = finder.castView(view, R.id.cbb_bid, "field 'cbbBid'");
    // `bidLoading` is a plain View, so it is assigned directly with no `castView`.
    view = finder.findRequiredView(source, R.id.bidLoading, "field 'bidLoading'");
    target.bidLoading = view;
    view = finder.findRequiredView(source, R.id.tvTimer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tvTimer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tvStatus, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.bid0, "field 'flBid0'");
    target.flBid0 = finder.castView(view, R.id.bid0, "field 'flBid0'");
    view = finder.findRequiredView(source, R.id.bid1, "field 'flBid1'");
    target.flBid1 = finder.castView(view, R.id.bid1, "field 'flBid1'");
    view = finder.findRequiredView(source, R.id.bid2, "field 'flBid2'");
    target.flBid2 = finder.castView(view, R.id.bid2, "field 'flBid2'");
    view = finder.findRequiredView(source, R.id.tvFooterPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvFooterPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.brvBidResult, "field 'brvBidResult'");
    target.brvBidResult = finder.castView(view, R.id.brvBidResult, "field 'brvBidResult'");
    view = finder.findRequiredView(source, R.id.prlBidHolder, "field 'prlBidHolder'");
    target.prlBidHolder = view;
    view = finder.findRequiredView(source, R.id.rlWon, "field 'rlWon'");
    target.rlWon = view;
    view = finder.findRequiredView(source, R.id.rlOngoing, "field 'rlOngoing'");
    target.rlOngoing = view;
    view = finder.findRequiredView(source, R.id.tvBidInfo, "field 'tvBidInfo'");
    target.tvBidInfo = finder.castView(view, R.id.tvBidInfo, "field 'tvBidInfo'");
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
    // The description mentions both the field and the click method because this one lookup serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.rl_retry, "field 'rlRetry' and method 'onRetryClick'");
    target.rlRetry = finder.castView(view, R.id.rl_retry, "field 'rlRetry'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the retry area starts only one reload through `onRetryClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // `target` is final so the anonymous listener can capture it; the listener keeps the
        // activity reachable while the view lives.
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
    // Every field assigned in `bind` is set back to null here; a field added to `bind` needs a
    // matching line here.
    target.vpPager = null;
    target.ivIndicator0 = null;
    target.ivIndicator1 = null;
    target.cbnbBuyNow = null;
    target.cbbBid = null;
    target.bidLoading = null;
    target.tvTimer = null;
    target.tvStatus = null;
    target.flBid0 = null;
    target.flBid1 = null;
    target.flBid2 = null;
    target.tvPrice = null;
    target.brvBidResult = null;
    target.prlBidHolder = null;
    target.rlWon = null;
    target.rlOngoing = null;
    target.tvBidInfo = null;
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
