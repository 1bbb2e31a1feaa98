/*
 * Binds ten widgets of the tutorial training screen: bind looks up each id in the source, casts
 * the view to the field's widget type and stores it in the target activity, and unbind clears the
 * same fields. findRequiredView throws when an id is absent, so the layout must contain every one
 * of these ids.
 */
package com.garrevan.ws.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.PointView;

/**
 * T is bounded to the activity type so the assignments below can reach its package-private fields.
 */
public class TrainingPlayerTutorialActivity$$ViewBinder<T extends TrainingPlayerTutorialActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One local is reused for each lookup, holding the raw view until it is cast and assigned.
        View view;
        // The quoted field text is the description the finder puts in its error if the lookup or
        // cast fails.
        view = (View) finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
        target.tvLoading = (TextView) finder.castView(view, R.id.tvloading, "field 'tvLoading'");
        view = (View) finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
        target.rlLoading = (RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
        view = (View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.ivIndicator0, "field 'ivIndicator0'");
        target.ivIndicator0 = (ImageView) finder.castView(view, R.id.ivIndicator0, "field 'ivIndicator0'");
        view = (View) finder.findRequiredView(source, R.id.ivIndicator1, "field 'ivIndicator1'");
        target.ivIndicator1 = (ImageView) finder.castView(view, R.id.ivIndicator1, "field 'ivIndicator1'");
        view = (View) finder.findRequiredView(source, R.id.ibClose, "field 'ibClose'");
        target.ibClose = (ImageButton) finder.castView(view, R.id.ibClose, "field 'ibClose'");
        view = (View) finder.findRequiredView(source, R.id.llPoints, "field 'llPoints'");
        target.llPoints = (LinearLayout) finder.castView(view, R.id.llPoints, "field 'llPoints'");
        // The view at this id must be the app's PointView, or the cast fails.
        view = (View) finder.findRequiredView(source, R.id.pvPoints, "field 'pvPoints'");
        target.pvPoints = (PointView) finder.castView(view, R.id.pvPoints, "field 'pvPoints'");
        view = (View) finder.findRequiredView(source, R.id.btSave, "field 'btSave'");
        target.btSave = (Button) finder.castView(view, R.id.btSave, "field 'btSave'");
        view = (View) finder.findRequiredView(source, R.id.btReset, "field 'btReset'");
        target.btReset = (Button) finder.castView(view, R.id.btReset, "field 'btReset'");
    }

    /**
     * Each field set in bind is set back to null here, so the activity stops holding its views;
     * reading any of them afterwards gives null.
     */
    @Override
    public void unbind(T target)
    {
        target.tvLoading = null;
        target.rlLoading = null;
        target.viewPager = null;
        target.ivIndicator0 = null;
        target.ivIndicator1 = null;
        target.ibClose = null;
        target.llPoints = null;
        target.pvPoints = null;
        target.btSave = null;
        target.btReset = null;
    }
}
