/*
 * Shows and edits a match tactic in four categories: defence, attack, passes and middle. Each
 * category has an image button and a spinner, and one shared preview image shows the choice of the
 * category in focus. setTactics fills the spinners from the option lists in a Tactics object and
 * selects each saved id. After the spinners have settled, each user selection updates the preview,
 * moves the highlight to that category and sends the chosen id to the API. Clicking a category
 * image only moves the highlight and refreshes the preview from that spinner's current position.
 */
package com.garrevan.ws.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.adapters.TacticsAdapter;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.Tactics;
import com.garrevan.ws.web.responsemodels.TacticsAction;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class StrategyFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {


    @Bind(R.id.ivDefence)
    ImageView ivDefence;
    @Bind(R.id.spinnerDefence)
    Spinner spinnerDefence;
    @Bind(R.id.ivPasses)
    ImageView ivPasses;
    @Bind(R.id.spinnerPasses)
    Spinner spinnerPasses;
    @Bind(R.id.ivMiddle)
    ImageView ivMiddle;
    @Bind(R.id.spinnerMiddle)
    Spinner spinnerMiddle;
    @Bind(R.id.ivAttack)
    ImageView ivAttack;
    @Bind(R.id.spinnerAttack)
    Spinner spinnerAttack;
    /**
     * The only preview image. All four set*Image methods draw into it, so it always shows the
     * category that was last selected or clicked.
     */
    @Bind(R.id.ivDefenceSel)
    ImageView ivDefenceSel;


    /**
     * Bundle key under which newInstance(Tactics) stores the tactics, and under which onCreateView
     * reads them back.
     */
    public static final String TACTIC = "TACTIC";
    private TacticsAdapter tacticsAdapter;
    ArrayList<TacticsAction> configListDefence = new ArrayList<>();

    ArrayList<TacticsAction> configListAttack = new ArrayList<>();
    ArrayList<TacticsAction> configListPasses = new ArrayList<>();
    ArrayList<TacticsAction> configListMidddle = new ArrayList<>();
    /**
     * Saved action ids, not positions. setTactics maps each one to a spinner position with
     * getTacticsActionByID.
     */
    int configSaveListDefence;
    int configSaveListAttack;
    int configSaveListPasses;
    int configSaveListMidddle;
    /**
     * Index order is defence, attack, passes, middle. This must match configList and
     * spinnerIdArray, because setTactics pairs the three arrays by index.
     */
    int[] configSaveList;
    ArrayList<ArrayList<TacticsAction>> configList;
    /**
     * Built in onCreateView right after binding. Until then it is null, so setTactics cannot run
     * earlier.
     */
    private Spinner[] spinnerIdArray;
    /**
     * One shared instance of each fade animation. fadeOutInToRes reuses them for every preview
     * change instead of loading new ones.
     */
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    // Skips the selection callbacks fired while the spinners are first populated
    int sel_cnt = 3;
    /**
     * Puts the Tactics into the arguments, so onCreateView can apply them once the views exist.
     */
    public static StrategyFragment newInstance(Tactics tactics) {
        StrategyFragment matchFragment = new StrategyFragment();
        Bundle args = new Bundle();
        args.putSerializable(TACTIC, tactics);
        matchFragment.setArguments(args);
        return matchFragment;
    }

    /**
     * With no arguments, onCreateView applies no tactics. The spinners stay empty until setTactics
     * is called on the created view.
     */
    public static StrategyFragment newInstance() {
        return new StrategyFragment();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_strategy, container, false);
        ButterKnife.bind(this, rootView);
        // Same order as configSaveList and configList: defence, attack, passes, middle.
        spinnerIdArray = new Spinner[]{
                spinnerDefence,
                spinnerAttack,
                spinnerPasses,
                spinnerMiddle
        };
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        // Each fade phase runs for 200 ms, so a preview swap takes about 400 ms in total.
        fadeInAnimation.setDuration(200);
        fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        fadeOutAnimation.setDuration(200);
        // Runs only after ButterKnife.bind and spinnerIdArray are set up, because setTactics uses
        // both.
        if (getArguments() != null) {
            Tactics tactics = (Tactics) getArguments().getSerializable(TACTIC);
            setTactics(tactics);
        }
        ivDefence.setOnClickListener(this);
        ivAttack.setOnClickListener(this);
        ivPasses.setOnClickListener(this);
        ivMiddle.setOnClickListener(this);
        return rootView;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The post-decrement compares the old value. sel_cnt takes the values 3, 2, 1 and 0
        // without passing, so the first four callbacks are ignored; the fifth sees -1 and is
        // handled, and so is every later one.
        if(sel_cnt--<0){
            switch (parent.getId()) {
                case R.id.spinnerDefence:
                    setDefenceImage(pos);
                    highlightOnly(ivDefence);
                    // pos indexes the option list directly. This works because each spinner's
                    // adapter was built from that same list, in its order.
                    saveTactic(configListDefence.get(pos).getId(), "defence");
                    break;
                case R.id.spinnerPasses:
                    setPassesImage(pos);
                    highlightOnly(ivPasses);
                    saveTactic(configListPasses.get(pos).getId(), "passes");
                    break;
                case R.id.spinnerMiddle:
                    setMiddleImage(pos);
                    highlightOnly(ivMiddle);
                    saveTactic(configListMidddle.get(pos).getId(), "midddle");
                    break;
                case R.id.spinnerAttack:
                    setAttackImage(pos);
                    highlightOnly(ivAttack);
                    saveTactic(configListAttack.get(pos).getId(), "attack");
                    break;
            }
        }
    }

    /**
     * Handles positions 0 to 4. Any other position, including -1 from an empty spinner, leaves the
     * preview unchanged.
     */
    private void setDefenceImage(int pos) {
        switch (pos) {
            case 0:
                fadeOutInToRes(ivDefenceSel, R.drawable.defence_regular);
                break;
            case 1:
                fadeOutInToRes(ivDefenceSel, R.drawable.defence_offside);
                break;
            case 2:
                fadeOutInToRes(ivDefenceSel, R.drawable.defence_strict_markings);
                break;
            case 3:
                fadeOutInToRes(ivDefenceSel, R.drawable.defence_hard);
                break;
            case 4:
                fadeOutInToRes(ivDefenceSel, R.drawable.defence_sweeper);
                break;
        }
    }

    /**
     * Fades the image out, swaps the drawable when the fade-out ends, then fades it back in. The
     * drawable is swapped only in onAnimationEnd.
     */
    private void fadeOutInToRes(final ImageView imageView, final int res) {
        // The listener is replaced on the shared animation before each start. If two swaps
        // overlap, the listener from the later call is the one that runs.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setImageResource(res);
                imageView.startAnimation(fadeInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(fadeOutAnimation);
    }

    /**
     * Handles positions 0 to 3 and draws into the shared preview, not a separate attack view.
     */
    private void setAttackImage(int pos) {
        switch (pos) {
            case 0:
                fadeOutInToRes(ivDefenceSel, R.drawable.attack_center);
                break;
            case 1:
                fadeOutInToRes(ivDefenceSel, R.drawable.attack_leftside);
                break;
            case 2:
                fadeOutInToRes(ivDefenceSel, R.drawable.attack_right);
                break;
            case 3:
                fadeOutInToRes(ivDefenceSel, R.drawable.attack_bothside);
                break;
        }
    }

    /**
     * Handles positions 0 to 2 only. A higher position leaves the preview unchanged.
     */
    private void setMiddleImage(int pos) {
        switch (pos) {
            case 0:
                fadeOutInToRes(ivDefenceSel, R.drawable.middle_regular);
                break;
            case 1:
                fadeOutInToRes(ivDefenceSel, R.drawable.middle_defensive);
                break;
            case 2:
                fadeOutInToRes(ivDefenceSel, R.drawable.middle_attacking);
                break;

        }
    }

    /**
     * Handles positions 0 to 3 and draws into the same preview image as the other categories.
     */
    private void setPassesImage(int pos) {
        switch (pos) {
            case 0:
                fadeOutInToRes(ivDefenceSel, R.drawable.passes_regular);
                break;
            case 1:
                fadeOutInToRes(ivDefenceSel, R.drawable.passes_long);
                break;
            case 2:
                fadeOutInToRes(ivDefenceSel, R.drawable.passes_short);
                break;
            case 3:
                fadeOutInToRes(ivDefenceSel, R.drawable.passes_first_touch);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Requires bound views and a non-null Tactics whose config and saved parts are both present.
     * It copies the four option lists and the four saved ids, then groups them in the shared index
     * order.
     */
    public void setTactics(Tactics tactics) {
        this.configListDefence = tactics.getConfig().getDefenceList();
        configListAttack = tactics.getConfig().getAttackList();
        configListPasses = tactics.getConfig().getPassesList();
        configListMidddle = tactics.getConfig().getMidddleList();

        configSaveListDefence = tactics.getSaved().getDefence();
        configSaveListAttack = tactics.getSaved().getAttack();
        configSaveListPasses = tactics.getSaved().getPasses();
        configSaveListMidddle = tactics.getSaved().getMidddle();

        configSaveList = new int[]{
                configSaveListDefence,
                configSaveListAttack,
                configSaveListPasses,
                configSaveListMidddle
        };
        configList = new ArrayList<>();
        configList.add(configListDefence);
        configList.add(configListAttack);
        configList.add(configListPasses);
        configList.add(configListMidddle);
        ArrayAdapter<String> adapter;
        ArrayList<String> mStringList;
        // i walks the categories in parallel across configList, configSaveList and spinnerIdArray.
        for (int i = 0; i < configList.size(); i++) {
            ArrayList<TacticsAction> tacticsActionList = configList.get(i);
            mStringList = new ArrayList<>();
            for (TacticsAction tacticsAction : tacticsActionList) {
                mStringList.add(tacticsAction.getTitle());
                // A new adapter is built after each title is added. After the last title, the
                // spinner holds the full list, the saved selection and this listener. An empty
                // list leaves its spinner with no adapter or listener.
                adapter = new ArrayAdapter<>(getActivity(),
                        R.layout.strategy_spinner_custom_item, mStringList);
                spinnerIdArray[i].setAdapter(adapter);
                // Example: options with ids 7, 9, 12 and a saved id of 9 select position 1. An id
                // not in the list selects position 0.
                spinnerIdArray[i].setSelection(getTacticsActionByID(tacticsActionList, configSaveList[i]));
                spinnerIdArray[i].setOnItemSelectedListener(this);
            }
        }
        // Starts with defence in focus, showing the image for its selected position.
        highlightOnly(ivDefence);
        setDefenceImage(spinnerDefence.getSelectedItemPosition());
    }

    /**
     * The user id and api key are read from general preferences on every save. The success
     * callback leaves the screen as it is, and a failed save shows a short message.
     */
    private void saveTactic(int id, final String type) {
        WSApp.getApi().saveMatchTactics(WSPref.GENERAL.getPref().getString("user_id"), WSPref.GENERAL.getPref().getString("user_api_key"), "android", id, type, new Callback<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Could not save tactic", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Linear search returning the position of the first action whose id matches. Example: ids 4,
     * 8, 8 with id 8 returns 1. No match, or an empty list, returns 0, the first position.
     */
    private int getTacticsActionByID(ArrayList<TacticsAction> tacticsActions, int id) {
        int i = 0;
        for (; i < tacticsActions.size(); i++) {
            if (tacticsActions.get(i).getId() == id)
                return i;
        }
        return 0;
    }

    @Override
    public String getScreenName() {
        return "Strategy";
    }

    @Override
    public void onClick(View v) {
        // Unlike a spinner selection, a click saves nothing. It only moves the focus, plays the
        // click animation and redraws the preview for the spinner's current position.
        switch (v.getId()) {
            case R.id.ivDefence:
                highlightOnly(ivDefence);
                WSAnimations.playOnClickAnimationImageVide(getContext(), ivDefence);
                setDefenceImage(spinnerDefence.getSelectedItemPosition());
                break;
            case R.id.ivPasses:
                highlightOnly(ivPasses);
                WSAnimations.playOnClickAnimationImageVide(getContext(), ivPasses);
                setPassesImage(spinnerPasses.getSelectedItemPosition());
                break;
            case R.id.ivMiddle:
                highlightOnly(ivMiddle);
                WSAnimations.playOnClickAnimationImageVide(getContext(), ivMiddle);
                setMiddleImage(spinnerMiddle.getSelectedItemPosition());
                break;
            case R.id.ivAttack:
                highlightOnly(ivAttack);
                WSAnimations.playOnClickAnimationImageVide(getContext(), ivAttack);
                setAttackImage(spinnerAttack.getSelectedItemPosition());
                break;
        }
    }
    /**
     * Compares by reference. The image and spinner of the matching category get full opacity, and
     * the other three pairs get 0.4. A view that matches no category dims all four pairs.
     */
    private void highlightOnly(ImageView ivTactic) {
        ivDefence.setAlpha(ivDefence == ivTactic ? 1.0f : 0.4f);
        spinnerDefence.setAlpha(ivDefence == ivTactic ? 1.0f : 0.4f);
        ivAttack.setAlpha(ivAttack == ivTactic ? 1.0f : 0.4f);
        spinnerAttack.setAlpha(ivAttack == ivTactic ? 1.0f : 0.4f);
        ivPasses.setAlpha(ivPasses == ivTactic ? 1.0f : 0.4f);
        spinnerPasses.setAlpha(ivPasses == ivTactic ? 1.0f : 0.4f);
        ivMiddle.setAlpha(ivMiddle == ivTactic ? 1.0f : 0.4f);
        spinnerMiddle.setAlpha(ivMiddle == ivTactic ? 1.0f : 0.4f);
    }
}
