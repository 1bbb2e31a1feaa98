/*
 * Base for the app's screens: each onCreate applies the app language, and each onStart and onStop
 * reports the screen opening and closing under the name the subclass returns from getScreenName.
 */
package com.garrevan.ws.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garrevan.ws.Utils;
import com.garrevan.ws.eventbus.EbusFillFooter;

public abstract class BaseActivity extends AppCompatActivity {

	/**
	 * return the name of the screen that activity represents
	 */
	public abstract String getScreenName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Utils.checkAppLanguage(this);

	}

	@Override
	protected void onStart() {
		super.onStart();

		Utils.openScreenEvent(this, getScreenName());
	}

	@Override
	protected void onStop() {
		super.onStop();

		Utils.closeScreenEvent(this, getScreenName());
	}

	/**
	 * This runs only if the subclass registers itself with the event bus, and it hands footer
	 * redrawing to the subclass.
	 */
	public void onEvent(EbusFillFooter ebusFillFooter) {
		fillFooter();
	}

	protected abstract void fillFooter();
}
