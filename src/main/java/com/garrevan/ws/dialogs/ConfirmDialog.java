/*
 * Shows a fixed-size confirmation dialog with a heading, a message, a close icon and a confirm
 * area. getInstance stores both texts in the fragment arguments, onCreateView reads them back into
 * the views and routes both clicks to onClick, and onActivityCreated then sizes and styles the
 * window. Confirm either calls a listener given through setOnConfirmClickListener or, when none is
 * set, posts EbusFinishOneOnOne on the default EventBus and finishes the host activity.
 */
package com.garrevan.ws.dialogs;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.eventbus.EbusFinishOneOnOne;
import com.garrevan.ws.sound.SoundUtils;

import de.greenrobot.event.EventBus;

public class ConfirmDialog extends DialogFragment implements View.OnClickListener {
    private static final String MESSAGE="message";
    private static final String HEADING="heading";
    /**
     * Null unless setOnConfirmClickListener was called; null selects the finish-the-activity path
     * in onClick.
     */
    private OnConfirmClickListener onConfirmClickListener;

    /**
     * The texts go into the arguments Bundle rather than fields, so onCreateView can read them
     * again whenever the fragment's view is rebuilt.
     */
    public static ConfirmDialog getInstance(String message, String heading){
        Bundle args=new Bundle();
        args.putString(MESSAGE, message);
        args.putString(HEADING, heading);

        ConfirmDialog confirmDialog=new ConfirmDialog();
        confirmDialog.setArguments(args);

        return confirmDialog;
    }

    public ConfirmDialog(){
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // The window is sized to 500 by 260 dp, converted to pixels by Utils.dp2px, and given a
        // transparent background so only the inflated layout's own shape is visible.
        getDialog().getWindow().setWindowAnimations(R.style.InitialDialogAnimation);
        getDialog().getWindow().setLayout(Utils.dp2px(500, getContext()), Utils.dp2px(260, getContext()));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // FLAG_DIM_BEHIND stays on, but at zero strength, so the screen behind the dialog is not
        // darkened.
        params.dimAmount = 0.0f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().getWindow().setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view=inflater.inflate(R.layout.dialog_confirm, container, false);

        View ivClose=view.findViewById(R.id.ivClose);
        View confirm=view.findViewById(R.id.rlConfirm);
        TextView tvHeading=(TextView) view.findViewById(R.id.tvHeading);
        TextView tvMessage=(TextView) view.findViewById(R.id.tvMessage);

        // A missing key falls back to an empty string, so the TextView is blank rather than
        // showing "null".
        tvMessage.setText(getArguments().getString(MESSAGE, ""));
        tvHeading.setText(getArguments().getString(HEADING, ""));
        confirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        View root=view.findViewById(R.id.root);
        Animation fadeInAnimation= AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        // The root is made visible just before the fade-in starts, so the first frame it appears
        // in is already part of the animation.
        root.setVisibility(View.VISIBLE);
        root.startAnimation(fadeInAnimation);

        return view;
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ivClose:
                SoundUtils.getInstance().playSound(R.raw.click, getContext());
                dismiss();
                break;
            case R.id.rlConfirm:
                // With no listener, confirming leaves the whole screen: it plays the back sound,
                // notifies EventBus subscribers of EbusFinishOneOnOne, then finishes the host
                // activity.
                if(onConfirmClickListener==null){
                    synchronized(this){
                        // When the fragment is detached, getActivity() is null and the tap does
                        // nothing at all.
                        if(getActivity()!=null){
                            SoundUtils.getInstance().playSound(R.raw.back, getContext());
                            EventBus.getDefault().post(new EbusFinishOneOnOne());
                            getActivity().finish();
                        }
                    }
                } else{
                    // This path neither plays a sound nor dismisses the dialog, so the listener
                    // must do both if they are wanted.
                    onConfirmClickListener.onConfirmClicked();
                }
                break;
        }
    }

    /**
     * The listener lives only in this instance's field; a fragment the system re-creates through
     * the no-argument constructor starts with it null and falls back to finishing the activity.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener){
        this.onConfirmClickListener=onConfirmClickListener;
    }

    @Override
    public void onStart(){
        super.onStart();
        Utils.openScreenEvent(getContext(), "Confirm dialog");
    }

    @Override
    public void onCancel(DialogInterface dialog){
        // Cancel, from the back key or a touch outside, plays the back sound, while the close icon
        // plays the click sound before dismissing.
        SoundUtils.getInstance().playSound(R.raw.back, getContext());
        super.onCancel(dialog);
    }

    public interface OnConfirmClickListener{
        public void onConfirmClicked();
    }
}
