/*
 * Lets the user spend a player's general training points on fifteen skills in mental, physical and
 * technical columns, keeping the spends pending until they are saved. Each click takes a point
 * from the player, counts it in generalPointsDiff, raises the average by 0.07 and increments that
 * skill's counter in skills; the shown levels are the stored level plus that counter. reset rolls
 * every pending spend back. save posts the counters and, on success, folds them into the player,
 * lowers the stored point count and makes the current values the new baseline. Setup needs a
 * TrainingActivityPlayer host that implements Callback.
 */
package com.garrevan.ws.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.Loader;
import com.garrevan.ws.classes.TrainingSkillColumnView;
import com.garrevan.ws.classes.TrainingSkillView;
import com.garrevan.ws.models.Notifications;
import com.garrevan.ws.models.treining.PlayerTraining;
import com.garrevan.ws.models.treining.Skills;
import com.garrevan.ws.models.treining.TrainingOpsResponse;
import com.garrevan.ws.mvp.training.TrainingActivityPlayer;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registers itself as the columns' click listener; the player arrives only through the bundle
 * written by newInstance.
 */
@SuppressLint("ValidFragment")
public class TrainingSkillsFragment extends BaseFragment implements TrainingSkillView.Callback
{
	private static final String PLAYER = "PLAYER";
	@Bind (R.id.tvLeg) TextView tvLeg;
	@Bind (R.id.tvHeight) TextView tvHeight;
	@Bind (R.id.tvWeight) TextView tvWeight;
	@Bind (R.id.tvValue) TextView tvValue;
	@Bind (R.id.tvSalary) TextView tvSalary;
	@Bind (R.id.tscv0) TrainingSkillColumnView tscv0;
	@Bind (R.id.tscv1) TrainingSkillColumnView tscv1;
	@Bind (R.id.tscv2) TrainingSkillColumnView tscv2;
	/**
	 * Changed in place by clicks, reset and save.
	 */
	private PlayerTraining player;
	/**
	 * Pending per-skill increments since the last save or reset; also sent as the save request
	 * body.
	 */
	private Skills skills;
	/**
	 * Points spent since the last save or reset, added back by reset and subtracted from the
	 * stored notification points on save.
	 */
	private int generalPointsDiff;
	/**
	 * Sum added to the average for those spends, 0.07 per point, so reset can subtract it.
	 */
	private float averageDiff;
	/**
	 * With average, the baseline from onCreateView or the last save that onStop restores when
	 * unsaved.
	 */
	private double generalPoints;
	private String average;
	private Callback callback;
	private TrainingSkillView.Callback tsvCallback;
	private Loader loader;
	private boolean saved = false;

