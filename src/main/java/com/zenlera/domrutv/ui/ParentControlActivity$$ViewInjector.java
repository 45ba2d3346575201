/*
 * Binds the parent-control screen's views to the activity's fields and routes taps on the state
 * row to its toggle handler; reset clears those field references again.
 */
package com.zenlera.domrutv.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class ParentControlActivity$$ViewInjector<T extends com.zenlera.domrutv.ui.ParentControlActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails with an error naming the quoted field if the id is
        // missing from the layout, and castView converts the found view to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.check, "field 'mStateCheckbox'");
        target.mStateCheckbox = finder.castView(view, R.id.check, "field 'mStateCheckbox'");
        view = finder.findRequiredView(source, R.id.textView_parent_control_password, "field 'mChangePassword'");
        target.mChangePassword = finder.castView(view, R.id.textView_parent_control_password, "field 'mChangePassword'");
        view = finder.findRequiredView(source, R.id.spinner_level, "field 'mLevels'");
        target.mLevels = finder.castView(view, R.id.spinner_level, "field 'mLevels'");
        view = finder.findRequiredView(source, R.id.textView_parent_control_blocked_channels, "field 'mBlockedChannels'");
        target.mBlockedChannels = finder.castView(view, R.id.textView_parent_control_blocked_channels, "field 'mBlockedChannels'");
        view = finder.findRequiredView(source, R.id.bg_layout_parent_control_options_container, "field 'mOptionsContainer'");
        target.mOptionsContainer = finder.castView(view, R.id.bg_layout_parent_control_options_container, "field 'mOptionsContainer'");
        view = finder.findRequiredView(source, R.id.bg_layout_parent_control_state, "method 'changeCheckboxState'");
        // A debouncing listener collapses rapid repeated taps on the state row into one call to
        // changeCheckboxState, so a double tap cannot toggle the setting twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                            ) {
                        target.changeCheckboxState();
                    }
                });
    }

    /**
     * Only the five view fields are nulled here; the click listener set in inject stays attached
     * to its view.
     */
    @Override public void reset(T target) {
        target.mStateCheckbox = null;
        target.mChangePassword = null;
        target.mLevels = null;
        target.mBlockedChannels = null;
        target.mOptionsContainer = null;
    }
}
