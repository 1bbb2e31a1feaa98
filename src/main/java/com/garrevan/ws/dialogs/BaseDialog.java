/*
 * Base class for the app's full-screen dialog fragments. onCreate and onDismiss set and clear a
 * static flag that reports whether one of these dialogs is up. onActivityCreated sizes the dialog
 * window to the screen and sets its animation. onStart reports the subclass's getScreenName to
 * Utils.openScreenEvent.
 */
package com.garrevan.ws.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;

public abstract class BaseDialog extends DialogFragment {

    DisplayMetrics metrics;

    /**
     * Static, so every subclass instance shares this one flag. If two dialogs are open, dismissing
     * either one clears it to false.
     */
    public static boolean isDialogShown = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        isDialogShown = true;
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        metrics = Utils.getScreenSize(getActivity());
        getDialog().getWindow().setWindowAnimations(R.style.InitialDialogAnimation);
        getDialog().getWindow().setLayout(metrics.widthPixels, metrics.heightPixels);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isDialogShown = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        Utils.openScreenEvent(getContext(), getScreenName());
    }

    public abstract String getScreenName();
}
