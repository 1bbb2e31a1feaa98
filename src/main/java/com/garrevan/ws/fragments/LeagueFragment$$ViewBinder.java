/*
 * Copies each of the seven views the league screen uses from a layout source into the matching
 * fields of a LeagueFragment, and clears those fields again on unbind. ButterKnife.bind calls bind
 * with a Finder that finds and casts each view by resource id. The text passed with each id names
 * the target field and is used in the error when that view is missing or has the wrong type.
 */
package com.garrevan.ws.fragments;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrevan.ws.R;

import pl.droidsonroids.gif.GifImageView;

public class LeagueFragment$$ViewBinder<T extends LeagueFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set in two steps. findRequiredView fails when the id is absent from source, and
   * castView converts the plain View to the field's declared type, such as RecyclerView for
   * rvLeague.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_data_container, "field 'rlDataContainer'");
    target.rlDataContainer = finder.castView(view, R.id.rl_data_container, "field 'rlDataContainer'");
    view = finder.findRequiredView(source, R.id.rl_league_begin, "field 'rlLeagueBegin'");
    target.rlLeagueBegin = finder.castView(view, R.id.rl_league_begin, "field 'rlLeagueBegin'");
    view = finder.findRequiredView(source, R.id.rv_league, "field 'rvLeague'");
    target.rvLeague = finder.castView(view, R.id.rv_league, "field 'rvLeague'");
    view = finder.findRequiredView(source, R.id.rl_list_header, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rl_list_header, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
    view = finder.findRequiredView(source, R.id.avloadingIndicatorView, "field 'loadingIndicatorView'");
    target.loadingIndicatorView = finder.castView(view, R.id.avloadingIndicatorView, "field 'loadingIndicatorView'");
    view = finder.findRequiredView(source, R.id.tv_new_league_date, "field 'tvNewLeagueBegin'");
    target.tvNewLeagueBegin = finder.castView(view, R.id.tv_new_league_date, "field 'tvNewLeagueBegin'");
  }

  /**
   * Nulls exactly the seven fields that bind sets, so the fragment stops holding views from a
   * layout that has been torn down.
   */
  @Override public void unbind(T target) {
    target.rlDataContainer = null;
    target.rlLeagueBegin = null;
    target.rvLeague = null;
    target.rlHeader = null;
    target.rlLoading = null;
    target.loadingIndicatorView = null;
    target.tvNewLeagueBegin = null;
  }
}
