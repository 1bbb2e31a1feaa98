/*
 * Shows a store prompt whose update button opens the store listing for a package name given to
 * newInstance. The name travels in the fragment arguments and is read back in onCreateView. The
 * close icon plays a sound and an animation before dismissing. Every dismissal ends in onDismiss,
 * which also finishes the hosting activity.
 */
package com.garrevan.ws.dialogs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.web.WSAnimations;

public class StoreDialog extends BaseDialog {

    /**
     * Bundle key shared by newInstance, which writes it, and onCreateView, which reads it.
     */
    private static final String PACKAGE_NAME = "PACKAGE_NAME";

    @Bind(R.id.iv_close_dialog)
    ImageView close;
    private DisplayMetrics metrics;
    private String packageName;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        metrics = Utils.getScreenSize(getActivity());
        int width, height;
        // 80% of each screen dimension, truncated: a 1080x1920 screen gives 864x1536.
        width = (int) (metrics.widthPixels * 0.8f);
        height = (int) (metrics.heightPixels * .8f);
        getDialog().getWindow().setLayout(width, height);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_store, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        ButterKnife.bind(this, v);
        // Arguments are only set by newInstance; a dialog created another way leaves packageName
        // null.
        if (getArguments() != null) {
            packageName = getArguments().getString(PACKAGE_NAME);
        }
        return v;
    }

    @OnClick(R.id.iv_close_dialog)
    public void close() {
        SoundUtils.getInstance().playSound(R.raw.back, getContext());
        WSAnimations.playOnClickAnimationImageVide(getContext(), close, new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @OnClick(R.id.btnUpdate)
    public void update() {
        try {
            // The market scheme is tried first. If no installed app handles it, startActivity
            // throws ActivityNotFoundException and the same id is opened as a web page instead.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            // NEW_TASK starts the store in its own task rather than on this activity's back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // Dismissing here also finishes the host activity through onDismiss once the store has
        // been opened.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        SoundUtils.getInstance().playSound(R.raw.back, close);
        FragmentActivity act = getActivity();
        if (act != null) {
            act.finish();
        }
    }

    @Override
    public String getScreenName() {
        return "Store Dialog";
    }

    public static StoreDialog newInstance(String packageName) {
        StoreDialog storeDialog = new StoreDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PACKAGE_NAME, packageName);
        storeDialog.setArguments(bundle);
        return storeDialog;
    }
}