	/**
	 * Puts the player in the arguments under PLAYER for onCreateView to read back.
	 */
	public static TrainingSkillsFragment newInstance(PlayerTraining player)
	{
		TrainingSkillsFragment trainingSkillsFragment = new TrainingSkillsFragment();
		Bundle args = new Bundle();
		args.putSerializable(PLAYER, player);
		trainingSkillsFragment.setArguments(args);
		return trainingSkillsFragment;
	}

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		FragmentActivity activity = getActivity();
		// onCreateView has already run, so views and player exist; with any other host callback
		// stays null and nothing is filled.
		if (activity instanceof TrainingActivityPlayer)
		{
			callback = ((Callback) activity);
			setTsvCallback(this);
			setHeader();
			setSkills();
			setLevelsMental();
			setLevelsPhysical();
			setLevelsTechnical();
			// Spending zero changes nothing but pushes the initial state to the host:
			// onGeneralPointsSet(false) and an average refresh.
			setGeneralPoints(0);
		}
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_training_skills, container, false);
		ButterKnife.bind(this, view);
		Bundle args = getArguments();
		if (args != null)
		{
			// player and skills are set only when the bundle holds a player; later methods use
			// both without checks.
			player = (PlayerTraining) args.getSerializable(PLAYER);
			if (player != null)
			{
				generalPoints = player.getGeneralPoints();
				average = player.getAverage();
				skills = new Skills();
			}
		}
		if (Utils.isRTL(getContext()))
		{
			view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		}
		return view;
	}

	/**
	 * Without a successful save since the last click, the pending increments are dropped and the
	 * fields captured in onCreateView or at the last save are written back to the player when the
	 * screen stops, so a later reset or save does not count the dropped points again.
	 */
	@Override public void onStop()
	{
		if (!saved)
		{
			reset();
			player.setGeneralPoints(generalPoints);
			player.setAverage(average);
		}
		super.onStop();
	}

	public void setLoader(Loader loader)
	{
		this.loader = loader;
	}

	/**
	 * Value and salary go through Utils.formatBankMoney; height, weight and leg are shown as the
	 * player returns them.
	 */
	public void setHeader()
	{
		tvValue.setText(Utils.formatBankMoney(player.getValue()));
		tvSalary.setText(Utils.formatBankMoney(player.getSalary()));
		tvHeight.setText(player.getHeight());
		tvWeight.setText(player.getWeight());
		tvLeg.setText(player.getLegFormatted());
	}

	/**
	 * tscv0 is mental, tscv1 physical and tscv2 technical; the setLevels methods rely on the same
	 * mapping.
	 */
	private void setSkills()
	{
		tscv0.setSkillSet(getString(R.string.transfers_skill_set_mental));
		tscv1.setSkillSet(getString(R.string.transfers_skill_set_physical));
		tscv2.setSkillSet(getString(R.string.transfers_skill_set_technical));
		tscv0.setSkills(getResources().getStringArray(R.array.skills_mental));
		tscv1.setSkills(getResources().getStringArray(R.array.skills_physical));
		tscv2.setSkills(getResources().getStringArray(R.array.skills_technical));
	}

	/**
	 * Example: with one point left, a click spends it and the redraw marks all three columns
	 * inactive.
	 */
	private void setActive(PlayerTraining player)
	{
		boolean active;
		if (player.getGeneralPoints() >= 1)
		{
			active = true;
		}
		else
		{
			active = false;
		}
		tscv0.setActive(active);
		tscv1.setActive(active);
		tscv2.setActive(active);
	}

	/**
	 * Each level shown is stored plus pending, e.g. persistence 12 with 3 pending clicks shows 15;
	 * tsvCallback, set to this fragment, is handed to the column for its clicks.
	 */
	public void setLevelsMental()
	{
		tscv0.setLevels(tsvCallback, player.getMental().getPersistence() + skills.getPersistence().getGeneral(),
				player.getMental().getCreativity() + skills.getCreativity().getGeneral(),
				player.getMental().getInteligence() + skills.getInteligence().getGeneral(),
				player.getMental().getDiscipline() + skills.getDiscipline().getGeneral(),
				player.getMental().getAggressive() + skills.getAggressive().getGeneral());
		setActive(player);
	}

	public void setLevelsPhysical()
	{
		tscv1.setLevels(tsvCallback, player.getPhysical().getSpeed() + skills.getSpeed().getGeneral(),
				player.getPhysical().getStrength() + skills.getStrength().getGeneral(),
				player.getPhysical().getCardio() + skills.getCardio().getGeneral(),
				player.getPhysical().getJump() + skills.getJump().getGeneral(),
				player.getPhysical().getPower_kick() + skills.getPower_kick().getGeneral());
		setActive(player);
	}

	public void setLevelsTechnical()
	{
		tscv2.setLevels(tsvCallback, player.getTechnique().getDribble() + skills.getDribble().getGeneral(),
				player.getTechnique().getKickPrecision() + skills.getKick_precision().getGeneral(),
				player.getTechnique().getPassPrecision() + skills.getPass_precision().getGeneral(),
				player.getTechnique().getHendling() + skills.getHendling().getGeneral(),
				player.getTechnique().getHeads() + skills.getHeads().getGeneral());
		setActive(player);
	}

	/**
	 * The test reduces to generalPointsDiff + points > 0, so a spend of 1 always counts while a
	 * spend of 0 with nothing pending does not; e.g. diff 2 plus 1 gives 3 and one more 0.07 step.
	 * The player loses points either way.
	 */
	private void setGeneralPointsDiff(int points)
	{
		if ((player.getGeneralPoints() - (player.getGeneralPoints() - (generalPointsDiff + points))) > 0)
		{
			generalPointsDiff += points;
			setAverageDiff();
		}
		player.setGeneralPoints(player.getGeneralPoints() - points);
	}

	private void setAverageDiff()
	{
		averageDiff = averageDiff + 0.07f;
		player.setAverage(player.getAverageF() + 0.07f);
	}

	/**
	 * The host learns whether unsaved spends exist, true from the first click, and refreshes its
	 * average.
	 */
	private void setGeneralPoints(int points)
	{
		setGeneralPointsDiff(points);
		callback.onGeneralPointsSet(generalPointsDiff > 0);
		callback.onAverageChange();
	}

	/**
	 * Example: spending 3 of 5 points leaves 2, and reset restores 5 and subtracts about 0.21 from
	 * the average. Skills are cleared before the redraw so the columns show stored levels only.
	 */
	public void reset()
	{
		player.setGeneralPoints(player.getGeneralPoints() + generalPointsDiff);
		player.setAverage(Float.toString(player.getAverageF() - averageDiff));
		generalPointsDiff = 0;
		averageDiff = 0;
		callback.onGeneralPointsSet(false);
		callback.onAverageChange();
		skills.reset();
		setLevelsMental();
		setLevelsPhysical();
		setLevelsTechnical();
	}

	/**
	 * Offline only a toast appears, and with nothing pending no request is sent; otherwise the
	 * pending increments, not absolute levels, go out as JSON with the stored user id and API key.
	 */
	public void save()
	{
		if (!WSApp.isConnectedToInternet)
		{
			Toast.makeText(getContext(), getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
		}
		else
		{
			if (generalPointsDiff != 0)
			{
				if (loader != null)
				{
					loader.setLoading(true, getString(R.string.update_skills));
				}
				String userId = WSPref.GENERAL.getPref().getString("user_id");
				String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
				WSApp.getApi().updateSkills(userId, apiKey, "android", (int) player.getId(), new Gson().toJson(skills, Skills.class),
						new retrofit.Callback<TrainingOpsResponse>()
				{
					@Override public void success(TrainingOpsResponse trainingOpsResponse, Response response)
					{
						// Only a non-null response without an error applies the save; an error
						// response shows its message, and a null response just hides the loader.
						if (trainingOpsResponse != null && trainingOpsResponse.getError() == null)
						{
							// Must precede saveLocal, which zeroes the generalPointsDiff
							// subtracted here.
							saveToPref();
							saveLocal();
							Toast.makeText(tvLeg.getContext(), trainingOpsResponse.getInfo().toString(), Toast.LENGTH_SHORT).show();
						}
						else if (trainingOpsResponse != null)
						{
							Toast.makeText(tvLeg.getContext(), trainingOpsResponse.getError().toString(), Toast.LENGTH_SHORT).show();
						}
						if (loader != null)
						{
							loader.setLoading(false, "");
						}
					}

					@Override public void failure(RetrofitError error)
					{
						if (loader != null)
						{
							loader.setLoading(false, "");
						}
						// The error is handled only while the fragment is still attached to an
						// activity.
						if (getActivity() != null)
						{
							Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), tvLeg, null, null);
						}
					}
				});
			}
		}
	}

	/**
	 * Keeps the stored point count in step with the server, e.g. 10 stored and 3 spent become 7;
	 * nothing is written when no notifications are stored.
	 */
	private void saveToPref()
	{
		Notifications notifications = WSPref.GENERAL.getNotifications();
		if (notifications != null)
		{
			int currentPoints = notifications.getPoints();
			int newPoints = currentPoints - (generalPointsDiff);
			notifications.setPoints(newPoints);
			WSPref.GENERAL.getPref().putObject("user_notifications", notifications);
		}
	}

	/**
	 * saveLevels must precede skills.reset or the increments are cleared before reaching the
	 * player; the new baseline stops onStop from rolling them back.
	 */
	private void saveLocal()
	{
		generalPointsDiff = 0;
		averageDiff = 0;
		saveLevels();
		skills.reset();
		setLevelsMental();
		setLevelsPhysical();
		setLevelsTechnical();
		callback.onGeneralPointsSet(false);
		saved = true;
		generalPoints = player.getGeneralPoints();
		average = player.getAverage();
		callback.onSave();
	}

	/**
	 * Moves every pending increment into the player's stored levels, so the player alone holds the
	 * saved values.
	 */
	private void saveLevels()
	{
		player.getMental().setPersistence(player.getMental().getPersistence() + skills.getPersistence().getGeneral());
		player.getMental().setCreativity(player.getMental().getCreativity() + skills.getCreativity().getGeneral());
		player.getMental().setInteligence(player.getMental().getInteligence() + skills.getInteligence().getGeneral());
		player.getMental().setDiscipline(player.getMental().getDiscipline() + skills.getDiscipline().getGeneral());
		player.getMental().setAggressive(player.getMental().getAggressive() + skills.getAggressive().getGeneral());
		player.getPhysical().setSpeed(player.getPhysical().getSpeed() + skills.getSpeed().getGeneral());
		player.getPhysical().setStrength(player.getPhysical().getStrength() + skills.getStrength().getGeneral());
		player.getPhysical().setCardio(player.getPhysical().getCardio() + skills.getCardio().getGeneral());
		player.getPhysical().setJump(player.getPhysical().getJump() + skills.getJump().getGeneral());
		player.getPhysical().setPower_kick(player.getPhysical().getPower_kick() + skills.getPower_kick().getGeneral());
		player.getTechnique().setDribble(player.getTechnique().getDribble() + skills.getDribble().getGeneral());
		player.getTechnique().setKickPrecision(player.getTechnique().getKickPrecision() + skills.getKick_precision().getGeneral());
		player.getTechnique().setPassPrecision(player.getTechnique().getPassPrecision() + skills.getPass_precision().getGeneral());
		player.getTechnique().setHendling(player.getTechnique().getHendling() + skills.getHendling().getGeneral());
		player.getTechnique().setHeads(player.getTechnique().getHeads() + skills.getHeads().getGeneral());
	}

	public void setTsvCallback(TrainingSkillView.Callback tsvCallback)
	{
		this.tsvCallback = tsvCallback;
	}

	/**
	 * With no points left only the error sound plays. Otherwise the point is spent before the
	 * counter rises, so the redraw's setActive sees the new total; only the column whose constant
	 * matches skill changes.
	 */
	@Override public void onSkillClicked(String skill)
	{
		if (player.getGeneralPoints() < 1)
		{
			SoundUtils.getInstance().playSound(R.raw.error, getContext());
		}
		else
		{
			SoundUtils.getInstance().playSound(R.raw.add, getContext());
			saved = false;
			setGeneralPoints(1);
			if (TrainingSkillColumnView.DRIBBLING.equals(skill))
			{
				skills.getDribble().incrementGeneral();
				setLevelsTechnical();
			}
			if (TrainingSkillColumnView.KICK_PRECISION.equals(skill))
			{
				skills.getKick_precision().incrementGeneral();
				setLevelsTechnical();
			}
			if (TrainingSkillColumnView.PASS_PRECISION.equals(skill))
			{
				skills.getPass_precision().incrementGeneral();
				setLevelsTechnical();
			}
			if (TrainingSkillColumnView.HANDLING.equals(skill))
			{
				skills.getHendling().incrementGeneral();
				setLevelsTechnical();
			}
			if (TrainingSkillColumnView.HEADS.equals(skill))
			{
				skills.getHeads().incrementGeneral();
				setLevelsTechnical();
			}
			if (TrainingSkillColumnView.SPEED.equals(skill))
			{
				skills.getSpeed().incrementGeneral();
				setLevelsPhysical();
			}
			if (TrainingSkillColumnView.STRENGTH.equals(skill))
			{
				skills.getStrength().incrementGeneral();
				setLevelsPhysical();
			}
			if (TrainingSkillColumnView.CARDIO.equals(skill))
			{
				skills.getCardio().incrementGeneral();
				setLevelsPhysical();
			}
			if (TrainingSkillColumnView.JUMP.equals(skill))
			{
				skills.getJump().incrementGeneral();
				setLevelsPhysical();
			}
			if (TrainingSkillColumnView.POWER_KICK.equals(skill))
			{
				skills.getPower_kick().incrementGeneral();
				setLevelsPhysical();
			}
			if (TrainingSkillColumnView.PERSISTENCE.equals(skill))
			{
				skills.getPersistence().incrementGeneral();
				setLevelsMental();
			}
			if (TrainingSkillColumnView.CREATIVITY.equals(skill))
			{
				skills.getCreativity().incrementGeneral();
				setLevelsMental();
			}
			if (TrainingSkillColumnView.INTELLIGENCE.equals(skill))
			{
				skills.getInteligence().incrementGeneral();
				setLevelsMental();
			}
			if (TrainingSkillColumnView.DISCIPLINE.equals(skill))
			{
				skills.getDiscipline().incrementGeneral();
				setLevelsMental();
			}
			if (TrainingSkillColumnView.AGGRESSIVENESS.equals(skill))
			{
				skills.getAggressive().incrementGeneral();
				setLevelsMental();
			}
		}
	}

	@Override public String getScreenName()
	{
		return "Training Skills";
	}

	/**
	 * onGeneralPointsSet gets whether unsaved spends exist, onSave follows a successful save, and
	 * onAverageChange follows clicks, setup and reset.
	 */
	public interface Callback
	{
		void onGeneralPointsSet(boolean show);

		void onSave();

		void onAverageChange();
	}
}
