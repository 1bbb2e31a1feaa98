/*
 * Runs the stadium step of the tutorial as a dialog. newInstance packs a StadionResponse into the
 * arguments, and onCreateView binds the views and starts a Picasso load of the stadium background.
 * Only that load's success callback builds the parts list, the StadionPartTutorialManager and the
 * parts RecyclerView, so those stay null until the image arrives. Opening the parts panel slides
 * it in from the right. Confirming a part fills a CurrentBuild, shows the progress area and starts
 * a six-second countdown. When the countdown ends with a build view present, the dialog opens
 * DashboardActivity flagged as tutorial completed and finishes the host activity.
 */
package com.garrevan.ws.dialogs;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.activities.DashboardActivity;
import com.garrevan.ws.adapters.StadionPartsTutorialAdapter;
import com.garrevan.ws.classes.SpaceItemDecoration;
import com.garrevan.ws.classes.TouchImageView;
import com.garrevan.ws.models.stadionmodels.CurrentBuild;
import com.garrevan.ws.models.stadionmodels.StadionBuildPermisions;
import com.garrevan.ws.models.stadionmodels.StadionCurrentLevels;
import com.garrevan.ws.models.stadionmodels.StadionPart;
import com.garrevan.ws.models.stadionmodels.StadionResponse;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.viewutils.StadionPartTutorialManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.FlipInRightYAnimator;

import me.grantland.widget.AutofitTextView;

public class TutorialStadiumDialog extends BaseDialog
{
    /**
     * Bundle key under which newInstance stores the response and onCreateView reads it back.
     */
    private final static String STADIUM = "STADIUM RESPONSE";
    /**
     * Passed to showParts as-is to open the panel. The success callback of the image load passes
     * !SHOW_PARTS, which is false.
     */
    private static final boolean SHOW_PARTS = true;

    @Bind(R.id.ivWelcomeAssistent)
    ImageView ivAssistant;

    @Bind(R.id.ivWelcomeMessageArrow)
    ImageView ivMessageArrow;

    @Bind(R.id.ivWelcomeMessageTut)
    ImageView ivMessage;

    @Bind(R.id.tvPersonalAsistentText)
    AutofitTextView tvPersonalAsistentText;

    @Bind(R.id.ivArrowUp)
    ImageView ivArrow;

    @Bind(R.id.ivCloseParts)
    ImageView ivCloseParts;

    @Bind(R.id.ivOpenParts)
    ImageView ivOpenParts;

    @Bind(R.id.ivOpenProgres)
    ImageView ivOpenProgress;

    @Bind(R.id.ivBack2)
    ImageView ivBack;

    @Bind(R.id.rv_build_parts)
    RecyclerView rvStadionParts;

    @Bind(R.id.rvStadionInfoArea)
    PercentRelativeLayout rvStadionInfoArea;

    @Bind(R.id.rl_build_parts_area)
    PercentRelativeLayout rlStadionParts;

    @Bind(R.id.scroll_view_bck)
    HorizontalScrollView bckImageScrollVeiw;

    @Bind(R.id.iv_stadion_background)
    TouchImageView ivStadionBackground;

    @Bind(R.id.dialog_menu)
    RelativeLayout rlTutorialDialogMenu;


    @Bind(R.id.rl_open_close_progress)
    RelativeLayout rlBuildProgress;

    private StadionResponse stadionResponse;
    private StadionCurrentLevels currentPartsLevel;
    private StadionBuildPermisions currentPermisions;
    /**
     * Filled from the response config in setStadionData. It stays null if the background image
     * never loads, which is why the slide-in end handler checks it before scrolling.
     */
    private ArrayList<StadionPart> parts;

