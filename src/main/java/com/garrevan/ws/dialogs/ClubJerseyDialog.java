/*
 * Shows a dialog where the user picks a club jersey and one of up to six numbered variants,
 * previews it, and buys it through the API. The jersey list comes from a JSON string in the
 * fragment arguments. A three-column grid selects the jersey, and the ivLeft thumbnails select the
 * number; the fields currentIndex, currentNum and currentPrice carry that choice to the purchase.
 * A successful purchase updates the stored tokens, jersey image, next-match data and notification
 * flag, then posts an EventBus event. A sticky network-cancel event reveals a retry layout.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.activities.ClubActivity;
import com.garrevan.ws.adapters.ClubSignsAdapter;
import com.garrevan.ws.classes.GridSpacingItemDecoration;
import com.garrevan.ws.eventbus.EbusBuyNewJersey;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.models.Notifications;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.ClubDetailsResponse;
import com.garrevan.ws.web.responsemodels.ClubSigns;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ClubJerseyDialog extends BaseDialog implements View.OnClickListener {

    public static final String BASE_PICTURES_URL = "http://images.example/assets/game/club-jersey/premium/";
    /**
     * Argument key under which both factory methods store the serialized ClubDetailsResponse that
     * onCreateView parses with Gson.
     */
    public static final String CLUB_CONFIG = "club_response";
    /**
     * The main preview image, the six number thumbnails (ivLeft1 to ivLeft6, in number order) and
     * the close icon, which also serves as the target of the close animation.
     */
    private ImageView ivCurrentImage,
            ivLeft1,
            ivLeft2,
            ivLeft3,
            ivLeft4,
            ivLeft5,
            ivLeft6, ivClose;
    private Button btnBuy;
    private DisplayMetrics metrics;
    private RecyclerView rvJerseys;
    private ClubDetailsResponse clubConfig;
    private ArrayList<ClubSigns> jerseys;
    /**
     * 1-based position of the selected jersey in the list: grid position 0 becomes 1, and lookups
     * subtract 1 again. It is also the jersey id sent to the purchase call and the folder in every
     * image URL.
     */
    private int currentIndex;
    /**
     * Selected number variant, 1 to 6, matching the ivLeft thumbnail that was last clicked; it
     * resets to 1 whenever a different jersey is picked.
     */
    private int currentNum;
    /**
     * Price charged for the selected jersey, set only by setPrice. It is compared against the
     * stored token balance before buying and subtracted from it after a successful purchase.
     */
    private int currentPrice;
    private ClubSignsAdapter adapter;
    /**
     * Highlight views behind the six number thumbnails; showBackground keeps exactly one of them
     * visible for indexes 1 to 6.
     */
    private View bckClicked1,
            bckClicked2,
            bckClicked3,
            bckClicked4,
            bckClicked5,
            bckClicked6;
    private RelativeLayout rlRetry, rlNoNetwork, rlClose, loading;
    private TextView tvRetry;
    /**
     * Holds the optional "tasks" argument; only the value "task" changes what happens after a
     * successful purchase, and null or any other value just dismisses the dialog.
     */
    private String tasks;

    /**
     * Builds the dialog from a JSON string of the club details; without a "tasks" argument a
     * purchase ends by dismissing the dialog.
     */
    public static ClubJerseyDialog newInstance(String details) {
        ClubJerseyDialog frag = new ClubJerseyDialog();
        Bundle args = new Bundle();
        args.putString(CLUB_CONFIG, details);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Same as the one-argument factory but also stores type under "tasks", so passing "task" makes
     * a successful purchase open ClubActivity and finish the host activity.
     */
    public static ClubJerseyDialog newInstance(String details, String type) {
        ClubJerseyDialog frag = new ClubJerseyDialog();
        Bundle args = new Bundle();
        args.putString(CLUB_CONFIG, details);
        args.putString("tasks", type);
        frag.setArguments(args);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_club_jerseys, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.compare_bck);
        // The screen metrics are stored here but not read again in this class.
        metrics = Utils.getScreenSize(getActivity());
        // The JSON must deserialize into a ClubDetailsResponse whose config holds a jersey list,
        // since initRecycleView and loadData dereference it without null checks.
        clubConfig = new Gson().fromJson(getArguments().getString(CLUB_CONFIG), ClubDetailsResponse.class);
        if (getArguments().getString("tasks") != null) {
            tasks = getArguments().getString("tasks");
        }
        // Order matters: initView must bind the views first, because initRecycleView calls
        // setPrice on btnBuy and loadData writes into the image views.
        initView(view);
        initRecycleView();
        loadData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering as sticky means an EbusNetworkCancel posted while the dialog was paused is
        // delivered on resume, so the retry layout still appears; unregistering in onPause stops
        // events reaching a hidden dialog.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up the jersey grid with the first jersey preselected, priced and previewed as number 1.
     * The jersey list must not be empty, because get(0) throws on an empty list.
     */
    private void initRecycleView() {
        if (getActivity() != null) {
            jerseys = clubConfig.getConfig().getJersey();
            GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 3);
            // The first jersey starts selected so the grid highlight, the price on the button and
            // currentIndex 1 all agree before the user touches anything.
            jerseys.get(0).setIsSelected(true);
            setPrice(0);
            currentIndex = 1;
            currentNum = 1;
            currentPrice = 0;
            adapter = new ClubSignsAdapter(jerseys, getActivity(), 1);
            // A grid click switches jersey: it converts the 0-based position to the 1-based
            // currentIndex, reloads the preview and thumbnails, moves the highlight back to number
            // 1, marks only the clicked item selected in the shared list, reprices, and redraws
            // the grid.
            adapter.setOnSignItemClickListener(new ClubSignsAdapter.OnClubSignClickListener() {
                @Override
                public void onItemClick(View v, int position, int balls) {
                    SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                    currentIndex = position + 1;
                    // loadData runs before currentNum is reset, but it always previews number 1,
                    // so the preview, highlight and currentNum still end up matching.
                    loadData();
                    showBackground(1);
                    currentNum = 1;
                    // The adapter holds the same list, so flipping the isSelected flags in place
                    // and calling notifyDataSetChanged is what moves the visible selection.
                    for (int i = 0; i < jerseys.size(); i++) {
                        if (i == position) {
                            jerseys.get(i).setIsSelected(true);
                        } else {
                            jerseys.get(i).setIsSelected(false);
                        }
                    }
                    setPrice(position);
                    adapter.notifyDataSetChanged();
                }
            });
            rvJerseys.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
            rvJerseys.setLayoutManager(linearLayoutManager);
            rvJerseys.setAdapter(adapter);
        }
    }

    /**
     * Loads the preview of number 1 for the current jersey and shows one thumbnail per available
     * number. For example, with currentIndex 3 and a jersey whose getNum is 4, the preview loads
     * getClubJerseyUrl() + "3/premium-3-1_front.png", ivLeft1 to ivLeft4 load variants 1 to 4, and
     * ivLeft5 and ivLeft6 are GONE.
     */
    private void loadData() {
        if (getActivity() != null) {
            Picasso.with(getActivity())
                    .load(Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + 1 + "_front.png")
                    .placeholder(R.drawable.animation_progress)
                    .into(ivCurrentImage);
            // handle all the possible numbers on the jersey
            for (int i = 1; i < 7; i++) {
                switch (i) {
                    case 1:
                        // Each case shows thumbnail i only when the jersey offers at least i
                        // numbers; a getNum of 0 hides all six, and values above 6 still show only
                        // six.
                        if (clubConfig.getConfig().getJersey().get(currentIndex - 1).getNum() >= 1) {
                            ivLeft1.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity())
                                    .load(Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + i + "_front.png")
                                    .placeholder(R.drawable.animation_progress)
                                    .into(ivLeft1);
                        } else {
                            ivLeft1.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (clubConfig.getConfig().getJersey().get(currentIndex - 1).getNum() >= 2) {
                            ivLeft2.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity())
                                    .load(Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + i + "_front.png")
                                    .placeholder(R.drawable.animation_progress)
                                    .into(ivLeft2);
                        } else {
                            ivLeft2.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        if (clubConfig.getConfig().getJersey().get(currentIndex - 1).getNum() >= 3) {
                            ivLeft3.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity())
                                    .load(Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + i + "_front.png")
                                    .placeholder(R.drawable.animation_progress)
                                    .into(ivLeft3);
                        } else {
                            ivLeft3.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        if (clubConfig.getConfig().getJersey().get(currentIndex - 1).getNum() >= 4) {
                            ivLeft4.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity())
                                    .load(Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + i + "_front.png")
                                    .placeholder(R.drawable.animation_progress)
                                    .into(ivLeft4);
                        } else {
                            ivLeft4.setVisibility(View.GONE);
                        }
                        break;
                    case 5:
                        if (clubConfig.getConfig().getJersey().get(currentIndex - 1).getNum() >= 5) {
                            ivLeft5.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity())
                                    .load(Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + i + "_front.png")
                                    .placeholder(R.drawable.animation_progress)
                                    .into(ivLeft5);
                        } else {
                            ivLeft5.setVisibility(View.GONE);
                        }
                        break;
                    case 6:
                        if (clubConfig.getConfig().getJersey().get(currentIndex - 1).getNum() >= 6) {
                            ivLeft6.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity())
                                    .load(Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + i + "_front.png")
                                    .placeholder(R.drawable.animation_progress)
                                    .into(ivLeft6);
                        } else {
                            ivLeft6.setVisibility(View.GONE);
                        }
                        break;
                }

            }
        }
    }

    /**
     * Binds every view and routes the clickable ones to this class's onClick. Highlight 1 starts
     * visible to match the initial selection of number 1.
     */
    private void initView(View v) {
        rlNoNetwork = (RelativeLayout) v.findViewById(R.id.rl_network_retry);
        ivCurrentImage = (ImageView) v.findViewById(R.id.ivCurrentImage);
        rlRetry = (RelativeLayout) v.findViewById(R.id.rl_retry);
        ivLeft1 = (ImageView) v.findViewById(R.id.ivLeft1);
        ivLeft2 = (ImageView) v.findViewById(R.id.ivLeft2);
        ivLeft3 = (ImageView) v.findViewById(R.id.ivLeft3);
        ivLeft4 = (ImageView) v.findViewById(R.id.ivLeft4);
        ivLeft5 = (ImageView) v.findViewById(R.id.ivLeft5);
        ivLeft6 = (ImageView) v.findViewById(R.id.ivLeft6);
        btnBuy = (Button) v.findViewById(R.id.btnBuy);
        tvRetry = (TextView) v.findViewById(R.id.tvRetry);
        rvJerseys = (RecyclerView) v.findViewById(R.id.rv_jerseys);
        bckClicked1 = v.findViewById(R.id.bck1);
        bckClicked2 = v.findViewById(R.id.bck2);
        bckClicked3 = v.findViewById(R.id.bck3);
        bckClicked4 = v.findViewById(R.id.bck4);
        bckClicked5 = v.findViewById(R.id.bck5);
        bckClicked6 = v.findViewById(R.id.bck6);
        ivClose = (ImageView) v.findViewById(R.id.iv_close_dialog);
        rlClose = (RelativeLayout) v.findViewById(R.id.rl_close);
        loading = (RelativeLayout) v.findViewById(R.id.loading);
        bckClicked1.setVisibility(View.VISIBLE);
        ivLeft1.setOnClickListener(this);
        ivLeft2.setOnClickListener(this);
        ivLeft3.setOnClickListener(this);
        ivLeft4.setOnClickListener(this);
        ivLeft5.setOnClickListener(this);
        ivLeft6.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        rlClose.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        rlRetry.setOnClickListener(this);
        rlNoNetwork.setOnClickListener(this);
    }

    // set the price of the current jersey on the BUY button
    private void setPrice(int index) {
        // The action flag decides which field is the real price, so the button and the token check
        // both use the discounted value while the action is on.
        currentPrice = jerseys.get(index).isAction() ? jerseys.get(index).getNew_price() : jerseys.get(index).getPrice();
        if (currentPrice == 0) {
            btnBuy.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            btnBuy.setText(getString(R.string.free));
        } else {
            btnBuy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.credits_club, 0, 0, 0);
            btnBuy.setText(String.format(getString(R.string.buy), currentPrice));
        }
    }

    // set the view as background for the current number on the jersey
    private void showBackground(int index) {
        switch (index) {
            case 1:
                bckClicked1.setVisibility(View.VISIBLE);
                bckClicked2.setVisibility(View.INVISIBLE);
                bckClicked3.setVisibility(View.INVISIBLE);
                bckClicked4.setVisibility(View.INVISIBLE);
                bckClicked5.setVisibility(View.INVISIBLE);
                bckClicked6.setVisibility(View.INVISIBLE);
                break;
            case 2:
                bckClicked1.setVisibility(View.INVISIBLE);
                bckClicked2.setVisibility(View.VISIBLE);
                bckClicked3.setVisibility(View.INVISIBLE);
                bckClicked4.setVisibility(View.INVISIBLE);
                bckClicked5.setVisibility(View.INVISIBLE);
                bckClicked6.setVisibility(View.INVISIBLE);
                break;
            case 3:
                bckClicked1.setVisibility(View.INVISIBLE);
                bckClicked2.setVisibility(View.INVISIBLE);
                bckClicked3.setVisibility(View.VISIBLE);
                bckClicked4.setVisibility(View.INVISIBLE);
                bckClicked5.setVisibility(View.INVISIBLE);
                bckClicked6.setVisibility(View.INVISIBLE);
                break;
            case 4:
                bckClicked1.setVisibility(View.INVISIBLE);
                bckClicked2.setVisibility(View.INVISIBLE);
                bckClicked3.setVisibility(View.INVISIBLE);
                bckClicked4.setVisibility(View.VISIBLE);
                bckClicked5.setVisibility(View.INVISIBLE);
                bckClicked6.setVisibility(View.INVISIBLE);
                break;
            case 5:
                bckClicked1.setVisibility(View.INVISIBLE);
                bckClicked2.setVisibility(View.INVISIBLE);
                bckClicked3.setVisibility(View.INVISIBLE);
                bckClicked4.setVisibility(View.INVISIBLE);
                bckClicked5.setVisibility(View.VISIBLE);
                bckClicked6.setVisibility(View.INVISIBLE);
                break;
            case 6:
                bckClicked1.setVisibility(View.INVISIBLE);
                bckClicked2.setVisibility(View.INVISIBLE);
                bckClicked3.setVisibility(View.INVISIBLE);
                bckClicked4.setVisibility(View.INVISIBLE);
                bckClicked5.setVisibility(View.INVISIBLE);
                bckClicked6.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the icon and its surrounding layout close the dialog, but only after the nudge
            // animation on ivClose ends, so the back sound and animation are seen before dismiss
            // runs.
            case R.id.iv_close_dialog:
            case R.id.rl_close:
                ObjectAnimator animator = Utils.nudgeAndColorItUp(ivClose, "#c7c5c5");
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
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
                animator.start();
                break;
            // The stored token balance must hold an integer string. A free jersey (price 0) passes
            // the check whenever the balance is not negative; otherwise, too few tokens shows the
            // no-resources popup instead of calling the API.
            case R.id.btnBuy:
                SoundUtils.getInstance().playSound(R.raw.save, getActivity());
                if (Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens")) >= currentPrice) {
                    buyJersey();
                } else {
                    Utils.showNoResourcesPopUp(getActivity(),0);
                }
                break;
            // Each thumbnail click records its number in currentNum, moves the highlight and swaps
            // the preview to that variant, so a later purchase buys exactly what is previewed.
            case R.id.ivLeft1:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 1;
                showBackground(1);
                Picasso.with(getActivity())
                        .load(Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + 1 + "_front.png")
                        .placeholder(R.drawable.animation_progress)
                        .into(ivCurrentImage);
                break;
            case R.id.ivLeft2:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 2;
                showBackground(2);
                Picasso.with(getActivity())
                        .load(Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + 2 + "_front.png")
                        .placeholder(R.drawable.animation_progress)
                        .into(ivCurrentImage);
                break;
            case R.id.ivLeft3:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 3;
                showBackground(3);
                Picasso.with(getActivity())
                        .load(Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + 3 + "_front.png")
                        .placeholder(R.drawable.animation_progress)
                        .into(ivCurrentImage);
                break;
            case R.id.ivLeft4:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 4;
                showBackground(4);
                Picasso.with(getActivity())
                        .load(Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + 4 + "_front.png")
                        .placeholder(R.drawable.animation_progress)
                        .into(ivCurrentImage);
                break;
            case R.id.ivLeft5:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 5;
                showBackground(5);
                Picasso.with(getActivity())
                        .load(Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + 5 + "_front.png")
                        .placeholder(R.drawable.animation_progress)
                        .into(ivCurrentImage);
                break;
            case R.id.ivLeft6:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 6;
                showBackground(6);
                Picasso.with(getActivity())
                        .load(Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + 6 + "_front.png")
                        .placeholder(R.drawable.animation_progress)
                        .into(ivCurrentImage);
                break;
            // Retrying repeats the purchase with the current selection and hides the no-network
            // layout.
            case R.id.rl_retry:
                buyJersey();
                rlNoNetwork.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sends the purchase for the selected jersey and number and shows the loading layout while the
     * request runs. The image URL is built before the call from the current fields, so the stored
     * and posted image is the one chosen when Buy was pressed.
     */
    private void buyJersey() {
        final String userId = WSPref.GENERAL.getPref().getString("user_id");
        final String userApiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        final String url = Utils.getClubJerseyUrl() + currentIndex + "/premium-" + currentIndex + "-" + currentNum + "_front.png";
        loading.setVisibility(View.VISIBLE);
        WSApp.getApi().buyJersey(userId, userApiKey, currentIndex, currentNum, "android", new Callback<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject, Response response) {
                // The balance is updated locally by subtracting currentPrice rather than being
                // read from the response.
                WSPref.GENERAL.getPref().putString("user_tokens",
                        String.valueOf(Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens")) - currentPrice));
                WSPref.GENERAL.getPref().putString("user_jersey_image", url);

                // update the stored next match with the new jersey image
                NextMatch nextMatch = WSPref.GENERAL.getNextMatchData();
                // The new image goes to the home or away side of the stored next match depending
                // on whether the user is the home manager; without a stored match or a home
                // manager id nothing is changed.
                if (nextMatch != null && nextMatch.getHome_manager_id() != null) {
                    if (TextUtils.equals(nextMatch.getHome_manager_id(), WSPref.GENERAL.getPref().getString("user_id"))) {
                        nextMatch.setHome_jersey_image(url);
                    } else {
                        nextMatch.setAway_jersey_image(url);
                    }
                    WSPref.GENERAL.saveNextMatch(nextMatch);
                }
                Notifications notifications = WSPref.GENERAL.getNotifications();
                if(notifications!=null){
                    // Sets the jersey_image flag on the stored notifications and saves them back
                    // under "user_notifications", only if notifications are already stored.
                    notifications.setJersey_image(true);
                    WSPref.GENERAL.getPref().putObject("user_notifications",notifications);
                }
                // In task mode the club screen is started and the host activity finished instead
                // of just dismissing; the cast assumes the dialog's context is an Activity.
                if (tasks != null && tasks.equals("task")) {

                    startActivity(new Intent(getContext(), ClubActivity.class));
                    ((Activity) getContext()).finish();
                } else {
                    dismiss();
                }
                // Posted after navigation or dismissal so any listeners receive the new image URL.
                EventBus.getDefault().post(new EbusBuyNewJersey(url));
            }

            @Override
            public void failure(RetrofitError error) {
                // The failure is handled only while the dialog is attached, because the handler
                // needs an activity; it receives the error message along with the grid, loading
                // and retry views.
                if (getActivity() != null) {
                    Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rvJerseys, loading, rlRetry);
                }
            }
        });
    }

    /**
     * Receives the sticky network-cancel event and shows the no-network layout with the retry
     * message.
     */
    public void onEvent(EbusNetworkCancel ebus) {
        rlNoNetwork.setVisibility(View.VISIBLE);
        tvRetry.setText(getString(R.string.retry_message));
    }

    @Override
    public String getScreenName() {
        return "Buy Jersey";
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
    }
}
