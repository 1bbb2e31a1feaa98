/*
 * Embeds a libGDX match animation in an Android fragment and, when not in replay mode, lays a
 * player-stats panel over it. The host activity must implement LiveMatchActivityInterface, which
 * supplies the jerseys and is told when a clip starts, ends and has been played. playAnimation
 * schedules each clip on a single worker thread, which decompresses it, splits it into formations,
 * jersey numbers and animation data, prepares the game and starts playback. The stats panel fades
 * out while a clip plays and fades back in from onAnimationFinished. EventBus events forward
 * rating, condition and morale changes to the stats adapter.
 */
package com.garrevan.ws.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.percent.PercentLayoutHelper;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.utils.ByteArray;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnetor.game.AnimDataPlayer;
import com.jalnetor.game.DataHelper;
import com.jalnetor.game.MatchSimulation;
import com.garrevan.ws.R;
import com.garrevan.ws.adapters.StatsPlayerAdapter;
import com.garrevan.ws.eventbus.EventBusRefreshRating;
import com.garrevan.ws.eventbus.EventBusUpdateCondition;
import com.garrevan.ws.eventbus.EventBusUpdateMoral;
import com.garrevan.ws.models.Player;
import com.garrevan.ws.web.responsemodels.Match;
import com.garrevan.ws.web.responsemodels.Opponent;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The two listener interfaces let MatchSimulation and AnimDataPlayer call back into this fragment
 * when initialisation completes and when a clip starts or finishes.
 */
public class LiveMatchFragment extends AndroidFragmentApplication implements MatchSimulation.InitCompleteListener, AnimDataPlayer.AnimationListener {
    private View gameView;
    private FrameLayout frame;
    private MatchSimulation gdxGame;
    private ImageView ivSign;
    private View scaleView;
    private View scaleAwayView;
    /**
     * Has a single thread, so scheduled clips never run at the same time and run in the order
     * their delays expire; it is created in onCreate and shut down in onDestroy.
     */
    private ScheduledExecutorService executor;
    /**
     * Written on the executor thread just before a clip starts and read in onAnimationFinished, so
     * the finish callback can report which minute was played.
     */
    private int liveActionPlayingMinute;
    private View playerStats;
    private StatsPlayerAdapter statsPlayerAdapter;
    private LiveMatchActivityInterface liveMatchActivity;
    private Match match;
    private static final String MATCH = "MATCH";
    private static final String REPLAY_MODE = "REPLAY_MODE";

    /**
     * Index 0 holds the left jersey as PNG bytes and index 1 the right one; getJerseyData fills it
     * and it is passed to the game as a pair.
     */
    private byte[][] jerseysData = new byte[2][];
    /**
     * Maps a position code as a string (0-based, plus 100 for the right side) to a shirt number;
     * prepareForPlay replaces the whole map with the one parsed from each clip.
     */
    private TreeMap<String, String> jerseyNumbers = new TreeMap<String, String>();
    /**
     * Defaults to true, so a fragment built without the argument shows no stats panel.
     */
    private boolean replayMode = true;

    /**
     * Set when a clip starts and read when it finishes to log how long playback took.
     */
    Date start;
    SimpleDateFormat sdFormat = new SimpleDateFormat("hh:mm:ss SSS");

    /**
     * Supply the construction arguments for this fragment.
     */
    public static Fragment newInstance(Match match, boolean replayMode) {
        // A null match is left out of the arguments, so onCreate keeps match null; the replay flag
        // is always stored.
        LiveMatchFragment frag = new LiveMatchFragment();
        Bundle args = new Bundle();
        if (null != match)
            args.putSerializable(MATCH, match);
        args.putBoolean(REPLAY_MODE, replayMode);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement LiveMatchActivityInterface;
        // every later callback to the host goes through this field.
        liveMatchActivity = (LiveMatchActivityInterface) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey(MATCH)) {
            match = (Match) args.getSerializable(MATCH);
        }
        if (args != null && args.containsKey(REPLAY_MODE)) {
            replayMode = args.getBoolean(REPLAY_MODE);
        }
        System.out.println(" -- timer -- " + System.currentTimeMillis());
        // The game gets this fragment as its init listener, and setMode is static, so the mode
        // applies to MatchSimulation as a whole; initializeForView needs the game object, and the
        // view it returns is added to the frame in onCreateView.
        gdxGame = new MatchSimulation(this, null, null, null);
        MatchSimulation.setMode(MatchSimulation.Mode.ANIM_PLAYER);
        System.out.println(" -- timer -- " + System.currentTimeMillis());
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        gameView = initializeForView(gdxGame, config);
        System.out.println(" -- timer -- " + System.currentTimeMillis());
        executor = Executors.newScheduledThreadPool(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Registered here but unregistered only in onDestroy, so a second onCreateView without
        // onDestroy finds it already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The game view is added first and the stats panel second, so the panel is drawn on top of
        // the game.
        frame = createFrameContainer();
        frame.addView(gameView);
        if (!replayMode) {
            playerStats = createPlayerStatsViewCover();
            frame.addView(playerStats);
            showStats();
        }
        return frame;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownNow interrupts a running clip task and drops any clips still waiting for their
        // delay.
        executor.shutdownNow();
    }

