/*
 * Draws up to the last five values as a small line chart: setData keeps the tail of the list and a
 * flag that picks the line colour, and onDraw scales each value between the list's min and max to
 * a y pixel through getIps. Points are spaced evenly across the measured width, joined by lines,
 * and labelled with their value; text colour and size come from styleable attributes.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garrevan.ws.R;

import java.util.ArrayList;
import java.util.List;

public class GraphView extends View {
    Paint paint = new Paint();
    Paint paintText = new Paint();
    float textSize;
    int textColor;
    List<Double> data;
    boolean career;

    public GraphView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sharedConstructing(attrs);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sharedConstructing(attrs);
    }

    public GraphView(Context context) {
        super(context);
        sharedConstructing(null);
    }

    /**
     * Reads attribute index 0 as the text colour, defaulting to grayText, and index 1 as the text
     * size; textSize is still 0 here, so a missing size attribute yields 0 px.
     */
    private void sharedConstructing(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.GraphView);

        textColor = a.getColor(0,getResources().getColor(R.color.grayText));
        textSize = a.getDimension(1, dpToPixels(getContext(),textSize));

        a.recycle();

    }


    @Override
    public void onDraw(Canvas canvas) {
        if (data != null) {

            if (data.size() > 0) {
                paint.setStrokeWidth(dpToPixels(getContext(), 2));
                if(career) {
                    paint.setColor(getContext().getResources().getColor(R.color.transfers_graph_green));
                }else{
                    paint.setColor(getContext().getResources().getColor(R.color.transfers_bck_bid));
                }

                paintText.setColor(textColor);
                paintText.setTextSize(textSize);
                paintText.setStyle(Paint.Style.FILL);
                double max = data.get(0);
                // Min and max start at the first value and are widened over the whole list.
                double min = data.get(0);
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) < min) {
                        min = data.get(i);
                    }
                    if (data.get(i) > max) {
                        max = data.get(i);
                    }
                }
                // The first point sits 20 px from the left edge and each later one moves right by
                // width / count with integer division; for example width 500 and five values give
                // x = 20, 120, 220, 320, 420.
                int startXIps = 20;
                int coefficientIps = getMeasuredWidth() / data.size();
                // A single value gets a fixed 17 px circle centred horizontally instead of the
                // line layout.
                if (data.size() == 1) {
                    canvas.drawCircle(getMeasuredWidth() / 2, getIps(data.get(0), min, max), 17, paint);
                    canvas.drawText(Double.toString(data.get(0)), getMeasuredWidth() / 2 - 20, getIps(data.get(0), min, max) + (dpToPixels(getContext(), 9) + 20), paintText);
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        int valueIps = getIps(data.get(i), min, max);
                        if (i == 0) {
                            canvas.drawCircle(startXIps, valueIps, dpToPixels(getContext(), 5), paint);
                            canvas.drawText(Double.toString(data.get(i)), startXIps - 20, valueIps + (dpToPixels(getContext(), 9)) + 20, paintText);
                        } else {
                            canvas.drawCircle(startXIps, valueIps, dpToPixels(getContext(), 5), paint);
                            // Each later point is joined to the previous one, whose x is recovered
                            // by subtracting the step from the current x.
                            int lastValueIfs = getIps(data.get(i - 1), min, max);
                            canvas.drawLine(startXIps - coefficientIps, lastValueIfs, startXIps, valueIps, paint);
                            canvas.drawText(Double.toString(data.get(i)), startXIps - 20, valueIps + (dpToPixels(getContext(), 9)) + 20, paintText);
                        }
                        startXIps += coefficientIps;
                    }
                }
            }
        }
    }

    /**
     * Maps a value to a y pixel by its fraction between min and max, inverted so larger values sit
     * higher, then nudges the extremes into view: with height 200, min 10 and max 30, value 20
     * gives 100, value 30 gives 20 instead of 0, value 10 gives 150, and value 11 lands at 190,
     * within 40 px of the bottom, so it is raised to 150. Equal min and max put every point at
     * mid-height.
     */
    private int getIps(double data, double min, double max) {
        int value;
        if (max > min) {
            double valueDouble = (data - min) / (max - min);
            int valueIps = (int) (getMeasuredHeight() * valueDouble);
            value = getMeasuredHeight() - valueIps;
            if (valueDouble == 1) value = getMeasuredHeight() - valueIps + 20;
            else if (valueDouble == 0) value = getMeasuredHeight() - valueIps - 50;
            else if (value + 40 >= getMeasuredHeight()) value = getMeasuredHeight() - 50;
        } else {
            value = getMeasuredHeight() / 2;
        }

        return value;
    }

    /**
     * Converts dp to whole pixels by scaling with the display density and rounding; 5 dp at
     * density 2.0 gives 10 px.
     */
    public static float dpToPixels(Context context, float dp) {
        Resources r = context.getResources();
        float px = Math.round(dp * r.getDisplayMetrics().density);
        return px;
    }

    /**
     * Stores a subList view of the caller's list starting at max(0, size - 5), so eight values
     * keep indices 3 to 7 and three values keep all; career picks the green colour in onDraw,
     * otherwise the bid colour.
     */
    public void setData(List<Double> data, boolean career) {
        this.data=new ArrayList<>();
        // keep only the last five values
        this.data = data.subList(data.size()-5<0?0:data.size()-5, data.size());
        this.career=career;
    }
}
