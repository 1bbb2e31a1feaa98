/*
 * Shop dialog for buying club boots. The user picks a boot in a three-column grid, then one of up
 * to six variants from the thumbnails, sees its price, energy and points, and buys it. newInstance
 * stores the club JSON as a string argument; onCreateView parses it, then binds views, builds the
 * grid and loads images, in that order. The fields currentIndex, currentNum and currentPrice are
 * shared between the click handlers, the image URLs and buyBoots. A successful purchase deducts
 * tokens in WSPref, stores the bought image URL, dismisses the dialog and posts EbusBuyNewBoots.
 * While the dialog is resumed it also listens for EbusNetworkCancel to show a retry panel.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.adapters.ClubBootsAdapter;
import com.garrevan.ws.classes.GridSpacingItemDecoration;
import com.garrevan.ws.eventbus.EbusBuyNewBoots;
import com.garrevan.ws.eventbus.EbusNetworkCancel;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.ClubBoots;
import com.garrevan.ws.web.responsemodels.ClubDetailsResponse;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * One OnClickListener, this object, serves every clickable view bound in initView; onClick tells
 * them apart by view id.
 */
public class ClubBootsDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the JSON text and onCreateView reads it back.
     */
    public static final String CLUB_CONFIG = "club_response";
    public static final String BASE_PICTURES_URL = "http://dev.app.example/assets/game/club-boots/";
    /**
     * Parsed in onCreateView before anything else uses it; loadData reads each boot's getNum from
     * it to decide how many thumbnails to show.
     */
    private ClubDetailsResponse clubConfig;
    private ImageView ivCurrentImage, ivLeft1, ivLeft2, ivLeft3, ivLeft4, ivLeft5, ivLeft6,
            ivClose;
    private RelativeLayout rlNoNetwork;
    private RelativeLayout loading;
    private RelativeLayout rlClose;
    private RelativeLayout rlRetry;
    private TextView tvRetry;
    /**
     * Declaring this field here hides BaseDialog's package field of the same name, so code in this
     * class reads this copy, which onCreateView fills.
     */
    private DisplayMetrics metrics;
    private TextView tvEnergy;
    private TextView tvPoints;
    private Button btnBuy;

    /**
     * 1-based position of the selected boot in boots. It goes into every image URL and the
     * purchase call, and loadData subtracts 1 from it to index the list.
     */
    private int currentIndex;
    /**
     * Compared with the user's tokens when Buy is tapped, and subtracted from them when the
     * purchase succeeds.
     */
    private int currentPrice;
    private int currentEnergy;
    private int currentPoints;
    /**
     * 1-based variant number of the selected thumbnail, from 1 to 6. It goes into the image URL
     * and the purchase call.
     */
    private int currentNum;

    private RecyclerView rvBoots;
    ClubBootsAdapter adapter;
    /**
     * Passed to the adapter. The grid click handler flips isSelected on these items and then calls
     * notifyDataSetChanged so the grid redraws.
     */
    List<ClubBoots> boots;

    /**
     * Highlight views for the six thumbnails. showBackground keeps one of them visible at a time.
     */
    private View bckClicked1, bckClicked2, bckClicked3, bckClicked4, bckClicked5, bckClicked6;

    /**
     * Keeps the response as a string argument rather than a field, so the fragment can be rebuilt
     * from its Bundle. It is parsed only later, in onCreateView.
     */
    public static ClubBootsDialog newInstance(String clubBootsResponse) {
        ClubBootsDialog boots = new ClubBootsDialog();
        Bundle bundle = new Bundle();
        bundle.putString(CLUB_CONFIG, clubBootsResponse);
        boots.setArguments(bundle);
        return boots;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.dialog_club_boots, container, false);
        // The title feature has to be requested before the dialog's content is shown, which is why
        // this runs here, while the view is being created.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.compare_bck);
        metrics = Utils.getScreenSize(getActivity());
        // Must run before initRecycleView and loadData, since both read clubConfig.
        clubConfig = new Gson().fromJson(getArguments()
                .getString(ClubBootsDialog.CLUB_CONFIG), ClubDetailsResponse.class);
        // Order matters: initView binds tvPoints, tvEnergy, btnBuy and the image views, which
        // setPrice inside initRecycleView and loadData then write to.
        initView(inflatedView);
        initRecycleView();
        loadData();
        return inflatedView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering as sticky also delivers the last sticky event already posted. Unregistering
        // in onPause means events only reach this dialog while it is resumed.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void initRecycleView() {
        // When the fragment is detached, nothing here runs: boots stays null and the grid gets no
        // adapter.
        if (getActivity() != null) {
            boots = clubConfig.getConfig().getBoots();
            GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
            // The first boot starts out selected, which matches currentIndex 1 and the first
            // thumbnail highlight that initView turns on.
            boots.get(0).setIsSelected(true);
            setPrice(0);
            currentIndex = 1;
            currentNum = 1;
            currentPrice = 9;
            currentEnergy = 5;
            currentPoints = 3;
            adapter = new ClubBootsAdapter(boots, getActivity());
            // Turns the 0-based adapter position into the 1-based currentIndex, reloads the
            // images, resets the variant to 1, marks only the tapped item as selected and
            // refreshes the labels. For example, tapping the third cell gives position 2, so
            // currentIndex becomes 3 and the main image loads boot-3-1.png.
            adapter.setOnBootItemClickListener(new ClubBootsAdapter.OnClubBootClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                    currentIndex = position + 1;
                    loadData();
                    showBackground(1);
                    currentNum = 1;

                    // Clears every other flag, so exactly one item in boots stays selected.
                    for (int i = 0; i < boots.size(); i++) {
                        if (i == position) {
                            boots.get(i).setIsSelected(true);
                        } else {
                            boots.get(i).setIsSelected(false);
                        }
                    }
                    // Takes the 0-based position directly, unlike currentIndex, which is 1-based.
                    setPrice(position);
                    adapter.notifyDataSetChanged();
                }
            });
            // Column count 3 matches the span count of the GridLayoutManager created above.
            rvBoots.addItemDecoration(new GridSpacingItemDecoration(3, 30, true));
            rvBoots.setLayoutManager(manager);
            rvBoots.setAdapter(adapter);
        }
    }

    /**
     * The main image always shows variant 1 of the current boot. Example URL: currentIndex 2,
     * variant 3 gives getClubBootsUrl() + "2/boot-2-3.png". Does nothing if the fragment is
     * detached.
     */
    private void loadData() {
        if (getActivity() != null) {
            Picasso.with(getActivity()).load(Utils.getClubBootsUrl() + currentIndex +
                    "/boot-" + currentIndex + "-1" + ".png")
                    .placeholder(R.drawable.animation_progress).
                    into(ivCurrentImage);
            // Show a thumbnail for each variant the selected boot has, hide the rest
            for (int i = 1; i < 7; i++) {
                // For example, if the boot's getNum() is 4, cases 1 to 4 show ivLeft1 to ivLeft4
                // with variants 1 to 4, and ivLeft5 and ivLeft6 become GONE, so they take no
                // layout space.
                switch (i) {
                    case 1:
                        // currentIndex - 1 turns the 1-based boot number back into a list index.
                        if (clubConfig.getConfig().getBoots().get(currentIndex - 1).getNum() >= 1) {
                            ivLeft1.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Utils.getClubBootsUrl() + currentIndex +
                                    "/boot-" + currentIndex + "-" + i + ".png")
                                    .placeholder(R.drawable.animation_progress).
                                    into(ivLeft1);
                        } else {
                            ivLeft1.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (clubConfig.getConfig().getBoots().get(currentIndex - 1).getNum() >= 2) {
                            ivLeft2.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Utils.getClubBootsUrl() + currentIndex +
                                    "/boot-" + currentIndex + "-" + i + ".png")
                                    .placeholder(R.drawable.animation_progress).
                                    into(ivLeft2);
                        } else {
                            ivLeft2.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        if (clubConfig.getConfig().getBoots().get(currentIndex - 1).getNum() >= 3) {
                            ivLeft3.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Utils.getClubBootsUrl() + currentIndex +
                                    "/boot-" + currentIndex + "-" + i + ".png")
                                    .placeholder(R.drawable.animation_progress).
                                    into(ivLeft3);
                        } else {
                            ivLeft3.setVisibility(View.GONE);
                        }
                        break;
                    case 4:
                        if (clubConfig.getConfig().getBoots().get(currentIndex - 1).getNum() >= 4) {
                            ivLeft4.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Utils.getClubBootsUrl() + currentIndex +
                                    "/boot-" + currentIndex + "-" + i + ".png")
                                    .placeholder(R.drawable.animation_progress).
                                    into(ivLeft4);
                        } else {
                            ivLeft4.setVisibility(View.GONE);
                        }
                        break;
                    case 5:
                        if (clubConfig.getConfig().getBoots().get(currentIndex - 1).getNum() >= 5) {
                            ivLeft5.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Utils.getClubBootsUrl() + currentIndex +
                                    "/boot-" + currentIndex + "-" + i + ".png")
                                    .placeholder(R.drawable.animation_progress).
                                    into(ivLeft5);
                        } else {
                            ivLeft5.setVisibility(View.GONE);
                        }
                        break;
                    case 6:
                        if (clubConfig.getConfig().getBoots().get(currentIndex - 1).getNum() >= 6) {
                            ivLeft6.setVisibility(View.VISIBLE);
                            Picasso.with(getActivity()).load(Utils.getClubBootsUrl() + currentIndex +
                                    "/boot-" + currentIndex + "-" + i + ".png")
                                    .placeholder(R.drawable.animation_progress).
                                    into(ivLeft6);
                        } else {
                            ivLeft6.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

    }

    /**
     * Must run before any code that touches the views. It binds every view from the inflated
     * layout and routes their clicks to onClick.
     */
    private void initView(View inflatedView) {
        rlNoNetwork = (RelativeLayout) inflatedView.findViewById(R.id.rl_network_retry);
        ivCurrentImage = (ImageView) inflatedView.findViewById(R.id.ivCurrentImage);
        rlRetry = (RelativeLayout) inflatedView.findViewById(R.id.rl_retry);
        ivLeft1 = (ImageView) inflatedView.findViewById(R.id.ivLeft1);
        ivLeft2 = (ImageView) inflatedView.findViewById(R.id.ivLeft2);
        ivLeft3 = (ImageView) inflatedView.findViewById(R.id.ivLeft3);
        ivLeft4 = (ImageView) inflatedView.findViewById(R.id.ivLeft4);
        ivLeft5 = (ImageView) inflatedView.findViewById(R.id.ivLeft5);
        ivLeft6 = (ImageView) inflatedView.findViewById(R.id.ivLeft6);
        btnBuy = (Button) inflatedView.findViewById(R.id.btnBuy);
        tvRetry = (TextView) inflatedView.findViewById(R.id.tvRetry);
        tvEnergy = (TextView) inflatedView.findViewById(R.id.tvEnergy);
        tvPoints = (TextView) inflatedView.findViewById(R.id.tvPoints);
        rvBoots = (RecyclerView) inflatedView.findViewById(R.id.rv_boots);
        bckClicked1 = inflatedView.findViewById(R.id.bck1);
        bckClicked2 = inflatedView.findViewById(R.id.bck2);
        bckClicked3 = inflatedView.findViewById(R.id.bck3);
        bckClicked4 = inflatedView.findViewById(R.id.bck4);
        bckClicked5 = inflatedView.findViewById(R.id.bck5);
        bckClicked6 = inflatedView.findViewById(R.id.bck6);
        ivClose = (ImageView) inflatedView.findViewById(R.id.iv_close_dialog);
        rlClose = (RelativeLayout) inflatedView.findViewById(R.id.rl_close);
        loading = (RelativeLayout) inflatedView.findViewById(R.id.loading);

        // Starts with the first highlight visible, matching the default currentNum of 1.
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
    public void onClick(View v) {

        switch (v.getId()) {
            // The close icon and its container fall through to the same animated close. dismiss
            // runs only in onAnimationEnd, so the dialog stays up until the nudge finishes.
            case R.id.iv_close_dialog:
            case R.id.rl_close:
                ObjectAnimator animator1 = Utils.nudgeAndColorItUp(ivClose, "#c7c5c5");
                animator1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator1.start();
                break;
            case R.id.btnBuy:
                SoundUtils.getInstance().playSound(R.raw.save, getActivity());
                // The token count is stored as a string preference and parsed here; a non-numeric
                // value throws NumberFormatException. A balance equal to the price is enough, e.g.
                // 9 tokens against a price of 9 calls buyBoots.
                if (Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens")) >= currentPrice) {
                    buyBoots();
                } else {
                    Utils.showNoResourcesPopUp(getActivity(), 0);
                }
                break;
            // Each thumbnail case sets currentNum, moves the highlight and loads that variant as
            // the main image. This changes which variant buyBoots sends but leaves currentPrice
            // unchanged.
            case R.id.ivLeft1:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 1;
                showBackground(1);
                Picasso.with(getActivity()).load(Utils.getClubBootsUrl() + currentIndex +
                        "/boot-" + currentIndex + "-1.png")
                        .placeholder(R.drawable.animation_progress).
                        into(ivCurrentImage);
                break;
            case R.id.ivLeft2:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 2;
                showBackground(2);
                Picasso.with(getActivity()).load(Utils.getClubBootsUrl() + currentIndex +
                        "/boot-" + currentIndex + "-2.png")
                        .placeholder(R.drawable.animation_progress).
                        into(ivCurrentImage);
                break;
            case R.id.ivLeft3:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 3;
                showBackground(3);
                Picasso.with(getActivity()).load(Utils.getClubBootsUrl() + currentIndex +
                        "/boot-" + currentIndex + "-3.png")
                        .placeholder(R.drawable.animation_progress).
                        into(ivCurrentImage);
                break;
            case R.id.ivLeft4:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 4;
                showBackground(4);
                Picasso.with(getActivity()).load(Utils.getClubBootsUrl() + currentIndex +
                        "/boot-" + currentIndex + "-4.png")
                        .placeholder(R.drawable.animation_progress).
                        into(ivCurrentImage);
                break;
            case R.id.ivLeft5:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 5;
                showBackground(5);
                Picasso.with(getActivity()).load(Utils.getClubBootsUrl() + currentIndex +
                        "/boot-" + currentIndex + "-5.png")
                        .placeholder(R.drawable.animation_progress).
                        into(ivCurrentImage);
                break;
            case R.id.ivLeft6:
                SoundUtils.getInstance().playSound(R.raw.check, getActivity());
                currentNum = 6;
                showBackground(6);
                Picasso.with(getActivity()).load(Utils.getClubBootsUrl() + currentIndex +
                        "/boot-" + currentIndex + "-6.png")
                        .placeholder(R.drawable.animation_progress).
                        into(ivCurrentImage);
                break;
            // Repeats the purchase with the current boot and variant, then hides the no-network
            // panel.
            case R.id.rl_retry:
                buyBoots();
                rlNoNetwork.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Uses new_price when the boot isAction, otherwise price. For example, with isAction true,
     * price 20 and new_price 15, currentPrice becomes 15 and the button text is formatted with 15.
     * It writes the fields and the three labels together.
     */
    private void setPrice(int position) {
        int price;
        if (boots.get(position).isAction()) {
            price = boots.get(position).getNew_price();
        } else {
            price = boots.get(position).getPrice();
        }

        int energy = boots.get(position).getCondition();
        int points = boots.get(position).getPoints();
        currentPrice = price;
        currentEnergy = energy;
        currentPoints = points;
        tvPoints.setText(points + "%");
        tvEnergy.setText(energy + "%");
        btnBuy.setText(String.format(getString(R.string.buy), price));
    }

    /**
     * A value from 1 to 6 makes that highlight VISIBLE and the others INVISIBLE, so they keep
     * their layout space. Any other value leaves all six unchanged.
     */
    private void showBackground(int position) {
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
     * The level preference must be above 2: level 3 sends the request, level 2 shows a toast
     * instead. The URL is built before the request and captured by the callback, and the loading
     * view is shown while the call is pending.
     */
    private void buyBoots() {
        if (Integer.parseInt(WSPref.GENERAL.getPref().getString("level")) > 2) {
            String id = WSPref.GENERAL.getPref().getString("user_id");
            String key = WSPref.GENERAL.getPref().getString("user_api_key");
            final String url = Utils.getClubBootsUrl() + currentIndex + "/boot-"
                    + currentIndex + "-" + currentNum + ".png";
            loading.setVisibility(View.VISIBLE);
            WSApp.getApi().buyBoots(id, key, currentIndex, currentNum, "android", new Callback<JSONObject>() {
                @Override
                public void success(JSONObject jsonObject, Response response) {
                    // Reads currentPrice when the response arrives and stores the new balance back
                    // as a string. For example, 30 tokens and price 15 store "15".
                    WSPref.GENERAL.getPref().putString("user_tokens",
                            "" + (Integer.parseInt(WSPref.GENERAL.getPref().getString("user_tokens"))
                            - currentPrice));
                    // Saves the bought variant's image URL, closes the dialog, then posts the same
                    // URL in EbusBuyNewBoots for subscribers.
                    WSPref.GENERAL.getPref().putString("user_boots", url);
                    ClubBootsDialog.this.dismiss();
                    EventBus.getDefault().post(new EbusBuyNewBoots(url));
                }

                @Override
                public void failure(RetrofitError error) {
                    // Skipped when the fragment is already detached, since handleErrorResponse
                    // needs an activity.
                    if (getActivity() != null) {
                        Utils.handleErrorResponse(error.getLocalizedMessage(),
                                getActivity(), rvBoots, loading, rlRetry);
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), getString(R.string.must_greater_lvl),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * EventBus finds this handler by its onEvent name and parameter type. It shows the no-network
     * panel with the retry text, and fires only between onResume and onPause.
     */
    public void onEvent(EbusNetworkCancel event) {
        rlNoNetwork.setVisibility(View.VISIBLE);
        tvRetry.setText(getString(R.string.retry_message));
    }

    @Override
    public String getScreenName() {
        // Passed to Utils.openScreenEvent by BaseDialog.onStart.
        return "Buy Boots";
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        SoundUtils.getInstance().playSound(R.raw.back, ivClose);
    }
}
