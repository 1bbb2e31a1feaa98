/*
 * Feeds the tutorial pager a fixed six pages. It creates a TutorialFragment for each position,
 * with the topic chosen by a position-to-type mapping.
 */
package com.garrevan.ws.mvp.training.tutorial.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.garrevan.ws.mvp.training.tutorial.TutorialFragment;
import com.garrevan.ws.mvp.training.tutorial.TutorialTypes;

public class TutorialPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Must stay in step with TutorialActivity, which treats index 5 as the last page and keeps six
	 * pages offscreen.
	 */
	private static int NUM_ITEMS = 6;
	private Context context;

	public TutorialPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	  // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // Page order differs from the constant values: position 1 shows TUTORIAL_SQUAD (5), 4
        // shows TUTORIAL_STADION (6) and 5 shows TUTORIAL_LEAGUE (4). Unknown positions fall back
        // to the club topic.
        switch (position) {
            case 0:
                return TutorialFragment.newInstance(TutorialTypes.TUTORIAL_CLUB);
            case 1:
                return TutorialFragment.newInstance(TutorialTypes.TUTORIAL_SQUAD);
            case 2:
                return TutorialFragment.newInstance(TutorialTypes.TUTORIAL_TRANSFERS);
            case 3:
                return TutorialFragment.newInstance(TutorialTypes.TUTORIAL_TRAININGS);
            case 4:
                return TutorialFragment.newInstance(TutorialTypes.TUTORIAL_STADION);
            case 5:
                return TutorialFragment.newInstance(TutorialTypes.TUTORIAL_LEAGUE);
            default:
                return TutorialFragment.newInstance(TutorialTypes.TUTORIAL_CLUB);
        }
    }
}
