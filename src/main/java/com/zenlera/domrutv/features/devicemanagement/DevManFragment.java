/*
 * Shows the user's devices and runs the add, rename, delete and watch-everywhere flows on behalf
 * of DeviceManagementPresenter. Clicks from the list adapter and the subscribe control are
 * forwarded to the presenter. The presenter calls back through the DeviceManagementView methods to
 * fill the list, open or dismiss dialogs and show snackbars. Dialogs are found by fixed tags and
 * reused when already added, and each time their observable is handed to the presenter, including
 * in onStart after recreation. A performance trace starts when the view is created, stops when a
 * device list is shown and is cancelled when the view is destroyed.
 */
package com.zenlera.domrutv.features.devicemanagement;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.zenlera.core.CoreClient;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.DeviceListAdapter2;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.ui.MessageHelper;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.components.decoration.SectionDividerDecoration;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog.PromptDialog;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusDialogFragment;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.utils.analytics.ScreenName;

public class DevManFragment extends BasePresenterFragment implements Injectable, DeviceManagementView {

    /**
     * Filled from outside, by DevManFragmentPresenterBinder or DevManPresenterInjector;
     * createPresenter returns it as is.
     */
    DeviceManagementPresenter presenter;

    @InjectView(R.id.dev_man_list)
    RecyclerView deviceRecycler;
    @InjectView(R.id.watch_everywhere_binding_item_control)
    View watchEveryWhereControl;
    @InjectView(R.id.text_watch_everywhere_add_description)
    TextView watchEveryWhereAddDescription;

    /**
     * showBindingAvailability checks this for null before each use, since the optional binding
     * leaves it null when the layout lacks the view.
     */
    @InjectView(R.id.instructionTitle)
    @Optional
    TextView instructionTitle;

    @InjectView(R.id.warningContainer)
    @Optional
    View warningContainer;

    /**
     * Created in setupDeviceList each time the view is built and dropped in onDestroyView.
     */
    private DeviceListAdapter2 deviceAdapter;

    public static DevManFragment newInstance() {
        return new DevManFragment();
    }

    @Override
    protected RxPresenter createPresenter() {
        // Nothing is constructed here; the base class gets the presenter already injected into the
        // field.
        return getPresenter();
    }

    protected DeviceManagementPresenter getPresenter() {
        return presenter;
    }

