package com.garrevan.ws.gcm;

import com.google.android.gms.iid.InstanceIDListenerService;

import java.io.IOException;

public class IdListenerService extends InstanceIDListenerService {

	/**
	 * Called when the InstanceID token is generated or updated; fetches the new token.
	 */
	@Override
	public void onTokenRefresh() {
		try {
			GCMHelper.refreshToken(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.onTokenRefresh();
	}
}
