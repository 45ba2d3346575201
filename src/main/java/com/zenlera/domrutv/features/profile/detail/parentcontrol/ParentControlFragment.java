/*
 * Runs the parent control settings screen: an on/off switch, an age level spinner, a blocked
 * channels row and a change password row, each sending its change to ParentControlPresenter.
 * Changes are gated by a PIN. Until pinVerified is set, a handler opens ValidatePasswordDialog
 * with an OnPinVerifiedListener, and that deferred action runs only after a valid PIN. The
 * presenter pushes data back through the ParentControlView methods. setParentControl must run
 * before updateControls or resetSwitchState, both of which read parentControl, and
 * showPinValidation does nothing while parentControl is null. A load-time trace starts in
 * onViewCreated, stops once the levels arrive, and is cancelled in onDestroyView.
 */
package com.zenlera.domrutv.features.profile.detail.parentcontrol;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTouch;

import com.annimon.stream.Stream;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.entities.ParentControlLevels;
import com.zenlera.core.api.errors.InvalidPinError;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.features.profile.detail.parentcontrol.blockedchannels.BlockedChannelsDialog;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.ui.MessageHelper;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.dialogs.changepassword.DialogChangePassword;
import com.zenlera.domrutv.ui.dialogs.validatepassword.ValidatePasswordDialog;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.utils.analytics.ScreenName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import retrofit2.HttpCoreException;

