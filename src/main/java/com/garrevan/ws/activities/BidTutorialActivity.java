/*
 * Runs the tutorial's transfer step on the auction layout without real bidding. onCreate shows the
 * loader and calls getTutorialPlayer, which chains two requests: first the tutorial list, then the
 * details of its first player, which fill the header, price and buy-now button and reveal the
 * content. Bid or buy-now calls win only once a player is loaded and the tutorial-transfer flag in
 * WSPref is unset; win sets that flag, so later taps do nothing. Back, or the error close icon,
 * returns to DashboardActivity with the player.
 */
package com.garrevan.ws.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.classes.BidResultView;
import com.garrevan.ws.classes.CompoundBuyNowButton;
import com.garrevan.ws.dialogs.TutorialRedirectToSquadDialog;
import com.garrevan.ws.fragments.BidHeaderFragment;
import com.garrevan.ws.models.TransferTutorialResponse;
import com.garrevan.ws.models.transfermodels.PlayerTransferDetails;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The transfer step of the tutorial, on the auction screen's layout. It loads the tutorial
 * transfer list, shows its first player, and a bid (or buy-now) wins that player at once: the
 * player is saved for the squad tutorial, the step is marked done, and the redirect dialog leads
 * on to the squad.
 */
public class BidTutorialActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The extra key under which the player is handed to DashboardActivity.
     */
    private static final String PLAYER = "PLAYER";

    private BidHeaderFragment bidHeaderFragment;
    private View content;
    private View rlLoading;
    private String apiKey;
    private String userId;
    private PlayerTransferDetails player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid);
        ((TextView) findViewById(R.id.tvloading)).setText(R.string.transfers_loading_player_data);
        bidHeaderFragment = (BidHeaderFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_bid_header);
        content = findViewById(R.id.content);
        rlLoading = findViewById(R.id.rl_loading);
        findViewById(R.id.cbb_bid).setOnClickListener(this);
        findViewById(R.id.cbnb_buy_now).setOnClickListener(this);
        findViewById(R.id.ivErrorClose).setOnClickListener(this);
        apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        userId = WSPref.GENERAL.getPref().getString("user_id");
        // The loader stays up until the second request succeeds or an error hides it.
        rlLoading.setVisibility(View.VISIBLE);
        getTutorialPlayer();
    }

    @Override
    public String getScreenName() {
        return "Bid tutorial";
    }

    @Override
    protected void fillFooter() {
    }

    private void getTutorialPlayer() {
        // The list id comes from the stored "transfer_list_id"; "android" and 1 are sent with both
        // tutorial requests.
        WSApp.getApi().getTransfersTutorialList(apiKey, userId, "android", WSPref.GENERAL.getPref().getInt("transfer_list_id"), 1, new Callback<TransferTutorialResponse>() {
            @Override
            public void success(TransferTutorialResponse list, Response response) {
                // Uses the first tutorial player, so the list must hold at least one, or this
                // callback throws.
                WSApp.getApi().getPlayerTutorialTransfer(apiKey, userId, list.getTutorial_players().get(0).getId(), "android", 1, new Callback<PlayerTransferDetails>() {
                    @Override
                    public void success(PlayerTransferDetails details, Response response) {
                        // player stays null until this point, and onClick ignores bid taps while
                        // it is null.
                        player = details;
                        bidHeaderFragment.initViews(details);
                        ((TextView) findViewById(R.id.tvFooterPrice)).setText(Utils.formatBankMoney(details.getPrice()));
                        ((CompoundBuyNowButton) findViewById(R.id.cbnb_buy_now)).setPrice(Integer.toString(details.getBuy_now()));
                        rlLoading.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        failed(error);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                failed(error);
            }
        });
    }

    private void failed(RetrofitError error) {
        // A failure in either request restores the content and then shows the retry panel, opens
        // the no-network dialog or sends the user to login.
        Utils.handleErrorResponse(error.getLocalizedMessage(), this, content, rlLoading, findViewById(R.id.rl_network_retry));
    }

    /** The tutorial auction is won by the first bid. */
    private void win() {
        SoundUtils.getInstance().playSound(R.raw.win_auction, this);
        // The player is saved and the flag is set before the dialog opens; the flag is also what
        // stops onClick from running win a second time.
        WSPref.GENERAL.saveTransferObject(player);
        WSPref.GENERAL.setLoadTutorialTransfers(true);
        bidHeaderFragment.setHeader(BidActivity.STATE_WON);
        BidResultView result = (BidResultView) findViewById(R.id.brvBidResult);
        result.setBought(WSPref.GENERAL.getPref().getString("user_fc_name"), Utils.formatBankMoney(player.getPrice()),
                WSPref.GENERAL.getPref().getString("user_sign_image"), BidResultView.BOUGHT_BY_BID);
        result.setVisibility(View.VISIBLE);
        findViewById(R.id.rlOngoing).setVisibility(View.INVISIBLE);
        findViewById(R.id.rlWon).setVisibility(View.VISIBLE);
        TutorialRedirectToSquadDialog.newInstance(player).show(getSupportFragmentManager(), TutorialRedirectToSquadDialog.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivErrorClose) {
            onBackPressed();
        } else if (player != null && !WSPref.GENERAL.checkLoadTutorialTransfers()) {
            win();
        }
    }

    /** Leaving goes back to the dashboard's task flow, with the player won here if any. */
    @Override
    public void onBackPressed() {
        SoundUtils.getInstance().playSound(R.raw.back, this);
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra("tutorialBid", true);
        // player is still null if the user leaves before loading finishes.
        intent.putExtra(PLAYER, player);
        startActivity(intent);
        finish();
    }
}
