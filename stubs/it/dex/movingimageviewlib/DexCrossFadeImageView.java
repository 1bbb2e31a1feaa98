// Stand-in for movingimageviewlib's DexCrossFadeImageView (it.dex.movingimageviewlib, not served): an
// ImageView that shows a set of bitmaps in turn, each for stillImageDurationMillis, cross-fading
// to the next over transitionDurationMillis, and wraps round when loop is set.
package it.dex.movingimageviewlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DexCrossFadeImageView extends ImageView {
    private Bitmap[] images = new Bitmap[0];
    private int index;
    private boolean loop, running;
    private int stillImageDurationMillis, transitionDurationMillis;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    public DexCrossFadeImageView(Context context) {
        this(context, null);
    }

    public DexCrossFadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DexCrossFadeImageView);
        loop = a.getBoolean(R.styleable.DexCrossFadeImageView_loop, true);
        stillImageDurationMillis = a.getInt(R.styleable.DexCrossFadeImageView_still_image_duration_millis, 3000);
        transitionDurationMillis = a.getInt(R.styleable.DexCrossFadeImageView_transition_duration_millis, 1000);
        a.recycle();
    }

    public void setImageBitmaps(Bitmap[] bitmaps) {
        images = bitmaps;
        index = 0;
        if (bitmaps.length > 0) setImageBitmap(bitmaps[0]);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setTransitionDurationMillis(int millis) {
        transitionDurationMillis = millis;
    }

    public void setStillImageDurationMillis(int millis) {
        stillImageDurationMillis = millis;
    }

    public void start() {
        removeCallbacks(next);
        running = true;
        postDelayed(next, stillImageDurationMillis);
    }

    /** stops on the image now shown; start() goes on from it */
    public void pause() {
        running = false;
        removeCallbacks(next);
    }

    private void showNext() {
        if (!running || images.length == 0) return;
        int following = index + 1;
        if (following >= images.length) {
            if (!loop) {
                running = false;
                return;
            }
            following = 0;
        }
        Drawable to = new BitmapDrawable(getResources(), images[following]);
        if (transitionDurationMillis > 0) {
            TransitionDrawable fade = new TransitionDrawable(new Drawable[]{new BitmapDrawable(getResources(), images[index]), to});
            fade.setCrossFadeEnabled(true);
            setImageDrawable(fade);
            fade.startTransition(transitionDurationMillis);
        } else {
            setImageDrawable(to);
        }
        index = following;
        postDelayed(next, transitionDurationMillis + stillImageDurationMillis);
    }
}
