/*
 * Shows a user's devices in a RecyclerView: one row per attached device, plus an add tile for any
 * device whose platform is "new". getItemViewType maps each device to a type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder wires the holder. The add tile reports taps
 * back through onAdd, which forwards them to the listener's onAddDevice, while each device row
 * receives the listener and its Device.
 */
package com.zenlera.domrutv.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.core.api.entities.Device;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.viewholders.AddDeviceViewHolder;
import com.zenlera.domrutv.ui.viewholders.AttachDeviceViewHolder;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements AddDeviceViewHolder.AddAction {

    /**
     * Starts empty and belongs to the adapter; setDevices copies into it rather than keeping the
     * caller's list.
     */
    private Device.DeviceList devices = new Device.DeviceList();
    private OnDeviceActionListener listener;

    public DeviceListAdapter(OnDeviceActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 3 is the "add device" tile, anything else is an attached device
        if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.device_list_add_item, parent, false);
            return new AddDeviceViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.device_attach_list_item, parent, false);
            return new AttachDeviceViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holder classes other than these two are left unbound.
        if (holder instanceof AddDeviceViewHolder) {
            ((AddDeviceViewHolder) holder).setClickListener(this);
            return;
        }
        if (holder instanceof AttachDeviceViewHolder) {
            ((AttachDeviceViewHolder) holder).bindReplaceable(listener, devices.get(position));
            return;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getDeviceViewType(devices.get(position));
    }

    private int getDeviceViewType(Device item) {
        // A switch on a String throws NullPointerException when platform is null; any value other
        // than "new" gives type 1.
        switch (item.platform) {
            case "new":
                return 3;
            default:
                return 1;
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setDevices(Device.DeviceList devices) {
        // Clear, copy, then a full refresh, because positions and view types can all change.
        this.devices.clear();
        this.devices.addAll(devices);
        notifyDataSetChanged();
    }

    @Override
    public void onAdd() {
        listener.onAddDevice();
    }

    public interface OnDeviceActionListener {
        void onDeviceClick(Device device);

        void onAddDevice();
    }

}
