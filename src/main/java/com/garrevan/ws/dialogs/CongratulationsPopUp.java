/*
 * onCreateView inflates the layout and gives the OK button a click sound followed by dismiss().
 * Any dismissal reaches onDismiss, and that calls the optional listener set through setListener.
 */
package com.garrevan.ws.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.garrevan.ws.R;
import com.garrevan.ws.sound.SoundUtils;

/**
 * Tells the user that sending gifts earned credits; its listener runs when it closes.
 */
public class CongratulationsPopUp extends BaseDialog {

    public interface OnDialogDismissed {
        void dialogDismissed();
    }

    private OnDialogDismissed listener;

    public void setListener(OnDialogDismissed listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_congratulations, container, false);
        // The window feature is requested here because the dialog's content view is not set until
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        v.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sound is started before dismiss(), while getContext() still returns the
                // attached context.
                SoundUtils.getInstance().playSound(R.raw.choose, getContext());
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass runs first, so the dialog is already closed when the listener is called.
        super.onDismiss(dialog);
        // With no listener set, the dialog simply closes.
        if (listener != null) {
            listener.dialogDismissed();
        }
    }

    @Override
    public String getScreenName() {
        return "CongratulationsPopUp";
    }
}
