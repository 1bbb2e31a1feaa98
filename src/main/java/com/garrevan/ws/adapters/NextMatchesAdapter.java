/*
 * Gives a BaseAdapter-based list access to MatchCalendar entries by position, and turns epoch
 * milliseconds into a readable date label.
 */
package com.garrevan.ws.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrevan.ws.models.MatchCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NextMatchesAdapter extends BaseAdapter {

    /**
     * The empty list from this initialiser is replaced by the list passed to the constructor.
     */
    ArrayList<MatchCalendar> nextMatches = new ArrayList<>();
    Context context;

    public NextMatchesAdapter(Context _context, ArrayList<MatchCalendar> _nextMatches) {
        this.context = _context;
        this.nextMatches = _nextMatches;
    }

    @Override
    public int getCount() {
        return nextMatches.size();
    }

    @Override
    public MatchCalendar getItem(int position) {
        return nextMatches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchCalendar matchCalendar = nextMatches.get(position);
        return convertView;
    }


    /**
     * Builds "day month / weekday" with the default time zone and locale. For example, a time
     * falling on the 5th gives "5 ", then the full month name, then " / " and the full weekday
     * name. The day is not zero-padded.
     */
    public String convertDateToString(long dateMatch) {

        Calendar cal = Calendar.getInstance();
        Date date = new Date(dateMatch);
        cal.setTime(date);

        String returnTime = cal.get(Calendar.DAY_OF_MONTH) + " " + new SimpleDateFormat("MMMM").format(cal.getTime()) + " / " + new SimpleDateFormat("EEEE").format(date);
        return returnTime;

    }
}
