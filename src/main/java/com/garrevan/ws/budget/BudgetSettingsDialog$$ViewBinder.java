/*
 * Connects the seven widgets of a BudgetSettingsDialog to their views and later lets them go. bind
 * looks up each id in the source as a required view, casts it to the field's widget type and
 * stores it in the dialog's package-visible field. unbind sets those same seven fields to null, so
 * the dialog keeps no view references after it. The ids and field names here must match the @Bind
 * annotations on BudgetSettingsDialog.
 */
package com.garrevan.ws.budget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garrevan.ws.R;

public class BudgetSettingsDialog$$ViewBinder<T extends BudgetSettingsDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rvSettings, "field 'rvSettings'");
        target.rvSettings = (RecyclerView) finder.castView(view, R.id.rvSettings, "field 'rvSettings'");
        view = (View) finder.findRequiredView(source, R.id.btSave, "field 'btSave'");
        target.btSave = (Button) finder.castView(view, R.id.btSave, "field 'btSave'");
        view = (View) finder.findRequiredView(source, R.id.ibClose, "field 'ibClose'");
        target.ibClose = (ImageButton) finder.castView(view, R.id.ibClose, "field 'ibClose'");
        view = (View) finder.findRequiredView(source, R.id.btReset, "field 'btReset'");
        target.btReset = (Button) finder.castView(view, R.id.btReset, "field 'btReset'");
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        // The rl_loading and tvloading ids fill the camel-case fields rlLoading and tvLoading. The
        // quoted text names the field in the error ButterKnife raises when a view is missing or
        // has another type.
        view = (View) finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
        target.rlLoading = (RelativeLayout) finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
        view = (View) finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
        target.tvLoading = (TextView) finder.castView(view, R.id.tvloading, "field 'tvLoading'");
    }

    @Override public void unbind(T target) {
        target.rvSettings = null;
        target.btSave = null;
        target.ibClose = null;
        target.btReset = null;
        target.tvTitle = null;
        target.rlLoading = null;
        target.tvLoading = null;
    }
}
