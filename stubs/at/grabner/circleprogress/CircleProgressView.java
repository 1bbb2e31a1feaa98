// Stand-in for the CircleProgressView library (at.grabner.circleprogress, not served): a ring whose
// arc shows value/maxValue, with the value (or a set text) in the middle.
package at.grabner.circleprogress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private float value, maxValue = 100f;
    private int barColor = 0xFF2196F3, rimColor = 0xFFDDDDDD, contourColor = Color.TRANSPARENT,
            fillCircleColor = Color.TRANSPARENT, spinBarColor = 0xFF2196F3, textColor = Color.BLACK;
    private TextMode textMode = TextMode.VALUE;
    private String text = "", unit = "%";
    private boolean unitVisible, autoTextSize = true;
    private float textScale = 1f;
    private int textSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setValueAnimated(float to, long duration) {
        setValueAnimated(value, to, duration);
    }

    public void setValueAnimated(float from, float to, long duration) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(from, to).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setValue((Float) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void setMaxValue(float maxValue) { this.maxValue = maxValue; invalidate(); }
    public void setBarColor(int color) { barColor = color; invalidate(); }
    public void setRimColor(int color) { rimColor = color; invalidate(); }
    public void setContourColor(int color) { contourColor = color; invalidate(); }
    public void setFillCircleColor(int color) { fillCircleColor = color; invalidate(); }
    /** the spin (indeterminate) mode is not used: the colour is only kept */
    public void setSpinBarColor(int color) { spinBarColor = color; }
    public void setTextColor(int color) { textColor = color; invalidate(); }
    public void setText(String text) { this.text = text; invalidate(); }
    public void setTextMode(TextMode mode) { textMode = mode; invalidate(); }
    public void setUnitVisible(boolean visible) { unitVisible = visible; invalidate(); }
    public void setAutoTextSize(boolean auto) { autoTextSize = auto; invalidate(); }
    public void setTextScale(float scale) { textScale = scale; invalidate(); }
    public void setTextTypeface(Typeface typeface) { paint.setTypeface(typeface); invalidate(); }

    /** a fixed size in px; turns the automatic size off */
    public void setTextSize(int size) {
        textSize = size;
        autoTextSize = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float bar = size / 10f, cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f,
                cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f, r = (size - bar) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillCircleColor);
        canvas.drawCircle(cx, cy, r - bar / 2f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bar);
        paint.setColor(rimColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(barColor);
        canvas.drawArc(oval, -90f, maxValue == 0 ? 0 : 360f * Math.min(value, maxValue) / maxValue, false, paint);
        paint.setStrokeWidth(1f);
        paint.setColor(contourColor);
        canvas.drawCircle(cx, cy, r + bar / 2f, paint);
        canvas.drawCircle(cx, cy, r - bar / 2f, paint);

        String s = textMode == TextMode.TEXT ? text : Integer.toString(Math.round(value)) + (unitVisible ? unit : "");
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        if (autoTextSize) {
            // fits the text into 60% of the inner circle's width, scaled by textScale
            paint.setTextSize(100f);
            float width = Math.max(1f, paint.measureText(s));
            paint.setTextSize(Math.min(100f * (r - bar / 2f) * 1.2f / width, (r - bar / 2f)) * textScale);
        } else {
            paint.setTextSize(textSize * textScale);
        }
        canvas.drawText(s, cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
