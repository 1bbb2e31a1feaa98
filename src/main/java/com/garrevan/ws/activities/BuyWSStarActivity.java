/*
 * Shows one transfer-market player for immediate purchase and runs the purchase. onCreate binds
 * the views, reads the user and player ids, installs the header, skills and graph fragments and
 * fetches the player; the fetch callback either fills the fragments and footer prices or shows the
 * error panel. The buy button checks the locally stored tokens and bank money, then sends the buy
 * request; on success it deducts both locally and shows the won state. Whenever the player should
 * leave the caller's list, finish returns result code 201 with the player id.
 */
package com.garrevan.ws.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.BidResultView;
import com.garrevan.ws.classes.CompoundBuyNowButton;
import com.garrevan.ws.dialogs.BaseDialog;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.fragments.BidHeaderFragment;
import com.garrevan.ws.fragments.GraphFragment;
import com.garrevan.ws.fragments.SkillsFragment;
import com.garrevan.ws.models.transfermodels.BuyWsStar;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.WSAnimations;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BuyWSStarActivity extends BaseActivity implements View.OnClickListener {

	private static final String LOG_TAG = "WSStarsAct";

	public static final String KEY_PLAYER_ID = "player_id";

	@Bind(R.id.tvFooterPrice)
	TextView tvPrice;

	@Bind(R.id.cbnb_buy_now)
	CompoundBuyNowButton cbnbBuyNow;

	@Bind(R.id.brvBidResult)
	BidResultView brvBidResult;

	@Bind(R.id.rlWon)
	View rlWon;

	@Bind(R.id.rlOngoing)
	View rlOngoing;

	@Bind(R.id.rlError)
	View rlError;

	@Bind(R.id.ivErrorClose)
	ImageView ivErrorClose;

	@Bind(R.id.rl_loading)
	RelativeLayout rlLoading;

	@Bind(R.id.content)
	RelativeLayout content;

	@Bind(R.id.rl_loading_bid)
	RelativeLayout rlLoadingBid;

	@Bind(R.id.tvLoadingBid)
	TextView tvLoadingBid;

	@Bind(R.id.rl_retry)
	RelativeLayout rlRetry;

	@Bind(R.id.tvRetry)
	TextView tvRetry;

	@Bind(R.id.rl_network_retry)
	RelativeLayout rlNetworkRetry;

	/**
	 * Read once in onCreate from the general preferences and sent with every fetch and buy
	 * request.
	 */
	private String userId;

	/**
	 * Taken from the launching intent; it is 0 when the extra is absent.
	 */
	private int playerId;

	/**
	 * Null until the player fetch succeeds; checkTokens, checkMoney and the buy callback read its
	 * prices.
	 */
	private PlayerTransferDetails player;

	/**
	 * Set on a failed or errored fetch and on a successful purchase; finish then tells the caller
	 * to drop this player.
	 */
	private boolean shouldRemovePlayer = false;


	private BidHeaderFragment bidHeaderFragment;
	private SkillsFragment skillsFragment;
	private GraphFragment graphFragment;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_ws_star);
		// Binding must follow setContentView so the views exist; the activity serves as both
		// target and view source.
		ButterKnife.bind(this, this);
		cbnbBuyNow.setOnClickListener(this);

		((TextView)findViewById(R.id.tvloading)).setText(R.string.transfers_loading_player_data);

		userId = WSPref.GENERAL.getPref().getString("user_id");

		playerId = getIntent().getIntExtra(KEY_PLAYER_ID,0);

		bidHeaderFragment = new BidHeaderFragment();
		skillsFragment = new SkillsFragment();
		graphFragment = new GraphFragment();

		// Each fragment gets its own transaction. The fetch callback calls initViews on all three,
		// so they are created here before getStar runs.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_bid_header, bidHeaderFragment).commit();
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_skills, skillsFragment).commit();
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_graph, graphFragment).commit();

		ivErrorClose.setOnClickListener(this);
		Utils.increaseClickAreaFor(ivErrorClose, 170);
		getStar();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Network-cancel events, and the footer event handled in BaseActivity, are delivered only
		// between onResume and onPause.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void fillFooter() {

	}

	@Override
	public String getScreenName() {
		return "Buy WS Star";
	}

	@Override
	public void onBackPressed() {
		// game sound back
		SoundUtils.getInstance().playSound(R.raw.back, ivErrorClose);
		super.onBackPressed();
	}

	@Override
	public void finish() {

		// This runs on every exit, including the back button and the failed fetch, so the caller
		// learns of the removal however the screen closes.
		if(shouldRemovePlayer) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra(KEY_PLAYER_ID, getIntent().getIntExtra(KEY_PLAYER_ID, 0));
			setResult(201, resultIntent);
		}

		super.finish();
	}

	/**
	 * method that shows or hides footer loading
	 */
	private void setLoading(boolean loading) {
		rlLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	/**
	 * method that shows or hides footer bid loading
	 */
	private void setBuyLoading(String message) {
		// A null message hides the buy progress overlay; any other text is shown in it.
		if (message == null) {
			rlLoadingBid.setVisibility(View.GONE);
		} else {
			tvLoadingBid.setText(message);
			rlLoadingBid.setVisibility(View.VISIBLE);
		}
	}

	/**
	 *  method thet does the request to the server to get the star
	 *  if request is successful updates UI in fragments
	 */
	public void getStar() {

		final String user_api_key = WSPref.GENERAL.getPref().getString("user_api_key");

		// A reply with no error fills all three fragments and both footer prices. A null reply, or
		// one carrying an error, does not reveal the content and shows the error panel instead.
		WSApp.getApi().getIntPlayer(user_api_key, userId, playerId, "android", new Callback<PlayerTransferDetails>() {
			@Override
			public void success(PlayerTransferDetails playerTransferDetails, Response response) {
				if (playerTransferDetails != null && playerTransferDetails.getError() == null) {

					player = playerTransferDetails;
					bidHeaderFragment.initViews(playerTransferDetails);
					skillsFragment.initViews(playerTransferDetails);
					graphFragment.initViews(playerTransferDetails);
					tvPrice.setText(Utils.formatBankMoney(playerTransferDetails.getPrice()));
					cbnbBuyNow.setPrice(Integer.toString(playerTransferDetails.getCredits_price()));
					setLoading(false);
					content.setVisibility(View.VISIBLE);

				} else {
					setLoading(false);
					rlError.setVisibility(View.VISIBLE);
					shouldRemovePlayer = true;
				}
			}

			@Override
			public void failure(RetrofitError error) {
				setLoading(false);
				// A transport failure passes the content, loading and retry views to the shared
				// error handler, then closes the screen with the removal result set.
				Utils.handleErrorResponse(error.getLocalizedMessage(), BuyWSStarActivity.this, content, rlLoading, rlNetworkRetry);
				shouldRemovePlayer = true;
				finish();
			}
		});
	}

	/**
	 * method to check whether user have enough tokens to buy star
	 */
	private boolean checkTokens() {
		int tokens = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));
		// Shows the no-resources popup when the stored token count is not above the credit price.
		boolean enoughtTokens = (tokens > player.getCredits_price());

		if (!enoughtTokens) {
			Utils.showNoResourcesPopUp(this, 0);
		}
		return enoughtTokens;
	}

	/**
	 * method to check whether user have enough money to buy the star
	 */
	private boolean checkMoney() {
		// A missing bank-money preference counts as 0, so the check fails for any positive price.
		double money = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"));
		boolean enoughtMoney = money > player.getPrice();

		if (!enoughtMoney) {
			Utils.showNoResourcesPopUp(this, 3);
		}

		return enoughtMoney;
	}

	/**
	 * update the expencived tokens locally
	 */
	private void setTokens(int tokensUsed) {
		int tokens = Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"));

		// Deducts locally without asking the server: stored 50 with 20 used is written back as the
		// string 30.
		WSPref.GENERAL.getPref().putString("user_tokens", Integer.toString(tokens - tokensUsed));
	}

	/**
	 * update the expenced money locally
	 */
	private void setMoney(int moneyUsed) {
		double money = Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"));

		// The balance is stored as a double string, so 1000.0 less 250 is written as 750.0.
		WSPref.GENERAL.getPref().putString("user_bank_money", Double.toString(money - moneyUsed));
	}


	@Override
	public void onClick(View view) {

		switch (view.getId()) {


			case R.id.cbnb_buy_now:

				// The checks short-circuit: when tokens are short, money is not checked, so only
				// one popup appears.
				if (checkTokens() && checkMoney()) {

					// game sound buy now
					SoundUtils.getInstance().playSound(R.raw.buy_now, this);
					// clikc animation on the button that is clicked
					WSAnimations.playOnClickAnimationImageVide(this, cbnbBuyNow);

					buy();

				} else {
					// game sound error
					SoundUtils.getInstance().playSound(R.raw.error, this);
				}
				break;

			case R.id.ivErrorClose:
				onBackPressed();
				break;

		}

	}

	private void buy() {

		// When offline, only a toast is shown and no request is sent.
		if (!WSApp.isConnectedToInternet) {
			Toast.makeText(this, getResources().getString(R.string.internet_message), Toast.LENGTH_LONG).show();
		} else {

			setBuyLoading(getString(R.string.transfers_processing_buy_now));

			final String user_api_key = WSPref.GENERAL.getPref().getString("user_api_key");

			WSApp.getApi().buyIntPlayer(user_api_key, userId, playerId, "android", new Callback<BuyWsStar>() {
				@Override
				public void success(BuyWsStar buyWsStar, Response response) {

					setBuyLoading(null);

					// Success needs no error and an info of exactly ok. The local balances are
					// then reduced by the prices fetched in getStar, not by values from the buy
					// reply.
					if (buyWsStar.getError() == null && buyWsStar.getInfo().equals("ok")) {
						setTokens(player.getCredits_price());
						setMoney(player.getPrice());
						brvBidResult.setBought(buyWsStar.getUser().getFc_name(), tvPrice.getText().toString(), buyWsStar.getUser().getSign_image(), 2);
						brvBidResult.setVisibility(View.VISIBLE);

						hideDetails();

						rlOngoing.setVisibility(View.INVISIBLE);
						rlWon.setVisibility(View.VISIBLE);
						shouldRemovePlayer = true;

					} else {
						// Falls back to a generic not-available message when the server sent no
						// error text.
						Toast.makeText(BuyWSStarActivity.this, (buyWsStar.getError() != null ? buyWsStar.getError() : getString(R.string.transfers_player_not_available)), Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void failure(RetrofitError error) {
					setBuyLoading(null);
					Utils.handleErrorResponse(error.getLocalizedMessage(), BuyWSStarActivity.this, content, rlLoading, rlNetworkRetry);
				}
			});

		}
	}

	/**
	 * Removes the skills and graph fragments after a purchase, leaving the bid header on screen.
	 */
	private void hideDetails() {
		getSupportFragmentManager().beginTransaction().remove(skillsFragment).commit();
		getSupportFragmentManager().beginTransaction().remove(graphFragment).commit();
	}

	public void onEvent(EbusNetworkCancel ebusNetworkCancel){
		// The retry panel appears only when BaseDialog reports that no dialog is open.
		if(!BaseDialog.isDialogShown){
			rlNetworkRetry.setVisibility(View.VISIBLE);
			tvRetry.setText(getString(R.string.retry_message));
		}
	}

	@OnClick(R.id.rl_retry)
	void onRetryClick(){
		// Hides the panel and repeats the player fetch; the buy request is not retried.
		rlNetworkRetry.setVisibility(View.GONE);
		getStar();
	}
}
