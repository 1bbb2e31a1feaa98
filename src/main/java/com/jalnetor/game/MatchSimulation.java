/*
 * Runs a libGDX football match scene. In player mode it plays back recorded animation data. In
 * generator modes it builds a random passing sequence, lets scene2d actions move players and ball
 * along it, and records each actor's actions for export. Most state is static and reached through
 * INSTANCE, the last constructed object, so static helpers read whatever the latest constructor
 * and setters stored. A run goes through create, which loads assets and the field, then
 * startAnimation, which places players and ball and starts their actions; headless runs then step
 * the scene in 0.01 s slices until stopAnimation sets stop. stopAnimation then replays the
 * recorded actions, feeds them back into the player for a test cycle, or writes them as a
 * compressed blob behind a fixed header.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ByteArray;
import com.badlogic.gdx.utils.PauseableThread;
import com.badlogic.gdx.utils.SnapshotArray;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalnetor.game.actions.MyAction;
import com.jalnetor.game.actions.MyParallelAction;
import com.jalnetor.game.actions.MyRotateToAction;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MatchSimulation extends ApplicationAdapter {

    /**
     * Separates the formation JSON, the jersey number JSON and the action JSON in the packed
     * payload; readers split on this exact string, so changing it stops data already produced from
     * being read.
     */
    public static final String DATA_DELIMITER = "<>MJBMI<>";
    /**
     * Width-to-height ratio of the headless field: fieldWidth = 100 * 1.4483145 = 144.83145 units,
     * used by makeBackground when no texture is loaded.
     */
    static float coef = 1.4483145f;
    static float fieldHeight = 100;
    static float fieldWidth = fieldHeight * coef;
    /**
     * Only created when there is a GUI; in headless mode stage stays null and sceeneRoot is
     * stepped directly, which is why dispose and clear check it for null.
     */
    private static Stage stage;
    private static Group sceeneRoot;
    private static Texture rightGoalTexture;
    /**
     * Simulated seconds since the run began. render advances it by frame delta, the generation
     * loop and thread advance it in time_slice steps, and startAnimation resets it to 0; its value
     * at packing becomes the header's duration field.
     */
    public static float startTime;
    private static Texture leftGoalTexture;
    private static BitmapFont labelFont;


    private Texture img;
    private Texture imgOpponent;
    private byte[][] jerseysData;
    /**
     * Divisor for the width of actors made by addPlayers: width = field width / playerSizeFactor.
     */
    private float playerSizeFactor = 25;
    private Texture imgBck;
    private boolean paused = false;
    private Texture ball;
    private Image field;
    private static BallActor ballActor;
    /**
     * Formation ids for the left team (players), the right team (playersOpponent) and the players
     * required in the action; ids below 100 belong to the left team, as getJersey and
     * getPlayerTeamFormation show.
     */
    private static Integer[] playersOpponent = new Integer[0];
    private static Integer[] players = new Integer[0];
    private static Integer[] actionPlayers = new Integer[0];
    /**
     * Pass order built by ActionSequenceHelper.generate, with curInSeq indexing the current ball
     * holder. The final slot is read on its own by getLastInAction and written by
     * setLastInSequence, while getLastPlayerInSequence reads the slot before it.
     */
    private static Integer[] sequence;
    /**
     * Position key to jersey number text; serialized into the packed payload between the two
     * delimiters.
     */
    private TreeMap<String, String> jerseyNumbers = new TreeMap<>();
    private static AnimDataPlayer.AnimationListener animListener;

    private static ArrayList<Integer> initialSequencePlayers = new ArrayList<>();
    /**
     * Wall-clock milliseconds when setTryPlayDataTime was called; 0 means no mark, and playData
     * then uses the full duration.
     */
    private long tryPlayDataTime = 0;
    private static boolean replay = false;

    public static Integer[] getActionSequence() {
        return sequence;
    }

    /**
     * Per-tick pose snapshots appended by collectData2 from the generator thread.
     */
    private static ArrayList<DataChunk> dataChain2 = new ArrayList<>();
    /**
     * Recorded actions per actor position key, filled by collectData while no playback runs;
     * startAnimation and the replay and test paths replace it with a fresh map.
     */
    private static HashMap<Integer, ArrayList<MyAction>> dataChain = new HashMap<>();

    public static Group getSceeneRoot() {
        return sceeneRoot;
    }

    public static Texture getLeftGoalTexture() {
        return leftGoalTexture;
    }

    public static Texture getRightGoalTexture() {
        return rightGoalTexture;
    }

    public static void setReplay(boolean replay) {
        MatchSimulation.replay = replay;
    }

    /**
     * Posts playback to the render thread. When a try time was marked, the seconds since then
     * count as already played. With duration 10 and a mark 4000 ms ago, playback gets 6.0; with a
     * mark 12000 ms ago, playback is skipped because 12 >= 10.
     */
    public void playData(final String dataJson, final AnimDataPlayer.AnimationListener animationListener, final float duration) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                float durationTemp = duration;
                if (tryPlayDataTime != 0) {
                    float seekTo = (System.currentTimeMillis() - tryPlayDataTime) / 1000.0f;
                    if (seekTo >= duration) {
                        return;
                    }
                    durationTemp -= seekTo;
                }
                AnimDataPlayer.playData(dataJson, animationListener, durationTemp);
            }
        });
    }

    public void resetTryPlayDataTime() {
        tryPlayDataTime = 0;
    }


    /**
     * Marks now as the origin for the seek that playData subtracts from the duration.
     */
    public void setTryPlayDataTime() {
        tryPlayDataTime = System.currentTimeMillis();
    }

    /**
     * Reports ready once PlayersManager holds at least one actor.
     */
    public boolean isPreparedForPlay() {
        return PlayersManager.getPlayers().size() > 0;
    }

    public boolean isPlayingAnimation() {
        return AnimDataPlayer.isPlaying();
    }

    public static void setTestGenerator(boolean test) {
        MatchSimulation.testGeneratorWithMob = test;
    }


    /**
     * Ids below 100 get the left team texture and all others the opponent texture; it reads
     * INSTANCE, so a MatchSimulation must have been constructed.
     */
    public static Texture getJersey(int position) {
        return position < 100 ? INSTANCE.img : INSTANCE.imgOpponent;
    }

    /**
     * Copies the entries into the existing map, so later changes to the caller's map do not reach
     * the packed output.
     */
    public void setJerseyNumbers(TreeMap<String, String> jerseyNumbers) {
        this.jerseyNumbers.clear();
        this.jerseyNumbers.putAll(jerseyNumbers);
    }


    public static Texture getBallTxt() {
        return INSTANCE.ball;
    }

    public static String getJerseyNumber(String position) {
        return INSTANCE.jerseyNumbers.get(position);
    }


    /**
     * Scans every slot except the final one, which getLastInAction reads separately. Comparing
     * intValue avoids Integer identity comparison, which fails outside the small cached range.
     */
    public static boolean isInvolvedInAction(Integer id) {
        for (int i = 0; i < sequence.length - 1; i++) {
            if (sequence[i].intValue() == id.intValue()) return true;
        }
        return false;
    }

    /**
     * True when the final sequence slot holds -17.
     */
    public static boolean isInterceptionFinish() {
        return INSTANCE.getLastInAction() == -17;
    }

    /**
     * Overwrites the slot at curInSeq with the given id; regenerateNextInSequence can then rebuild
     * the following slot from it.
     */
    public static void setCurrentInSequence(Integer oppId) {
        sequence[curInSeq] = oppId;
    }

    /**
     * Replaces the next slot with a player chosen from the current holder; curInSeq + 1 must be
     * within the array, or the write throws ArrayIndexOutOfBoundsException.
     */
    public static void regenerateNextInSequence() {
        sequence[curInSeq + 1] = ActionSequenceHelper.getNextPlayer(sequence[curInSeq]);
    }

    /**
     * Grows sequence by i slots and copies the old entries; the new slots stay null until set. It
     * also appends i timings, each one the newest last timing divided by i. With a last timing of
     * 2.0 and i = 2, it appends 1.0 and then 0.5.
     */
    public static void extendAnimation(int i) {
        Integer[] temp = sequence;
        sequence = new Integer[sequence.length + i];
        for (int k = 0; k < temp.length; k++) {
            sequence[k] = temp[k];
        }
        for (int j = 0; j < i; j++) {
            timings.add(timings.get(timings.size() - 1) / i);
        }
    }

    public static void setLastInSequence(int i) {
        sequence[sequence.length - 1] = i;
    }


    /**
     * Run modes; setMode turns each into the noGui, playerMode and testGeneratorWithMob flags.
     */
    public enum Mode {
        ANIM_PLAYER, GENERATOR, GENERATOR_TEST, DEV_TEST
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isGDXcreated() {
        return gdxCreated;
    }

    private InitCompleteListener listener;
    private boolean gdxCreated = false;


    /**
     * Returns the smallest id in the chosen formation, with left selecting players; an empty
     * formation yields Integer.MAX_VALUE.
     */
    public static Integer mostDeffInFormation(boolean left) {
        Integer[] playersForm;
        if (left) {
            playersForm = players;
        } else {
            playersForm = playersOpponent;
        }
        int min = Integer.MAX_VALUE;
        for (Integer plr : playersForm) {
            if (plr < min) {
                min = plr;
            }
        }
        return min;
    }

    /**
     * True only for a centre kick-off while the ball has not gone past the first receiver: id must
     * equal sequence[1] and curInSeq must be 0 or 1.
     */
    public static boolean shouldWaitBall(Integer id) {
        return animationStart[0].compareTo("center") == 0 && id.equals(sequence[1]) && curInSeq <= 1;
    }

    public static boolean actionFromCenter() {
        return animationStart[0].compareTo("center") == 0;
    }

    /**
     * Gson serializes this holder with default naming as the first part of the packed payload,
     * under the keys formationLeft and formationRight.
     */
    public static class FormationData {
        public Integer[] formationLeft;
        public Integer[] formationRight;

        public FormationData(Integer[] players, Integer[] playersOpponent) {
            formationLeft = players;
            formationRight = playersOpponent;
        }

    }

    public interface InitCompleteListener {
        void onInitComplete();
    }

    /**
     * Last constructed instance; static methods reach the instance textures, jersey numbers and
     * tag through it.
     */
    private static MatchSimulation INSTANCE;
    /**
     * Written into the packed header and compared against 45 in whoScored; stays -1 until setTag
     * is called.
     */
    private int tag = -1;
    int i = 0;

    public void setTag(int i) {
        tag = i;
    }

    public void setPlaying(boolean playing) {
        AnimDataPlayer.setPlaying(playing);
    }

    /**
     * ANIM_PLAYER keeps the GUI and skips sequence generation, GENERATOR runs headless, DEV_TEST
     * generates with the GUI, and GENERATOR_TEST runs headless with testGeneratorWithMob set.
     * setMode never clears testGeneratorWithMob; only setTestGenerator does.
     */
    public static void setMode(Mode mode) {
        if (mode == Mode.ANIM_PLAYER) {
            playerMode = true;
            noGui = false;
        } else if (mode == Mode.GENERATOR) {
            playerMode = false;
            noGui = true;
        } else if (mode == Mode.DEV_TEST) {
            playerMode = false;
            noGui = false;
        } else if (mode == Mode.GENERATOR_TEST) {
            playerMode = false;
            noGui = true;
            testGeneratorWithMob = true;
        }
    }


    public static boolean noGui = false;
    public static boolean playerMode = true;
    private static boolean stop = false;
    /**
     * Seconds allotted per pass, indexed like curInSeq in getTimeForDrag; passed to
     * ActionSequenceHelper.generate and adjusted by scaleTime and extendAnimation.
     */
    private static ArrayList<Float> timings = new ArrayList<>();


    /**
     * Records only while AnimDataPlayer is not playing.
     */
    public static void saveData(MyAction action) {
        if (!AnimDataPlayer.isPlaying()) {
            collectData(action);
        }
    }

    public void setAnimListener(AnimDataPlayer.AnimationListener fragment) {
        animListener = fragment;
    }

    /**
     * Compact per-tick pose. The id is cast to byte, so keys outside -128..127 wrap; 130, for
     * example, is stored as -126.
     */
    static class DataChunk implements Serializable {
        byte id;
        float x, y, scale, angle;

        public DataChunk(Integer key, float x, float y, float scaleX, float rotation) {
            this.id = key.byteValue();
            this.x = x;
            this.y = y;
            this.scale = scaleX;
            this.angle = rotation;
        }
    }

    /**
     * When set, stopAnimation posts a restart so the scene runs again.
     */
    private static boolean loop = false;

    /**
     * Stores the arrays by reference in static fields and makes this object INSTANCE, so
     * constructing another MatchSimulation redirects every static accessor to it.
     */
    public MatchSimulation(InitCompleteListener listener, Integer[] formatInt, Integer[] formatOpponentInt, Integer[] actionPlayers) {
        INSTANCE = this;
        AnimDataPlayer.setPlaying(false);
        bckColor = Color.valueOf("1D1B1D");
        this.listener = listener;
        players = formatInt;
        playersOpponent = formatOpponentInt;
        MatchSimulation.actionPlayers = actionPlayers;
    }

    /**
     * generateAnimation is written straight into noGui, overriding whatever setMode chose earlier.
     */
    public MatchSimulation(InitCompleteListener listener, Integer[] formatInt, Integer[] formatOpponentInt, Integer[] actionPlayers, boolean generateAnimation) {
        this(listener, formatInt, formatOpponentInt, actionPlayers);
        MatchSimulation.noGui = generateAnimation;
    }


    static boolean attackToRight = true;

    /**
     * Direction follows the first action player's team: 7 gives true and 105 gives false.
     */
    public static boolean isAttackToRight() {return actionPlayers[0] < 100;}

    static boolean testGeneratorWithMob = false;
    /**
     * Words of the requested end: whoScored compares the first with "score" and isHigh compares
     * the last with "high".
     */
    static String[] animationAim = {"score", "right", "high"};

    public static String[] getAnimationEnd() {
        return animationAim;
    }

    @Override
    public void create() {
        if (!noGui) {
            Gdx.app.setLogLevel(Application.LOG_DEBUG);
        }
        Log.println("GENERATOR START!!! - " + System.currentTimeMillis());

        // Textures load before makeBackground, which sizes the field from the background texture.
        loadAssets();

        sceeneRoot = new Group();
        if (!noGui) {
            stage = new Stage();
            stage.addActor(sceeneRoot);
        }
        makeBackground();
        Log.println("GENERATOR INIT START!!! - " + System.currentTimeMillis());

        // field exists only after makeBackground, so this order is required; the listener fires
        // before gdxCreated turns true.
        FieldManger.init(field);
        Log.println("GENERATOR INIT END!!! - " + System.currentTimeMillis());
        if (listener != null) listener.onInitComplete();
        gdxCreated = true;
    }

    /**
     * Resets per-run state and rebuilds the scene. Players are added before their start layout is
     * applied, and the ball comes last because putBall reads the starter actor's position.
     * Generator modes draw a random sequence first and start the movement actions; headless runs
     * then block in generateAnimaTionData until stop is set.
     */
    public void startAnimation() {
        PlayerPositionManager.init(FieldManger.getCells());
        // A fresh map keeps actions from a previous run out of the next pack.
        dataChain = new HashMap<>();
        Log.println("GENERATOR StartAnim!!! - " + System.currentTimeMillis());
        stop = false;
        curInSeq = 0;
        CheckStatusHelper.playerWithBall = actionPlayers[curInSeq];
        makeJersey();
        if (!playerMode) {
            fillWithRandomActionSequence();
        }
        startTime = 0;
        putPlayersOnField();
        setInitialPlayersPosition();
        putBall();
        if (!playerMode) {
            animatePlayerMove();
        } else {
            AnimDataPlayer.setPlaying(false);
        }
        Log.println("GENERATOR StartAnim end!!! - " + System.currentTimeMillis());

        if (noGui) generateAnimaTionData();
    }

    /**
     * Rebuilds both jersey textures from encoded image bytes. If either side is missing, it
     * returns early and keeps the current textures; old textures are disposed before being
     * replaced.
     */
    private void makeJersey() {
        if (jerseysData == null || jerseysData[0] == null || jerseysData[1] == null) return;
        if (img != null) img.dispose();
        if (imgOpponent != null) imgOpponent.dispose();
        Pixmap pixmap = new Pixmap(jerseysData[0], 0, (jerseysData[0].length));
        img = new Texture(pixmap);
        pixmap.dispose();
        pixmap = new Pixmap(jerseysData[1], 0, (jerseysData[1].length));
        imgOpponent = new Texture(pixmap);
        pixmap.dispose();
    }

    /**
     * Debug overlay that outlines the four blind spots, the field and both goal mouths one
     * sub-cell deep, plus a square two sub-cells wide centred on the actor whose id is in the
     * final sequence slot. The left goal box uses a negative width, so it extends to the left of
     * the goal's x.
     */
    private void showBlindAreas() {
        sceeneRoot.addActor(new TestActor(PlayerPositionManager.BLIND_SPOT_LEFT_BOTTOM));
        sceeneRoot.addActor(new TestActor(PlayerPositionManager.BLIND_SPOT_LEFT_TOP));
        sceeneRoot.addActor(new TestActor(PlayerPositionManager.BLIND_SPOT_RIGHT_BOTTOM));
        sceeneRoot.addActor(new TestActor(PlayerPositionManager.BLIND_SPOT_RIGHT_TOP));
        sceeneRoot.addActor(new TestActor(FieldManger.getField()));
        sceeneRoot.addActor(new TestActor(new FieldRectangle(FieldManger.getRightGoal()[0].x, FieldManger.getRightGoal()[0].y, FieldManger.getSubCellWidth(), FieldManger.getRightGoal()[1].y - FieldManger.getRightGoal()[0].y)));
        sceeneRoot.addActor(new TestActor(new FieldRectangle(FieldManger.getLeftGoal()[0].x, FieldManger.getLeftGoal()[0].y, -FieldManger.getSubCellWidth(), FieldManger.getLeftGoal()[1].y - FieldManger.getLeftGoal()[0].y)));
        sceeneRoot.addActor(new TestActor(new FieldRectangle(PlayersManager.getPlayer(getLastInAction()).getX() - FieldManger.getSubCellWidth(), PlayersManager.getPlayer(getLastInAction()).getY() - FieldManger.getSubCellWidth(), FieldManger.getSubCellWidth() * 2, FieldManger.getSubCellWidth() * 2)));
    }

    private Integer getLastInAction() {
        return sequence[sequence.length - 1];
    }

    /**
     * Index length - 2: for a sequence of length 5 this is sequence[3].
     */
    public static Integer getLastPlayerInSequence() {
        return sequence[(sequence.length - 2)];
    }

    /**
     * Last of the required action players, not of the generated sequence.
     */
    private Integer getLastPlayerInAction() {
        return actionPlayers[actionPlayers.length - 1];
    }

    private void animatePlayerMove() {
        random();
    }

    /**
     * Chooses the layout from the first word of animationStart, and an unknown word leaves players
     * where putPlayersOnField put them. The AOP call runs in every case, keyed on the last
     * required action player.
     */
    public void setInitialPlayersPosition() {
        String start = animationStart[0];
        if (start.equals("center")) {
            PlayersManager.setInitialPositionCenter();
        }
        if (start.equals("field")) {
            PlayersManager.setInitialPositionGoalkeeperStartsAction();
        }
        if (start.equals("out")) {
            PlayersManager.setInitialPositionActionFromOut();
        }
        if (start.equals("freekick")) {
            PlayersManager.setInitialPositionFreeKick(3);
        }
        if (start.equals("corner")) {
            PlayersManager.setInitialPositionCornerKick();
        }
        PlayerPositionManager.setAOPwholeField(getLastPlayerInAction());
    }


    /**
     * Clears actions on every descendant recursively, which also ends the self-restarting chains
     * started by startPlayerMovement.
     */
    static void clearActionDeep(Group group) {
        SnapshotArray<Actor> chil = group.getChildren();
        for (Actor act : chil) {
            act.clearActions();
            if (act instanceof Group) {
                clearActionDeep((Group) act);
            }
        }
    }

    /**
     * Halts all actions and then picks one output. GUI replay replays the recorded actions;
     * test-generator mode packs, unpacks and plays them, then regenerates; otherwise the packed
     * bytes go to the log. A loop restart is posted independently of that choice. The replay and
     * test branches run on the render thread, while the plain export runs at once.
     */
    public static void stopAnimation() {
        clearActionDeep(sceeneRoot);

        if (loop) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    restartAnimation();
                }
            });
        }
        if (!noGui && replay) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // Round-trips the recorded map through the same Gson setup and compression as
                    // the export before replaying it.
                    HashMap test = packData(dataChain);

                    AnimDataPlayer.playData(test, animListener, 50);

                    dataChain = new HashMap<>();
                }
            });
        } else if (testGeneratorWithMob) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    // Switch to player mode before re-creating, so create and startAnimation take
                    // the playback path.
                    setMode(Mode.ANIM_PLAYER);
                    byte[] data = packResult(dataChain);
                    ByteBuffer.wrap(data, 2, 4).getFloat();
                    ByteBuffer.wrap(data, 6, 4).getInt();
                    // Header offsets written by packResult: 2 duration float, 6 tag int, 10 JSON
                    // length, 14 compressed size, payload from 18.
                    int jsonLen = ByteBuffer.wrap(data, 10, 4).getInt();
                    int comprSize = ByteBuffer.wrap(data, 14, 4).getInt();
                    ByteArray bd = new ByteArray();
                    bd.addAll(data, 18, comprSize);
                    String test = DataHelper.decompres(bd.toArray(), jsonLen);

                    INSTANCE.create();
                    restartAnimation();
                    AnimDataPlayer.playData(test.split(DATA_DELIMITER)[1], new AnimDataPlayer.AnimationListener() {
                        @Override
                        public void onAnimationStarted() {
                            Log.println("ANIMATION STARTED at === " + System.currentTimeMillis());
                        }

                        @Override
                        public void onAnimationFinished() {
                            // After a 3 s sleep on the calling thread, it switches back to
                            // GENERATOR_TEST and rebuilds, so the test alternates between
                            // generating and playing; the listener is nulled so create does not
                            // fire onInitComplete again.
                            Log.println("ANIMATION FINISHED at === " + System.currentTimeMillis());
                            try {
                                Thread.sleep(3000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            setMode(Mode.GENERATOR_TEST);
                            INSTANCE.listener = null;
                            INSTANCE.clear();
                            INSTANCE.create();
                        }

                    }, 50);
                    dataChain = new HashMap<>();
                }
            });
        } else {
            // Headless export: the packed bytes go to Log.printOut, and a size figure divided by
            // 1024 goes to standard error.
            byte[] data = packResult(dataChain);
            Log.printOut(data);
            Log.println("GENERATOR END!!! - " + System.currentTimeMillis());
            System.err.println("\n" + getTimeFromBeginning() + " GENERATOR END!!! - === " + DataHelper.getObjectSize(data) / 1024.0f);
        }
        // Pauses the snapshot thread and sets stop, which ends the generateAnimaTionData loop.
        generateAnimationData.onPause();
        stop = true;
    }

    // Header in front of the compressed payload: marker, result, duration, tag, json length, compressed size.
    private static byte[] packResult(HashMap<Integer, ArrayList<MyAction>> dataChain) {
        // Every recorded action list passes through AnimDataPlayer.restartActions before being
        // serialized.
        Set<Map.Entry<Integer, ArrayList<MyAction>>> set = dataChain.entrySet();
        for (Map.Entry<Integer, ArrayList<MyAction>> entry : set) {
            ArrayList<MyAction> actions = entry.getValue();
            AnimDataPlayer.restartActions(actions);
        }

        // Only the action part uses the custom adapter, exclusion strategy and field naming; the
        // formation and jersey numbers go through plain Gson.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(MyAction.class, new MyActionDeserializer())
                .setExclusionStrategies(new ExcludeSomeData())
                .setFieldNamingStrategy(new NamingStrategy())
                .create();

        com.badlogic.gdx.utils.StringBuilder sb = new com.badlogic.gdx.utils.StringBuilder();
        sb.append(new Gson().toJson(packFormationData()))
                .append(DATA_DELIMITER)
                .append(new Gson().toJson(INSTANCE.jerseyNumbers))
                .append(DATA_DELIMITER)
                .append(gson.toJson(dataChain));

        String test = sb.toString();

        ByteArray compressed = DataHelper.compress(test.getBytes());

        // Each insert(0, ...) pushes earlier bytes right, so fields are added last-to-first and
        // each 4-byte value goes in from byte 3 down to byte 0 to keep big-endian order. The final
        // layout is marker 10 at byte 0, whoScored at 1, duration at 2-5, tag at 6-9, JSON length
        // at 10-13, compressed size at 14-17, then the compressed data.
        byte[] sizeBytes = ByteBuffer.allocate(4).putInt(compressed.size).array();
        compressed.insert(0, sizeBytes[3]);
        compressed.insert(0, sizeBytes[2]);
        compressed.insert(0, sizeBytes[1]);
        compressed.insert(0, sizeBytes[0]);

        byte[] jsonLengthBytes = ByteBuffer.allocate(4).putInt(test.length()).array();
        compressed.insert(0, jsonLengthBytes[3]);
        compressed.insert(0, jsonLengthBytes[2]);
        compressed.insert(0, jsonLengthBytes[1]);
        compressed.insert(0, jsonLengthBytes[0]);

        byte[] tagBytes = ByteBuffer.allocate(4).putInt(INSTANCE.tag).array();
        compressed.insert(0, tagBytes[3]);
        compressed.insert(0, tagBytes[2]);
        compressed.insert(0, tagBytes[1]);
        compressed.insert(0, tagBytes[0]);


        byte[] animationDuration = ByteBuffer.allocate(4).putFloat(getTimeFromBeginning()).array();
        compressed.insert(0, animationDuration[3]);
        compressed.insert(0, animationDuration[2]);
        compressed.insert(0, animationDuration[1]);
        compressed.insert(0, animationDuration[0]);

        compressed.insert(0, whoScored());
        compressed.insert(0, (byte) 10);
        return compressed.toArray();
    }

    /**
     * Returns 13 when the aim's first word is not "score"; otherwise 11 or 12, from direction and
     * tag, flipping at tag 45. Attacking right gives 11 with tag 30 and 12 with tag 60; attacking
     * left swaps them.
     */
    private static byte whoScored() {
        byte ret = 0;
        if (animationAim[0].compareTo("score") != 0) {
            ret = 13;
        } else if (isAttackToRight() && INSTANCE.tag <= 45) {
            ret = 11;
        } else if (isAttackToRight() && INSTANCE.tag > 45) {
            ret = 12;
        } else if (!isAttackToRight() && INSTANCE.tag <= 45) {
            ret = 12;
        } else if (!isAttackToRight() && INSTANCE.tag > 45) {
            ret = 11;
        }
        return ret;
    }

    private static FormationData packFormationData() {
        return new FormationData(players, playersOpponent);
    }

    /**
     * Serializes the recorded actions with the export setup, compresses them, then decompresses
     * and parses the text back into a map for replay.
     */
    private static HashMap packData(HashMap<Integer, ArrayList<MyAction>> dataChain) {
        Set<Map.Entry<Integer, ArrayList<MyAction>>> set = dataChain.entrySet();
        for (Map.Entry<Integer, ArrayList<MyAction>> entry : set) {
            ArrayList<MyAction> actions = entry.getValue();
            AnimDataPlayer.restartActions(actions);
        }

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(MyAction.class, new MyActionDeserializer())
                .setExclusionStrategies(new ExcludeSomeData())
                .setFieldNamingStrategy(new NamingStrategy())
                .create();

        String test = gson.toJson(dataChain);

        ByteArray compressed = DataHelper.compress(test.getBytes());

        String ret = new String(compressed.toArray());


        ret.getBytes();
        String comprStr = (ret.length() + " ") + ret;

        int spaceInd = comprStr.indexOf(" ");
        Integer.parseInt(comprStr.substring(0, spaceInd));

        ByteArray ba = ByteArray.with(comprStr.getBytes());
        ba.removeRange(0, spaceInd);

        byte[] outA = compressed.toArray();
        test = DataHelper.decompres(outA, test.length());

        // TypeToken keeps the generic map type, so Gson builds ArrayList<MyAction> values through
        // the registered adapter instead of raw maps.
        Type listType = new TypeToken<HashMap<Integer, ArrayList<MyAction>>>() {
        }.getType();
        return gson.fromJson(test, listType);
    }

    /**
     * With a GUI the restart is deferred to the render thread; headless runs restart on the
     * calling thread.
     */
    public static void restartAnimation() {
        if (!noGui) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    restartSimulator();
                }
            });
        } else {
            restartSimulator();
        }
    }

    /**
     * Clears the previous scene actors first, so the new run starts from an empty PlayersManager.
     */
    private static void restartSimulator() {
        INSTANCE.clear();
        INSTANCE.startAnimation();
    }


    /**
     * A single required player gets a generated follower, so generate receives at least two,
     * unless the start is a free kick. Both formations, the required players and timings then go
     * to generate, and the log lines print the sequence and timings.
     */
    public void fillWithRandomActionSequence() {
        if (actionPlayers.length == 1 && animationStart[0].compareTo("freekick") != 0) {
            actionPlayers = new Integer[]{actionPlayers[0], ActionSequenceHelper.getNextPlayer(actionPlayers[0])};
        }
        MatchSimulation.sequence = ActionSequenceHelper.generate(players, playersOpponent, actionPlayers, timings);
        Log.print("TEST SEQ - ");
        for (Integer sss : sequence) {
            Log.print(sss + " ,");
        }
        Log.print("\n");
        Log.print("TEST SEQ - ");
        for (Float sss : timings) {
            Log.print(sss + " ,");
        }
        Log.print("\n");
    }

    /**
     * Index in sequence of the current ball holder; reset in startAnimation and advanced by
     * ballPassed.
     */
    private static int curInSeq = 0;

    /**
     * In headless mode these textures stay null unless makeJersey builds the jerseys.
     */
    private void loadAssets() {
        if (!noGui) {
            labelFont = new BitmapFont(Gdx.files.internal("ariel_black.fnt"), false);
            imgBck = new Texture("teren.png");
            ball = new Texture("ball_live.png");
            img = new Texture("premium-4-3_front.png");
            imgOpponent = new Texture("premium-6-2_front.png");
            test = new Texture("test.png");
            leftGoalTexture = new Texture("goal.png");
            rightGoalTexture = new Texture("goal_desno.png");
        }
    }

    /**
     * The ball is field height / 35 wide, with its height scaled by the texture aspect; headless
     * balls get no size. It starts at the first action player's position, so the start layout must
     * already be applied, and is moved below the goal in z-order.
     */
    public void putBall() {
        FieldManger.FieldCell cell = PlayerPositionManager.getCell(0);
        cell.getCenterSubCellDelta(0, 3, 0, 3);
        ballActor = noGui ? new BallActor(-1) : new BallActor(ball, -1);
        if (!noGui) {
            float width = (FieldManger.getField().getHeight() / 35f);
            float height = (width * ball.getWidth() / ball.getHeight());
            ballActor.setSize(width, height);
            ballActor.setOrigin(Align.center);
        }
        ballActor.setPosition(PlayersManager.getPlayer(actionPlayers[0]).getX(), PlayersManager.getPlayer(actionPlayers[0]).getY());
        sceeneRoot.addActor(ballActor);
        ballActor.setZindexBelowGoal();
    }


    public static final float BALL_COEF = 35f;
    public static final float PLAYER_COEF = 20f;
    public static Texture test;
    public static float time_slice = 0.01f;
    private final Color bckColor;


    /**
     * Each actor is centred on its cell's centre sub-cell by subtracting its origin from the
     * centre point; left ids use img and opponents use imgOpponent.
     */
    public void putPlayersOnField() {
        Log.println("PLAYER IN queue = " + PlayersManager.getPlayers());
        for (Integer i : players) {
            FieldManger.FieldCell cell = PlayerPositionManager.getCell(i);
            FieldManger.FieldSubCell subCell = cell.getCenterSubCell();
            Actor actor = new PlayerActor(img, i);
            actor.setOrigin(Align.center);
            actor.setPosition(subCell.getCenterX() - actor.getOriginX(), subCell.getCenterY() - actor.getOriginY());
            sceeneRoot.addActor(actor);
        }
        for (Integer i : playersOpponent) {
            FieldManger.FieldCell cell = PlayerPositionManager.getCell(i);
            FieldManger.FieldSubCell subCell = cell.getCenterSubCell();
            Actor actor = new PlayerActor(imgOpponent, i);
            actor.setOrigin(Align.center);
            actor.setPosition(subCell.getCenterX() - actor.getOriginX(), subCell.getCenterY() - actor.getOriginY());
            sceeneRoot.addActor(actor);
        }
        PlayersManager.addGoalActors();
    }

    /**
     * Debug fill: an image on each of 49 sub-cells in cells 0 to 29, plus a label with the cell
     * index; those keys must exist, or cells.get returns null and the loop throws.
     */
    private void fileFieldWithPlayers() {
        HashMap<Integer, FieldManger.FieldCell> cells = FieldManger.getCells();

        for (int i = 0; i < 30; i++) {
            FieldManger.FieldCell cell = cells.get(i);
            HashMap<Integer, FieldManger.FieldSubCell> subCells = cell.getSubCells();
            for (int j = 0; j < 49; j++) {
                FieldManger.FieldSubCell subCell = subCells.get(j);
                Actor actor = new Image(img);
                float width = (FieldManger.getField().getHeight() / 30f);
                float height = (width * img.getWidth() / img.getHeight());
                actor.setSize(width, height);
                actor.setOrigin(Align.center);
                actor.setPosition(subCell.getCenterX() - actor.getOriginX(), subCell.getCenterY() - actor.getOriginY());
                sceeneRoot.addActor(actor);
            }
            Label.LabelStyle sty = new Label.LabelStyle();
            sty.font = labelFont;
            Label ll = new Label(Integer.toString(i), sty);
            ll.setPosition(cell.getCenterSubCell().getCenterX() - ll.getWidth() / 2, cell.getCenterSubCell().getCenterY() - ll.getHeight() / 2);
            sceeneRoot.addActor(ll);
        }
    }


    /**
     * Milliseconds between addPlayers calls in startGenerator, also used as each spawned action's
     * duration; set by setProgress.
     */
    private float step = 1;

    /**
     * Calls addPlayers every step ms in an endless loop; an interrupt is only printed and the loop
     * continues.
     */
    private void startGenerator() {
        new Thread() {
            @Override
            public void run() {
                while (true) {
                    addPlayers((long) step);
                    try {
                        sleep((long) step);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        }.start();
    }

    /**
     * Each tick advances startTime and the scene by time_slice and then snapshots poses;
     * exceptions are printed so one failing tick does not end the thread.
     */
    static PauseableThread generateAnimationData = new PauseableThread(new Runnable() {
        @Override
        public void run() {
            startTime += time_slice;
            try {
                sceeneRoot.act(time_slice);
                collectData2();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });

    /**
     * Blocking headless loop in which each pass adds 0.01 s, so 3 s of match takes 300 passes; it
     * exits only after stopAnimation sets stop.
     */
    public void generateAnimaTionData() {
        while (!stop) {
            startTime += time_slice;
            sceeneRoot.act(time_slice);
        }
    }


    /**
     * Snapshots each registered actor whose key is at least -1; lower keys are skipped.
     */
    private static void collectData2() {
        if (sceeneRoot != null) {
            Set<Map.Entry<Integer, Actor>> plrs = PlayersManager.getPlayers().entrySet();
            for (Map.Entry<Integer, Actor> entry : plrs) {
                if (entry.getKey() >= -1) {
                    Actor actor = entry.getValue();
                    dataChain2.add(new DataChunk(entry.getKey(), actor.getX(), actor.getY(), actor.getScaleX(), actor.getRotation()));
                }
            }
        }
    }

    public static float getTimeFromBeginning() {
        return startTime;
    }


    private static void collectData() {
    }

    /**
     * Groups actions by the actor's position key, and an action already in the list by equals is
     * not added twice. Actions on actors that are neither PlayerActor nor BallActor are ignored.
     */
    private static void collectData(MyAction action) {
        Actor plr = action.getActor();
        if (plr instanceof PlayerActor) {
            PlayerActor tmp = (PlayerActor) plr;
            ArrayList<MyAction> arr = dataChain.get(tmp.getPosition());
            if (arr == null) {
                arr = new ArrayList<>();
                dataChain.put(tmp.getPosition(), arr);
                arr.add(action);

            } else {
                if (!arr.contains(action)) arr.add(action);
            }
        } else if (plr instanceof BallActor) {
            BallActor tmp = (BallActor) plr;
            ArrayList<MyAction> arr = dataChain.get(tmp.getPosition());
            if (arr == null) {
                arr = new ArrayList<>();
                dataChain.put(tmp.getPosition(), arr);
                arr.add(action);
            } else {
                if (!arr.contains(action)) arr.add(action);
            }
        }
    }




    @Override
    public void render() {

        // Clears with the background colour set in the constructor before drawing.
        Gdx.gl.glClearColor(bckColor.r, bckColor.g, bckColor.b, bckColor.a);
        Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT);

        // Time and actions advance when no playback runs, or when playback runs and is prepared; a
        // playing but unprepared player freezes the scene while it is still drawn, and paused
        // stops both.
        if (AnimDataPlayer.isPlaying() && AnimDataPlayer.isPrepared() || !AnimDataPlayer.isPlaying()) {
            if (!paused) {
                startTime += Gdx.graphics.getDeltaTime();
                stage.act(Gdx.graphics.getDeltaTime());
            }
        }

        stage.draw();
    }


    @Override
    public void resume() {
        // Only player mode reacts to lifecycle pauses; generator runs keep going.
        if (playerMode) paused = false;
    }

    @Override
    public void pause() {
        if (playerMode) paused = true;
    }

    /**
     * Fits the texture to the camera height while keeping its aspect. For an 800x480 camera and a
     * 1000x690 texture, the height is 480, the width is about 695.7, and x is the camera x minus
     * 347.8. A wider result is clamped to the camera width with the height recomputed, but pX
     * keeps the unclamped width.
     */
    private void makeBackground() {
        if (!noGui) {
            field = new Image(imgBck);
            float cW = stage.getCamera().viewportWidth;
            float cH = stage.getCamera().viewportHeight;
            float bH = cH;
            float bW = imgBck.getWidth() * (bH / imgBck.getHeight());
            float pX = (stage.getCamera().position.x) - (bW / 2);
            if (bW > cW) {
                bW = cW;
                bH = imgBck.getHeight() * (bW / imgBck.getWidth());
            }

            field.setSize(bW, bH);
            field.setPosition(pX, 0);
        } else {
            field = new Image();
            field.setSize(fieldWidth, fieldHeight);
            field.setPosition(0, 0);
        }
        sceeneRoot.addActor(field);
    }

    /**
     * Durations arrive in milliseconds: 500 gives 0.5 s. The actor starts at the field origin with
     * width = field width / playerSizeFactor (145 / 25 = 5.8) and height scaled by the jersey
     * aspect, and its sequence ends with removal.
     */
    private void addPlayers(long duration) {
        MoveToAction act = new MoveToAction();
        act.setDuration(duration / 1000f);
        act.setPosition(field.getX() + field.getWidth(), field.getHeight());
        act.setInterpolation(new Interpolation.PowOut(2));

        RotateToAction rotAct = new MyRotateToAction();
        rotAct.setDuration(duration / 1000f);
        rotAct.setRotation((float) (Math.random() * 10 * 360));
        rotAct.setInterpolation(new Interpolation.PowOut(2));

        ParallelAction par = new MyParallelAction();

        RemoveAction rem = new RemoveAction();

        SequenceAction seq = new SequenceAction(par, rem);

        Actor actor = new Image(img);
        actor.setPosition(field.getX(), field.getY());
        float width = (field.getWidth() / playerSizeFactor);
        float height = (width * img.getWidth() / img.getHeight());
        actor.setSize(width, height);
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);

        actor.addAction(seq);
        sceeneRoot.addActor(actor);
    }

    @Override
    public void dispose() {

        // Each resource is null-checked because headless runs never load them.
        if (stage != null) stage.dispose();
        if (labelFont != null) labelFont.dispose();
        if (imgBck != null) imgBck.dispose();
        if (ball != null) ball.dispose();
        if (img != null) img.dispose();
        if (imgOpponent != null) imgOpponent.dispose();
        if (test != null) test.dispose();
        if (leftGoalTexture != null) leftGoalTexture.dispose();
        if (rightGoalTexture != null) rightGoalTexture.dispose();
    }

    /**
     * Sets the generator step in milliseconds.
     */
    public void setProgress(int progress) {
        step = progress;
    }


    /**
     * Adding 1 keeps the size divisor at least 1 when progress is 0.
     */
    public void setProgress2(int progress) {
        playerSizeFactor = progress + 1;
    }

    /**
     * Starts endless movement for every non-negative id that is neither the starter nor queued in
     * initialSequencePlayers; the starter runs its start-type action instead, and queued players
     * wait for activateInitialSequencePlayers.
     */
    public void random() {
        Set<Map.Entry<Integer, Actor>> playerActors = PlayersManager.getPlayers().entrySet();
        for (Map.Entry<Integer, Actor> entry : playerActors) {
            Integer id = entry.getKey();
            if (id >= 0 && !id.equals(actionPlayers[0]) && !isInitialActor(id)) {
                startPlayerMovement(id, entry.getValue());
            } else if (id.equals(actionPlayers[0])) {
                startPreActionAnimation();
            }
        }
    }

    private boolean isInitialActor(Integer id) {
        for (Integer idIn : initialSequencePlayers) {
            if (id.equals(idIn)) return true;
        }
        return false;
    }

    /**
     * A centre start first cuts the first three pass timings to 30%, 10% and 30% (2.0 becomes
     * 0.6); the other starts differ only in which ActionHelper call they make.
     */
    private void startPreActionAnimation() {
        Actor plrActionStarter = PlayersManager.getPlayer(actionPlayers[0]);
        String start = animationStart[0];
        if (start.equals("center")) {
            scaleTime(0, 0.3f);
            scaleTime(1, 0.1f);
            scaleTime(2, 0.3f);
            ActionHelper.kickOffBall(actionPlayers[0], plrActionStarter, true);
        }
        if (start.equals("field")) {
            ActionHelper.kickOffBall(actionPlayers[0], plrActionStarter, false);
        }
        if (start.equals("out")) {
            ActionHelper.throwInBall(actionPlayers[0], plrActionStarter);
        }
        if (start.equals("freekick")) {
            ActionHelper.kickOffBall(actionPlayers[0], plrActionStarter, false);
        }
        if (start.equals("corner")) {
            ActionHelper.kickOffBall(actionPlayers[0], plrActionStarter, false);
        }
    }

    /**
     * Replaces timings[i] with its value times scale: 2.0 at index 1 with scale 0.1 becomes 0.2.
     * It throws if fewer than i + 1 timings exist.
     */
    private static void scaleTime(int i, float scale) {
        Float f = timings.remove(i);
        timings.add(i, f * scale);
    }

    /**
     * Queues the next decision followed by an action that calls this method again, so the player
     * keeps choosing moves until its actions are cleared; that action returns true to finish at
     * once.
     */
    public static void startPlayerMovement(final Integer id, final Actor player) {
        Action act = PlayerDecisionHelper.getNextAction(id, player);
        SequenceAction seq = new SequenceAction(act);
        seq.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                startPlayerMovement(id, player);
                return true;
            }
        });
        player.addAction(seq);
    }


    /**
     * Removes non-negative player actors from their parents and empties the registry, then removes
     * top-level stage PlayerActors; finally the -1 entry and the ball go.
     */
    public void clear() {
        HashMap<Integer, Actor> playersActors = PlayersManager.getPlayers();
        Log.println("PLAYER FOR CLEAR = " + playersActors);
        for (Map.Entry<Integer, Actor> entry : playersActors.entrySet()) {
            if (entry.getKey() >= 0 && entry.getValue() instanceof PlayerActor) {
                entry.getValue().remove();
                Log.println("PLAYER FOR CLEAR = removed " + entry.getKey());
            }
        }

        PlayersManager.getPlayers().clear();

        if (stage != null) {
            for (Actor actor : stage.getActors()) {
                if (actor instanceof PlayerActor && ((PlayerActor) actor).getPosition() >= 0) {
                    actor.remove();
                    Log.println("PLAYER FOR CLEAR = removed(S) " + ((PlayerActor) actor).getPosition());
                }
            }
        }

        PlayersManager.remove(-1);
        if (ballActor != null) ballActor.remove();
    }


    /**
     * Only replaces the arrays; the scene changes at the next startAnimation.
     */
    public void setFormation(Integer[] formatInt, Integer[] formatOpponentInt, Integer[] actionPlayers) {
        players = formatInt;
        playersOpponent = formatOpponentInt;
        MatchSimulation.actionPlayers = actionPlayers;

    }

    public static BitmapFont jerseyLabelFont() {
        return labelFont;
    }

    public static BallActor getBallActor() {
        return ballActor;

    }

    /**
     * Sums the timings up to and including curInSeq and subtracts the elapsed time. For timings
     * [1.0, 0.5, 2.0], curInSeq 1 and 1.2 s elapsed, this gives 1.5 - 1.2 = 0.3; it turns negative
     * once that time has passed.
     */
    public static float getTimeForDrag() {
        float timeTillPass = 0;
        for (int i = 0; i <= curInSeq; i++) {
            timeTillPass += timings.get(i);
        }
        float elapsed = getTimeFromBeginning();
        float ret = timeTillPass - elapsed;
        return ret;
    }

    public static float getElapsedTime() {
        return getTimeFromBeginning();
    }

    public static Actor getNextPlayerInSequence() {
        return PlayersManager.getPlayer(sequence[curInSeq + 1]);
    }

    /**
     * Advances curInSeq and updates the holder tracked by CheckStatusHelper.
     */
    public static void ballPassed() {
        curInSeq++;
        CheckStatusHelper.playerWithBall = sequence[curInSeq];
        Log.println("PLAYER WITH BALL DEBUG - ball passed" + sequence + " | curInSeq " + curInSeq);
    }

    public static Integer getCurrentPlayerInSequenceID() {
        return sequence[curInSeq];
    }

    public static Integer getNextPlayerInSequenceID() {
        return sequence[curInSeq + 1];
    }

    /**
     * True when the holder is at the last player slot; for length 5 that is curInSeq 3.
     */
    public static boolean shouldKickBall() {
        return curInSeq == sequence.length - 2;
    }

    /**
     * Refuses when the next slot is the last player slot or beyond. For length 6, curInSeq 0 to 2
     * may swap, while 3 may not, since index 4 is the last player. The replacement is chosen
     * knowing both the current next and the one after it.
     */
    public static boolean tryOtherPlayerToBeNext(Integer id) {
        if (curInSeq >= sequence.length - 3) return false;

        sequence[curInSeq + 1] = PlayersManager.getNextPlayerIdByFormation(id, sequence[curInSeq + 1], sequence[curInSeq + 2]);
        return true;
    }

    /**
     * Ids below 100 map to the left formation.
     */
    public static Integer[] getPlayerTeamFormation(int currentPlayer) {
        return currentPlayer < 100 ? players : playersOpponent;
    }


    /**
     * Words of the start kind; only the first drives layout and start action.
     */
    static String[] animationStart = {"field"};


    public void setLoop(boolean isChecked) {
        loop = isChecked;
    }

    public static Integer getFirstInAction() {
        return actionPlayers[0];
    }

    /**
     * Splits on single spaces, so "center left" gives {"center", "left"}.
     */
    public void setStartAnim(String start) {
        animationStart = start.split(" ");
    }

    public static boolean isInitialAction() {
        return curInSeq == 0;
    }

    /**
     * Keeps the caller's list itself, so when activateInitialSequencePlayers clears it, the
     * caller's list is emptied too.
     */
    public static ArrayList<Integer> setInitialSequenceActers(ArrayList<Integer> initialSeqPlayers) {
        initialSequencePlayers = initialSeqPlayers;
        return initialSeqPlayers;
    }

    public static void activateInitialSequencePlayers() {

        for (Integer id : initialSequencePlayers) {
            startPlayerMovement(id, PlayersManager.getPlayer(id));
        }
        initialSequencePlayers.clear();
    }


    public void setEndAnim(String itemAtPosition) {
        animationAim = itemAtPosition.split(" ");
    }

    public static String[] getStart() {
        return animationStart;
    }

    /**
     * True when the aim's last word is "high", as it is for the default aim.
     */
    public static boolean isHigh() {
        return animationAim[animationAim.length - 1].equals("high");
    }

    /**
     * The swap writes into the caller's array, since jerseysData is stored by reference.
     */
    public void setJerseyData(byte[][] jerseysData, boolean switchedSides) {
        this.jerseysData = jerseysData;
        if (switchedSides) {
            byte[] tmp = this.jerseysData[0];
            this.jerseysData[0] = this.jerseysData[1];
            this.jerseysData[1] = tmp;
        }
        tryRefreshJerseys();
    }

    /**
     * Texture creation is posted to the render thread, where GL calls must run; afterwards each
     * PlayerActor directly under sceeneRoot refreshes its jersey.
     */
    private void tryRefreshJerseys() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                makeJersey();
                SnapshotArray<Actor> actors = sceeneRoot.getChildren();
                for (Actor plr : actors) {
                    if (plr instanceof PlayerActor) {
                        ((PlayerActor) plr).refreshJersey();
                    }
                }
            }
        });
    }


}
