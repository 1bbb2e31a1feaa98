/*
 * Integer codes for the six tutorial topics, passed to TutorialFragment.newInstance and switched
 * on in its onCreateView.
 */
package com.garrevan.ws.mvp.training.tutorial;

public class TutorialTypes {

	public static final int TUTORIAL_CLUB = 1;
	public static final int TUTORIAL_TRANSFERS = 2;
	public static final int TUTORIAL_TRAININGS = 3;
	public static final int TUTORIAL_LEAGUE = 4;
	public static final int TUTORIAL_SQUAD = 5;
	public static final int TUTORIAL_STADION = 6;
}
