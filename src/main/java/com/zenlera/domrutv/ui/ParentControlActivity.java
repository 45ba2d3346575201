/*
 * Parental-control settings screen: an on/off switch, a password change entry, an age-level
 * spinner and a blocked-channel picker. The repository's data stream fills mParentControl and
 * redraws the controls through updateControls, while each user change goes back to the repository
 * with mCurrentPin. Protected actions first check mCurrentPinValid; if it is false they open
 * DialogValidatePassword, whose onPasswordValidated callback records the PIN and may replay a
 * pending toggle. onStart clears validity, so each time the screen is started the PIN must be
 * entered again. Repository failures arrive in onError and become a toast chosen by error type.
 */
package com.zenlera.domrutv.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.ErCore;
import com.zenlera.core.api.dal.ParentControlRepository;
import com.zenlera.core.api.entities.Channel;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.api.errors.InvalidPinError;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSelectedChannel;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;
import com.zenlera.domrutv.ui.dialogs.DialogChangePassword;
import com.zenlera.domrutv.ui.dialogs.DialogValidatePassword;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.HttpCoreException;
import rx.Subscription;

public class ParentControlActivity extends BaseViewModelActivity implements DialogChangePassword.IPasswordChangeResult,
        DialogValidatePassword.IPasswordValidateResult {

    @InjectView(R.id.check)
    CheckBox mStateCheckbox;
    @InjectView(R.id.textView_parent_control_password)
    TextView mChangePassword;
    @InjectView(R.id.spinner_level)
    Spinner mLevels;
    @InjectView(R.id.textView_parent_control_blocked_channels)
    TextView mBlockedChannels;
    @InjectView(R.id.bg_layout_parent_control_options_container)
    LinearLayout mOptionsContainer;

    private DialogChangePassword mChangePasswordDialog;
    private DialogValidatePassword mValidatePasswordDialog;

    private String mCurrentPin = "";
    private boolean mCurrentPinValid = false;
    /**
     * Set by validatePin: true when a successful validation should also toggle the on/off state.
     */
    private boolean mNeedPressCheckBox;

    private ParentControl mParentControl;

    private Toast mToast;

    private ParentControlRepository mParentControlRepository;

    private Subscription mLevelsSubscription;

    /**
     * With a valid PIN the switch toggles only while the checkbox still matches the model's state.
     * For example, if the model is active and the checkbox is checked, a tap unchecks it and sends
     * false. If the checkbox is already unchecked while the model still says active, the earlier
     * change has not come back from the repository yet, so the tap is ignored. Without a valid
     * PIN, the validation dialog opens and a successful entry performs the toggle.
     */
    @OnClick(R.id.bg_layout_parent_control_state)
    public void changeCheckboxState() {
        if (mCurrentPinValid) {
            if (mStateCheckbox.isChecked() == mParentControl.isActive())
                changeSettingsState();
        } else
            validatePin(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_control);
        ButterKnife.inject(this);

        setTitle(R.string.settings_title_parent_control);
        mParentControlRepository = ErCore.repos().parentControl();
        // Each emission replaces the model and redraws every control, so results of the repository
        // update calls show up here.
        autorelease(mParentControlRepository.getData()
                .subscribe(parentControl -> {
                            mParentControl = parentControl;
                            updateControls();
                        }, throwable -> Logger.w("ParentControlActivity", "onCreate", throwable)
                ));

        mChangePassword.setOnClickListener(v -> {
            Utils.GA.gaSendHit(R.string.parent_screen, "Parent control click");
            showChangePasswordDialog();
        });
        mBlockedChannels.setOnClickListener(v -> {
            if (mCurrentPinValid)
                showBlockedChannelsDialog();
            else
                validatePin(false);
        });

        // While the PIN is unvalidated, down and up touches are consumed, so the spinner cannot
        // open; the validation dialog is requested instead, and validating does not toggle the
        // state.
        mLevels.setOnTouchListener((v, event) -> {
            boolean handled = false;
            // Both the down and the up event call validatePin; showValidatePasswordDialog's tag
            // check keeps this from stacking two dialogs.
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    || event.getAction() == MotionEvent.ACTION_UP) {
                if (!mCurrentPinValid) {
                    validatePin(false);
                    handled = true;
                }
            }
            return handled;
        });

        // Spinner positions are mapped to level ids through the levels list, and -1 (no selection)
        // is dropped. switchMap discards a lookup still in progress when a newer selection
        // arrives. An update is sent only when the id differs from the model's level, so the
        // setSelection in updateControls, which picks the current level, triggers no request.
        autorelease(RxAdapterView.itemSelections(mLevels)
                .filter(pos -> pos != -1)
                .switchMap(pos -> ErCore.repos().pcLevels().getData().map(levels -> levels.getId(pos)))
                .subscribe(id -> {
                            if (id != mParentControl.level)
                                mParentControlRepository.updateLevel(id, mCurrentPin);
                        }, throwable -> Logger.w("ParentControlActivity", "onCreate", throwable)
                )
        );

        autorelease(ErCore.repos().channels().getData()
                .subscribe(channels -> {
                            // The blocked-channels row is enabled only when at least one channel
                            // exists.
                            mBlockedChannels.setEnabled(channels.size() != 0);
                        }, throwable -> Logger.w("ParentControlActivity", "onCreate", throwable)
                ));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Validity is reset on every start, but mCurrentPin keeps its last value until the next
        // validation or password change overwrites it.
        mCurrentPinValid = false;
        sendScreenView(R.string.parent_screen);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void validatePin(boolean needPressCheckBox) {
        mNeedPressCheckBox = needPressCheckBox;
        showValidatePasswordDialog();
    }

    private void processSettingsChange() {
        if (mNeedPressCheckBox) {
            changeSettingsState();
        }
    }

    /**
     * The checkbox is toggled first, so the request carries the new state: a checked box becomes
     * unchecked and sends false.
     */
    private void changeSettingsState() {
        mStateCheckbox.toggle();
        mParentControlRepository.updateState(mStateCheckbox.isChecked(), mCurrentPin);
    }

    @Override
    public void onPause() {
        // Both dialogs are closed when the activity pauses; each reference is checked for null
        // because the dialog may never have been created.
        if (mChangePasswordDialog != null && mChangePasswordDialog.isVisible())
            mChangePasswordDialog.dismiss();
        if (mValidatePasswordDialog != null && mValidatePasswordDialog.isVisible())
            mValidatePasswordDialog.dismiss();

        super.onPause();
    }

    private void showBlockedChannelsDialog() {
        // take(1) makes the dialog use a single channel snapshot, so later channel emissions do
        // not open more dialogs.
        autorelease(ErCore.repos().channels().getData()
                .take(1)
                .subscribe(channels -> {
                            // The checked state of each channel comes from the model's current
                            // blocked list.
                            ArrayList<Channel.SelectedChannelInfo> selectionList = mParentControl.fillSelectedChannelsList(channels);
                            final AlertDialog.Builder dialog_builder = new AlertDialog.Builder(ParentControlActivity.this);
                            dialog_builder.setTitle(R.string.dialog_title_blocked_channels);
                            AdapterSelectedChannel adapter = new AdapterSelectedChannel(this, channels, selectionList, R.drawable.selector_blocked);
                            dialog_builder.setAdapter(adapter, null);
                            // On save, if no entry is selected the whole block list is cleared.
                            // Otherwise the model is rebuilt from the selections and its blocked
                            // ids are sent, both calls using the current PIN.
                            dialog_builder.setPositiveButton(R.string.save, (dialogInterface, which) -> {
                                boolean listIsClear = true;
                                for (Channel.SelectedChannelInfo info : selectionList)
                                    if (info.isSelected()) {
                                        listIsClear = false;
                                        break;
                                    }
                                if (listIsClear)
                                    mParentControlRepository.clearBlockedChannelList(mCurrentPin);
                                else {
                                    mParentControl.fillFromSelectedIdList(selectionList);
                                    mParentControlRepository.updateBlockedChannels(mParentControl.getBlockedIds(), mCurrentPin);
                                }
                            });
                            final AlertDialog dialog = dialog_builder.create();
                            // Multiple choice mode lets several channels be checked in the one
                            // list.
                            dialog.getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                            dialog.show();
                        }, throwable -> Logger.w("ParentControlActivity", "showBlockedChannelsDialog", throwable)
                ));
    }

    private void showChangePasswordDialog() {
        mChangePasswordDialog = new DialogChangePassword();
        mChangePasswordDialog.setListener(this);
        mChangePasswordDialog.setStyle(DialogChangePassword.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        // This dialog uses the framework fragment manager with an empty tag, while the validation
        // dialog uses the support manager and is tagged with its class name.
        mChangePasswordDialog.show(getFragmentManager(), "");
    }

    private void showValidatePasswordDialog() {
        FragmentManager manager = getSupportFragmentManager();
        // If a validation dialog with this tag is already attached, no second one is created, and
        // the existing listener and reference stay in place.
        if (manager.findFragmentByTag(DialogValidatePassword.class.getSimpleName()) == null) {
            mValidatePasswordDialog = DialogValidatePassword.newInstance(getString(R.string.dialog_password_validation_title));
            mValidatePasswordDialog.setListener(this);
            mValidatePasswordDialog.show(manager, DialogValidatePassword.class.getSimpleName());
        }
    }

    /**
     * Only the switch reflects the inactive state; the password, blocked-channel and level rows
     * are hidden until the control is active.
     */
    private void updateControls() {
        if (!mParentControl.isActive()) {
            mStateCheckbox.setChecked(false);
            mChangePassword.setVisibility(View.GONE);
            mBlockedChannels.setVisibility(View.GONE);
            mOptionsContainer.setVisibility(View.GONE);
        } else {
            mStateCheckbox.setChecked(true);
            mChangePassword.setVisibility(View.VISIBLE);
            mBlockedChannels.setVisibility(View.VISIBLE);
            mOptionsContainer.setVisibility(View.VISIBLE);
        }
        // Runs on every state emission and replaces the previous levels subscription.
        if (mLevelsSubscription != null)
            mLevelsSubscription.unsubscribe();
        mLevelsSubscription = ErCore.repos().pcLevels().getData()
                .subscribe(levels -> {
                            // If the model's level id is not in the list, the first level is used;
                            // for example, an unknown id gives index -1, which becomes 0.
                            int selected_level = levels.getIndexById(mParentControl.level);
                            if (selected_level == -1)
                                selected_level = 0;

                            AdapterSpinnerOneLineText adapter_years = new AdapterSpinnerOneLineText(this,
                                    R.layout.adapter_spinner_text_left, levels.getValues());
                            adapter_years.setDropDownViewResource(R.layout.adapter_spinner_text_center);
                            mLevels.setAdapter(adapter_years);
                            // This selection feeds the itemSelections stream set up in onCreate,
                            // which sends an update only if the chosen id differs from the model's
                            // level.
                            mLevels.setSelection(selected_level);
                        }, throwable -> Logger.w("ParentControlActivity", "updateControls", throwable)
                );
        autorelease(mLevelsSubscription);
    }

    @Override
    public void onPasswordChange(String aNewPassword) {
        // A freshly set password counts as a validated PIN, so protected actions proceed right
        // away without another prompt.
        mCurrentPinValid = true;
        mCurrentPin = aNewPassword;
        // Any exception from dismissing is swallowed, so the password result is kept even if the
        // dialog cannot be closed.
        try {
            if (mChangePasswordDialog != null && mChangePasswordDialog.isVisible())
                mChangePasswordDialog.dismiss();
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void onPasswordValidated(String aPassword, boolean valid) {
        // The PIN is stored even when it is invalid, and the dialog is closed only on success, so
        // after a wrong entry it stays open for another try.
        mCurrentPin = aPassword;
        mCurrentPinValid = valid;

        if (valid) {
            try {
                if (mValidatePasswordDialog != null && mValidatePasswordDialog.isVisible())
                    mValidatePasswordDialog.dismiss();
            } catch (Exception e) {
                // ignored
            }
        }

        // Success replays a pending toggle if the switch triggered validation. On failure any
        // previous toast is cancelled first, so repeated wrong entries do not queue toasts.
        if (mCurrentPinValid)
            processSettingsChange();
        else {
            if (mToast != null)
                mToast.cancel();
            mToast = Toast.makeText(getApplicationContext(), R.string.error_invalid_pincode, Toast.LENGTH_SHORT);
            mToast.show();
        }
    }

    /**
     * Cancelling changes nothing: the PIN stays unvalidated and any pending toggle is dropped the
     * next time validatePin is called.
     */
    @Override
    public void onDialogCanceled() {
    }

    @Override
    public void onError(Throwable throwable) {
        // Only the invalid-PIN toast is kept in mToast and replaced on repeat. HTTP and IO
        // failures show a network message, and any other error shows a generic message.
        if (throwable instanceof InvalidPinError) {
            if (mToast != null)
                mToast.cancel();
            mToast = Toast.makeText(this, R.string.error_invalid_pincode, Toast.LENGTH_SHORT);
            mToast.show();
        } else if (throwable instanceof HttpCoreException || throwable instanceof IOException)
            Toast.makeText(this, R.string.check_network, Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }
}
