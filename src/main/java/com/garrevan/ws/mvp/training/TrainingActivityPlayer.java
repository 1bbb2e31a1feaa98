/*
 * Screen for training one player. It reads the player as JSON from the launching intent and shares
 * that one PlayerTraining object with a fixed player fragment and with a two-page pager of skills
 * and graph fragments. The skills fragment calls back through onGeneralPointsSet, onAverageChange
 * and onSave to update the points header, the buttons, the shown average and a quality dialog, and
 * the fragments show progress through setLoading. On finish a sticky EventBus event tells
 * listeners, by list position, to update or delete the player.
 */
package com.garrevan.ws.mvp.training;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garrevan.ws.R;
import com.garrevan.ws.activities.BaseActivity;
import com.garrevan.ws.classes.Loader;
import com.garrevan.ws.classes.PointView;
import com.garrevan.ws.dialogs.PlayerQualityUpdateDialog;
import com.garrevan.ws.eventbus.EbusTrainingPlayerDelete;
import com.garrevan.ws.eventbus.EbusTrainingPlayerUpdate;
import com.garrevan.ws.fragments.BaseFragment;
import com.garrevan.ws.fragments.TrainingGraphFragment;
import com.garrevan.ws.fragments.TrainingPlayerFragment;
import com.garrevan.ws.fragments.TrainingSkillsFragment;
import com.garrevan.ws.models.treining.PlayerTraining;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.web.WSAnimations;

import de.greenrobot.event.EventBus;

