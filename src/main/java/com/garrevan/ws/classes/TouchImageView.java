package com.garrevan.ws.classes;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch (between 1x and getMaxZoom() of its normal look) and pans
 * by dragging while zoomed. Zooming switches to a MATRIX scale type that starts from the matrix
 * the normal scale type gave; resetZoom() goes back to the normal scale type.
 */
public class TouchImageView extends ImageView {
    private static final long ZOOM_ANIMATION_MILLIS = 400;
    private final Matrix matrix = new Matrix();
    private ScaleType normalScaleType;
    private float zoom = 1f;
    private float maxZoom = 3f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom > 1f) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void resetZoom() {
        zoom = 1f;
        if (normalScaleType != null) {
            setScaleType(normalScaleType);
            normalScaleType = null;
        }
    }

    /**
     * A step-by-step zoom to targetZoom around the view point (focusX, focusY): run it with
     * compatPostOnAnimation. When animate is false it gets there in one step.
     */
    public Runnable createDoubleTapZoom(final float targetZoom, final float focusX, final float focusY, final boolean animate) {
        return new Runnable() {
            private long start = -1;
            private float startZoom;

            @Override
            public void run() {
                long now = SystemClock.uptimeMillis();
                if (start < 0) {
                    start = now;
                    startZoom = zoom;
                }
                float t = animate ? Math.min(1f, (now - start) / (float) ZOOM_ANIMATION_MILLIS) : 1f;
                zoomBy((startZoom + (targetZoom - startZoom) * t) / zoom, focusX, focusY);
                if (t < 1f) {
                    compatPostOnAnimation(this);
                }
            }
        };
    }

    public void compatPostOnAnimation(Runnable runnable) {
        postOnAnimation(runnable);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) return;
        if (getScaleType() != ScaleType.MATRIX) {
            normalScaleType = getScaleType();
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        float newZoom = Math.max(1f, Math.min(maxZoom, zoom * factor));
        matrix.postScale(newZoom / zoom, newZoom / zoom, focusX, focusY);
        zoom = newZoom;
        applyMatrix();
    }

    /** keeps the image over the whole view where it is larger than the view, centred where not */
    private void applyMatrix() {
        Drawable d = getDrawable();
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        matrix.postTranslate(fit(r.left, r.right, getWidth()), fit(r.top, r.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float fit(float start, float end, float size) {
        if (end - start <= size) return (size - (end - start)) / 2f - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0f;
    }
}
