/*
 * Shows a device list in a RecyclerView with one of three row layouts, picked from each device's
 * platform string. A "new" entry becomes an add-device button, an "empty_slot" entry becomes a
 * blank placeholder, and any other entry becomes a device row. Device rows are bound with the
 * shared checked-state map and a flag for the current device. Callers supply data through
 * setDevices, setCheckedStates and setListener. Row actions and the add click all go to the one
 * DeviceActionListener.
 */
package com.zenlera.domrutv.adapter;

import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.entities.Device;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.viewholders.AddDeviceViewHolder;
import com.zenlera.domrutv.ui.viewholders.DeviceViewHolder;
import com.zenlera.domrutv.ui.viewholders.SimpleViewHolder;

public class DeviceListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AddDeviceViewHolder.AddAction {

    private Device.DeviceList devices = new Device.DeviceList();
    private LongSparseArray<Boolean> checkedStates = new LongSparseArray<>();

    private DeviceActionListener listener;
    private int currentIndex;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These view type numbers must match resolveViewType: 2 is an empty slot, 3 is the add
        // button, and anything else (1) is a device row.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_empty_slot_item, parent, false);
            return new SimpleViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_add_item, parent, false);
            return new AddDeviceViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_item, parent, false);
        return new DeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty slots have nothing to bind, so the method returns before looking up the device.
        if (getItemViewType(position) == 2) {
            return;
        }
        Device device = devices.get(position);
        if (holder instanceof AddDeviceViewHolder) {
            AddDeviceViewHolder addDeviceViewHolder = (AddDeviceViewHolder) holder;
            // The add row's click comes back to onAdd, which forwards it to the listener.
            addDeviceViewHolder.setClickListener(this);
        } else if (holder instanceof DeviceViewHolder) {
            DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
            deviceViewHolder.bindDevice(device, listener, checkedStates, devices.isCurrentDevice(device));
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type is recomputed from the device on every call. A device whose platform is null
        // throws a NullPointerException, because a switch on a null String does.
        Device device = devices.get(position);
        return resolveViewType(device);
    }

    private int resolveViewType(Device device) {
        switch (device.platform) {
            case "new":
                return 3;
            case "empty_slot":
                return 2;
            default:
                return 1;
        }
    }

    public void setDevices(Device.DeviceList devices) {
        // Entries are copied into the adapter's own list, so later changes to the caller's list
        // stay hidden until setDevices is called again.
        this.devices.clear();
        this.devices.addAll(devices);
        // The index is taken from the argument, which has the same order as the copy, so positions
        // passed to isCurrentPosition line up with rows.
        currentIndex = devices.indexOf(devices.currentDevice());
        notifyDataSetChanged();
    }

    public void setCheckedStates(LongSparseArray<Boolean> checkedStates) {
        this.checkedStates.clear();
        // No change is notified here, so new states only show when rows are bound again, for
        // example after setDevices.
        this.checkedStates = checkedStates.clone();
    }

    public void setListener(DeviceActionListener listener) {
        this.listener = listener;
    }

    public boolean isCurrentPosition(int position) {
        // Compares against the index cached by the last setDevices call.
        return position == currentIndex;
    }

    @Override
    public void onAdd() {
        // A listener must be set before the add row is clicked, since it is dereferenced here
        // without a check.
        listener.onAddDeviceClick();
    }

    /**
     * Each DeviceViewHolder receives these callbacks for select, delete and rename; the add row
     * only uses onAddDeviceClick.
     */
    public interface DeviceActionListener {
        void onDeviceSelected(Device device);
        void onDeviceDeleteClick(Device device);
        void onDeviceRenameClick(Device device);
        void onAddDeviceClick();
    }
}
