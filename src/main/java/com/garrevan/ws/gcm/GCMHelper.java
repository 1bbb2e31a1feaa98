/*
 * Routes incoming push messages by their numeric type and manages this device's push registration
 * token. handle parses the type from the message bundle, then checks a per-type enable flag in the
 * general preferences and whether a user id is stored. It then either posts a notification through
 * createAndPublishNotification or changes stored state such as the unread-inbox count, the refresh
 * flags or the login session. getToken saves a new token and sets a pending flag. updateToken
 * later sends the saved token to the server and clears that flag only when the call succeeds, so a
 * failed upload is sent again on the next call.
 */
package com.garrevan.ws.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.DashboardActivity;
import com.garrevan.ws.activities.LoginActivity;
import com.garrevan.ws.receivers.NotificationClickReceiver;
import com.garrevan.ws.storage.WSPref;

import java.io.IOException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Every member is static and no fields hold state; all persistent values live in the
 * WSPref.GENERAL preferences under string keys.
 */
public class GCMHelper {

	private static final String TAG = "GCMHelper";

	/**
	 * Bundle keys read from each push message; TYPE holds the message type as a decimal string
	 * that handle parses and matches against the constants below.
	 */
	public static final String MESSAGE = "text";
	public static final String TITLE = "title";
	public static final String TYPE = "type";

	/**
	 * Type codes matched in handle; a code not listed there matches no case and is ignored. Codes
	 * 10 to 12 never post a notification.
	 */
	public static final int TYPE_15_MINUTES = 1;
	public static final int TYPE_CONTRACT_EXPIRY = 2;
	public static final int TYPE_AUCTION_EXPIRY = 3;
	public static final int TYPE_FRIEND_GIFT = 4;
	public static final int TYPE_NEW_COMPETITION = 5;
	public static final int TYPE_FRIENDLY_MATCH = 6;
	public static final int TYPE_INBOX = 7;
	public static final int TYPE_MONEY_EXPIRY = 8;
	public static final int TYPE_STADIUM_BUILD = 9;
	public static final int TYPE_LOGOUT = 10;
	public static final int REFRESH_USER = 11;
	public static final int REFRESH_CONFIG = 12;


	/**
	 * Fetches the registration token, stores it and marks it for upload to the server.
	 *
	 * @param context
	 * @throws IOException
	 */
	public static void getToken(Context context) throws IOException {
		InstanceID instanceID = InstanceID.getInstance(context);
		// The sender id string resource selects which sender the token is issued for. If this call
		// throws IOException, nothing below runs, so the stored token and the pending flag keep
		// their earlier values.
		String token = instanceID.getToken(context.getString(R.string.gcm_sender_id),
				GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
		saveToken(token);
		// Marks the new token as not yet sent; updateToken uploads only while this flag is set.
		setPendingRefresh(true);
		Log.d(TAG, "GCM Registration Token: " + token);
	}

	public static void saveToken(String token) {
		// Overwrites any earlier token under the same key; isRegistered and updateToken read it
		// back from this key.
		WSPref.GENERAL.getPref().putString("user_gcm_token", token);
	}

	/**
	 * The token-refresh listener calls this; it repeats getToken, so a refreshed token is saved
	 * and queued for upload the same way as the first one.
	 */
	public static void refreshToken(Context context) throws IOException {
		getToken(context);
	}

	private static void setPendingRefresh(boolean value) {
		WSPref.GENERAL.getPref().putBoolean("user_gcm_pending_refresh", value);
	}

	public static boolean isPendingRefresh() {
		return WSPref.GENERAL.getPref().getBoolean("user_gcm_pending_refresh");
	}

	/**
	 * Check the device to make sure it has Google Play Services available. If
	 * it doesn't and the error is user recoverable, show an error notification.
	 */
	public static boolean isPlayServicesAvailable(Context context) {
		boolean result = false;
		// Any result other than SUCCESS returns false. A user-recoverable code also posts the
		// library's error notification, while other codes return false without telling the user
		// anything.
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		if (resultCode == ConnectionResult.SUCCESS) {
			result = true;
		} else {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.showErrorNotification(resultCode, context);
			}
			result = false;
		}
		return result;
	}

