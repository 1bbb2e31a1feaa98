/*
 * Popup offering four intensity levels, 0 to 3, next to an anchor view. The full constructor
 * stores the anchor, listener and placement mode, show builds and places the PopupWindow, and a
 * tap on a level plays an animation, reports the level when a listener exists and the app is
 * online, and closes the popup. show must run before any click, because onClick dismisses
 * popupWindow, which is only assigned in show.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.sound.SoundUtils;
import com.garrevan.ws.web.WSAnimations;

public class PlayerIntensityPopup extends LinearLayout implements
        View.OnClickListener {

    public static final int BOTTOM = 0;
    public static final int SIDE = 1;

    /**
     * Offsets are computed once when the class loads, from the application instance; BOTTOM
     * placement shifts the popup 85 dp left and 5 dp down from the anchor's lower-left corner.
     */
    private static final int OFFSET_BOTTOM_X = -Utils.dp2px(85, WSApp.getInstance());
    private static final int OFFSET_BOTTOM_Y = Utils.dp2px(5,
			WSApp.getInstance());
    private static final int OFFSET_SIDE_Y = -Utils.dp2px(16,
			WSApp.getInstance());

    private LinearLayout llIntensity0;
    private LinearLayout llIntensity1;
	private LinearLayout llIntensity2;
	private LinearLayout llIntensity3;

    private OnIntensityClickListener onIntensityClickListener;
    private int position;
    private View anchor;

    private PopupWindow popupWindow;

    public static interface OnIntensityClickListener {
        void onIntensityClick(int intensity);
    }

    /**
     * Leaves anchor and listener null and position 0, which equals BOTTOM.
     */
    public PlayerIntensityPopup(Context context) {
        super(context);

        sharedConstructing();
    }

    public PlayerIntensityPopup(Context context, View anchor,
			OnIntensityClickListener onIntensityClickListener, int position) {
		super(context);

		this.onIntensityClickListener = onIntensityClickListener;
		this.position = position;
		this.anchor = anchor;

		sharedConstructing();
	}

    private void sharedConstructing() {
        LayoutInflater.from(getContext()).inflate(R.layout.popup_intensity,
                this, true);


        llIntensity0 = (LinearLayout) findViewById(
                R.id.rl_intesity_level_0);
        llIntensity1 = (LinearLayout) findViewById(
                R.id.rl_intesity_level_1);
        llIntensity2 = (LinearLayout) findViewById(
                R.id.rl_intesity_level_2);
        llIntensity3 = (LinearLayout) findViewById(
				R.id.rl_intesity_level_3);

        // Each tag is the intensity level that onClick passes to the listener.
        llIntensity0.setTag(0);
        llIntensity1.setTag(1);
        llIntensity2.setTag(2);
		llIntensity3.setTag(3);

        llIntensity0.setOnClickListener(this);
        llIntensity1.setOnClickListener(this);
        llIntensity2.setOnClickListener(this);
        llIntensity3.setOnClickListener(this);

    }

    public void show() {
        popupWindow = new PopupWindow(this, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        switch (position) {
		case BOTTOM:
			popupWindow.showAsDropDown(anchor, OFFSET_BOTTOM_X,
					OFFSET_BOTTOM_Y);
            break;
        case SIDE:
            // SIDE placement shifts right by the anchor's width plus 5 dp and up by its height, so
            // the popup starts beside the anchor's top edge; any other position value creates the
            // window without showing it.
            popupWindow.showAsDropDown(anchor,
                    anchor.getWidth() + Utils.dp2px(5, getContext()),
                    -anchor.getHeight());
            break;
        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        WSAnimations.playOnClickAnimationImageVide(getContext(),v);
		if (onIntensityClickListener != null) {
			// Offline taps only show a toast, with no sound and no listener call, though the popup
			// still closes below.
			if(WSApp.isConnectedToInternet) {
				SoundUtils.getInstance().playSound(R.raw.add, v);
				onIntensityClickListener.onIntensityClick((Integer) v.getTag());
			}else{Utils.showNoInternetToast(getContext());}
		}
		popupWindow.dismiss();
	}

}
