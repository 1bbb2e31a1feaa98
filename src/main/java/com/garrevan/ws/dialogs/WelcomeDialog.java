/*
 * Shows a full-screen welcome dialog that types out a greeting with the club name and league
 * position, then lets the player open the tutorial or just start playing. Building its view also
 * clears the stored welcome flag in WSPref. The dialog therefore counts as seen as soon as it is
 * created, whichever button is pressed afterwards.
 */
package com.garrevan.ws.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.classes.TextViewTypewriter;
import com.garrevan.ws.mvp.training.tutorial.TutorialActivity;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.storage.WSPref;

public class WelcomeDialog extends BaseDialog {

    @Bind(R.id.tvWelcomeMessage)
    TextViewTypewriter tvWelcomeMessage;
    @Bind(R.id.btnOpenTutorial)
    Button btnOpenTutorial;
    @Bind(R.id.btnPlayNow)
    Button btnPlayNow;
    private DisplayMetrics metrics;

    public static WelcomeDialog newInstance() {
        WelcomeDialog dialog = new WelcomeDialog();
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        metrics = Utils.getScreenSize(getActivity());
        // Sizes the window to the screen's full width and height. On a 1080 by 1920 screen, the
        // factor of 1.0 gives exactly 1080 by 1920.
        getDialog().getWindow().setLayout((int) (metrics.widthPixels * 1.0f), (int) (metrics.heightPixels * 1.0f));
    }

    @Override
    public String getScreenName() {
        return "Welcome dialog";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_welcome, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        ButterKnife.bind(this, view);
        // Because the flag is cleared here and not in a click handler, a dialog closed without any
        // tap still counts as seen.
        WSPref.GENERAL.setLoadWelcome(false);
        // Reads FC_NAME and LEAGUE_POS from the arguments bundle, so whoever shows the dialog has
        // to supply both. Each value is wrapped in an orange font tag and filled into
        // welcome_message in that order. Html.fromHtml then turns the tags into styled text for
        // the typewriter animation.
        tvWelcomeMessage.animateText(Html.fromHtml(String.format(getResources().getString(R.string.welcome_message),"<font color=\"#ffa101\">" + getArguments().getString("FC_NAME") + "</font>", "<font color=\"#ffa101\">" + getArguments().getString("LEAGUE_POS") + "</font>")));
        return view;
    }

    @OnClick(R.id.btnOpenTutorial)
    public void openTutorial() {
        SoundUtils.getInstance().playSound(R.raw.choose, getContext());
        Intent intent = new Intent(getContext(), TutorialActivity.class);
        startActivity(intent);
        dismiss();
    }

    /**
     * Plays the same choose sound as openTutorial but only closes the dialog.
     */
    @OnClick(R.id.btnPlayNow)
    public void playNow() {
        SoundUtils.getInstance().playSound(R.raw.choose, getContext());
        dismiss();
    }
}
