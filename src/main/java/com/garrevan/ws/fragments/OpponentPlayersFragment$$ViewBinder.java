package com.garrevan.ws.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.garrevan.ws.R;

/** ViewBinder for {@link OpponentPlayersFragment}. DO NOT EDIT. */
public class OpponentPlayersFragment$$ViewBinder<T extends OpponentPlayersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_opponent_player, "field 'rvOpponentPlayers'");
    target.rvOpponentPlayers = finder.castView(view, R.id.rv_opponent_player, "field 'rvOpponentPlayers'");
  }

  @Override public void unbind(T target) {
    target.rvOpponentPlayers = null;
  }
}
