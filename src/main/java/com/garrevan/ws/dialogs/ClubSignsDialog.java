/*
 * Shows a dialog where the user picks a premium club sign from a grid, previews up to six variants
 * of it, and buys the one chosen. The club config arrives as a JSON argument, and Gson parses it
 * in onCreateView. The grid's first sign is preselected, which sets the shared fields
 * currentIndex, currentNum and currentPrice. The grid and thumbnail click handlers then overwrite
 * those fields. loadData and the thumbnail clicks build image URLs from currentIndex and
 * currentNum, and buySign sends that same pair to the API. On success buySign debits the cached
 * token balance, stores the sign image URL in preferences and posts EventBus events.
 * Network-cancel events reach the dialog only between onResume and onPause.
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
import com.garrevan.ws.eventbus.EbusBuyNewSign;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.eventbus.EbusRefreshClubSign;
import com.garrevan.ws.models.NextMatch;
import com.garrevan.ws.models.Notifications;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.ClubDetailsResponse;
import com.garrevan.ws.web.responsemodels.ClubSigns;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ClubSignsDialog extends BaseDialog implements View.OnClickListener {

    public static final String BASE_PICTURES_URL = "http://media.example/assets/game/club-signs/premium/";
    /**
     * Bundle key under which both factory methods store the raw club JSON that onCreateView
     * parses.
     */
    public static final String CLUB_CONFIG = "club_response";
    private DisplayMetrics metrics;
    List<ClubSigns> signs;
    ClubSignsAdapter adapter;
    private ClubDetailsResponse clubConfig;
    private Button btnBuy;
    private ImageView ivLeft1, ivLeft2, ivLeft3, ivLeft4, ivLeft5, ivLeft6, ivCurrentImage, ivClose;
    private View bckClicked1, bckClicked2, bckClicked3, bckClicked4, bckClicked5, bckClicked6;
    /**
     * currentIndex is the sign identifier used in URLs and the buy request, not a grid position.
     * currentNum is the chosen variant, 1 to 6. currentPrice is the token cost that the buy check
     * compares against and that the success callback subtracts.
     */
    private int currentIndex, currentNum, currentPrice;
    private RecyclerView rvSigns;
    private RelativeLayout rlRetry, rlNoNetwork, rlClose, loading;
    private TextView tvRetry;
    /**
     * When this holds the string "task", a successful purchase opens ClubActivity and finishes the
     * host activity instead of only dismissing the dialog.
     */
    private String tasks;

    /**
     * The argument must be JSON that Gson can map to ClubDetailsResponse with a non-empty sign
     * list, because onCreateView parses it and initRecycleView reads the first sign without
     * checks.
     */
    public static ClubSignsDialog newInstance(final String clubResponse) {
        final ClubSignsDialog clubSignsDialog = new ClubSignsDialog();
        final Bundle args = new Bundle();
        args.putString(CLUB_CONFIG, clubResponse);
        clubSignsDialog.setArguments(args);
        return clubSignsDialog;
    }

    /**
     * Same as the one-argument factory, but also stores a tasks marker under the key "tasks",
     * which onCreateView copies into the tasks field.
     */
    public static ClubSignsDialog newInstance(final String clubResponse, String tasks) {
        final ClubSignsDialog clubSignsDialog = new ClubSignsDialog();
        final Bundle args = new Bundle();
        args.putString(CLUB_CONFIG, clubResponse);
        args.putString("tasks", tasks);
        clubSignsDialog.setArguments(args);
        return clubSignsDialog;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_club_signs, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.compare_bck);

        metrics = Utils.getScreenSize(getActivity());

        // Gson returns null for a null string, so a missing argument surfaces later as a
        // NullPointerException in initRecycleView rather than here.
        clubConfig = new Gson().fromJson(getArguments().getString(CLUB_CONFIG), ClubDetailsResponse.class);

        if (getArguments().getString("tasks") != null) {
            tasks = getArguments().getString("tasks");
        }

        // Order matters here. initView must bind rvSigns and btnBuy before initRecycleView uses
        // them through setPrice, and initRecycleView must set currentIndex before loadData builds
        // URLs from it.
        initView(view);

        initRecycleView();
        loadData();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sticky registration also hands over the most recent sticky event of a subscribed type,
        // if one was posted, as soon as the dialog resumes.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause keeps EventBus from calling onEvent and touching views while the
        // dialog is not in the foreground.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a three-column grid with 30-pixel spacing including the edges, and preselects the
     * first sign. An empty sign list makes signs.get(0) throw.
     */
    private void initRecycleView() {
        if (getActivity() != null) {
            signs = clubConfig.getConfig().getSigns();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
            signs.get(0).setIsSelected(true);
            setPrice(signs.get(0).getIndex());
            currentIndex = signs.get(0).getIndex();
            currentNum = 1;
            currentPrice = signs.get(0).getPrice();
            adapter = new ClubSignsAdapter(signs, getActivity(), 0);
            adapter.setOnSignItemClickListener(new ClubSignsAdapter.OnClubSignClickListener() {
                @Override
                public void onItemClick(View view, int position, int index) {
                    SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                    currentIndex = index;
                    loadData();
                    showBackground(1);
                    currentNum = 1;
                    // Clearing every other flag keeps exactly one sign marked selected.
                    // notifyDataSetChanged then redraws the whole grid with the new flags.
                    for (int i = 0; i < signs.size(); i++) {
                        if (i == position) {
                            signs.get(i).setIsSelected(true);
                        } else {
                            signs.get(i).setIsSelected(false);
                        }
                    }
                    setPrice(index);
                    adapter.notifyDataSetChanged();
                }
            });
            rvSigns.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
            rvSigns.setLayoutManager(gridLayoutManager);
            rvSigns.setAdapter(adapter);
        }
    }

    /**
     * Loads the large preview of variant 1 of the current sign and shows only as many thumbnails
     * as the sign's getNum reports. For example, num 3 shows ivLeft1 to ivLeft3 and hides ivLeft4
     * to ivLeft6. A thumbnail URL for index 7 and i 2 ends in 7/small/premium-7-2.png. Nothing
     * loads when the fragment has no activity.
     */
    private void loadData() {
        if (getActivity() != null) {
            Picasso.with(getActivity()).load(Utils.getClubSignsUrl() + currentIndex + "/premium-" + currentIndex + "-1" + ".png").placeholder(R.drawable.animation_progress).into(ivCurrentImage);
            // The loop counter picks the thumbnail view through the switch and also forms the
            // variant number in that view's URL.
            for (int i = 1; i < 7; i++) {
                switch (i) {
                    case 1:
                        if (clubConfig.getConfig().getSignsByIndex(currentIndex).getNum() >= 1) {
                            ivLeft1.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Utils.getClubSignsUrl() + currentIndex + "/small/premium-" + currentIndex + "-" + i + ".png").placeholder(R.drawable.animation_progress).into(ivLeft1);
                        } else {
                            ivLeft1.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (clubConfig.getConfig().getSignsByIndex(currentIndex).getNum() >= 2) {
                            ivLeft2.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Utils.getClubSignsUrl() + currentIndex + "/small/premium-" + currentIndex + "-" + i + ".png").placeholder(R.drawable.animation_progress).into(ivLeft2);
                        } else {
                            ivLeft2.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        if (clubConfig.getConfig().getSignsByIndex(currentIndex).getNum() >= 3) {
                            ivLeft3.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Utils.getClubSignsUrl() + currentIndex + "/small/premium-" + currentIndex + "-" + i + ".png").placeholder(R.drawable.animation_progress).into(ivLeft3);
                        } else {
                            ivLeft3.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        if (clubConfig.getConfig().getSignsByIndex(currentIndex).getNum() >= 4) {
                            ivLeft4.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Utils.getClubSignsUrl() + currentIndex + "/small/premium-" + currentIndex + "-" + i + ".png").placeholder(R.drawable.animation_progress).into(ivLeft4);
                        } else {
                            ivLeft4.setVisibility(View.GONE);
                        }
                        break;
                    case 5:
                        if (clubConfig.getConfig().getSignsByIndex(currentIndex).getNum() >= 5) {
                            ivLeft5.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Utils.getClubSignsUrl() + currentIndex + "/small/premium-" + currentIndex + "-" + i + ".png").placeholder(R.drawable.animation_progress).into(ivLeft5);
                        } else {
                            ivLeft5.setVisibility(View.GONE);
                        }
                        break;
                    case 6:
                        if (clubConfig.getConfig().getSignsByIndex(currentIndex).getNum() >= 6) {
                            ivLeft6.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Utils.getClubSignsUrl() + currentIndex + "/small/premium-" + currentIndex + "-" + i + ".png").placeholder(R.drawable.animation_progress).into(ivLeft6);
                        } else {
                            ivLeft6.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Binds every view and routes all clicks to onClick. The first highlight is made visible here
     * to match currentNum starting at 1.
     */
    private void initView(View view) {
        rlNoNetwork = (RelativeLayout) view.findViewById(R.id.rl_network_retry);
        ivCurrentImage = (ImageView) view.findViewById(R.id.ivCurrentImage);
        rlRetry = (RelativeLayout) view.findViewById(R.id.rl_retry);
        ivLeft1 = (ImageView) view.findViewById(R.id.ivLeft1);
        ivLeft2 = (ImageView) view.findViewById(R.id.ivLeft2);
        ivLeft3 = (ImageView) view.findViewById(R.id.ivLeft3);
        ivLeft4 = (ImageView) view.findViewById(R.id.ivLeft4);
        ivLeft5 = (ImageView) view.findViewById(R.id.ivLeft5);
        ivLeft6 = (ImageView) view.findViewById(R.id.ivLeft6);
        btnBuy = (Button) view.findViewById(R.id.btnBuy);
        tvRetry = (TextView) view.findViewById(R.id.tvRetry);
        rvSigns = (RecyclerView) view.findViewById(R.id.rv_signs);
        bckClicked1 = view.findViewById(R.id.bck1);
        bckClicked2 = view.findViewById(R.id.bck2);
        bckClicked3 = view.findViewById(R.id.bck3);
        bckClicked4 = view.findViewById(R.id.bck4);
        bckClicked5 = view.findViewById(R.id.bck5);
        bckClicked6 = view.findViewById(R.id.bck6);
        ivClose = (ImageView) view.findViewById(R.id.iv_close_dialog);
        rlClose = (RelativeLayout) view.findViewById(R.id.rl_close);
        loading = (RelativeLayout) view.findViewById(R.id.loading);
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


    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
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
                        ClubSignsDialog.this.dismiss();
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
            case R.id.btnBuy:
                SoundUtils.getInstance().playSound(R.raw.save, getActivity());
                // The cached balance is stored as a string and must parse as a decimal integer,
                // otherwise parseInt throws. A free sign has price 0 and passes whenever the
                // balance is not negative; a short balance shows the no-resources popup instead of
                // calling the API.
                if (Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens")) >= currentPrice)
                    buySign();
                else
                    Utils.showNoResourcesPopUp(getActivity(), 0);
                break;
            // Each thumbnail case sets currentNum, moves the highlight and loads the full-size
            // image of that variant. The value of currentNum chosen here is what buySign later
            // sends and stores.
            case R.id.ivLeft1:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 1;
                showBackground(1);
                Picasso.with(getActivity()).load(Utils.getClubSignsUrl() + currentIndex + "/premium-" + currentIndex + "-" + 1 + ".png").placeholder(R.drawable.animation_progress).into(ivCurrentImage);
                break;
            case R.id.ivLeft2:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 2;
                showBackground(2);
                Picasso.with(getActivity()).load(Utils.getClubSignsUrl() + currentIndex + "/premium-" + currentIndex + "-" + 2 + ".png").placeholder(R.drawable.animation_progress).into(ivCurrentImage);
                break;
            case R.id.ivLeft3:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 3;
                showBackground(3);
                Picasso.with(getActivity()).load(Utils.getClubSignsUrl() + currentIndex + "/premium-" + currentIndex + "-" + 3 + ".png").placeholder(R.drawable.animation_progress).into(ivCurrentImage);
                break;
            case R.id.ivLeft4:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 4;
                showBackground(4);
                Picasso.with(getActivity()).load(Utils.getClubSignsUrl() + currentIndex + "/premium-" + currentIndex + "-" + 4 + ".png").placeholder(R.drawable.animation_progress).into(ivCurrentImage);
                break;
            case R.id.ivLeft5:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 5;
                showBackground(5);
                Picasso.with(getActivity()).load(Utils.getClubSignsUrl() + currentIndex + "/premium-" + currentIndex + "-" + 5 + ".png").placeholder(R.drawable.animation_progress).into(ivCurrentImage);
                break;
            case R.id.ivLeft6:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 6;
                showBackground(6);
                Picasso.with(getActivity()).load(Utils.getClubSignsUrl() + currentIndex + "/premium-" + currentIndex + "-" + 6 + ".png").placeholder(R.drawable.animation_progress).into(ivCurrentImage);
                break;
            // Retry repeats the purchase with whatever sign and variant are selected at that
            // moment, then hides the no-network overlay.
            case R.id.rl_retry:
                buySign();
                rlNoNetwork.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * The parameter shadows the currentIndex field. The shown price is the action price when the
     * sign is on action: with isAction true, price 50 and new_price 30, currentPrice becomes 30
     * and the button shows 30 with the credits icon. A price of 0 removes the icon and shows the
     * free text.
     */
    private void setPrice(int currentIndex) {
        ClubSigns sign = clubConfig.getConfig().getSignsByIndex(currentIndex);
        int price = sign.isAction() ? sign.getNew_price() : sign.getPrice();
        currentPrice = price;
        if (currentPrice == 0) {
            btnBuy.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            btnBuy.setText(getString(R.string.free));
        } else {
            btnBuy.setCompoundDrawablesWithIntrinsicBounds(R.drawable.credits_club, 0, 0, 0);
            btnBuy.setText(String.format(getString(R.string.buy), price));
        }
    }

    /**
     * Makes exactly one of the six highlight views visible. INVISIBLE rather than GONE keeps the
     * layout unchanged, and a position outside 1 to 6 changes nothing.
     */
    private void showBackground(final int position) {
        switch (position) {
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

    /**
     * The URL is built once, before the request, from currentIndex and currentNum, so it names the
     * variant that was requested. The loading overlay stays up until the dialog or activity closes
     * on success, or the error handler takes over on failure.
     */
    private void buySign() {
        final String userId = WSPref.GENERAL.getPref().getString("user_id");
        final String apiKey = WSPref.GENERAL.getPref().getString("user_api_key");
        final String url = Utils.getClubSignsUrl() + currentIndex + "/premium-" + currentIndex + "-" + currentNum + ".png";
        loading.setVisibility(View.VISIBLE);
        WSApp.getApi().buySign(userId, apiKey, currentIndex, currentNum, "android", new Callback<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject, Response response) {
                // Debits the local balance using currentPrice as it is when the response arrives.
                // For example, a cached 120 with price 30 is stored back as the string 90.
                WSPref.GENERAL.getPref().putString("user_tokens", "" + (Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens")) - currentPrice));
                WSPref.GENERAL.getPref().putString("user_sign_image", url);
                NextMatch nextMatch = WSPref.GENERAL.getNextMatchData();
                // The new image goes to the home side when the user's id matches the home manager
                // id, otherwise to the away side. The match is saved back only when it exists and
                // has a home manager id.
                if (nextMatch != null && nextMatch.getHome_manager_id() != null) {
                    if (TextUtils.equals(nextMatch.getHome_manager_id(), WSPref.GENERAL.getPref().getString("user_id")))
                        nextMatch.setHome_sign_image(url);
                    else nextMatch.setAway_sign_image(url);
                    WSPref.GENERAL.saveNextMatch(nextMatch);
                }
                // Flags the sign-image notification and writes the notifications object back, so
                // the change is persisted and not only held in memory.
                Notifications notifications = WSPref.GENERAL.getNotifications();
                if (notifications != null) {
                    notifications.setSign_image(true);
                    WSPref.GENERAL.getPref().putObject("user_notifications", notifications);
                }
                // The cast assumes the dialog's context is an Activity; the task flow swaps the
                // host screen for ClubActivity.
                if (tasks != null && tasks.equals("task")) {
                    startActivity(new Intent(getContext(), ClubActivity.class));
                    ((Activity) getContext()).finish();
                } else
                    dismiss();
                // The refresh event is posted sticky so subscribers that register later still
                // receive it. The buy event carries the new image URL and goes only to current
                // subscribers.
                EventBus.getDefault().postSticky(new EbusRefreshClubSign());
                EventBus.getDefault().post(new EbusBuyNewSign(url));
            }

            @Override
            public void failure(RetrofitError error) {
                // The response can arrive after the dialog has detached, so the error handler runs
                // only while an activity is still attached. It receives the grid, the loading
                // overlay and the retry layout to update.
                if (getActivity() != null)
                    Utils.handleErrorResponse(error.getLocalizedMessage(), getActivity(), rvSigns, loading, rlRetry);
            }
        });
    }

    /**
     * Called by EventBus for EbusNetworkCancel, including a sticky one delivered on resume. It
     * shows the no-network overlay with the retry message, whose retry layout re-runs buySign.
     */
    public void onEvent(final EbusNetworkCancel ebusNetworkCancel) {
        rlNoNetwork.setVisibility(View.VISIBLE);
        tvRetry.setText(getString(R.string.retry_message));
    }

    @Override
    public String getScreenName() {
        // Fixed label that this dialog reports as its screen name through the BaseDialog override.
        return "Buy Sign";
    }

    /**
     * Cancelling by back press or an outside touch plays the same back sound as the close button,
     * but without the nudge animation.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
    }
}
