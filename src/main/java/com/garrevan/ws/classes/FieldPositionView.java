/*
 * LinearLayout subclass that can be built from XML through its attribute-set constructor and adds
 * no children or behaviour of its own.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class FieldPositionView extends LinearLayout{

    public FieldPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

}
