/*
 * Runs a tutorial version of the player training screen. onCreate decodes a player from JSON in
 * the intent extras, builds a skills page and a graph page for a two-page pager, and finds an
 * embedded player fragment; all three get the same player object and this activity as their
 * loading overlay. Page changes swap the indicator dots and show or hide the points header, while
 * skills callbacks refresh points, buttons, the average and a quality-change dialog. On finish a
 * sticky event reports the player's list position back, as either a delete or an update carrying
 * the player.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.classes.Loader;
import com.garrevan.ws.classes.PointView;
import com.garrevan.ws.dialogs.PlayerQualityUpdateDialog;
import com.garrevan.ws.dialogs.TutorialTrainingSkilsDialog;
import com.garrevan.ws.eventbus.EbusTrainingPlayerDelete;
import com.garrevan.ws.eventbus.EbusTrainingPlayerUpdate;
import com.garrevan.ws.fragments.BaseFragment;
import com.garrevan.ws.fragments.TrainingGraphFragment;
import com.garrevan.ws.fragments.TrainingPlayerTutorialFragment;
import com.garrevan.ws.fragments.TrainingSkllsTutoralFragment;
import com.garrevan.ws.models.treining.PlayerTraining;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.web.WSAnimations;

import de.greenrobot.event.EventBus;

public class TrainingPlayerTutorialActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener, TrainingSkllsTutoralFragment.Callback,
        TutorialTrainingSkilsDialog.Callback, Loader
{
    /**
     * Extras keys: BUNDLE_PLAYER holds the player as a JSON string, BUNDLE_PLAYER_POSITION its
     * index in the caller's list.
     */
    public static final String BUNDLE_PLAYER = "player";
    public static final String BUNDLE_PLAYER_POSITION = "position";
    private static final String DIALOG_PLAYER_QUALITY_UPDATE = "dialog_player_quality_update";
    /**
     * Pager positions; they match the switch in PagerAdapter and the 0/1 cases in setIndicator and
     * setPointsHeaderVisibility.
     */
    private static final int PAGER_ITEM_SKILLS = 0;
    private static final int PAGER_ITEM_GRAPH = 1;
    /**
     * The same instance is handed to all three fragments and is later posted in the update event
     * from finish.
     */
    private PlayerTraining player;
    private int position;
    private TrainingSkllsTutoralFragment trainingSkillsFragment;
    private TrainingGraphFragment trainingGraphFragment;
    private TrainingPlayerTutorialFragment trainingPlayerFragment;
    @Bind(R.id.tvloading)
    TextView tvLoading;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.ivIndicator0)
    ImageView ivIndicator0;
    @Bind(R.id.ivIndicator1)
    ImageView ivIndicator1;
    @Bind(R.id.ibClose)
    ImageButton ibClose;
    @Bind(R.id.llPoints)
    LinearLayout llPoints;
    /**
     * Quality last seen by onSave; it starts at the decoded player's quality and is compared with
     * the current one to detect a change.
     */
    private int quailty;
    @Bind(R.id.pvPoints)
    PointView pvPoints;
    @Bind(R.id.btSave)
    Button btSave;
    @Bind(R.id.btReset)
    Button btReset;
    /**
     * Chooses which event finish posts; false unless setShouldDelete(true) is called.
     */
    private boolean shouldDelete = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.training_player_tutorial_activity);
        // Must run before setLoading, which uses tvLoading and rlLoading; before binding those
        // fields are null.
        ButterKnife.bind(this);
        setLoading(false, "");
        // getExtras() returns null when no extras were sent, so this screen must be started with
        // both keys set.
        String playerString = getIntent().getExtras().getString(BUNDLE_PLAYER);
        position = getIntent().getExtras().getInt(BUNDLE_PLAYER_POSITION);
        player = new Gson().fromJson(playerString, PlayerTraining.class);
        quailty = player.getQuality();
        // The pager fragments are created before the adapter is set, because the adapter returns
        // these exact instances.
        trainingSkillsFragment = TrainingSkllsTutoralFragment.newInstance(player);
        trainingSkillsFragment.setLoader(this);
        trainingGraphFragment = TrainingGraphFragment.newInstance(player);
        trainingGraphFragment.setLoader(this);
        // The player fragment is declared in the layout rather than in the pager, so it is found
        // by id and is always shown.
        trainingPlayerFragment = (TrainingPlayerTutorialFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_player_tutorial);
        trainingPlayerFragment.setLoader(this);
        trainingPlayerFragment.setPlayer(player);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        ibClose.setOnClickListener(this);
        btReset.setOnClickListener(this);
        btSave.setOnClickListener(this);
        // onPageSelected is not called for the first page, so the header is set for page 0 here.
        setPointsHeaderVisibility();
        Utils.showTutorialTrainingSkillsDialog(this, player);
    }

    @Override
    public String getScreenName()
    {
        return "Training Player";
    }

    @Override
    protected void fillFooter()
    {
    }

    /**
     * Sticky posting keeps the event for a subscriber that registers after this screen closes. A
     * delete carries only the position; an update carries the position and the possibly changed
     * player.
     */
    @Override
    public void finish()
    {
        if (shouldDelete)
        {
            EbusTrainingPlayerDelete delete = new EbusTrainingPlayerDelete(position);
            EventBus.getDefault().postSticky(delete);
        }
        else
        {
            EbusTrainingPlayerUpdate update = new EbusTrainingPlayerUpdate(position, player);
            EventBus.getDefault().postSticky(update);
        }
        super.finish();
    }

    @Override
    public void setLoading(boolean loading, String message)
    {
        // The message is set even when hiding, so the empty string from onCreate clears any old
        // text.
        tvLoading.setText(message);
        rlLoading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Positions other than 0 and 1 leave both dots unchanged.
     */
    private void setIndicator(int position)
    {
        switch (position)
        {
            case 0:
                ivIndicator0.setImageResource(R.drawable.icon_view_pager_indicator_active);
                ivIndicator1.setImageResource(R.drawable.icon_view_pager_indicator_inactive);
                break;
            case 1:
                ivIndicator0.setImageResource(R.drawable.icon_view_pager_indicator_inactive);
                ivIndicator1.setImageResource(R.drawable.icon_view_pager_indicator_active);
                break;
        }
    }

    private void setPointsHeaderVisibility()
    {
        setPointsHeaderVisibility(0);
    }

    /**
     * Page 1 uses INVISIBLE, not GONE, so the header keeps its space and the layout below does not
     * shift.
     */
    private void setPointsHeaderVisibility(int position)
    {
        switch (position)
        {
            case 0:
                llPoints.setVisibility(View.VISIBLE);
                break;
            case 1:
                llPoints.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void setShouldDelete(boolean shouldDelete)
    {
        this.shouldDelete = shouldDelete;
    }

    @Override
    public void onSave()
    {
        // The test uses the remembered quality, not the new one. With a star value other than 1
        // the dialog shows if it was below 6; with star 1 only if it was 5 or 6. E.g. star 2 and
        // remembered quality 4 changed to 5 shows it; star 1 and remembered quality 4 does not.
        if (quailty != player.getQuality()
                && ((player.getIntStar() != 1 && quailty < 6) || (player.getIntStar() == 1 && (quailty == 5 || quailty == 6))))
        {
            trainingPlayerFragment.setPlayer(player);
            PlayerQualityUpdateDialog playerQualityUpdateDialog = PlayerQualityUpdateDialog.getInstance(player.getQuality(), player.getIntStar());
            playerQualityUpdateDialog.show(getSupportFragmentManager().beginTransaction(), DIALOG_PLAYER_QUALITY_UPDATE);
            // Updating the remembered quality stops a second save at the same quality from showing
            // the dialog again.
            quailty = player.getQuality();
        }
    }

    @Override
    public void onGeneralPointsSet(boolean changePending)
    {
        // The points view is set to 1 on every call; the buttons are dimmed to 0.3 alpha and
        // disabled when no change is pending.
        pvPoints.set(1);
        btReset.setAlpha(changePending ? 1 : 0.3f);
        btSave.setAlpha(changePending ? 1 : 0.3f);
        btReset.setEnabled(changePending);
        btSave.setEnabled(changePending);
    }

    @Override
    public void onAverageChange()
    {
        // Average changes from the skills page are forwarded to the embedded player fragment so it
        // redraws.
        trainingPlayerFragment.setAverage();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        setIndicator(position);
        setPointsHeaderVisibility(position);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // The sound plays when the nudge animation starts and the dashboard opens when it
            // ends, with the tutorialTrain flag. This path does not finish the activity, so no
            // event is posted here.
            case R.id.ibClose:
                ObjectAnimator objectAnimator = Utils.nudgeAndColorItUp(ibClose, "#c7c5c5");
                objectAnimator.addListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation)
                    {
                        SoundUtils.getInstance().playSound(R.raw.back, ibClose);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        Intent intent = new Intent(TrainingPlayerTutorialActivity.this, DashboardActivity.class);
                        intent.putExtra("tutorialTrain", true);
                        startActivity(intent);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation)
                    {

                    }
                });
                objectAnimator.start();
                break;
            // In the tutorial both Reset and Save only play a sound, animate the button and show a
            // toast; the player is not changed.
            case R.id.btReset:
                SoundUtils.getInstance().playSound(R.raw.add, this);
                WSAnimations.playOnClickAnimationImageVide(btReset.getContext(), btReset);
                Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();

                break;
            case R.id.btSave:

                WSAnimations.playOnClickAnimationImageVide(btSave.getContext(), btSave);
                SoundUtils.getInstance().playSound(R.raw.save, this);
                Toast.makeText(this, getString(R.string.tutorial_click), Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // The default back handling finishes the activity, which posts the update or delete event.
        SoundUtils.getInstance().playSound(R.raw.back, ibClose);
        super.onBackPressed();
    }

    /**
     * Returns the two fragments built in onCreate rather than new ones; any unknown position falls
     * back to the skills page.
     */
    class PagerAdapter extends FragmentStatePagerAdapter
    {

        public PagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int position)
        {
            switch (position)
            {
                case PAGER_ITEM_SKILLS:
                    return trainingSkillsFragment;
                case PAGER_ITEM_GRAPH:
                    return trainingGraphFragment;
                default:
                    return trainingSkillsFragment;
            }
        }

        @Override
        public int getCount()
        {
            // Fixed at two pages, matching PAGER_ITEM_SKILLS and PAGER_ITEM_GRAPH.
            return 2;
        }
    }
}
