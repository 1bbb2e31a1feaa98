/*
 * FrameLayout subclass built from code with only a context; it adds nothing to FrameLayout.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.widget.FrameLayout;

public class OpponentPlayerView extends FrameLayout {

	public OpponentPlayerView(Context context) {
		super(context);
	}
}
