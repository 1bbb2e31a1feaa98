/*
 * Shows the league table of clubs in a list, or a panel with the next start date when no league is
 * running. onCreateView binds the views and builds the adapter over the fragment's clubs list. It
 * then reuses the list cached in the hosting LeagueActivity under key 0, or fetches it through the
 * API, which writes the result into that cache before showing it. showLoading switches which
 * containers are visible, and the config's league-running flag chooses between the table and the
 * start-date panel. While resumed, the fragment listens for network-cancel events and shows the
 * activity's retry bar.
 */
package com.garrevan.ws.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.LeagueActivity;
import com.garrevan.ws.adapters.LeagueAdapter;
import com.garrevan.ws.classes.SimpleDividerBlueItemDecoration;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.Club;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LeagueFragment extends BaseFragment {

	@Bind(R.id.rv_league)
	RecyclerView rvLeague;

	@Bind(R.id.rl_list_header)
	RelativeLayout rlHeader;

	@Bind(R.id.rl_loading)
	RelativeLayout rlLoading;

	@Bind(R.id.avloadingIndicatorView)
	GifImageView loadingIndicatorView;

	@Bind(R.id.rl_league_begin)
	PercentRelativeLayout rlLeagueBegin;

	@Bind(R.id.rl_data_container)
	PercentRelativeLayout rlDataContainer;

	@Bind(R.id.tv_new_league_date)
	TextView tvNewLeagueBegin;

	/**
	 * Taken from the hosting LeagueActivity rather than bound from this fragment's layout. Failed
	 * requests and onEvent make it visible.
	 */
	RelativeLayout rlTimeoutRetry;
	private TextView tvRetry;

	/**
	 * Backing list shared with the adapter. It is changed in place and the adapter is then
	 * notified, so assigning a new list here would leave the adapter showing the old one.
	 */
	private ArrayList<Club> clubs;

	private LinearLayoutManager layoutManager;

	private LeagueAdapter leagueAdapter;

	/**
	 * Blocks a second club tap while the first tap's nudge animation runs. It is set when the
	 * animation starts, cleared when it ends, and cleared again in onResume.
	 */
	private boolean isClickActive = false;

	public static LeagueFragment newInstance() {
		LeagueFragment leagueFragment = new LeagueFragment();
		return leagueFragment;
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		Utils.checkVersions(this, getClass());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_league, container, false);
		ButterKnife.bind(this, rootView);
		clubs = new ArrayList<>();
		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		// The stored user id is parsed as an int for the adapter, so a non-numeric stored value
		// makes parseInt throw here.
		leagueAdapter = new LeagueAdapter(getActivity(), clubs, Integer.parseInt(WSPref.GENERAL.getPref().getString("user_id")));
		rvLeague.addItemDecoration(new SimpleDividerBlueItemDecoration(getActivity()));
		rvLeague.setLayoutManager(layoutManager);
		rvLeague.setAdapter(leagueAdapter);

		leagueAdapter.SetOnClubClickListener(new LeagueAdapter.onClubClickListener() {
			@Override
			public void onClubClik(View view, final int position) {
				if (!isClickActive) {
					ObjectAnimator animator = Utils.nudgeViewsTransfers(view);
					animator.addListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
							isClickActive = true;
							SoundUtils.getInstance().playSound(R.raw.open_player, getContext());
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							// Compares the tapped club's user id with the current user's id.
							// Another user's club opens the compare screen for that user, and the
							// user's own club shows a toast instead.
							String userId = WSPref.GENERAL.getPref().getString("user_id");
							if (!TextUtils.equals(clubs.get(position).getUserId(), userId)) {
								Utils.showCompareScreen(getActivity(), clubs.get(position).getUserId());
							} else {
								Toast.makeText(getActivity(), R.string.no_compare_with_you_message, Toast.LENGTH_SHORT)
								     .show();
							}
							isClickActive = false;
						}

						@Override
						public void onAnimationCancel(Animator animation) {

						}

						@Override
						public void onAnimationRepeat(Animator animation) {

						}
					});
					animator.start();

				}
			}
		});

		// These lines cast the host to LeagueActivity, so attaching this fragment to any other
		// activity throws ClassCastException.
		rlTimeoutRetry = ((LeagueActivity) getActivity()).getRlTimeoutRetry();
		tvRetry = ((LeagueActivity) getActivity()).getTvRetry();

		// Cache slot 0 holds this screen's club list. When it is filled, the network request is
		// skipped.
		List<Club> data = (List<Club>) ((LeagueActivity) getActivity()).getCache(0);
		if (data == null) {
			getLeagueData();
		} else {
			handleLeagueData(data);
		}
		((LeagueActivity) getActivity()).changeColorBackground(0);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// registerSticky also delivers the latest sticky event posted before registration, so a
		// cancel raised while paused still shows the retry bar on return.
		EventBus.getDefault()
		        .registerSticky(this);
		isClickActive = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		EventBus.getDefault()
		        .unregister(this);
	}

	public void getLeagueData() {
		showLoading(true);
		// When the league is not running, no request is made, and showLoading(false) switches to
		// the start-date panel.
		boolean isLeagueStart = WSPref.GENERAL.getConfig()
		                                      .isLeagueGoing();
		if (isLeagueStart) {
			clubs.clear();
			String userId = WSPref.GENERAL.getPref()
			                              .getString("user_id");
			String apiKey = WSPref.GENERAL.getPref()
			                              .getString("user_api_key");
			WSApp.getApi()
			     .getLeagueData(userId, apiKey, "android", new Callback<List<Club>>() {
				     @Override
				     public void success(List<Club> clubsList, Response response) {
					     // The response can arrive after the fragment has left its activity.
					     // getActivity() is then null, and the result is dropped, including the
					     // cache write.
					     if (getActivity() != null) {
						     ((LeagueActivity) getActivity()).setCache(0, clubsList);
						     handleLeagueData(clubsList);
					     }
				     }

				     @Override
				     public void failure(RetrofitError error) {
					     if (getActivity() != null) {
						     Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rvLeague, rlLoading,
						                               rlTimeoutRetry);
					     }
				     }
			     });
		} else {
			showLoading(false);
		}
	}

	/**
	 * Appends clubsList to clubs and then one null entry, so three clubs give a list of size four.
	 */
	private void handleLeagueData(List<Club> clubsList) {
		showLoading(true);
		for (int i = 0; i < clubsList.size(); i++) {
			clubs.add(clubsList.get(i));
		}
		// trailing placeholder entry for the adapter
		clubs.add(null);
		leagueAdapter.notifyDataSetChanged();
		// Builds the header from the stored current round; a round of 7 gives "7 / 18".
		String calendarLabel = WSPref.GENERAL.getPref()
		                                     .getInt("user_current_round") + " / 18";
		((LeagueActivity) getActivity()).setHeaderLabel(calendarLabel);
		showLoading(false);
	}

	/**
	 * true hides the content and shows the spinner. false shows either the table with its header
	 * or the start-date panel, depending on isLeagueGoing at the moment of the call.
	 */
	private void showLoading(boolean show) {
		if (show) {
			rlDataContainer.setVisibility(View.GONE);
			rlLeagueBegin.setVisibility(View.GONE);
			rlLoading.setVisibility(View.VISIBLE);
			rvLeague.setVisibility(View.GONE);
			rlHeader.setVisibility(View.GONE);
			loadingIndicatorView.setVisibility(View.VISIBLE);
		} else {
			boolean isLeagueStart = WSPref.GENERAL.getConfig()
			                                      .isLeagueGoing();

			if (isLeagueStart) {
				rlDataContainer.setVisibility(View.VISIBLE);
				rlLeagueBegin.setVisibility(View.GONE);
				rlLoading.setVisibility(View.GONE);
				rvLeague.setVisibility(View.VISIBLE);
				rlHeader.setVisibility(View.VISIBLE);
				loadingIndicatorView.setVisibility(View.GONE);
			} else {
				rlDataContainer.setVisibility(View.GONE);
				rlLeagueBegin.setVisibility(View.VISIBLE);
				rlLoading.setVisibility(View.GONE);
				rvLeague.setVisibility(View.GONE);
				rlHeader.setVisibility(View.GONE);
				loadingIndicatorView.setVisibility(View.GONE);
				String leagueBeginDate = WSPref.GENERAL.getConfig()
				                                       .getLeagueStarts();
				tvNewLeagueBegin.setText(leagueBeginDate);
				((LeagueActivity) getActivity()).setHeaderLabel("");
			}
		}
	}

	/**
	 * EventBus calls this for each EbusNetworkCancel while the fragment is registered. The retry
	 * bar is not shown while a BaseDialog is already up.
	 */
	public void onEvent(EbusNetworkCancel ebusNetworkCancel) {
		if (!BaseDialog.isDialogShown) {
			rlTimeoutRetry.setVisibility(View.VISIBLE);
			tvRetry.setText(getString(R.string.retry_message));
		}
	}

	@Override
	public String getScreenName() {
		return "League";
	}

}
