/*
 * Lets the player toggle fourteen notification options, each a SwitchCompat backed by a boolean in
 * WSPref.GENERAL. onCreateView inflates the layout. initViews then finds the views and registers
 * this instance as the click and checked-change listener, after which setSwitchesStates copies the
 * stored values into the switches. From then on, each toggle is written to preferences immediately
 * in onCheckedChanged. The isFirstTime flag keeps the initial population from being written back
 * or playing sounds. The save button only shows a toast, plays a sound and dismisses, since every
 * change is already stored.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;

/**
 * Implements both listener interfaces so that one instance serves the back button, the save button
 * and all fourteen switches, dispatching on view id.
 */
public class NotificationSettingsDialog extends BaseDialog implements View.OnClickListener,CompoundButton.OnCheckedChangeListener {

	private ImageView ivBack;
	private SwitchCompat swLeagueEndMatch;
	private SwitchCompat swCupEndMatch;
	private SwitchCompat swChampionsLeagueEndMatch;
	private SwitchCompat swTransferExpired;
	private SwitchCompat swContractExpiredCredits;
	private SwitchCompat swContractExpiredMoney;
	private SwitchCompat swStadiumBuild;
	private SwitchCompat swGameScore;
	private SwitchCompat swTraningPlayer;
	private SwitchCompat swExpiredShoes;
	private SwitchCompat swFriendlyMatch;
	private SwitchCompat swSuperLeagueEndMatch;
	private SwitchCompat swRangChanged;
	private SwitchCompat swPositionChanged;
    /**
     * Root of the inflated layout, kept so initViews can look up its children.
     */
    View view;
    private Button btnSave;
    /**
     * Stays true until setSwitchesStates has applied every stored value, and is false from then
     * on.
     */
    private boolean isFirstTime = true;

    /**
     * Takes no parameters and sets an empty argument bundle.
     */
    public static NotificationSettingsDialog newInstance() {
        NotificationSettingsDialog frag = new NotificationSettingsDialog();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two-argument inflate attaches the layout to container when container is non-null,
        // unlike the other dialogs, which pass false.
        view = inflater.inflate(R.layout.dialog_notification_settings, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // initViews must run first so that the switches exist and have their listeners before
        // setSwitchesStates changes their checked state.
        initViews();

        setSwitchesStates();
        return view;
    }

    private void initViews() {
		ivBack = (ImageView) view.findViewById(R.id.ivBack);
		swLeagueEndMatch = (SwitchCompat) view.findViewById(R.id.swLeagueEndMatch);
		swCupEndMatch = (SwitchCompat) view.findViewById(R.id.swCupEndMatch);
		swChampionsLeagueEndMatch = (SwitchCompat) view.findViewById(R.id.swChampionsLeagueEndMatch);
		swTransferExpired = (SwitchCompat) view.findViewById(R.id.swTransferExpired);
		swContractExpiredCredits = (SwitchCompat) view.findViewById(R.id.swContractExpiredCredits);
		swContractExpiredMoney = (SwitchCompat) view.findViewById(R.id.swContractExpiredMoney);
        swStadiumBuild = (SwitchCompat) view.findViewById(R.id.swStadiumBuild);
        swGameScore = (SwitchCompat) view.findViewById(R.id.swGameScore);
        swTraningPlayer = (SwitchCompat) view.findViewById(R.id.swTraningPlayer);
        swExpiredShoes = (SwitchCompat) view.findViewById(R.id.swExpiredShoes);
        swFriendlyMatch = (SwitchCompat) view.findViewById(R.id.swFriendlyMatch);
        // This field is bound to the swSuperCupEndMatch id, and onCheckedChanged matches that same
        // id for it.
        swSuperLeagueEndMatch = (SwitchCompat) view.findViewById(R.id.swSuperCupEndMatch);
        swRangChanged = (SwitchCompat) view.findViewById(R.id.swRangChanged);
        swPositionChanged = (SwitchCompat) view.findViewById(R.id.swPositionChanged);
		btnSave = (Button) view.findViewById(R.id.btnSave);

        ivBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);

		// Listeners are registered before setSwitchesStates runs. The initial setChecked calls can
		// therefore reach onCheckedChanged, which isFirstTime then ignores.
		swLeagueEndMatch.setOnCheckedChangeListener(this);
		swCupEndMatch.setOnCheckedChangeListener(this);
		swChampionsLeagueEndMatch.setOnCheckedChangeListener(this);
		swTransferExpired.setOnCheckedChangeListener(this);
		swContractExpiredCredits.setOnCheckedChangeListener(this);
        swContractExpiredMoney.setOnCheckedChangeListener(this);
        swStadiumBuild.setOnCheckedChangeListener(this);
        swGameScore.setOnCheckedChangeListener(this);
        swTraningPlayer.setOnCheckedChangeListener(this);
        swExpiredShoes.setOnCheckedChangeListener(this);
        swFriendlyMatch.setOnCheckedChangeListener(this);
        swSuperLeagueEndMatch.setOnCheckedChangeListener(this);
        swRangChanged.setOnCheckedChangeListener(this);
        swPositionChanged.setOnCheckedChangeListener(this);
        



    }

