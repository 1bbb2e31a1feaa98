/*
 * The constructor builds a GestureDetector whose onFling makes the only decision, and onTouch
 * forwards each event to it and returns its result. Both swipe hooks do nothing unless a subclass
 * overrides them.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a mostly horizontal fling into onSwipeLeft()/onSwipeRight(), which callers override.
 * Other touches are left to the view, so taps and scrolling still work.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Without the starting event no distance can be measured, so the fling is ignored.
                if (e1 == null) return false;
                float dx = e2.getX() - e1.getX();
                // Distances are in pixels and the velocity is in pixels per second. For example,
                // dx -150, dy 40 and velocityX 800 pass all three tests and give onSwipeLeft. A dx
                // of 80 fails the 100 minimum.
                if (Math.abs(dx) <= Math.abs(e2.getY() - e1.getY())
                        || Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                    return false;
                }
                if (dx > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                // Returning true consumes the fling once a swipe hook has run.
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }
}
