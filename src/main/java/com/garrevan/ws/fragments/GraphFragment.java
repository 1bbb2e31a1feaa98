/*
 * Holds two graph views, one for a transferred player's previous ranks and one for the current
 * ranks. onCreateView only finds the views; data arrives later through initViews, which needs the
 * views to exist first. setRetainInstance keeps the fragment instance across configuration
 * changes.
 */
package com.garrevan.ws.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.GraphView;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;

public class GraphFragment extends BaseFragment {

    private GraphView gvCareer;
    private GraphView gvCurrent;

    public GraphFragment() {
    }

    public static GraphFragment getInstance() {
        return new GraphFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_graph, container, false);
        gvCareer = (GraphView) view.findViewById(R.id.gv_career);
        gvCurrent = (GraphView) view.findViewById(R.id.gv_current);
        setRetainInstance(true);
        return view;
    }

    public void initViews(PlayerTransferDetails playerTransferDetails) {
        // The career graph gets true and the current graph false as setData's second argument.
        gvCareer.setData(playerTransferDetails.getRank_previous(), true);
        gvCurrent.setData(playerTransferDetails.getRank_current(), false);
    }

    @Override
    public String getScreenName() {
        return "Graph";
    }
}
