/*
 * Adapter over a list of strings whose closed view and drop-down rows look different: getView
 * ignores the position and always shows the chat icon layout, while getDropDownView shows the
 * string at the given position. Each call inflates a new row from the stored context instead of
 * reusing convertView.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrevan.ws.R;

import java.util.List;

public class CustomAdapter extends ArrayAdapter<String> {

    /**
     * The same list object handed to the ArrayAdapter superclass; getDropDownView reads it by
     * position.
     */
    List<String> stringList;
    Context context;

    public CustomAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.stringList = objects;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.chat_spinner_layout_icon, parent, false);
        ImageView imageView=(ImageView) row.findViewById(R.id.ivChat);
        imageView.setBackgroundResource(R.drawable.chat_icon);

        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row = inflater.inflate(R.layout.rv_chat_item, parent, false);
        TextView filterButton=(TextView)row.findViewById(R.id.text);
        filterButton.setText(stringList.get(position));

        return row;
    }
}
