/*
 * Editable device row: bindDevice fills the shared views through the base bind, then adjusts the
 * label and background for the current device. It also sets the delete icon's state and the mimic
 * marker, and wires each tap to a DeviceListAdapter2.DeviceActionListener callback; the title and
 * the edit icon both lead to renaming.
 */
package com.zenlera.domrutv.ui.viewholders;

import android.graphics.drawable.Drawable;
import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Device;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.DeviceListAdapter2;

public class DeviceViewHolder extends DeviceBaseViewHolder {

    @InjectView(R.id.devManDeleteButton)
    ImageView delete;

    @InjectView(R.id.devManMimic)
    ImageView mimic;

    @InjectView(R.id.devManEditIcon)
    View editIcon;

    public DeviceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bindDevice(Device device, DeviceListAdapter2.DeviceActionListener actionListener, LongSparseArray<Boolean> checkedStates, boolean isCurrent) {
        super.bind(device);
        title.setOnClickListener(v -> onTitleClick(actionListener, device, v));
        if (isCurrent) {
            // This runs after super.bind, so the current-device text replaces the platform label
            // that bind just set.
            deviceType.setText(itemView.getContext().getString(R.string.currentDevice));
            itemView.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(itemView.getContext(), R.color.charcoal_background));
        } else {
            // The background is reset here because a recycled holder may still show the highlight
            // of a current device.
            itemView.setBackgroundColor(android.support.v4.content.ContextCompat.getColor(itemView.getContext(), android.R.color.transparent));
        }
        // Unbindable devices get the warning icon and a disabled button; the click listener is
        // attached either way.
        final int deviceIcon = device.isUnbindable() ? R.drawable.ic_warning : R.drawable.ic_delete;
        Drawable deleteDrawable = delete.getResources().getDrawable(deviceIcon);
        delete.setImageDrawable(deleteDrawable);
        delete.setEnabled(!device.isUnbindable());
        delete.setOnClickListener(v -> onDeleteClick(actionListener, device, v));
        // checkedStates must hold an entry for device.id, otherwise unboxing the missing value
        // throws. STB devices never show the mimic marker, even when checked.
        boolean checked = checkedStates.get(device.id).booleanValue() && !device.isStb();
        mimic.setVisibility(checked ? View.VISIBLE : View.GONE);
        mimic.setOnClickListener(v -> onMimicClick(actionListener, device, v));
        editIcon.setOnClickListener(v -> onEditClick(actionListener, device, v));
    }

    private static void onTitleClick(DeviceListAdapter2.DeviceActionListener actionListener, Device device, View v) {
        actionListener.onDeviceRenameClick(device);
    }

    private static void onDeleteClick(DeviceListAdapter2.DeviceActionListener actionListener, Device device, View v) {
        actionListener.onDeviceDeleteClick(device);
    }

    private static void onMimicClick(DeviceListAdapter2.DeviceActionListener actionListener, Device device, View v) {
        actionListener.onDeviceSelected(device);
    }

    private static void onEditClick(DeviceListAdapter2.DeviceActionListener actionListener, Device device, View v) {
        actionListener.onDeviceRenameClick(device);
    }
}