    private StadionPartsTutorialAdapter stadionPartsTutorialAdapter;
    /**
     * Created in setStadionData. The adapter, the timer callbacks and the scroll loop all read it,
     * so they rely on that method having run.
     */
    private StadionPartTutorialManager stadionPartManager;
    private LinearLayoutManager layoutManager;
    /**
     * Kept in a field so the same instance can be removed and re-added without stacking
     * decorations on the RecyclerView.
     */
    private SpaceItemDecoration rvSpaceDecorator;
    /**
     * At most one countdown runs at a time. setBuilProgresTimer cancels the old one before
     * replacing it, and onDestroyView cancels it so it cannot fire after the views are gone.
     */
    private CountDownTimer timer;
    /**
     * Last day, hour, minute and second values computed by setTimerValue from the remaining
     * milliseconds.
     */
    private int mDisplayDays, mDisplayHours, mDisplayMinutes, mDisplaySeconds;
    private int minLevel;
    private int maxLevel;

    @Override
    public String getScreenName() {
        return "TutorialStadiumDialog";
    }

    /**
     * Puts the response into the arguments bundle as a Parcelable, so it survives fragment
     * recreation and is read in onCreateView.
     */
    public static TutorialStadiumDialog newInstance(StadionResponse stadionResponse)
    {
        TutorialStadiumDialog frag = new TutorialStadiumDialog();
        Bundle args = new Bundle();
        args.putParcelable(STADIUM, stadionResponse);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // metrics is inherited from BaseDialog and is set here from Utils.getScreenSize for the
        // host activity.
        metrics = Utils.getScreenSize(getActivity());

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the release of the back key, which is when Dialog handles back, so the
                // hardware back key does not close this dialog. Other keys, and the back key press
                // itself, return false and follow the default handling.
                if ((keyCode ==  android.view.KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP)
                {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dialog_tutorial_stadium_view, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must run before any bound field is used below. Until it runs, ivArrow and ivBack are
        // null.
        ButterKnife.bind(this, v);

        rvSpaceDecorator = new SpaceItemDecoration(getContext(), R.dimen.divider, true, true);
        Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        // The arrow pointing at the open-parts icon keeps shaking until showParts clears its
        // animation.
        ivArrow.startAnimation(shake);

        // Widens the touch area of the small back icon by 190, using whatever unit
        // Utils.increaseClickAreaFor applies.
        Utils.increaseClickAreaFor(ivBack, 190);

        Bundle args = getArguments();
        // Without arguments no image loads, so setStadionData never runs and parts and
        // stadionPartManager stay null.
        if (args != null)
        {
            stadionResponse = args.getParcelable(STADIUM);
            loadStadionBackgroundImage(stadionResponse);
        }


        return v;
    }

    /**
     * Plays the slide sound, then opens the panel. Called through the debounced listener set up in
     * the binder.
     */
    @OnClick(R.id.ivOpenParts)
    public void openParts()
    {
        SoundUtils.getInstance().playSound(R.raw.slideopen, getContext());
        showParts(SHOW_PARTS);
    }

    //Hides the assistant views and slides the parts view in from the right
    private void showParts(boolean showTrueFalse)
    {
        // Only the true branch does anything. A call with false, as from the image-load success
        // callback, leaves every view unchanged.
        if(showTrueFalse)
        {
            Animation inFromRightAnimation = inFromRightAnimation();

            inFromRightAnimation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // Walks the parts from last to first and requests a smooth scroll to each part
                    // the manager allows to build. The last request goes to the lowest allowed
                    // index. For example, if parts 1 and 3 are allowed, the list is sent to 3 and
                    // then to 1.
                    if(parts != null)
                    {
                        for(int i = parts.size() - 1; i >= 0; i--)
                        {
                            if(stadionPartManager.isBuildAllowed(parts.get(i).getPart()))
                            {
                                rvStadionParts.smoothScrollToPosition(i);
                            }
                        }
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The assistant, message and arrow are hidden first. The parts area is made visible
            // before startAnimation so that it is drawn while it slides.
            ivArrow.clearAnimation();
            ivArrow.setVisibility(View.GONE);
            tvPersonalAsistentText.setVisibility(View.GONE);
            ivAssistant.setVisibility(View.INVISIBLE);
            ivMessage.setVisibility(View.INVISIBLE);
            ivMessageArrow.setVisibility(View.INVISIBLE);
            ivOpenParts.setVisibility(View.GONE);
            ivCloseParts.setVisibility(View.VISIBLE);
            rlStadionParts.setVisibility(View.VISIBLE);
            rlStadionParts.startAnimation(inFromRightAnimation);
        }
    }

    private Animation inFromRightAnimation()
    {
        // X moves from one full parent width to the right (+1.0, RELATIVE_TO_PARENT) to 0, and Y
        // stays fixed. The panel enters from the right edge over 500 ms, speeding up as it goes.
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  +1.0f,Animation.RELATIVE_TO_PARENT,  0.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f,Animation.RELATIVE_TO_PARENT,   0.0f
        );
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Needs stadionPartManager, because the adapter is built with it. setStadionData therefore
     * calls this right after creating the manager.
     */
    private void initializePartsRecycleView()
    {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        stadionPartsTutorialAdapter = new StadionPartsTutorialAdapter(getContext(), stadionPartManager);
        FlipInRightYAnimator animator = new FlipInRightYAnimator();
        rvStadionParts.setItemAnimator(animator);
        rvStadionParts.setLayoutManager(layoutManager);
        rvStadionParts.setAdapter(stadionPartsTutorialAdapter);
        rvStadionParts.removeItemDecoration(rvSpaceDecorator);  //Dont duplicate item decorations
        rvStadionParts.addItemDecoration(rvSpaceDecorator);

        stadionPartsTutorialAdapter.SetOnPartInfoBuildClick(new StadionPartsTutorialAdapter.onPartInfoBuildClick()
        {
            @Override
            public void onBuildClick(View v, final int position)
            {
                SoundUtils.getInstance().playSound(R.raw.check, getContext());

                // Clears the first selected part it finds and stops there. It expects at most one
                // part to be selected at a time.
                for(int i = 0; i < parts.size(); i++)
                {
                    if(parts.get(i).isSelected())
                    {
                        parts.get(i).setSelected(false);
                        stadionPartsTutorialAdapter.notifyItemChanged(i);
                        break;
                    }
                }

                // The tapped part is selected 300 ms later. The previous row's deselect refresh is
                // issued first, and the new row refreshes after the delay. The Handler attaches to
                // the looper of the thread running the click, and position is final so the
                // runnable can use it.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run() {

                        parts.get(position).setSelected(true);
                        stadionPartsTutorialAdapter.notifyItemChanged(position);
                    }
                }, 300);
            }
        });

        stadionPartsTutorialAdapter.SetOnPartInfoConfirmClick(new StadionPartsTutorialAdapter.onPartInfoConfirmClick() {
            @Override
            public void onConfirmClick(View v, int position) {
                SoundUtils.getInstance().playSound(R.raw.click, getContext());
                // Closes the tapped part's info and refreshes only that row before the build state
                // changes.
                parts.get(position).setSelected(false);
                stadionPartsTutorialAdapter.notifyItemChanged(position);

                stadionPartManager.getNextLevelObjectForPart(parts.get(position)).getLevel();
                stadionPartManager.getNextLevelObjectForPart(parts.get(position)).getCost();
                String partName = parts.get(position).getPart();
                stadionPartManager.isBuildAllowed(partName);
                Double.parseDouble(WSPref.GENERAL.getPref().getString("user_bank_money", "0"));

                // Marks a build as running and gives the manager a CurrentBuild filled with fixed
                // values for the grass part. This replaces whatever build came from the response.
                stadionPartManager.setIsBuildInProgress(true);
                //Create current build object and fill fields with data
                CurrentBuild currentBuild = new CurrentBuild();
                long startTime = 1497888357;
                currentBuild.setStartDate(startTime);
                long endtime =  1497888887;
                currentBuild.setEndDate(endtime);
                currentBuild.setId(1);
                currentBuild.setManager_id(875428);
                currentBuild.setPart("grass");
                currentBuild.setRapidly(0);
                stadionPartManager.setCurrentBuild(currentBuild);

                // Every row is refreshed because the in-progress state can change how each part is
                // shown, not only the tapped one.
                stadionPartsTutorialAdapter.notifyDataSetChanged();

                // Starts the six-second countdown, shows the progress area and shows the
                // open-progress icon.
                setBuilProgresTimer();
                showBuildProgres();
                showBuildProgress(true);
            }

            @Override
            public void onCloseClick(View v, int position)
            {
                SoundUtils.getInstance().playSound(R.raw.click, getContext());
            }
        });

        stadionPartsTutorialAdapter.SetOnSpeedUpBuildClick(new StadionPartsTutorialAdapter.onSpeedUpPartBuildClick() {
            @Override
            public void onSpeedUpClick(View v) {

            }
        });
    }

