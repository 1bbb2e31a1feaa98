/*
 * Shows one tutorial topic as a numbered list. newInstance stores the topic type in the arguments
 * and onCreate reads it back. onCreateView then picks the layout and string array for that type.
 * It binds the recycler view and fills it through a TutorialThesisAdapter.
 */
package com.garrevan.ws.mvp.training.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.mvp.training.tutorial.adapters.TutorialThesisAdapter;

import java.util.Arrays;
import java.util.List;

public class TutorialFragment extends Fragment {

	@Bind(R.id.rv_tutorials)
	RecyclerView rvTutorials;

	private TutorialThesisAdapter tutorialThesisAdapter;
	private LinearLayoutManager llManager;

	private int type;
	private List<String> thesis;

	/**
	 * Passing the type through arguments rather than a field lets it survive the system recreating
	 * the fragment.
	 */
	public static TutorialFragment newInstance(int type) {
		TutorialFragment myFragment = new TutorialFragment();

		Bundle args = new Bundle();
		args.putInt("type", type);
		myFragment.setArguments(args);

		return myFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to 1, the club topic, when no type was stored.
		type = getArguments().getInt("type", 1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		View view;
		// Types 1 to 6 match the TutorialTypes constants; any other value shows the club layout
		// and texts, the same as type 1.
		switch (type) {
			case 1:
				view = inflater.inflate(R.layout.fr_tut_club, container, false);
				thesis = Arrays.asList(getResources().getStringArray(R.array.tutorial_club));
				break;
			case 2:
				view = inflater.inflate(R.layout.fr_tut_transfers, container, false);
				thesis = Arrays.asList(getResources().getStringArray(R.array.tutorial_transfers));
				break;
			case 3:
				view = inflater.inflate(R.layout.fr_tut_training, container, false);
				thesis = Arrays.asList(getResources().getStringArray(R.array.tutorial_training));
				break;
			case 4:
				view = inflater.inflate(R.layout.fr_tut_league, container, false);
				thesis = Arrays.asList(getResources().getStringArray(R.array.tutorial_leagues));
				break;
			case 5:
				view = inflater.inflate(R.layout.fr_tut_squad, container, false);
				thesis = Arrays.asList(getResources().getStringArray(R.array.tutorial_squad));
				break;
			case 6:
				view = inflater.inflate(R.layout.fr_tut_stadion, container, false);
				thesis = Arrays.asList(getResources().getStringArray(R.array.tutorial_stadion));
				break;

			default:
				view = inflater.inflate(R.layout.fr_tut_club, container, false);
				thesis = Arrays.asList(getResources().getStringArray(R.array.tutorial_club));
				break;
		}

		// Binding must follow inflation because it looks up rvTutorials inside the chosen view, so
		// every layout above has to contain that id.
		ButterKnife.bind(this, view);

		// Vertical and not reversed, so item 0 appears at the top.
		llManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
		tutorialThesisAdapter = new TutorialThesisAdapter(getContext(), thesis);
		rvTutorials.setLayoutManager(llManager);
		rvTutorials.setAdapter(tutorialThesisAdapter);

		return view;
	}

}
