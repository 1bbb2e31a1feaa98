/*
 * Shows an opponent squad on a field laid out as 24 fixed slots. A factory packs the player list,
 * jersey and level into the arguments. onCreateView then binds the slot views, registers with
 * EventBus and places one PlayerView into the slot matching each opponent's field position. When
 * an EventBusUpdateOpponentSquad arrives, onEvent stores the new list, sets refreashOpponentSquad
 * and detaches and reattaches the fragment in R.id.flContainer, which rebuilds the view and reruns
 * onCreateView. Once that flag is set, onCreateView uses the stored list instead of the argument
 * list, while jersey and level always come from the arguments.
 */
package com.garrevan.ws.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.PlayerView;
import com.garrevan.ws.classes.PossibilityPositionView;
import com.garrevan.ws.eventbus.EventBusUpdateOpponentSquad;
import com.garrevan.ws.web.responsemodels.Opponent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class OpponentFragment extends BaseFragment
{
    /**
     * Keys under which newInstance stores the squad and the jersey; onCreateView reads them back
     * from getArguments().
     */
    public static final String    OPPONENT_JERSEY            = "OPPONENT_JERSEY";
    public static final String    OPPONENT_LIST              = "OPPONENT_LIST";
    /**
     * Key for the opponent level, read with getInt, which yields 0 when the key is absent.
     */
    private static final String   OPPONENT_LEVEL             = "OPPONENT_LEVEL";
    /**
     * Set to true by onEvent and never reset, so every later view rebuild keeps the list pushed by
     * the last event rather than the argument list.
     */
    private boolean               refreashOpponentSquad      = false;
    /**
     * Squad currently drawn, taken from the arguments on first view creation or replaced by
     * onEvent.
     */
    private ArrayList<Opponent>   opponentList;
    /**
     * Slot views 1 to 24, filled by ButterKnife.bind in onCreateView and keyed by the same numbers
     * in getPossibilityPositionViewHashMap.
     */
    @Bind(R.id.possiblePosition1)
    PossibilityPositionView       ppPossibilityPosition1;
    @Bind(R.id.possiblePosition2)
    PossibilityPositionView       ppPossibilityPosition2;
    @Bind(R.id.possiblePosition3)
    PossibilityPositionView       ppPossibilityPosition3;
    @Bind(R.id.possiblePosition4)
    PossibilityPositionView       ppPossibilityPosition4;
    @Bind(R.id.possiblePosition5)
    PossibilityPositionView       ppPossibilityPosition5;
    @Bind(R.id.possiblePosition6)
    PossibilityPositionView       ppPossibilityPosition6;
    @Bind(R.id.possiblePosition7)
    PossibilityPositionView       ppPossibilityPosition7;
    @Bind(R.id.possiblePosition8)
    PossibilityPositionView       ppPossibilityPosition8;
    @Bind(R.id.possiblePosition9)
    PossibilityPositionView       ppPossibilityPosition9;
    @Bind(R.id.possiblePosition10)
    PossibilityPositionView       ppPossibilityPosition10;
    @Bind(R.id.possiblePosition11)
    PossibilityPositionView       ppPossibilityPosition11;
    @Bind(R.id.possiblePosition12)
    PossibilityPositionView       ppPossibilityPosition12;
    @Bind(R.id.possiblePosition13)
    PossibilityPositionView       ppPossibilityPosition13;
    @Bind(R.id.possiblePosition14)
    PossibilityPositionView       ppPossibilityPosition14;
    @Bind(R.id.possiblePosition15)
    PossibilityPositionView       ppPossibilityPosition15;
    @Bind(R.id.possiblePosition16)
    PossibilityPositionView       ppPossibilityPosition16;
    @Bind(R.id.possiblePosition17)
    PossibilityPositionView       ppPossibilityPosition17;
    @Bind(R.id.possiblePosition18)
    PossibilityPositionView       ppPossibilityPosition18;
    @Bind(R.id.possiblePosition19)
    PossibilityPositionView       ppPossibilityPosition19;
    @Bind(R.id.possiblePosition20)
    PossibilityPositionView       ppPossibilityPosition20;
    @Bind(R.id.possiblePosition21)
    PossibilityPositionView       ppPossibilityPosition21;
    @Bind(R.id.possiblePosition22)
    PossibilityPositionView       ppPossibilityPosition22;
    @Bind(R.id.possiblePosition23)
    PossibilityPositionView       ppPossibllityPosition23;
    @Bind(R.id.possiblePosition24)
    PossibilityPositionView       ppPossibilityPosition24;

    /**
     * Puts squad, jersey and level into the argument bundle, so the values survive the system
     * recreating the fragment.
     */
    public static OpponentFragment newInstance(final ArrayList<Opponent> opponentList, final String jersey, final int opponentLevel)
    {

        final OpponentFragment matchFragment = new OpponentFragment();
        final Bundle args = new Bundle();
        args.putSerializable(OPPONENT_LIST, opponentList);
        args.putString(OPPONENT_JERSEY, jersey);
        args.putInt(OPPONENT_LEVEL, opponentLevel);
        matchFragment.setArguments(args);
        return matchFragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // initialize the view
        final View rootView = inflater.inflate(R.layout.fragment_opponent, container, false);
        // Binding must come before setUpOpponent, since the slot fields are null until this call.
        ButterKnife.bind(this, rootView);
        // Registers on view creation unless the fragment is still registered, for example when
        // the view is rebuilt from the back stack, since EventBus rejects a second register.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // get data to load the opponent field
        if (!refreashOpponentSquad)
            opponentList = (ArrayList<Opponent>) getArguments().getSerializable(OPPONENT_LIST);

        final String opponentJersey = getArguments().getString(OPPONENT_JERSEY);
        // Jersey and level are reread from the arguments on every creation, even after an update
        // event replaced the list.
        final int opponentLevel = getArguments().getInt(OPPONENT_LEVEL);
        setUpOpponent(opponentList, opponentJersey, opponentLevel);

        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fill players on their corresponding position
     */
    private void setUpOpponent(final ArrayList<Opponent> opponentList, final String jersey, final int level)
    {
        // A fresh map is built on each call, so slots removed below are gone only for this pass.
        final HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap = getPossibilityPositionViewHashMap();

        // Each opponent's field position must be distinct and within 1 to 24, because a matched
        // entry is removed right after lookup; for example, with two opponents at position 3, the
        // second lookup returns null.
        for (final Opponent opponent : opponentList)
        {
            // get the possibleposition view related to this players and remove
            // it from list
            final PossibilityPositionView possibilityPositionView = possibilityPositionViewHashMap.get(opponent.getFieldPosition());
            possibilityPositionViewHashMap.remove(opponent.getFieldPosition());

            // add player
            possibilityPositionView.setIsPlayerHere(true);
            // Every player gets the same jersey and level, and hideAllPositions runs on each new
            // PlayerView before it is placed.
            final PlayerView playerView = new PlayerView(getActivity(), opponent, jersey, level);
            playerView.hideAllPositions();
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                                                       RelativeLayout.LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, which switches the CENTER_IN_PARENT rule on.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            playerView.setLayoutParams(params);
            // Index 1 puts the player after the slot's first child, so the slot must already hold
            // at least one child, or addView throws IndexOutOfBoundsException.
            possibilityPositionView.addView(playerView, 1);
        }
    }

    /**
     * Maps field position numbers 1 to 24 to the bound slot views; it must run after binding,
     * otherwise every value is null.
     */
    private HashMap<Integer, PossibilityPositionView> getPossibilityPositionViewHashMap()
    {
        final HashMap<Integer, PossibilityPositionView> possibilityPositionViewHashMap = new HashMap<>();
        possibilityPositionViewHashMap.put(1, ppPossibilityPosition1);
        possibilityPositionViewHashMap.put(2, ppPossibilityPosition2);
        possibilityPositionViewHashMap.put(3, ppPossibilityPosition3);
        possibilityPositionViewHashMap.put(4, ppPossibilityPosition4);
        possibilityPositionViewHashMap.put(5, ppPossibilityPosition5);
        possibilityPositionViewHashMap.put(6, ppPossibilityPosition6);
        possibilityPositionViewHashMap.put(7, ppPossibilityPosition7);
        possibilityPositionViewHashMap.put(8, ppPossibilityPosition8);
        possibilityPositionViewHashMap.put(9, ppPossibilityPosition9);
        possibilityPositionViewHashMap.put(10, ppPossibilityPosition10);
        possibilityPositionViewHashMap.put(11, ppPossibilityPosition11);
        possibilityPositionViewHashMap.put(12, ppPossibilityPosition12);
        possibilityPositionViewHashMap.put(13, ppPossibilityPosition13);
        possibilityPositionViewHashMap.put(14, ppPossibilityPosition14);
        possibilityPositionViewHashMap.put(15, ppPossibilityPosition15);
        possibilityPositionViewHashMap.put(16, ppPossibilityPosition16);
        possibilityPositionViewHashMap.put(17, ppPossibilityPosition17);
        possibilityPositionViewHashMap.put(18, ppPossibilityPosition18);
        possibilityPositionViewHashMap.put(19, ppPossibilityPosition19);
        possibilityPositionViewHashMap.put(20, ppPossibilityPosition20);
        possibilityPositionViewHashMap.put(21, ppPossibilityPosition21);
        possibilityPositionViewHashMap.put(22, ppPossibilityPosition22);
        possibilityPositionViewHashMap.put(23, ppPossibllityPosition23);
        possibilityPositionViewHashMap.put(24, ppPossibilityPosition24);
        return possibilityPositionViewHashMap;
    }

    @Override
    public String getScreenName()
    {
        return "Opponent";
    }

    /**
     * EventBus subscriber, found through the onEvent naming convention and run on the posting
     * thread by default.
     */
    public void onEvent(final EventBusUpdateOpponentSquad eventBusUpdateOpponentSquad)
    {
        // Unregistering here leaves the fragment unregistered while its view is rebuilt;
        // onCreateView registers it again because isRegistered then returns false.
        EventBus.getDefault().unregister(this);

        // detach the current fragment
        final Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.flContainer);
        final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // Detaching and then attaching within one transaction tears down and recreates the view of
        // the fragment in flContainer, rerunning onCreateView and setUpOpponent.
        ft.detach(currentFragment);

        // update the squad
        this.opponentList = eventBusUpdateOpponentSquad.getOpponentList();
        // commit only schedules the transaction, so the new list and this flag are both set before
        // the rebuilt onCreateView runs and chooses this list over the arguments.
        refreashOpponentSquad = true;

        // attach the current fragment = update
        ft.attach(currentFragment);
        ft.commit();
    }
}
