/*
 * Shows a full-screen, transparent welcome overlay that types out a greeting with the club name
 * and league position taken from the launching intent, while a shaking arrow points at the
 * task-manager image. Tapping the image or the "let's go" button plays a sound while a nudge
 * animation runs. When the nudge ends, the code stores the tutorial-start flag, hides the overlay
 * through setGone and opens the tutorial dialog. Back does not leave the screen; it calls
 * setVisible to bring the overlay and the arrow's shake back, so setGone and setVisible work as a
 * pair.
 */
package com.garrevan.ws.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.classes.TextViewTypewriter;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;

public class TaskManagerActivity extends BaseActivity {

    @Bind(R.id.rlWelcomeMessage)
    RelativeLayout rlWelcomeMessage;

    @Bind(R.id.iv_taskManager)
    ImageView ivTaskManager;

    @Bind(R.id.btnLetsGo)
    Button btnLetsGo;

    @Bind(R.id.iv_arrow)
    ImageView ivArrow;

    @Bind(R.id.tvWelcomeMessage)
    TextViewTypewriter tvWelcomeMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs only when Utils.checkVersions returns false; otherwise no layout is set and
        // every bound field stays null.
        if (!Utils.checkVersions(this, getClass())) {

            // requestWindowFeature must be called before setContentView, which is why the window
            // is configured first.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);


            setContentView(R.layout.activity_task_manager);

            // Binding has to follow setContentView so the ids resolve in the inflated layout.
            ButterKnife.bind(this);

            // Each extra is wrapped in a font tag so Html.fromHtml later renders it in the orange
            // accent colour. A missing key yields a null string, which concatenation turns into
            // the text "null".
            String clubName = "<font color=\"#ffa101\">" + getIntent().getExtras().getString("FC_NAME") + "</font>";
            String leaguePOs = "<font color=\"#ffa101\">" + getIntent().getExtras().getString("LEAGUE_POS") + "</font>";
            // String.format fills the resource's placeholders in order: club name first, then
            // league position.
            String welcome_message = String.format(getResources().getString(R.string.welcome_message), clubName,
                    leaguePOs);

            // The HTML is parsed into styled text before animating, so the typewriter shows
            // colours rather than raw tags.
            tvWelcomeMessage.animateText((Html.fromHtml(welcome_message)));

            Animation an = AnimationUtils.loadAnimation(this, R.anim.shake);
            ivArrow.startAnimation(an);

        }
    }


    @Override
    protected void fillFooter() {
        //do nothing
    }

    @Override
    public String getScreenName() {
        return "TaskManagerActivity";
    }


    @OnClick(R.id.iv_taskManager)
    public void playNow() {
        // nudgeViews2 returns an animator that has not started yet, so the listener is attached
        // before start() and onAnimationStart fires with the sound.
        ObjectAnimator animatorScale = Utils.nudgeViews2(ivTaskManager);
        animatorScale.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.choose, TaskManagerActivity.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag, hiding the overlay and the dialog all wait for the nudge to end, so
                // the tap feedback plays out first.
                WSPref.GENERAL.setLoadTutorialStart(true);
                setGone();
                Utils.showTutorialDialog(TaskManagerActivity.this);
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

    @OnClick(R.id.btnLetsGo)
    public void openTutorial() {
        // Same sequence as playNow, but driven by the button's nudge instead of the image's.
        final ObjectAnimator scaleDown = Utils.nudgeViews2(btnLetsGo);
        scaleDown.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundUtils.getInstance().playSound(R.raw.choose, TaskManagerActivity.this);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                WSPref.GENERAL.setLoadTutorialStart(true);
                setGone();
                Utils.showTutorialDialog(TaskManagerActivity.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        scaleDown.start();
    }

    @Override
    public void onBackPressed() {
        setVisible();
    }

    private void setGone() {
        rlWelcomeMessage.setVisibility(View.INVISIBLE);
        // The shake is cleared before the arrow is hidden, and setVisible loads a fresh shake
        // animation when it shows the arrow again.
        ivArrow.clearAnimation();
        ivArrow.setVisibility(View.INVISIBLE);
    }

    public void setVisible() {
        // A layout pass is requested before the overlay becomes visible again.
        rlWelcomeMessage.requestLayout();
        rlWelcomeMessage.setVisibility(View.VISIBLE);
        ivArrow.setVisibility(View.VISIBLE);
        Animation an = AnimationUtils.loadAnimation(this, R.anim.shake);
        ivArrow.startAnimation(an);
    }
}
