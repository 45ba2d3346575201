/*
 * Drives the device-attach screen as the view side of AttachDevicePresenter. It passes list
 * clicks, the add action, the watch-everywhere control, back presses and the navigation bar's
 * confirm action to the presenter. It then shows what the presenter sends back as header and
 * description texts, a device list, toasts and dialogs. A loading-time counter runs from view
 * creation until the device list arrives and is cancelled in onDestroyView. While the view exists,
 * the main activity's tab bar is hidden.
 */
package com.zenlera.domrutv.features.attachdevice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.CounterMonitor;
import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.api.entities.Device;
import com.zenlera.core.api.events.ScreenLoadingTimeMonitoringEvent;
import com.zenlera.core.check.CheckRegistry;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.DeviceListAdapter;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.BackHandler;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.components.decoration.DrawableTopDividerDecoration;
import com.zenlera.domrutv.ui.dialogs.GenericChooserDialog;
import com.zenlera.domrutv.ui.dialogs.watcheverywhere.WatchEveryWhereDialogFragment;
import com.zenlera.domrutv.ui.dialogs.watcheverywhereplus.WatchEveryWherePlusDialogFragment;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.ui.fragments.BasePresenterFragment;
import com.zenlera.domrutv.utils.analytics.ScreenName;

/**
 * Fragment for device attach funtion
 *
 */
