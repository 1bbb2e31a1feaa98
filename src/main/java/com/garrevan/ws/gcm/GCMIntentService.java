package com.garrevan.ws.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.garrevan.ws.activities.LoginActivity;

import java.io.IOException;

/**
 * Registers the device for push off the main thread, then tells LoginActivity that the
 * registration finished.
 */
public class GCMIntentService extends IntentService {

	private static final String TAG = "GCMIntentService";

	public GCMIntentService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			GCMHelper.getToken(this);
		} catch (IOException e) {
			Log.e(TAG, "token request failed", e);
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(LoginActivity.REGISTRATION_COMPLETE));
	}
}