public class TrainingActivityPlayer extends BaseActivity implements ViewPager.OnPageChangeListener
        , View.OnClickListener, TrainingSkillsFragment.Callback, Loader {
    /**
     * Intent extra keys: the player as a Gson JSON string, and the player's index, which is sent
     * back in the finish event.
     */
    public static final String BUNDLE_PLAYER = "player";
    public static final String BUNDLE_PLAYER_POSITION = "position";
    private static final String DIALOG_PLAYER_QUALITY_UPDATE = "dialog_player_quality_update";
    /**
     * Pager indexes. The skills page is shown first, so the points header starts visible.
     */
    private static final int PAGER_ITEM_SKILLS = 0;
    private static final int PAGER_ITEM_GRAPH = 1;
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
    @Bind(R.id.pvPoints)
    PointView pvPoints;
    @Bind(R.id.btSave)
    Button btSave;
    @Bind(R.id.btReset)
    Button btReset;
    private PlayerTraining player;
    /**
     * Quality as last acknowledged, first taken from the intent player; onSave compares it with
     * the player's current quality.
     */
    private int quailty;
    private TrainingSkillsFragment trainingSkillsFragment;
    private TrainingGraphFragment trainingGraphFragment;
    private int position;
    private TrainingPlayerFragment trainingPlayerFragment;
    private boolean shouldDelete=false; //indicate what to do with player (update or delete) onFinish

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.training_player_activity);
        // Binding must come before setLoading, which writes to tvLoading and rlLoading.
        ButterKnife.bind(this);

        setLoading(false, "");

        // A null getExtras() throws here. Gson returns null for a null string, so a missing player
        // extra makes player.getQuality() throw.
        String playerString = getIntent().getExtras().getString(BUNDLE_PLAYER);
        position = getIntent().getExtras().getInt(BUNDLE_PLAYER_POSITION);
        player = new Gson().fromJson(playerString, PlayerTraining.class);
        quailty = player.getQuality();

        // These instances are the first pages. After a state restore the pager may return restored
        // fragments instead, and instantiateItem swaps those in.
        trainingSkillsFragment = TrainingSkillsFragment.newInstance(player);
        trainingSkillsFragment.setLoader(this);
        trainingGraphFragment = TrainingGraphFragment.newInstance(player);
        trainingGraphFragment.setLoader(this);

        // The player fragment comes from the layout, not the pager, and gets the same player
        // object as the pages.
        trainingPlayerFragment = (TrainingPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_player);
        trainingPlayerFragment.setLoader(this);
        trainingPlayerFragment.setPlayer(player);

        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        ibClose.setOnClickListener(this);
        btReset.setOnClickListener(this);
        btSave.setOnClickListener(this);
        setPointsHeaderVisibility();
    }

    @Override
    public String getScreenName() {
        return "Training Player";
    }

    @Override
    protected void fillFooter() {

    }

    @Override
    public void finish() {
        // A sticky post keeps the last event of its type, so a subscriber that registers later
        // still receives it. This override posts one event on every finish, including close and
        // back.
        if (shouldDelete){
            EbusTrainingPlayerDelete eb= new EbusTrainingPlayerDelete(position);
            EventBus.getDefault().postSticky(eb);
        }else {
            EbusTrainingPlayerUpdate eb = new EbusTrainingPlayerUpdate(position, player);
            EventBus.getDefault().postSticky(eb);
        }
        super.finish();
    }

    @Override
    public void setLoading(boolean b, String s) {
        tvLoading.setText(s);
        rlLoading.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setIndicator(position);
        setPointsHeaderVisibility(position);
    }

    /**
     * Pages other than 0 and 1 leave both indicators unchanged.
     */
    private void setIndicator(int position) {

        switch (position) {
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

    private void setPointsHeaderVisibility() {
        setPointsHeaderVisibility(PAGER_ITEM_SKILLS);
    }

    /**
     * INVISIBLE rather than GONE keeps the header's layout space on the graph page.
     */
    private void setPointsHeaderVisibility(int position) {
        switch (position) {
            case PAGER_ITEM_SKILLS:
                llPoints.setVisibility(View.VISIBLE);
                break;
            case PAGER_ITEM_GRAPH:
                llPoints.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibClose:
                WSAnimations.playOnClickAnimationImageVide(ibClose.getContext(), ibClose);
                SoundUtils.getInstance().playSound(R.raw.back, ibClose);
                // Calls the superclass directly so this class's onBackPressed doesn't play the
                // back sound a second time.
                super.onBackPressed();
                break;
            case R.id.btReset:
                SoundUtils.getInstance().playSound(R.raw.add, this);
                WSAnimations.playOnClickAnimationImageVide(btReset.getContext(), btReset);
                // Acts on whichever skills fragment instantiateItem last stored.
                trainingSkillsFragment.reset();
                break;
            case R.id.btSave:
                WSAnimations.playOnClickAnimationImageVide(btSave.getContext(), btSave);
                SoundUtils.getInstance().playSound(R.raw.save, this);
                trainingSkillsFragment.save();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        SoundUtils.getInstance().playSound(R.raw.back, ibClose);
        super.onBackPressed();
    }

    public void setShouldDelete(boolean shouldDelete) {
        this.shouldDelete = shouldDelete;
    }

    @Override
    public void onSave() {
        // Shows the quality dialog only when quality changed and the previous value is in range:
        // below 6 when getIntStar isn't 1, or 5 or 6 when it is. A non-star player going from 4 to
        // 5 gets the dialog. A star player going from 7 to 8 doesn't, and quailty then stays 7 for
        // the next comparison.
        if (quailty != player.getQuality()) {
            if ((player.getIntStar() != 1 && (quailty < 6)) || ((player.getIntStar() == 1 && (quailty == 5 || quailty == 6)))) {
                trainingPlayerFragment.setPlayer(player);
                PlayerQualityUpdateDialog playerQualityUpdateDialog;
                playerQualityUpdateDialog = PlayerQualityUpdateDialog.getInstance(player.getQuality(), player.getIntStar());
                playerQualityUpdateDialog.show(getSupportFragmentManager().beginTransaction(), DIALOG_PLAYER_QUALITY_UPDATE);
                // Storing the new quality here means the next save compares against it.
                quailty = player.getQuality();
            }
        }
    }

    @Override
    public void onGeneralPointsSet(boolean anyChange) {
        // The cast drops any fraction of the general points. With no change, both buttons are
        // dimmed to 30% alpha and disabled.
        pvPoints.set((int) player.getGeneralPoints());
        btReset.setAlpha(anyChange ? 1 : 0.3f);
        btSave.setAlpha(anyChange ? 1 : 0.3f);
        btReset.setEnabled(anyChange);
        btSave.setEnabled(anyChange);
    }

    @Override
    public void onAverageChange() {
        trainingPlayerFragment.setAverage();
    }

    /**
     * FragmentStatePagerAdapter calls getItem only when it has no saved fragment for a page;
     * instantiateItem covers the restored case.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment f;
            switch (position) {
                case 1:
                    /*****************   GRAPH FRAGMENT   ***************/
                    f = trainingGraphFragment;
                    break;
                case 0:
                    /*****************   SKILLS FRAGMENT   ***************/
                default:
                    f = trainingSkillsFragment;
                    break;
            }
            return f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Whatever the base class returns, new or restored, becomes the field the activity
            // uses and gets this activity as its loader, so setLoading, reset and save reach the
            // live fragment.
            Object item = super.instantiateItem(container, position);
            if (position == PAGER_ITEM_SKILLS && item instanceof TrainingSkillsFragment) {
                trainingSkillsFragment = (TrainingSkillsFragment) item;
                trainingSkillsFragment.setLoader(TrainingActivityPlayer.this);
            } else if (position == PAGER_ITEM_GRAPH && item instanceof TrainingGraphFragment) {
                trainingGraphFragment = (TrainingGraphFragment) item;
                trainingGraphFragment.setLoader(TrainingActivityPlayer.this);
            }
            return item;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two indicators.
            return 2;
        }
    }
}