    private void setSwitchesStates() {
        // Field names and preference keys do not line up by topic; for example, swLeagueEndMatch
        // stores notifications_15_min_before. Each switch-to-key pairing here must match the
        // corresponding case in onCheckedChanged.
        swLeagueEndMatch.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_15_min_before"));
        swCupEndMatch.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_contract_expiry"));
        swChampionsLeagueEndMatch.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_auction_expiry"));
        swContractExpiredCredits.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_friend_gift"));
        swTransferExpired.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_new_competition"));
        // swContractExpiredMoney and swFriendlyMatch both read notifications_friendly_match, so
        // they always open in the same state.
        swContractExpiredMoney.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_friendly_match"));
        swStadiumBuild.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_inbox"));
        swGameScore.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_money_expiry"));
        swTraningPlayer.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_stadium_build"));
        swExpiredShoes.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_shoes_expired"));
        swFriendlyMatch.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_friendly_match"));
        swSuperLeagueEndMatch.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_super_league_and_match"));
        swRangChanged.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_rang_changed"));
        swPositionChanged.setChecked(WSPref.GENERAL.getPref().getBoolean("notifications_position_changed"));
        // Cleared only after all fourteen setChecked calls, so none of them is persisted or plays
        // a sound.
        isFirstTime = false;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.ivBack:
            // The nudge animator drives the back action: the sound plays when it starts and the
            // dialog dismisses when it ends.
            ObjectAnimator animator = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    SoundUtils.getInstance().playSound(R.raw.back, getContext());
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();

                break;
            case R.id.btnSave:
                // Nothing is saved here because every toggle has already been written. This branch
                // only confirms and closes.
                Toast.makeText(getActivity(), R.string.notifications_changed, Toast.LENGTH_SHORT).show();
                SoundUtils.getInstance().playSound(R.raw.save, getContext());
                dismiss();
                break;
            default:
                break;
        }
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The click sound is tied to swLeagueEndMatch whichever switch actually changed.
        if (!isFirstTime)
            SoundUtils.getInstance().playSound(R.raw.big_button, swLeagueEndMatch);
        // Skips the events fired while setSwitchesStates is populating the switches.
        if (!isFirstTime) {
            switch (buttonView.getId()) {
                case R.id.swLeagueEndMatch:
                    WSPref.GENERAL.getPref().putBoolean("notifications_15_min_before", isChecked);
                    break;
                case R.id.swCupEndMatch:
                    WSPref.GENERAL.getPref().putBoolean("notifications_contract_expiry", isChecked);
                    break;
                case R.id.swChampionsLeagueEndMatch:
                    WSPref.GENERAL.getPref().putBoolean("notifications_auction_expiry", isChecked);
                    break;
                case R.id.swTransferExpired:
                    WSPref.GENERAL.getPref().putBoolean("notifications_new_competition", isChecked);
                    break;
                case R.id.swContractExpiredCredits:
                    WSPref.GENERAL.getPref().putBoolean("notifications_friend_gift", isChecked);
                    break;
                // Shares its key with the swFriendlyMatch case, so whichever of the two switches
                // was toggled last decides the stored value.
                case R.id.swContractExpiredMoney:
                    WSPref.GENERAL.getPref().putBoolean("notifications_friendly_match", isChecked);
                    break;
                case R.id.swStadiumBuild:
                    WSPref.GENERAL.getPref().putBoolean("notifications_inbox", isChecked);
                    break;
                case R.id.swGameScore:
                    WSPref.GENERAL.getPref().putBoolean("notifications_money_expiry", isChecked);
                    break;
                case R.id.swTraningPlayer:
                    WSPref.GENERAL.getPref().putBoolean("notifications_stadium_build", isChecked);
                    break;
                case R.id.swExpiredShoes:
                    WSPref.GENERAL.getPref().putBoolean("notifications_shoes_expired", isChecked);
                    break;
                case R.id.swFriendlyMatch:
                    WSPref.GENERAL.getPref().putBoolean("notifications_friendly_match", isChecked);
                    break;
                case R.id.swSuperCupEndMatch:
                    WSPref.GENERAL.getPref().putBoolean("notifications_super_league_and_match", isChecked);
                    break;
                case R.id.swRangChanged:
                    WSPref.GENERAL.getPref().putBoolean("notifications_rang_changed", isChecked);
                    break;
                case R.id.swPositionChanged:
                    WSPref.GENERAL.getPref().putBoolean("notifications_position_changed", isChecked);
                    break;
            }
        }
	}

    @Override
    public String getScreenName() {
        return "Notification Setting dialog";
    }

    /**
     * Runs when the dialog is cancelled, as with the back key or an outside tap. The ivBack path
     * calls dismiss instead, so it does not reach this method.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        SoundUtils.getInstance().playSound(R.raw.back, ivBack);
    }
}