    private View createPlayerStatsViewCover() {
        // With a null root the flag to attach has no effect, so the panel is returned unattached
        // and is added to the frame by the caller.
        View stats = LayoutInflater.from(getContext()).inflate(R.layout.player_stats, null, true);

        RecyclerView rvStats = (RecyclerView) stats.findViewById(R.id.rvStats);
        ivSign = (ImageView) stats.findViewById(R.id.teamSign);
        // The sign is loaded only when a match is known; otherwise setMatch loads it later, once
        // ivSign exists.
        if (null != match)
            Picasso.with(getContext()).load(getTeamSign()).into(ivSign);
        scaleView = stats.findViewById(R.id.scale);
        scaleAwayView = stats.findViewById(R.id.scaleAway);

        // setup
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // The adapter may start with a null match; setMatch passes a later one to it.
        statsPlayerAdapter = new StatsPlayerAdapter(getActivity(), match);
        rvStats.setLayoutManager(layoutManager);
        rvStats.setAdapter(statsPlayerAdapter);
        return stats;
    }

    /**
     * EventBus routes events to the onEvent method whose parameter type matches; these handlers
     * expect statsPlayerAdapter, which exists only once the stats panel has been built.
     */
    public void onEvent(EventBusRefreshRating eventBusRefreshRating) {
        statsPlayerAdapter.setCanShowRatting();
    }

    public void onEvent(EventBusUpdateCondition eventBusUpdateCondition) {
        statsPlayerAdapter.decreaseCondition(eventBusUpdateCondition);
    }

    public void onEvent(EventBusUpdateMoral eventBusUpdateMoral) {
        statsPlayerAdapter.decreaseMoral(eventBusUpdateMoral);
    }

    /**
     * scale is a fraction of the parent width, not a percent: 0.5f gives half the width;
     * requestLayout makes the new value take effect, and nothing happens before the panel is
     * built.
     */
    public void setScale(float scale) {
        if (null != scaleView) {
            PercentRelativeLayout.LayoutParams textViewLayoutParams = (PercentRelativeLayout.LayoutParams) scaleView.getLayoutParams();
            PercentLayoutHelper.PercentLayoutInfo info = textViewLayoutParams.getPercentLayoutInfo();
            info.widthPercent = scale;
            scaleView.requestLayout();
        }
    }

    private FrameLayout createFrameContainer() {
        FrameLayout ret = new FrameLayout(getContext());
        //set padding & layout
        DisplayMetrics mtr = new DisplayMetrics();
        // The margins are given in dp and turned into pixels: with density 2.0 the bottom margin
        // is 20 px and the left 40 px, with the fraction cut off by the int cast.
        getWindowManager().getDefaultDisplay().getMetrics(mtr);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        ret.setLayoutParams(params);
        ((FrameLayout.LayoutParams) ret.getLayoutParams()).bottomMargin = ((int) (10 * mtr.density));
        ((FrameLayout.LayoutParams) ret.getLayoutParams()).leftMargin = ((int) (20 * mtr.density));
        return ret;
    }

    /**
     * Turns 1-based field positions into codes from 100 up: position 1 gives 100 and position 11
     * gives 110; every element must be an Opponent or the cast throws.
     */
    private Integer[] extractFormationOpponent(ArrayList<Object> opponentList) {
        Integer[] ret = new Integer[opponentList.size()];
        for (int i = 0; i < opponentList.size(); i++) {
            Opponent plr = (Opponent) opponentList.get(i);
            // opponent positions are offset by 100
            ret[i] = plr.getFieldPosition() - 1 + 100;
            jerseyNumbers.put(String.valueOf(ret[i]), plr.getShirtNumber());
        }
        return ret;
    }

    /**
     * Left-side positions are 0-based and right-side ones start at 100: a Player at position 5
     * gives 4 on the left and 104 on the right; an element that is neither type leaves a null in
     * the array.
     */
    private Integer[] extractFormation(boolean left, ArrayList<Object> first) {
        Integer[] ret = new Integer[first.size()];
        for (int i = 0; i < first.size(); i++) {
            Object plr = first.get(i);
            // right-side positions are offset by 100
            if (plr instanceof Player) {
                ret[i] = (left ? 0 : 100) + (((Player) plr).getField_position() - 1);
                jerseyNumbers.put(String.valueOf(ret[i]), ((Player) plr).getShirt_number());
            } else if (plr instanceof Opponent) {
                ret[i] = (left ? 0 : 100) + (((Opponent) plr).getFieldPosition() - 1);
                jerseyNumbers.put(String.valueOf(ret[i]), ((Opponent) plr).getShirtNumber());
            }
        }
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the background, and leaves to the activity
        // the choice of what to play.
        liveMatchActivity.tryPlayLiveAction(-1, -1);
    }

