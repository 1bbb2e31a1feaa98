/*
 * Plays back recorded match actions for one match, taken from a MatchCalendar passed in the
 * intent, rendering each one through a LiveMatchFragment. On start it requests a preview from the
 * live match API; a JSON reply is parsed into a Match, split into segments at half time and at red
 * cards, and turned into move sequences and formations that are sent in a second request, while a
 * binary reply is parsed directly. Parsed records fill TreeMaps keyed by match minute, which drive
 * a row of goal selectors, the score display and the chained playback in play. The play button
 * appears only once both jerseys have loaded and the data has been parsed.
 */
package com.garrevan.ws.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.utils.ByteArray;
import com.badlogic.gdx.utils.StringBuilder;
import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.fragments.LiveMatchFragment;
import com.garrevan.ws.models.MatchCalendar;
import com.garrevan.ws.models.Player;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.Comment;
import com.garrevan.ws.web.responsemodels.HighlightItem;
import com.garrevan.ws.web.responsemodels.Live;
import com.garrevan.ws.web.responsemodels.Match;
import com.garrevan.ws.web.responsemodels.MatchMinute;
import com.garrevan.ws.web.responsemodels.Opponent;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class WSTVActivity extends BaseActivity implements
		AndroidFragmentApplication.Callbacks, LiveMatchFragment.LiveMatchActivityInterface {

	@Bind(R.id.iv_close_dialog)
	ImageView ivCloseDialog;

	@Bind(R.id.rl_network_retry)
	RelativeLayout rlNetworkRetry;

	@Bind(R.id.rl_loading)
	RelativeLayout rlLoading;

	@Bind(R.id.tvloading)
	TextView tvLoading;

	private LiveMatchFragment liveMatchFrag;

	@Bind(R.id.ivHomeSign)
	ImageView ivHomeSign;

	@Bind(R.id.ivAwaySign)
	ImageView ivAwaySign;

	@Bind(R.id.tvScoreHome)
	TextView tvScoreHome;

	@Bind(R.id.tvScoreAway)
	TextView tvScoreAway;

	@Bind(R.id.tvMatchMinute)
	TextView tvMatchMinute;

	@Bind(R.id.ivHomeJersey)
	ImageView ivHomeJersey;

	@Bind(R.id.ivAwayJersey)
	ImageView ivAwayJersey;

	@Bind(R.id.ivPlayPreview)
	ImageView ivPlayPreview;

	@Bind(R.id.goalSelectorContainer)
	LinearLayout goalSelectorContainer;

	/**
	 * Compressed animation bytes per minute; prepareSequences first stores null placeholders, so
	 * only minutes filled by cacheLiveData can be played.
	 */
	TreeMap<Integer, ByteArray> liveData = new TreeMap<>();

	/**
	 * Score flag per minute; a value of 0x0B counts as a home goal and any other value as an away
	 * goal.
	 */
	TreeMap<Integer, Byte> liveScoreFlags = new TreeMap<>();

	/**
	 * Length read from the record header as the JSON length, handed to the fragment together with
	 * the bytes.
	 */
	TreeMap<Integer, Integer> liveDataDecompresSize = new TreeMap<>();

	/**
	 * Animation duration per minute; its keys decide which minutes play and in what order.
	 */
	TreeMap<Integer, Float> liveDataAnimationDuration = new TreeMap<>();

	private boolean liveDataFetched = false;

	private Match match;

	private MatchCalendar matchCalendar;

	/**
	 * Maps a match minute to the id of the player sent off then; players who skip the match sit
	 * under negative keys -1, -2, ... so they count as removed from every segment.
	 */
	private TreeMap<Integer, Integer> redCardData;

	/**
	 * -1 means no action is selected, and play(true) then starts from the first minute; play may
	 * briefly set it to null.
	 */
	Integer currentMinutePlay = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When Utils.checkVersions returns true, all further setup is skipped, so no views are
		// bound and no request is made.
		if (Utils.checkVersions(this, getClass())) {
			return;
		}
		// Window features must be requested before setContentView, which is why this precedes it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

		setContentView(R.layout.activity_wstv);
		// Binding must follow setContentView so the ids exist; the annotated fields stay null
		// until then.
		ButterKnife.bind(this);

		liveMatchFrag = (LiveMatchFragment) getSupportFragmentManager().findFragmentById(
				R.id.fieldContainer);

		// initViews and getReplayData both dereference matchCalendar, so it must be read before
		// they run.
		matchCalendar = (MatchCalendar) getIntent().getSerializableExtra("MATCH");

		initViews();

		getReplayData();

	}

	@OnClick(R.id.ivPlayPreview)
	void onPlayClick() {
		SoundUtils.getInstance().playSound(R.raw.big_button, ivPlayPreview);
		WSAnimations.playOnClickAnimationImageVide(this, ivPlayPreview, new Runnable() {
			@Override
			public void run() {
				ivPlayPreview.setVisibility(View.INVISIBLE);
				// Resetting to -1 makes play(true) begin at the first recorded minute instead of
				// continuing after the last one played.
				currentMinutePlay = -1;
				play(true);
			}
		});
	}

	@OnClick(R.id.iv_close_dialog)
	public void closeMatchDetails() {
		SoundUtils.getInstance().playSound(R.raw.big_button, ivCloseDialog);
		WSAnimations.playOnClickAnimationImageVide(this, ivCloseDialog, new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});

	}

	/**
	 * With next true, moves currentMinutePlay to the first key when it is -1, else to the next
	 * higher key; higherKey returns null past the last one. E.g. keys 12, 40, 77 with current 40
	 * give 77, and current 77 gives null, which ends the run and shows the play button again. With
	 * next false the minute set by a goal selector is replayed.
	 */
	private void play(boolean next) {
		Log.e("CHECK PREw", "curMIn - " + currentMinutePlay);
		if (next) {
			currentMinutePlay = currentMinutePlay == -1
					? (liveDataAnimationDuration.isEmpty() ? null : liveDataAnimationDuration.firstKey())
					: liveDataAnimationDuration.higherKey(currentMinutePlay);
		}

		if (currentMinutePlay == null) {
			currentMinutePlay = -1;
			ivPlayPreview.setVisibility(View.VISIBLE);
		} else {

			// Stops any running animation first, since tryPlayLiveAction does nothing while the
			// fragment is playing.
			if (liveMatchFrag.isPlaying()) {
				liveMatchFrag.stopPlaying();
			}
			ivPlayPreview.setVisibility(View.INVISIBLE);

			setScoreForThisAction(currentMinutePlay);
			setSelected(currentMinutePlay);

			Log.e("CHECK PREw", "size - " + liveDataAnimationDuration.size() + " | "
					+ liveDataAnimationDuration.toString() + " - " + currentMinutePlay);
			// The stored animation duration is passed as the comment line duration, so
			// tryPlayLiveAction does not fall back to matchMinuteDuration on this path.
			double duration = liveDataAnimationDuration.get(currentMinutePlay);
			tryPlayLiveAction(currentMinutePlay, duration);

			tvMatchMinute.setText("\'" + currentMinutePlay + " ");
		}

	}

	/**
	 * Marks as selected only the selector whose tag, set to its minute in initGoalSelector, equals
	 * the given minute.
	 */
	private void setSelected(Integer currentMinutePlay) {
		int count = goalSelectorContainer.getChildCount();

		for (int i = 0; i < count; i++) {
			View goalSelect = goalSelectorContainer.getChildAt(i);
			Integer tag = (Integer) goalSelect.getTag();
			goalSelect.setSelected(tag.intValue() == currentMinutePlay.intValue());
		}

	}

	/**
	 * Rebuilds the score as it stood at the given minute by tallying flags in ascending minute
	 * order and stopping after the entry for that minute. E.g. 0x0B at 10, another flag at 30 and
	 * 0x0B at 60, with minute 30, gives 1:1.
	 */
	private void setScoreForThisAction(Integer currentMinutePlay) {
		int scoreHome = 0;
		int scoreAway = 0;

		Set<Map.Entry<Integer, Byte>> keys = liveScoreFlags.entrySet();
		for (Map.Entry<Integer, Byte> entry : keys) {
			Integer minute = entry.getKey();
			Byte scoreFlag = entry.getValue();

			boolean homeGoal;
			if (scoreFlag == 0x0B) {
				homeGoal = true;
			} else {
				homeGoal = false;
			}

			if (homeGoal) {
				scoreHome++;
			} else {
				scoreAway++;
			}

			if (minute == currentMinutePlay) {
				break;
			}
		}
		tvScoreHome.setText(Integer.toString(scoreHome));
		tvScoreAway.setText(Integer.toString(scoreAway));
	}

	// init Views
	public void initViews() {
		// Shows the calendar's team signs and final score; setScoreForThisAction later overwrites
		// the score for the played minute.
		tvLoading.setText(getString(R.string.loading));
		Picasso.with(this).load(matchCalendar.getHomeSignImage()).into(ivHomeSign);
		Picasso.with(this).load(matchCalendar.getAwaySignImage()).into(ivAwaySign);
		tvScoreHome.setText(matchCalendar.getScoreHome());
		tvScoreAway.setText(matchCalendar.getScoreAway());
	}

	/**
	 * Both callbacks call checkCanUserPlay, so whichever jersey loads last can reveal the play
	 * button; a failed load leaves its drawable null and the button hidden.
	 */
	private void fetchJerseys(String homeUrl, String awayUrl) {
		Picasso.with(this).load(homeUrl).into(ivHomeJersey, new com.squareup.picasso.Callback() {
			@Override
			public void onSuccess() {
				liveMatchFrag.refreshJersey(false);
				checkCanUserPlay();
			}

			@Override
			public void onError() {

			}
		});

		Picasso.with(this).load(awayUrl).into(ivAwayJersey, new com.squareup.picasso.Callback() {
			@Override
			public void onSuccess() {
				liveMatchFrag.refreshJersey(false);
				checkCanUserPlay();
			}

			@Override
			public void onError() {
			}
		});
	}

	/*****************************
	 * GET REPLAY DATA
	 ****************************/
	public void setLoadingVisibility(boolean isVisible) {
		if (isVisible) {
			rlLoading.setVisibility(View.VISIBLE);
		} else {
			rlLoading.setVisibility(View.GONE);
		}
	}

	private void getReplayData() {
		setLoadingVisibility(true);

		String userId = WSPref.GENERAL.getPref().getString("user_id");
		String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");

		WSApp.getLiveMatchApi().calendarPreview(
				userId,
				apiKey,
				"android",
				matchCalendar.getMatchId(),
				new retrofit.Callback<byte[]>() {
					@Override
					public void success(byte[] bytes, Response response) {
						// a JSON body holds the match data to generate the replay from
						if (bytes != null && bytes.length > 0 && bytes[0] == '{') {
							sendLiveDataGeneratorRequest(bytes);
						} else {
							// Any other reply is treated as binary replay records; cacheLiveData
							// ignores null or empty bytes, but the loader is hidden either way.
							cacheLiveData(bytes);
							setLoadingVisibility(false);
						}
					}

					@Override
					public void failure(RetrofitError error) {

						// server error or bad network
						Utils.handleErrorResponse(error.getLocalizedMessage(), WSTVActivity.this, null,
								rlLoading, rlNetworkRetry);

					}
				});
	}

	/**
	 * Must run before calculateSequence and calculateFormation, because findGenerateToMinute and
	 * isInRedCardData read redCardData. Two red cards in one minute share a key, so only the last
	 * one read is kept.
	 */
	private void populateRedCardsData() {
		redCardData = new TreeMap<>();
		int negativeHelper = -1;

		ArrayList<Player> myTeam = match.getTeam().getFirst();
		for (Player player : myTeam) {
			if (player.getInfo().shouldSkipMatch(match.getMatch_type())) {
				// Negative keys sort before every real minute and are never after fromMinute, so
				// they never end a segment but always exclude the player.
				redCardData.put(negativeHelper--, player.getId());
			}
		}

		ArrayList<Opponent> opponentTeam = match.getOpponentList();
		for (Opponent opponent : opponentTeam) {
			if (opponent.getInfo().shouldSkipMatch(match.getMatch_type())) {
				redCardData.put(negativeHelper--, opponent.getId());
			}
		}

		Set<Map.Entry<Integer, MatchMinute>> commentsSet = match.getComments().entrySet();
		for (Map.Entry<Integer, MatchMinute> entry : commentsSet) {
			MatchMinute matchMin = entry.getValue();

			for (Comment comm : matchMin.getCommentList()) {
				HighlightItem redCardHighlight = (HighlightItem) comm.getHighlights().get("red_card");
				if (redCardHighlight != null) {
					redCardData.put(entry.getKey(), Integer.parseInt(redCardHighlight.getPlayerId()));
				}
			}
		}
	}

	private void sendLiveDataGeneratorRequest(byte[] bytes) {
		// new String(bytes) decodes with the platform default charset.
		match = new Gson().fromJson(new String(bytes), Match.class);

		fetchJerseys(match.getHomeTeamDetails().getJersey(),
				match.getAwayTeamDetails().getJersey());

		// match must be set first, since every step below reads it.
		populateRedCardsData();

		String userId = WSPref.GENERAL.getPref().getString("user_id");
		String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");

		HashMap<Integer, HashMap<Integer, String>> shirtNumData = new HashMap<>();

		/* MINUTES */
		StringBuilder minutesBuilder = new StringBuilder();

		/* SEQ FOR GENERATOR */
		String[] seqForGenerator = calculateSequence(minutesBuilder);

		// When no minute yields a usable sequence, no generator request is sent.
		if (seqForGenerator.length != 0) {

			// Java evaluates arguments left to right, so both calculateFormation calls fill
			// shirtNumData before it is serialized into the jersey data.
			WSApp.getLiveMatchApi()
					.livePreview(userId,
							apiKey,
							"android",
							Integer.toString(match.getMatchId()),
							minutesBuilder.toString().trim(),
							calculateFormation(true, shirtNumData),
							calculateFormation(false, shirtNumData),
							formJerseyData(new Gson().toJson(shirtNumData)),
							seqForGenerator,
							new retrofit.Callback<byte[]>() {
								@Override
								public void success(byte[] data, Response response) {
									cacheLiveData(data);
									setLoadingVisibility(false);
								}

								@Override
								public void failure(RetrofitError error) {
                                    Utils.crashlyticsLog(error.getMessage());
									Utils.handleErrorResponse(error.getLocalizedMessage(), WSTVActivity.this,
											null, rlLoading, rlNetworkRetry);
								}
							}
					);
		}
	}

	/**
	 * Joins both jersey URLs and the shirt-number JSON with "<>", the separator setJerseyURLs
	 * splits on.
	 */
	private String formJerseyData(String jerseyNumbers) {
		return match.getHomeTeamDetails().getJersey() + "<>" + match.getAwayTeamDetails().getJersey() +
				"<>" + jerseyNumbers;
	}

	/**
	 * Walks the same segments as calculateSequence and repeats each segment's formation once per
	 * live minute that countLiveComments counts, giving one formation entry per counted minute.
	 * The walk ends when findGenerateToMinute returns 91.
	 */
	private String[] calculateFormation(boolean left, HashMap<Integer, HashMap<Integer, String>> shirtNumData) {
		ArrayList<String> formationArray = new ArrayList<>();

		int toMinute = findGenerateToMinute(0);
		int countLive = countLiveComments(0, toMinute);

		String formationTemp = prepareFormation(left, 0, toMinute, shirtNumData);
		for (int i = 0; i < countLive; i++) {
			formationArray.add(formationTemp);
		}

		while (toMinute != 91) {
			int fromMinute = toMinute;
			toMinute = findGenerateToMinute(fromMinute);

			countLive = countLiveComments(fromMinute, toMinute);
			formationTemp = prepareFormation(left, fromMinute, toMinute, shirtNumData);

			for (int i = 0; i < countLive; i++) {
				formationArray.add(formationTemp);
			}
		}
		return formationArray.toArray(new String[formationArray.size()]);
	}

	/**
	 * Clears the per-minute maps, then collects sequences segment by segment; minutesBuilder
	 * receives each kept minute followed by a space, e.g. "12 40 77 ".
	 */
	private String[] calculateSequence(StringBuilder minutesBuilder) {

		liveData.clear();
		liveDataDecompresSize.clear();
		liveDataAnimationDuration.clear();
		ArrayList<String> sequenceArray = new ArrayList<>();

		int toMinute = findGenerateToMinute(0);
		ArrayList<String> seqTemp = prepareSequences(0, toMinute, minutesBuilder);
		sequenceArray.addAll(seqTemp);

		while (toMinute != 91) {
			int fromMinute = toMinute;
			toMinute = findGenerateToMinute(fromMinute);
			seqTemp = prepareSequences(fromMinute, toMinute, minutesBuilder);
			sequenceArray.addAll(seqTemp);
		}

		return sequenceArray.toArray(new String[sequenceArray.size()]);
	}

	/**
	 * Returns the end of the segment that starts at fromMinute. E.g. with a red card at 30 and one
	 * at 60: from 0 gives 30; from 30 gives 46, because 60 is past the half; from 46 gives 60;
	 * from 60 finds no later key and gives 91.
	 */
	private int findGenerateToMinute(int fromMinute) {
		int toMinute = 46;
		boolean firstHalf = fromMinute <= 45;

		Set<Map.Entry<Integer, Integer>> redCardSet = redCardData.entrySet();
		for (Map.Entry<Integer, Integer> redCardEntry : redCardSet) {
			if (redCardEntry.getKey() <= fromMinute) {
				continue;
			} else {
				if (firstHalf && redCardEntry.getKey() <= 45) {
					toMinute = redCardEntry.getKey();
				} else if (!firstHalf) {
					toMinute = redCardEntry.getKey();
				} else {
					break;
				}
				break;
			}
		}

		// With no later red card, the first half ends at 46 and the second at 91.
		if (toMinute == 46 && !firstHalf) {
			toMinute = 91;
		}

		return toMinute;
	}

	/**
	 * Takes live minutes in [fromMin, toMinute), remaps their sequences and keeps those that pass
	 * isDirty. Each kept minute gets a null slot in liveData and is appended to minutesBuilder.
	 */
	private ArrayList<String> prepareSequences(int fromMin, int toMinute, StringBuilder minutesBuilder) {
		Log.d("PREPARE SEQUENCE", "range(" + fromMin + " - " + toMinute + ")");

		Map<Integer, MatchMinute> map = match.getComments();
		ArrayList<String> filtered = new ArrayList<>();
		Gson gson = new Gson();

		for (Map.Entry<Integer, MatchMinute> entry : map.entrySet()) {
			MatchMinute matchMinute = entry.getValue();
			int minInt = entry.getKey();
			if (matchMinute.getLive() != null && minInt >= fromMin && minInt < toMinute) {
				Live live = new Live(matchMinute.getLive());
				adaptSequence(toMinute, matchMinute.getMin(), live, matchMinute.getTeam());

				String json = gson.toJson(live);
				if (!isDirty(json)) {
					json = removeSpecChars(json);
					filtered.add(json);
					liveData.put(minInt, null);
					minutesBuilder.append(minInt).append(' ');
					Log.d("PREPARE SEQUENCE", matchMinute.getTeam() + " - " + minInt + " = " + json);
				}
			}
		}

		return filtered;
	}

	/**
	 * Removes double quotes only inside the first bracketed list of the JSON, e.g. ["4","104"]
	 * becomes [4,104]; it expects the string to contain both brackets.
	 */
	private String removeSpecChars(String seq) {
		StringBuilder builder = new StringBuilder(seq);
		String unquoted = builder.substring(builder.indexOf("["), builder.indexOf("]") + 1)
				.replace("\"", "");
		builder.replace(builder.indexOf("["), builder.indexOf("]") + 1, unquoted);
		return builder.toString();
	}

	/**
	 * Rejects a sequence whose JSON contains an empty list or any of the listed tokens anywhere in
	 * its text.
	 */
	private boolean isDirty(String seq) {
		String[] unwonted = {"[]", "FKL", "FKR", "CORL", "CORR"};
		for (String unw : unwonted) {
			if (seq.contains(unw)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shifts each entry down by one and adds 100 when team.equals("away") differs from min > 45,
	 * that is for the away team in the first half or the home team in the second. E.g. home at
	 * minute 60 with entry 5 gives 104; home at minute 20 gives 4.
	 */
	private void adaptSequence(int toMinute, int min, Live live, String team) {

		Log.d("PREPARE SEQUENCE", "adapt seq - " + min + " == " + live.getSeq());

		for (int i = 0; i < live.getSeq().size(); i++) {
			int plr = (Integer) live.getSeq().get(i);
			plr = plr - 1;
			if (team.equals("away") != min > 45) {
				plr += 100;
			}

			live.getSeq().set(i, plr);
		}
	}

	/**
	 * Counts minutes in [fromMinute, toMinute) that have a live entry whose JSON passes isDirty;
	 * minutes absent from the comment map are skipped.
	 */
	private int countLiveComments(int fromMinute, int toMinute) {
		int cnt = 0;
		for (int i = fromMinute; i < toMinute; i++) {
			MatchMinute minute = match.getComments().get(i);
			if (minute != null && minute.getLive() != null
					&& !isDirty(new Gson().toJson(new Live(minute.getLive())))) {
				cnt++;
			}
		}

		return cnt;
	}

	/**
	 * Lists the field positions of the team that sideLogic picks, each minus one and plus 100 for
	 * the right side, skipping players removed before toMinute. It records each position's shirt
	 * number in shirtNumData under toMinute; left and right calls share that inner map, kept apart
	 * by the offset.
	 */
	private String prepareFormation(boolean left, int fromMinute, int toMinute,
									HashMap<Integer, HashMap<Integer, String>> shirtNumData) {
		Log.d("PREPARE FORMATION", left + " range(" + fromMinute + " - " + toMinute + ")");
		if (!shirtNumData.containsKey(toMinute)) {
			shirtNumData.put(toMinute, new HashMap<Integer, String>());

		}
		HashMap<Integer, String> jerseyData = shirtNumData.get(toMinute);


		/*
		* left && first ? myTeam - home
		* left && sec ? myTeam - away
		* !left && first ? opp - away
		* !left && sec ? opp - home */
		boolean firstHalf = fromMinute <= 45;
		boolean myTeamHome = match.getMyTeam().equals("home");

		ArrayList<? extends Serializable> team;
		if (sideLogic(left, myTeamHome, firstHalf)) {
			team = match.getTeam().getFirst();
		} else {
			team = match.getOpponentList();
		}

		StringBuilder builder = new StringBuilder();
		for (Object plr : team) {
			if (plr instanceof Player) {
				if (isInRedCardData(toMinute, ((Player) plr).getId())) {
					continue;
				}

				int posOnField = ((Player) plr).getField_position() - 1;
				posOnField += left ? 0 : 100;
				builder.append(Integer.toString(posOnField)).append(' ');
				jerseyData.put(posOnField, ((Player) plr).getShirt_number());
			} else if (plr instanceof Opponent) {
				if (isInRedCardData(toMinute, ((Opponent) plr).getId())) {
					continue;
				}

				int posOnField = ((Opponent) plr).getFieldPosition() - 1;
				posOnField += left ? 0 : 100;
				builder.append(Integer.toString(posOnField)).append(' ');
				jerseyData.put(posOnField, ((Opponent) plr).getShirtNumber());
			}
		}

		Log.d("PREPARE FORMATION", " formation = " + builder.toString().trim());

		return builder.toString().trim();
	}

	/**
	 * Scans keys in ascending order and stops at the first key at or after toMinute. E.g. with a
	 * red card at 30, the player stays in segment [0,30) because 30 is not before 30, and is
	 * dropped in [30,46).
	 */
	private boolean isInRedCardData(int toMinute, int plrId) {
		Set<Map.Entry<Integer, Integer>> redCardSet = redCardData.entrySet();

		for (Map.Entry<Integer, Integer> entry : redCardSet) {
			if (entry.getKey() >= toMinute) {
				return false;
			} else {
				if (entry.getValue() == plrId) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns left == myTeamHome, inverted in the second half, so the teams swap sides at the
	 * break: a home team shown on the left in the first half moves to the right.
	 */
	private boolean sideLogic(boolean left, boolean myTeamHome, boolean firstHalf) {

		boolean logic;

		if (left == myTeamHome) {
			logic = true;
		} else {
			logic = false;
		}

		if (!firstHalf) {
			if (!logic) {
				logic = true;
			} else {
				logic = false;
			}
		}

		return logic;
	}

	/**
	 * Parses a stream of records, each led by a type byte, into the per-minute maps, then builds
	 * the goal selectors and rechecks the play button.
	 */
	private void cacheLiveData(byte[] data) {
		if (data == null || data.length == 0) {
			return;
		}

		int cursor = 0;
		while (cursor < data.length) {
			byte flag = data[cursor++];
			// Type 10 record: a score flag byte, then big-endian float duration, int tag, int
			// length and int compressed size, then that many bytes; the 17-byte check covers the
			// flag and the four fields.
			if (flag == 10) {
				if (data.length - cursor < 17) {
					break;
				}
				byte scoreFlag = data[cursor++];
				float animationDuration = ByteBuffer.wrap(data, cursor, 4).getFloat();

				int tag = ByteBuffer.wrap(data, cursor + 4, 4).getInt();
				int jsonLen = ByteBuffer.wrap(data, cursor + 8, 4).getInt();
				int comprSize = ByteBuffer.wrap(data, cursor + 12, 4).getInt();
				// A negative or oversized count ends parsing, keeping the records already read.
				if (comprSize < 0 || comprSize > data.length - cursor - 16) {
					break;
				}

				ByteArray bd = new ByteArray();
				bd.addAll(data, cursor + 16, comprSize);

				liveData.put(tag, bd);
				liveScoreFlags.put(tag, scoreFlag);
				liveDataDecompresSize.put(tag, jsonLen);
				liveDataAnimationDuration.put(tag, animationDuration);

				// E.g. with comprSize 5 the record spans 1 + 1 + 16 + 5 = 23 bytes, and cursor
				// ends just past its last byte.
				cursor += 16;
				cursor += comprSize;
			} else if (flag == 15) {
				if (data.length - cursor < 4) {
					break;
				}
				int comprSize = ByteBuffer.wrap(data, cursor, 4).getInt();
				if (comprSize < 0 || comprSize > data.length - cursor - 4) {
					break;
				}
				setJerseyURLs(new String(data, cursor + 4, comprSize));
				cursor += 4 + comprSize;
			}
		}

		// Set even when the loop broke early, so the play button can appear with partial data.
		liveDataFetched = true;

		initGoalSelector();

		checkCanUserPlay();
	}

	/**
	 * Adds one selector per type-10 record in minute order, each showing the running score after
	 * that goal, e.g. 1:0, 1:1, 2:1; its tag is the minute.
	 */
	private void initGoalSelector() {
		goalSelectorContainer.removeAllViews();

		int scoreHome = 0;
		int scoreAway = 0;

		Set<Map.Entry<Integer, Byte>> keys = liveScoreFlags.entrySet();
		for (Map.Entry<Integer, Byte> entry : keys) {
			Integer minute = entry.getKey();
			Byte scoreFlag = entry.getValue();

			boolean homeGoal;
			if (scoreFlag == 0x0B) {
				homeGoal = true;
			} else {
				homeGoal = false;
			}

			if (homeGoal) {
				scoreHome++;
			} else {
				scoreAway++;
			}

			String signUrl = homeGoal ? matchCalendar.getHomeSignImage() : matchCalendar.getAwaySignImage();
			View goalSelect = createGoalSelectView(signUrl, minute, scoreHome, scoreAway);
			goalSelect.setTag(minute);
			goalSelectorContainer.addView(goalSelect);
		}
	}

	private View createGoalSelectView(String signUrl, final Integer minute, int scoreHome, int scoreAway) {
		View goalSelector = LayoutInflater.from(this).inflate(R.layout.goal_preview_action, null);
		ImageView sign = (ImageView) goalSelector.findViewById(R.id.goalSign);
		TextView time = (TextView) goalSelector.findViewById(R.id.goalTime);
		TextView score = (TextView) goalSelector.findViewById(R.id.goalScore);

		Picasso.with(this).load(signUrl).into(sign);
		time.setText("\'" + minute + " ");
		score.setText(scoreHome + ":" + scoreAway);

		// Zero width with weight 1 gives every selector an equal share of the row.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		params.setMargins(2, 2, 2, 2);

		goalSelector.setLayoutParams(params);

		goalSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				SoundUtils.getInstance().playSound(R.raw.big_button, v);
				WSAnimations.playOnClickAnimationImageVide(WSTVActivity.this, v, new Runnable() {
					@Override
					public void run() {
						// Sets the minute directly and plays with next false, so this action plays
						// without advancing.
						currentMinutePlay = minute;
						play(false);
					}
				});
			}
		});

		return goalSelector;
	}

	/**
	 * Called after each jersey load and after parsing, so the button appears only after the last
	 * of the three finishes.
	 */
	private void checkCanUserPlay() {
		if (ivHomeJersey.getDrawable() != null
				&& ivAwayJersey.getDrawable() != null
				&& liveDataFetched) {
			ivPlayPreview.setVisibility(View.VISIBLE);
		} else {
			ivPlayPreview.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Input with fewer than two parts is ignored; jerseys are fetched only while at least one
	 * drawable is missing.
	 */
	private void setJerseyURLs(String urlS) {
		String[] jerseyUrls = urlS.split("<>");
		if (jerseyUrls.length < 2) {
			return;
		}

		if (ivHomeJersey.getDrawable() == null || ivAwayJersey.getDrawable() == null) {
			fetchJerseys(jerseyUrls[0], jerseyUrls[1]);
		}
	}

	/**
	 * Comment count times the match's comment line duration in seconds, e.g. 3 comments at 2.5
	 * give 7.5; 4 when the minute has no entry. Reads match, which is set only on the JSON path.
	 */
	private double matchMinuteDuration(int currentMatchTimerMinute) {
		MatchMinute matchMinute = match.getComments().get(currentMatchTimerMinute);
		double duration;
		if (matchMinute != null) {
			ArrayList<Comment> commentsInCurrentMinute = matchMinute.getCommentList();
			int numberOfCommentsInMatchMinute = commentsInCurrentMinute.size();
			duration = numberOfCommentsInMatchMinute * match.getCommentLineDurationInSec();
		} else {
			duration = 4;
		}
		return duration;
	}

	@Override
	protected void fillFooter() {

	}

	@Override
	public void exit() {

	}

	@Override
	public Drawable[] getJerseys() {
		Drawable[] jerseys = {ivHomeJersey.getDrawable(), ivAwayJersey.getDrawable()};
		return jerseys;
	}

	@Override
	public void liveButtonBlinking(boolean blink) {
		// On false, plays the next action after 300 ms, chaining playback through every minute
		// until play(true) runs out of keys.
		if (!blink) {
			ivPlayPreview.postDelayed(new Runnable() {
				@Override
				public void run() {
					play(true);
				}
			}, 300L);
		}
	}

	@Override
	public void removePlayedData(int liveActionPlayingMinute) {

	}

	@Override
	public void tryPlayLiveAction(int minute, double commentLineDuration) {
		// Skips minutes without bytes, including the null placeholders from prepareSequences, and
		// does nothing while the fragment is playing; a duration of -1 selects
		// matchMinuteDuration, and minute > 45 flags the second half.
		if (liveData.get(minute) != null) {
			Log.d("TEST GOAL DIF", "live Player is playing - " + liveMatchFrag.isPlaying());
			if (!liveMatchFrag.isPlaying()) {
				if (commentLineDuration == -1) {
					commentLineDuration = matchMinuteDuration(minute);
				}
				Log.d("TEST GOAL DIF", "dur = " + commentLineDuration + " ==>  " + minute);
				liveMatchFrag.playAnimation(getApplicationContext(), minute,
						liveData.get(minute).toArray(), liveDataDecompresSize.get(minute), minute > 45, commentLineDuration,
						liveDataAnimationDuration.get(minute));
			}
		}
	}

	@Override
	public void showHighlights(int minute, int delayAfterHighlights) {

	}

	/**
	 * Returns a fixed list of seven entries per side, whatever toMinute is.
	 */
	@Override
	public ArrayList<Object> getPlayers(boolean left, int toMinute) {
		ArrayList<Object> ret = new ArrayList<>();
		if (left) {
			ret.add(new Player(0, 2, 3));
			ret.add(new Player(2, 2, 4));
			ret.add(new Player(3, 2, 8));
			ret.add(new Player(4, 2, 11));
			ret.add(new Player(5, 2, 17));
			ret.add(new Player(6, 2, 21));
			ret.add(new Player(7, 2, 23));
		} else {
			ret.add(new Opponent(10, 3));
			ret.add(new Opponent(12, 4));
			ret.add(new Opponent(13, 8));
			ret.add(new Opponent(14, 11));
			ret.add(new Opponent(15, 17));
			ret.add(new Opponent(16, 21));
			ret.add(new Opponent(17, 23));
		}
		return ret;
	}

	@Override
	public String getScreenName() {
		return "WS TV";
	}

}
