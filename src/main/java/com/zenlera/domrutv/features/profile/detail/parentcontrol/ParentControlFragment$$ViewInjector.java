/*
 * Binds the parent control layout to a ParentControlFragment: inject looks up each required view
 * by id, stores it in the fragment's package-private field and attaches listeners that send switch
 * toggles, clicks, spinner selections and spinner touches to the fragment's handler methods. reset
 * clears the stored view references but leaves the listeners attached. The age title row gets a
 * click listener but no field.
 */
package com.zenlera.domrutv.features.profile.detail.parentcontrol;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

public class ParentControlFragment$$ViewInjector<T extends ParentControlFragment>
        implements ButterKnife.Injector<T> {
    /**
     * Each description string names the field and methods that need the view. ButterKnife puts
     * that text in the error it raises when the id is not in the layout, so inject stops at the
     * first absent view instead of leaving a field null.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.parental_control_switch,
                "field 'stateSwitch' and method 'onSwitchCheckedChanged'");
        // castView casts the found view to the field's type and uses the description if that cast
        // fails.
        target.stateSwitch = finder.castView(view, R.id.parental_control_switch, "field 'stateSwitch'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        target.onSwitchCheckedChanged(isChecked);
                    }
                });
        view = finder.findRequiredView(source, R.id.textView_parent_control_password,
                "field 'changePassword' and method 'onPasswordChangeClick'");
        target.changePassword =
                finder.castView(view, R.id.textView_parent_control_password, "field 'changePassword'");
        // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeat clicks
        // before it calls doClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onPasswordChangeClick();
            }
        });
        view = finder.findRequiredView(source, R.id.spinner_level,
                "field 'levels', method 'onLevelSelected', and method 'onLevelsClick'");
        target.levels = finder.castView(view, R.id.spinner_level, "field 'levels'");
        ((android.widget.AdapterView<?>) view).setOnItemSelectedListener(
                new android.widget.AdapterView.OnItemSelectedListener() {
                    @Override public void onItemSelected(
                            android.widget.AdapterView<?> parent,
                            android.view.View itemView,
                            int position, long id) {
                        // Only the position is forwarded. The fragment and presenter map it to a
                        // level id later.
                        target.onLevelSelected(position);
                    }

                    @Override
                    public void onNothingSelected(android.widget.AdapterView<?> parent) {
                    }
                });
        // The handler's result goes back to Android. When onLevelsClick returns true, the touch is
        // consumed and the spinner does not open its drop-down.
        view.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View touched, android.view.MotionEvent event) {
                return target.onLevelsClick(event);
            }
        });
        view = finder.findRequiredView(source, R.id.textView_parent_control_blocked_channels,
                "field 'blockedChannels' and method 'onBlockedChannelsClick'");
        target.blockedChannels =
                finder.castView(view, R.id.textView_parent_control_blocked_channels, "field 'blockedChannels'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onBlockedChannelsClick();
            }
        });
        view = finder.findRequiredView(source, R.id.bg_layout_parent_control_options_container,
                "field 'optionsContainer'");
        target.optionsContainer = view;
        // description and optionsContainer are kept as plain View, so they need no cast.
        target.description = finder.findRequiredView(source, R.id.description, "field 'description'");
        target.progressBar =
                finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"),
                        R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.age_title, "method 'onAgeLevelClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onAgeLevelClick();
            }
        });
    }

    @Override public void reset(T target) {
        target.stateSwitch = null;
        target.changePassword = null;
        target.levels = null;
        target.blockedChannels = null;
        target.optionsContainer = null;
        target.description = null;
        target.progressBar = null;
    }
}
