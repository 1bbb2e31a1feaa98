/*
 * Binds each view field of the credits dialog to its view in the layout and binds the back arrow
 * to the dialog's back method. bind looks up every view by id through the finder, casts it to the
 * field's declared type and assigns it on the target. unbind later clears the same eighteen
 * fields. bind must run after the layout is inflated, because each lookup is a required one.
 */
package com.garrevan.ws.dialogs;

import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garrevan.ws.R;

import me.grantland.widget.AutofitTextView;

/**
 * ButterKnife generated view binder for TutorialCreditsDialog
 */

public class TutorialCreditsDialog$$ViewBinder<T extends TutorialCreditsDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view passed to ButterKnife.bind(this, view). One local view variable is
     * reused for every lookup, so each findRequiredView must be followed by its castView before
     * the next lookup overwrites it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted string only names the field in the error ButterKnife raises when the id is
        // missing from the layout; it does not change which view is found.
        view = finder.findRequiredView(source, R.id.rv_credits, "field 'rvCredits'");
        target.rvCredits = finder.castView(view, R.id.rv_credits, "field 'rvCredits'");
        view = finder.findRequiredView(source, R.id.tv_timer_days, "field 'tvTimerDays'");
        target.tvTimerDays = finder.castView(view, R.id.tv_timer_days, "field 'tvTimerDays'");
        view = finder.findRequiredView(source, R.id.tv_timer_hours, "field 'tvTimerHours'");
        target.tvTimerHours = finder.castView(view, R.id.tv_timer_hours, "field 'tvTimerHours'");
        view = finder.findRequiredView(source, R.id.tv_timer_minutes, "field 'tvTimerMinutes'");
        target.tvTimerMinutes = finder.castView(view, R.id.tv_timer_minutes, "field 'tvTimerMinutes'");
        view = finder.findRequiredView(source, R.id.tv_timer_seconds, "field 'tvTimerSeconds'");
        target.tvTimerSeconds = finder.castView(view, R.id.tv_timer_seconds, "field 'tvTimerSeconds'");
        view = finder.findRequiredView(source, R.id.rl_timer_area, "field 'rlTimerArea'");
        target.rlTimerArea = finder.castView(view, R.id.rl_timer_area, "field 'rlTimerArea'");
        // Several field names differ from their ids (contentContainer comes from rvContractArea,
        // ivAssistant from ivWelcomeAssistent). Renaming either one means updating the string here
        // and the dialog's @Bind annotation.
        view = finder.findRequiredView(source, R.id.rvContractArea, "field 'contentContainer'");
        target.contentContainer = finder.castView(view, R.id.rvContractArea, "field 'contentContainer'");
        view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
        target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
        view = finder.findRequiredView(source, R.id.tvloading, "field 'tvLoading'");
        target.tvLoading = finder.castView(view, R.id.tvloading, "field 'tvLoading'");
        view = finder.findRequiredView(source, R.id.ivWelcomeAssistent, "field 'ivAssistant'");
        target.ivAssistant = finder.castView(view, R.id.ivWelcomeAssistent, "field 'ivAssistant'");
        view = finder.findRequiredView(source, R.id.ivWelcomeMessageTut, "field 'ivWelcomeGround'");
        target.ivWelcomeGround = finder.castView(view, R.id.ivWelcomeMessageTut, "field 'ivWelcomeGround'");
        view = finder.findRequiredView(source, R.id.ivWelcomeMessageArrow, "field 'ivArrow'");
        target.ivArrow = finder.castView(view, R.id.ivWelcomeMessageArrow, "field 'ivArrow'");
        view = finder.findRequiredView(source, R.id.tvPersonalAsistentText, "field 'tvText'");
        target.tvText = finder.castView(view, R.id.tvPersonalAsistentText, "field 'tvText'");
        view = finder.findRequiredView(source, R.id.ivArrowUp, "field 'ivArrowUp'");
        target.ivArrowUp = finder.castView(view, R.id.ivArrowUp, "field 'ivArrowUp'");
        view = finder.findRequiredView(source, R.id.iv_credit_sign_circle, "field 'ivCheckin'");
        target.ivCheckin = finder.castView(view, R.id.iv_credit_sign_circle, "field 'ivCheckin'");
        view = finder.findRequiredView(source, R.id.rl_dialog_view, "field 'rlTutorialDialogMenu'");
        target.rlTutorialDialogMenu = finder.castView(view, R.id.rl_dialog_view, "field 'rlTutorialDialogMenu'");
        view = finder.findRequiredView(source, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
        target.rlTimeoutRetry = finder.castView(view, R.id.rl_network_retry, "field 'rlTimeoutRetry'");
        // The description names both the field and the method because this one view is stored in
        // ivBack and also receives the back click handler.
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap on back reaches back() only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // target is final so that the anonymous listener can call back on the dialog that
                // was bound.
                target.back();
            }
        });
    }

    /**
     * Nulls each of the eighteen fields that bind assigned, so any field added to bind needs a
     * matching line here.
     */
    @Override public void unbind(T target) {
        target.rvCredits = null;
        target.tvTimerDays = null;
        target.tvTimerHours = null;
        target.tvTimerMinutes = null;
        target.tvTimerSeconds = null;
        target.rlTimerArea = null;
        target.contentContainer = null;
        target.rlLoading = null;
        target.tvLoading = null;
        target.ivAssistant = null;
        target.ivWelcomeGround = null;
        target.ivArrow = null;
        target.tvText = null;
        target.ivArrowUp = null;
        target.ivCheckin = null;
        target.rlTutorialDialogMenu = null;
        target.rlTimeoutRetry = null;
        target.ivBack = null;
    }
}
