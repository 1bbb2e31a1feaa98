/*
 * Shows one side of a budget as a list. onCreateView inflates the layout, binds rvBudgetFragment
 * through ButterKnife and adds a divider once. Each onResume reads the fragment type and values
 * from the arguments, chooses the row names from a string array, and attaches a new
 * BudgetFragmentAdapter with a linear layout manager. A touch listener passed to
 * setOnTouchListener before a resume goes to both the adapter and the list on that resume.
 */
package com.garrevan.ws.budget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.SimpleDividerItemDecoration;
import com.garrevan.ws.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class BudgetFragment extends BaseFragment {

    @Bind(R.id.rvBudgetFragment)
    public RecyclerView rvBudgetFragment;

    /**
     * Held until onResume hands it to the adapter and the RecyclerView; while it is null, neither
     * gets one from this class.
     */
    private View.OnTouchListener mOnSwipeListener = null;

    /**
     * No arguments are set here, but onResume reads FRAGMENT_TYPE and FRAGMENT_VALUES from
     * getArguments(), so the caller must call setArguments before the fragment resumes.
     */
    public static BudgetFragment newInstance() {
        BudgetFragment budgetFragment = new BudgetFragment();
        return budgetFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_budget, container, false);

        // rvBudgetFragment stays null until this bind runs, so it must come before the decoration
        // is added.
        ButterKnife.bind(this, rootView);

        // Added here rather than in onResume, which runs on every return to the screen, so the
        // dividers are not stacked.
        SimpleDividerItemDecoration mDividerItemDecoration = new SimpleDividerItemDecoration(getContext());
        rvBudgetFragment.addItemDecoration(mDividerItemDecoration);

        return rootView;
    }

    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        mOnSwipeListener = onTouchListener;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A missing type becomes "NOT_DEFINED" and takes the default branch: left-side names with
        // null levels. The adapter's switch matches neither case for it, so the levels are never
        // read.
        String fragmentType = getArguments().getString("FRAGMENT_TYPE", "NOT_DEFINED");
        ArrayList<String> colLevel = null;
        // This must hold one integer string per row name, because the adapter parses values by row
        // index and counts rows from the names.
        ArrayList<String> colValue = getArguments().getStringArrayList("FRAGMENT_VALUES");
        ArrayList<String> colName;
        switch (fragmentType) {
            case "LEFT_FRAGMENT":
                colName = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.budget_fragment_left)));
                // Only the left side reads levels. The adapter uses entries 0 to 3 for rows 0, 3,
                // 4 and 5.
                colLevel = getArguments().getStringArrayList("FRAGMENT_LEVELS");
                break;
            case "RIGHT_FRAGMENT":
                colName = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.budget_fragment_right)));
                break;
            default:
                colName = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.budget_fragment_left)));
                break;
        }

        // A new adapter is built on every resume, so the rows reflect the arguments as they stand
        // at that moment.
        BudgetFragmentAdapter budgetFragmentAdapter = new BudgetFragmentAdapter(getContext(), colName, colValue, colLevel, fragmentType);
        // This must be set before the RecyclerView creates holders, because each ItemHolder reads
        // the listener in its constructor.
        budgetFragmentAdapter.setOnSwipeListener(mOnSwipeListener);

        rvBudgetFragment.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBudgetFragment.setAdapter(budgetFragmentAdapter);
        if (mOnSwipeListener != null) {
            rvBudgetFragment.setOnTouchListener(mOnSwipeListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "Budget";
    }
}