    @Override
    public String getPageName() {
        return "DevManFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, not once per view, so the title and analytics screen
        // name survive view recreation.
        setContent(getString(R.string.profile_menu_device_management), ScreenName.ProfileDeviceManagement);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_device_management, container, false);
        // Views must be bound before setupDeviceList runs, because it configures deviceRecycler.
        ButterKnife.inject(this, view);
        setupDeviceList();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here, stopped in showDevices and cancelled in onDestroyView, all under the same
        // key.
        PerformanceMonitor.startTrace("screen.deviceManagement.metric");
    }

    protected void setupDeviceList() {
        deviceAdapter = new DeviceListAdapter2();
        // Rename clicks go to onDeviceSelected exactly like a plain selection; delete clicks go to
        // onPendingDeviceSet, and add clicks ask the presenter to open the add dialog.
        deviceAdapter.setListener(new DeviceListAdapter2.DeviceActionListener() {
            @Override
            public void onDeviceSelected(Device device) {
                ((DeviceManagementPresenter) getBasePresenter()).onDeviceSelected(device);
            }

            @Override
            public void onAddDeviceClick() {
                ((DeviceManagementPresenter) getBasePresenter()).showAddDeviceDialog();
            }

            @Override
            public void onDeviceDeleteClick(Device device) {
                ((DeviceManagementPresenter) getBasePresenter()).onPendingDeviceSet(device);
            }

            @Override
            public void onDeviceRenameClick(Device device) {
                ((DeviceManagementPresenter) getBasePresenter()).onDeviceSelected(device);
            }
        });

        deviceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceRecycler.setAdapter(deviceAdapter);

        Drawable divider = getResources().getDrawable(R.drawable.device_divider);
        int paddingLeft = getResources().getDimensionPixelOffset(R.dimen.padding_horizontal_device);
        boolean isTablet = getResources().getBoolean(R.bool.tablet_ui);
        // The decoration receives the adapter along with the divider drawable, the left inset and
        // the tablet flag read from resources.
        deviceRecycler.addItemDecoration(new SectionDividerDecoration(divider, paddingLeft, isTablet, deviceAdapter));
    }

    @Override
    public void onStart() {
        super.onStart();
        showMessage(R.string.devices_management_screen);
        // The navigation bar's reload action calls reloadDevices, which sends the presenter back
        // to its root state.
        navigator.getNavigationBar().setProfileDetailState(this::reloadDevices, R.string.profile_menu_device_management);

        // Without a fragment manager the dialog lookups below cannot run, so only the message and
        // the navigation bar are set up.
        if (getFragmentManager() == null) {
            return;
        }

        // Re-attach the presenter to dialogs that are still shown
        GenericChooserDialog dlgDelete = (GenericChooserDialog) getFragmentManager().findFragmentByTag("device_delete_dlg");
        // A delete dialog that survived recreation gets a fresh observable handed to the
        // presenter, the same way showDeleteConfirmation does.
        if (dlgDelete != null) {
            ((DeviceManagementPresenter) getBasePresenter()).onDeleteRequested(dlgDelete.observe(com.annimon.stream.Optional.empty()));
        }

        // Prompt dialogs observe with an Optional of an empty string while the delete chooser uses
        // an empty Optional, matching the show methods.
        PromptDialog dlgRename = (PromptDialog) getFragmentManager().findFragmentByTag("device_rename_dlg");
        if (dlgRename != null) {
            ((DeviceManagementPresenter) getBasePresenter()).onRenameRequested(dlgRename.observe(com.annimon.stream.Optional.of("")));
        }

        PromptDialog dlgAdd = (PromptDialog) getFragmentManager().findFragmentByTag("device_add_dlg");
        if (dlgAdd != null) {
            ((DeviceManagementPresenter) getBasePresenter()).onAddRequested(dlgAdd.observe(com.annimon.stream.Optional.of("")));
        }
    }

    private void reloadDevices() {
        ((DeviceManagementPresenter) getBasePresenter()).backToRoot();
    }

    @Override
    public void onDetach() {
        // Clears all five bound view fields through the generated injector; onDestroyView, which
        // runs earlier in the lifecycle, has already nulled deviceRecycler.
        ButterKnife.reset(this);
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        deviceRecycler.setAdapter(null);
        deviceRecycler = null;
        deviceAdapter = null;
        super.onDestroyView();
        // Cancelled under the same key that onViewCreated started and showDevices stops.
        PerformanceMonitor.cancelTrace("screen.deviceManagement.metric");
    }

    @Override
    public void showDeleteConfirmation(Device device) {
        if (getFragmentManager() == null) {
            return;
        }

        // Reusing a dialog already added under the tag keeps repeated calls from stacking a second
        // one, while its text is still refreshed with the new device's title.
        GenericChooserDialog existing = (GenericChooserDialog) getFragmentManager().findFragmentByTag("device_delete_dlg");
        GenericChooserDialog dlg = existing == null ? GenericChooserDialog.newInstance() : existing;

        dlg.setDescription(getString(R.string.devManDeleteDeviceDescription, device.title));
        dlg.setProceedText(R.string.devManDeleteProceed)
                .setCancelText(R.string.cancel)
                .setProceedTextColor(R.color.rosy_pink)
                .setTitle(R.string.devManDeleteTitle);
        if (existing == null) {
            // Only a newly created dialog is shown; a reused one is already added under the tag.
            dlg.show(getFragmentManager(), "device_delete_dlg");
        }

        // Send new observable one
        ((DeviceManagementPresenter) getBasePresenter()).onDeleteRequested(dlg.observe(com.annimon.stream.Optional.empty()));
    }

    @Override
    public void dismissDeleteDialog() {
        dismissDialog("device_delete_dlg");
    }

    @Override
    public void showRenameDialog(Device device) {
        if (getFragmentManager() == null) {
            return;
        }

        PromptDialog existing = (PromptDialog) getFragmentManager().findFragmentByTag("device_rename_dlg");
        PromptDialog dialog = existing == null ? PromptDialog.newPromptInstance() : existing;

        // The prompt starts filled with the current title, which also serves as its hint.
        dialog.setPromptHint(device.title)
                .setPrompt(device.title)
                .setProceedText(R.string.devManRenameProceed)
                .setCancelText(R.string.cancel)
                .setTitle(R.string.devManRenameTitle)
                .setDescription(R.string.devManRenameDescr);

        if (existing == null) {
            dialog.show(getFragmentManager(), "device_rename_dlg");
        }

        // Send new observable one
        ((DeviceManagementPresenter) getBasePresenter()).onRenameRequested(dialog.observe(com.annimon.stream.Optional.of("")));
    }

    @Override
    public void dismissRenameDialog() {
        dismissDialog("device_rename_dlg");
    }

    @Override
    public void onDeviceAdded() {
        MessageHelper.showSnackbar(getView(), R.string.dev_man_add_success, MessageHelper.Duration.LONG);
    }

    @Override
    public void onDeviceDeleted() {
        MessageHelper.showSnackbar(getView(), R.string.dev_man_delete_success, MessageHelper.Duration.LONG);
    }

    @Override
    public void showDevices(Device.DeviceList devices, android.support.v4.util.LongSparseArray<Boolean> checked) {
        // Both the list and the checked states are replaced on the adapter, and the trace is
        // stopped every time devices arrive.
        deviceAdapter.setDevices(devices);
        deviceAdapter.setCheckedStates(checked);
        PerformanceMonitor.stopTrace("screen.deviceManagement.metric",
                new ScreenLoadingTimeMonitoringEvent("screen.deviceManagement.metric", getActivity()));
    }

    @Override
    public void showRenameError() {
        MessageHelper.showSnackbar(getView(), R.string.devManRenameFailed, MessageHelper.Duration.SHORT);
    }

    @Override
    public void showDeleteError() {
        MessageHelper.showSnackbar(getView(), R.string.devManDeleteFailed, MessageHelper.Duration.SHORT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Without a view or fragment manager there is nothing to rebuild.
        if (getFragmentManager() == null || getView() == null) {
            return;
        }

        // Whether this is a tablet is inferred from whether the activity's view contains the
        // detail container.
        boolean isTablet = getActivity() != null && getActivity().findViewById(R.id.profile_detail_container) != null;
        // In the two-pane layout, a new DevManFragment replaces whatever sits in the detail
        // container, so the screen is inflated again under the new configuration; in single-pane
        // layouts nothing happens here.
        if (isTablet) {
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.profile_detail_container, new DevManFragment())
                    .commit();
        }
    }

    @Override
    public void showAddDeviceDialog() {
        if (getFragmentManager() == null) {
            return;
        }

        PromptDialog existing = (PromptDialog) getFragmentManager().findFragmentByTag("device_add_dlg");
        PromptDialog dlg = existing == null ? PromptDialog.newPromptInstance() : existing;

        // The hint offers the device model reported by CoreClient; unlike the rename dialog, no
        // cancel text is set.
        dlg.setPromptHint(CoreClient.getDeviceModel())
                .setProceedText(R.string.proceed)
                .setTitle(R.string.devManAddTitle)
                .setDescription(R.string.devManAddDescr);
        if (existing == null) {
            // commitAllowingStateLoss lets this run even after the activity's state has been
            // saved, at the cost of the addition being lost if that state is later restored.
            getFragmentManager().beginTransaction().add(dlg, "device_add_dlg").commitAllowingStateLoss();
        }

        ((DeviceManagementPresenter) getBasePresenter()).onAddRequested(dlg.observe(com.annimon.stream.Optional.of("")));
    }

    @Override
    public void dismissAddDialog() {
        dismissDialog("device_add_dlg");
    }

    @Override
    public void showAddError() {
        MessageHelper.showSnackbar(getView(), R.string.devManAddFailed, MessageHelper.Duration.SHORT);
    }

    @Override
    public void showWatchEverywhereStatus(WatchEveryWhereBundle bundle) {
        final WatchEveryWherePlusDialogFragment dialogFragment = WatchEveryWherePlusDialogFragment.newInstance(bundle);
        // Results from either watch-everywhere dialog return to this fragment with request code
        // 575. Both are shown with an empty tag, so onStart never looks them up.
        dialogFragment.setTargetFragment(this, 575);
        dialogFragment.show(getFragmentManager(), "");
    }

    @Override
    public void showWatchEverywhereUpgrade(WatchEveryWhereBundle bundlePlus, WatchEveryWhereBundle bundleMc) {
        final WatchEveryWhereDialogFragment dialogFragment =
                WatchEveryWhereDialogFragment.newInstance(bundlePlus, bundleMc);
        dialogFragment.setTargetFragment(this, 575);
        dialogFragment.show(getFragmentManager(), "");
    }

    @Override
    public void showBindingAvailability(DeviceBindingAvailability deviceBindingAvailability) {
        // Example: WATCH_EVERYWHERE_NOT_CONNECTED_MAX_REACHED with getAvailable() true shows the
        // instruction and the control, with the connected add description.
        // WATCH_EVERYWHERE_CONNECTED_MAX_REACHED shows only the instruction. MAX_NOT_REACHED hides
        // both, and any other state changes nothing.
        switch (deviceBindingAvailability.getState()) {
            case WATCH_EVERYWHERE_NOT_CONNECTED_MAX_REACHED:
                if (instructionTitle != null) {
                    instructionTitle.setText(R.string.watch_every_where_not_connected_instruction_text);
                    instructionTitle.setVisibility(View.VISIBLE);
                }
                watchEveryWhereControl.setVisibility(View.VISIBLE);
                watchEveryWhereAddDescription.setText(deviceBindingAvailability.getAvailable() ?
                        R.string.watch_every_where_connected_add_description : R.string.watch_every_where_not_connected_add_description);
                break;
            case WATCH_EVERYWHERE_CONNECTED_MAX_REACHED:
                if (instructionTitle != null) {
                    instructionTitle.setText(R.string.watch_every_where_connected_instruction_text);
                    instructionTitle.setVisibility(View.VISIBLE);
                }
                watchEveryWhereControl.setVisibility(View.GONE);
                break;
            case MAX_NOT_REACHED:
                if (instructionTitle != null) {
                    instructionTitle.setVisibility(View.GONE);
                }
                watchEveryWhereControl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setHasUnbindableDevices(boolean isEnabled) {
        warningContainer.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Also wired through the generated injector's debouncing listener, so repeated taps in quick
     * succession are ignored rather than each calling subscribeStatus.
     */
    @OnClick(R.id.watch_everywhere_binding_item_control)
    public void onWatchEveryWhereSubscribe() {
        ((DeviceManagementPresenter) getBasePresenter()).subscribeStatus();
    }
}
