/*
 * Shows a full-screen end-of-tutorial dialog with a typed-out welcome message and an animated
 * menu, then moves to DashboardActivity. onCreateView fills the message from two arguments and
 * clears the welcome flag. It also schedules an automatic dismiss and dashboard launch 2000 ms
 * later, while playNow does the same at once when the button is tapped. Key events are consumed,
 * so the dialog can only be left by one of those two paths.
 */
package com.garrevan.ws.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.activities.DashboardActivity;
import com.garrevan.ws.classes.TextViewTypewriter;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;

public class TutorialCompleteDialog extends BaseDialog {

    @Bind(R.id.tvWelcomeMessage)
    TextViewTypewriter tvWelcomeMessage;
    @Bind(R.id.btnPlayNow)
    Button btnPlayNow;
    private DisplayMetrics metrics;

    public static TutorialCompleteDialog newInstance() {
        TutorialCompleteDialog dialog = new TutorialCompleteDialog();
        // An empty bundle keeps getArguments() non-null in onCreateView; FC_NAME and LEAGUE_POS
        // fall back to empty strings unless the caller adds them.
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        metrics = Utils.getScreenSize(getActivity());
        int width, height;
        // Factors of 1.00 size the window to the full screen, e.g. 1080x1920.
        width = (int) (metrics.widthPixels * 1.00f);
        height = (int) (metrics.heightPixels * 1.00f);
        getDialog().getWindow().setLayout(width, height);
        // Swallow all key events so the back button cannot close the dialog
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                }
                return true;
            }
        });
    }

    @Override
    public String getScreenName() {
        return "TutorialCompleteDialog";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_tutorial_complete, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this, v);
        // The format string's two placeholders receive the club name and the league position, each
        // wrapped in a font color tag. Html.fromHtml turns the tags into styled spans before the
        // typewriter animates the text.
        tvWelcomeMessage.animateText(Html.fromHtml(String.format(getResources().getString(R.string.welcome_message), "<font color=\"#ffa101\">" + getArguments().getString("FC_NAME", "") + "</font>", "<font color=\"#ffa101\">" + getArguments().getString("LEAGUE_POS", "") + "</font>")));

        // The flag is cleared as soon as the view is built, before either exit path runs.
        WSPref.GENERAL.setLoadWelcome(false);

        final Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right);
        final View dialogMenu = v.findViewById(R.id.dialog_menu);
        // The menu is made visible before its slide animation starts so the animation can be seen.
        dialogMenu.setVisibility(View.VISIBLE);
        dialogMenu.startAnimation(fadeInAnimation);
        ImageView creditCircle = (ImageView) dialogMenu.findViewById(R.id.iv_credit_sign_circle);
        ImageView tranferCircle = (ImageView) dialogMenu.findViewById(R.id.iv_buy_player_sign_circle);
        ImageView transferSign = (ImageView) dialogMenu.findViewById(R.id.iv_transfer_buy_sign);
        // The signs are set to full opacity, the circles shown and the tutorial arrow hidden, so
        // the menu appears in its finished state.
        transferSign.setAlpha(1.0f);
        ImageView squadCircle = (ImageView) dialogMenu.findViewById(R.id.iv_squad_sign_circle);
        ImageView trainingCircle = (ImageView) dialogMenu.findViewById(R.id.iv_training_sign_circle);
        ImageView stadionSign = (ImageView) dialogMenu.findViewById(R.id.iv_build_stadium);
        ImageView stadionCircle = (ImageView) dialogMenu.findViewById(R.id.iv_stadion_sign_circle);
        ImageView arrowTut = (ImageView) dialogMenu.findViewById(R.id.iv_arrow_tut);
        arrowTut.setVisibility(View.INVISIBLE);
        ImageView ivSquad = (ImageView) dialogMenu.findViewById(R.id.iv_squad_sign);
        ivSquad.setAlpha(1.0f);
        ImageView ivTrain = (ImageView) dialogMenu.findViewById(R.id.iv_train_sign);
        ivTrain.setAlpha(1.0f);
        stadionSign.setAlpha(1.0f);
        stadionCircle.setVisibility(View.VISIBLE);
        creditCircle.setVisibility(View.VISIBLE);
        tranferCircle.setVisibility(View.VISIBLE);
        squadCircle.setVisibility(View.VISIBLE);
        trainingCircle.setVisibility(View.VISIBLE);

        // Posting on the menu view runs the task on the main thread after 2000 ms. The menu is
        // hidden either way, but isAdded skips the dismiss and launch once the fragment has left
        // its activity.
        dialogMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialogMenu.setVisibility(View.GONE);
                if (isAdded()) {
                    dismiss();

                    Intent intent = new Intent(getContext(), DashboardActivity.class);
                    startActivity(intent);
                }
            }
        }, 2000);

        return v;
    }

    @OnClick(R.id.btnPlayNow)
    public void playNow() {
        SoundUtils.getInstance().playSound(R.raw.choose, getContext());
        // The delayed task posted in onCreateView is not removed here; when it runs, it checks
        // isAdded before acting.
        dismiss();
        Intent intent = new Intent(getContext(), DashboardActivity.class);
        startActivity(intent);
    }
}
