/*
 * Shrinks a view and springs it back with a property animator, then runs an optional action when
 * the animator ends. The press variants differ only in how deep they shrink (0.8 or 0.92) and, for
 * one, where the pivot sits. The footer nudge instead returns a configured view Animation that the
 * caller starts.
 */
package com.garrevan.ws.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Press animations for buttons and tiles: the view shrinks and springs back, then the given action
 * (if any) runs.
 */
public class WSAnimations {

    public static void playOnClickAnimationImageVide(Context context, View view) {
        press(view, 0.8f, null);
    }

    public static void playOnClickAnimationImageVide(Context context, View view, Runnable runAtEnd) {
        press(view, 0.8f, runAtEnd);
    }

    /** Same press, shrinking towards the right edge. */
    public static void playOnClickAnimationImageVideRightPivot(Context context, View view, Runnable runAtEnd) {
        // The pivot is the current width, so the view must already be laid out; at width 0 it
        // shrinks towards the left edge. The pivot stays set after the press, so later scaling of
        // this view also anchors at the right edge.
        view.setPivotX(view.getWidth());
        press(view, 0.8f, runAtEnd);
    }

    public static void playDashboardItemAnimation(View view, Runnable runAtEnd) {
        press(view, 0.92f, runAtEnd);
    }

    /** Footer icon nudge; the caller sets the listener and starts it on the icon. */
    public static Animation nudgeFooterItem(Context context) {
        // Scales to 80% around the centre in 100 ms, and one reversed repeat plays it back, so the
        // whole nudge takes 200 ms.
        Animation animation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        return animation;
    }

    private static void press(View view, float scale, final Runnable runAtEnd) {
        // The keyframes 1, scale, 1 share one duration, so with 0.8 the view is at 80% about
        // halfway, near 100 ms, and back at full size at 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, scale, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, scale, 1f));
        animator.setDuration(200);
        if (runAtEnd != null) {
            // onAnimationEnd also fires after a cancel, so the action still runs when the press is
            // cut short.
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    runAtEnd.run();
                }
            });
        }
        animator.start();
    }
}
