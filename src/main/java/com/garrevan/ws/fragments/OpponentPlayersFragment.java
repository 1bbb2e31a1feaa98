/*
 * Lists an opponent squad in a vertical RecyclerView. newInstance stores the squad in the
 * arguments, and onCreateView inflates the layout, looks up the list view, reads the squad back
 * and hands it to an OpponentPlayersAdapter. The RecyclerView field is assigned with findViewById
 * here rather than through ButterKnife.bind.
 */
package com.garrevan.ws.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.garrevan.ws.R;
import com.garrevan.ws.mvp.training.OpponentPlayer;
import com.garrevan.ws.mvp.training.OpponentPlayersAdapter;
import com.garrevan.ws.web.responsemodels.Opponent;

import java.io.Serializable;
import java.util.ArrayList;

public class OpponentPlayersFragment extends Fragment
{
    @Bind(R.id.rv_opponent_player)
    RecyclerView                    rvOpponentPlayers;
    private DisplayMetrics          metrics;
    private static final String     OPPONENT_LAST_NAME_LIST       = "opponent_last_name_list";
    private static final String     OPPONENT_AVERAGE_ARRAY        = "opponent_average_array";
    private static final String     OPPONENT_FIELD_POSITION_LIST  = "opponent_field_position_list";
    private static final String     OPPONENT_YEARS_LIST           = "opponent_years_list";
    private static final String     OPPONENT_SQUAD_LIST           = "opponent_squad_list";
    private static final String     OPPONENT_SHIRT_NUMBER_LIST    = "opponent_shirt_number_list";
    private static final String     OPPONENT_FIRST_NAME_LIST      = "opponent_first_name_list";
    private ArrayList<String>       opponentShirtNumberList       = new ArrayList<String>();
    private ArrayList<String>       opponentFirstNameList         = new ArrayList<String>();
    private ArrayList<String>       opponentLastNameList          = new ArrayList<String>();
    private double[]                opponentAverageArray          = new double[11];
    private ArrayList<Integer>      opponentFieldPositionList     = new ArrayList<Integer>();
    private ArrayList<Integer>      opponentYearsList             = new ArrayList<Integer>();
    private Serializable            opponentSquadList             = new ArrayList<Opponent>();
    private LinearLayoutManager     layoutManager;
    private OpponentPlayersAdapter  opponentPlayersAdapter;
    private OpponentPlayer          opponentPlayer;

    /**
     * Android recreates fragments through a public no-argument constructor, so the squad reaches a
     * new instance only through the arguments set in newInstance.
     */
    public OpponentPlayersFragment()
    {

    }

    public static OpponentPlayersFragment newInstance(ArrayList<Opponent> opponentSquadList)
    {

        final OpponentPlayersFragment fragment = new OpponentPlayersFragment();
        final Bundle args = new Bundle();
        args.putSerializable(OPPONENT_SQUAD_LIST, opponentSquadList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_opponent_players, container, false);
        rvOpponentPlayers = (RecyclerView) rootView.findViewById(R.id.rv_opponent_player);
        metrics = new DisplayMetrics();
        // Reads back the squad stored by newInstance; the field keeps the type Serializable and is
        // cast when the adapter is built.
        opponentSquadList = getArguments().getSerializable(OPPONENT_SQUAD_LIST);
        initializeTrainingPlayerRecycleView();
        return rootView;
    }

    public void initializeTrainingPlayerRecycleView()
    {
        // The adapter receives the list through an unchecked cast to ArrayList<Opponent>. The
        // layout manager scrolls vertically and is not reversed, so the first opponent is at the
        // top.
        opponentPlayersAdapter = new OpponentPlayersAdapter((ArrayList<Opponent>) opponentSquadList, getContext());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Any exception while attaching the manager or the adapter is logged under an empty tag
        // and swallowed, so onCreateView still returns the inflated view.
        try
        {
            rvOpponentPlayers.setLayoutManager(layoutManager);
            rvOpponentPlayers.setAdapter(opponentPlayersAdapter);
        }
        catch (final Exception e)
        {
            Log.e("", e.toString());
        }
    }
}