    private void loadStadionBackgroundImage(final StadionResponse stadionResponse)
    {
        // Limits zoom on the background to twice its size before the image is set.
        ivStadionBackground.setMaxZoom(2.0f);
        Picasso
                .with(getContext())
                .load(stadionResponse.getStadionImage())
                .into(ivStadionBackground, new Callback() {
                    @Override
                    public void onSuccess() {

                        // Resets zoom and switches to CENTER_CROP at 20% opacity, so the stadium
                        // stays a dim backdrop behind the tutorial views.
                        ivStadionBackground.resetZoom();
                        ivStadionBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ivStadionBackground.setAlpha(0.2f);
                        Log.d("Stadion", "loadStadionBackgroundImage 1");

                        // Builds the parts, the manager and the list before the scroll view and
                        // info area are made visible, so they never show without data.
                        setStadionData(stadionResponse);

                        Log.d("Stadion", "loadStadionBackgroundImage 2");
                        bckImageScrollVeiw.setVisibility(View.VISIBLE);
                        rvStadionInfoArea.setVisibility(View.VISIBLE);

                        Log.d("Stadion", "loadStadionBackgroundImage 3");
                        showParts(!SHOW_PARTS);
                        // The pan over the background starts only once the image and data are in
                        // place.
                        makeScrollAnimationOnStadionImage();
                    }

                    @Override
                    public void onError() {
                        // A failed load only shows a toast. Parts and manager stay null, so
                        // opening the panel later finds no parts to scroll to.
                        Toast.makeText(getContext(), getString(R.string.dialog_network_connection_speed), Toast.LENGTH_LONG).show();
                    }
                });
    }

