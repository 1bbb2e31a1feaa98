/*
 * Lists the club-management tasks the user still has open and routes each tap to the screen or
 * dialog that handles it. onCreate starts an asynchronous club-details request, builds the task
 * list from notification flags kept in preferences, passes that list to a RecyclerView adapter and
 * nudges the task area in. The club details arrive later into clubResponse, and the jersey and
 * sign tasks open their dialogs only once it is set. The other tasks start a new activity and
 * finish this one, while closing plays a sound and then returns to the dashboard.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.adapters.TaskManagerAdapter;
import com.garrevan.ws.models.Notifications;
import com.garrevan.ws.models.TaskModel;
import com.garrevan.ws.mvp.training.TrainingActivity;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;
import com.garrevan.ws.web.responsemodels.ClubDetailsResponse;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FlipInRightYAnimator;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TasksActivity extends BaseActivity {

    @Bind(R.id.rv_tasks)
    RecyclerView rvTasks;

    @Bind(R.id.rvTaskArea)
    PercentRelativeLayout rvTaskArea;

    @Bind(R.id.activity_task_ma)
    PercentRelativeLayout contentContainer;

    @Bind(R.id.rlClose)
    RelativeLayout rlClose;

    @Bind(R.id.ivCloseDialog)
    ImageView close;

    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;

    @Bind(R.id.rl_network_retry)
    RelativeLayout rlNetworkRetry;

    /**
     * Built by getTasksFromConfig and passed to the adapter. Click handling indexes it by adapter
     * position, so both must keep the same order.
     */
    private ArrayList<TaskModel> tasks;
    private LinearLayoutManager layoutManager;
    private TaskManagerAdapter tasksAdapter;
    /**
     * Null until the club-details request succeeds, and it stays null after a failure; while it is
     * null, jersey and sign taps do nothing.
     */
    private ClubDetailsResponse clubResponse;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup is skipped when Utils.checkVersions returns true.
        if (!Utils.checkVersions(this, getClass())) {

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

            setContentView(R.layout.activity_tasks);
            ButterKnife.bind(this);

            // The request starts before the list is built, but nothing waits for it, so a tap can
            // arrive before the response.
            getAllClubDetails();

            // Must run before initRecycleView, which hands tasks to the adapter; in the reverse
            // order the adapter would receive null.
            getTasksFromConfig();

            initRecycleView();

            // nudgeViews3 returns the animator unstarted, so it is started here.
            ObjectAnimator objectAnimator = Utils.nudgeViews3(rvTaskArea);
            objectAnimator.start();
        }
    }

    /**
     * Only plays the choose sound; no navigation follows the tap.
     */
    @OnClick(R.id.iv_taskManager)
    public void playNow() {
        SoundUtils.getInstance().playSound(R.raw.choose, this);
    }

    @Override
    protected void fillFooter() {
        //do nothing
    }

    @Override
    public String getScreenName() {
        return "TasksActivity";
    }

    @Override
    public void onBackPressed() {
        // Defers to the superclass, so Back skips the sound, nudge and dashboard launch that
        // closeDialog performs.
        super.onBackPressed();
    }

    private void initRecycleView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tasksAdapter = new TaskManagerAdapter(tasks, this);
        // Routing waits for onAnimationEnd, so the item's nudge finishes before anything opens.
        tasksAdapter.setOnTaskManagerClickListener(new TaskManagerAdapter.OnTaskManagerClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                ObjectAnimator animatorScale = Utils.nudgeViewsTransfers(view);
                animatorScale.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        SoundUtils.getInstance().playSound(R.raw.open_player, view);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The dash type, plus the icon for "club", picks the branch; any other
                        // combination, such as "club" with an empty icon, does nothing. For
                        // example, a tap at position 2 whose task type is "stadion" starts
                        // StadionActivity and finishes this screen. position is the value captured
                        // at click time.
                        if (tasks.get(position).getImageDashType().equals("club") &&
                                tasks.get(position).getImageDashIcon().equals("jersey")) {
                            // Dialogs open over this screen, so these two branches do not finish
                            // it; every branch that starts an activity calls finish.
                            if (clubResponse != null) {
                                Utils.showJerseyDialog(TasksActivity.this, clubResponse);
                            }
                        } else if (tasks.get(position).getImageDashType().equals("club") &&
                                tasks.get(position).getImageDashIcon().equals("sign")) {
                            if (clubResponse != null) {
                                Utils.showSignsDialog(TasksActivity.this, clubResponse);
                            }
                        } else if (tasks.get(position).getImageDashType().equals("stadion")) {
                            Intent i = new Intent(TasksActivity.this, StadionActivity.class);
                            // Only StadionActivity gets an extra: the boolean "tasks" set to true.
                            i.putExtra("tasks", true);
                            startActivity(i);
                            finish();
                        } else if (tasks.get(position).getImageDashType().equals("budget")) {
                            startActivity(new Intent(TasksActivity.this, BudgetActivity.class));
                            finish();
                        } else if (tasks.get(position).getImageDashType().equals("training")) {
                            startActivity(new Intent(TasksActivity.this, TrainingActivity.class));
                            finish();
                        } else if (tasks.get(position).getImageDashType().equals("credits")) {
                            startActivity(new Intent(TasksActivity.this, EarnCreditsActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animatorScale.start();
            }
        });
        // The flip animator applies to item changes, and the layout manager must be set for the
        // RecyclerView to lay out rows.
        FlipInRightYAnimator animator = new FlipInRightYAnimator();
        rvTasks.setItemAnimator(animator);
        rvTasks.setLayoutManager(layoutManager);
        rvTasks.setAdapter(tasksAdapter);
    }

    /**
     * A task is added only when its notification field shows that item still open, always in this
     * order: jersey, sign, stadium, training, credits, budget. With no stored notifications the
     * list stays empty but not null. Example: jersey_image false, sign_image true, stadium 0,
     * points 3, credits true, budget false gives jersey, stadion, training, budget.
     */
    private void getTasksFromConfig() {
        tasks = new ArrayList<>();
        //populate with only needed rows
        Notifications notifications = WSPref.GENERAL.getNotifications();
        if (notifications != null) {

            int stadium = notifications.getStadium();
            int points = notifications.getPoints();
            boolean credits = notifications.isCredits();
            boolean budget = notifications.isBudget();
            // Every task added here gets false as the last constructor argument.
            boolean isCLub = false;

            if (!notifications.isJersey_image()) {
                TaskModel item;
                item = new TaskModel("club", "jersey",
                        getString(R.string.rule_19), "", "", isCLub);
                tasks.add(item);
            }
            if (!notifications.isSign_image()) {
                TaskModel item;
                item = new TaskModel("club", "sign",
                        getString(R.string.rule_18), "", "", isCLub);
                tasks.add(item);
            }

            // Only a stadium value of exactly zero adds the task; any other value, negative
            // included, leaves it out.
            if (stadium == 0) {
                TaskModel item;
                item = new TaskModel("stadion", "",
                        getString(R.string.rule_15), "", "", isCLub);
                tasks.add(item);
            }

            // Any positive points add the training task. Its text is the second entry (index 1) of
            // the tutorial_training array, so that array needs at least two items.
            if (points > 0) {
                List<String> spinnerArray = Arrays.asList(getResources().getStringArray(R.array.tutorial_training));
                TaskModel item;
                item = new TaskModel("training", "", spinnerArray.get(1),
                        "", "", isCLub);
                tasks.add(item);
            }

            if (!credits) {
                TaskModel item;
                item = new TaskModel("credits", "", getString(R.string.rule_17),
                        "", "", isCLub);
                tasks.add(item);
            } else {
                if (UnityAds.isReady()) {

                }
            }
            if (!budget) {
                TaskModel item;
                item = new TaskModel("budget", "", getString(R.string.rule_16),
                        "", "", isCLub);
                tasks.add(item);
            }

        }


        // Sample tasks; built but never added to the list
        TaskModel item;
        String description = "Choose a jersey for your squad, it will affect on players to feel better.";
        String category = "club";
        String icons = "";
        String subDescription = "";
        String count = "";
        boolean active = false;
        item = new TaskModel(category, icons, description, subDescription, count, active);

        description = "Choose a jersey for your squad, it will affect on players to feel better.";
        category = "club";
        icons = "";
        subDescription = "";
        count = "";
        active = false;
        item = new TaskModel(category, icons, description, subDescription, count, active);

        description = "Contract for credit is not signed, signed it and make your squad stronger.";
        category = "credits";
        icons = "";
        subDescription = "";
        count = "";
        active = true;
        item = new TaskModel(category, icons, description, subDescription, count, active);

        description = "Contracts for money are not signed, signatures and be in better financial situations.";
        category = "budget";
        icons = "";
        subDescription = "";
        count = "";
        active = false;
        item = new TaskModel(category, icons, description, subDescription, count, active);

        description = "Contracts for money are not signed, signatures and be in better financial situations.";
        category = "training";
        icons = "";
        subDescription = "";
        count = "";
        active = false;
        item = new TaskModel(category, icons, description, subDescription, count, active);

        description = "Contracts for money are not signed, signatures and be in better financial situations.";
        category = "training";
        icons = "";
        subDescription = "";
        count = "";
        active = true;
        item = new TaskModel(category, icons, description, subDescription, count, active);

        description = "Contracts for money are not signed, signatures and be in better financial situations.";
        category = "training";
        icons = "";
        subDescription = "";
        count = "";
        active = false;
        item = new TaskModel(category, icons, description, subDescription, count, active);

        description = "Contracts for money are not signed, signatures and be in better financial situations.";
        category = "training";
        icons = "";
        subDescription = "";
        count = "";
        active = true;
        item = new TaskModel(category, icons, description, subDescription, count, active);

    }

    @OnClick(R.id.rlClose)
    public void closeDialog() {
        // nudgeAndColorItUp animates the close image with the given grey; the sound plays as it
        // starts.
        ObjectAnimator objectAnimator = Utils.nudgeAndColorItUp(close, "#c7c5c5");
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.back, close);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // finish() only schedules the close, so the startActivity call after it still
                // launches the dashboard.
                finish();
                startActivity(new Intent(TasksActivity.this, DashboardActivity.class));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        objectAnimator.start();
    }

    private void getAllClubDetails() {
        // User id and API key come from stored preferences, and the user type is always "android".
        String user_id = WSPref.GENERAL.getPref().getString("user_id");
        String castKey = WSPref.GENERAL.getPref().getString("user_api_key");
        String user_type = "android";

        // Retrofit delivers these callbacks on the Android main thread, so assigning clubResponse
        // and passing views here needs no extra thread switch.
        WSApp.getApi().getClubDetails(user_id, castKey, user_type, new Callback<ClubDetailsResponse>() {
            @Override
            public void success(ClubDetailsResponse clubDetailsResponse, Response response) {
                clubResponse = clubDetailsResponse;
            }

            @Override
            public void failure(RetrofitError error) {
                // clubResponse is left unchanged. The localized message, the container, the
                // loading view and the retry view go to Utils.handleErrorResponse.
                Utils.handleErrorResponse(error.getLocalizedMessage(), TasksActivity.this, contentContainer, rlLoading, rlNetworkRetry);
            }
        });
    }
}
