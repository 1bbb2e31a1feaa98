/*
 * Shows one training player's rank graphs and league, champions and cup statistics, and offers
 * three actions on that player: renew, sell and dismiss. newInstance puts the player into the
 * argument bundle. onCreateView binds the views, reads the player and the stored user credentials,
 * fills the views and attaches a ConfirmDialog to each action button. Confirming runs renew, sell
 * or dismiss. Each of these checks connectivity, shows the optional loader and calls the server
 * API; renew and dismiss also check the stored bank balance first. Successful replies update the
 * shown contract, lower the local balance for renew and dismiss, and set the hosting
 * TrainingActivityPlayer's delete flag.
 */
package com.garrevan.ws.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.GraphView;
import com.garrevan.ws.classes.Loader;
import com.garrevan.ws.classes.PlayerInfoView;
import com.garrevan.ws.classes.TrainingActionView;
import com.garrevan.ws.dialogs.ConfirmDialog;
import com.garrevan.ws.models.treining.PlayerTraining;
import com.garrevan.ws.models.treining.TrainingOpsResponse;
import com.garrevan.ws.mvp.training.TrainingActivityPlayer;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Must be created through newInstance so the player arrives in the arguments; without them
 * onCreateView fills nothing and attaches no click listeners.
 */
@SuppressLint("ValidFragment")
public class TrainingGraphFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the player and onCreateView reads it back.
     */
    private static final String PLAYER = "PLAYER";
    /**
     * One tag shared by all three confirm dialogs.
     */
    private static final String DIALOG_CONFIRM = "confirm_dl";
    @Bind(R.id.pivLeague)
    PlayerInfoView pivLeague;
    @Bind(R.id.pivChampionsL)
    PlayerInfoView pivChampionsL;
    @Bind(R.id.pivCup)
    PlayerInfoView pivCup;
    @Bind(R.id.tav0)
    TrainingActionView btRenew;
    @Bind(R.id.tav1)
    TrainingActionView btSell;
    @Bind(R.id.tav2)
    TrainingActionView btDismiss;
    /**
     * Read from the arguments in onCreateView; every later method assumes it is non-null.
     */
    private PlayerTraining player;
    /**
     * Optional progress indicator supplied through setLoader. Each use is null-checked, so the
     * actions also work without one.
     */
    private Loader loader;
    /**
     * Read from WSPref on each view creation and sent with every API call together with apiKey.
     */
    private String userId;
    private String apiKey;

    public static TrainingGraphFragment newInstance(PlayerTraining player) {
        TrainingGraphFragment fragment = new TrainingGraphFragment();
        Bundle args = new Bundle();
        args.putSerializable(PLAYER, player);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must be bound before the block below, which uses the bound fields.
        View view_layout = inflater.inflate(R.layout.fragment_training_graph, container, false);
        ButterKnife.bind(this, view_layout);
        Bundle args = getArguments();
        if (args != null) {
            player = (PlayerTraining) args.getSerializable(PLAYER);
            // Credentials are read here rather than at each call, so a change in the stored values
            // is seen only after the view is recreated.
            userId = WSPref.GENERAL.getPref().getString("user_id");
            apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
            GraphView career = (GraphView) view_layout.findViewById(R.id.gv_career);
            GraphView current = (GraphView) view_layout.findViewById(R.id.gv_current);
            // The career graph gets the previous ranks and true; the current graph gets the
            // current ranks and false.
            career.setData(player.getRank_previous(), true);
            current.setData(player.getRank_current(), false);

            // Each info view gets the statistics of one competition: goals, assists, matches
            // played and yellow cards.
            pivChampionsL.setGoals(player.getStatistics().getGoalsChampions());
            pivChampionsL.setAssists(player.getStatistics().getAssistChampions());
            pivChampionsL.setMatchesPlayed(player.getStatistics().getMatchesChampions());
            pivChampionsL.setYellowCards(player.getStatistics().getYellowCardsChampions());

            pivCup.setGoals(player.getStatistics().getGoalsCup());
            pivCup.setAssists(player.getStatistics().getAssistCup());
            pivCup.setMatchesPlayed(player.getStatistics().getMatchesCup());
            pivCup.setYellowCards(player.getStatistics().getYellowCardsCup());

            pivLeague.setGoals(player.getStatistics().getGoalsLeague());
            pivLeague.setAssists(player.getStatistics().getAssistLeague());
            pivLeague.setMatchesPlayed(player.getStatistics().getMatchesLeague());
            pivLeague.setYellowCards(player.getStatistics().getYellowCardsLeague());
            // Renew confirmation calls renew() and closes the dialog at once, without waiting for
            // the server reply. Sell and dismiss close theirs only after a successful reply.
            btRenew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundUtils.getInstance().playSound(R.raw.check, getContext());
                    btRenew.animateClick();
                    String message = getString(R.string.budget_item_signcontract);
                    message = message.toLowerCase();
                    // Lower-cases the whole string, then upper-cases only its first character, so
                    // "ABC DEF" becomes "Abc def". This assumes the string is not empty.
                    message = message.substring(0, 1).toUpperCase() + message.substring(1, message.length());
                    // The shown price is 30% of the player value, truncated to int, the same
                    // amount renew() checks. For a value of 1,000,000 it shows 300,000.
                    final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(message + " 3 " + getString(R.string.label_training_years) + " (" + Utils.formatBankMoney((int) (player.getValue() * 0.3f)) + ")",
                            getString(R.string.renew).toUpperCase());
                    confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClicked() {
                            SoundUtils.getInstance().playSound(R.raw.confirm01, getContext());
                            renew();
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), DIALOG_CONFIRM);
                }
            });
            btDismiss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundUtils.getInstance().playSound(R.raw.check, getContext());
                    btDismiss.animateClick();
                    final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(String.format(getString(R.string.training_dismiss_message), player.getFormatedName()),
                            getString(R.string.training_dismiss_heading));
                    confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClicked() {
                            SoundUtils.getInstance().playSound(R.raw.confirm01, getContext());
                            // The runnable runs only after a successful reply while an activity is
                            // attached. It closes the dialog and finishes the activity, so a
                            // failed dismiss leaves both open.
                            dismiss(new Runnable() {
                                @Override
                                public void run() {
                                    confirmDialog.dismiss();
                                    getActivity().finish();
                                }
                            });
                        }
                    });
                    confirmDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), DIALOG_CONFIRM);
                }
            });
            btSell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoundUtils.getInstance().playSound(R.raw.check, getContext());
                    btSell.animateClick();
                    final ConfirmDialog confirmDialog = ConfirmDialog.getInstance(
                            String.format(getString(R.string.training_sell_message), player.getFormatedName(), Utils.formatBankMoney((long) (player.getValue() * 0.7f))),
                            getString(R.string.training_sell_heading));
                    confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClicked() {
                            SoundUtils.getInstance().playSound(R.raw.confirm01, getContext());
                            // sell has no balance check and does not change the stored balance; it
                            // sends the price as a string to the server.
                            sell(new Runnable() {
                                @Override
                                public void run() {
                                    confirmDialog.dismiss();
                                    getActivity().finish();

                                }
                            });
                        }
                    });
                    confirmDialog.show(getActivity().getSupportFragmentManager().beginTransaction(), DIALOG_CONFIRM);
                }
            });
            // These run after player is loaded because they read its contract, age, positions and
            // value.
            setContract();
            setSell();
            setDismiss();
        }
        return view_layout;
    }


    /**
     * Must be called before an action is confirmed for the loader to show.
     */
    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    /**
     * Enabled only when both getFieldPosition() and getCurrentPosition() are 0. For example, field
     * position 0 with current position 2 disables the button.
     */
    private void setDismiss() {
        boolean enabled = true;
        if (player.getFieldPosition() != 0) {
            enabled = false;
        } else if (player.getCurrentPosition() != 0) {
            enabled = false;
        }
        btDismiss.setEnabled(enabled);
        // The label shows the dismissal cost, 20% of the value truncated; 1,000,000 gives 200,000.
        long dismissValue = (long) (player.getValue() * 0.2f);
        btDismiss.setText(Utils.formatBankMoney(dismissValue));
    }

    private void setContract() {
        // Enabled only while contract is under 3 and years under 34. Contract 2 at 33 years
        // enables it, while contract 3 or 34 years disables it. The label shows the current
        // contract length.
        btRenew.setEnabled(player.getContract() < 3 && player.getYears() < 34);
        btRenew.setText(String.valueOf(player.getContract()) + " " + getString(R.string.training_renew_years));
    }

    /**
     * Uses the same position rule as setDismiss.
     */
    private void setSell() {
        boolean enabled = true;
        if (player.getFieldPosition() != 0) {
            enabled = false;
        } else if (player.getCurrentPosition() != 0) {
            enabled = false;
        }
        btSell.setEnabled(enabled);
        long sellValue = (long) (player.getValue() * 0.7f);
        btSell.setText(Utils.formatBankMoney(sellValue));
    }


    /**
     * Method for checking the money balance while renewing a contract/dismiss a player
     *
     * @param value The value to be checked
     * @return True if the balance is higher, otherwise return false
     */
    private boolean checkMoney(int value) {
        boolean enabled = true;
        // The balance is a decimal string in preferences, defaulting to "0". The check is strict:
        // a balance of 300,000 against a cost of 300,000 fails and shows the no-resources popup.
        double balance = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "" + 0));
        if (!(balance > value)) {
            enabled = false;
        }
        if (!enabled) {
            Utils.showNoResourcesPopUp(getActivity(), 3);
        }
        return enabled;
    }

    /**
     * Method for updated the money balance while renewing a contract/dismiss a player
     *
     * @param value The of the money balance that should be deducted
     */
    private void setMoney(long value) {
        // Subtracts locally and writes the result back as a double string. The server reply is not
        // used for the new balance.
        double balance = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "" + 0));
        double newBalance = balance - value;
        WSPref.GENERAL.getPref().putString("user_bank_money", Double.toString(newBalance));
    }

    /**
     * Proceeds only when the stored balance strictly exceeds 20% of the value. When offline it
     * shows a toast and sends nothing.
     */
    private void dismiss(final Runnable runnable) {
        int dismissValue = (int) (player.getValue() * 0.2f);
        if (checkMoney(dismissValue)) {
            if (!WSApp.isConnectedToInternet)
                Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            else {
                if (loader != null) {
                    loader.setLoading(true, getString(R.string.loading_dismiss));
                }
                WSApp.getApi().dismiss(userId, apiKey, "android", (int) player.getId(), new Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        // A reply without error counts as success. The toast needs the fragment
                        // added, but the balance is lowered even when it is not.
                        if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                            if (isAdded()) {
                                Toast.makeText(btDismiss.getContext(), getString(R.string.training_dismiss_success), Toast.LENGTH_SHORT).show();
                            }
                            setMoney((long) (player.getValue() * 0.2f));
                        } else if (!isDetached() && trainingOpsResponse != null) {
                            Toast.makeText(btDismiss.getContext(), trainingOpsResponse.getError(), Toast.LENGTH_SHORT).show();
                        }
                        if (loader != null) {
                            loader.setLoading(false, "");
                        }
                        // An error response keeps the player and the confirm dialog, as a
                        // transport failure does.
                        if (trainingOpsResponse == null || trainingOpsResponse.getError() != null) {
                            return;
                        }
                        // Synchronizing on the anonymous callback instance guards only against
                        // other calls on that same callback.
                        synchronized (this) {
                            // Cast assumes the host is a TrainingActivityPlayer. The flag set to
                            // true marks the player for removal there.
                            if (getActivity() != null) {
                                ((TrainingActivityPlayer) getActivity()).setShouldDelete(true);
                            }
                        }
                        // The callers' runnables close the dialog and finish the activity, so
                        // they are skipped once the user has left the screen.
                        if (getActivity() != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // On transport failure the loader is hidden first, and the error is shown
                        // only while an activity is attached.
                        if (loader != null) {
                            loader.setLoading(false, "");
                        }
                        if (getActivity() != null) {
                            Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), btDismiss, null, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Checks only connectivity before calling the API.
     */
    private void sell(final Runnable runnable) {
        if (!WSApp.isConnectedToInternet)
            Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
        else {
            if (loader != null) {
                loader.setLoading(true, getString(R.string.loading_sell));
            }
            // The price is sent as a decimal string; a value of 1,000,000 sends "700000".
            WSApp.getApi().sell(userId, apiKey, "android", (int) player.getId(), "" + (long) (player.getValue() * 0.7f), new Callback<TrainingOpsResponse>() {
                @Override
                public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                    if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                        if (isAdded()) {
                            // The success toast uses btDismiss's context, not btSell's.
                            Toast.makeText(btDismiss.getContext(), getString(R.string.training_sell_success), Toast.LENGTH_SHORT).show();
                        }
                    } else if (!isDetached() && trainingOpsResponse != null) {
                        Toast.makeText(btDismiss.getContext(), trainingOpsResponse.getError(), Toast.LENGTH_SHORT).show();
                    }
                    if (loader != null) {
                        loader.setLoading(false, "");
                    }
                    // As in dismiss, an error reply returns here, so the delete flag stays
                    // unchanged and the dialog stays open.
                    if (trainingOpsResponse == null || trainingOpsResponse.getError() != null) {
                        return;
                    }
                    synchronized (this) {
                        if (getActivity() != null) {
                            ((TrainingActivityPlayer) getActivity()).setShouldDelete(true);
                        }
                    }
                    // Closes the dialog and finishes the activity only while one is attached.
                    if (getActivity() != null) {
                        runnable.run();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    if (loader != null) {
                        loader.setLoading(false, "");
                    }
                    if (getActivity() != null) {
                        // Errors are reported against btSell, so the handler works on the sell
                        // button.
                        Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), btSell, null, null);
                    }
                }
            });
        }
    }

    /**
     * Proceeds only when the stored balance strictly exceeds 30% of the value, the same amount the
     * confirm message shows.
     */
    private void renew() {
        int renewValue = (int) (player.getValue() * 0.3f);
        if (checkMoney(renewValue)) {
            if (!WSApp.isConnectedToInternet)
                Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
            else {
                if (loader != null) {
                    loader.setLoading(true, getString(R.string.loading_renew));
                }
                WSApp.getApi().renewal(userId, apiKey, "android", (int) player.getId(), new Callback<TrainingOpsResponse>() {
                    @Override
                    public void success(TrainingOpsResponse trainingOpsResponse, Response response) {
                        if (trainingOpsResponse != null && trainingOpsResponse.getError() == null) {
                            if (isAdded()) {
                                // A successful renewal sets the button to 3 years and disables it,
                                // matching the rule in setContract for contract 3.
                                btRenew.setText("3 " + getString(R.string.training_renew_years));
                                btRenew.setEnabled(false);
                            }
                            // Updates the in-memory player so its contract reads 3 from now on.
                            // The balance is lowered even when the fragment is no longer added.
                            player.setContract(3);
                            setMoney((long) (player.getValue() * 0.3f));
                        } else if (!isDetached() && trainingOpsResponse != null) {
                            Toast.makeText(btDismiss.getContext(), trainingOpsResponse.getError(), Toast.LENGTH_SHORT).show();
                        }
                        if (loader != null) {
                            loader.setLoading(false, "");
                        }
                        // Unlike dismiss and sell, this step also runs for error replies, so the
                        // host's delete flag is set to false after any reply that reaches success.
                        synchronized (this) {
                            if (getActivity() != null) {
                                ((TrainingActivityPlayer) getActivity()).setShouldDelete(false);
                            }
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (loader != null) {
                            loader.setLoading(false, "");
                        }
                        if (getActivity() != null) {
                            // Errors are reported against btRenew, so the handler works on the
                            // renew button.
                            Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), btRenew, null, null);
                        }
                    }
                });
            }
        }

    }


    /**
     * Returns a fixed label in place of BaseFragment's screen name.
     */
    @Override
    public String getScreenName() {
        return "Training Graph";
    }

}