	/**
	 * FLAG_ONE_SHOT makes the broadcast usable for a single click. A time-based request code gives
	 * each call its own PendingIntent.
	 */
	public static PendingIntent createStartIntent(Context context, String title) {
		Intent clickIntent = new Intent(context, NotificationClickReceiver.class);
		clickIntent.putExtra(TITLE, title);

		// Two calls in the same millisecond would share a request code, because the clock value is
		// cast to int.
		PendingIntent clickPendingIntent = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(),
				clickIntent, PendingIntent.FLAG_ONE_SHOT);

		return clickPendingIntent;
	}

	public static NotificationCompat.Builder createNotification(Context context, String message, String title,
	                                                            int type) {
		// Builds but does not post the notification; the caller adds a content intent and posts
		// it. Auto-cancel removes it from the tray once it is tapped. The type argument only
		// reaches getIcon.
		return new NotificationCompat.Builder(context).setSmallIcon(getIcon(type))
				.setColor(3286065)
				.setLargeIcon(
						BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification))
				.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
				.setContentTitle(title)
				.setAutoCancel(true)
				.setContentText(message);
	}

	public static boolean isRegistered() {
		// A stored token that is empty counts as not registered.
		return !WSPref.GENERAL.getPref().getString("user_gcm_token").isEmpty();
	}

	public static boolean userExists() {
		// The notification branches of handle require this to be true; the logout and refresh
		// branches do not check it.
		return !WSPref.GENERAL.getPref().getString("user_id").isEmpty();
	}

	public static void createAndPublishNotification(Bundle data, Context context) {
		// TYPE must be present and numeric, or Integer.parseInt throws; handle has already
		// rejected a null TYPE before it gets here.
		NotificationCompat.Builder builder =
				createNotification(context, data.getString(GCMHelper.MESSAGE),
						data.getString(GCMHelper.TITLE),
						Integer.parseInt(data.getString(GCMHelper.TYPE)));

		// Add notification event
		Utils.openScreenEvent(context, "NOTIFICATION - " + data.getString(GCMHelper.TITLE));

		// If foreground then don't respond to click
		if (!WSApp.isForeground()) {
			// In the background, a tap fires the one-shot broadcast to NotificationClickReceiver,
			// carrying the title.
			builder.setContentIntent(GCMHelper.createStartIntent(context,
					data.getString(GCMHelper.TITLE)));
		} else {
			// In the foreground, the content intent wraps an empty Intent with request code 0
			// instead of the click receiver.
			builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(),0));
		}

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context
				.NOTIFICATION_SERVICE);
		// Using the millisecond clock as the notification id gives each post its own id, so a new
		// notification does not replace an earlier one.
		notificationManager.notify((int) System.currentTimeMillis(), builder.build());
	}

	public static int getIcon(int type) {
		// Returns the same drawable for every type; the parameter does not change the result.
		int icon = R.drawable.ic_notification_ws;
		return icon;
	}

	/**
	 * Posts only when the boolean preference named by type is true and a user id is stored.
	 * Friendly-match messages post even while the app is in the foreground; every other type is
	 * skipped then. The return value tells handle whether a notification went out.
	 */
	public static boolean checkAndpublishRegularNotification(Bundle data, Context context, String type){
		boolean notificationCreated = false;
		if (WSPref.GENERAL.getPref().getBoolean(type) && userExists()) {
			if(type == "notifications_friendly_match" || !WSApp.isForeground()) {
				notificationCreated = true;
				createAndPublishNotification(data, context);
			}
		}
		return notificationCreated;
	}

	public static void handle(Bundle data, Context context) {
		String type = data.getString(GCMHelper.TYPE);
		// A message without TYPE is dropped. A non-numeric TYPE makes parseInt throw
		// NumberFormatException, and an unlisted number falls through the switch doing nothing.
		if (type == null) return;
		int messageType = Integer.parseInt(type);

		switch (messageType) {
			case GCMHelper.TYPE_CONTRACT_EXPIRY:
				checkAndpublishRegularNotification(data, context, "notifications_contract_expiry");
				break;
			case GCMHelper.TYPE_INBOX:
				// Counts the message as unread only when no notification was posted. For example,
				// a stored count of 2 becomes 3 when inbox notifications are off, no user is
				// stored, or the app is in the foreground.
				if(!checkAndpublishRegularNotification(data, context, "notifications_inbox")) {
					// Increase unread messages
					int unreads = WSPref.GENERAL.getPref().getInt("user_unread_inbox") + 1;
					WSPref.GENERAL.getPref().putInt("user_unread_inbox", unreads);
				}
				break;
			case GCMHelper.TYPE_AUCTION_EXPIRY:
				// Auction expiry bypasses checkAndpublishRegularNotification, so unlike the other
				// notification types it is posted even while the app is in the foreground.
				if (userExists() && WSPref.GENERAL.getPref().getBoolean("notifications_auction_expiry")) {
					createAndPublishNotification(data, context);
				}
				break;
			case GCMHelper.TYPE_15_MINUTES:
				checkAndpublishRegularNotification(data, context, "notifications_15_min_before");
				break;
			case GCMHelper.TYPE_NEW_COMPETITION:
				checkAndpublishRegularNotification(data, context, "notifications_new_competition");
				break;
			case GCMHelper.TYPE_FRIENDLY_MATCH:
				checkAndpublishRegularNotification(data, context, "notifications_friendly_match");
				break;
			case GCMHelper.TYPE_FRIEND_GIFT:
				checkAndpublishRegularNotification(data, context, "notifications_friend_gift");
				break;
			case GCMHelper.TYPE_MONEY_EXPIRY:
				checkAndpublishRegularNotification(data, context, "notifications_money_expiry");
				break;
			case GCMHelper.TYPE_STADIUM_BUILD:
				checkAndpublishRegularNotification(data, context, "notifications_stadium_build");
				break;
			case GCMHelper.TYPE_LOGOUT:
				// Ends the Facebook SDK session first when the user signed in that way, then calls
				// Utils.logout.
				if(Utils.isLoggedInWithFacebook()){
					LoginManager.getInstance().logOut();
				}
				Utils.logout(false);
				Intent i = new Intent(context, LoginActivity.class);
				// NEW_TASK is required because the context here is a service rather than an
				// activity. CLEAR_TASK removes the existing back stack, so Back cannot return to
				// earlier screens.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				i.putExtra("1", "logout");
				context.startActivity(i);
				break;
			case GCMHelper.REFRESH_USER: {
				Log.d("RefreshNewNot", "Refresh user");
				// Only sets a flag; no reload happens in this method.
				WSPref.GENERAL.getPref().putBoolean("refresh_user", true);
				break;
			}
			case GCMHelper.REFRESH_CONFIG: {
				Log.d("RefreshNewNot", "Refresh config");
				WSPref.GENERAL.getPref().putBoolean("refresh_config", true);
				// When the app is visible, the dashboard is relaunched at once in a cleared task.
				// Otherwise only the refresh_config flag is left set.
				if (WSApp.isForeground()) {
					Intent intentRefreshConfig = new Intent(context, DashboardActivity.class);
					intentRefreshConfig.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					context.startActivity(intentRefreshConfig);
				}
				break;
			}
		}
	}

	public static void updateToken() {
		// Does nothing unless a token is waiting to be sent. The Retrofit call is asynchronous, so
		// this method returns before either callback changes the flag.
		if (isPendingRefresh()) {
			final String user_id = WSPref.GENERAL.getPref().getString("user_id");
			final String user_token = WSPref.GENERAL.getPref().getString("user_api_key");
			final String gcm_token = WSPref.GENERAL.getPref().getString("user_gcm_token");
			WSApp.getApi().gcmUpdate(user_id, user_token, gcm_token, "android", new Callback<Object>() {

				@Override public void success(Object o, Response response) {
					// successfully updated token
					GCMHelper.setPendingRefresh(false);
				}

				// Leaving the flag set means the next updateToken call sends the same token again.
				@Override public void failure(RetrofitError error) {
					// keep trying to update the token
					GCMHelper.setPendingRefresh(true);
				}
			});
		}
	}

	public static void deleteToken() {
		// Asks the server to drop this user's android token. Both outcomes are ignored, and the
		// locally stored token and pending flag are not touched.
		final String user_id = WSPref.GENERAL.getPref().getString("user_id");
		final String user_token = WSPref.GENERAL.getPref().getString("user_api_key");
		WSApp.getApi().gcmDelete(user_id, user_token, "android", new Callback<Object>() {

			@Override public void success(Object o, Response response) {
			}

			@Override public void failure(RetrofitError error) {
			}
		});
	}
}