public class AttachDeviceFragment extends BasePresenterFragment implements DeviceListAdapter.OnDeviceActionListener,
        Injectable, AttachDeviceView, BackHandler {
    /**
     * Argument key for the TV flag; onCreate reads it back with a default of true.
     */
    private static final String BUNDLE_IS_FOR_TV = "BUNDLE_IS_FOR_TV";
    private static final String REPLACE_DLG_TAG = "device_replace_dlg";
    private static final String DEVICE_MANAGEMENT_METRIC = "screen.deviceManagement.metric";
    /**
     * Request code set on both watch-everywhere dialogs, so that they name this fragment as their
     * target.
     */
    private static final int WATCH_EVERYWHERE_REQ_CODE = 575;

    @InjectView(R.id.header)
    TextView header;
    @InjectView(R.id.description)
    TextView description;

    @InjectView(R.id.dev_man_list)
    RecyclerView deviceRecycler;
    /**
     * Built in setupDeviceList with this fragment as its listener, so its clicks arrive in
     * onDeviceClick and onAddDevice.
     */
    private DeviceListAdapter deviceAdapter;

    @InjectView(R.id.watch_everywhere_binding_item_control)
    View watchEveryWhereControl;
    @InjectView(R.id.text_watch_everywhere_add_description)
    TextView watchEveryWhereAddDescription;

    /**
     * Written from outside, by AttachDevicePresenterFactory's binding or by PresenterInjector;
     * this class never creates it.
     */
    AttachDevicePresenter presenter;

    protected AttachDevicePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected RxPresenter createPresenter() {
        // Returns whatever has been written into presenter, which is null until a binder or the
        // injector sets it.
        return getPresenter();
    }

    /**
     * @param isForTV - is {@code true} if device to be attached is a TV
     * @return new {@link AttachDeviceFragment} instance
     */
    public static AttachDeviceFragment newInstance(boolean isForTV) {
        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_IS_FOR_TV, isForTV);

        AttachDeviceFragment fragment = new AttachDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(getString(R.string.device_attach_header), ScreenName.DeviceBinding);
        // The flag goes to the presenter only on first creation; a restored fragment skips the
        // call and leaves the presenter's mode as it is. A missing flag counts as TV mode.
        if (getArguments() != null && savedInstanceState == null) {
            ((AttachDevicePresenter) getBasePresenter()).setAddMode(getArguments().getBoolean(BUNDLE_IS_FOR_TV, true));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_attach, container, false);
        // Binding must come before setupDeviceList, which uses the injected deviceRecycler.
        ButterKnife.inject(this, view);
        setupDeviceList();
        // false reaches setTabBarVisible and hides the tab bar; onDestroyView passes true to show
        // it again.
        setMainActivityLocked(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Timing starts here; showMultiscreenDevices finishes it and onDestroyView cancels it.
        CounterMonitor.startCounter(DEVICE_MANAGEMENT_METRIC);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The navigation bar's device-attach action is routed to confirmDeviceBind.
        navigator.getNavigationBar().setDeviceAttachState(this::confirmDeviceBind);
    }

    private void confirmDeviceBind()
    {
        // Confirming cancels the DEVICE_BIND check, as back does; only onAddSuccess completes it
        // instead.
        CheckRegistry.getRegistrar(CheckType.DEVICE_BIND).cancel();
        requestDeviceBind();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getFragmentManager() == null) {
            return;
        }

        // A replace dialog that survived a recreation is found by its tag, and its answers are fed
        // to the presenter again. It uses an empty Optional because no device is known at this
        // point.
        GenericChooserDialog dialog = (GenericChooserDialog) getFragmentManager().findFragmentByTag(REPLACE_DLG_TAG);
        if (dialog != null) {
            ((AttachDevicePresenter) getBasePresenter()).observeDeleteConfirmations(dialog.observe(com.annimon.stream.Optional.empty()));
        }
    }

    @Override
    public void onDetach() {
        // Runs after onDestroyView, which has already nulled deviceRecycler itself; reset then
        // clears the other bound views.
        ButterKnife.reset(this);
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter first lets the RecyclerView release its item views before the
        // field references are dropped.
        deviceRecycler.setAdapter(null);
        deviceRecycler = null;
        deviceAdapter = null;
        setMainActivityLocked(true);
        super.onDestroyView();
        // Cancels the timing if the list never arrived while this view existed.
        CounterMonitor.cancelCounter(DEVICE_MANAGEMENT_METRIC);
    }

    protected void setupDeviceList() {
        deviceAdapter = new DeviceListAdapter(this);
        deviceRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceRecycler.setAdapter(deviceAdapter);
        // The divider is drawn above items by DrawableTopDividerDecoration.
        Drawable divider = getResources().getDrawable(R.drawable.device_divider);
        deviceRecycler.addItemDecoration(new DrawableTopDividerDecoration(divider));
    }

    @Override
    public void showMultiscreenDevices(Device.DeviceList data) {
        deviceAdapter.setDevices(data);
        // Stops the timing started in onViewCreated and reports it as a
        // ScreenLoadingTimeMonitoringEvent for this screen.
        CounterMonitor.finishCounter(DEVICE_MANAGEMENT_METRIC, new ScreenLoadingTimeMonitoringEvent(DEVICE_MANAGEMENT_METRIC, getActivity()));
    }

    @Override
    public void onAddSuccess() {
        Toast.makeText(getActivity(), R.string.dev_man_add_success, Toast.LENGTH_LONG).show();
        CheckRegistry.getRegistrar(CheckType.DEVICE_BIND).complete();
        requestDeviceBind();
    }

    @Override
    public void showDeletionError() {
        Toast.makeText(getContext(), R.string.devManDeleteFailed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showAdditionError() {
        Toast.makeText(getContext(), R.string.devManAddFailed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDeviceReplaceDialog(Device device) {
        // Without a FragmentManager, no dialog is shown and no confirmations are observed.
        if (getFragmentManager() == null) {
            return;
        }

        // Reusing a dialog already added under REPLACE_DLG_TAG means a second call updates that
        // dialog instead of stacking another one.
        GenericChooserDialog dialog = (GenericChooserDialog) getFragmentManager().findFragmentByTag(REPLACE_DLG_TAG);
        GenericChooserDialog chooser;
        if (dialog == null) {
            chooser = GenericChooserDialog.newInstance();
        } else {
            chooser = dialog;
        }

        // The device title fills the format's placeholder in the dialog description.
        String descr = String.format(getString(R.string.dev_man_dialog_replace_descr), device.getTitle());
        chooser.setCancelText(R.string.cancel)
                .setProceedText(R.string.replace)
                .setCancelTextColor(R.color.white)
                .setBackgroundColor(R.color.slate_dark)
                .setTitle(R.string.dev_man_dialog_replace_title)
                .setDescription(descr);
        // Only a newly created dialog is added. commitAllowingStateLoss lets the add go through
        // even after state has been saved.
        if (dialog == null) getFragmentManager().beginTransaction().add(chooser, REPLACE_DLG_TAG).commitAllowingStateLoss();
        ((AttachDevicePresenter) getBasePresenter()).observeDeleteConfirmations(chooser.observe(com.annimon.stream.Optional.of(device)));
    }

    @Override
    public void dismissReplaceDialog() {
        dismissDialog(REPLACE_DLG_TAG);
    }

    @Override
    public void showWatchEverywherePlusDialog(WatchEveryWhereBundle bundle) {
        WatchEveryWherePlusDialogFragment dialog = WatchEveryWherePlusDialogFragment.newInstance(bundle);
        dialog.setTargetFragment(this, WATCH_EVERYWHERE_REQ_CODE);
        // A new dialog is shown on each call, under an empty tag; nothing here looks for one
        // already showing.
        dialog.show(getFragmentManager(), "");
    }

    @Override
    public void showWatchEverywhereDialog(WatchEveryWhereBundle standardConnectedDeviceBundle, WatchEveryWhereBundle plusNotConnectedDeviceBundle) {
        WatchEveryWhereDialogFragment dialog = WatchEveryWhereDialogFragment.newInstance(standardConnectedDeviceBundle, plusNotConnectedDeviceBundle);
        dialog.setTargetFragment(this, WATCH_EVERYWHERE_REQ_CODE);
        dialog.show(getFragmentManager(), "");
    }

    @Override
    public void setAttachDeviceAvailabilityState(DeviceAttachState state) {
        // Only NEED_SUBSCRIBE_PLUS shows the watch-everywhere control; the other three statuses
        // hide it. A status with no case leaves the views unchanged.
        switch (state.getState()) {
            case CAN_ATTACH:
                header.setText(getString(R.string.device_connetion));
                description.setText(getString(R.string.message_need_attach_device_to_proceed));
                watchEveryWhereControl.setVisibility(View.GONE);
                break;
            case CAN_REPLACE:
                header.setText(getString(R.string.device_connetion));
                // The replace count fills both placeholders: for example, a count of 2 puts 2 in
                // each.
                description.setText(String.format(getString(R.string.device_attach_replace_free), state.getReplaceCount(), state.getReplaceCount()));
                watchEveryWhereControl.setVisibility(View.GONE);
                break;
            case CANNOT_REPLACE:
                header.setText(getString(R.string.unable_to_watch_on_device));
                description.setText(getString(R.string.watch_every_where_unable_to_bind_device_plus));
                watchEveryWhereControl.setVisibility(View.GONE);
                break;
            case NEED_SUBSCRIBE_PLUS:
                header.setText(getString(R.string.device_connetion));
                // isPlusAvailable chooses between the bind-or-buy text and the standard
                // cannot-bind text.
                description.setText(state.isPlusAvailable() ? getString(R.string.watch_every_where_bind_device_or_buy_plus) : getString(R.string.watch_every_where_unable_to_bind_device_standard));
                watchEveryWhereControl.setVisibility(View.VISIBLE);
                // isConnected chooses which add-description text appears under the control.
                watchEveryWhereAddDescription.setText(state.isConnected() ? getString(R.string.watch_every_where_connected_add_description) : getString(R.string.watch_every_where_not_connected_add_description));
                break;
        }
    }

    @Override
    public void onDeviceClick(Device device) {
        ((AttachDevicePresenter) getBasePresenter()).selectDevice(device);
    }

    @Override
    public void onAddDevice() {
        ((AttachDevicePresenter) getBasePresenter()).addThisDevice();
    }

    @Override
    public boolean handleBack() {
        // Always consumes back (returns true) after cancelling the DEVICE_BIND check and asking
        // the presenter to dismiss the replace dialog.
        CheckRegistry.getRegistrar(CheckType.DEVICE_BIND).cancel();
        requestDeviceBind();
        return true;
    }

    @OnClick(R.id.watch_everywhere_binding_item_control)
    public void onWatchEveryWhereSubscribe() {
        ((AttachDevicePresenter) getBasePresenter()).loadWatchEverywhereStatus();
    }

    /**
     * Shared by confirmDeviceBind, onAddSuccess and handleBack; its only action is to ask the
     * presenter to dismiss the replace dialog.
     */
    private void requestDeviceBind() {
        ((AttachDevicePresenter) getBasePresenter()).dismissReplaceDialog();
    }

    private void setMainActivityLocked(boolean locked) {
        // getActivity is null once the fragment is detached, and then the tab bar is left alone.
        // The cast expects the host activity to be MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            mainActivity.setTabBarVisible(locked);
        }
    }

    @Override
    public String getPageName() {
        return "AttachDeviceFragment";
    }
}