public class ParentControlFragment extends BasePresenterFragment
        implements Injectable, ParentControlView, DialogChangePassword.PinChangeListener {

    /**
     * Set by ParentControlFragmentInjector and by the MVP presenter binding. createPresenter
     * returns this instance rather than building one.
     */
    ParentControlPresenter presenter;
    AnalyticsTracker analyticsTracker;

    @InjectView(R.id.spinner_level) Spinner levels;
    @InjectView(R.id.parental_control_switch) Switch stateSwitch;
    @InjectView(R.id.textView_parent_control_password) TextView changePassword;
    @InjectView(R.id.textView_parent_control_blocked_channels) TextView blockedChannels;
    @InjectView(R.id.bg_layout_parent_control_options_container) View optionsContainer;
    @InjectView(R.id.description) View description;
    @InjectView(R.id.progress_bar) ProgressBar progressBar;

    private DialogChangePassword changePasswordDialog;
    private ValidatePasswordDialog validatePasswordDialog;
    /**
     * Last state pushed by the presenter. It is null until the first load finishes, and while it
     * is null no PIN dialog opens.
     */
    private ParentControl parentControl;
    /**
     * Becomes true after a valid PIN or a PIN change, and false again after an invalid entry.
     * While it is true, the switch, age and channel actions skip the PIN dialog; saving blocked
     * channels still asks for the PIN.
     */
    private boolean pinVerified = false;
    /**
     * Stays false until the spinner has an adapter, so selection events before then are not sent
     * to the presenter.
     */
    private boolean levelsLoaded = false;
    /** True while the switch is changed from code, so the change is not taken as user input. */
    private boolean ignoreSwitchChange = false;
    /** Spinner position last shown or passed to the presenter. */
    private int shownLevel;

    @Override protected RxPresenter createPresenter() {
        return getPresenter();
    }

    /**
     * Used by createPresenter and by the presenter binding's extractPresenter.
     */
    protected ParentControlPresenter getPresenter() {
        return presenter;
    }

    public static Fragment newInstance() {
        return new ParentControlFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(getString(R.string.profile_menu_parental_control), ScreenName.ProfileParentalControl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_parent_control, container, false);
        // ButterKnife.inject runs the generated injector, which fills the @InjectView fields and
        // wires the annotated handlers.
        ButterKnife.inject(this, v);

        return v;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PerformanceMonitor.startTrace("screen.parental_control.metric");
    }

    @Override public void onStart() {
        super.onStart();
        showMessage(R.string.parent_screen);
        // Each start sets the navigation bar's back action to onBackClicked, which asks the
        // presenter to return to the root screen.
        navigator.getNavigationBar().setProfileDetailState(this::onBackClicked, R.string.profile_menu_parental_control);
    }

    private void onBackClicked() {
        ((ParentControlPresenter) getBasePresenter()).backToRoot();
    }

    /**
     * Example: the user turns the switch on without a verified PIN. Analytics records the tap, the
     * progress bar shows and the PIN dialog opens. A valid PIN then calls
     * setParentControlEnabled(true). Cancelling or an error hides the progress bar and puts the
     * switch back to parentControl's state.
     */
    @OnCheckedChanged(R.id.parental_control_switch) public void onSwitchCheckedChanged(boolean isChecked) {
        if (ignoreSwitchChange) {
            return;
        }
        ((ParentControlPresenter) getBasePresenter()).trackStateChange(isChecked);
        progressBar.setVisibility(View.VISIBLE);
        if (pinVerified) {
            applyEnabled(isChecked);
        } else {
            showPinValidation(() -> applyEnabled(isChecked));
        }
    }

    @OnClick(R.id.age_title) void onAgeLevelClick() {
        if (pinVerified) {
            // Once verified, performClick opens the spinner as if the user had tapped it directly.
            levels.performClick();
        } else {
            validatePinThenEnable();
        }
    }

    @OnClick(R.id.textView_parent_control_password) public void onPasswordChangeClick() {
        analyticsTracker.trackEventByResId(R.string.parent_screen, "Password change click");
        showChangePasswordDialog();
    }

    @OnTouch(R.id.spinner_level) public boolean onLevelsClick(MotionEvent motionEvent) {
        // Both the down and up actions are checked. Returning true consumes the touch, so the
        // spinner list stays closed until the PIN is verified. Other actions, or any touch after
        // verification, return false and the spinner handles them normally.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN
                || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (!pinVerified) {
                validatePinThenEnable();
                return true;
            }
        }
        return false;
    }

    @OnItemSelected(R.id.spinner_level) public void onLevelSelected(int index) {
        // Example: levels load with default 2, so shownLevel is 2 and the spinner's own selection
        // event for 2 is dropped. A user pick of 4 sets shownLevel to 4 and asks the presenter for
        // the id at position 4.
        if (levelsLoaded && index != shownLevel) {
            shownLevel = index;
            ((ParentControlPresenter) getBasePresenter()).selectLevel(index);
        }
    }

    @OnClick(R.id.textView_parent_control_blocked_channels) public void onBlockedChannelsClick() {
        if (pinVerified) {
            openBlockedChannels();
        } else {
            validatePinThenOpenChannels();
        }
    }

    /**
     * Shared by the age row and the spinner touch. On a valid PIN it always applies
     * enabled = true.
     */
    private void validatePinThenEnable() {
        showPinValidation(this::enableParentControl);
    }

    private void enableParentControl() {
        applyEnabled(true);
    }

    private void validatePinThenOpenChannels() {
        showPinValidation(this::openBlockedChannels);
    }

    private void openBlockedChannels() {
        ((ParentControlPresenter) getBasePresenter()).loadBlockedChannels();
    }

    /**
     * Common end point of the switch, age row and spinner touch paths.
     */
    private void applyEnabled(boolean isChecked) {
        ((ParentControlPresenter) getBasePresenter()).setParentControlEnabled(isChecked);
    }

    @Override public void onPause() {
        // Any visible change password or PIN dialog is dismissed before the fragment pauses; a
        // dialog that is not visible is left as is.
        if (changePasswordDialog != null && changePasswordDialog.isVisible()) {
            changePasswordDialog.dismiss();
        }
        if (validatePasswordDialog != null && validatePasswordDialog.isVisible()) {
            validatePasswordDialog.dismiss();
        }
        super.onPause();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        PerformanceMonitor.cancelTrace("screen.parental_control.metric");
    }

    @Override
    public void showBlockedChannelsDialog(
            Channel.ChannelsList channelsList,
            final ArrayList<Channel.SelectedChannelInfo> infoList
    ) {
        // Uses the activity's fragment manager. The class-name tag check finds a blocked channels
        // dialog already open there, so a second one is not shown.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm.findFragmentByTag(BlockedChannelsDialog.class.getName()) != null) {
            return;
        }
        // Snapshot of the ids selected before the dialog opens. The save callback rereads the same
        // infoList and compares it against this snapshot to decide whether anything changed.
        final Set<Long> selectedIds =
                new HashSet<>(Stream.of(infoList)
                        .filter(Channel.SelectedChannelInfo::isSelected)
                        .map(Channel.SelectedChannelInfo::getId)
                        .toList()
                );
        BlockedChannelsDialog dialog =
                BlockedChannelsDialog.newInstance(channelsList, infoList,
                        () -> saveBlockedChannels(infoList, selectedIds)
                );
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialog);
        dialog.show(fm, BlockedChannelsDialog.class.getName());
    }

    // Asks for the PIN only when the set of blocked channels has changed
    private void saveBlockedChannels(final ArrayList<Channel.SelectedChannelInfo> infoList,
            final Set<Long> selectedIds) {
        // Example: the selection before the dialog is {3, 7}. If the result is still {3, 7}, the
        // method returns without asking for a PIN. If the result is {}, unblockAllChannels is
        // called; if it is {3}, saveBlockedChannels is called with the whole list. Both calls
        // happen only after a valid PIN, which is asked here whether or not pinVerified is set.
        final Set<Long> newIds = new HashSet<>(
                Stream.of(infoList)
                        .filter(Channel.SelectedChannelInfo::isSelected)
                        .map(Channel.SelectedChannelInfo::getId)
                        .toList()
        );
        // An empty selection is treated as a reset and calls unblockAllChannels instead of saving a list.
        final boolean isResetAction = newIds.isEmpty();
        if (newIds.equals(selectedIds)) { // not changed
            return;
        }
        showPinValidation(() -> applyBlockedChannels(isResetAction, infoList));
    }

    private void applyBlockedChannels(boolean isResetAction, ArrayList<Channel.SelectedChannelInfo> infoList) {
        if (isResetAction) {
            ((ParentControlPresenter) getBasePresenter()).unblockAllChannels();
        } else {
            ((ParentControlPresenter) getBasePresenter()).saveBlockedChannels(infoList);
        }
    }

    /**
     * Deferred action handed to showPinValidation. handlePinResult runs it only after a valid PIN.
     */
    private interface OnPinVerifiedListener {
        void onChanged();
    }

    private void showChangePasswordDialog() {
        changePasswordDialog = new DialogChangePassword();
        // The fragment itself receives the new PIN through onPinChanged.
        changePasswordDialog.setListener(this);
        changePasswordDialog.setStyle(DialogFragment.STYLE_NO_TITLE,
                android.R.style.Theme_Material_Dialog_Alert
        );
        changePasswordDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    private void showPinValidation(OnPinVerifiedListener onPinVerifiedListener) {
        // No dialog opens before the presenter has delivered parentControl, so the deferred action
        // is dropped in that case.
        if (parentControl == null) {
            return;
        }
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // A validation dialog already registered under the class-name tag prevents a second one,
        // and the new call's pending action is discarded.
        if (fm.findFragmentByTag(ValidatePasswordDialog.class.getName()) != null) {
            return;
        }
        validatePasswordDialog = ValidatePasswordDialog.newInstance();
        // The field is replaced on each call. onPause and the invalid-PIN snackbars use this
        // latest dialog.
        validatePasswordDialog.setListener(createPinCallback(onPinVerifiedListener));

        FragmentTransaction tr = fm.beginTransaction();
        tr.add(validatePasswordDialog, ValidatePasswordDialog.class.getName());
        // Adding the transaction to the back stack lets the back button close the dialog by
        // popping it.
        tr.addToBackStack(null);
        tr.commit();
    }

    @Override public void setParentControl(ParentControl parentControl) {
        this.parentControl = parentControl;
    }

    @Override public void updateControls() {
        // Inactive hides the password, channel and options rows and shows the description; active
        // does the reverse. The switch is set through setSwitchChecked so this change is not sent
        // back to the presenter.
        if (!parentControl.isActive()) {
            setSwitchChecked(false);
            changePassword.setVisibility(View.GONE);
            blockedChannels.setVisibility(View.GONE);
            optionsContainer.setVisibility(View.GONE);
            description.setVisibility(View.VISIBLE);
        } else { // parental control enabled
            setSwitchChecked(true);
            changePassword.setVisibility(View.VISIBLE);
            blockedChannels.setVisibility(View.VISIBLE);
            optionsContainer.setVisibility(View.VISIBLE);
            description.setVisibility(View.GONE);
        }
        // Hides the progress bar that onSwitchCheckedChanged showed, once the presenter reports
        // the new state.
        progressBar.setVisibility(View.GONE);
    }

    @Override public void setBlockedChannelsState(boolean isEnabled) {
        blockedChannels.setEnabled(isEnabled);
    }

    @Override
    public void setParentControlLevels(ParentControlLevels levelList, int defaultValue) {
        AdapterSpinnerOneLineText adapter = new AdapterSpinnerOneLineText(getContext(),
                R.layout.adapter_spinner_text_left, levelList.getValues());
        adapter.setDropDownViewResource(R.layout.adapter_spinner_text_center);
        levels.setAdapter(adapter);
        // shownLevel is set to the same index, so the selection event this call produces does not
        // reach the presenter. levelsLoaded is set last.
        levels.setSelection(defaultValue);
        shownLevel = defaultValue;
        levelsLoaded = true;

        // Ends the load-time trace begun in onViewCreated.
        PerformanceMonitor.stopTrace("screen.parental_control.metric",
                new ScreenLoadingTimeMonitoringEvent("screen.parental_control.metric", getActivity()));
    }

    @Override public void onPinChanged(String pin) {
        ((ParentControlPresenter) getBasePresenter()).setPin(pin);
        // A PIN set through the change password dialog counts as verified, and the presenter has
        // already stored it for later writes.
        pinVerified = true;
        // Any error from dismiss is swallowed, so the PIN update done above stands.
        try {
            if (changePasswordDialog != null && changePasswordDialog.isVisible()) {
                changePasswordDialog.dismiss();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    private ValidatePasswordDialog.ValidationListener createPinCallback(OnPinVerifiedListener onPinVerifiedListener) {
        return new ValidatePasswordDialog.ValidationListener() {
            @Override
            public void onPasswordValidated(String pin,
                    boolean isValid) {
                handlePinResult(pin, isValid, onPinVerifiedListener);
            }

            @Override
            public void onCancelled() {
                // Cancelling restores the switch; on non-tablet layouts it also goes back to the
                // root screen.
                resetSwitchState();
                if (!getResources().getBoolean(R.bool.tablet_ui)) {
                    ((ParentControlPresenter) getBasePresenter()).backToRoot();
                }
            }

            // The switch is restored first in every case. Invalid PIN errors show a snackbar on
            // the dialog's view; HTTP, IO and other errors show one on the fragment's view.
            @Override public void onError(Throwable throwable) {
                resetSwitchState();
                //handle errors
                if (throwable instanceof InvalidPinError) {
                    MessageHelper.showSnackbar(validatePasswordDialog.getView(),
                            R.string.error_invalid_pincode, MessageHelper.Duration.SHORT);
                } else if (throwable instanceof HttpCoreException || throwable instanceof
                        IOException) {
                    MessageHelper.showSnackbar(getView(), R.string.check_network, MessageHelper
                            .Duration.SHORT);
                } else {
                    MessageHelper.showSnackbar(getView(), R.string.unknown_error,
                            MessageHelper.Duration.SHORT);
                }
            }
        };
    }

    private void handlePinResult(final String pin, final boolean isValid,
            final OnPinVerifiedListener onPinVerifiedListener) {
        ((ParentControlPresenter) getBasePresenter()).setPin(pin);
        // The presenter receives the PIN even when it is invalid. An invalid entry sets
        // pinVerified back to false, so the next action asks for the PIN again.
        pinVerified = isValid;
        if (pinVerified) {
            onPinVerifiedListener.onChanged();
        } else {
            MessageHelper.showSnackbar(validatePasswordDialog.getView(),
                    R.string.error_invalid_pincode, MessageHelper.Duration.SHORT);
        }
    }

    private void resetSwitchState() {
        progressBar.setVisibility(View.GONE);
        // The switch is restored without being taken as a user change.
        setSwitchChecked(parentControl.isActive());
    }

    private void setSwitchChecked(boolean checked) {
        // setChecked calls the checked-change listener synchronously when the state changes. The
        // flag must therefore be set before the call and cleared after it, so
        // onSwitchCheckedChanged skips the change.
        ignoreSwitchChange = true;
        stateSwitch.setChecked(checked);
        ignoreSwitchChange = false;
    }

    @Override public String getPageName() {
        return "ParentControlFragment";
    }
}
