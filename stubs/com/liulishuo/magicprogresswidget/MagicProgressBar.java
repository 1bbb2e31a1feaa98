// Stand-in for MagicProgressWidget's MagicProgressBar (com.liulishuo.magicprogresswidget, not served):
// a horizontal bar filled to a percent (0..1) in its fill colour.
package com.liulishuo.magicprogresswidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressBar extends View {
    private float percent;
    private int fillColor = 0xFF4CAF50;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ValueAnimator animator;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    /** moves the bar from its current percent to the new one over half a second */
    public void setSmoothPercent(float target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(percent, target).setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setPercent((Float) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth() * percent, h);
        paint.setColor(fillColor);
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
    }
}