    /**
     * Throws if either drawable is not a BitmapDrawable; the catch only prints the exception, so
     * jerseysData keeps whatever it held before.
     */
    private void getJerseyData(boolean switchedSides) {
        try {
            Drawable[] jerseys = liveMatchActivity.getJerseys();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            Bitmap jerseyBitmapLeft = ((BitmapDrawable) jerseys[0]).getBitmap();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            jerseyBitmapLeft.compress(Bitmap.CompressFormat.PNG, 100, stream);
            jerseysData[0] = stream.toByteArray();
            // Without the reset, the right jersey's array would also hold the left PNG bytes in
            // front of its own.
            stream.reset();
            Bitmap jerseyBitmapRight = ((BitmapDrawable) jerseys[1]).getBitmap();
            jerseyBitmapRight.compress(Bitmap.CompressFormat.PNG, 100, stream);
            jerseysData[1] = stream.toByteArray();

            // Generate
            Palette paletteLeft = Palette.generate(jerseyBitmapLeft);
            paletteLeft.getVibrantColor(paletteLeft.getDarkMutedColor(0xff0000ff));

            Palette paletteRight = Palette.generate(jerseyBitmapRight);
            paletteRight.getVibrantColor(paletteRight.getDarkMutedColor(0xff444444));

            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitComplete() {
    }

    @Override
    public void onAnimationStarted() {
        liveMatchActivity.liveButtonBlinking(true);
        start = new Date();
        Log.d("MATCH_LIVE animation S", sdFormat.format(start));
    }

    @Override
    public void onAnimationFinished() {
        Log.d("MATCH_LIVE animation E", sdFormat.format(new Date(new Date().getTime() - start.getTime())));
        liveMatchActivity.liveButtonBlinking(false);
        final int playedMinute = liveActionPlayingMinute;
        // The played data is removed before the highlights for that minute are shown on the UI
        // thread.
        liveMatchActivity.removePlayedData(playedMinute);
        // The minute is captured before the Runnable is posted, so a newer playback in between
        // does not change which minute is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                liveMatchActivity.showHighlights(playedMinute, 0);
                showStats();
            }
        });
    }

    /**
     * Fades the panel in over one second; in replay mode playerStats is null and nothing happens.
     */
    private void showStats() {
        if (null != playerStats) {
            playerStats.animate().alpha(1.0f).setDuration(1000);
        }
    }

    private void showGame() {
        if (null != playerStats) {
            // The list refresh runs 1000 ms later, after the 300 ms fade-out has finished, so rows
            // do not change while the panel is still visible.
            playerStats.postDelayed(new Runnable() {
                @Override
                public void run() {
                    statsPlayerAdapter.notifyDataSetChanged();
                }
            }, 1000);
            playerStats.animate().alpha(0.0f).setDuration(300);
        }
    }

    public static Fragment getInstance(FragmentManager supportFragmentManager, Match match) {
        // Looks the fragment up by the MATCH tag and otherwise builds a non-replay instance;
        // setMatch is applied in both cases, and on a new instance it only sets the field, because
        // the adapter and sign view do not exist yet.
        Fragment frag = supportFragmentManager.findFragmentByTag(MATCH);
        if (frag == null) {
            frag = LiveMatchFragment.newInstance(match, false);
        }
        ((LiveMatchFragment) frag).setMatch(match);
        return frag;
    }

    public void setMatch(Match match) {
        this.match = match;
        if (null != statsPlayerAdapter) {
            statsPlayerAdapter.setMatch(match);
            statsPlayerAdapter.notifyDataSetChanged();
        }
        if (null != match && ivSign != null) {
            Picasso.with(getContext()).load(getTeamSign()).into(ivSign);
        }
    }

    private String getTeamSign() {
        // Picks the home team's sign when getMyTeam equals "home" and the away team's sign for any
        // other value.
        return match.getMyTeam().compareTo("home") == 0 ? match.getHomeTeamDetails().getSign() : match.getAwayTeamDetails().getSign();
    }

    public void playAnimation(final Context context, final int currentMatchMinute, final byte[] data, final int len, final boolean switchSides, final double duration, float animationDuration) {
        long delay = 0;
        // Waits for the gap between the two durations: with duration 5.0 and animationDuration 3.5
        // the delay is 1500 ms; if the animation is as long or longer, it starts at once.
        if (animationDuration < duration) {
            delay = (long) ((duration - animationDuration) * 1000);
        }

        executor.schedule(new Runnable() {
            @Override
            public void run() {
                // While the game is paused the clip data is dropped and only setTryPlayDataTime is
                // called.
                if (!gdxGame.isPaused()) {
                    String json = DataHelper.decompres(data, len);
                    // The parts are expected in this order: formations JSON, then the
                    // jersey-number map, then the animation data.
                    String[] dataSplited = json.split("<>MJBMI<>");
                    // Set before preparing and playing so that onAnimationFinished reads this
                    // clip's minute.
                    liveActionPlayingMinute = currentMatchMinute;
                    prepareForPlay(currentMatchMinute, switchSides, dataSplited[0], dataSplited[1]);
                    // The task runs on the executor thread, so view animation must be posted to
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showGame();
                        }
                    });
                    gdxGame.playData(dataSplited[2], LiveMatchFragment.this, (float) duration);
                } else {
                    gdxGame.setTryPlayDataTime();
                }

            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs on the executor thread and blocks there until the game exists; jerseys, formations,
     * numbers and the listener are all set before restartAnimation.
     */
    private void prepareForPlay(int currentMatchMinute, boolean switchSides, String formations, String jerseyNums) {
        if (gdxGame != null) {
            // wait until the libGDX game has been created
            while (!gdxGame.isGDXcreated()) {
                Thread.yield();
            }

            MatchSimulation.FormationData formationsData = (new Gson()).fromJson(formations, MatchSimulation.FormationData.class);

            getJerseyData(switchSides);
            gdxGame.setJerseyData(jerseysData, switchSides);

            Integer[] formatInt = formationsData.formationLeft;
            Integer[] formatOpponentInt = formationsData.formationRight;
            // Takes the first two left-side codes, so formationLeft needs at least two entries or
            // indexing throws.
            Integer[] sequence = {formatInt[0], formatInt[1]};
            Log.d("LIVE_PREPARE", currentMatchMinute + " == " + toString(formatInt) + " | " + toString(formatOpponentInt) + " | " + toString(sequence));
            gdxGame.setFormation(formatInt, formatOpponentInt, sequence);

            Type hashMapType = new TypeToken<TreeMap<String, String>>() {}.getType();
            // Replaces the whole map, so codes added earlier by the extract methods are discarded.
            jerseyNumbers = (new Gson()).fromJson(jerseyNums, hashMapType);
            gdxGame.setJerseyNumbers(jerseyNumbers);

            gdxGame.setAnimListener(this);
            MatchSimulation.restartAnimation();
        }
    }

    /**
     * Joins the values with spaces and leaves a trailing one: [0, 4] gives "0 4 ".
     */
    String toString(Integer[] array) {
        com.badlogic.gdx.utils.StringBuilder build = new com.badlogic.gdx.utils.StringBuilder();
        for (Integer elem : array) {
            build.append(elem).append(' ');
        }
        return build.toString();
    }

    /**
     * Returns the decompressed asset, or an empty string if reading fails.
     */
    private String testReadAssetFile(Context context) {
        String s;
        try {
            InputStream is = context.getAssets().open("demo.live");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // header: uncompressed length, then compressed length
            int jsonLen = ByteBuffer.wrap(buffer, 0, 4).getInt();
            // wrap sets the position to 4, so getInt reads bytes 4 to 7.
            int comprSize = ByteBuffer.wrap(buffer, 4, 8).getInt();
            ByteArray bd = new ByteArray();
            // The compressed payload starts at byte 8, right after the two 4-byte lengths.
            bd.addAll(buffer, 8, comprSize);
            s = DataHelper.decompres(bd.toArray(), jsonLen);
        } catch (IOException e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }

    public void resetTryPlayDataTime(){
        // Does nothing if the game has not been created.
        if (gdxGame != null) {
            gdxGame.resetTryPlayDataTime();
        }
    }

    /**
     * The contract a host activity must fulfil; onAttach casts the activity to it.
     */
    public interface LiveMatchActivityInterface {
        Drawable[] getJerseys();

        ArrayList<Object> getPlayers(boolean home, int minute);

        void showHighlights(int playingMin, int count);

        void liveButtonBlinking(boolean blinking);

        void removePlayedData(int min);

        void tryPlayLiveAction(int minute, double time);
    }

    public boolean isPlaying() {
        // Delegates to the game, which must already exist, as it does from onCreate onward.
        return gdxGame.isPlayingAnimation();
    }

    public void stopPlaying() {
        gdxGame.setPlaying(false);
    }

    /**
     * Rebuilds both jersey images and passes them to the game; any exception is printed and does
     * not propagate.
     */
    public void refreshJersey(boolean switchedSides) {
        try {
            getJerseyData(switchedSides);
            if (gdxGame != null) {
                gdxGame.setJerseyData(jerseysData, switchedSides);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
