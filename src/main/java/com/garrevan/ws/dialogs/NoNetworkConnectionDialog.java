/*
 * Shows a fixed-size dialog for either a missing internet connection or a server error, chosen by
 * the errorCode stored in its arguments Bundle. showDialog removes any instance already shown
 * under the same tag and shows a new one built by newInstance. Tapping the action text opens
 * system settings and posts EbusNetworkCancel for internet errors. For server errors it shows a
 * toast and calls the optional Callback's onRetry. Both paths dismiss the dialog.
 */
package com.garrevan.ws.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrevan.ws.R;
import com.garrevan.ws.Utils;
import com.garrevan.ws.WSApp;
import com.garrevan.ws.eventbus.EbusNetworkCancel;

import de.greenrobot.event.EventBus;

public class NoNetworkConnectionDialog extends DialogFragment implements View.OnClickListener {


    /**
     * Values stored under "errorCode"; SERVER_ERROR_CODE (1) changes the title and action text.
     */
    public static final int INTERNET_ERROR_CODE = 0;
    public static final int SERVER_ERROR_CODE = 1;
    private int errorCode;

    private DisplayMetrics metrics;
    private TextView tvCheckConnection;
    private RelativeLayout rlContainer;
    private TextView tvTitle;
    private Callback callback;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_no_network_connection, container, false);
        errorCode = getArguments().getInt("errorCode");
        rlContainer = (RelativeLayout) rootView.findViewById(R.id.mainContainer);
        tvCheckConnection = (TextView) rootView.findViewById(R.id.tvCheckConnection);
        tvTitle = (TextView) rootView.findViewById(R.id.title);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Width is five thirds of half the screen width and height is half the screen height,
        // using integer division. For example, 1080x1920 gives (540*5)/3 = 900 by 960 pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(((metrics.widthPixels / 2) * 5) / 3, metrics.heightPixels / 2);
        rlContainer.setLayoutParams(params);
        tvCheckConnection.setOnClickListener(this);
        // Only code 1 changes the texts; code 0 keeps the layout's own title and action text.
        switch (errorCode) {
            case 1:
                tvTitle.setText(R.string.srv_error);
                tvCheckConnection.setText(R.string.timeout_session_retry);
                break;
        }
        return rootView;
    }

    public static NoNetworkConnectionDialog newInstance() {
        return newInstance(INTERNET_ERROR_CODE, null);
    }

    public static NoNetworkConnectionDialog newInstance(int errorCode, Callback callback) {
        NoNetworkConnectionDialog networkConnectionDialog = new NoNetworkConnectionDialog();
        Bundle args = new Bundle();
        args.putInt("errorCode", errorCode);
        networkConnectionDialog.setArguments(args);
        networkConnectionDialog.setCallback(callback);
        return networkConnectionDialog;
    }

    public static void showDialog(AppCompatActivity activity) {
        showDialog(activity, INTERNET_ERROR_CODE, null);
    }

    /**
     * An earlier dialog with this tag is removed in its own committed transaction, and the new one
     * is shown on a fresh transaction. Any exception thrown here is caught and ignored, in which
     * case no dialog appears.
     */
    public static void showDialog(AppCompatActivity activity, int errorCode, Callback callback) {
        try {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("NoNetworkConnectionDialog");
            if (prev != null) {
                ft.remove(prev);
                ft.commitAllowingStateLoss();
                ft = activity.getSupportFragmentManager().beginTransaction();
            }
            newInstance(errorCode, callback).show(ft, "NoNetworkConnectionDialog");
        } catch (Exception e) {

        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCheckConnection:
                handleEvent();
                break;
        }
    }

    /**
     * For an internet error, the dialog is dismissed and then EbusNetworkCancel is posted, which a
     * resumed MyProfileDialog turns into its retry panel. For a server error, callback may be
     * null, as with the no-argument newInstance or the one-argument showDialog.
     */
    private void handleEvent() {
        switch (errorCode) {
            case INTERNET_ERROR_CODE:
                getActivity().startActivity(new Intent(Settings.ACTION_SETTINGS));
                dismiss();
                EventBus.getDefault().post(new EbusNetworkCancel());
                break;
            case SERVER_ERROR_CODE:
                Toast.makeText(WSApp.getInstance(), R.string.couldnt_connect, Toast.LENGTH_SHORT).show();
                if (callback != null) {
                    callback.onRetry(errorCode);
                }
                dismiss();
                break;
        }

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        Utils.openScreenEvent(getContext(),"No Network Connection dialog");
    }

    /**
     * Receives the error code when the server-error action is tapped.
     */
    public interface Callback {
        void onRetry(int errorCode);
    }
}
