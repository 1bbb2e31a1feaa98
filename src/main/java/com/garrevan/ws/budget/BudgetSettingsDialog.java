/*
 * A full-screen dialog that loads budget data from the API and shows it in one RecyclerView:
 * either the four ticket prices or the player list, chosen by the "TYPE" argument. It then posts
 * the edited values back. TYPE must be TICKETS, SALARIES or BONUSES, because setTitle, the adapter
 * choice and saveData all switch on it. Loading and saving both hide the content behind the
 * loading overlay and disable Save and Reset through onPendingChange. Adapters call
 * onPendingChange(true) through BudgetDialogCallback when editing starts. The tickets adapter
 * edits mTicketValues in place and the player adapters receive mPlayers itself, so saveData sends
 * what the rows now hold.
 */
package com.garrevan.ws.budget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.Loader;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BudgetSettingsDialog extends BaseDialog implements View.OnClickListener, BudgetDialogCallback {

    /**
     * Screen size, read once the activity exists and used only to size the dialog window.
     */
    private DisplayMetrics metrics;

    @Bind(R.id.rvSettings)
    RecyclerView rvSettings;

    @Bind(R.id.btSave)
    Button btSave;

    @Bind(R.id.ibClose)
    ImageButton ibClose;

    @Bind(R.id.btReset)
    Button btReset;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;

    @Bind(R.id.tvloading)
    TextView tvLoading;

    private Loader loader;

    private ArrayList<BudgetSettingsPlayer> mPlayers;

    private ArrayList<String> mTicketValues;

    /**
     * No arguments are set here. The caller must supply a Bundle with "TYPE" before the view is
     * created, because setTitle reads getArguments() unchecked.
     */
    public static BudgetSettingsDialog newInstance() {
        BudgetSettingsDialog budgetSettingsDialog = new BudgetSettingsDialog();
        return  budgetSettingsDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A factor of 1.0 gives the full screen width and height, so the dialog covers the whole
        // screen. This runs here because the dialog window exists by this point.
        metrics = Utils.getScreenSize(getActivity());
        float width = (float) (metrics.widthPixels * 1.0);
        float height = (float) (metrics.heightPixels * 1.0);
        getDialog().getWindow().setLayout((int) width, (int) height);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.budget_settings_dialog, container, false);

        // The title bar must be removed before the dialog gets its content view, which
        // DialogFragment attaches later, in onActivityCreated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Binding has to come first: setTitle and the loading text below both use bound fields.
        ButterKnife.bind(this, v);

        setTitle();

        // Initialization of loader text
        tvLoading.setText(getResources().getString(R.string.loading));

        // The request returns through a callback, so the divider and click listeners set below are
        // in place before the adapter arrives.
        getPlayersDataFromAPI();

        rvSettings.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .colorResId(R.color.budget_divider_line)
                        .marginResId(R.dimen.bottom_margin_match_windows, R.dimen.bottom_margin_match_windows)
                        .build());

        btSave.setOnClickListener(this);
        btReset.setOnClickListener(this);
        ibClose.setOnClickListener(this);

        return v;
    }


    /**
     * A TYPE that matches no case leaves the layout's own title. A null TYPE throws a
     * NullPointerException, because Java cannot switch on a null String.
     */
    private void setTitle() {
        switch (getArguments().getString("TYPE")) {
            case "TICKETS": tvTitle.setText(R.string.budget_ticket); break;
            case "SALARIES": tvTitle.setText(R.string.budget_salary); break;
            case "BONUSES": tvTitle.setText(R.string.budget_bonus); break;
        }
    }

    /**
     * Hides the list and buttons, disables Save and Reset, then loads. When the response is not
     * available, the loading view stays shown. On failure the error is shown and Reset is enabled.
     */
    public void getPlayersDataFromAPI() {
        // Hides the content and locks both buttons before the request, so edits cannot be saved
        // while values are reloading.
        setInitLoading(false);
        onPendingChange(false);
        final String userId = WSPref.GENERAL.getPref().getString("user_id");
        final String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");

        WSApp.getApi().getBudgetData(userId, apiKey, "android", new Callback<BudgetResponse>() {
            @Override
            public void success(BudgetResponse budgetResponse, Response response) {
                final boolean isAvailable = budgetResponse.isAvailable();

                if (isAvailable) {
                    initPlayersList();
                    initTicketsList();

                    // mPlayers becomes the response's own list object. The salary and bonus
                    // adapters get that list, and saveData iterates over it later.
                    addPlayersToList(budgetResponse.getPlayers());
                    // The index order is league 0, champions 1, cup 2, friendly 3. saveData and
                    // BudgetTicketsAdapter both depend on these positions.
                    mTicketValues = getTicketsList(budgetResponse);

                    RecyclerView.Adapter adapter = null;

                    // An unmatched TYPE leaves the adapter null, so the list shows no rows.
                    switch (getArguments().getString("TYPE")) {
                        case "TICKETS": adapter = new BudgetTicketsAdapter(getContext(), BudgetSettingsDialog.this, mTicketValues);
                                        break;
                        case "SALARIES": adapter = new BudgetSalariesAdapter(getContext(), BudgetSettingsDialog.this, mPlayers);
                                        break;
                        case "BONUSES": adapter = new BudgetBonusesAdapter(getContext(), BudgetSettingsDialog.this, mPlayers);
                                        break;
                    }

                    rvSettings.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvSettings.setAdapter(adapter);

                    Utils.getResponseAsString(response);

                    setInitLoading(true);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure, only Reset is made opaque and clickable, so the user can retry the
                // load. Save stays disabled from the onPendingChange(false) call at the start.
                setInitLoading(true);
                btReset.setAlpha(1.0f);
                btReset.setEnabled(true);
                showRequestError();
            }
        });
    }

    private void showRequestError() {
        // getContext() is null once the fragment has detached before the reply arrives. In that
        // case the toast is skipped instead of crashing.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_LONG).show();
        }
    }


    private void enableButtons() {
        btReset.setEnabled(true);
        btSave.setEnabled(true);
    }

    /**
     * Controls visibility only. Whether the buttons can be pressed is set separately by
     * onPendingChange.
     */
    public void setInitLoading(boolean hasLoaded){

        if(hasLoaded){
            rvSettings.setVisibility(View.VISIBLE);
            btReset.setVisibility(View.VISIBLE);
            btSave.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        }else{
            rvSettings.setVisibility(View.GONE);
            btReset.setVisibility(View.GONE);
            btSave.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the values currently held for this TYPE. A reply hides the loading overlay. After a
     * success, Save and Reset stay disabled until a seek bar drag starts again; after a failure
     * the error is shown and both are enabled.
     */
    public void saveData() {
        setInitLoading(false);
        onPendingChange(false);
        final String userId = WSPref.GENERAL.getPref().getString("user_id");
        final String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");

        // This branch needs a completed load, because the four indexes read below come from
        // getTicketsList.
        if (getArguments().getString("TYPE").equals("TICKETS")) {
            JSONObject obj = new JSONObject();
            try {
                // The keys follow getTicketsList order, so index 1 is champions and index 2 is
                // cup, unlike the field order in BudgetTicket.
                obj.put("league", mTicketValues.get(0));
                obj.put("champions", mTicketValues.get(1));
                obj.put("cup", mTicketValues.get(2));
                obj.put("friendly", mTicketValues.get(3));
            } catch (JSONException e) {
                //Can never happen
            }
            // The four prices travel as a single JSON string. For example, the values "30", "40",
            // "20", "10" become one object whose keys are league, champions, cup and friendly.
            String strTicketsData = obj.toString();
            WSApp.getApi().budgetSaveTickets(userId, apiKey, strTicketsData, "android", new Callback<JSONObject>() {
                @Override
                public void success(JSONObject jTicketResponse, Response response) {
                    setInitLoading(true);
                }
                @Override
                public void failure(RetrofitError error) {
                    setInitLoading(true);
                    // Re-enables Save and Reset so the user can retry after a failed save.
                    onPendingChange(true);
                    showRequestError();
                }
            });

        } else {
            // Each player becomes its own JSON string element in the list. For example, id 17 with
            // salary 2500 gives {"player_id":"17","value":"2500"}.
            ArrayList<String> strPlayerData = new ArrayList<>();
            switch (getArguments().getString("TYPE")) {
                case "SALARIES":
                    for (BudgetSettingsPlayer player : mPlayers) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("player_id", Long.toString(player.getId()));
                            obj.put("value", Long.toString(player.getSalary()));
                        } catch (JSONException e) {
                            //Can never happen
                        }
                        strPlayerData.add(obj.toString());
                    }
                    // The third argument names the field being saved: "salary" here, "bonus" in
                    // the branch below.
                    WSApp.getApi().budgetSavePlayers(userId, apiKey, "salary", strPlayerData, "android", new Callback<JSONObject>() {
                        @Override
                        public void success(JSONObject jPlayerResponse, Response response) {
                            setInitLoading(true);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            setInitLoading(true);
                            onPendingChange(true);
                            showRequestError();
                        }
                    });
                    break;
                case "BONUSES":
                    for (BudgetSettingsPlayer player : mPlayers) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("player_id", Long.toString(player.getId()));
                            // The bonus is stored as a String and is put as-is. The salary is a
                            // long and is converted to text first.
                            obj.put("value", player.getBonus());
                        } catch (JSONException e) {
                            //Can never happen
                        }
                        strPlayerData.add(obj.toString());
                    }
                    WSApp.getApi().budgetSavePlayers(userId, apiKey, "bonus", strPlayerData, "android", new Callback<JSONObject>() {
                        @Override
                        public void success(JSONObject jPlayerResponse, Response response) {
                            setInitLoading(true);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            setInitLoading(true);
                            onPendingChange(true);
                            showRequestError();
                        }
                    });
                    break;
            }
        }
    }


    /**
     * Stores the reference without copying, so changes to the response's list show up in mPlayers.
     */
    private void addPlayersToList(ArrayList<BudgetSettingsPlayer> playersLists) {
        mPlayers = playersLists;
    }

    /**
     * Clears the existing list in place, so any adapter still holding the previous list sees it
     * empty.
     */
    private void initPlayersList() {
        if (mPlayers == null) {
            mPlayers = new ArrayList<>();
        } else {
            mPlayers.clear();
        }
    }

    private ArrayList<String> getTicketsList(BudgetResponse budgetResponse) {
        ArrayList<String> ticketValues = new ArrayList<>();
        ticketValues.add(budgetResponse.getBudgetTickets().getLeagueMatches());
        ticketValues.add(budgetResponse.getBudgetTickets().getChampionsMatches());
        ticketValues.add(budgetResponse.getBudgetTickets().getCupMatches());
        ticketValues.add(budgetResponse.getBudgetTickets().getFriendlyMatches());

        return ticketValues;
    }

    /**
     * Like initPlayersList, this clears in place. getTicketsList then supplies a new list that
     * replaces mTicketValues.
     */
    private void initTicketsList() {
        if (mTicketValues == null) {
            mTicketValues = new ArrayList<>();
        } else {
            mTicketValues.clear();
        }
    }


    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    /**
     * Each branch plays a click animation and a sound, then acts. Reset reloads the server values
     * and discards unsaved slider edits.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibClose:
                WSAnimations.playOnClickAnimationImageVide(ibClose.getContext(), ibClose);
                SoundUtils.getInstance().playSound(R.raw.back, getContext());
                dismiss();
                break;
            case R.id.btReset:
                SoundUtils.getInstance().playSound(R.raw.add, getContext());
                WSAnimations.playOnClickAnimationImageVide(btReset.getContext(), btReset);
                getPlayersDataFromAPI();
                break;
            case R.id.btSave:
                WSAnimations.playOnClickAnimationImageVide(btSave.getContext(), btSave);
                SoundUtils.getInstance().playSound(R.raw.save, getContext());
                saveData();
                break;
        }
    }

    @Override
    public String getScreenName() {
        return "Budget Settings";
    }

    /**
     * true makes Save and Reset opaque and clickable. false dims them to 30% alpha and disables
     * them. The adapters pass true when a drag starts; load and save pass false when they begin.
     */
    @Override
    public void onPendingChange(boolean isChanged) {
        btReset.setAlpha(isChanged ? 1.0f : 0.3f);
        btSave.setAlpha(isChanged ? 1.0f : 0.3f);
        btReset.setEnabled(isChanged);
        btSave.setEnabled(isChanged);
    }
}
