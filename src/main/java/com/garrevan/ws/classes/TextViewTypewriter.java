/*
 * TextView that reveals text one character at a time. animateText stores the full text and resets
 * the index. A Runnable posted on a Handler, bound to the thread that built the view, shows one
 * more character each run and reposts itself until the whole text is visible.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewTypewriter extends TextView {

    private CharSequence mText;
    private int mIndex;
    private long mDelay = 10; //ms

    public TextViewTypewriter(Context context) {
        super(context);
    }

    public TextViewTypewriter(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    private Handler mHandler = new Handler();
    /**
     * Each run shows the first mIndex characters, then increments, so text of length n takes n+1
     * runs; "abc" shows "", "a", "ab", "abc".
     */
    private Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            setText(mText.subSequence(0, mIndex++));
            if(mIndex <= mText.length()) {
                mHandler.postDelayed(characterAdder, mDelay);
            }
        }
    };

    public void animateText(CharSequence text) {
        mText = text;
        mIndex = 0;

        setText("");
        // Cancels a step still pending from an earlier animateText, so two chains cannot
        // interleave on the same index.
        mHandler.removeCallbacks(characterAdder);
        mHandler.postDelayed(characterAdder, mDelay);
    }

    /**
     * Takes effect from the next posted step, even while an animation is running.
     */
    public void setCharacterDelay(long millis) {
        mDelay = millis;
    }
}
