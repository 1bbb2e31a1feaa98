/*
 * Shows a full-screen dialog over the task-manager layout that introduces the tutorial. The button
 * opens the tutorial dialog through Utils and then closes this one; a tap on the image just closes
 * it. Views are bound in onCreateView. The window is resized to the screen in onActivityCreated,
 * which runs after the view exists.
 */
package com.garrevan.ws.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;

public class WelcomeTutorialDialog extends BaseDialog {

    @Bind(R.id.iv_taskManager)
    ImageView ivTaskManager;
    @Bind(R.id.btnLetsGo)
    Button btnLetsGo;
    private DisplayMetrics metrics;

    public static WelcomeTutorialDialog newInstance() {
        WelcomeTutorialDialog dialog = new WelcomeTutorialDialog();
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        metrics = Utils.getScreenSize(getActivity());
        // The window size equals the screen size in pixels, since the factor is 1.0; a 720 by 1280
        // screen gives a 720 by 1280 window.
        getDialog().getWindow().setLayout((int) (metrics.widthPixels * 1.0f), (int) (metrics.heightPixels * 1.0f));
    }

    @Override
    public String getScreenName() {
        return "WelcomeTutorialDialog";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_task_manager, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btnLetsGo)
    public void openTutorial() {
        Utils.showTutorialDialog(getContext());
        dismiss();
    }

    @OnClick(R.id.iv_taskManager)
    public void playNow() {
        dismiss();
    }
}