    private void setStadionData(StadionResponse stadionResponse)
    {
        // Assumed true, and set to false only when the response's build has no part.
        boolean currentBuildExist = true;
        parts = new ArrayList<>();
        currentPartsLevel = stadionResponse.getStadion();  //Current levels of all parts

        // Builds fresh permissions with only grass set to true. The permissions in the response
        // are not read, and the logs below print the resulting flags.
        currentPermisions = new StadionBuildPermisions();
        currentPermisions.setGrass(true);

        minLevel = stadionResponse.getMinLevel();
        maxLevel = stadionResponse.getMaxLevel();

        Log.d("Permisije", "isAmbulance: "+currentPermisions.isAmbulance());
        Log.d("Permisije", "isBench: "+currentPermisions.isBench());
        Log.d("Permisije", "isCapacity: "+currentPermisions.isCapacity());
        Log.d("Permisije", "isClubShop: "+currentPermisions.isClubShop());
        Log.d("Permisije", "isGrass: "+currentPermisions.isGrass());
        Log.d("Permisije", "isLighting: "+currentPermisions.isLighting());
        Log.d("Permisije", "isParking: "+currentPermisions.isParking());
        Log.d("Permisije", "isRestaurant: "+currentPermisions.isRestaurant());
        Log.d("Permisije", "isScoreBoard: "+currentPermisions.isScoreBoard());
        Log.d("Permisije", "isStadium: "+currentPermisions.isStadium());
        Log.d("Permisije", "isSupField: "+currentPermisions.isSupField());


        parts.clear();
        // Copies every config entry into parts in order, so list positions match config positions.
        for (int i = 0; i < stadionResponse.getConfig().size(); i++)
        {
            parts.add(stadionResponse.getConfig().get(i));
        }

        //No part in the current build means no build is in progress
        if(stadionResponse.getBuilds().getPart() == null)
        {
            currentBuildExist = false;
        }
        // The manager receives the levels, the permissions, whether a build exists, the level
        // bounds, the current build, the gifts and the parts list that the adapter and callbacks
        // later index into.
        stadionPartManager = new StadionPartTutorialManager(currentPartsLevel, currentPermisions, currentBuildExist, minLevel, maxLevel,
                stadionResponse.getBuilds(), stadionResponse.getGifts(), parts);

        initializePartsRecycleView();
        // A current build with a part name means a build is running. That picks the in-progress
        // theme, shows the progress area and starts the countdown. Otherwise the stadium theme
        // plays and the progress area is hidden.
        String currentBuildPartName = stadionPartManager.getCurrentBuild().getPart();
        if(currentBuildPartName != null)
        {
            SoundUtils.getInstance().playTheme(R.raw.inprogress, getContext());
            showBuildProgres();
            setBuilProgresTimer();
        }
        else
        {
            SoundUtils.getInstance().playTheme(R.raw.backthemestadium, getContext());
            hideBuildProgres();
        }
        stadionPartsTutorialAdapter.notifyDataSetChanged();
    }

