/*
 * Connects the fragment's view fields to the views of its inflated layout and releases them again.
 * bind looks up each id in the source view through the Finder, casts the result to the field's
 * type and stores it in the target. unbind sets the same 19 fields back to null. ButterKnife.bind
 * in the fragment's onCreateView drives bind, so every field is set before setPlayer can use it.
 */
package com.garrevan.ws.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.ButterKnife;

import com.garrevan.ws.R;
import com.garrevan.ws.classes.PlayerPositionView;
import com.garrevan.ws.classes.PlayerQualityView;

public class TrainingPlayerTutorialFragment$$ViewBinder<T extends TrainingPlayerTutorialFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing, and castView throws when the view's class
     * does not match the field. A layout change that drops or retypes one of these views therefore
     * fails here, at bind time, rather than later on first use. The description string names the
     * field in that error message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.ivFlag, "field 'ivFlag'");
        target.ivFlag = finder.castView(view, R.id.ivFlag, "field 'ivFlag'");
        view = finder.findRequiredView(source, R.id.tvYears, "field 'tvYears'");
        target.tvYears = finder.castView(view, R.id.tvYears, "field 'tvYears'");
        view = finder.findRequiredView(source, R.id.pqvQuality, "field 'pqvQuality'");
        target.pqvQuality = finder.castView(view, R.id.pqvQuality, "field 'pqvQuality'");
        view = finder.findRequiredView(source, R.id.tvQuality, "field 'tvQuality'");
        target.tvQuality = finder.castView(view, R.id.tvQuality, "field 'tvQuality'");
        view = finder.findRequiredView(source, R.id.ppv0, "field 'ppv0'");
        target.ppv0 = finder.castView(view, R.id.ppv0, "field 'ppv0'");
        view = finder.findRequiredView(source, R.id.ppv1, "field 'ppv1'");
        target.ppv1 = finder.castView(view, R.id.ppv1, "field 'ppv1'");
        view = finder.findRequiredView(source, R.id.ppv2, "field 'ppv2'");
        target.ppv2 = finder.castView(view, R.id.ppv2, "field 'ppv2'");
        view = finder.findRequiredView(source, R.id.cpvEnergy, "field 'cpvEnergy'");
        target.cpvEnergy = finder.castView(view, R.id.cpvEnergy, "field 'cpvEnergy'");
        view = finder.findRequiredView(source, R.id.cpvMoral, "field 'cpvMoral'");
        target.cpvMoral = finder.castView(view, R.id.cpvMoral, "field 'cpvMoral'");
        // The three position containers are stored as plain View with no cast, so any view class
        // is accepted for these ids.
        view = finder.findRequiredView(source, R.id.llPpv0, "field 'llPpv0'");
        target.llPpv0 = view;
        view = finder.findRequiredView(source, R.id.llPpv1, "field 'llPpv1'");
        target.llPpv1 = view;
        view = finder.findRequiredView(source, R.id.llPpv2, "field 'llPpv2'");
        target.llPpv2 = view;
        view = finder.findRequiredView(source, R.id.ivIntStar, "field 'ivIntStar'");
        target.ivIntStar = finder.castView(view, R.id.ivIntStar, "field 'ivIntStar'");
        view = finder.findRequiredView(source, R.id.tvHealth, "field 'tvHealth'");
        target.tvHealth = finder.castView(view, R.id.tvHealth, "field 'tvHealth'");
        view = finder.findRequiredView(source, R.id.ivHealth, "field 'ivHealth'");
        target.ivHealth = finder.castView(view, R.id.ivHealth, "field 'ivHealth'");
        view = finder.findRequiredView(source, R.id.ivHealthRed, "field 'ivHealthRed'");
        target.ivHealthRed = finder.castView(view, R.id.ivHealthRed, "field 'ivHealthRed'");
        view = finder.findRequiredView(source, R.id.rlHealth, "field 'rlHealth'");
        target.rlHealth = finder.castView(view, R.id.rlHealth, "field 'rlHealth'");
        // The layout id ivProfilePhoto is stored in the field ivMyPhoto, and the error text names
        // the field, not the id.
        view = finder.findRequiredView(source, R.id.ivProfilePhoto, "field 'ivMyPhoto'");
        target.ivMyPhoto = finder.castView(view, R.id.ivProfilePhoto, "field 'ivMyPhoto'");
    }

    /**
     * Clears every field that bind set, so the fragment drops its references to these views;
     * reading one of them afterwards gives null.
     */
    @Override public void unbind(T target) {
        target.tvName = null;
        target.ivFlag = null;
        target.tvYears = null;
        target.pqvQuality = null;
        target.tvQuality = null;
        target.ppv0 = null;
        target.ppv1 = null;
        target.ppv2 = null;
        target.cpvEnergy = null;
        target.cpvMoral = null;
        target.llPpv0 = null;
        target.llPpv1 = null;
        target.llPpv2 = null;
        target.ivIntStar = null;
        target.tvHealth = null;
        target.ivHealth = null;
        target.ivHealthRed = null;
        target.rlHealth = null;
        target.ivMyPhoto = null;
    }
}
