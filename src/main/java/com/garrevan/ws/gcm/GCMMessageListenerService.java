/*
 * Receives each push message and passes its data bundle to GCMHelper.handle, with this service as
 * the context.
 */
package com.garrevan.ws.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

public class GCMMessageListenerService extends GcmListenerService {

	private static final String TAG = "GCMMessageService";

	@Override
	public void onMessageReceived(String from, Bundle data) {
		super.onMessageReceived(from, data);
		GCMHelper.handle(data, this);
	}
}