    private void makeScrollAnimationOnStadionImage()
    {
        // After 500 ms, scrollX is animated to the scroll view's own width over 2 s. 30 ms after
        // that ends, it is animated back to a quarter of the width. For example, a width of 1080
        // pans to 1080 and then back to 270.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                ObjectAnimator animatorFowardScroll = ObjectAnimator.ofInt(bckImageScrollVeiw, "scrollX", bckImageScrollVeiw.getWidth());
                animatorFowardScroll.setDuration(2000);
                animatorFowardScroll.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //Back animation
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ObjectAnimator animatorBackScroll = ObjectAnimator.ofInt(bckImageScrollVeiw, "scrollX", bckImageScrollVeiw.getWidth()/4);
                                animatorBackScroll.setDuration(2000);
                                animatorBackScroll.start();
                            }
                        }, 30);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animatorFowardScroll.start();
            }
        }, 500);
    }

    private void setBuilProgresTimer()
    {
        // Cancels any running countdown so two timers never update the same view holder.
        if (timer != null){
            timer.cancel();
        }

        // Shows the full six seconds at once instead of waiting for the first tick.
        setTimerValue(6000);
        // 6000 ms total with a tick every 1000 ms. Each tick passes the remaining milliseconds to
        // setTimerValue.
        timer = new CountDownTimer(6000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished) {
                setTimerValue(millisUntilFinished);
            }
            @Override
            public void onFinish()
            {
                // Everything below happens only if the manager holds a build view. Otherwise the
                // countdown ends with no visible effect.
                if(stadionPartManager.getCurrentBuildView() != null)
                {
                    StadionPartsTutorialAdapter.StadionPartViewHolder holder = stadionPartManager.getCurrentBuildView();
                    holder.tvDaysTimer.setText("00d");
                    holder.tvHoursTimer.setText("00h");
                    holder.tvMinutesProgress.setText("00m");
                    holder.tvSecondsProgress.setText("00s");
                    rvStadionInfoArea.setVisibility(View.GONE);
                    bckImageScrollVeiw.setVisibility(View.GONE);
                    SoundUtils.getInstance().playTheme(R.raw.backthemestadium, getContext());
                    hideBuildProgres();
                    // Opens DashboardActivity with tutorialCompleted set to true, then finishes
                    // the host activity if the dialog is still attached to one.
                    Intent intent = new Intent(getContext(), DashboardActivity.class);
                    intent.putExtra("tutorialCompleted", true);
                    startActivity(intent);
                    if(getActivity() != null) {
                        getActivity().finish();
                    }

                }
            }
        };
        timer.start();
    }

    /**
     * Does nothing when the manager has no build view. Otherwise it splits the whole remaining
     * seconds into days, hours, minutes and seconds and writes each into the holder's timer
     * fields.
     */
    private void setTimerValue(long millisUntilFinished)
    {
        if(stadionPartManager.getCurrentBuildView() != null)
        {
            StadionPartsTutorialAdapter.StadionPartViewHolder holder = stadionPartManager.getCurrentBuildView();
            // Works on whole seconds. For example, 90061000 ms is 90061 s. Days = 90061/86400 = 1,
            // hours = (90061-86400)/3600 = 1, minutes = (90061-86400-3600)/60 = 1, seconds =
            // 90061%60 = 1. Each unit is then padded to two digits, giving 01d 01h 01m 01s. The
            // six-second countdown shows 00d 00h 00m 06s.
            mDisplayDays = (int) ( ((millisUntilFinished / 1000) / 86400));
            mDisplayHours = (int) (((millisUntilFinished / 1000) - mDisplayDays * 86400 ) / 3600);
            mDisplayMinutes = (int) (((millisUntilFinished / 1000) - (mDisplayDays * 86400 + mDisplayHours * 3600)) / 60);
            mDisplaySeconds = (int) ((millisUntilFinished / 1000) % 60);

            if(mDisplaySeconds > 0)
            {

            }
            // Values below 10 get a leading zero so each field always shows at least two digits.
            if(mDisplayDays < 10)
            {
                holder.tvDaysTimer.setText("0"+ Integer.toString(mDisplayDays) + "d");
            }
            else
            {
                holder.tvDaysTimer.setText(Integer.toString(mDisplayDays) + "d");
            }

            if(mDisplayHours < 10)
            {
                holder.tvHoursTimer.setText("0"+ Integer.toString(mDisplayHours) + "h");
            }
            else
            {
                holder.tvHoursTimer.setText(Integer.toString(mDisplayHours) + "h");
            }

            if(mDisplayMinutes < 10)
            {
                holder.tvMinutesProgress.setText("0"+ Integer.toString(mDisplayMinutes) + "m");
            }
            else
            {
                holder.tvMinutesProgress.setText(Integer.toString(mDisplayMinutes) + "m");
            }

            if(mDisplaySeconds < 10)
            {
                holder.tvSecondsProgress.setText("0"+ Integer.toString(mDisplaySeconds) + "s");
            }
            else
            {
                holder.tvSecondsProgress.setText(Integer.toString(mDisplaySeconds) + "s");
            }
        }
    }
    private void showBuildProgres()
    {
        rlBuildProgress.setVisibility(View.VISIBLE);
    }

    private void hideBuildProgres()
    {
        rlBuildProgress.setVisibility(View.GONE);
    }

    /**
     * Toggles the open-progress icon. This is a different view from the rlBuildProgress area
     * handled by showBuildProgres and hideBuildProgres.
     */
    private void showBuildProgress(boolean condition)
    {
        ivOpenProgress.setVisibility(condition ? View.VISIBLE : View.GONE);
    }

    /**
     * Cancels the countdown before the views are torn down, so neither onTick nor onFinish writes
     * to views or starts an activity afterwards.
     */
    @Override
    public void onDestroyView()
    {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.ivBack2)
    void onBackClick()
    {
        // Runs the nudge-and-colour animation on the back icon. Its sound plays when the animation
        // starts.
        ObjectAnimator backAnim = Utils.nudgeAndColorItUp(ivBack, "#c7c5c5");
        backAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation)
            {
                SoundUtils.getInstance().playSound(R.raw.back, ivBack);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only once the animation has ended does it open DashboardActivity, with
                // tutorialStadium set to true.
                Intent intent = new Intent(getContext(), DashboardActivity.class);
                intent.putExtra("tutorialStadium", true);
                startActivity(intent);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        backAnim.start();

    }

}
