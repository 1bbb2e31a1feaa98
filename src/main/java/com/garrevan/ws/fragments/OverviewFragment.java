/*
 * Lists overview history entries in a RecyclerView and appends new ones that arrive over EventBus.
 * newInstance passes the initial list in the arguments. onCreateView binds the view, registers for
 * events and builds the adapter over that list. After that, each EventBusUpdateOverviewInTab event
 * adds its Overview to the list and refreshes the adapter, until onDestroy unregisters the
 * fragment.
 */
package com.garrevan.ws.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.adapters.OverviewAdapter;
import com.garrevan.ws.eventbus.EventBusUpdateOverviewInTab;
import com.garrevan.ws.models.Overview;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OverviewFragment extends BaseFragment {

    private List<Overview> overviewHistoryList;
    private OverviewAdapter overviewAdapter;
    private static final String OVERVIEW_HISTORY_LIST = "OVERVIEW_HISTORY_LIST";

    @Bind(R.id.rvOverview)
    RecyclerView rvOverview;

    /**
     * The list is stored as a Serializable so the arguments bundle can carry it; the parameter
     * type is ArrayList, which implements Serializable.
     */
    public static OverviewFragment newInstance(ArrayList<Overview> overviewHistoryList) {
        OverviewFragment overviewFragment = new OverviewFragment();
        Bundle args = new Bundle();
        args.putSerializable(OVERVIEW_HISTORY_LIST, overviewHistoryList);
        overviewFragment.setArguments(args);

        return overviewFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_overview, container, false);
        ButterKnife.bind(this, rootView);
        // onCreateView can run more than once for one fragment instance, and EventBus throws on a
        // second registration of the same subscriber, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Raw cast back to ArrayList. This same list object is handed to the adapter and is later
        // appended to by onEvent.
        overviewHistoryList = (ArrayList) getArguments().getSerializable(OVERVIEW_HISTORY_LIST);
        overviewAdapter = new OverviewAdapter(overviewHistoryList, getActivity());

        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getActivity());
        // Reverse layout draws item 0 at the bottom, so entries that onEvent appends at the end of
        // the list appear at the top.
        mLayoutManager.setReverseLayout(true);
        mLayoutManager.setStackFromEnd(true);

        rvOverview.setLayoutManager(mLayoutManager);
        rvOverview.setItemAnimator(new DefaultItemAnimator());
        rvOverview.setAdapter(overviewAdapter);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreateView, so events keep arriving until the fragment itself
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getScreenName() {
        return "Overview";
    }

    /**
     * EventBus finds this handler by its onEvent name and parameter type and calls it on the
     * posting thread. notifyDataSetChanged makes the RecyclerView rebind every visible row instead
     * of animating only the new one.
     */
    public void onEvent(EventBusUpdateOverviewInTab eventBusUpdateOverviewInTab) {
        Overview overview = eventBusUpdateOverviewInTab.getOverview();
        overviewHistoryList.add(overview);
        overviewAdapter.notifyDataSetChanged();
    }
}
