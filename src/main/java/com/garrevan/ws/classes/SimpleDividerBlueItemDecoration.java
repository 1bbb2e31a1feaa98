package com.garrevan.ws.classes;

import android.content.Context;

import com.garrevan.ws.R;

/** The same divider as SimpleDividerItemDecoration, drawn with R.drawable.line_divider_blue. */
public class SimpleDividerBlueItemDecoration extends SimpleDividerItemDecoration {

    public SimpleDividerBlueItemDecoration(Context context) {
        super(context, R.drawable.line_divider_blue);
    }
}
