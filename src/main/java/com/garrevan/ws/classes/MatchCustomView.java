/*
 * LinearLayout subclass built from code with only a context; it adds nothing to LinearLayout.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.widget.LinearLayout;

public class MatchCustomView extends LinearLayout {

	public MatchCustomView(Context context) {
		super(context);
	}
}
