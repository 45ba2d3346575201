/*
 * Asks the user to record one scheduled programme on a DVR device. The ScheduleItem travels in the
 * fragment arguments; onCreateView reads it and fillView shows its title and start time. A
 * broadcast receiver, live from onAttach to onDetach, refreshes the DVR list and the spinner on a
 * device-list update. The record click sends an add request to RecordsManager, whose callbacks,
 * registered while the view exists, close the dialog on success, hand off to ConflictRecordDialog
 * on conflict, or show an error. mDrvList and mSelectedDeviceId carry state between the click and
 * these callbacks.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlera.domrutv.App;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;
import com.zenlera.domrutv.api.DataManager;
import com.zenlera.domrutv.api.entity.Device;
import com.zenlera.domrutv.api.entity.ScheduleItem;
import com.zenlera.domrutv.api.managers.DevicesManager;
import com.zenlera.domrutv.api.managers.RecordsManager;
import com.zenlera.domrutv.receivers.ManagedStorageReceiver;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.TimeUtils;

import java.util.List;

public class RecordDialogFragment extends DialogFragment
        implements ManagedStorageReceiver.IManagedStorageListener, RecordsManager.OnRecordsManagerListener {
    
    private String LOG_TAG = "RecordDialogFragment";
    /**
     * These field initialisers read the App singletons when the fragment object is constructed, so
     * App must be set up before any instance is made.
     */
    private DataManager mDataManager = App.getDataManager();
    private RecordsManager mRecordsManager = App.getManagers().recordsManager();
    private DevicesManager mDevicesManager = App.getManagers().devicesManager();
    private Spinner mDevicesSpinner;
    private TextView mTitle;
    private TextView mDescription;
    private Button mRecordButton;
    private ScheduleItem mScheduleItem;
    /**
     * Replaced by fillView and by each device-list broadcast; the record click reads it, so
     * fillView must have run before the button can be pressed.
     */
    Device.DeviceList mDrvList;
    private ManagedStorageReceiver mManagedStorageReceiver;
    /**
     * Kept from the record click because hasConflict only receives the recording id, and the
     * conflict dialog also needs the device.
     */
    private long mSelectedDeviceId;
    
    public RecordDialogFragment() {
    }
    
    /**
     * The item goes into the arguments, so a dialog that the system recreates through the
     * no-argument constructor has it too. fillView() and the record click both dereference it.
     */
    public RecordDialogFragment(ScheduleItem scheduleItem) {
        Bundle args = new Bundle();
        args.putSerializable("schedule_item", scheduleItem);
        setArguments(args);
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Built per attach and registered at once, so updates are heard for as long as the
        // fragment is attached; onDetach detaches this same instance.
        mManagedStorageReceiver = new ManagedStorageReceiver(getActivity(), "ru.aximedia.domru_tv.api", this);
        mManagedStorageReceiver.attachReceiver();
        
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        mManagedStorageReceiver.detachReceiver();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_record, null);
        getDialog().setTitle("Задача на запись");
        // Requires arguments holding the item under schedule_item, which only the ScheduleItem
        // constructor supplies; fillView and the record click dereference the result.
        mScheduleItem = (ScheduleItem) getArguments().getSerializable("schedule_item");

        mRecordButton = (Button) rootView.findViewById(R.id.recordButton);
        mTitle = (TextView) rootView.findViewById(R.id.notifyTitle);
        mDescription = (TextView) rootView.findViewById(R.id.notifyDescription);
        mDevicesSpinner = (Spinner) rootView.findViewById(R.id.recordDevicesSpinner);

        // Registered only while the view exists; onDestroyView sets the listener back to null, so
        // callbacks do not reach a fragment whose views are gone.
        mRecordsManager.setListener(this);
        mRecordButton.setOnClickListener(recordClick());
        fillView();
        
        return rootView;
    }

    private void fillView() {
        mTitle.setText(mScheduleItem.title);
        mDescription.setText(TimeUtils.timeToString(mScheduleItem.start));
        // Only the DVR subset of the devices is kept. The spinner is not filled here, only by the
        // broadcast handler below.
        mDrvList = mDevicesManager.devices().dvrDevices();
    }

    private View.OnClickListener recordClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list no request is sent; the user gets a toast and the dialog
                // stays open.
                if (mDrvList.isEmpty()) {
                    Toast.makeText(getActivity(), "Нет устройства для записи", Toast.LENGTH_SHORT).show();
                } else {
                    // Always the device at index 0 of mDrvList; with two DVRs listed, the request
                    // goes to the first of them.
                    mSelectedDeviceId = mDrvList.get(0).id;
                    // The outcome comes back through recordAdded, hasConflict or error below.
                    mRecordsManager.addRecordRequest(mSelectedDeviceId, mScheduleItem.id);
                }
            }
        };
    }

    @Override
    public void onDestroyView() {
        mRecordsManager.setListener(null);
        super.onDestroyView();
    }

    private void showConflictDialog(long recording_id, long device_id) {
        // This dialog closes before the conflict dialog opens. ConflictRecordDialog takes the
        // device id before the recording id, the reverse of this method's parameters.
        dismiss();
        ConflictRecordDialog conflictRecordDialog = new ConflictRecordDialog(device_id, recording_id, mScheduleItem);
        conflictRecordDialog.show(getFragmentManager(), "conflictDialog");
    }

    @Override
    public void managedDateStorageUpdated(int aType) {
        // Any other update type falls through the switch and is ignored.
        switch (aType) {
            // device list received
            case 8197:
                Logger.d("SharedDialogFragment", "broadcast message received! | request: " + aType);
                mDrvList = mDevicesManager.devices().dvrDevices();
                List<String> names = Device.devicesName(mDrvList);
                // A new adapter is built on every update rather than refreshing an existing one.
                AdapterSpinnerOneLineText adapterDevice = new AdapterSpinnerOneLineText(getActivity(), R.layout.adapter_spinner_text_left, names);
                mDevicesSpinner.setAdapter(adapterDevice);
                break;
        }
    }

    @Override
    public void recordAdded() {
        Toast.makeText(getActivity(), getActivity().getString(R.string.record_dialog_record_added), Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void recordCanceled(long recording_id) {
    }

    @Override
    public void hasConflict(long recording_id) {
        showConflictDialog(recording_id, mSelectedDeviceId);
    }

    @Override
    public void error(String message, long recording_id) {
        // Unlike success, an error keeps the dialog open, so the user can press record again.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
