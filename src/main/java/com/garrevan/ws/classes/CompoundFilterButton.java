/*
 * Expandable row of filter items. Clicking the icon or indicator scales a horizontal scroll
 * container open or shut along the x axis, and clicking an item makes it the only fully opaque
 * one. Subclasses call sharedConstructing, which inflates the layout and creates the lists, before
 * adding items; the base constructors do neither, so the fields stay null until then. After each
 * animation, the state listeners are told whether the row expanded or collapsed. Registered
 * obscurers are compared with the frame's position, and an obscured button collapses without
 * animation and then hides itself.
 */
package com.garrevan.ws.classes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garrevan.ws.R;

import java.util.ArrayList;

public class CompoundFilterButton extends LinearLayout implements View.OnClickListener {
    public CompoundFilterButton(Context context) {
        super(context);
    }

    public CompoundFilterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompoundFilterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A subclass constructor must call this once before any other method, because it creates the
     * listener and obscurer lists and sets every view field.
     */
    protected void sharedConstructing() {
        LayoutInflater.from(getContext()).inflate(R.layout.filter_button, this, true);

        onViewStateChangedListeners = new ArrayList<>();
        obscurers = new ArrayList<>();
        ivIcon = (ImageView) findViewById(R.id.ivIcon);
        ivIndicator = (ImageView) findViewById(R.id.ivIndicator);
        itemContainer = (LinearLayout) findViewById(R.id.llContainer);
        hsvContainer = (HorizontalScrollView) findViewById(R.id.hsv_items);
        frame = findViewById(R.id.prl_frame);
        ivIcon.setOnClickListener(this);
        ivIndicator.setOnClickListener(this);
    }

    public void addObscurer(View view) {
        obscurers.add(view);
    }

    @Override
    public void onClick(View v) {
        // The icon and indicator toggle the container, and any other view using this listener is
        // treated as an item. open is updated as soon as the animation starts, not when it ends.
        switch (v.getId()) {
            case R.id.ivIcon:
            case R.id.ivIndicator:
                if (open) collapse();
                else expand();
                break;
            default:
                // Dims every item to half opacity, then gives the clicked one full opacity again.
                resetAlpha();
                v.setAlpha(1f);
                break;
        }
    }

    private ImageView ivIcon;
    private ImageView ivIndicator;
    private LinearLayout itemContainer;
    private HorizontalScrollView hsvContainer;
    private View frame;

    /**
     * Compares only horizontal screen positions. The frame counts as obscured when its right edge
     * lies past the left edge of any obscurer. For example, a frame at x 100 with width 200 ends
     * at 300, so an obscurer at x 250 obscures it and one at 320 does not. With no obscurers, the
     * result is false.
     */
    public boolean isObscured() {
        boolean obscured = false;
        int[] position = new int[2];
        frame.getLocationOnScreen(position);

        for (View obscurer : obscurers) {
            int[] obscurerPosition = new int[2];
            obscurer.getLocationOnScreen(obscurerPosition);
            if (position[0] + frame.getWidth() > obscurerPosition[0]) {
                obscured = true;
                break;
            }
        }

        return obscured;
    }

    /**
     * The selected tag becomes an empty string, not null. Subclasses also call this when a
     * selected item is clicked again.
     */
    public void resetButton() {
        resetAlpha();
        setSelectedViewTag("");
    }

    private Object selectedViewTag;

    public void setSelectedViewTag(Object tag) {
        selectedViewTag = tag;
    }

    public Object getSelectedViewTag() {
        return selectedViewTag;
    }

    protected void setItemContainerBackground(int drawable){
        hsvContainer.setBackgroundResource(drawable);
    }

    protected void setIconDrawable(int iconDrawable) {
        ivIcon.setImageResource(iconDrawable);
    }

    protected void addItem(View view) {
        itemContainer.addView(view);
    }

    /**
     * Applies to every child of the item container, so all items added by subclasses dim to 0.5.
     */
    public void resetAlpha() {
        for (int i = 0; i < itemContainer.getChildCount(); i++) {
            itemContainer.getChildAt(i).setAlpha(0.5f);
        }
    }

    public void expand() {
        ivIndicator.setImageResource(R.drawable.ic_keyboard_arrow_right_white_24dp);
        scaleView(hsvContainer, 0f, 1f, ANIMATION_DURATION);
        open = true;
    }

    public void collapse() {
        ivIndicator.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
        // When the frame is obscured, the collapse runs with zero duration, so the container
        // disappears at once.
        scaleView(hsvContainer, 1f, 0f, isObscured() ? 0 : ANIMATION_DURATION);
        open = false;
    }

    private boolean open = false;

    public interface OnViewStateChangedListener {
        void onExpand(@SuppressWarnings("unused") View v);

        void onCollapse(View v);
    }

    public interface OnFilterClickedListener {
        void onFilterClicked(@SuppressWarnings("unused") String filter,@SuppressWarnings("unused") View v);
    }

    private ArrayList<OnViewStateChangedListener> onViewStateChangedListeners;
    protected OnFilterClickedListener onFilterClickedListener;

    /**
     * Listeners added here receive both onExpand and onCollapse calls.
     */
    public void addOnExpandListener(OnViewStateChangedListener onViewStateChangedListener) {
        onViewStateChangedListeners.add(onViewStateChangedListener);
    }

    public void setOnFilterClickedListener(OnFilterClickedListener onFilterClickedListener) {
        this.onFilterClickedListener = onFilterClickedListener;
    }

    public void scaleView(final View view, final float startScale, final float endScale, long duration) {
        // Scales only the x axis, from startScale to endScale, with the pivot on the view's left
        // edge, so the view grows and shrinks from that edge.
        Animation anim = new ScaleAnimation(startScale, endScale, 1f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // The container is made visible at the start of an expand so the growth can be
                // seen, while hiding on collapse waits until the end.
                if (endScale == 1) view.setVisibility(View.VISIBLE);
            }

            public void onAnimationEnd(Animation animation) {
                if (endScale == 0) {
                    view.setVisibility(View.GONE);
                    for (OnViewStateChangedListener onViewStateChangedListener : onViewStateChangedListeners) {
                        onViewStateChangedListener.onCollapse(CompoundFilterButton.this);
                    }
                    // After a collapse, an obscured button hides itself entirely. INVISIBLE keeps
                    // its space in the layout.
                    if (isObscured()) setVisibility(INVISIBLE);
                } else {
                    for (OnViewStateChangedListener onViewStateChangedListener : onViewStateChangedListeners) {
                        onViewStateChangedListener.onExpand(CompoundFilterButton.this);
                    }
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        anim.setDuration(duration);
        // fillAfter keeps the final scale applied once the animation ends, so the view does not
        // snap back to full width.
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    private static final long ANIMATION_DURATION = 300;

    private ArrayList<View> obscurers;

    /**
     * Hides the container immediately, with no animation, no listener calls and no obscurer check.
     */
    public void collapseForce() {
        ivIndicator.setImageResource(R.drawable.ic_keyboard_arrow_down_white_24dp);
        hsvContainer.setVisibility(GONE);
        open = false;
    }
}
