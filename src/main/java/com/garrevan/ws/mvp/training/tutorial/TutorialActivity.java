/*
 * Runs a six-page tutorial. onCreate binds the views, reads the registration flag, and connects
 * the pager, its circle indicator and a listener that relabels the next button. The next and skip
 * handlers either advance the pager or close the screen, and when the flag is set they first open
 * the dashboard in a fresh task.
 */
package com.garrevan.ws.mvp.training.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.activities.BaseActivity;
import com.garrevan.ws.activities.DashboardActivity;
import com.garrevan.ws.mvp.training.tutorial.adapters.TutorialPagerAdapter;
import com.garrevan.ws.sound.SoundUtils;
import com.viewpagerindicator.CirclePageIndicator;

public class TutorialActivity extends BaseActivity {

	private TutorialPagerAdapter tutorialPagerAdapter;

	@Bind(R.id.vp_tutorials)
	ViewPager viewPager;
	@Bind(R.id.pager_indicator)
	CirclePageIndicator vpIndicator;
	@Bind(R.id.tv_next)
	TextView tvNext;

	/**
	 * Set from the "isFromRegistered" intent extra and false when the extra is absent; in that
	 * case finishing only closes this activity.
	 */
	private boolean isFromRegister = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		// Must run after setContentView so the bound views already exist in the inflated layout.
		ButterKnife.bind(this);
		isFromRegister = getIntent().getBooleanExtra("isFromRegistered", false);

		tutorialPagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager(), getBaseContext());
		viewPager.setAdapter(tutorialPagerAdapter);
		// With a limit of 6, every other page of the six stays alive, so pages are not destroyed
		// and rebuilt while swiping.
		viewPager.setOffscreenPageLimit(6);

		vpIndicator.setViewPager(viewPager);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				Log.d("Tutorial", "Page position: " + position);
				// Index 5 is the last of the adapter's six pages, so the label reads finish only
				// there.
				if (position == 5) {
					tvNext.setText(R.string.finish);
				} else {
					tvNext.setText(R.string.next);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public String getScreenName() {
		return "TutorialActivity";
	}

	@Override
	protected void fillFooter() {

	}

	@OnClick(R.id.rl_next)
	public void onNextClick() {
		SoundUtils.getInstance().playSound(R.raw.slide, getBaseContext());
		int currentSlide = viewPager.getCurrentItem();
		// On pages 0 to 4 this steps forward one page, for example from 2 to 3; on page 5 it
		// leaves the tutorial instead.
		if (currentSlide != 5) { // 5 is the last page
			viewPager.setCurrentItem(currentSlide + 1);
		} else {
			if (isFromRegister) {
				Intent intent = new Intent(this, DashboardActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
			finish();
		}
	}

	@OnClick(R.id.rl_skip)
	public void onSkipClick() {
		SoundUtils.getInstance().playSound(R.raw.back, getBaseContext());


		if (isFromRegister) {
			Intent intent = new Intent(this, DashboardActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		SoundUtils.getInstance().playSound(R.raw.back, getBaseContext());
		super.onBackPressed();
	}
}
