/*
 * Device row with a replace button: bindReplaceable fills the shared title and type views through
 * the base bind. It then shows the button only for devices that are not unbindable, and routes a
 * tap on it to the listener's onDeviceClick.
 */
package com.zenlera.domrutv.ui.viewholders;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zenlera.core.api.entities.Device;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.DeviceListAdapter;

public class AttachDeviceViewHolder extends DeviceBaseViewHolder {

    @InjectView(R.id.devManReplaceButton)
    Button replaceButton;

    public AttachDeviceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    public void bindReplaceable(DeviceListAdapter.OnDeviceActionListener actionListener, Device device) {
        super.bind(device);
        // Visibility is set in both cases because a recycled holder may still carry the previous
        // device's state.
        replaceButton.setVisibility(device.isUnbindable() ? View.GONE : View.VISIBLE);
        replaceButton.setOnClickListener(v -> onReplaceClick(actionListener, device, v));
    }

    private static void onReplaceClick(DeviceListAdapter.OnDeviceActionListener actionListener, Device device, View v) {
        actionListener.onDeviceClick(device);
    }
}
