/*
 * Dialog fragment that loads the user's Facebook friends in two chained Graph API requests, first
 * /me/friends and then /me/invitable_friends, and shows them in a horizontal grid. When the send
 * button is pressed, it sends a Facebook game request to the selected friends. The giftsMode flag
 * comes from the arguments and picks between two flows. In gift mode, a successful request is
 * followed by a server call that records the gifts and may credit tokens before the dialog closes.
 * In invite mode the dialog just closes. The CallbackManager created in onCreateView must also
 * receive activity results, or the game request callback never fires.
 */
package com.garrevan.ws.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;
import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.FriendlyMatchActivity;
import com.garrevan.ws.activities.GiftsActivity;
import com.garrevan.ws.adapters.FacebookFriendsAdapter;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.dialogs.CongratulationsPopUp;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;
import com.garrevan.ws.web.responsemodels.GiftsSend;
import com.garrevan.ws.web.responsemodels.facebook.FacebookFriends;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SelectFriendsDialog extends BaseDialog {

	/**
	 * Argument key for the mode flag; newInstance writes it and onCreateView reads it.
	 */
	private static final String GIFTS_INVITE = "GIFTS_INVITE";
	@Bind(R.id.loading) View loadingLayout;
	@Bind(R.id.tvloading) TextView tvLoading;
	@Bind(R.id.maximum) TextView maximum;
	@Bind(R.id.close) ImageView close;
	@Bind(R.id.ivGift) ImageView ivGift;
	@Bind(R.id.friend_list) RecyclerView friendList;
	@Bind(R.id.send_gifts_btn) Button sendToFriends;
	@Bind(R.id.tvSendToFriends) TextView tvSendToFriends;

	private OnDialogDismissed       listener;
	private CallbackManager         callbackManager;
	private FacebookFriends         friendsWithWS;
	private FacebookFriends         invitableFriends;
	/**
	 * Number shown in the maximum text; it starts at 0 to match the initial text set in
	 * onCreateView.
	 */
	int counter=0;

	private boolean giftsMode = false;

	public interface OnDialogDismissed {
		void dialogDismissed();
	}

	private View rootView;

	/**
	 * The mode travels in the fragment arguments, so it survives when the framework recreates the
	 * fragment.
	 */
	public static SelectFriendsDialog newInstance(boolean giftsMode) {
		SelectFriendsDialog dialog = new SelectFriendsDialog();
		Bundle bundle = new Bundle();
		bundle.putBoolean(GIFTS_INVITE, giftsMode);
		dialog.setArguments(bundle);
		return dialog;
	}


	private DisplayMetrics metrics;




	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		metrics=Utils.getScreenSize(getActivity());
		// The window is sized once the dialog exists. For example, on a 1080x1920 screen it
		// becomes (int)1069.2 = 1069 wide by 1728 tall.
		getDialog().getWindow().setLayout((int) (metrics.widthPixels * 0.99f), (int) (metrics.heightPixels * 0.9f));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The manager is null before onCreateView. Results are forwarded so the GameRequestDialog
		// callback registered in onButtonClick can run.
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_gifts_friends, container, false);
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		ButterKnife.bind(this, rootView);
		Bundle bundle = getArguments();
		// With no arguments, giftsMode keeps its false default, but setDialogMode is not called,
		// so the layout stays as inflated.
		if (bundle != null) {
			giftsMode = bundle.getBoolean(GIFTS_INVITE);
			setDialogMode();
		}

		tvLoading.setText(R.string.friend_list_loading);
		showFriendsList();
		maximum.setText(String.format(getString(R.string.gift_to_friends_maximum),0));
		callbackManager = CallbackManager.Factory.create();
		return rootView;
	}

	/**
	 * Only invite mode changes the layout: it hides the gift counter, label and icon, and replaces
	 * the button text and drawables. Gift mode keeps the inflated layout.
	 */
	private void setDialogMode() {
		if (!giftsMode) {
			maximum.setVisibility(View.INVISIBLE);
			tvSendToFriends.setVisibility(View.INVISIBLE);
			ivGift.setVisibility(View.INVISIBLE);
			sendToFriends.setText(R.string.invite_friends);
			sendToFriends.setCompoundDrawables(null, null, null, null);
		}
	}

	/**
	 * The loading panel and the list alternate. INVISIBLE, unlike GONE, keeps the list laid out,
	 * so its height is still measured when showFriends reads it.
	 */
	private void setLoading(boolean isLoading) {
		loadingLayout.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
		friendList.setVisibility(isLoading? View.INVISIBLE: View.VISIBLE);
	}

	/**
	 * The request asks for up to 5000 friends, each with name, a 100x100 picture and id. The raw
	 * JSON is parsed with Gson. The same bundle is passed on so the second request uses the same
	 * limit and fields.
	 */
	private void showFriendsList() {
		setLoading(true);
		final Bundle bundle = new Bundle();
		bundle.putInt("limit", 5000);
		bundle.putString("fields", "name,picture.width(100).height(100),id");
		GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/friends", bundle, HttpMethod.GET, new GraphRequest.Callback() {
			public void onCompleted(GraphResponse response) {
				Gson gson = new Gson();
				String json = response.getRawResponse();
				friendsWithWS = gson.fromJson(json, FacebookFriends.class);
				getInvitableFriends(bundle);
			}
		});
		request.executeAsync();
	}

	/**
	 * The list is built and the loading state cleared only after this second response, so both
	 * friend sets are in place by then.
	 */
	private void getInvitableFriends(final Bundle bundle) {
		GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/invitable_friends", bundle, HttpMethod.GET, new GraphRequest.Callback() {
			public void onCompleted(GraphResponse response) {
				Gson gson = new Gson();
				String json = response.getRawResponse();
				invitableFriends = gson.fromJson(json, FacebookFriends.class);
				showFriends();
				setLoading(false);
			}
		});
		request.executeAsync();
	}
	private void showFriends() {
		// With HORIZONTAL orientation, the span count of 4 means four rows that scroll sideways.
		friendList.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.HORIZONTAL, false));
		// In invite mode the app-using friends are passed as null, so only the invitable set is
		// supplied.
		FacebookFriendsAdapter adapter = new FacebookFriendsAdapter(this, invitableFriends, giftsMode ? friendsWithWS : null, friendList.getHeight());
		friendList.setAdapter(adapter);
	}
	@OnClick(R.id.close)
	void onClosekClick() {
		// Dismissal waits for the nudge animation to end; the back sound plays when it starts.
		ObjectAnimator animation = Utils.nudgeAndColorItUp(close, "#c7c5c5");
		animation.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				SoundUtils.getInstance().playSound(R.raw.back, getContext());
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				dismiss();
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});

		animation.start();
	}




	@OnClick(R.id.send_gifts_btn)
	void onButtonClick() {

		WSAnimations.playOnClickAnimationImageVide(getContext(), sendToFriends);
		// No adapter means the friend requests have not both finished yet, so the tap does
		// nothing.
		if (friendList.getAdapter() != null) {
			ArrayList<String> sendTo = ((FacebookFriendsAdapter) friendList.getAdapter()).getSelectedItemsArray();
			// The title and message of the game request depend on the mode.
			String title = giftsMode ? getString(R.string.gift) : getString(R.string.invite);
			String message = giftsMode ? getString(R.string.gift_received) : getString(R.string.come_play);
			GameRequestContent content = new GameRequestContent.Builder()
				.setRecipients(sendTo)
				.setTitle(title)
				.setMessage(message)
				.build();
			GameRequestDialog requestDialog = new GameRequestDialog(SelectFriendsDialog.this);
			// Results reach this callback through callbackManager via onActivityResult. Cancel and
			// error leave the dialog open.
			requestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {

				public void onSuccess(GameRequestDialog.Result result) {
					SoundUtils.getInstance().playSound(R.raw.success, getContext());
					if (giftsMode) {
						sendFriendListToServer();
					} else {
						dismiss();
					}
				}

				public void onCancel() {
				}

				public void onError(FacebookException error) {
				}
			});
			requestDialog.show(content);
		}

	}

	/**
	 * Sends the stored user id, the API key, the selected friend ids and the client name
	 * "android". The selection is read from the adapter again at this point.
	 */
	private void sendFriendListToServer() {
		final String   token   = WSPref.GENERAL.getPref().getString("user_id");
		final String   api_key = WSPref.GENERAL.getPref().getString("user_api_key");
		final String   client  = "android";
		setLoading(true);
		ArrayList<String> sendTo = ((FacebookFriendsAdapter) friendList.getAdapter()).getSelectedItemsArray();
		WSApp.getApi().getGiftsSend(api_key, token, sendTo, client,new Callback<GiftsSend>() {
			@Override
			public void success(GiftsSend giftsSend, Response response) {
				// A server error is shown as a toast; the code then falls through to clear loading
				// and dismiss.
				if (giftsSend.getError() != null) {
				Toast.makeText(getContext(), giftsSend.getError(), Toast.LENGTH_SHORT).show();
				} else {
					saveData(giftsSend);

					// When credits were granted, dismissal waits until the congratulations popup
					// closes and the GiftsActivity footer has been refreshed. The return skips the
					// immediate dismiss, so the loading panel stays up meanwhile.
					if (giftsSend.isGot_credits()) {
						Utils.showCongratulationsPopUp(getContext()).setListener(new CongratulationsPopUp.OnDialogDismissed() {
							@Override
							public void dialogDismissed() {
								((GiftsActivity)getActivity()).fillFooter();
								dismiss();
							}
						});
						return;
					}
				}
				setLoading(false);
				dismiss();
			}

			@Override
			public void failure(RetrofitError error) {
				// The handleError call goes to the host activity, which is cast to GiftsActivity
				// in gift mode and to FriendlyMatchActivity otherwise.
				setLoading(false);
				if (getActivity()!=null) {
					if (giftsMode){
						((GiftsActivity)getActivity()).handleError(error.getLocalizedMessage(), loadingLayout);
					}else {
						((FriendlyMatchActivity)getActivity()).handleError(error.getLocalizedMessage(), loadingLayout);
					}
				}
			}
		});
	}

	/**
	 * Adds 10 to the stored token count, kept as a string; for example, "25" becomes "35". This
	 * only happens when credits were granted.
	 */
	private void saveData(GiftsSend stats) {
		if (stats.isGot_credits()){
			    final String   old_coins  = WSPref.GENERAL.getPref().getString("user_tokens");
			    final String   new_coins  = String.valueOf(Integer.parseInt(old_coins) + 10);
			    WSPref.GENERAL.getPref().putString("user_tokens", new_coins);
			}


	}
	/**
	 * Moves the counter up or down by one before formatting it. For example, with counter at 2,
	 * add=false shows 1.
	 */
	public void updateCounter(boolean add) {
		maximum.setText(String.format(getString(R.string.gift_to_friends_maximum), add ? ++counter : --counter));
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// The listener is called on every dismissal: the close button, invite success, and the end
		// of the gift flow.
		if (listener != null) listener.dialogDismissed();
	}

	@Override
	public String getScreenName() {
		return "Select Friends dialog";
	}

	public void setListener(OnDialogDismissed listener) {
		this.listener = listener;
	}
}
