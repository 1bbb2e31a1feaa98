/*
 * Base fragment that, on every start, passes its context and the subclass's screen name to
 * Utils.openScreenEvent.
 */
package com.garrevan.ws.fragments;

import android.support.v4.app.Fragment;

import com.garrevan.ws.Utils;

public abstract class BaseFragment extends Fragment {
    @Override
    public void onStart() {
        super.onStart();
        Utils.openScreenEvent(getContext(), getScreenName());
    }

    /**
     * Each subclass supplies the name used on every onStart.
     */
    public abstract String getScreenName();
}
